/*
 * Runs the user's live settings screen: navigation entries to other screens, a toggle that hides
 * the user from the rank list and syncs it with the server, a choice of live list layout, and a
 * gift resource updater. The update runs from the rv_updateGift click through loadGiftAll, which
 * asks the server about the stored gift_version. It then goes to dealwithData, which queues one
 * OkDownload task per resource URL, and finally to onAllTaskEnd, which OkDownload calls each time
 * its queue drains. Those last two methods share the ver and downCount fields. The all-task-end
 * listener is added in initView and must be removed in onDestroy.
 */
package com.lorranor.live.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.config.Constants;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.entity.response.bean.OnlineUpgrade;
import com.lorranor.live.listener.ListDownloadListener;
import com.lorranor.live.utils.Constant;
import com.lorranor.live.utils.FileUtils;
import com.lorranor.live.utils.TLog;
import com.lorranor.live.utils.Toasty;
import com.lorranor.live.view.CommonDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.utils.OkLogger;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements OnAllTaskEndListener so the shared OkDownload instance can report back through
 * onAllTaskEnd; the registration lives only between initView and onDestroy.
 */
public class MyLiveActivity extends BaseActivity implements View.OnClickListener, XExecutor.OnAllTaskEndListener {
    @BindView(R.id.gift_code)
    TextView mGiftCode;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_black_menu)
    RelativeLayout rvBlackMenu;
    @BindView(R.id.rv_manage_menu)
    RelativeLayout rvManageMenu;
    @BindView(R.id.rv_list_invisible)
    RelativeLayout rvListInvisible;
    @BindView(R.id.rv_updateGift)
    RelativeLayout rvUpdateGift;
    @BindView(R.id.rv_redRecord)
    RelativeLayout rvRedRecord;
    @BindView(R.id.rv_liveList)
    RelativeLayout rvLiveList;
    @BindView(R.id.rl_photo)
    RelativeLayout rlPhoto;
    @BindView(R.id.text_rank_name)
    TextView textRankName;
    @BindView(R.id.text_liveType)
    TextView textLiveType;
    @BindView(R.id.fl_rank_mini)
    FrameLayout flRankMini;
    @BindView(R.id.fl_vip_center)
    FrameLayout flVipCenter;
    @BindView(R.id.fl_my_auto)
    FrameLayout flMyAuto;
    @BindView(R.id.tb_list_invisible)
    ToggleButton tbListInvisible;
    /**
     * Cached application singleton, used to read stored properties such as the balance unit label.
     */
    private MyApplication instance;

    /**
     * Server version from the last dealwithData call; it is written to gift_version only after
     * every download finishes, and empty is stored as "0".
     */
    private String ver = "";
    private OkDownload okDownload;
    /**
     * 1 hides the user from the rank list and 0 shows them; the toggle sets it, switchStatus sends
     * it, and the server reply overwrites it.
     */
    private int rank_stealth = 0;
    /**
     * Counts onAllTaskEnd calls over the life of this activity and is never reset, so the
     * every-third-round give-up rule spans repeated updates.
     */
    private int downCount = 0;

    /**
     * One click handler serves every entry; the stealth toggle uses its own checked-change
     * listener instead.
     */
    @Override
    protected void initListener() {
        super.initListener();
        flMyAuto.setOnClickListener(this);
        flVipCenter.setOnClickListener(this);
        flRankMini.setOnClickListener(this);
        rvUpdateGift.setOnClickListener(this);
        rvBlackMenu.setOnClickListener(this);
        rvManageMenu.setOnClickListener(this);
        rlPhoto.setOnClickListener(this);
        rvRedRecord.setOnClickListener(this);
        rvLiveList.setOnClickListener(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.navigationBarColor(R.color.black).statusBarDarkFont(false).init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getString(R.string.mine_live));

        // The cast assumes the toolbar sits in a LinearLayout; adding the status bar height keeps
        // it below the status bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
        params.topMargin = params.topMargin + ImmersionBar.getStatusBarHeight(this);
        toolbar.setLayoutParams(params);

        instance = MyApplication.getInstance();
        textRankName.setText(instance.getProperty("app_balance_unit") + "排行榜");
        if (MyApplication.getInstance().getProperty("is_anchor").equals("1")) {
            rvManageMenu.setVisibility(View.VISIBLE);
            rlPhoto.setVisibility(View.VISIBLE);
        } else {
            rvManageMenu.setVisibility(View.GONE);
            rlPhoto.setVisibility(View.GONE);
        }
        String custom = AppConfig.getAppConfig().get(this, "gift_version");
        // Shows "V " plus the stored gift version, or nothing before any gift update has been
        // saved.
        mGiftCode.setText(TextUtils.isEmpty(custom) ? "" : "V " + AppConfig.getAppConfig().get(this, "gift_version"));
        // The stored stealth state is shown before the listener is set, so opening sends nothing.
        rank_stealth = TextUtils.equals(MyApplication.getInstance().getProperty("rank_stealth"), "1") ? 1 : 0;
        tbListInvisible.setChecked(rank_stealth == 1);
        tbListInvisible.setSelected(rank_stealth == 1);
        // Each user flip updates the selected state and rank_stealth, then posts the new value to
        // the server.
        tbListInvisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tbListInvisible.setSelected(isChecked);
                if (isChecked) {
                    rank_stealth = 1;
                } else {
                    rank_stealth = 0;
                }
                switchStatus();
            }
        });
        // Downloads go to an "ungift" folder, which is separate from the gift/livegift folder that
        // dealwithData empties; the thread pool's core size is set to one thread.
        okDownload = OkDownload.getInstance();
        okDownload.setFolder(Constants.getInstance().innerFilePath(getPackageName()) + File.separator + "ungift");
        okDownload.getThreadPool().setCorePoolSize(1);
        okDownload.addOnAllTaskEndListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_my_auto:
                gotoActivity(HonorableCarActivity.class);
                break;
            case R.id.fl_rank_mini:
                gotoActivity(BeanRankActivity.class);
                break;
            case R.id.fl_vip_center:
                gotoActivity(VipCenterActivity.class);
                break;
            // A manual update passes true so the user must confirm before anything downloads.
            case R.id.rv_updateGift:
                loadGiftAll(true);
                break;
            case R.id.rl_photo:
                gotoActivity(MyPhotoActivity.class);
                break;
            case R.id.rv_manage_menu:
                gotoActivity(HostFunctionActivity.class);
                break;
            case R.id.rv_black_menu:
                gotoActivity(BlackListActivity.class);
                break;

            case R.id.rv_liveList:
                showDialog();
                break;
        }
    }

    /**
     * Position 0 selects GRIDLAYOUT and 1 selects LINEARLAYOUT; each writes both the in-memory
     * Constant.SWITCHMODE and the persisted "switchmode" config. The label updates before the
     * switch, so any further item only changes the text.
     */
    private void showDialog() {
        final String[] stringItems = getResources().getStringArray(R.array.select_live_item);

        final ActionSheetDialog dialog = new ActionSheetDialog(mthis, stringItems, null);
        dialog.isTitleShow(false).itemTextColor(getResources().getColor(R.color.main_blue)).cancelText(getResources().getColor(R.color.black)).show();

        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            textLiveType.setText(stringItems[position]);
            switch (position) {
                case 0://小窗
                    Constant.SWITCHMODE = "GRIDLAYOUT";
                    AppConfig.getAppConfig().set(MyLiveActivity.this, "switchmode", "GRIDLAYOUT");
                    break;
                case 1://大窗
                    Constant.SWITCHMODE = "LINEARLAYOUT";
                    AppConfig.getAppConfig().set(MyLiveActivity.this, "switchmode", "LINEARLAYOUT");
                    break;
            }
            dialog.dismiss();
        });

    }

    /**
     * Sends the current rank_stealth; on success, both the field and the app property take the
     * server's value, so sending 1 and receiving "1" stores "1". On error only a toast appears,
     * and the toggle stays where the user left it.
     */
    private void switchStatus() {
        Map<String, Object> map = new HashMap<>();
        map.put("rank_stealth", rank_stealth);
        AppApiService.getInstance().switchStatus(map, new NetObserver<BaseResponse<User>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                // The subscription goes to the base activity's disposables so it can be released
                // along with the screen.
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<User> response) {
                if (response.getData().getRank_stealth().equals("1")) {
                    rank_stealth = 1;
                } else {
                    rank_stealth = 0;
                }
                MyApplication.getInstance().setProperty("rank_stealth", response.getData().getRank_stealth());
            }


            @Override
            public void onError(int code, String msg) {
                com.lorranor.live.utils.Toasty.info(mthis, "设置失败" + msg).show();
            }
        });
    }


    /**
     * An empty stored "switchmode" or GRIDLAYOUT shows the first layout label; any other value
     * shows the second.
     */
    @Override
    protected void initData() {
        super.initData();
        String switchmode = MyApplication.getInstance().getProperty("switchmode");
        if (TextUtils.isEmpty(switchmode)) {
            textLiveType.setText("小窗");
        } else {
            if (TextUtils.equals(switchmode, "GRIDLAYOUT")) {
                textLiveType.setText("小窗");
            } else {
                textLiveType.setText("大窗");
            }
        }
    }

    /**
     * When iss is true, a found update waits for confirmation; when false, it downloads at once. A
     * null resource list means up to date, so re-downloading resets gift_version to "0" and
     * recurses with false. For example, stored "5" sends "5", gets null, the user confirms, then
     * "0" is sent and the list goes straight to dealwithData.
     */
    protected void loadGiftAll(boolean iss) {
        // This local ver shadows the field; the field is set later from the server's reply in
        // dealwithData.
        String ver = AppConfig.getAppConfig().get(this, "gift_version");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("version", TextUtils.isEmpty(ver) ? "0" : ver);
        AppApiService.getInstance().downloadFile(paramsMap, new NetObserver<BaseResponse<OnlineUpgrade>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<OnlineUpgrade> s) {
                OnlineUpgrade dataBean = s.getData();
                if (dataBean.getResource() != null) {
                    if (iss) {
                        CommonDialog commonDialog = new CommonDialog(mthis);
                        commonDialog.setPositiveButton(v -> {
                            dealwithData(dataBean);
                            commonDialog.dismiss();
                        }).setNegativeButton(v -> commonDialog.dismiss());
                        commonDialog.show();
                        commonDialog.mTvTips.setText("有新的礼物资源可更新，点击确定下载更新。");
                        commonDialog.mTxtSure.setText("确定");
                    } else {
                        dealwithData(dataBean);
                    }
                } else {
                    CommonDialog commonDialog = new CommonDialog(mthis);
                    commonDialog.setPositiveButton(v -> {
                        AppConfig.getAppConfig().set(mthis, "gift_version", "0");
                        loadGiftAll(false);
                        commonDialog.dismiss();
                    }).setNegativeButton(v -> commonDialog.dismiss());
                    commonDialog.show();
                    commonDialog.mTvTips.setText("当前已是最新版本，确定需要重新下载吗？");
                    commonDialog.mTxtSure.setText("确定");
                }
            }


            // Failures show a short message.
            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, "更新失败" + msg).show();
            }
        });
    }

    /**
     * Shows the progress dialog that onAllTaskEnd later dismisses and records the server version.
     * If gift/livegift holds files and the new list is non-empty, it drops all OkDownload tasks
     * and empties that folder. It then queues each URL under "ao", its index and its last path
     * segment; for example, index 2 with a URL ending "/b.zip" gives "ao2b.zip". The index keeps
     * names distinct when two URLs share a file name.
     */
    private void dealwithData(OnlineUpgrade dataBean) {
        showDialog("礼物资源下载中，请稍后...", false);
        List<String> resourceList = dataBean.getResource();
        ver = dataBean.getVersion();
        if (com.lorranor.live.utils.FileUtils.createOrExistsDir(Constants.getInstance().innerFilePath(getPackageName()) + File.separator + "gift")) {
            String gift_dir = Constants.getInstance().innerFilePath(getPackageName()) + File.separator + "gift";
            File file = new File(gift_dir);
            if (FileUtils.isDir(file)) {
                for (File child : file.listFiles()) {
                    TLog.error("file:" + child.getName());
                    // The loop stops at the livegift folder whether or not it was cleared.
                    if (child.getName().equals("livegift") && child.isDirectory() && child.listFiles().length > 0) {
                        if (resourceList.size() > 0) {
                            OkDownload.getInstance().removeAll();
                            String dir_url = Constants.getInstance().innerFilePath(getPackageName()) + File.separator + "gift" + File.separator + "livegift";
                            FileUtils.deleteAllInDir(dir_url);
                        }
                        break;
                    }
                }
                for (int i = 0; i < resourceList.size(); i++) {
                    String url = resourceList.get(i);
                    GetRequest<File> request = OkGo.get(url);
                    // save() stores the task record, so restore() in onAllTaskEnd can resume it
                    // from its saved progress.
                    OkDownload.request(url, request)
                            .fileName("ao" + i + url.substring(url.lastIndexOf("/") + 1, url.length()))
                            .save()
                            .register(new ListDownloadListener(this, url))
                            .start();
                }
            }
        }

    }

    /**
     * Each drained queue adds one to downCount and walks every task, skipping null entries. On a
     * round that is a multiple of three, the first unfinished task stops the walk, marks the
     * download unsuccessful and closes the dialog. On other rounds, unfinished tasks restart,
     * which leads to another round. For example, rounds 1 and 2 retry and round 3 gives up; a
     * second update on the same screen gives up at round 6.
     */
    @Override
    public void onAllTaskEnd() {
        boolean isALLFinish = true;
        downCount++;
        Map<String, DownloadTask> taskMap = okDownload.getTaskMap();
        Iterator<Map.Entry<String, DownloadTask>> iterator = taskMap.entrySet().iterator();
        loop:
        while (iterator.hasNext()) {
            Map.Entry<String, DownloadTask> next = iterator.next();
            DownloadTask value = next.getValue();
            if (value == null) {
                OkLogger.w("can't find task with tag = " + next.getKey());
                continue;
            }
            // every third round with an unfinished task gives up and marks the download as failed
            if (downCount % 3 == 0 && value.progress.status != Progress.FINISH) {
                AppConfig.getAppConfig().set(MyLiveActivity.this, "isBigGiftDownSuccess", "0");
                dismissDialog();
                isALLFinish = false;
                break loop;
            }
            if (value.progress.status != Progress.FINISH) {
                OkDownload.restore(value.progress).start();
                isALLFinish = false;
                System.out.println("=====================>礼物再次下载下载完");
            }
        }

        if (isALLFinish) {
            // Clearing finished tasks leaves the next update's task map holding only its own
            // tasks.
            OkDownload.getInstance().removeAll();
            // The version is saved only here, so an update that never finishes leaves the old
            // version and is offered again next time.
            AppConfig.getAppConfig().set(MyLiveActivity.this, "gift_version", TextUtils.isEmpty(ver) ? "0" : ver);
            AppConfig.getAppConfig().set(MyLiveActivity.this, "isBigGiftDownFinish", "1");
            AppConfig.getAppConfig().set(MyLiveActivity.this, "isBigGiftDownSuccess", "1");
            dismissDialog();
            Toasty.info(this, "更新完成").show();
        }
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_mylive;
    }

    @Override
    protected void onDestroy() {
        // Without this removal the singleton would keep calling onAllTaskEnd on a destroyed
        // activity; okDownload is null if initView never ran.
        if (okDownload != null) {
            okDownload.removeOnAllTaskEndListener(this);
        }
        super.onDestroy();
    }


}
