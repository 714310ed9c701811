/*
 * Serves as the shared superclass for the app's swipe-back screens. onCreate runs initWindow
 * before the platform onCreate, then initBase, then processExtraData, which parses intent extras,
 * inflates the subclass layout, sets up the status bar, toolbar, views, optional LoadSir state
 * pages, data and listeners in that fixed order; subclasses override the empty hooks rather than
 * onCreate. State built along that path (EventBus registration, ButterKnife binding, Rx
 * disposables, location client, ImmersionBar) is released in onDestroy. Location startup goes
 * through BaseActivityPermissionsDispatcher, which calls back into initAMap, showNotAskForLaunch
 * or showDeniedByLaunch.
 */
package com.lorranor.live.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.callback.DataCallback;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.callback.ErrorCallback;
import com.lorranor.live.callback.LottieLoadingCallback;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.utils.AppManager;
import com.lorranor.live.utils.DimensUtil;
import com.lorranor.live.utils.ResetStatsBarColorManage;
import com.lorranor.live.utils.TLog;
import com.lorranor.live.utils.ThreadLocalManager;
import com.lorranor.live.view.CommonDialog;
import com.lorranor.live.view.SweetAlertDialog;
import com.lorranor.live.view.new_view.MyToast;
import com.gyf.barlibrary.ImmersionBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.netease.nim.uikit.common.media.imagepicker.view.SystemBarTintManager;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.KeyboardUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends SwipeBackActivity {

    /**
     * Set only in processExtraData, so showDialog and the key/data gotoActivity, which use it as
     * their context, must not run before onCreate has reached that step.
     */
    public Activity mthis;
    /**
     * Kept and reused by showToast, so a new message replaces the text of the one Toast instead of
     * queueing another.
     */
    protected Toast toast;
    /**
     * Created lazily in showDialog and nulled by dismissDialog, so the next showDialog after a
     * dismiss builds a fresh dialog.
     */
    private SweetAlertDialog sweetAlertDialog;
    private CommonDialog commonDialog;
    /**
     * Replaced on every setContentView call and unbound in onDestroy.
     */
    private Unbinder bind = null;
    /**
     * Created lazily by addDisposable; cancelCompositeDisposable disposes it and nulls it.
     */
    private CompositeDisposable mDisposables;
    public ImmersionBar mImmersionBar;


    public Toolbar mToolbar;
    protected TextView mTtitleTxt;
    protected LoadService loadService;
    /**
     * The option and the client stay null until initAMap runs, which happens only once the
     * location permissions are held.
     */
    public AMapLocationClientOption mLocationOption=null;
    protected AMapLocationClient mLocationClient;

    /**
     * Request and result codes in 2030–2041, kept apart from the dispatcher's location request
     * code 1 so the two never collide in onRequestPermissionsResult or onActivityResult.
     */
    protected final int REQUEST_CODE_AT_CLICK = 2030;
    protected final int REQUEST_CODE_AT_INPUT = 2031;
    protected final int RESULT_CODE_AT = 2032;
    protected final int REQUEST_TOPIC_CODE_INPUT = 2033;
    protected final int REQUEST_TOPIC_CODE_CLICK = 2034;
    protected final int RESULT_CODE_TOPIC = 2035;
    protected final int REQUEST_CODE_PHOTO_DELETE = 2036;
    protected final int RESULT_CODE_PHOTO_DELETE = 2037;
    protected final int REQUEST_CODE_SUCCEED = 2038;
    protected final int RESULT_CODE_SUCCEED = 2039;
    protected final int REQUEST_TOPIC_CODE_CLICK_ONLY = 2041;

    /**
     * 动态申请 百度地图权限的 请求码
     */
    private static final int BAIDU_READ_PHONE_STATE = 100;

    /**
     * Must return a non-zero layout id; 0 makes processExtraData throw IllegalArgumentException
     * before anything is inflated.
     */
    abstract protected int getInflaterLayout();

    /**
     * 是否支持沉浸式状态栏，默认为true，关闭需要重写并返回false
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }
    /**
     * 是否重设状态栏颜色，默认为false
     */
    public boolean isResetStatsBarColor(){
        return false;
    }

    /**
     * 是否全屏显示Toolbar，默认为false
     */
    public boolean isSetFullScreen() {
        return false;
    }

    /**
     * Runs before super.onCreate, so window features and flags can still be requested here; no
     * content view exists yet.
     */
    protected void initWindow() {
    }

    /**
     * Runs after super.onCreate but before extras are parsed and the layout is inflated, so no
     * views can be looked up here.
     */
    protected void initBase() {
    }

    /**
     * Receives the intent extras at creation and again from onNewIntent; it is only called when
     * the extras bundle is non-null.
     */
    protected void parseInt(Bundle bundle) {
    }

    /**
     * Receives messages dispatched by MyHandler while its referent is still alive.
     */
    protected void handleMessage(Message msg) {
    }

    protected void initListener() {
    }

    /**
     * Called by the LoadSir reload listener after the loading page is shown; the base class does
     * not call it at startup.
     */
    protected void loadData() {
    }
    /**
     * Returning true also requires layoutLoadService to return the view LoadSir should wrap; both
     * are consulted right after initView, so views already exist.
     */
    protected boolean isInitLoadService() {
        return false;
    }

    protected View layoutLoadService() {
        return null;
    }

    /**
     * Runs after setContentView, ImmersionBar and toolbar setup, so ButterKnife fields and
     * mToolbar are ready.
     */
    protected void initView() {
    }

    /**
     * Runs once during creation, after LoadSir setup, and again on every onNewIntent.
     */
    protected void initData() {
    }

    protected boolean isSetHeight(){
        return true;
    }

    @Deprecated
    protected void initSwipeBackView(){

    }

    protected void onLiveEnd(){

    }

    protected void initSwipeBackLayout(){
        // Only the left edge starts a swipe-back; crossing the close threshold gives a 20 ms
        // vibration as feedback.
        SwipeBackLayout layout = getSwipeBackLayout();
        layout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        layout.addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int state, float scrollPercent) {
                TLog.error("侧滑=======>"+state+"        "+scrollPercent);
            }

            @Override
            public void onEdgeTouch(int edgeFlag) {
                TLog.error("=======>"+edgeFlag);
            }

            @Override
            public void onScrollOverThreshold() {
                vibrate(20);
            }
        });
    }
    protected void vibrate(long vibrateTime) {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Pattern {0, vibrateTime} with repeat index -1 means no initial delay, one pulse of
        // vibrateTime ms, and no repetition.
        vibrator.vibrate(new long[]{0, vibrateTime}, -1);
    }


    /**
     * Overwritten from the "isJumpMainUi" extra in processExtraData; getStringExtra yields null
     * when the extra is absent, and TextUtils.equals treats that as no match, so back just
     * finishes.
     */
    protected String isJumpMainUi ="";//为"toMainActivity"时返回前先跳转首页
    public boolean isForeground = false;

    /**
     * If all location permissions are already held, initAMap runs immediately; otherwise the
     * system prompt is shown and the outcome comes back through onRequestPermissionsResult.
     */
    public void requestPermissionAciton() {
        BaseActivityPermissionsDispatcher.initAMapWithPermissionCheck(this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent; the re-parse, onLiveEnd and
        // initData then work on its extras. isJumpMainUi is not re-read here.
        setIntent(intent);
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                parseInt(extras);
            }
        }
        onLiveEnd();
        initData();

    }

    private void processExtraData() {
        mthis = this;
        // Assigns mthis before any other step, so hooks and helpers called later in this method
        // can use it.
        PushAgent.getInstance(this).onAppStart();

        // 注册接收 EventBus
        if (this instanceof IEventBus && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                parseInt(extras);
            }
            isJumpMainUi = getIntent().getStringExtra("isJumpMainUi");
        }
        initSwipeBackLayout();
        int layoutId = getInflaterLayout();
        if (0 == layoutId) {
            // 判断是否返回正确的ContentView
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }
        // The overridden setContentView also binds ButterKnife, so bound fields are valid from
        // here on.
        setContentView(layoutId);

        // 初始化 沉浸式
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        ThreadLocalManager.tl.set(this);
        initToolbar();

        initView();
        if (isInitLoadService()){
            // The default callback is the loading page, so the wrapped view shows loading at once
            // until the subclass switches state; a reload tap shows loading again and calls
            // loadData.
            loadService = new LoadSir.Builder()
                    .addCallback(new EmptyCallback())//添加各种状态页
                    .addCallback(new ErrorCallback())
                    .addCallback(new DataCallback())
                    .addCallback(new LottieLoadingCallback())
                    .setDefaultCallback(LottieLoadingCallback.class)//设置默认状态页
                    .build()
                    .register(layoutLoadService(), new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadService.showCallback(LottieLoadingCallback.class);
                    loadData();
                }
            });
        }
        initData();
        initListener();
        // Registered with AppManager here and removed in onDestroy through finishActivity.
        AppManager.getInstance().addActivity(this);


    }

    //固定字体缩放比例，不随系统设置变化
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Forces fontScale back to 1.0 each time resources are requested, e.g. a system setting of
        // 1.3 is reset to 1.0 so sp text renders at its nominal size.
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;//重置字体大小
            resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    protected void initImmersionBar() {
        // Destroyed in onDestroy.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    /**
     * 初始化Toolbar
     */
    private void initToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        // Layouts without R.id.toolbar return here, leaving mToolbar and mTtitleTxt null;
        // setTitleTxt and setUpBackToolbar dereference them, so only call those when the layout
        // has a toolbar and a title_txt.
        if (mToolbar == null) {
            return;
        }
        mTtitleTxt = findViewById(R.id.title_txt);
        setSupportActionBar(mToolbar);
        if (isSetFullScreen()) {
            // From KitKat on, the status bar becomes translucent and the toolbar is padded down by
            // its height so the toolbar content stays below the status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                mToolbar.setPadding(0, getStatusBarHeight(this), 0, 0);
            } else {
                View decorView = getWindow().getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    public void setTitleTxt(String text){
        // Null or empty text leaves the current title unchanged.
        if (!TextUtils.isEmpty(text)) {
            mTtitleTxt.setText(text);
        }
    }

    private void setStatsBarColor(){
        ResetStatsBarColorManage.INSTANCE.systemVersion(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bind = ButterKnife.bind(this);// 初始化黄油刀
    }

    private static int getStatusBarHeight(Context context) {
        // Starts from 25 dp converted by DimensUtil, then tries the platform's internal
        // status_bar_height dimen by reflection; any failure keeps the 25 dp fallback.
        int statusBarHeight = DimensUtil.getInsatance().dp2px(context, 25);
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    protected void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    public void setUpBackToolbar(String title) {
        setUpBackToolbar(title, true);
    }


    public void setUpBackToolbar(String title, boolean backOn) {
        // getSupportActionBar is only non-null after initToolbar has set the toolbar.
        ActionBar actionBar = getSupportActionBar();
        if (backOn) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When launched with isJumpMainUi "toMainActivity", back first opens
                    // MainActivity and then finishes this screen.
                    if (TextUtils.equals("toMainActivity",isJumpMainUi)){
                        gotoActivity(MainActivity.class);
                    }
                    finish();
                }
            });
        }

        // The title goes into mTtitleTxt, not the ActionBar's own title.
        actionBar.setDisplayShowTitleEnabled(false);

        if (!TextUtils.isEmpty(title)) {
            mTtitleTxt.setText(title);
        }
    }

    public SweetAlertDialog showDialog(String title, boolean isCancel) {
        // One dialog instance is reused across calls while it is not dismissed; only the title and
        // cancelability change.
        if (sweetAlertDialog == null) {
            sweetAlertDialog = new SweetAlertDialog(mthis);
        }
        sweetAlertDialog.setTitleText(title);
        sweetAlertDialog.setCancelable(isCancel);
        sweetAlertDialog.show();
        return sweetAlertDialog;
    }

    public void dismissDialog() {
        // The reference is nulled only when dismiss succeeds; a failure is printed and the
        // instance is kept.
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
            try {
                sweetAlertDialog.dismiss();
                sweetAlertDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void gotoActivity(Class<?> to) {
        gotoActivity(to, false, null);
    }

    public void gotoActivity(Class<?> to, boolean finish) {
        gotoActivity(to, finish, null);
    }

    public void gotoActivity(Class<?> to, boolean finish, Bundle bundle) {
        Intent intent = new Intent(this, to);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        // The new screen is started before this one finishes, so the next activity is already
        // launching when finish runs.
        startActivity(intent);

        if (finish) {
            finish();
        }
    }

    public void gotoActivity(Class<?> to, int requestCode) {
        gotoActivity(to, false, requestCode);
    }

    public void gotoActivity(Class<?> to, boolean b, int requestCode) {
        gotoActivity(to, b, null, requestCode);
    }

    public void gotoActivity(Class<?> to, boolean finish, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, to);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        // With finish true this activity is gone, so onActivityResult for requestCode is not
        // delivered to it.
        startActivityForResult(intent, requestCode);

        if (finish) {
            finish();
        }
    }

    public void gotoActivity(Class<?> to, String key, String data) {

        // Uses mthis as the context and puts a single string extra under key.
        Intent intent = new Intent(mthis, to);
        intent.putExtra(key, data);
        startActivity(intent);
    }

    /**
     * Unlike the four-argument variant, this one never finishes the caller.
     */
    protected void gotoActivity(Class<?> to, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, to);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void startActivity(Class a, Bundle bundle) {
        // These Class-based helpers pass the bundle straight to putExtras without a null check;
        // the gotoActivity variants are the ones that skip a null bundle.
        startActivity(new Intent(this, a).putExtras(bundle));
    }
    public void startTaskActivity(Class a, Bundle bundle) {
        Intent intent = new Intent(this, a);
        // FLAG_ACTIVITY_NEW_TASK starts the target in a new task rather than on top of this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent.putExtras(bundle));
    }

    public void startActivity(Class a, Bundle bundle, int requestCode) {
        startActivityForResult(new Intent(this, a).putExtras(bundle), requestCode);
    }
    public void startTaskActivity(Class a, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, a);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(intent.putExtras(bundle), requestCode);
    }
    public void startActivity(Class a, int requestCode) {
        startActivityForResult(new Intent(this, a), requestCode);
    }

    public void startActivity(Class a) {
        startActivity(new Intent(this, a));
    }

    /**
     * Package-private so the permission dispatcher can call it only after the permissions are
     * confirmed; results arrive in mLocationListener.
     */
    void initAMap() {
        //初始化client
        mLocationClient= new AMapLocationClient(this);
        //设置定位回调
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为Battery_Saving，低功耗模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置只定位一次
        mLocationOption.setOnceLocation(true);
        //设置强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Called when the permission is denied and no rationale is to be shown; AppManager shows the
     * missing-permission dialog.
     */
    void showNotAskForLaunch() {
        AppManager.getInstance().showMissingPermissionDialog(this, true);
    }

    /**
     * Called when the permission is denied but the system would still show a rationale.
     */
    void showDeniedByLaunch() {
        MyToast.INSTANCE.show(this,
                "\u8be5\u529f\u80fd\u9700\u8981\u8bbf\u95ee\u76f8\u5173\u4f4d\u7f6e\u6743\u9650\uff0c\u4e0d\u5f00\u542f\u5c06\u65e0\u6cd5\u6b63\u5e38\u5de5\u4f5c\uff01");
    }

    protected void ShowCommonDialog(Context mContext, String content, View.OnClickListener positiveListener) {

        // The dialog is created with the first context passed and reused until dismissCommonDialog
        // nulls it; a call while it is already showing returns early without changing text or
        // listener.
        if (commonDialog == null)
            commonDialog = new CommonDialog(mContext);
        if (commonDialog.isShowing())
            return;
        commonDialog
                .setPositiveButton(positiveListener)
                .show();
        // The dialog can only be closed through its buttons, not back or an outside touch.
        commonDialog.setCancelable(false);
        commonDialog.setCanceledOnTouchOutside(false);

        commonDialog.setCancelVisibility();

        commonDialog.mTxtSure.setText("确定");
        commonDialog.mTvTips.setText(content);
    }


    protected void dismissCommonDialog() {
        if (commonDialog != null && commonDialog.isShowing()) {
            try {
                commonDialog.dismiss();
                commonDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, then everything this class acquired is released.
        super.onDestroy();
        cancelCompositeDisposable();
        // 注销 EventBus
        if (this instanceof IEventBus && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // 解绑黄油刀
        if (bind != null) {
            bind.unbind();
        }
        // stopLocation dereferences the client, so it is only called when initAMap has created
        // one.
        if (null != mLocationClient) {
            stopLocation();
        }
        // 销毁沉浸式
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        AppManager.getInstance().finishActivity(this);
    }

    /**
     * Called after a successful fix, once AppConfig already holds the new province, city and
     * coordinates.
     */
    public void locationDataCallback(){

    }
    public void stopLocation() {
        //停止定位
        mLocationClient.stopLocation();
        //销毁定位客户端。
        mLocationClient.onDestroy();
    }

    public AMapLocationListener mLocationListener=(aMapLocation)->{
        // A null location is ignored; error code 0 counts as success and fills AppConfig's static
        // fields before notifying; any other code is only logged.
        if (aMapLocation!=null){
            if (aMapLocation.getErrorCode() == 0) {
                AppConfig.province = aMapLocation.getProvince();
                AppConfig.city = aMapLocation.getCity();
                AppConfig.lat = aMapLocation.getLatitude();
                AppConfig.lng = aMapLocation.getLongitude();
                locationDataCallback();
            } else {
                //定位失败
                TLog.error("定位错误" + "===>" + aMapLocation.getErrorInfo());
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher ignores every request code other than its own.
        BaseActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 记录上次点击事件时间
     */
    private long onClickTime = 0;


    protected String getUserID() {
        return MyApplication.getInstance().getLoginUserId();
    }

    protected String getAccessToken() {
        return MyApplication.getInstance().getAccessToken();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
        //隐藏软键盘
        KeyboardUtils.hideSoftInput(this);
    }

    public void addDisposable(Disposable disposable) {
        if (mDisposables == null) {
            // Recreated when null, including after cancelCompositeDisposable has nulled the
            // previous one.
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    /**
     * 解绑所有的 disposable
     */
    protected void cancelCompositeDisposable() {
        if (null != mDisposables) {
            // A disposed CompositeDisposable disposes anything later added to it, so the field is
            // nulled to let addDisposable start a fresh container.
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }

    public boolean isSureClick() {
        //判断点击事件的间隔
        if ((System.currentTimeMillis() - onClickTime) < 1000) {
            return false;
        } else {
            onClickTime = System.currentTimeMillis();
        }
        return true;
    }

    /**
     * 设置系统状态栏颜色，textIsDark 为true时状态栏文字为深色
     */
    public void systemUpdateBarColor(int resourceId, boolean textIsDark) {
        // On Lollipop and later the window colors the status bar directly; KitKat and later also
        // apply the tint manager, so on Lollipop+ both run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(resourceId));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(resourceId);
        }
        View mDecorView;
        mDecorView = getWindow().getDecorView();
        // Both branches keep LAYOUT_FULLSCREEN so content draws under the status bar;
        // LIGHT_STATUS_BAR, which darkens the status bar text, is only honored from API 23.
        if (textIsDark) {
            mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Only on API 26 and only for translucent or floating windows is the request dropped;
        // every other case passes through unchanged.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            // 8.0禁止设置方向
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }
    // 判断窗口透明
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            // Reads the internal Window styleable by reflection and asks the hidden
            // ActivityInfo.isTranslucentOrFloating about this theme; any reflection failure leaves
            // the result false.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            try {
                Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
                m.setAccessible(true);
                isTranslucentOrFloating = (boolean) m.invoke(null, ta);
                m.setAccessible(false);
            } finally {
                // The TypedArray is recycled in finally so it is released even if the invoke
                // throws.
                ta.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    private boolean fixOrientation(){
        try {
            // Resets the Activity's internal mActivityInfo orientation to UNSPECIFIED by
            // reflection; returns false and changes nothing if the field cannot be reached.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo)field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initWindow before super.onCreate, the orientation reset before
        // super.onCreate applies it, then initBase, then processExtraData, which builds the UI.
        initWindow();// 初始化窗口，必须在在 super.onCreate(savedInstanceState);之前
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation();
        }

        super.onCreate(savedInstanceState);
        initBase();// onCreate 初始化具体操作

        processExtraData();// 处理额外的数据
        TLog.log("activity","activity--->"+this.getClass().getSimpleName());
        // Runs after processExtraData, so it is applied after ImmersionBar has been initialized.
        if (isResetStatsBarColor()){
            setStatsBarColor();
        }
    }

    /**
     * 用于软引用handler
     * 例子:
     * <p>
     * MyHandler handler = new MyHandler(this);
     *
     * @param <T>
     */
    public static class MyHandler<T> extends Handler {
        private SoftReference<T> softReference;

        public MyHandler(T t) {
            softReference = new SoftReference<>(t);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            T t = softReference.get();
            if (t == null) return;
            ((BaseActivity) t).handleMessage(message);
        }
    }
}
