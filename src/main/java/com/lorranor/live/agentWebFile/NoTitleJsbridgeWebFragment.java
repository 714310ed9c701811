/*
 * Hosts a web page in an AgentWeb view inside a pull-to-refresh layout and exposes a Java object
 * to its JavaScript as WebViewJavascriptBridge. Page scripts call the bridge to read user, version
 * and device data, close the screen, open the recharge dialog, navigate, launch a mini program or
 * pick a file to upload. An upload starts with the bridge's uploadFile, which stores ticket_type
 * and callbackId in fields, then goes through a picker, then uploadFile(File) to fetch a token,
 * then upLoadServer, which hands the file URL back to the page through uploadFileCallback. Because
 * those two fields are shared, a newer upload request overwrites the callback id of an earlier
 * one.
 */
package com.lorranor.live.agentWebFile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.entity.DeviceInfo;
import com.lorranor.live.entity.response.QiniuTokenInfo;
import com.lorranor.live.entity.response.VersionBean;
import com.lorranor.live.entity.response.WxXiaoChengxu;
import com.lorranor.live.entity.response.bean.UploadFileBean;
import com.lorranor.live.ui.fragment.dialog.ShortcutRechargeDialogFragment;
import com.lorranor.live.utils.GsonUtils;
import com.lorranor.live.utils.TLog;
import com.lorranor.live.view.SweetAlertDialog;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.live.widget.WebLayout;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IWebLayout;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.DeviceUtils;
import com.star.baselibrary.util.GlideEngine;
import com.star.baselibrary.util.L;
import com.star.baselibrary.util.LogUtils;
import com.star.baselibrary.util.SizeUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vincent.filepicker.activity.VideoPickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.vincent.filepicker.filter.entity.VideoFile;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NoTitleJsbridgeWebFragment extends NoTitleAgentWebFragment {


    private WebLayout mWebview;
    private CompositeDisposable mDisposables;
    private ShortcutRechargeDialogFragment rechargeDialogFragment;

    /**
     * Id sent by the page with an upload request; it is passed back as the first argument of
     * uploadFileCallback so the page can match the reply to its request.
     */
    private String callbackId;


    /**
     * Taken from the web layout after the view exists; loadComplete stops its refresh animation.
     */
    private SmartRefreshLayout refreshWebView;//下拉刷新


    /**
     * Factory that attaches the given bundle as the fragment's arguments before the fragment is
     * added.
     */
    public static NoTitleJsbridgeWebFragment getInstance(Bundle bundle) {
        NoTitleJsbridgeWebFragment bridgeWebFragment = new NoTitleJsbridgeWebFragment();
        bridgeWebFragment.setArguments(bundle);
        return bridgeWebFragment;
    }

    @Override
    public String getUrl() {
        return super.getUrl();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Builds the web view inside the fragment's root view and starts loading getUrl();
        // getWebLayout is called during this chain, so mWebview is already set when initView and
        // the cast below run.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent((ViewGroup) view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(Color.parseColor("#FF2D52"), 2)
                .setAgentWebWebSettings(getSettings())
                .setWebChromeClient(mWebChromeClient)
                .setWebLayout(getWebLayout())
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb().ready().go(getUrl());
        // Replaces the whole user agent with a fixed string, so pages see this value instead of
        // the platform default.
        mAgentWeb.getAgentWebSettings().getWebSettings().setUserAgentString("dsbrowser_android");
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);
        // Registers the bridge under the name WebViewJavascriptBridge; page scripts reach every
        // @JavascriptInterface method below through that global.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("WebViewJavascriptBridge", new AndroidInterface(mAgentWeb, getActivity()));
        initView(view);
        // The web layout's container is a SmartRefreshLayout; pulling down reloads the current
        // URL, and loadComplete ends the refresh.
        refreshWebView = (SmartRefreshLayout) mWebview.getLayout();
        refreshWebView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mAgentWeb.getUrlLoader().reload();

            }
        });
    }

    @Override
    protected void loadComplete() {
        super.loadComplete();
        // Stops the pull-to-refresh spinner whenever a page load finishes, whether or not a pull
        // started it.
        refreshWebView.finishRefresh();
    }

    /**
     * Creates the layout and keeps it in a field so onViewCreated can reach its refresh container
     * later.
     */
    protected IWebLayout getWebLayout() {
        mWebview = new WebLayout(getActivity());
        return mWebview;
    }


    /**
     * Java object handed to page JavaScript; string arguments are JSON text, and results are
     * returned as JSON strings.
     */
    public class AndroidInterface {
        private AgentWeb agent;
        private Context context;


        public AndroidInterface(AgentWeb agent, Context context) {
            this.agent = agent;
            this.context = context;

        }

        @JavascriptInterface
        public String getUser() {//传递用户信息给H5
            // A page that fails isTrustedPage gets an empty JSON object "{}" instead of the stored
            // profile.
            if (!isTrustedPage(agent)) {
                return new JSONObject().toString();
            }
            // Values come from AppConfig storage, and each key is copied into the JSON under the
            // same name.
            String user_id = AppConfig.getAppConfig().get(getActivity(), "user_id");
            String nickname = AppConfig.getAppConfig().get(getActivity(), "nickname");
            String avatar = AppConfig.getAppConfig().get(getActivity(), "avatar");
            String gender = AppConfig.getAppConfig().get(getActivity(), "gender");
            String phone = AppConfig.getAppConfig().get(getActivity(), "phone");
            JSONObject obj = new JSONObject();
            try {
                obj.put("user_id", user_id);
                obj.put("nickname", nickname);
                obj.put("avatar", avatar);
                obj.put("gender", gender);
                obj.put("phone", phone);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return obj.toString();
        }


        @JavascriptInterface
        public String getVersion() {//传递版本号给h5
            // Returns the JSON built by getVersionJson, with vcode and version fields.
            return getVersionJson(context);
        }

        @JavascriptInterface
        public String getDeviceInfo() {//传递设备信息给h5
            DeviceInfo info = new DeviceInfo();
            // On KitKat and later the page is told the screen has a notch whose height equals the
            // status bar height in dp, so it can pad its top; older versions report 0 for both.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                info.setNotch_screen(1);
                info.setNotch_screen_height(SizeUtils.px2dp(mStatusHeight));
            } else {
                info.setNotch_screen(0);
                info.setNotch_screen_height(0);
            }
            return info.toString();
        }


        @JavascriptInterface
        public void navigateBack() {//h5关闭本页面
            LogUtils.wTag("返回",  "==========================");
            // Closes the hosting activity, not just this fragment.
            getActivity().finish();
        }

        @JavascriptInterface
        public void recharge() {//h5弹出充值弹窗
            // Passes "0" as the isCallback argument of the dialog.
            showRechargeDialog("0");
        }

        @JavascriptInterface
        public void goTo(String str) {//h5跳转其他页面
            try {
                JSONObject json = new JSONObject(str);
                // optString returns an empty string when the url key is missing, and that empty
                // route is still passed on; malformed JSON is only logged.
                String router = json.optString("url");
                JsToJumpUtil.getInstance().JsTo(router, context, "", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void uploadFile(String str) {
            TLog.error("=============================>" + str);
            // Expects JSON with type, ticket_type and _callbackId; type images opens the photo
            // album, videos opens the video picker, and any other type does nothing.
            UploadFileBean bean = new Gson().fromJson(str, UploadFileBean.class);
            if (bean != null) {
                // Stored for uploadFile(File), which sends ticket_type when requesting the upload
                // token, and for upLoadServer, which answers the page with callbackId.
                ticket_type = bean.getTicket_type();
                callbackId = bean.get_callbackId();
                if (bean.getType().equals("images")) {
                    // Opens a photo album; the first selected photo goes straight to the token
                    // request.
                    EasyPhotos.createAlbum(NoTitleJsbridgeWebFragment.this, true, false, GlideEngine.getInstance())
                            .setFileProviderAuthority("com.lorranor.live.provider")
                            .setOriginalMenu(false, true, "该功能为VIP会员特权功能")   //原图功能
                            .setPuzzleMenu(false)   //拼图功能
                            .setCleanMenu(false)    //清除按钮功能
                            .start(new SelectCallback() {
                                @Override
                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                    L.d(photos.get(0).toString());
                                    NoTitleJsbridgeWebFragment.this.uploadFile(new File(photos.get(0).path));
                                }

                                @Override
                                public void onCancel() {
                                    L.d("取消选择图片");
                                }
                            });
                } else if (bean.getType().equals("videos")) {
                    // Picks one video with the camera allowed; the result comes back in
                    // onActivityResult under request code 512.
                    Intent intent = new Intent(getActivity(), VideoPickActivity.class);
                    intent.putExtra("IsNeedCamera", true);
                    intent.putExtra("MaxNumber", 1);
                    intent.putExtra("isNeedFolderList", true);
                    startActivityForResult(intent, 512);
                }
            }
        }

        @JavascriptInterface
        public void openWxAPP(String str) {
            // The JSON supplies the mini program id, page path and program type, and the request
            // is sent through an IWXAPI bound to AppConfig.WXAPPID.
            WxXiaoChengxu wxXiaochengxu = GsonUtils.getInsatance().jsonTobean(str, WxXiaoChengxu.class);
            IWXAPI api = WXAPIFactory.createWXAPI(context, AppConfig.WXAPPID);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = wxXiaochengxu.getUserName(); // 填小程序原始id
            req.path = wxXiaochengxu.getPath();                  //拉起小程序页面的可带参路径
            req.miniprogramType = wxXiaochengxu.getMiniProgramType();// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        }
    }

    private String ticket_type;
    /**
     * Instance fields, built when the fragment is constructed. With these values a file over
     * 1048576 bytes is sent in 524288-byte chunks, so a 3 MiB file goes in 6 pieces.
     */
    Configuration config = new Configuration.Builder()
            .chunkSize(512 * 1024)        // 分片上传时，每片的大小
            .putThreshhold(1024 * 1024)   // 启用分片上传阀值
            .connectTimeout(10)           // 链接超时（秒）
            .useHttps(true)               // 是否使用https上传域名
            .responseTimeout(60)          // 服务器响应超时（秒）
            .build();
    // 重用uploadManager。一般地，只需要创建一个uploadManager对象
    UploadManager uploadManager = new UploadManager(config);

    /**
     * Both cases take only the first picked file and start the same token-then-upload sequence;
     * other request codes and cancelled results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 256:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
                    if (list.size() > 0) {
                        uploadFile(new File(list.get(0).getPath()));
                    }
                }
                break;
            // Matches the request code used by the bridge's videos branch.
            case 512:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<VideoFile> list = data.getParcelableArrayListExtra("ResultPickVideo");
                    if (list.size() > 0) {
                        uploadFile(new File(list.get(0).getPath()));
                    }
                }
                break;

        }

    }

    /**
     * 得到上传凭证
     *
     * @param file
     */
    private void uploadFile(File file) {
        // The dialog cannot be cancelled and stays up until the token request fails or the upload
        // callback runs.
        showDialog("文件上传中...", false);
        Map<String, Object> params = new HashMap<>();
        // ticket_type is whatever the last bridge uploadFile call stored.
        params.put("type",ticket_type);
        params.put("filename", file.getName());
        AppApiService.getInstance().getQiniuToken(params, new NetObserver<BaseResponse<QiniuTokenInfo>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                // Tracked so onDestroy can dispose of the request if the fragment goes away.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<QiniuTokenInfo> qiniuTokenInfoBaseResponse) {
                // A success response with no data is treated like a failure: a toast is shown and
                // the dialog is closed.
                if (qiniuTokenInfoBaseResponse.getData() != null) {
                    QiniuTokenInfo info = qiniuTokenInfoBaseResponse.getData();
                    String token = info.getToken();
                    upLoadServer(file, info.getKey(), token, info.getUrl());
                } else {
                    MyToast.INSTANCE.show(getActivity(), "图片上传失败");
                    dismissDialog();
                }
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                MyToast.INSTANCE.show(getActivity(), "图片上传失败");
            }
        });

    }

    /**
     * 上传数据到七牛
     *
     * @param file
     * @param key
     * @param token
     * @param url
     */
    private void upLoadServer(File file, String key, String token, String url) {
        // The completion handler closes the dialog first, then on HTTP 200 calls the page function
        // uploadFileCallback with callbackId and {"fileUrl": url}; the URL is the one from the
        // token response, not from the upload result. Any other status code shows the upload error
        // text. The null final argument passes no upload options.
        uploadManager.put(file, key, token,
                (key1, info, res) -> {
                    dismissDialog();
                    if (info.statusCode == 200) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("fileUrl", url);
                            TLog.error("============>" +  object.toString());
                            mAgentWeb.getJsAccessEntrace().quickCallJs("uploadFileCallback",callbackId,  object.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        MyToast.INSTANCE.show(getActivity(), info.error);
                    }
                }, null);
    }

    private SweetAlertDialog sweetAlertDialog;

    //显示弹窗
    public SweetAlertDialog showDialog(String title, boolean isCancelable) {
        // Reuses one dialog until dismissDialog clears it, so repeated calls only retitle and
        // reshow it.
        if (sweetAlertDialog == null) {
            sweetAlertDialog = new SweetAlertDialog(getActivity());
        }
        sweetAlertDialog.setTitleText(title);
        sweetAlertDialog.setCancelable(isCancelable);
        sweetAlertDialog.show();
        return sweetAlertDialog;
    }

    //关闭弹窗
    public void dismissDialog() {
        // Nulls the field after dismissing, so the next showDialog builds a new dialog; a dialog
        // that is not showing is left as it is.
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
            try {
                sweetAlertDialog.dismiss();
                sweetAlertDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void addCompositeDisposable(Disposable subscription) {
        // Created lazily because cancelCompositeDisposable sets it back to null.
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(subscription);
    }

    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            // Disposing cancels every tracked request; the set is then dropped so later requests
            // start a fresh one.
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the parent's teardown so pending token requests stop delivering callbacks.
        cancelCompositeDisposable();
    }


    /**
     * Static so it needs only a Context; the numeric version code is turned into a string, so code
     * 42 gives vcode "42".
     */
    public static String getVersionJson(Context ctx) {
        VersionBean version = new VersionBean();
        version.setVcode(DeviceUtils.getInsatance().getVersion(ctx) + "");
        version.setVersion(DeviceUtils.getInsatance().getVersionName(ctx));
        return new Gson().toJson(version);
    }

    /**
     * Keeps one dialog instance and shows it only when it is not already added, visible or being
     * removed, so repeated bridge calls do not stack dialogs. The isCallback value is passed in a
     * new arguments bundle each time.
     */
    protected void showRechargeDialog(String isCallback) {
        if (null == rechargeDialogFragment) {
            rechargeDialogFragment = new ShortcutRechargeDialogFragment();
        }
        if (!rechargeDialogFragment.isAdded() && !rechargeDialogFragment.isVisible() && !rechargeDialogFragment.isRemoving()) {
            Bundle bundle = new Bundle();
            bundle.putString("isCallback", isCallback);
            rechargeDialogFragment.setArguments(bundle);
            rechargeDialogFragment.onAttach(getActivity());
            rechargeDialogFragment.show(getFragmentManager(), "ShortcutRechargeDialogFragment");
        }
    }
}
