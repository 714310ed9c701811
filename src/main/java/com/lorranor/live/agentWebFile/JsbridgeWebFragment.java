/*
 * Hosts a web page in an AgentWeb view inside a fragment and exposes a JavaScript bridge object
 * named WebViewJavascriptBridge. Through it the page reads user and version data, opens the
 * recharge dialog, navigates, starts Alipay or WeChat payments, launches a WeChat mini program and
 * requests a file upload. An upload runs in stages: the bridge stores the ticket type and callback
 * id in fragment fields, and a picker returns one file. uploadFile then asks the app server for an
 * upload token, and upLoadServer sends the file with the Qiniu UploadManager and reports the URL
 * back to the page. One progress dialog and one CompositeDisposable are shared across these steps
 * and cleared on dismissal and destruction.
 */
package com.lorranor.live.agentWebFile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.entity.response.QiniuTokenInfo;
import com.lorranor.live.entity.response.VersionBean;
import com.lorranor.live.entity.response.WxXiaoChengxu;
import com.lorranor.live.entity.response.bean.UploadFileBean;
import com.lorranor.live.pay.MyALipayUtils;
import com.lorranor.live.pay.WXPayUtils;
import com.lorranor.live.pay.WxInfo;
import com.lorranor.live.ui.activity.AgnetWebViewActivity;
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
import com.star.baselibrary.api.Constants;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.DeviceUtils;
import com.star.baselibrary.util.GlideEngine;
import com.star.baselibrary.util.L;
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

public class JsbridgeWebFragment extends AgentWebFragment {

    private WebLayout mWebview;
    private SmartRefreshLayout refreshWebView;

    /**
     * Files above the 1024 * 1024 byte threshold go up in 512 KB chunks, so a 3 MB video is sent
     * as 6 chunks, while a 500 KB image is sent in one request.
     */
    Configuration config = new Configuration.Builder()
            .chunkSize(512 * 1024)        //分片上传时，每片的大小
            .putThreshhold(1024 * 1024)   // 启用分片上传阀值
            .connectTimeout(10)           // 链接超时
            .useHttps(true)               // 是否使用https上传域名
            .responseTimeout(60)          // 服务器响应超时
            .build();
    /**
     * Field initializers run in declaration order, so config must stay above this line or the
     * manager would be built with a null configuration.
     */
    UploadManager uploadManager = new UploadManager(config);
    private SweetAlertDialog sweetAlertDialog;
    /**
     * ticket_type and callbackId are written by the bridge's uploadFile and read only after the
     * user has picked a file, so a new upload request replaces the values of any earlier one still
     * in progress.
     */
    private String ticket_type;
    private String callbackId;
    private CompositeDisposable mDisposables;


    public static JsbridgeWebFragment getInstance(Bundle bundle) {
        JsbridgeWebFragment userFragment = new JsbridgeWebFragment();
        userFragment.setArguments(bundle);
        return userFragment;
    }

    @Override
    public String getUrl() {
        return super.getUrl();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The fragment's root view is cast to ViewGroup to act as the web parent, so the layout
        // root must be a ViewGroup. getWebLayout runs inside this builder and sets mWebview, which
        // initView and the refresh setup below depend on.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent((ViewGroup) view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(Color.parseColor("#FF2D52"), 2)
                .setAgentWebWebSettings(getSettings())
                .setWebChromeClient(mWebChromeClient)
                .setWebLayout(getWebLayout())
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready()
                .go(getUrl());

        // The user agent is replaced outright rather than appended to, so pages that inspect it
        // see only this value.
        mAgentWeb.getAgentWebSettings().getWebSettings().setUserAgentString("dsbrowser_android");
        // JavaScript must be enabled for the page to call the bridge object registered below.
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);
        //设置 JavaScript 可以打开新的窗口
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //给js设置接口
        mAgentWeb.getJsInterfaceHolder().addJavaObject("WebViewJavascriptBridge", new AndroidInterface(mAgentWeb, getActivity()));

        initView(view);
        // The SmartRefreshLayout comes from the WebLayout built in getWebLayout, so this line
        // needs the AgentWeb builder above to have run first.
        refreshWebView = (SmartRefreshLayout) mWebview.getLayout();
        // Pull-to-refresh and load-more both start disabled, so the reload listener below fires
        // only if refresh is enabled again later.
        refreshWebView.setEnableRefresh(false);
        refreshWebView.setEnableLoadMore(false);

        // The first matching URL substring wins, checked in the order team, task, agent; a URL
        // matching none keeps the layout's default background.
        if (getUrl().contains(Constants.getTeamIndexUrl())) {
            refreshWebView.setBackgroundResource(R.drawable.bg_titlie_bar);
        } else if (getUrl().contains(Constants.getTaskIndexUrl())) {
            refreshWebView.setBackgroundResource(R.drawable.bg_titlie_bar_1);
        } else if (getUrl().contains(Constants.getAgentIndexUrl())) {
            refreshWebView.setBackgroundResource(R.drawable.bg_family);
        }


        refreshWebView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mAgentWeb.getUrlLoader().reload();
            }
        });
    }

    /**
     * Ends any running refresh animation once the page has loaded; this relies on onViewCreated
     * having set refreshWebView.
     */
    @Override
    protected void loadComplete() {
        super.loadComplete();
        refreshWebView.finishRefresh();
    }

    /**
     * iscolor true means id is a color resource applied as a flat color; false means id is a
     * drawable. Calls before the view exists are ignored.
     */
    @Override
    protected void updateRefreshViewBackGround(boolean iscolor, int id) {
        if (refreshWebView == null) {
            return;
        }
        if (iscolor) {
            refreshWebView.setBackgroundColor(getContext().getResources().getColor(id));
        } else {
            refreshWebView.setBackgroundResource(id);
        }
    }

    /**
     * Each call creates a new WebLayout and keeps it in mWebview, so the field always refers to
     * the most recently built layout.
     */
    protected IWebLayout getWebLayout() {
        mWebview = new WebLayout(getActivity());
        return mWebview;
    }

    /**
     * The version code is turned into a string by concatenation with "", so code 12 is stored as
     * "12", next to the version name, then serialized with Gson.
     */
    public static String getVersionJson(Context context) {
        VersionBean versionBean = new VersionBean();
        versionBean.setVcode("" + DeviceUtils.getInsatance().getVersion(context));
        versionBean.setVersion(DeviceUtils.getInsatance().getVersionName(context));
        return new Gson().toJson(versionBean);
    }

    public class AndroidInterface {
        private AgentWeb agent;
        private Context context;

        public AndroidInterface(AgentWeb agent, Context context) {
            this.agent = agent;
            this.context = context;
        }

        /**
         * Returns "{}" when isTrustedPage rejects the page. Otherwise it returns five stored
         * profile values; org.json drops a key whose value is null, so an unset value is missing
         * rather than null.
         */
        @JavascriptInterface
        public String getUser() {
            if (!isTrustedPage(agent)) {
                return new JSONObject().toString();
            }
            String userId = AppConfig.getAppConfig().get(getActivity(), "user_id");
            String nickname = AppConfig.getAppConfig().get(getActivity(), "nickname");
            String avatar = AppConfig.getAppConfig().get(getActivity(), "avatar");
            String gender = AppConfig.getAppConfig().get(getActivity(), "gender");
            String phone = AppConfig.getAppConfig().get(getActivity(), "phone");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("user_id", userId);
                jsonObject.put("nickname", nickname);
                jsonObject.put("avatar", avatar);
                jsonObject.put("gender", gender);
                jsonObject.put("phone", phone);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return jsonObject.toString();
        }

        /**
         * Unlike getUser, this returns the version JSON without any page check.
         */
        @JavascriptInterface
        public String getVersion() {
            return getVersionJson(context);
        }

        /**
         * Acts only when the hosting context is an AgnetWebViewActivity; in any other host the
         * call is silently ignored.
         */
        @JavascriptInterface
        public void createGuildPullImage(String images) {
            if (context instanceof AgnetWebViewActivity) {
                ((AgnetWebViewActivity) context).uploadImage(images);
            }
        }

        /**
         * Passes "0" to showRechargeDialog, which stores it under the isCallback argument.
         */
        @JavascriptInterface
        public void recharge() {
            showRechargeDialog("0");
        }

        /**
         * Expects JSON with a "url" field; optString yields "" when it is absent, and malformed
         * JSON is only logged, so nothing navigates.
         */
        @JavascriptInterface
        public void goTo(String data) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String url = jsonObject.optString("url");
                JsToJumpUtil.getInstance().JsTo(url, context, "", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * The ticket type and callback id are stored before the type check, so a type other than
         * "images" or "videos" still replaces them but starts no picker.
         */
        @JavascriptInterface
        public void uploadFile(String data) {
            TLog.error("=============================>" + data);
            UploadFileBean uploadFileBean = new Gson().fromJson(data, UploadFileBean.class);
            if (uploadFileBean != null) {
                ticket_type = uploadFileBean.getTicket_type();
                callbackId = uploadFileBean.get_callbackId();
                if (uploadFileBean.getType().equals("images")) {
                    // The album returns its result through this callback rather than
                    // onActivityResult, and only the first selected photo is uploaded.
                    EasyPhotos.createAlbum(JsbridgeWebFragment.this, true, false, GlideEngine.getInstance())
                            .setFileProviderAuthority("com.lorranor.live.provider")
                            .setOriginalMenu(false, true, "该功能为VIP会员特权功能")//设置原图
                            .setPuzzleMenu(false)//设置拼图
                            .setCleanMenu(false)//设置清洁
                            .start(new SelectCallback() {
                                @Override
                                public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                                    L.d(resultPhotos.get(0).toString());
                                    JsbridgeWebFragment.this.uploadFile(new File(resultPhotos.get(0).path));
                                }

                                @Override
                                public void onCancel() {//取消
                                    L.d("取消选择图片");
                                }
                            });
                } else if (uploadFileBean.getType().equals("videos")) {
                    // Allows the camera, caps the selection at one video and shows the folder
                    // list; the result arrives in onActivityResult under request code 512.
                    Intent intent = new Intent(getActivity(), VideoPickActivity.class);
                    intent.putExtra("IsNeedCamera", true);
                    intent.putExtra("MaxNumber", 1);
                    intent.putExtra("isNeedFolderList", true);
                    startActivityForResult(intent, 512);
                }
            }
        }

        @JavascriptInterface
        public void openWxAPP(String data) {
            // The page's JSON is mapped onto WxXiaoChengxu and its three fields are copied into
            // the launch request, sent through an API instance created with the app's WeChat app
            // id.
            WxXiaoChengxu wxinfo = GsonUtils.getInsatance().jsonTobean(data, WxXiaoChengxu.class);
            IWXAPI api = WXAPIFactory.createWXAPI(context, AppConfig.WXAPPID);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = wxinfo.getUserName(); //小程序原始id
            req.path = wxinfo.getPath();            //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = wxinfo.getMiniProgramType();//打开小程序的版本类型
            api.sendReq(req);
        }
        @JavascriptInterface
        public void getPayAliDetail(String data) {
            Log.e("getPayDetail","---------->"+data);
            new MyALipayUtils.ALiPayBuilder().build().toALiPay(getActivity(), data);
        }
        @JavascriptInterface
        public void getPayDetail(String data) {
            Log.e("getPayDetail","---------->"+data);
            new MyALipayUtils.ALiPayBuilder().build().toALiPay(getActivity(), data);
        }
        @JavascriptInterface
        public void getPayWxDetail(String data) {
            Log.e("getPayWxDetail","---------->"+data);
            WxInfo wxinfo = GsonUtils.getInsatance().jsonTobean(data, WxInfo.class);
            WXPayUtils.WXPayBuilder builder = new WXPayUtils.WXPayBuilder();
            builder.setAppId(wxinfo.getAppid());
            builder.setNonceStr(wxinfo.getNoncestr());
            builder.setPackageValue(wxinfo.getPackages());
            builder.setPartnerId(wxinfo.getPartnerid());
            builder.setPrepayId(wxinfo.getPrepayid());
            builder.setSign(wxinfo.getSign());
            builder.setTimeStamp(wxinfo.getTimestamp());
            builder.build().toWXPayNotSign(context, builder.appId);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing after super.onDestroy cancels a token request still in flight so its callbacks
        // no longer reach this fragment.
        cancelCompositeDisposable();
    }

    /**
     * 充值弹窗
     */
    protected void showRechargeDialog(String isH5) {
        ShortcutRechargeDialogFragment shortcutRechargeDialogFragment = new ShortcutRechargeDialogFragment();
        Bundle data = new Bundle();
        // The recharge dialog reads this flag from its arguments under the key isCallback.
        data.putString("isCallback", isH5);
        shortcutRechargeDialogFragment.setArguments(data);
        shortcutRechargeDialogFragment.onAttach(getActivity());
        shortcutRechargeDialogFragment.show(getFragmentManager(), "ShortcutRechargeDialogFragment");
    }

    /**
     * Code 256 reads images under ResultPickImage and 512 reads videos under ResultPickVideo; only
     * the first picked item is uploaded, and cancelled results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 256: 选择图片, 512: 选择视频
        if (requestCode == 256) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<ImageFile> pickList = data.getParcelableArrayListExtra("ResultPickImage");
                if (pickList.size() > 0) {
                    uploadFile(new File(pickList.get(0).getPath()));
                }
            }
        } else if (requestCode == 512) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<VideoFile> pickVideo = data.getParcelableArrayListExtra("ResultPickVideo");
                if (pickVideo.size() > 0) {
                    uploadFile(new File(pickVideo.get(0).getPath()));
                }
            }
        }
    }

    /**
     * Shows a non-cancelable progress dialog that stays up through both the token request and the
     * upload; every failure path dismisses it and shows a toast.
     */
    private void uploadFile(File file) {
        showDialog("文件上传中...", false);
        Map<String, Object> params = new HashMap<>();
        params.put("type", ticket_type);
        params.put("filename", file.getName());
        AppApiService.getInstance().getQiniuToken(params, new NetObserver<BaseResponse<QiniuTokenInfo>>(getActivity(), false) {

            @Override
            public void disposable(Disposable d) {
                // Registering the request lets cancelCompositeDisposable stop it when the fragment
                // is destroyed.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<QiniuTokenInfo> response) {
                // A response without data counts as a failure, the same as onError.
                if (response.getData() != null) {
                    QiniuTokenInfo qiniuTokenInfo = response.getData();
                    String token = qiniuTokenInfo.getToken();
                    //用获取到的token和key把文件上传到七牛
                    upLoadServer(file, qiniuTokenInfo.getKey(), token, qiniuTokenInfo.getUrl());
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
     * The file is stored under the server-issued key and token. The URL reported to the page comes
     * from the token response, not from the upload result.
     */
    private void upLoadServer(File imgFile, String key, String token, final String url) {
        uploadManager.put(imgFile, key, token,
                (key1, info, res) -> {
                    //res包含hash、key等信息，具体字段取决于上传策略的设置。
                    dismissDialog();
                    // With status 200 the page's uploadFileCallback receives the saved callbackId
                    // and a JSON object whose fileUrl is the url passed in; any other status shows
                    // Qiniu's error text as a toast instead.
                    if (info.statusCode == 200) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("fileUrl", url);
                            TLog.error("============>" + jsonObject.toString());
                            mAgentWeb.getJsAccessEntrace().quickCallJs("uploadFileCallback", callbackId, jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        MyToast.INSTANCE.show(getActivity(), info.error);
                    }
                }, null);
    }


    /**
     * Reuses the existing dialog while one is held, only updating its title and cancelability;
     * because dismissDialog clears the field, the next call after a dismissal builds a fresh
     * dialog.
     */
    public SweetAlertDialog showDialog(String content, boolean cancel) {
        if (sweetAlertDialog == null) {
            sweetAlertDialog = new SweetAlertDialog(getActivity());
        }
        sweetAlertDialog.setTitleText(content);
        sweetAlertDialog.setCancelable(cancel);
        sweetAlertDialog.show();
        return sweetAlertDialog;
    }

    public void dismissDialog() {
        // A dialog that is no longer showing is kept and reused by showDialog rather than cleared.
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
            try {
                sweetAlertDialog.dismiss();
                sweetAlertDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    protected void addCompositeDisposable(Disposable disposable) {
        // Created lazily on first use, so after cancelCompositeDisposable sets it to null a later
        // add starts a new container.
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    /**
     * @Description : RxJava 取消注册，以避免内存泄露
     */
    protected void cancelCompositeDisposable() {
        // Nulling the field matters because a disposed CompositeDisposable immediately disposes
        // anything added to it; dropping it lets addCompositeDisposable create a working one.
        if (mDisposables != null) {
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }

    public void appToJsImage(String data) {
        // Forwards the data string to the page's h5ReceivePictures function; before the web view
        // exists the call does nothing.
        if (mAgentWeb != null) {
            mAgentWeb.getJsAccessEntrace().quickCallJs("h5ReceivePictures", data);
        }
    }
}
