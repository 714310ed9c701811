/*
 * Runs the app's launch screen and decides where the app goes next. onCreate leads to getH5Url.
 * When offline, getH5Url replays the cached init response; otherwise it fetches H5 links and then
 * calls initApp, which passes its result to dealwithData either directly or through the agreement
 * dialog until the user has accepted once. dealwithData copies the init data into MyApplication
 * properties, AppConfig and static fields, then either opens the guide or shows the start image or
 * video. skipPage then picks the guide, the main screen, or a user-info fetch before the main
 * screen, while request subscriptions and the player with its call listener are released on the
 * way out.
 */
package com.lorranor.live.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.entity.response.InitAppResponse;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.listener.OnTextClickListener;
import com.lorranor.live.utils.AppInitDataUtil;
import com.lorranor.live.utils.AppManager;
import com.lorranor.live.utils.AppStatsUtil;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.GsonUtils;
import com.lorranor.live.utils.LoginManager;
import com.lorranor.live.utils.SharedPreUtil;
import com.lorranor.live.utils.TextSpannableUtil;
import com.lorranor.live.utils.Util;
import com.lorranor.live.view.new_view.MyToast;
import com.gyf.barlibrary.ImmersionBar;
import com.garderio.baseandroid.view.dialog.BaseDialog;
import com.star.baselibrary.api.Constants;
import com.star.baselibrary.base.PrefsHelper;
import com.star.baselibrary.bean.H5UrlBean;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.DeviceUtils;
import com.star.baselibrary.util.LogUtils;
import com.star.baselibrary.util.MetaDataUtils;
import com.star.baselibrary.util.SPUtils;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UmengNotifyClickActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends UmengNotifyClickActivity so that a push-notification click that opens the app arrives
 * through onMessage.
 */
public class SplashActivity extends UmengNotifyClickActivity {
    int countdown;
    private ImageView mIvSplash;
    /**
     * imei, timeStamp and version are filled in by initApp and go into the request signature built
     * there.
     */
    private String imei;
    private long timeStamp;
    /**
     * Created lazily by addCompositeDisposable and nulled by cancelCompositeDisposable, so it is
     * null before the first request and after destroy.
     */
    private CompositeDisposable mDisposables;
    private TextView mTvCode;
    private int version;
    private ImmersionBar mImmersionBar;
    /**
     * flag 是否点击跳转
     */
    private String flag = "0";
    /**
     * Bound as the player's view in initVodPlayer; onStopVodPlayer destroys it and sets the field
     * to null.
     */
    TXCloudVideoView videoSplash;
    private TXVodPlayer mVodPlayer = null;
    /**
     * Created once per player by initVodPlayer; it pauses and resumes mVodPlayer as the phone-call
     * state changes.
     */
    private TXPhoneStateListener mPhoneListener = null;
    /**
     * protocolTitle and protocolContent default to empty and are filled from the init response's
     * alert_detail before the agreement dialog is built.
     */
    private String protocolTitle = "";
    private String protocolContent = "";

    /**
     * 解决27以下8.0以上的漏洞
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Only API level 26 exactly is handled here. On that level, a translucent or floating
        // activity that asks for a fixed orientation makes the platform throw
        // IllegalStateException, so the request is dropped instead.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                return;
            }
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * 判断是否是透明风格
     */
    private boolean isTranslucentOrFloating(){
        boolean isTranslucentOrFloating = false;
        try{
            // Reads the hidden Window styleable array and passes this theme's attributes to the
            // hidden static ActivityInfo.isTranslucentOrFloating. Any reflection failure leaves
            // the result false, so setRequestedOrientation and onCreate then act as on other
            // versions.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray typedArray = this.obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating",TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null,typedArray);
            m.setAccessible(false);
        }catch (Exception e){
            e.printStackTrace();
        }

        return isTranslucentOrFloating;
    }

    /**
     * 解决漏洞是具体方法
     */
    private boolean fixOrientation(){
        try{
            // Writes SCREEN_ORIENTATION_UNSPECIFIED into the hidden ActivityInfo, so
            // super.onCreate sees no fixed orientation. Returns false if reflection fails; the
            // caller ignores the result and creation goes on.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, because that is where API 26 checks the requested
        // orientation of a translucent activity.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                fixOrientation();
            }
        }
        super.onCreate(savedInstanceState);
        // When the task already holds other activities, for example when the launcher icon is
        // tapped while the app runs, this splash instance closes at once instead of restarting the
        // init chain and navigation.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        PrefsHelper helper = new PrefsHelper(this);
        try {
            // Resets stored preference values and the push video direction; any exception is
            // printed and creation continues.
            helper.save("", "", false, "false");
            //0代表竖屏，1代表横屏
            helper.setVideoPushDir(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //友盟消息推送上一条 “body如果有值的话” 不消失
        MyApplication.getInstance().setProperty("body", "");
        setContentView(R.layout.activity_splash);
        // initView runs last because it starts the network chain through getH5Url, whose callbacks
        // use the views it looks up.
        initImmersionBar();
        initView();
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // The ImmersionBar instance is kept so onDestroy can release it.
        mImmersionBar.navigationBarColor(R.color.black).init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so the analytics library can time this page.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected void initView() {
       mIvSplash = findViewById(R.id.iv_splash);
       videoSplash = findViewById(R.id.video_splash);
        // getH5Url is the only entry to the init chain; the views are found first because
        // showImage and initVodPlayer use them.
        getH5Url();

    }

    //初始化视频播放器
    private void initVodPlayer(String url) {
        // The player is reused across calls, so when several contents carry a video, each later
        // startPlay replaces the earlier stream on the same player.
        if (mVodPlayer == null) {
            mVodPlayer = new TXVodPlayer(this);
        }
        mVodPlayer.setPlayerView(videoSplash);
        // 监听电话
        if (mPhoneListener == null) {
            mPhoneListener = new TXPhoneStateListener(this, mVodPlayer);
        }
        // startListen runs on every call; it unregisters the lifecycle callbacks before
        // registering them again, so repeated calls leave one registration.
        mPhoneListener.startListen();
        mVodPlayer.startPlay(url);
    }

    /*判断跳转页面*/
    private void skipPage() {
        // An empty firstlaunch value means the guide has never been shown; the guide branch writes
        // false after starting GuideActivity, so the guide appears only on the first run.
        String firstLaunch = SharedPreUtil.getInsatance().getString(this, "firstlaunch");
        // The player is stopped before every branch, because each branch either leaves this screen
        // or only waits for the user-info request.
        onStopVodPlayer();
        if (TextUtils.isEmpty(firstLaunch)) {
            startActivity(new Intent(this, GuideActivity.class));
            SharedPreUtil.getInsatance().put(this, "firstlaunch", "false");
            finish();
        } else {
            // Records that the app was entered through the splash before the main screen is
            // chosen.
            LoginManager.joinAppWay(LoginManager.JoinApp.SPLASH);
            //如果userid_2为空说明登陆失败或者未登陆，都跳转到首页。
            if (TextUtils.isEmpty(MyApplication.getInstance().getLoginUserId())) {
                MyApplication.getInstance().removeProperty("youthModel");
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                // A logged-in user gets fresh user data first; MainActivity is opened only from
                // that request's callbacks.
                getUserInfo();
            }
        }
    }

    /**
     * 请求用户详细数据
     */
    private void getUserInfo() {
        Map<String, Object> params = new HashMap<>();
        // only_user is sent as 0; the user object in the response is what saveUserInfo stores.
        params.put("only_user", 0);
        AppApiService.getInstance().getUserInfo(params, new NetObserver<BaseResponse<User>>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<User> response) {
                // A null response still goes on to MainActivity, just without saving new user
                // data.
                if (response != null) {
                    User user = response.getData();
                    MyApplication.getInstance().saveUserInfo(user);
                }
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                // Any error logs the user out and then follows the same path as the not-logged-in
                // branch of skipPage: mark the splash entry, drop youthModel and open
                // MainActivity.
                MyApplication.getInstance().quitLogin();
                LoginManager.joinAppWay(LoginManager.JoinApp.SPLASH);
                MyApplication.getInstance().removeProperty("youthModel");
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private void showAgreementDialog(InitAppResponse response, String allData) {
        //用户协议dialog
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_agreement_popup, null);
        TextView titleTv = contentView.findViewById(R.id.tv_agreement_title);
        TextView contentTv = contentView.findViewById(R.id.tv_agreement_content);
        titleTv.setText(TextUtils.isEmpty(protocolTitle) ? "" : protocolTitle);
        contentTv.setText(TextUtils.isEmpty(protocolContent) ? "" : protocolContent);
        // The non-greedy pattern makes each 《...》 span clickable on its own. The clicked text is
        // tested against the service title first and then the private-policy title, so if both
        // titles contain it the service link wins; with a null response or alert_detail the click
        // only logs.
        TextSpannableUtil.INSTANCE.getAddTextClick().invoke(contentTv, "《.*?》", R.color.red_F92C56, (OnTextClickListener) text -> {
            Log.e("===text", text);
            if(response!=null&&response.getAlert_detail()!=null){
                if(response.getAlert_detail().getLogin_service_title().contains(text)){
                    JsToJumpUtil.getInstance().JsTo( response.getAlert_detail().getLogin_service_url(),SplashActivity.this, text,false);
                }else if(response.getAlert_detail().getLogin_private_title().contains(text)){
                    JsToJumpUtil.getInstance().JsTo( response.getAlert_detail().getLogin_private_url(),SplashActivity.this, text,false);
                }
            }
        });
        // The dialog cannot be cancelled, so the user must choose. Disagree exits the whole app;
        // agree records acceptance so that initApp skips this dialog on later launches.
        BaseDialog.Companion.getInstance()
                .isCancelable(false)
                .setLayoutView(contentView)
                .setWindow(0.8, 0.6)
                .setOnCancelClickListener(contentView.findViewById(R.id.tv_disagree), dialog -> {
                    dialog.dismiss();
                    AppManager.getInstance().appExit();
                    finish();
                })
                .setOnSureClickListener(contentView.findViewById(R.id.tv_agree), dialog -> {
                    dialog.dismiss();
                    //存进SP，证明不是第一次加入app了
                    AppStatsUtil.INSTANCE.getSaveFirstJoinApp().invoke(SplashActivity.this, true);
                    if (response != null) {
                        // allData is the whole serialized BaseResponse, cached under initApp so
                        // that getH5Url can replay it offline. With a null response nothing is
                        // cached and the flow stops here.
                        AppConfig.getAppConfig().set(this, "initApp", allData);
                        dealwithData(response);
                    }

                })
                .showCenter();
    }

    private void getH5Url() {
        // Offline, the last cached init response is replayed instead of calling the server, and
        // the H5 links are not refreshed.
        if (!Util.checkNetwork(this)) {
            String initApp = AppConfig.getAppConfig().get(this, "initApp");
            if (!TextUtils.isEmpty(initApp)) {// 网络 提示
                if (GsonUtils.getInsatance().checkIsObjSuccess(initApp, this)) {
                    try {
                        // The cache holds the whole BaseResponse JSON, so the data field is pulled
                        // out and parsed into InitAppResponse. A JSON error is printed and the
                        // screen stays as it is.
                        JSONObject j = new JSONObject(initApp);
                        String data = j.getString("data");
                        InitAppResponse responseData = new Gson().fromJson(data, InitAppResponse.class);
                        if (responseData != null) {
                            dealwithData(responseData);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            } else {
                // With no cache and no network the user only gets a toast, and the method returns
                // without navigating.
                MyToast.INSTANCE.show(this,"世界上最遥远的距离就是你想进"+ AppInitDataUtil.Companion.getInstant().getAppPrefixName()+",却没网");
            }
            return;
        }
        //get请求不需要requestbody
        AppApiService.getInstance().getH5Urls(new NetObserver<BaseResponse<H5UrlBean>>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<H5UrlBean> response) {
                // The H5 link bean is stored as JSON under h5_url_data before initApp runs, so
                // later screens can read it.
                String data = GsonUtils.getInsatance().beanToJson(response.getData());
                SPUtils.getInstance().put("h5_url_data", data);
                initApp();
            }

            @Override
            public void onError(int code, String msg) {
                // On failure only a toast shows; initApp is not called and the splash does not
                // move on.
                MyToast.INSTANCE.show(SplashActivity.this, msg);
            }
        });
    }

    private void initApp() {
        // Sets the home video mode for later screens before the init request goes out.
        MyApplication.getInstance().setProperty("Homeview_VideoMode", "FullScreen_Mode");
        //获取设备id
        imei = DeviceUtils.getInsatance().getDeviceId(this);
        //自1970年1月1日 0点0分0秒以来的毫秒数。
        timeStamp = System.currentTimeMillis();
        version = DeviceUtils.getInsatance().getVersion(this);
        String app_token = "YOUR_APP_SIGN_KEY";
        String chanel = MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL");
        Map<String, Object> params = new HashMap<>();
        // sign is the SHA-1 of app_token, the device id, the timestamp, the android_ prefix with
        // the version code, and the UMENG_CHANNEL meta-data, joined with no separators. The same
        // timeStamp is sent as time so the server can rebuild the string; with timestamp
        // 1700000000000 and version 12, its middle reads 1700000000000android_12.
        String sb = app_token + imei +
                timeStamp +
                "android_" + version + chanel;
        params.put("time", timeStamp);
        params.put("sign", Util.getInsatance().getSha1(sb));
        AppApiService.getInstance().initApp(params, new NetObserver<BaseResponse<InitAppResponse>>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<InitAppResponse> initBaseResponse) {
                // The full response is serialized before it is unwrapped, because the offline path
                // in getH5Url expects that wrapped form.
                String responseBean = GsonUtils.getInsatance().beanToJson(initBaseResponse);
                InitAppResponse response = initBaseResponse.getData();
                //如果不是第一次加入app则直接进入app
                if (((boolean) AppStatsUtil.INSTANCE.getGetFirstJoinApp().invoke(SplashActivity.this, false))) {
                    if (response != null) {
                        AppConfig.getAppConfig().set(SplashActivity.this, "initApp", responseBean);
                        dealwithData(response);
                    }
                    return;
                }
                // Title and text for the dialog come from alert_detail; if it is missing, the
                // dialog shows empty strings.
                if (response != null && response.getAlert_detail() != null) {
                    protocolTitle = response.getAlert_detail().getAlert_title();
                    protocolContent = response.getAlert_detail().getAlert_content();
                }
                // The dialog is shown even for a null response, but agreeing then caches nothing
                // and does not call dealwithData.
                showAgreementDialog(response, responseBean);
            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(SplashActivity.this, msg);
            }
        });

    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null) {
            if (res.getConfiguration().fontScale != 1) {// 非默认值
                Configuration newConfig = res.getConfiguration();
                newConfig.fontScale = 1;
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
        }
        return res;
    }

    private void dealwithData(InitAppResponse data) {
        String token = data.getAccess_token();
        // The token goes into the static Constants.TOKEN. An empty token only shows a toast, and
        // the rest of the data is still stored.
        Constants.TOKEN = token;
        if (TextUtils.isEmpty(Constants.TOKEN)) {
            MyToast.INSTANCE.show(this, "token获取失败，请重新打开app!");
        }
        // Nested beans such as distribute, firstinvest, app_base_info, register and activity are
        // read without null checks, so this method expects all of them in the response.
        MyApplication.getInstance().setProperty("distribute_status", data.getDistribute().getDistribute_status());
        MyApplication.getInstance().setProperty("distribute_name", data.getDistribute().getDistribute_name());
        MyApplication.getInstance().setProperty("isFirstCharge", data.getFirstinvest().getFirstinvest());
        MyApplication.getInstance().setProperty("live_room_name", data.getApp_base_info().getLive_room_name());
        MyApplication.getInstance().setProperty("access_token", token);
        MyApplication.getInstance().setProperty("anchor_open_stats", data.getOpen_anchor_type());
        MyApplication.getInstance().setProperty("one_key_login", data.getRegister().getOne_key_login());
        MyApplication.getInstance().setProperty("invite_code", data.getRegister().getInvite_code());
        MyApplication.getInstance().setProperty("lottery_status", data.getActivity().getLottery_status());

        MyApplication.getInstance().setProperty("red_packet_status", data.getActivity().getRed_packet_status());
        MyApplication.getInstance().setProperty("voice_setting", data.getActivity().getRed_packet_status());


        // Token and agent name are also written through AppConfig, besides the MyApplication
        // property for the token.
        AppConfig.getAppConfig().set(this, "access_token", token);
        AppConfig.getAppConfig().set(this, "agent_name", data.getApp_base_info().getAgent_name());
        //设置updatesoft
        SharedPreUtil.getInsatance().setUpdateSoft(this, data.getLast_package());
        String saveInitApp = GsonUtils.getInsatance().beanToJson(data);
        //将initApp 放进全局变量
        MyApplication.getInstance().setProperty("init_app", saveInitApp);
        //将关键词 放进全局变量
        String hotKeyWords = GsonUtils.getInsatance().beanToJson(data.getHot_keywords());
        MyApplication.getInstance().setProperty("hot_keywords", hotKeyWords);
        InitAppResponse.AppBaseInfoBean responseAppBaseInfo = data.getApp_base_info();
        MyApplication.getInstance().setProperty("app_recharge_unit", responseAppBaseInfo.getApp_recharge_unit());
        MyApplication.getInstance().setProperty("app_balance_unit", responseAppBaseInfo.getApp_balance_unit());
        MyApplication.getInstance().setProperty("refreshTxt", data.getRefresh_text().toString());
        MyApplication.getInstance().setProperty("app_millet_unit",responseAppBaseInfo.getApp_millet_unit());
        AppConfig.APP_BALANCE_UNIT=responseAppBaseInfo.getApp_millet_unit();
        List<InitAppResponse.LiveNavBean> liveNav = data.getLive_nav();
        MyApplication.getInstance().setProperty("live_nav", GsonUtils.getInsatance().beanToJson(liveNav));
        //启动页
        InitAppResponse.AppStartBean initApp = data.getApp_start();
        //获取国旗典型
        InitAppResponse.PhoneCodeBean phoneCode = data.getPhone_code();
        // Area and code are joined with a tab, so area X with code 86 gives X\t (+86). The same
        // string and the code also go into MyApplication properties.
        AppConfig.COUNTRYTYPE = phoneCode.getArea() + "\t (+" + phoneCode.getCode() + ")";
        AppConfig.COUNTRYCODE = phoneCode.getCode();
        MyApplication.getInstance().setProperty("countrytype", phoneCode.getArea() + "\t (+" + phoneCode.getCode() + ")");
        MyApplication.getInstance().setProperty("countrycode", phoneCode.getCode());
        InitAppResponse.UserBean user = data.getUser();
        // The user block may be absent; the two switches are then left as they were.
        if (user != null) {
            //设置直播间长按保存图片功能开关
            MyApplication.getInstance().setProperty("download_switch", user.getDownload_switch());
            //设置直播间自动滑动到下一个功能开关
            MyApplication.getInstance().setProperty("autoplay_switch", user.getAutoplay_switch());
        }

        //如果是第一次打开APP，直接跳转到引导页，不显示欢迎页
        if (TextUtils.isEmpty(SharedPreUtil.getInsatance().getString(this, "firstlaunch"))) {
            // On the first run the start image is skipped and skipPage opens the guide at once.
            skipPage();
            return;
        }
        // flag stays 0 unless the start image was clicked or the activity was destroyed, so a late
        // response after either event shows nothing.
        if (TextUtils.equals("0", flag)) {
            showImage(initApp);

        }
    }

    /**
     * 显示闪屏页图片
     */
    private void showImage(InitAppResponse.AppStartBean data) {
        // Only the first entry's url is used as the click target; the loop below still handles
        // every entry.
        List<InitAppResponse.AppStartBean.ContentsBean> contents = data.getContents();
        if (contents != null && contents.size() > 0) {
            //获取图片的图片地址
            String url = contents.get(0).getUrl();
            if (mIvSplash == null) {
                mIvSplash = findViewById(R.id.iv_splash);
            }
            //根据url跳转到相关页面
            if (mIvSplash != null) {
                // A click stops the video and, when a url is present, opens it through
                // JsToJumpUtil and sets flag so dealwithData will not show the image again. The
                // splash then closes.
                mIvSplash.setOnClickListener(v -> {
                    onStopVodPlayer();
                    if (!TextUtils.isEmpty(url)) {
                        JsToJumpUtil.getInstance().JsTo(url, SplashActivity.this, "toMainActivity",false);
                        flag = "1";
                    }
                    finish();
                });
            }
            // Entries with a video start the player; the others load their common image into the
            // same ImageView, so with several image entries the view ends up with the last one
            // requested.
            for (InitAppResponse.AppStartBean.ContentsBean contentsBean : contents) {
                if (!TextUtils.isEmpty(contentsBean.getVideo())) {
                    initVodPlayer(contentsBean.getVideo());
                } else {

                    String contentsUrl = contentsBean.getImage().getCommon();
                    GlideUtil.getInstance().loadUrlNoDefaultImg(this, contentsUrl, mIvSplash);


                }
            }
        }
        countdown = 2;
        // skipPage runs straight away in this call, stopping the player and moving on without
        // waiting for the image or video.
        skipPage();
    }


    @Override
    public void onMessage(Intent intent) {
        // Stores the push payload's body extra through AppConfig, or an empty string when there is
        // none, so an earlier message does not carry over.
        super.onMessage(intent);
        //保存推送消息内容
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("body"))) {
            String clearMsg = intent.getStringExtra("body");
            LogUtils.eTag(clearMsg);
            AppConfig.getAppConfig().set(this, "body", clearMsg);
        } else {
            AppConfig.getAppConfig().set(this, "body", "");
        }

    }

    //销毁页面
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        // Setting flag to 1 stops dealwithData from showing the start image if a callback still
        // arrives. The subscriptions are then disposed so the pending ones do not arrive.
        flag = "1";
        onStopVodPlayer();
        cancelCompositeDisposable();
    }

    @Override
    public void onBackPressed() {
        // Playback and the call listener are released before the default back handling closes the
        // screen.
        onStopVodPlayer();
        super.onBackPressed();
    }

    /**
     * Each release is guarded and its field set to null. skipPage, the image click, back and
     * onDestroy can therefore call this in any order without releasing anything twice.
     */
    private void onStopVodPlayer() {
        // 停止播放
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true);
            mVodPlayer = null;
        }
        if (videoSplash != null) {
            videoSplash.onDestroy();
            videoSplash = null;
        }
        if (mPhoneListener != null) {
            mPhoneListener.stopListen();
            mPhoneListener = null;
        }

    }
    // 视频播放时监听电话
    private class TXPhoneStateListener extends PhoneStateListener implements Application.ActivityLifecycleCallbacks {
        /**
         * The player is held weakly so this listener does not keep it alive; once the player is
         * collected, every branch does nothing.
         */
        WeakReference<TXVodPlayer> mPlayer;
        Context mContext;
        /**
         * Counts resumes minus stops across all app activities since registration. If the listener
         * is registered while this screen is already resumed, the count starts at 0; leaving the
         * app stops the screen and gives -1, which isInBackground treats as background.
         */
        int activityCount;

        public TXPhoneStateListener(Context context, TXVodPlayer vodPlayer) {
            mPlayer = new WeakReference<>(vodPlayer);
            // The application context is used to reach the telephony service.
            mContext = context.getApplicationContext();
        }

        public void startListen() {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
            // Unregistering first keeps a single registration when startListen runs more than
            // once.
            MyApplication.getInstance().unregisterActivityLifecycleCallbacks(this);
            MyApplication.getInstance().registerActivityLifecycleCallbacks(this);
        }

        public void stopListen() {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            // LISTEN_NONE ends call-state updates for this listener.
            tm.listen(this, PhoneStateListener.LISTEN_NONE);
            MyApplication.getInstance().unregisterActivityLifecycleCallbacks(this);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            super.onCallStateChanged(state, incomingNumber);
            TXVodPlayer vodPlayer = mPlayer.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: {
                    if (null != vodPlayer) {
                        // Idle resumes playback only while the count is not negative; ringing and
                        // off-hook both pause it.
                        if (!isInBackground() && activityCount >= 0) {
                            vodPlayer.resume();
                        }
                    }
                }
                break;
                case TelephonyManager.CALL_STATE_RINGING: {
                    if (null != vodPlayer) {
                        vodPlayer.pause();
                    }
                }
                break;
                case TelephonyManager.CALL_STATE_OFFHOOK: {
                    if (null != vodPlayer) {
                        vodPlayer.pause();
                    }
                }
                break;
                default: {
                }
                break;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            activityCount++;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityCount--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        boolean isInBackground() {
            return activityCount < 0;
        }
    }

    protected void addCompositeDisposable(Disposable disposable) {
        // The container is created on first use, and again after cancelCompositeDisposable has set
        // it to null.
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            // dispose cancels every pending request whose Disposable was added; the field is then
            // nulled so a later add starts a fresh container.
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }

}
