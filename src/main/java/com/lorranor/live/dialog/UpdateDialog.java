/*
 * Shows an app-update prompt from an update record and, on confirm, either downloads the APK
 * through one tagged OkDownload task or opens a web page in a chooser. The constructor binds the
 * layout, fills the version text, shows the dialog and hooks a dismiss callback. Confirm runs
 * checkAndUpdate (storage permission), then startCommit (network, double-tap and Wi-Fi gates),
 * then startDownApk, which pauses a running task or rebuilds and starts one through initDownTask.
 * The flags mIsDowning and mIsCompelte are written both by the click path and by the download
 * listener callbacks.
 */
package com.lorranor.live.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.entity.response.AppUpdateBean;
import com.lorranor.live.utils.AppInitDataUtil;
import com.lorranor.live.utils.Util;
import com.lorranor.live.view.new_view.MyToast;
import com.garderio.baseandroid.view.dialog.BaseDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;
import com.shuyu.gsyvideoplayer.listener.OnCallBackResult;
import com.star.baselibrary.dialog.MessageDialog;
import com.star.baselibrary.util.AppUtils;
import com.star.baselibrary.util.DeviceUtils;
import com.star.baselibrary.util.LogUtils;
import com.star.baselibrary.util.ToastUtils;

import java.io.File;
import java.util.Objects;

/**
 * des：App版本更新弹窗
 */
public class UpdateDialog implements XExecutor.OnAllTaskEndListener {
    /**
     * Used both as the OkDownload task tag and as the listener tag, so this dialog keeps a single
     * update-download record.
     */
    public static String UPDATE_TAG = "app_update";
    @BindView(R.id.versionchecklib_version_dialog_commit)
    Button mVersionchecklibVersionDialogCommit;

    @BindView(R.id.soft_version_num)
    TextView soft_version_num;
    @BindView(R.id.soft_context)
    TextView soft_context;
    @BindView(2131363292)
    ImageView img_cancel;

    /**
     * True only when update_type parses to 1; it shows the cancel icon and lets a cancel tap
     * dismiss the dialog.
     */
    private boolean isNotMust;//非强制更新 【0：强制更新；1：不强制更新】
    /**
     * Set in the listener's onStart and cleared on error, finish or pause; startDownApk reads it
     * to choose between pausing and starting.
     */
    private boolean mIsDowning;//是否正在下载
    private boolean mIsCompelte;//是否下载完成
    private DownloadTask mDownloadTask; //下载任务 当前为单例下载任务
    /**
     * Once the user accepts mobile data, later commits on this instance skip the Wi-Fi prompt.
     */
    private boolean mIsChooseNoWIFI;//是否选着过使用流量下载
    private Dialog dialog;//对话框
    private AppCompatActivity mActivity;//当前activity
    private String mVersionCode;//APP的最新ID
    private String mVsersionName;//APP的最新名称
    private String mApkUrl;//APP的下载地址
    private String mWebUrl;//App 的官网地址

    public UpdateDialog(AppCompatActivity activity, AppUpdateBean.AppUpdate versionInfoBean, OnCallBackResult onCallBackResult) {
        this.mActivity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_update_new, null);
        ButterKnife.bind(this, view);
        try {
            // If update_type is null or not numeric, Integer.valueOf throws, the catch below
            // swallows it, and dialog stays null, so show() then does nothing.
            isNotMust = Integer.valueOf(versionInfoBean.getUpdate_type()) == 1;
            mVsersionName = versionInfoBean.getAppv();
            mVersionCode = versionInfoBean.getCode();
            mApkUrl = versionInfoBean.getDownload_url();
            soft_version_num.setText(versionInfoBean.getAppv());
            soft_context.setText(versionInfoBean.getUpdate_info());

            mWebUrl = versionInfoBean.getUrl();

            // The returned Dialog is kept so show, dismiss and the dismiss listener act on it;
            // every use is guarded for a null return.
            dialog = UploadChildDialog.INSTANCE.show(view, false);
            if (img_cancel != null)
                img_cancel.setVisibility(isNotMust ? View.VISIBLE : View.GONE);
            if (dialog != null) {
                // Fires the caller's callback on every dismissal, whether from cancel, the browser
                // path, an empty record or elsewhere.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (onCallBackResult != null)
                            onCallBackResult.result();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.versionchecklib_version_dialog_commit, R.id.img_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_cancel:
                // The skipped version code is stored even when the update is forced and the dialog
                // stays open.
                if (isNotMust && dialog != null)
                    dialog.dismiss();
                MyApplication.getInstance().setProperty("noUpVersionCode", mVersionCode);

                break;
            case R.id.versionchecklib_version_dialog_commit://确定按钮
                // A download URL wins over the web URL; with neither, confirm just closes the
                // dialog.
                if (!TextUtils.isEmpty(mApkUrl)) {
                    checkAndUpdate();
                } else if (!TextUtils.isEmpty(mWebUrl)) {
                    if (mActivity == null) {
                        if (dialog != null)
                            dialog.dismiss();
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(mWebUrl);
                    intent.setData(content_url);
                    mActivity.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                    if (dialog != null)
                        dialog.dismiss();
                } else {
                    if (dialog != null)
                        dialog.dismiss();
                }

                break;
        }
    }

    /**
     * Window for isFastClick, in milliseconds.
     */
    private static final int MIN_DELAY_TIME = 1000;
    /**
     * Static, so the double-tap window is shared by every UpdateDialog instance.
     */
    private static long lastClickTime;

    private void startCommit() {
        // With no network only a toast appears, and the click-time record is left untouched.
        if (Util.checkNetwork(mActivity)) {

            // A second confirm within 1000 ms of the previous checked one is dropped here.
            if (UpdateDialog.isFastClick()) {
                return;
            }
            if (mIsChooseNoWIFI) {
                startDownApk();
                return;
            }
            //不做提示
            if (TextUtils.equals(DeviceUtils.getAPNType(mActivity), "wifi")) {
                // Only an APN type equal to "wifi" downloads silently; any other value, unknown
                // ones included, goes to the confirmation prompt.
                startDownApk();
            } else {
                showChooseDownDialog();
            }
        } else {

            MyToast.INSTANCE.show(mActivity, "世界上最遥远的距离就是你想进" + AppInitDataUtil.Companion.getInstant().getAppPrefixName() + ",却没网");
        }
    }

    private void checkAndUpdate() {
        // Below Android 6.0 the storage permission is granted at install time, so no runtime check
        // is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//6.0才用动态权限
            startCommit();
        } else if (ContextCompat.checkSelfPermission(mActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 8; nothing in this class resumes after the grant, so the user has to
            // tap confirm again.
            ActivityCompat.requestPermissions(mActivity, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 8);
        } else {
            startCommit();
        }
    }


    /**
     * 非WIFI环境下确认是否继续下载
     */
    private void showChooseDownDialog() {
        new MessageDialog.Builder(mActivity)
                .setTitle("")
                .setMessage("当前为非WIFI环境,确定继续下载？")
                .setConfirm("确定")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(Dialog dialog) {
                        // Set before starting so later taps skip this prompt.
                        mIsChooseNoWIFI = true;
                        startDownApk();
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 开始下载APK
     */
    private void startDownApk() {
        // The confirm button doubles as pause: while downloading, a tap pauses, saves progress and
        // relabels the button, and the next tap reaches the start branch.
        if (mIsDowning) {
            if (mDownloadTask != null) {
                mDownloadTask.pause();
                mDownloadTask.save();
            }
            mIsDowning = false;
            mVersionchecklibVersionDialogCommit.setText("暂停中");
        } else {
            // Only the label changes here; the task is still rebuilt and started below.
            if (mIsCompelte) {//完成
                mVersionchecklibVersionDialogCommit.setText("立即安装");
            }
            try {

                // Nulling the field makes initDownTask take its create branch instead of its
                // remove branch.
                mDownloadTask = null;
                initDownTask();
                if (mDownloadTask != null) {
                    mDownloadTask.save();
                    mDownloadTask.start();
                }
            } catch (Exception e) {
                // The catch repeats the same rebuild once; an exception thrown here propagates to
                // the caller.
                mDownloadTask = null;
                initDownTask();
                if (mDownloadTask != null) {
                    mDownloadTask.save();
                    mDownloadTask.start();
                }
            }
        }
    }


    /**
     * 显示弹窗
     */
    public void show() {
        // No-op when construction failed or the dialog is already visible.
        if (dialog == null || dialog.isShowing()) return;
        dialog.show();
    }


    /**
     * 初始化下载Task
     */
    private void initDownTask() {

        // Rejects an empty URL or one not starting with "http" (an "https" URL passes);
        // mDownloadTask stays null, so callers skip save and start.
        if (TextUtils.isEmpty(mApkUrl) || !mApkUrl.startsWith("http")) {
            ToastUtils.showShort("下载地址错误");
            return;
        }

        GetRequest<File> request = OkGo.<File>get(mApkUrl);
        // startDownApk nulls the field before each call, so when called from there the create
        // branch runs.
        if (mDownloadTask != null) {
            mDownloadTask.remove();
        } else {
            //外部地址
            String apkDir = Environment.getExternalStorageDirectory().getPath() + "/doushu/update/";
            // The request is registered under UPDATE_TAG with the highest priority, persisted, and
            // written into the update folder.
            mDownloadTask = OkDownload.request(UPDATE_TAG, request)
                    .save()
                    .folder(apkDir)
                    .priority(Integer.MAX_VALUE)
                    .register(new DownloadListener(UPDATE_TAG) {

                        @Override
                        public void onStart(Progress progress) {
                            mIsDowning = true;
                            LogUtils.wTag("进度==", "开始下载");
                        }

                        @Override
                        public void onProgress(Progress progress) {
                            // fraction runs from 0 to 1; for example 0.456 times 100 is 45.6, cast
                            // down to 45.
                            int   percent = (int) (progress.fraction * 100);
                            mVersionchecklibVersionDialogCommit.setText("玩命下载中..." + percent + "%");
                        }

                        @Override
                        public void onError(Progress progress) {
                            mVersionchecklibVersionDialogCommit.setText("下载错误,点击重试");
                            mIsDowning = false;
                            LogUtils.wTag("进度==", "下载错误");
                        }

                        @Override
                        public void onFinish(File file, Progress progress) {
                            // Installation is launched before the flags and label are updated;
                            // requireNonNull throws if BaseDialog has no current instance.
                            AppUtils.installApp(file);
                            mIsCompelte = true;
                            mIsDowning = false;
                            mVersionchecklibVersionDialogCommit.setText("立即安装");
                            Objects.requireNonNull(BaseDialog.Companion.getInstance()).dismiss();
                        }

                        @Override
                        public void onRemove(Progress progress) {
                        }

                    })
                    .fileName(mActivity.getResources().getString(R.string.app_name) + mVsersionName + ".apk");
        }
    }




    /**
     * Returns true when less than 1000 ms have passed since the previous call and always records
     * the current time; calls at 5000 and 5600 ms give 600 < 1000, so true, while the first call
     * ever compares against 0 and returns false.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean flag = time - lastClickTime < MIN_DELAY_TIME;
        lastClickTime = time;
        return flag;
    }

    /**
     * remove(true) drops the task and asks OkDownload to delete its file as well.
     */
    public void destroy() {
        if (mDownloadTask != null) {
            mDownloadTask.remove(true);
            mDownloadTask.remove();
        }
    }

    /**
     * Required by XExecutor.OnAllTaskEndListener; nothing here reacts when all tasks end.
     */
    @Override
    public void onAllTaskEnd() {
    }
}
