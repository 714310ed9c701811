/*
 * Runs the settings screen for account, cache, updates and payment password. After the base class
 * sets up the layout and bound views, initView fills the cache size, version label and youth-mode
 * row, and initListener sends every row to one onClick that switches on the view id. initData asks
 * the server whether a payment password exists, but only when a token is stored. The result goes
 * into isOnePassword and the label's visibility, and it is fetched again when the payment screen
 * returns result 1001. Logout, update checks and cache clearing each run from their own row.
 */
package com.lorranor.live.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.dialog.UpdateDialog;
import com.lorranor.live.entity.response.AppUpdateBean;
import com.lorranor.live.event.MassageEvent;
import com.lorranor.live.push.im.NIMClientUtils;
import com.lorranor.live.push.umeng.UmengPushUtil;
import com.lorranor.live.ui.live.entity.MyShopUserInfoBean;
import com.lorranor.live.ui.set.activity.EditProfileActivity;
import com.lorranor.live.ui.set.activity.YouthModeActivity;
import com.lorranor.live.utils.AppInitDataUtil;
import com.lorranor.live.utils.GlideCacheUtil;
import com.lorranor.live.view.new_view.MyToast;
import com.sobot.chat.SobotApi;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MySetActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Holds at most one update dialog at a time. checkedVersion creates it when needed, its close
     * callback destroys it and sets it back to null, and onDestroy destroys any that is left.
     */
    UpdateDialog mDialog;

    @BindView(R.id.iv_arrow_personal_data)
    ImageView ivArrowPersonalData;
    @BindView(R.id.rv_personal_data)
    RelativeLayout rvPersonalData;
    @BindView(R.id.iv_arrow_safe)
    ImageView ivArrowSafe;
    @BindView(R.id.rv_safe)
    RelativeLayout rvSafe;
    @BindView(R.id.rv_notify_manager)
    RelativeLayout rvNotifyManager;
    @BindView(R.id.tv_clear_cache)
    TextView tvClearCache;
    @BindView(R.id.rv_clear_cache)
    RelativeLayout rvClearCache;
    @BindView(R.id.rv_check_new)
    RelativeLayout rvCheckNew;

    @BindView(R.id.rv_youth_mode)
    RelativeLayout rvYouthMode;

    @BindView(R.id.rv_about_us)
    RelativeLayout rvAboutUs;
    @BindView(R.id.rn_video_manager)
    RelativeLayout rnVideoManager;
    @BindView(R.id.btn_loginout)
    TextView btnLoginout;
    @BindView(R.id.version_code)
    TextView version_code;
    @BindView(R.id.tb_list_invisible)
    ToggleButton tbListInvisible;

    @BindView(R.id.rv_black_menu)
    RelativeLayout rvBlackMenu;
    @BindView(R.id.rv_manage_menu)
    RelativeLayout rvManageMenu;
    @BindView(R.id.rv_feedBack)
    RelativeLayout rvFeedBack;
    @BindView(R.id.update_arrow)
    ImageView updateArrow;

    @BindView(R.id.tv_payment_password_type)
    TextView tvPaymentPasswordType;

    @BindView(R.id.rv_payment_password_setting)
    RelativeLayout rvPaymentPasswordSetting;

    /**
     * 0 means no payment password is set and 1 means one is set. Only getPaymentPasswordSetting
     * changes it, and the payment password row sends it as the "isOnePassword" extra.
     */
    private int isOnePassword = 0;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_myset;
    }

    private int downCount = 0;

    @Override
    protected void initView() {
        super.initView();
        // Reads the cache size once when the screen opens; the clear-cache row reads it again
        // after clearing.
        tvClearCache.setText(GlideCacheUtil.getTotalCacheSize(this));
        version_code.setText("V 1.0.28");
        // Shows the youth mode row only when the app's init data turns the switch on; otherwise
        // the row is GONE and cannot be tapped, though it still gets a listener.
        rvYouthMode.setVisibility(AppInitDataUtil.Companion.getInstant().getYouthModeSwitch() ? View.VISIBLE : View.GONE);
    }


    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initListener() {
        super.initListener();
        btnLoginout.setOnClickListener(this);
        rvPersonalData.setOnClickListener(this);
        rvSafe.setOnClickListener(this);
        rvNotifyManager.setOnClickListener(this);
        rvAboutUs.setOnClickListener(this);
        rvClearCache.setOnClickListener(this);
        rvCheckNew.setOnClickListener(this);
        rnVideoManager.setOnClickListener(this);
        rvBlackMenu.setOnClickListener(this);
        rvManageMenu.setOnClickListener(this);
        rvFeedBack.setOnClickListener(this);
        rvYouthMode.setOnClickListener(this);
        rvPaymentPasswordSetting.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Requires a stored token that is neither null nor empty. Without one, isOnePassword stays
        // 0 and the payment label keeps the visibility set in the layout.
        if (AppConfig.getAppConfig().getToken(this) != null && !AppConfig.getAppConfig().getToken(this).equals("")) {
            getPaymentPasswordSetting();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_loginout:
                // Calls the logout endpoint with null parameters. All local teardown waits for
                // onSuccess, and onError is empty, so a failed call leaves the user on this screen
                // with local data untouched.
                AppApiService.getInstance().logout(null, new NetObserver<BaseResponse>(mthis, false) {
                    @Override
                    public void disposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Signs out of IM, removes the push alias, clears stored user info and
                        // exits the support chat. Then it posts an OUT_LOGIN event on the default
                        // EventBus so subscribers elsewhere can react, and finishes last.
                        NIMClientUtils.logout();
                        UmengPushUtil.getInstance().deleteAlias();
                        MyApplication.getInstance().quitLogin();//清除用户信息
                        SobotApi.exitSobotChat(mthis);
                        MassageEvent<String> massageEvent = new MassageEvent<>();
                        massageEvent.setMsg(massageEvent.getOUT_LOGIN());
                        EventBus.getDefault().post(massageEvent);
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
                break;
            case R.id.rv_personal_data:
                gotoActivity(EditProfileActivity.class);
                break;
            case R.id.rv_safe:
                gotoActivity(AccountSafeActivity.class);
                break;
            case R.id.rv_notify_manager:
                gotoActivity(NotifyManagerActivity.class);
                break;
            case R.id.rv_about_us:
                //跳转关于我们
                JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.Companion.getInstant().getAboutUs(), this, "", false);
                break;
            case R.id.rv_clear_cache:
                // Clears the image caches and removes the stored "gift_info" entry before reading
                // the size again, so the label shows what is left after clearing.
                GlideCacheUtil.clearAllCache(this);
                AppConfig.getAppConfig().remove(this, "gift_info");
                tvClearCache.setText(GlideCacheUtil.getTotalCacheSize(this));
                MyToast.INSTANCE.show(this, "清理完成");
                break;
            case R.id.rv_check_new:
                checkAndUpdate();
                break;
            case R.id.rv_youth_mode://青少年模式
                startActivity(YouthModeActivity.class);
                break;
            case R.id.rn_video_manager:
                gotoActivity(VideoManagerActivity.class);
                break;
            case R.id.rv_black_menu:
                gotoActivity(BlackListActivity.class);
                break;
            case R.id.rv_manage_menu:
                gotoActivity(LiveManagerActivity.class);
                break;
            case R.id.rv_feedBack:
                gotoActivity(FeedBackActivity.class);
                break;
            case R.id.rv_payment_password_setting:
                // Request code 1000 matches the check in onActivityResult, and that check reloads
                // the payment state only when the result is 1001.
                Intent intent2 = new Intent(this, PaymentPasswordSetActivity.class);
                intent2.putExtra("isOnePassword", isOnePassword);
                startActivityForResult(intent2, 1000);
                break;
        }


    }

    /**
     * 检查存储权限后检查更新
     */
    private void checkAndUpdate() {
        // Below API 23 (M), storage permission is granted at install, so the check goes ahead at
        // once. On newer versions it runs only if write permission is already granted. If the
        // system says to show a rationale, only a toast is shown and nothing is requested.
        // Otherwise it asks for both write and read permission with request code 8.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            checkedVersion();
        } else if (ContextCompat.checkSelfPermission(MySetActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            checkedVersion();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(MySetActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            MyToast.INSTANCE.show(this, "请到设置-应用管理中开启此应用的读写权限");
        } else {
            ActivityCompat.requestPermissions(MySetActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 8);
        }
    }

    /**
     * 检查 并 更新
     */
    private void checkedVersion() {
        // The latest-package request is sent with an empty parameter map.
        HashMap<String, Object> map = new HashMap<>();
        AppApiService.getInstance().getLastPackage2(map, new NetObserver<AppUpdateBean>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(AppUpdateBean appUpdateBean) {
                AppUpdateBean.AppUpdate appUpdate = appUpdateBean.getData();
                if (appUpdate != null) {
                    // Parses the server's code as an int and compares it with the fixed value
                    // 1028. For example, code "1029" opens the update dialog, while "1028" or
                    // "1000" shows the up-to-date toast. A null data object shows the same toast.
                    if (1028 < Integer.valueOf(appUpdate.getCode())) {
                        // Reuses an existing dialog when one is still held, so it keeps the
                        // AppUpdate it was built with. The close callback nulls the field, so the
                        // next check builds a fresh dialog from new data.
                        if (mDialog == null) {
                            mDialog = new UpdateDialog(MySetActivity.this, appUpdate, () -> {
                                mDialog.destroy();
                                mDialog = null;
                            });
                        }
                        mDialog.show();
                    } else {
                        MyToast.INSTANCE.show(MySetActivity.this, "当前已经是最新版了");
                    }
                } else {
                    MyToast.INSTANCE.show(MySetActivity.this, "当前已经是最新版了");
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    private void getPaymentPasswordSetting() {
        Map<String, Object> map = new HashMap<>();
        // Asks for the shop user info of type "normal"; only its pay_password field is read.
        map.put("type", "normal");
        AppApiService.getInstance().getShopUserInfo(map, new NetObserver<BaseResponse<MyShopUserInfoBean>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<MyShopUserInfoBean> baseResponse) {
                // Treats null and empty pay_password the same: both set isOnePassword to 0 and
                // show the label. Any other value, for example "abc", sets 1 and hides the label.
                if (baseResponse.getData().getPay_password() == null) {
                    tvPaymentPasswordType.setVisibility(View.VISIBLE);
                    isOnePassword = 0;
                } else {
                    if (baseResponse.getData().getPay_password().equals("")) {
                        isOnePassword = 0;
                        tvPaymentPasswordType.setVisibility(View.VISIBLE);
                    } else {
                        isOnePassword = 1;
                        tvPaymentPasswordType.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void disposable(Disposable disposable) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the update dialog if it is still held when the activity is destroyed.
        if (mDialog != null) {
            mDialog.destroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the payment-password state only for request 1000 returning result 1001; any
        // other code or result leaves the screen as it is.
        if (requestCode == 1000 && resultCode == 1001) {
            initData();
        }
    }
}
