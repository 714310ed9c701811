/*
 * Runs the app's main screen: a pager of four pages (MainPagerFragment, MainLiveFragment,
 * HomeMallFragment, UserInformationCenterFragment), a bottom tab bar, a right-hand slide menu and
 * an expanding floating button. Setup goes through the base-class hooks initBase,
 * initImmersionBar, initView and initData, and several network calls are put off with Handler
 * delays of four to nine seconds. Tab selection, status-bar font colour and bottom icon styling
 * are kept in step by onPageSelected, updateBottomTab and updateHomeBtnColor, which all read the
 * shared Homeview_VideoMode property and the home fragment's inner pager position. Requests from
 * other screens arrive as EventBus events in onEvent. Clipboard, gift, chat and floating-window
 * services are started here, and the clipboard and gift services are stopped again in onDestroy.
 */
package com.lorranor.live.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tillusory.tiui.adapter.ViewPageAdapter;

import com.bx.shopMall.fragment.HomeMallFragment;
import com.lorranor.db.GiftResources;
import com.lorranor.db.GiftResourcesManager;
import com.lorranor.live.MyHostDialog;
import com.lorranor.live.R;
import com.lorranor.live.SobotNotificationClickReceiver;
import com.lorranor.live.SobotUnReadMsgReceiver;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.dialog.FirstOpenWindowDialog;
import com.lorranor.live.dialog.FirstSmallWindowDialog;
import com.lorranor.live.dialog.UpdateDialog;
import com.lorranor.live.entity.CreditNumBean;
import com.lorranor.live.entity.response.AppUpdateBean;
import com.lorranor.live.entity.response.GiftResourcesBean;
import com.lorranor.live.entity.response.NewlywedsNoticesResponse;
import com.lorranor.live.entity.response.QrCodeSloganResponse;
import com.lorranor.live.entity.response.ReportList;
import com.lorranor.live.entity.response.SealRtokenResponse;
import com.lorranor.live.entity.response.UmengCustomBean;
import com.lorranor.live.entity.response.UmengPushResponse;
import com.lorranor.live.entity.response.UnreadTotalBean;
import com.lorranor.live.entity.response.bean.EnterRoomBean;
import com.lorranor.live.event.MassageEvent;
import com.lorranor.live.event.PopReportViewEvent;
import com.lorranor.live.event.SkipLiveFrament;
import com.lorranor.live.event.SkipRecommendFragment;
import com.lorranor.live.event.VideoDownLoadEvent;
import com.lorranor.live.push.im.NIMClientUtils;
import com.lorranor.live.push.umeng.UmengPushUtil;
import com.lorranor.live.service.FloatWindowService;
import com.lorranor.live.service.GiftService;
import com.lorranor.live.ui.dynamic.activity.PostNewActivity;
import com.lorranor.live.ui.dynamic.util.VoiceUtil;
import com.lorranor.live.ui.fragment.MainLiveFragment;
import com.lorranor.live.ui.fragment.MainPagerFragment;
import com.lorranor.live.ui.fragment.dialog.LiveEndUserFragmentDialog;
import com.lorranor.live.ui.live.AnchorApplicationStatsManager;
import com.lorranor.live.ui.live.activity.GoodsShopWindowActivity;
import com.lorranor.live.ui.live.entity.AnchorApplicationBean;
import com.lorranor.live.ui.live.service.ClipBoardService;
import com.lorranor.live.ui.live.viewmodel.AnchorApplicationViewModel;
import com.lorranor.live.ui.login.activity.LoginActivity;
import com.lorranor.live.ui.other.dialog.YouthModeDialog;
import com.lorranor.live.ui.set.activity.MyFootprintActivity;
import com.lorranor.live.ui.set.activity.UserInformationCenterFragment;
import com.lorranor.live.utils.AppInitDataUtil;
import com.lorranor.live.utils.AppManager;
import com.lorranor.live.utils.AppStatsUtil;
import com.lorranor.live.utils.DensityUtils;
import com.lorranor.live.utils.FileUtils;
import com.lorranor.live.utils.GsonUtils;
import com.lorranor.live.utils.LocationManager;
import com.lorranor.live.utils.MediaPlayerUtils;
import com.lorranor.live.utils.ServiceListUtils;
import com.lorranor.live.utils.TurntableDetailHigh;
import com.lorranor.live.utils.TurntableDetailLuck;
import com.lorranor.live.utils.TurntableDetailNew;
import com.lorranor.live.view.NewlywedsDialog;
import com.lorranor.live.view.ReportViewDialog;
import com.lorranor.live.view.SloganFindFriendDialog;
import com.lorranor.live.view.XViewPage;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.live.view.new_view.UnfoldButton;
import com.lorranor.live.viewModel.BeautyViewModel;
import com.lorranor.live.widget.slidemenu.OnSlideChangedListener;
import com.lorranor.live.widget.slidemenu.SlideMenuLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.netease.nim.uikit.custom.session.SessionHelper;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.sobot.chat.core.channel.SobotMsgManager;
import com.sobot.chat.server.SobotSessionServer;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.base.PrefsHelper;
import com.star.baselibrary.bean.CustomerInforBean;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.entity.GetMsg;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.CalculationUtil;
import com.star.baselibrary.util.DeviceUtils;
import com.star.baselibrary.util.L;
import com.star.baselibrary.util.LogUtils;
import com.star.baselibrary.util.MetaDataUtils;
import com.star.baselibrary.util.SPUtils;
import com.star.baselibrary.util.ShopMallLogic;
import com.star.baselibrary.util.SizeUtils;
import com.star.baselibrary.util.ToastUtils;
import com.star.baselibrary.util.Utils;
import com.star.baselibrary.util.intface.ObserverListener;
import com.star.baselibrary.util.intface.ObserverManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.liteav.demo.common.utils.DensityUtil;
import com.tencent.liteav.demo.videorecord.BeautyManage;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.TXLog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;

/**
 * Registers itself with ObserverManager in initView and removes itself in onDestroy. As
 * OnSlideChangedListener it refreshes the slide-menu rows each time the right menu fully opens.
 */
public class MainActivity extends BaseActivity
        implements IEventBus, OnSlideChangedListener, ObserverListener {

    /**
     * Pages in pager order, built once in initTab. Index 0 holds the MainPagerFragment, and
     * callers still check it with instanceof before casting to reach its inner pager.
     */
    private List<Fragment> mFgList;
    /**
     * Bottom tab labels in the same order as mFgList, so label i matches page i. updateBottomTab
     * and updateBottomChangeUI select labels by that shared index.
     */
    private List<TextView> mRbList;

    /**
     * Time of the last back press that showed the exit toast. It is static, so it also covers
     * presses made in a recreated instance of this activity.
     */
    protected static long mPreTime;
    private String TAG = "MainActivity";
    /**
     * Count of notices still to show. initDialog decrements it on each confirm and stops when it
     * reaches zero.
     */
    private int size = 0;
    /**
     * Position in oData of the notice dialog now on screen. It only moves forward.
     */
    private int index = 0;
    public SlideMenuLayout slideMenuLayout;
    private TextView textRealNameState;
    private TextView textOpenShop;
    private TextView textAnchorText;
    private ConstraintLayout consLive;
    private ImageView iv_state;
    private LinearLayout llChildLive;
    /**
     * Real-name status cached by realNameStateUpdate from the verified property. The slide menu's
     * real-name row branches on this value when clicked.
     */
    private String verified = "";
    @BindView(R.id.tv_home)
    public TextView rbHome;
    @BindView(R.id.tv_live)
    TextView rbLive;
    @BindView(R.id.tv_message)
    TextView rbMessage;
    @BindView(R.id.tv_mine)
    TextView rbMine;
    @BindView(R.id.ll_bottom)
    ConstraintLayout llBottom;
    @BindView(R.id.fb_btn_video)
    UnfoldButton fbBtnVideo;
    /**
     * Main pager. Its current item decides which bottom tab is selected, which status-bar font is
     * used and how the bottom margin is set.
     */
    @BindView(2131367523)
    public XViewPage vpPage;
    @BindView(R.id.img_bottom)
    ImageView imgBottom;
    private LinearLayout llMinePhoto;
    /**
     * Notice list from getHomeTip. initDialog walks it with index and size.
     */
    private List<NewlywedsNoticesResponse> oData;

    public SobotUnReadMsgReceiver unReadMsgReceiver;
    private SobotNotificationClickReceiver nClickReceiver;

    private MainPagerFragment mMainPagerFragment;
    private UserInformationCenterFragment mainMineFragment;

    private ViewPageAdapter mVpAdapter;
    private Drawable drawable1;
    /**
     * Report reasons for the film target, taken from the cached reportlistfilm JSON or fetched by
     * reportList. A PopReportViewEvent shows the report dialog only when this list is non-empty.
     */
    private List<ReportList> reportLists;
    /**
     * Kept so onDestroy can stop the gift service, which checkGiftVersion starts only when some
     * stored gift still needs work.
     */
    private Intent giftService;

    //举报
    private ReportViewDialog reportViewDialog;

    LinearLayout llAgent;
    LinearLayout llCreateAgent;
    /**
     * Update dialog. It is built once and reused, and its close callback destroys it and clears
     * the field so the next check builds a new one.
     */
    UpdateDialog mDialog;

    private FirstSmallWindowDialog firstSmallWindowDialog;
    /**
     * Request code for the overlay-permission screen opened by requestAlertWindowPermission. In
     * onActivityResult a grant starts the floating-window service and a denial stops it.
     */
    private static final int REQUEST_OVERLAY_CODE = 1;
    /**
     * Request code for the overlay screen opened from the first small-window dialog. Only a denial
     * is acted on when the result comes back.
     */
    private static final int REQUEST_OVERLAY_CODE_TEMPORARILY = 2;
    private AnchorApplicationViewModel anchorViewModel;
    private EnterRoomBean enterRoom;

    private BeautyViewModel beautyViewModel;
    private String jump;

    /**
     * App-level youth flag. Youth restrictions apply only when it and the remote YouthModeSwitch
     * are both true, so most checks test the pair. It is reread in onResume and changed by the
     * YOUTH_MODEL event.
     */
    private boolean isYouthModel = false;

    /**
     * Set together with mVideoPath by videoDownComplete. onDestroy deletes the file only when this
     * flag is false and a path is known.
     */
    private boolean mVideoDownComplete = false;
    private String mVideoPath;
    private FirstOpenWindowDialog firstOpenWindowDialog = null;

    @Override
    protected void initBase() {
        // Pans the window instead of resizing it when the soft keyboard opens, so the bottom bar
        // keeps its place.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Clears isJoinLiveRoom at start so onJudge in the first onResume does not act on a value
        // stored by an earlier run.
        SPUtils.getInstance().put("isJoinLiveRoom", false);

        //省份列表为空时开启线程获取定位
        final List<?> provinceList = (List<?>) LocationManager.Companion.get().getGetProvinceList().invoke();
        if (provinceList.size() == 0) {
            new Thread() {
                @Override
                public void run() {
                    LocationManager.Companion.get().getLocation(getApplication(), false, null);
                }
            }.start();
        }
    }

    /**
     * Copy of the Homeview_VideoMode property. updateBottomTab reads the property again before
     * using this value.
     */
    String isStaggered_Mode;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        isStaggered_Mode = MyApplication.getInstance().getProperty("Homeview_VideoMode");
        // An empty property means no mode has been stored yet. FullScreen_Mode is used and saved,
        // so later reads agree. onDestroy writes FullScreen_Mode back, so each launch starts in
        // that mode.
        if (isStaggered_Mode.equals("")) {
            isStaggered_Mode = "FullScreen_Mode";
            MyApplication.getInstance().setProperty("Homeview_VideoMode", isStaggered_Mode);

        }
        // Transparent status bar at 0.3 alpha with dark font as the starting look. Tab changes
        // adjust the font colour later.
        mImmersionBar
                .statusBarColor(R.color.transparent, 0.3f)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Lets fragments switch the main page. The pager's page listener then updates the tabs and
     * icons.
     */
    public void setTab(int i) {
        vpPage.setCurrentItem(i);
    }

    @Override
    protected void initView() {
        super.initView();
        // Subscribes to ObserverManager callbacks (observerUpData). It is removed in onDestroy, so
        // the singleton holds no reference after this activity is gone.
        ObserverManager.getInstance().add(this);
        this.isYouthModel = MyApplication.getInstance().isYouthModel();
        // Offers youth mode when it is off locally but the remote switch is on. initTab checks the
        // same condition to open on page 1.
        if (!isYouthModel && AppInitDataUtil.Companion.getInstant().getYouthModeSwitch()) {
            YouthModeDialog.INSTANCE.context(this).show();
        }

        //启动粘贴板监听服务
        Intent clipBoardService = new Intent(this, ClipBoardService.class);
        startService(clipBoardService);
        setSwipeBackEnable(false);

        // beautyViewModel must exist before the floating button's clicks can call start(). initTab
        // must run before anything that reaches mMainPagerFragment or mainMineFragment.
        initViewModel();

        initTab();

        // Tags crash reports as "<userId>_<userName>", for example "42_alice".
        CrashReport.setUserId(getUserID() + "_" + MyApplication.getInstance().getUserName());
        UmengPushUtil.getInstance().addAlias();

        //初始化新婚数据
        initNewlywedsData();

        // After five seconds, checks for an app update and reconnects the customer-service
        // channel. The receivers are registered in that delayed call, which is why onDestroy
        // guards their unregistration.
        new Handler().postDelayed(() -> {
            //检查更新版本
            checkAndUpdate();
            initSobotChannel();
        }, 5000);

        LogUtils.eTag("liteav sdk version is : " + TXLiveBase.getSDKVersionStr());

        //初始化主播认证状态
        anchorViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(AnchorApplicationViewModel.class);
        anchorViewModel.getAllLiveData().observe(this, new Observer<AnchorApplicationBean>() {
            @Override
            public void onChanged(AnchorApplicationBean anchorApplicationBean) {
                AnchorApplicationStatsManager.INSTANCE.statsCheck(anchorApplicationBean.getType(), MainActivity.this);
            }
        });

        //口号找人
        initSlogan();

        // slideMenuLayout must be assigned before setSlideMenuData, because that method registers
        // this activity as its slide listener.
        slideMenuLayout = findViewById(R.id.mainSlideMenu);
        slideMenuLayout.setSlideMode(1002);
        slideMenuLayout.setAllowTogging(true);
        slideMenuLayout.setEnableScrollView(true);
        setSlideMenuData();

        //悬浮按钮
        floatingButton();

        openWeChat();

        logicInit();

        // Only builds whose UMENG_CHANNEL meta-data equals this value get a long-press on the home
        // tab that opens MyHostDialog. Returning false leaves the long click unconsumed.
        if (TextUtils.equals("aguaniu_test", MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL"))) {
            rbHome.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    new MyHostDialog().show(getSupportFragmentManager(), "myHost");
                    return false;
                }
            });
        }
    }

    /**
     * Registers the mall's customer-service handler. kefu_type "4" opens a peer-to-peer chat with
     * the service uid, "2" opens the custom link in the web jump helper, and any other type does
     * nothing.
     */
    private void logicInit() {
        ShopMallLogic.getInstance().setCallback(new ShopMallLogic.LogicHandlerCallback() {
            @Override
            public void shopService(CustomerInforBean customerInforBean) {
                String kefu_type = customerInforBean.getKefu_type();
                if ("4".equals(kefu_type)) {
                    SessionHelper.startP2PSession(MainActivity.this, customerInforBean.getService_uid());
                } else if ("2".equals(kefu_type)) {
                    //自定义客服链接
                    JsToJumpUtil.getInstance().JsTo(customerInforBean.getDiy_link(), MainActivity.this, "", true);
                }

            }
        });
    }

    /**
     * Adds three elements to the expanding button, in an order set by the dynamic switch. With the
     * switch on they are: post dynamic (login required), record video, start live. With it off
     * they are: record video, an element with an empty handler, start live. openClick records
     * which one was tapped so the beauty observer can route its result.
     */
    private void floatingButton() {
        if (AppInitDataUtil.Companion.getInstant().getDynamicSwitch()) {
            fbBtnVideo.addElement(R.drawable.tab_icon_dynamic, R.color.transparent, v -> {
                if (TextUtils.isEmpty(MyApplication.getInstance().getLoginUserId())) {
                    gotoActivity(LoginActivity.class);
                    return;
                }
                // Value 3 never reaches the beauty observer, because this path opens
                // PostNewActivity directly.
                openClick = 3;
                Bundle bun = new Bundle();
                // Passes the dynamic tab's current page so the post screen can report it back. The
                // inner fragment may not exist yet, and then no index is sent.
                if (null != mMainPagerFragment && null != mMainPagerFragment.dynamicFragment) {
                    bun.putInt("index", mMainPagerFragment.dynamicFragment.viewPageIndex());
                }
                // Request code 1200. onActivityResult acts only when the result code is also 1200,
                // and then posts a dynamic-list refresh event.
                startActivity(PostNewActivity.class, bun, 1200);
            });
            fbBtnVideo.addElement(R.drawable.tab_icon_video, R.color.transparent, v -> {
                openClick = 2;
                slideMenuLayout.setEnableScrollView(true);
                if (!TextUtils.isEmpty(MyApplication.getInstance().getLoginUserId())) {
                    //信用分足够才能录制视频
                    getCreditScore();
                } else {
                    gotoActivity(LoginActivity.class);
                }
            });
            fbBtnVideo.addElement(R.drawable.tab_icon_back_add, R.color.transparent, v -> {
                openClick = 1;
                // start() makes mLiveData emit, and with openClick 1 the observer opens
                // ReadyStartLiveActivity.
                beautyViewModel.start();
            });
        } else {
            fbBtnVideo.addElement(R.drawable.tab_icon_video, R.color.transparent, v -> {
                openClick = 2;
                slideMenuLayout.setEnableScrollView(true);
                if (!TextUtils.isEmpty(MyApplication.getInstance().getLoginUserId())) {
                    //信用分足够才能录制视频
                    getCreditScore();
                } else {
                    gotoActivity(LoginActivity.class);
                }
            });
            fbBtnVideo.addElement(R.mipmap.tab_icon_video_open, R.color.transparent, v -> {
            });
            fbBtnVideo.addElement(R.drawable.tab_icon_back_add, R.color.transparent, v -> {
                openClick = 1;
                beautyViewModel.start();
            });
        }
        fbBtnVideo.setmRotatable(true);
        fbBtnVideo.setmScale(1f);
        // While youth mode is active both locally and remotely, the button is put into its
        // checked-click state. The YOUTH_MODEL event and onResume set it the same way.
        fbBtnVideo.setCheckClick(isYouthModel && AppInitDataUtil.Companion.getInstant().getYouthModeSwitch());
        // Expanded length of 162 dp, converted to pixels for the current screen density.
        fbBtnVideo.setLength(SizeUtils.dp2px(162));
    }

    /**
     * The score string is compared with "60" by CalculationUtil.compareTo. A negative result, for
     * example "59", shows the server message. Otherwise the saved topic is cleared and the camera
     * and microphone permission check runs: recordVideo, then getBeautyStats, then the beauty
     * observer with openClick 2, then onToast. Network errors show the server message.
     */
    private void getCreditScore() {
        //获取当前信用分
        AppApiService.getInstance().getCreditScore(new NetObserver<BaseResponse<CreditNumBean>>(MainActivity.this, false) {
            @Override
            public void onSuccess(BaseResponse<CreditNumBean> result) {
                if (CalculationUtil.compareTo(result.getData().getScore(), "60") < 0) {
                    ToastUtils.showShort(result.getMsg());
                } else {
                    //清空话题后录制视频
                    AppConfig.getAppConfig().set(MainActivity.this, "the_same_topic", "");
                    MainActivityPermissionsDispatcher.recordVideoWithPermissionCheck(MainActivity.this);
                }

            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }

    /**
     * Registers a global callback that opens the withdraw-account binding screen with pay_type
     * wechat and isShopAccount true, using request code 1001.
     */
    private void openWeChat() {
        AppConfig.getAppConfig().setOnOpenWeChatResult(() -> {
            Bundle pay_type = new Bundle();
            pay_type.putString("pay_type", "wechat");
            pay_type.putBoolean("isShopAccount", true);
            gotoActivity(BindWithdrawAccountActivity.class, 1001, pay_type);
        });
    }

    /**
     * Which floating-button action started the flow: 0 none yet, 1 start live, 2 record video, 3
     * post dynamic. The beauty observer sends 1 to the live screen and any other value to onToast.
     */
    private int openClick = 0;

    private void initViewModel() {
        beautyViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(BeautyViewModel.class);
        // Receives the beauty settings string from start(). openClick 1 needs a login before
        // ReadyStartLiveActivity opens with beauty_stats; without a login it sends the user to
        // login instead.
        beautyViewModel.mLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String beautyStats) {
                TXLog.e("美颜配置参数===", beautyStats);
                if (openClick == 1) {
                    if (!TextUtils.isEmpty(MyApplication.getInstance().getLoginUserId())) {
                        Bundle angogoData = new Bundle();
                        angogoData.putString("beauty_stats", beautyStats);
                        startActivity(ReadyStartLiveActivity.class, angogoData);
                    } else {
                        gotoActivity(LoginActivity.class);
                    }
                } else {
                    onToast(beautyStats);
                }
            }
        });
    }

    /**
     * Opens the short-video screen with the beauty settings. It first resets the video push
     * directory to 0, logging any failure and continuing. A running floating-window service is
     * stopped so its playback does not overlap recording.
     */
    private void onToast(String beautyStats) {
        PrefsHelper prefsHelper = new PrefsHelper(this);
        try {
            prefsHelper.setVideoPushDir(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        gotoActivity(com.lorranor.live.thr.activity.TakeShortVideoNewActivity.class, "beauty_stats", beautyStats);
        if (ServiceListUtils.isServiceWork(this, "com.bingxin.live.service.FloatWindowService")) {
            stopService(new Intent(getApplicationContext(), FloatWindowService.class));
        }
    }

    /**
     * Looks up the slide-menu rows and binds their clicks. Most rows close the menu first and then
     * navigate. It also fills the family texts and the shop and real-name states.
     */
    private void setSlideMenuData() {
        LinearLayout mineCard = findViewById(R.id.ll_mineCard);
        LinearLayout mineCollect = findViewById(R.id.ll_mineCollect);
        llMinePhoto = findViewById(R.id.ll_minePhoto);
        LinearLayout mineVip = findViewById(R.id.ll_mineVip);
        LinearLayout mineCar = findViewById(R.id.ll_mineCar);
        LinearLayout mineWallet = findViewById(R.id.ll_mineWallet);
        LinearLayout rank = findViewById(R.id.ll_goldRank);
        consLive = findViewById(R.id.cons_live);
        iv_state = findViewById(R.id.iv_state);
        llChildLive = findViewById(R.id.ll_childLive);

        LinearLayout liveTask = findViewById(R.id.ll_liveTask);
        LinearLayout mineManager = findViewById(R.id.ll_mineManager);
        LinearLayout mineGuard = findViewById(R.id.ll_mineGuard);
        LinearLayout grade = findViewById(R.id.ll_mineGrade);
        LinearLayout realName = findViewById(R.id.ll_mineRealName);
        LinearLayout creation = findViewById(R.id.ll_mineCreation);
        LinearLayout setting = findViewById(R.id.ll_mineSetting);
        //足迹
        LinearLayout footPrintBtn = findViewById(R.id.ll_footprint);
        //家族
        llAgent = findViewById(R.id.ll_family);
        //创建家族
        llCreateAgent = findViewById(R.id.ll_family_residence);
        textRealNameState = findViewById(R.id.text_realNameState);
        TextView family = findViewById(R.id.text_family_unit);
        TextView familyRes = findViewById(R.id.text_family_residence_unit);
        textAnchorText = findViewById(R.id.tv_anchor_text);
        textOpenShop = findViewById(R.id.text_shop_text);
        // An empty default means the family texts show their format with an empty name.
        String agentName = MyApplication.getInstance().getProperty("agent_name", "");
        family.setText(getString(R.string.home_right_jiazu_centre, agentName));
        familyRes.setText(getString(R.string.home_right_jiazu_address, agentName));

        // The open-store row is shown only when the remote goods-window switch is on.
        findViewById(R.id.ll_open_store).setVisibility(AppInitDataUtil.Companion.getInstant().getGoodsWindowSwitch() ? View.VISIBLE : View.GONE);

        footPrintBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(MyFootprintActivity.class);
            }
        });

        findViewById(R.id.ll_open_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoActivity(GoodsShopWindowActivity.class);
            }
        });

        realNameStateUpdate();
        slideMenuLayout.addOnSlideChangedListener(this);
        // A user who is not an anchor triggers an anchor-status request, and the observer set up
        // in initView handles the result. An anchor toggles the child list and flips the arrow
        // between its down and up icons.
        consLive.setOnClickListener(v -> {
            if (!MyApplication.getInstance().isAnchor()) {
                anchorViewModel.getAnchorStats();
                return;
            }
            if (llChildLive.isShown()) {
                llChildLive.setVisibility(View.GONE);
                iv_state.setImageResource(R.mipmap.icon_mine_down);
            } else {
                llChildLive.setVisibility(View.VISIBLE);
                iv_state.setImageResource(R.mipmap.icon_mine_up);
            }
        });

        //推广邀请
        mineCard.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(PromoteInviteActivity.class);
        });
        //收藏
        mineCollect.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(MyCollectActivity.class);
        });

        //我发布的
        findViewById(R.id.llMyPublish).setOnClickListener(v -> {
            closeSlide();
            gotoActivity(com.lorranor.live.thr.activity.GrassUpLoadVideoActivity.class);
        });

        //我的相册
        llMinePhoto.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(MyPhotoActivity.class);
        });
        //vip
        mineVip.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(VipCenterActivity.class);
        });
        //荣耀座驾
        mineCar.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(HonorableCarActivity.class);
        });
        //我的钱包
        mineWallet.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(MyNewWalletActivity.class);
        });
        //贝豆榜
        rank.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(BeanRankActivity.class);
        });
        //直播任务
        liveTask.setOnClickListener(v -> {
            closeSlide();
            // Joins user_id with "&" when the configured task link already has a query and with
            // "?" otherwise. For example, "task?a=1" becomes "task?a=1&user_id=42" and "task"
            // becomes "task?user_id=42".
            if (AppInitDataUtil.Companion.getInstant().getTaskSetting().contains("?")) {
                JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.Companion.getInstant().getTaskSetting() + "&user_id=" + getUserID(), this, "", false);
            } else {
                JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.Companion.getInstant().getTaskSetting() + "?user_id=" + getUserID(), this, "", false);
            }
        });
        //家族中心
        llAgent.setOnClickListener(v -> {
            closeSlide();
            // Always appends "?token=" plus the access token. Unlike the task link, the configured
            // value is not checked for an existing query.
            JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.Companion.getInstant().getAgent() + "?token=" + getAccessToken(), MainActivity.this, "", false);
        });
        //创建家族
        llCreateAgent.setOnClickListener(v -> {
            closeSlide();
            JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.Companion.getInstant().getCreateAgent() + "?token=" + getAccessToken(), MainActivity.this, "", false);
        });
        //房管
        mineManager.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(ManageListActivity.class);
        });
        //我的守护
        mineGuard.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(MyGuardActivity.class);
        });
        //铭牌等级
        grade.setOnClickListener(v -> {
            closeSlide();
            JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.Companion.getInstant().getMyGrade() + "?uid=" + MyApplication.getInstance().getLoginUserId(), MainActivity.this, "", false);
        });
        //实名认证
        realName.setOnClickListener(v -> {
            // Status "3", "0" or empty opens the authentication screen. "2" shows an in-review
            // toast and leaves the menu open. "1" and any other value do nothing.
            if (verified.equals("3") || TextUtils.isEmpty(verified) || verified.equals("0")) {
                closeSlide();
                gotoActivity(AuthActivity.class);
            } else if (verified.equals("2")) {
                com.lorranor.live.widget.toast.T.showAnimErrorToast(MainActivity.this, "实名认证审核中...");
            }
        });
        //创意工作台
        creation.setOnClickListener(v -> {
            closeSlide();
            JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.Companion.getInstant().getCreative(), MainActivity.this, "", false);
        });
        //设置
        setting.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(MySetActivity.class);
        });

        // A non-zero shop id switches the row to the manage-shop text. liveAnchorStats repeats
        // this each time the menu fully opens.
        if (MyApplication.getInstance().getShopId() != 0) {
            textOpenShop.setText(R.string.home_right_manager_shop);
        } else {
            textOpenShop.setText(R.string.home_right_open_shop);
        }
    }

    /**
     * Maps the verified property to the label. "1", "2" and "3" each set their own text and
     * colour, "3" also adds an error icon at the end, and any other value clears the text.
     */
    private void realNameStateUpdate() {
        verified = MyApplication.getInstance().getProperty("verified");
        if (verified.equals("1")) {
            textRealNameState.setText(R.string.home_real_name_authed);
            textRealNameState.setTextColor(getResources().getColor(R.color.gray_8C8C8C));
        } else if (verified.equals("2")) {
            textRealNameState.setText(R.string.home_real_name_shenhzhong);
            textRealNameState.setTextColor(getResources().getColor(R.color.textColor7));
        } else if (verified.equals("3")) {
            textRealNameState.setText(R.string.home_real_name_failed);
            textRealNameState.setTextColor(getResources().getColor(R.color.textColor6));
            Drawable warring = getResources().getDrawable(R.mipmap.icon_verified_error);
            textRealNameState.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, warring, null);
        } else {
            textRealNameState.setText("");
        }
    }

    private void closeSlide() {
        slideMenuLayout.closeRightSlide();
    }


    /**
     * 初始化rToken
     */
    private void initRtoken() {
        if (!TextUtils.isEmpty(MyApplication.getInstance().getLoginUserId())) {
            AppApiService.getInstance().getrToken(null, new NetObserver<BaseResponse<SealRtokenResponse>>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<SealRtokenResponse> r) {
                    SealRtokenResponse rToken = r.getData();
                    connectYunxin(rToken);
                    MyApplication.getInstance().setProperty("rToken", rToken.getToken());

                }

                @Override
                public void onError(int code, String msg) {
                    Log.e("getrToken", "---------->" + code + "/" + msg);
                }
            });
        }
    }

    /**
     * 口号
     */
    private void initSlogan() {
        // A non-empty slogan property is sent as codestr. When the response carries a user id, the
        // friend dialog opens on the current top activity. Any success clears the property so the
        // slogan is not looked up again, but an error keeps it for the next launch.
        String slogan = MyApplication.getInstance().getProperty("slogan");
        if (!TextUtils.isEmpty(slogan)) {
            Map<String, Object> map = new HashMap<>();
            map.put("codestr", slogan);
            AppApiService.getInstance().friendcodeto(map, new NetObserver<BaseResponse<QrCodeSloganResponse>>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<QrCodeSloganResponse> r) {
                    QrCodeSloganResponse sloganResponse = r.getData();
                    if (!TextUtils.isEmpty(sloganResponse.getUser_id())) {
                        SloganFindFriendDialog dialog = new SloganFindFriendDialog(Utils.getTopActivityOrApp());
                        dialog.show();
                        dialog.setAvatar(sloganResponse.getAvatar());
                        dialog.setNickName(sloganResponse.getNickname());
                        dialog.setFollow(sloganResponse.getIs_follow());
                        dialog.setUserId(sloganResponse.getUser_id());
                    }
                    MyApplication.getInstance().setProperty("slogan", "");
                }

                @Override
                public void onError(int code, String msg) {
                }
            });
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Asks for storage permissions through the generated dispatcher. readWritePermission has
        // no body, and only a denial has a visible effect.
        MainActivityPermissionsDispatcher.readWritePermissionWithPermissionCheck(this);
        // The gift list sync waits four seconds after data setup.
        new Handler().postDelayed(() -> checkGiftVersion(), 4000);

        // The report reasons are fetched only when nothing is cached, so a cached list is kept
        // until the property is cleared.
        if (TextUtils.isEmpty(MyApplication.getInstance().getProperty("reportlistfilm"))) {
            reportList();
        } else {
            reportLists = GsonUtils.getInsatance().jsonToList(MyApplication.getInstance().getProperty("reportlistfilm"), ReportList.class);
        }
        initUmengNotification();
        //播放器丢帧设置
        VideoOptionModel videoOptionModel = new VideoOptionModel(4, "framedrop", 50);
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(videoOptionModel);
        GSYVideoManager.instance().setOptionModelList(list);
    }

    /**
     * 友盟推送-下次跳转
     */
    private void initUmengNotification() {
        String body = AppConfig.getAppConfig().getProperty(MainActivity.this, "body");
        if (TextUtils.isEmpty(body)) {
            return;
        }
        try {
            UmengPushResponse response = GsonUtils.getInsatance().jsonTobean(body, UmengPushResponse.class);
            if (null != response) {
                String custom = response.getBody().getCustom();
                UmengPushResponse.Custom c = GsonUtils.getInsatance().jsonTobean(custom, UmengPushResponse.Custom.class);
                if (null != c) {
                    String url = c.getUrl();
                    JsToJumpUtil.getInstance().JsTo(url, MainActivity.this, "", false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    /**
     * 检查更新版本
     */
    private void checkedVersion() {
        // A version code the user chose to skip. An empty property counts as 0.
        String noUpVersionCode = MyApplication.getInstance().getProperty("noUpVersionCode");
        int noUpVersion = TextUtils.isEmpty(noUpVersionCode) ? 0 : Integer.valueOf(noUpVersionCode);
        HashMap<String, Object> map = new HashMap<>();
        AppApiService.getInstance().getLastPackage2(map, new NetObserver<AppUpdateBean>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(AppUpdateBean appUpdateBean) {
                AppUpdateBean.AppUpdate data = appUpdateBean.getData();
                if (null == data) {
                    checkAppIsUpdate(false);
                    return;
                }
                // The dialog opens only when the server code is above both the skipped code and
                // 1028. For example, with nothing skipped, 1029 shows it. With 1030 skipped, 1030
                // does not. 1020 never does.
                int code = Integer.valueOf(data.getCode());
                //更新弹窗
                if (noUpVersion < code) {
                    if (1028 < code) {
                        if (null == mDialog)
                            mDialog = new UpdateDialog(MainActivity.this, data, () -> {
                                mDialog.destroy();
                                mDialog = null;
                            });
                        mDialog.show();
                        // Pauses the home video while the update dialog is up and marks the mine
                        // page's update indicator. Every other path clears that indicator.
                        mMainPagerFragment.homeVideoFragment.onFragmentPause();
                        checkAppIsUpdate(true);
                        return;
                    }
                }
                checkAppIsUpdate(false);
            }

            @Override
            public void onError(int code, String msg) {
                checkAppIsUpdate(false);
            }
        });
    }

    /**
     * Forwards the update flag to the mine page only after initTab has created it.
     */
    private void checkAppIsUpdate(boolean isUpdate) {
        if (null != mainMineFragment) {
            mainMineFragment.updateAppUpdate(isUpdate);
        }
    }

    /**
     * Syncs the local gift table with the server in three passes. It adds unknown ids, deletes
     * local ids the server no longer lists, then starts GiftService if any record's status differs
     * from 2. For example, server {1,2} against local {2,3} adds 1 and deletes 3. Id "97" is left
     * out of newList, so a stored record with that id is deleted in the second pass.
     */
    private void checkGiftVersion() {
        AppApiService.getInstance().getGiftResources(null, new NetObserver<GiftResourcesBean>(MainActivity.this, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(GiftResourcesBean giftResources) {
                List<GiftResources> newList = new ArrayList<>();
                for (GiftResourcesBean.DataBean data : giftResources.getData()) {
                    L.d("giftUrl", "礼物路径==" + data.getFile());
                    if (!data.getId().equals("97")) {
                        // New records start with status 0, so adding any gift is enough to start
                        // the service in the third pass.
                        GiftResources resources = new GiftResources(null, data.getId(), data.getFile(), data.getSize(), 0);
                        newList.add(resources);
                        String id = data.getId();
                        if (GiftResourcesManager.getInstance().unique(MainActivity.this, id) == null) {
                            GiftResourcesManager.getInstance().addGiftResources(MainActivity.this, resources);
                        }
                    }

                }

                // Reads the table again after the inserts, so gifts added above are compared
                // against the server list too and kept.
                List<GiftResources> oldList = GiftResourcesManager.getInstance().queryGiftResourcesAll(MainActivity.this);
                for (GiftResources resources : oldList) {
                    String id = resources.getGift_id();
                    boolean isa = false;
                    for (GiftResources resources1 : newList) {
                        if (resources1.getGift_id().equals(id)) {
                            isa = true;
                        }
                    }

                    if (!isa) {
                        GiftResourcesManager.getInstance().deleteGiftResources(MainActivity.this, resources);
                    }
                }

                //启动礼物服务
                boolean isStar = false;
                List<GiftResources> resourcesList = GiftResourcesManager.getInstance().queryGiftResourcesAll(MainActivity.this);
                for (GiftResources resources : resourcesList) {
                    if (resources.getStatus() != 2) {
                        isStar = true;
                    }
                }
                // When every stored gift has status 2, or the table is empty, the service is not
                // started and giftService stays null.
                if (isStar) {
                    giftService = new Intent(mthis, GiftService.class);
                    startService(giftService);
                }

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    //初始化新婚
    private void initNewlywedsData() {
        // Notices are requested eight seconds after startup.
        new Handler().postDelayed(() -> getHomeTip(), 8000);
    }

    private void getHomeTip() {
        Map map = new HashMap();
        // Identifies the device by its id under the key mark. initDialog sends the same key when
        // acknowledging a notice.
        map.put("mark", DeviceUtils.getInsatance().getDeviceId(MainActivity.this));
        AppApiService.getInstance().getNotices(map, new NetObserver<BaseResponse<List<NewlywedsNoticesResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onSuccess(BaseResponse<List<NewlywedsNoticesResponse>> res) {
                oData = res.getData();
                // A null or empty list shows nothing, and size and index keep their old values.
                if (oData != null && oData.size() > 0) {
                    size = oData.size();
                    initDialog();
                }

            }
        });

    }

    /**
     * Shows the notice at index. On confirm it dismisses the dialog, reports that notice id back
     * with the device mark, and opens the next one while any remain. For example, three notices
     * count size down 3→2→1→0 while index goes 0→1→2, and the chain stops after the third.
     * skipPage opens the current notice's url without closing the dialog.
     */
    private void initDialog() {
        NewlywedsDialog newlywedsDialog = new NewlywedsDialog(this, oData.get(index));
        newlywedsDialog.show();
        newlywedsDialog.setCloseClickListener(new NewlywedsDialog.CloseClickListener() {
            @Override
            public void doConfirm() {
                newlywedsDialog.dismiss();
                size--;
                Map map = new HashMap();
                map.put("mark", DeviceUtils.getInsatance().getDeviceId(MainActivity.this));
                map.put("id", oData.get(index).getId());
                AppApiService.getInstance().getNotices(map, new NetObserver<BaseResponse<List<NewlywedsNoticesResponse>>>(mthis, false) {
                    @Override
                    public void disposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<List<NewlywedsNoticesResponse>> res) {

                    }
                });
                if (size > 0) {
                    index++;
                    initDialog();
                }
            }

            @Override
            public void skipPage() {
                JsToJumpUtil.getInstance().JsTo(oData.get(index).getUrl(), mthis, "", false);
            }
        });
    }

    //客服系统重连通道并注册广播
    private void initSobotChannel() {
        // Reconnects the customer-service socket, then starts its session service for the
        // logged-in user id.
        SobotMsgManager.getInstance(mthis).getZhiChiApi().reconnectChannel();
        Intent intent = new Intent(mthis, SobotSessionServer.class);
        intent.putExtra("sobot_current_im_partnerid", MyApplication.getInstance().getLoginUserId());
        startService(intent);
        //注册一个通知栏点击通知
        regReceiver();
    }

    /**
     * 注册监听通知栏广播
     */
    private void regReceiver() {
        // Each receiver is created once and reused. Registering here pairs with the guarded
        // unregisterReceiver calls in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        if (nClickReceiver == null) {
            nClickReceiver = new SobotNotificationClickReceiver();
        }
        intentFilter.addAction("sobot_notification_click");
        registerReceiver(nClickReceiver, intentFilter);

        if (unReadMsgReceiver == null) {
            unReadMsgReceiver = new SobotUnReadMsgReceiver();
        }

        intentFilter.addAction("sobot_unreadCountBrocast");
        registerReceiver(unReadMsgReceiver, intentFilter);

    }


    /**
     * 连接通知
     */
    private void connectYunxin(SealRtokenResponse rToken) {
        // Logs into the IM client with the user id and token from initRtoken.
        NIMClientUtils.login(new LoginInfo(rToken.getUser_id(), rToken.getToken()));
    }


    /**
     * Builds the four pages and the matching tab list. The home page receives isYouthModel as true
     * only when the remote switch is also on. The pager's own scrolling and smooth scrolling are
     * turned off, so only the tab handlers in this class change pages.
     */
    private void initTab() {
        mFgList = new LinkedList<>();
        mMainPagerFragment = new MainPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isYouthModel", isYouthModel && AppInitDataUtil.Companion.getInstant().getYouthModeSwitch());
        mMainPagerFragment.setArguments(bundle);
        mFgList.add(mMainPagerFragment);
        mFgList.add(new MainLiveFragment());
        mFgList.add(new HomeMallFragment());
        mainMineFragment = new UserInformationCenterFragment();
        mFgList.add(mainMineFragment);
        mVpAdapter = new ViewPageAdapter(getSupportFragmentManager(), mFgList);
        vpPage.setScroll(false);
        vpPage.setSmoothScroll(false);
        vpPage.setAdapter(mVpAdapter);
        // A limit of 4 with four pages keeps every page alive, so the fragment fields stay usable
        // when their page is off screen.
        vpPage.setOffscreenPageLimit(4);
        mRbList = new LinkedList<>();
        mRbList.add(rbHome);
        mRbList.add(rbLive);
        mRbList.add(rbMessage);
        mRbList.add(rbMine);

        vpPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateBottomTab();
                // On the home page, inner page 2 fades the bottom bar image to 0.3 unless the mode
                // is Staggered_Mode, and it removes the pager's bottom margin in either mode.
                // isFullVideo holds whether the mode equals Staggered_Mode and falls back to false
                // when homeVideoFragment is not reachable. Every other page restores full opacity
                // and the 52 dp margin.
                if (position == 0 && mFgList.get(0) instanceof MainPagerFragment) {
                    int currentItem = ((MainPagerFragment) mFgList.get(0)).viewPageIndex();
                    boolean isFullVideo;
                    try {
                        isFullVideo = "Staggered_Mode".equals(((MainPagerFragment) mFgList.get(0)).homeVideoFragment.isStaggered_Mode);
                    } catch (Exception e) {
                        e.printStackTrace();
                        isFullVideo = false;
                    }
                    refreshBottomTabAlpha(currentItem == 2 && !isFullVideo);
                    setVpPageHigh(currentItem == 2);
                } else {
                    refreshBottomTabAlpha(false);
                    setVpPageHigh(false);
                }
                updateHomeBtnColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // On first entry, the youth-dialog case or a missing user id opens page 1 and refreshes
        // the tabs after 1.5 seconds. Otherwise the pager stays on page 0 with the white icons
        // used over video.
        if ((!isYouthModel && AppInitDataUtil.Companion.getInstant().getYouthModeSwitch()) || TextUtils.isEmpty(getUserID())) {
            vpPage.setCurrentItem(1);
            new Handler().postDelayed(() -> updateBottomTab(), 1500);
        } else {
            setVideoPlayDrawable();
        }
    }

    /**
     * White icon and text for all four tabs. setBounds is needed because setCompoundDrawables
     * draws a drawable at its bounds.
     */
    private void setVideoPlayDrawable() {
        Drawable mHome = getResources().getDrawable(R.drawable.tab_icon_sy_white);
        mHome.setBounds(0, 0, mHome.getMinimumWidth(), mHome.getMinimumHeight());
        rbHome.setCompoundDrawables(null, mHome, null, null);
        rbHome.setTextColor(Color.parseColor("#FFFFFF"));

        Drawable mLive = getResources().getDrawable(R.drawable.tab_icon_zb_white);
        mLive.setBounds(0, 0, mLive.getMinimumWidth(), mLive.getMinimumHeight());
        rbLive.setCompoundDrawables(null, mLive, null, null);
        rbLive.setTextColor(Color.parseColor("#FFFFFF"));

        Drawable mShop = getResources().getDrawable(R.drawable.tab_icon_shop_white);
        mShop.setBounds(0, 0, mShop.getMinimumWidth(), mShop.getMinimumHeight());
        rbMessage.setCompoundDrawables(null, mShop, null, null);
        rbMessage.setTextColor(Color.parseColor("#FFFFFF"));

        Drawable mMine = getResources().getDrawable(R.drawable.tab_cion_mine_white);
        mMine.setBounds(0, 0, mMine.getMinimumWidth(), mMine.getMinimumHeight());
        rbMine.setCompoundDrawables(null, mMine, null, null);
        rbMine.setTextColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * White icons are used only on page 0 when the mode is not Staggered_Mode and the inner pager
     * is on item 2. Any other state uses the normal per-page icons from setBottomDrawable.
     */
    public void updateHomeBtnColor(int position) {
        boolean isFullVideo = false;
        try {
            isFullVideo = "Staggered_Mode".equals(((MainPagerFragment) mFgList.get(0)).homeVideoFragment.isStaggered_Mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (position == 0 && !isFullVideo && null != mMainPagerFragment && null != mMainPagerFragment.getViewPage() && mMainPagerFragment.getViewPage().getCurrentItem() == 2) {
            setVideoPlayDrawable();
        } else {
            setBottomDrawable(position);
        }
    }

    /**
     * The selected tab gets its highlighted icon and text_select_color, and the other three get
     * normal ones. An index outside 0..3 leaves the icons unchanged.
     */
    private void setBottomDrawable(int index) {
        switch (index) {
            case 0:
                setBottomDrawableII(rbHome, R.drawable.tab_icon_sy, R.color.text_select_color);
                setBottomDrawableII(rbLive, R.drawable.tab_icon_zb_wxz, R.color.text_normal_color);
                setBottomDrawableII(rbMessage, R.drawable.tab_icon_shop, R.color.text_normal_color);
                setBottomDrawableII(rbMine, R.drawable.tab_icon_default_wd, R.color.text_normal_color);
                break;
            case 1:
                setBottomDrawableII(rbHome, R.drawable.tab_icon_default_sy, R.color.text_normal_color);
                setBottomDrawableII(rbLive, R.drawable.tab_icon_zb_hese, R.color.text_select_color);
                setBottomDrawableII(rbMessage, R.drawable.tab_icon_shop, R.color.text_normal_color);
                setBottomDrawableII(rbMine, R.drawable.tab_icon_default_wd, R.color.text_normal_color);
                break;
            case 2:
                setBottomDrawableII(rbHome, R.drawable.tab_icon_default_sy, R.color.text_normal_color);
                setBottomDrawableII(rbLive, R.drawable.tab_icon_zb_wxz, R.color.text_normal_color);
                setBottomDrawableII(rbMessage, R.drawable.tab_icon_shop_tran, R.color.text_select_color);
                setBottomDrawableII(rbMine, R.drawable.tab_icon_default_wd, R.color.text_normal_color);
                break;
            case 3:
                setBottomDrawableII(rbHome, R.drawable.tab_icon_default_sy, R.color.text_normal_color);
                setBottomDrawableII(rbLive, R.drawable.tab_icon_zb_wxz, R.color.text_normal_color);
                setBottomDrawableII(rbMessage, R.drawable.tab_icon_shop, R.color.text_normal_color);
                setBottomDrawableII(rbMine, R.drawable.tab_icon_wd, R.color.text_select_color);
                break;
        }
    }

    private void setBottomDrawableII(TextView tv, int res, int colorId) {
        Drawable drawable = getResources().getDrawable(res);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, drawable, null, null);
        tv.setTextColor(getResources().getColor(colorId));
    }

    /**
     * Marks the label whose index equals the pager's item as selected, then sets the status-bar
     * font. On page 0 with no login, the inner pager is forced to item 2 and the font is dark only
     * in Staggered_Mode. On page 0 with a login, setHomeStatusBarDarkColor decides. Other pages
     * use dark font except page 3.
     */
    private void updateBottomTab() {
        isStaggered_Mode = MyApplication.getInstance().getProperty("Homeview_VideoMode");
        for (int i = 0; i < mRbList.size(); i++) {
            if (vpPage == null) {
                return;
            }
            mRbList.get(i).setSelected(vpPage.getCurrentItem() == i);
        }
        if (vpPage != null && vpPage.getCurrentItem() == 0) {
            slideMenuLayout.setEnableScrollView(true);
            if (TextUtils.isEmpty(MyApplication.getInstance().getLoginUserId())) {
                if (mFgList.get(0) instanceof MainPagerFragment && ((MainPagerFragment) mFgList.get(0)).getViewPage() != null) {
                    ((MainPagerFragment) mFgList.get(0)).getViewPage().setCurrentItem(2);
                }
                if (isStaggered_Mode.equals("Staggered_Mode")) {
                    mImmersionBar.statusBarDarkFont(true).init();
                } else {
                    mImmersionBar.statusBarDarkFont(false).init();
                }
            } else {
                setHomeStatusBarDarkColor();
            }
        } else {
            if (vpPage == null) {
                return;
            }
            mImmersionBar.statusBarDarkFont(vpPage.getCurrentItem() != 3).init();
        }
    }

    /**
     * With the inner pager on item 0, the font is dark only when the video fragment reports
     * Staggered_Mode. A missing fragment counts as not staggered. Other inner items use dark font.
     * Before the inner pager exists it does nothing.
     */
    private void setHomeStatusBarDarkColor() {
        if (mFgList.get(0) instanceof MainPagerFragment) {
            MainPagerFragment mainPagerFragment = (MainPagerFragment) mFgList.get(0);
            if (mainPagerFragment.getViewPage() == null) {
                return;
            }
            if (mainPagerFragment.getViewPage().getCurrentItem() == 0) {
                boolean isFullVideo = false;
                if (mainPagerFragment.homeVideoFragment != null) {
                    isFullVideo = "Staggered_Mode".equals(mainPagerFragment.homeVideoFragment.isStaggered_Mode);
                }
                mImmersionBar.statusBarDarkFont(isFullVideo).init();
            } else {
                mImmersionBar.statusBarDarkFont(true).init();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the generated dispatcher so the annotated methods below run on
        // grant, denial or never-ask-again.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 录制视频需要相机和麦克风权限
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    public void recordVideo() {
        // Runs only after camera and microphone are granted. With openClick 2 the beauty observer
        // then opens the recorder.
        getBeautyStats();
    }

    /**
     * 读写存储卡权限
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    public void readWritePermission() {
    }

    private void getBeautyStats() {
        beautyViewModel.start();
    }

    /**
     * The user has blocked camera or microphone prompts for good, so a dialog about the missing
     * permissions is shown instead of a new request.
     */
    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    public void showNotAskForStartLive() {
        AppManager.getInstance().showMissingPermissionDialog(this, true);
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    public void showDeniedByCamera() {
        MyToast.INSTANCE.show(this, "该功能需要访问相关权限，不开启将无法正常工作！");
    }


    @Override
    protected void onDestroy() {
        // Removes a partly downloaded video that was never marked complete.
        if (!mVideoDownComplete && !TextUtils.isEmpty(mVideoPath)) {
            FileUtils.deleteFile(mVideoPath);
        }
        // Resets the home mode so the next launch starts in FullScreen_Mode, matching the default
        // in initImmersionBar.
        MyApplication.getInstance().setProperty("Homeview_VideoMode", "FullScreen_Mode");
        Intent clipBoardService = new Intent(this, ClipBoardService.class);
        stopService(clipBoardService);

        // The receivers are registered only in the five-second delayed call. If the screen closes
        // before that, unregisterReceiver throws, so the exception is caught and logged.
        try {
            if (nClickReceiver != null) {
                unregisterReceiver(nClickReceiver);
            }
            if (unReadMsgReceiver != null) {
                unregisterReceiver(unReadMsgReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        if (giftService != null) {
            stopService(giftService);
        }
        if (mDialog != null) {
            mDialog.destroy();
        }
        // Unsubscribes from ObserverManager, matching the add call in initView.
        ObserverManager.getInstance().remove(this);
    }


    @Override
    public void onBackPressed() {
        // A window-fullscreen video takes the back press first and closes.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        // Exit needs two presses within two seconds. For example, a press at 10000 ms shows the
        // toast. A press at 11500 ms is 1500 ms later, so the app exits. A press at 12500 ms is
        // 2500 ms later, so the toast shows again and the time resets.
        if (System.currentTimeMillis() - mPreTime > 2 * 1000) {
            MyToast.INSTANCE.show(this, getString(R.string.toast_exite_app));
            mPreTime = System.currentTimeMillis();
        } else {
            AppManager.getInstance().appExit();
            super.onBackPressed();
        }

    }

    private void checkAndUpdate() {
        // 检查更新版本
        checkedVersion();
    }


    @Subscribe
    public void onEvent(BaseEvent event) {
        if (null != event) {
            if (event instanceof SkipLiveFrament) {
                vpPage.setCurrentItem(1);
            } else if (event instanceof SkipRecommendFragment) {
                vpPage.setCurrentItem(0);
            } else if (event instanceof MessageEvent) {
                String msgEvent = ((MessageEvent) event).flag;
                if (msgEvent.equals("Homeview_VideoMode")) {
                    bottomUIChange();
                } else if (msgEvent.equals("open")) {
                    slideMenuLayout.toggleRightSlide();
                } else if (msgEvent.equals("CouponCallback")) {
                    vpPage.setCurrentItem(2);
                }
            } else if (event instanceof PopReportViewEvent) {
                if (reportLists != null && reportLists.size() > 0) {
                    // The report popup opens only when the event's from is 3 or 9 and a reason
                    // list has loaded. It is anchored at the bottom bar.
                    if (((PopReportViewEvent) event).from == 3 || ((PopReportViewEvent) event).from == 9) {
                        reportViewDialog = new ReportViewDialog(this, ((PopReportViewEvent) event).videoInfo, reportLists, "film");
                        reportViewDialog.showAtLocation(llBottom, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
            } else if (event instanceof MassageEvent) {
                if (((MassageEvent) event).getMsg().equals("OUT_LOGIN")) {
                    vpPage.setCurrentItem(1);
                } else if (((MassageEvent) event).getMsg().equals("LIVE_END")) {
                    // LIVE_END must carry a Bundle. Its roomId, empty when missing, is passed on
                    // to the live-end dialog.
                    Bundle bundle = (Bundle) ((MassageEvent) event).getData();
                    String rId = bundle.getString("roomId", "");
                    LiveEndUserFragmentDialog liveEndUserFragmentDialog = new LiveEndUserFragmentDialog();
                    Bundle b = new Bundle();
                    b.putString("roomId", rId);
                    liveEndUserFragmentDialog.setArguments(b);
                    liveEndUserFragmentDialog.show(this.getSupportFragmentManager(), "liveEndFragmentDialog", false);
                } else if (((MassageEvent) event).getMsg().equals("YOUTH_MODEL")) {
                    //青少年模式开关监听
                    Boolean isSwitch = (Boolean) ((MassageEvent) event).getData();
                    //这里做刷新首页操作
                    if (mMainPagerFragment != null) {
                        mMainPagerFragment.openOrCloseYouthModel(isSwitch);
                    }
                    // Youth restrictions count as active only when the event's value and the
                    // remote switch are both true. The home page is selected, and the button's
                    // check state follows the same pair.
                    isYouthModel = isSwitch && AppInitDataUtil.Companion.getInstant().getYouthModeSwitch();
                    vpPage.setCurrentItem(0);
                    fbBtnVideo.setCheckClick(!(!isYouthModel || !AppInitDataUtil.Companion.getInstant().getYouthModeSwitch()));
                } else if (((MassageEvent) event).getMsg().equals("SHOW_WINDOW_DIALOG")) {
                    //首次加入直播间提示弹窗
                    if (!SPUtils.getInstance().getBoolean("isDialogOpenWindow", false)) {
                        firstSmallWindowDialog = new FirstSmallWindowDialog(this);
                        firstSmallWindowDialog.show();
                        if (null != firstSmallWindowDialog) {
                            firstSmallWindowDialog.setDialogListener(() -> {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                startActivityForResult(intent, REQUEST_OVERLAY_CODE_TEMPORARILY);
                            });
                        }
                    }
                } else if (((MassageEvent) event).getMsg().equals("GO_TO_DYNAMIC_LIST")) {
                    // The event data is the page index. When that is page 0 and the inner pager
                    // exists, the inner pager moves to item 1.
                    vpPage.setCurrentItem((int) ((MassageEvent) event).getData());
                    if (null != mMainPagerFragment && null != mMainPagerFragment.getViewPage() && vpPage.getCurrentItem() == 0) {
                        mMainPagerFragment.getViewPage().setCurrentItem(1);
                    }
                }
            }
        }
    }

    /**
     * 请求悬浮窗口权限
     */
    private boolean requestAlertWindowPermission() {
        boolean open = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                open = true;
                startActivityForResult(intent, REQUEST_OVERLAY_CODE);
            }
        }
        return open;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (null != vpPage && null != intent) {
            // A task_extra string selects page 0 and moves the inner pager to that number parsed
            // as an integer, for example "2" selects inner item 2. Otherwise isJump picks the
            // page, with -1 meaning no jump. Page 0 also moves the inner pager to item 2. Tab
            // selection is synced only on the isJump path.
            String taskId = intent.getStringExtra("task_extra");
            if (!TextUtils.isEmpty(taskId)) {
                vpPage.setCurrentItem(0);
                mMainPagerFragment.getViewPage().setCurrentItem(Integer.valueOf(taskId));
                return;
            }

            int isJump = intent.getIntExtra("isJump", -1);
            if (isJump == -1) {
                return;
            }
            vpPage.setCurrentItem(isJump);
            if (isJump == 0) {
                if (null != mMainPagerFragment && null != mMainPagerFragment.getViewPage()) {
                    mMainPagerFragment.getViewPage().setCurrentItem(2);
                }
            }
        }

        updateBottomChangeUI(vpPage.getCurrentItem());
    }

    @Subscribe
    public void videoDownComplete(VideoDownLoadEvent event) {
        mVideoDownComplete = true;
        mVideoPath = event.getVideoPath();
    }

    /*
     * 底部tab切换，需要响应的一些ui,动画啥的，可以弄到这个方法里面，或者在这个方法里面调用
     */
    private void bottomUIChange() {
        // Called for the Homeview_VideoMode event so the tab styling matches the new mode.
        updateBottomTab();
    }

    private void getUnReadMessage() {
        // Only for a logged-in user. On success the unread total goes to both pages and is posted
        // as a customNotification event with header unread. On error both pages are set to 0.
        if (!TextUtils.isEmpty(MyApplication.getInstance().getLoginUserId())) {
            //未读消息数
            AppApiService.getInstance().getUnreadTotal(null, new NetObserver<BaseResponse<UnreadTotalBean>>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<UnreadTotalBean> r) {
                    UmengCustomBean.BodyBean.CustomBean customBean = new UmengCustomBean.BodyBean.CustomBean();
                    customBean.setHeader("unread");
                    customBean.setUnread_total(r.getData().getUnread_total());
                    if (mMainPagerFragment != null) {
                        mMainPagerFragment.updateUnReadMsgNumber(r.getData().getUnread_total());
                    }
                    if (mainMineFragment != null) {
                        mainMineFragment.updateUnReadMsgNumber(r.getData().getUnread_total());
                    }
                    EventBus.getDefault().post(new MessageEvent("customNotification", customBean));
                }

                @Override
                public void onError(int code, String msg) {
                    if (mMainPagerFragment != null) {
                        mMainPagerFragment.updateUnReadMsgNumber(0);
                    }
                    if (mainMineFragment != null) {
                        mainMineFragment.updateUnReadMsgNumber(0);
                    }
                }
            });
        }
    }

    /**
     * Fetches the film report reasons, keeps them in reportLists and caches them as JSON under
     * reportlistfilm so initData can skip the request next time. Errors leave the list unchanged.
     */
    public void reportList() {
        Map<String, Object> map = new HashMap<>();
        map.put("target", "film");
        AppApiService.getInstance().reportList(map, new NetObserver<BaseResponse<List<ReportList>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ReportList>> voiceCreate) {
                reportLists = voiceCreate.getData();
                MyApplication.getInstance().setProperty("reportlistfilm", GsonUtils.getInsatance().beanToJson(voiceCreate.getData()));
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }


    @Override
    public void onSlideChanged(SlideMenuLayout slideMenuLayout, boolean isOpen, boolean isFully) {
        // Each time the menu is fully open, the real-name, anchor and shop rows are refreshed, the
        // live sub-list is collapsed, and the family rows follow the remote guild switch.
        if (isFully) {
            realNameStateUpdate();
            liveAnchorStats();
            llChildLive.setVisibility(View.GONE);
            llAgent.setVisibility(AppInitDataUtil.Companion.getInstant().getGuildSwitch() ? View.VISIBLE : View.GONE);
            llCreateAgent.setVisibility(AppInitDataUtil.Companion.getInstant().getGuildSwitch() ? View.VISIBLE : View.GONE);
        }
        // On page 3 the page's scroll view is turned off while the menu is fully open and turned
        // back on otherwise.
        if (vpPage.getCurrentItem() == 3) {
            slideMenuLayout.setEnableScrollView(!isFully);
        }
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @OnClick({R.id.tv_home, R.id.img_video, R.id.tv_live, R.id.tv_message, R.id.tv_mine})
    public void onViewClicked(View view) {
        // While youth mode is active for a logged-in user, every tab tap only clears the tab
        // selection (-1 matches no index) and changes no page.
        if (isYouthModel && AppInitDataUtil.Companion.getInstant().getYouthModeSwitch() && !TextUtils.isEmpty(getUserID())) {
            updateBottomChangeUI(-1);
            return;
        }
        // Stops music and voice playback before any tab change.
        MediaPlayerUtils.getInstance().stopPlayMusic();
        VoiceUtil.Companion.get().stop();
        switch (view.getId()) {
            case R.id.img_video:
                mImmersionBar.statusBarDarkFont(vpPage.getCurrentItem() == 1 || vpPage.getCurrentItem() == 2).init();
                break;
            case R.id.tv_home:
                slideMenuLayout.setEnableScrollView(true);
                // Calls refresh(false) when arriving from another page and refresh(true) when home
                // is tapped again.
                if (vpPage.getCurrentItem() != 0 && mFgList.get(0) instanceof MainPagerFragment) {
                    ((MainPagerFragment) mFgList.get(0)).refresh(false);
                } else if (mFgList.get(0) instanceof MainPagerFragment) {
                    ((MainPagerFragment) mFgList.get(0)).refresh(true);
                }
                vpPage.setCurrentItem(0);
                break;
            case R.id.tv_live:
                slideMenuLayout.setEnableScrollView(true);
                vpPage.setCurrentItem(1);
                break;
            case R.id.tv_message:
                vpPage.setCurrentItem(2);
                slideMenuLayout.setEnableScrollView(true);
                setVpPageHigh(false);
                break;
            case R.id.tv_mine:
                if (TextUtils.isEmpty(MyApplication.getInstance().getLoginUserId())) {
                    startActivity(LoginActivity.class);
                } else {
                    setVpPageHigh(false);
                    slideMenuLayout.setEnableScrollView(true);
                    // A login with no stored user name is treated as incomplete. It is cleared,
                    // the login screen opens, and the pager returns to home. The unread fetch
                    // still runs after either branch.
                    if (TextUtils.isEmpty(MyApplication.getInstance().getUserName())) {
                        //防止进入我的页面的时候已经登录了，但是没有用户信息先退出一下
                        MyApplication.getInstance().quitLogin();
                        gotoActivity(LoginActivity.class);
                        vpPage.setCurrentItem(0);
                    } else {
                        vpPage.setCurrentItem(3);
                        mImmersionBar.statusBarDarkFont(true).init();
                    }
                    getUnReadMessage();
                }
                break;
        }
    }

    /**
     * Selects only the label at the given index. Any index outside 0..3 clears every label.
     */
    private void updateBottomChangeUI(int currentItem) {
        for (int i = 0; i < mRbList.size(); i++) {
            mRbList.get(i).setSelected(currentItem == i);
        }
    }


    /**
     * Sets the live row's text and arrow, and shows the row only for anchors or when
     * anchor_open_stats is "2". View errors are caught so the real-name refresh at the end still
     * runs.
     */
    public void liveAnchorStats() {
        try {
            if (MyApplication.getInstance().isAnchor()) {
                textAnchorText.setText(R.string.home_right_anchor_about);
                iv_state.setVisibility(View.VISIBLE);
            } else if ("2".equals(MyApplication.getInstance().getProperty("anchor_open_stats"))) {
                textAnchorText.setText(R.string.home_right_anchor_open_live);
                iv_state.setVisibility(View.GONE);
            }

            if (MyApplication.getInstance().isAnchor() || "2".equals(MyApplication.getInstance().getProperty("anchor_open_stats"))) {
                consLive.setVisibility(View.VISIBLE);
            } else {
                consLive.setVisibility(View.GONE);
            }
            if (MyApplication.getInstance().getShopId() != 0) {
                textOpenShop.setText(R.string.home_right_manager_shop);
            } else {
                textOpenShop.setText(R.string.home_right_open_shop);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        realNameStateUpdate();
    }


    /**
     * True dims the bottom bar image to 0.3 alpha, and false restores it to fully opaque.
     */
    public void refreshBottomTabAlpha(boolean isTwenty) {
        if (imgBottom != null) {
            imgBottom.setAlpha(isTwenty ? 0.3F : 1.0F);
        }
    }

    /**
     * True removes the bottom margin so the pager reaches the screen bottom. False leaves 52 dp
     * for the tab bar. The width is also set to the screen width in pixels.
     */
    public void setVpPageHigh(boolean isHigh) {
        if (vpPage != null) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) vpPage.getLayoutParams();
            layoutParams.bottomMargin = DensityUtil.dip2px(this, isHigh ? 0 : 52);
            layoutParams.width = (int) DensityUtils.INSTANCE.getWidthInPx(this);
            vpPage.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The youth flag is reread on every return, because it can change on other screens. When
        // it is active for a logged-in user, the home page is reset and locked in the same way as
        // the YOUTH_MODEL event.
        this.isYouthModel = MyApplication.getInstance().isYouthModel();
        if ((isYouthModel && AppInitDataUtil.Companion.getInstant().getYouthModeSwitch()) && !TextUtils.isEmpty(getUserID())) {
            if (null != mMainPagerFragment) {
                mMainPagerFragment.openOrCloseYouthModel(isYouthModel && AppInitDataUtil.Companion.getInstant().getYouthModeSwitch());
            }
            vpPage.setCurrentItem(0);
            fbBtnVideo.setCheckClick(!(!isYouthModel || !AppInitDataUtil.Companion.getInstant().getYouthModeSwitch()));
        }
        checkTurntableData();
        Log.e(TAG, "onResume");
        BeautyManage.getInstance().onDestroy();//销毁本地资源
        // The unread count and IM login wait nine seconds after each resume.
        new Handler().postDelayed(() -> {
            getUnReadMessage();
            initRtoken();
        }, 9000);
        onJudge();

    }

    /**
     * 检查转盘数据
     */
    private void checkTurntableData() {
        // Runs only when the lottery switch is on. When all three wheel caches are empty or null
        // and a user is logged in, the wheel data is requested after seven seconds. Any cached
        // wheel skips the request.
        boolean isSwitch = (Boolean) AppStatsUtil.INSTANCE.isLotteryStatus().invoke();
        if (isSwitch) {
            boolean newTurnTableFlag = false;
            if (TurntableDetailNew.getInstance().getNewBitmaps() != null && TurntableDetailNew.getInstance().getNewBitmaps().size() > 0) {
                newTurnTableFlag = true;
            }

            boolean highTurnTableFlag = false;
            if (TurntableDetailHigh.getInstance().getNewBitmaps() != null && TurntableDetailHigh.getInstance().getNewBitmaps().size() > 0) {
                highTurnTableFlag = true;
            }

            boolean luckTurnTableFlag = false;
            if (TurntableDetailLuck.getInstance().getNewBitmaps() != null && TurntableDetailLuck.getInstance().getNewBitmaps().size() > 0) {
                luckTurnTableFlag = true;
            }

            if (!newTurnTableFlag && !highTurnTableFlag && !luckTurnTableFlag && !TextUtils.isEmpty(getUserID())) {
                new Handler().postDelayed(() -> MyApplication.getInstance().getTurntableData(), 7000);
            }
        }
    }

    private void onJudge() {
        // Acts once per return from a live room. The isJoinLiveRoom flag is cleared right after it
        // is read, so a later resume does nothing.
        boolean isJoinLiveRoom = SPUtils.getInstance().getBoolean("isJoinLiveRoom", false);
        if (!isJoinLiveRoom) {
            return;
        }

        SPUtils.getInstance().put("isJoinLiveRoom", false);

        boolean isOpen = SPUtils.getInstance().getBoolean("isAuthorityOpenWindow", true);
        boolean isOverlay = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? Settings.canDrawOverlays(this) : true;
        // Stops only when the in-app window setting is off and overlay permission is missing.
        // Below API 23 overlays count as allowed.
        if (!isOpen && !isOverlay) {
            return;
        }

        boolean isFirst = SPUtils.getInstance().getBoolean("isFirstWindow", true);
        // The first time shows the explanation dialog. Later returns start the floating window
        // only while the app is in the background.
        if (isFirst) {
            showFirstOpen();
        } else {
            if (!MyApplication.getInstance().isBackGround) {
                return;
            }
            onOpenFloatWindow();
        }
    }

    public void onOpenFloatWindow() {
        Log.e(TAG, "onOpenFloatWindow");
        // The service starts here only when no permission screen was opened. Otherwise
        // onActivityResult starts it after a grant.
        if (!requestAlertWindowPermission()) {
            Intent intent = new Intent(this, FloatWindowService.class);
            startService(intent);
        }
    }

    /**
     * The dialog's confirm stores isFirstWindow as false, so later onJudge calls take the direct
     * path. The window is started only on API 23 and above.
     */
    private void showFirstOpen() {
        firstOpenWindowDialog = new FirstOpenWindowDialog(this);
        firstOpenWindowDialog.setDialogListener(() -> {
            SPUtils.getInstance().put("isFirstWindow", false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //用户可以选择在开启小窗播放功能
                onOpenFloatWindow();
            }
        });
        firstOpenWindowDialog.show();
    }

    /**
     * 调用此方法直接设置状态栏字体颜色
     *
     * @param isDarkFont 状态栏字体是否为深色
     */
    public void setTitleBarColor(boolean isDarkFont) {
        mImmersionBar.statusBarDarkFont(isDarkFont).init();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    public ImmersionBar getImmersionBar() {
        return mImmersionBar;
    }

    public boolean resumeVideoPlay() {
        // Video resumes only on main page 0 with the inner pager on item 0 in FullScreen_Mode. The
        // home fragment is then refreshed and true is returned. Every other state pauses playback
        // and returns false.
        boolean resumed = false;
        if (vpPage.getCurrentItem() == 0 && mMainPagerFragment != null) {
            if (mMainPagerFragment.getViewPage() != null && mMainPagerFragment.getViewPage().getCurrentItem() == 0) {
                if (MyApplication.getInstance().getProperty("Homeview_VideoMode").equals("FullScreen_Mode")) {
                    GSYVideoManager.onResume(true);
                    if (mFgList.get(0) instanceof MainPagerFragment) {
                        ((MainPagerFragment) mFgList.get(0)).refresh(false);
                    }
                    resumed = true;
                } else {
                    GSYVideoManager.onPause();
                }
            } else {
                GSYVideoManager.onPause();
            }
        } else {
            GSYVideoManager.onPause();
        }
        return resumed;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The post screen answers 1200 with the tab index it used, 0 when missing. A refresh event
        // carrying that index is posted.
        if (requestCode == 1200 && resultCode == 1200) {
            MassageEvent messageEvent = new MassageEvent();
            messageEvent.setData(data.getIntExtra("index", 0));
            messageEvent.setMsg(messageEvent.getREFRESH_DYNAMIC_LIST());
            EventBus.getDefault().post(messageEvent);
        } else if (requestCode == REQUEST_OVERLAY_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On a grant the floating window starts. On a denial the service is stopped and
                // isAuthorityOpenWindow is stored as false, so onJudge skips later when overlay
                // permission is also missing.
                if (Settings.canDrawOverlays(this)) {
                    Intent intent = new Intent(this, FloatWindowService.class);
                    startService(intent);
                } else {
                    Intent intent = new Intent(this, FloatWindowService.class);
                    stopService(intent);
                    SPUtils.getInstance().put("isAuthorityOpenWindow", false);
                    Toast.makeText(this, R.string.toast_huoqu_xuanfu_pown, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == REQUEST_OVERLAY_CODE_TEMPORARILY) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Only a denial changes anything here, the same way as above but without a toast.
                if (!Settings.canDrawOverlays(this)) {
                    Intent intent = new Intent(this, FloatWindowService.class);
                    stopService(intent);
                    SPUtils.getInstance().put("isAuthorityOpenWindow", false);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops music and voice whenever the screen leaves the foreground, as the tab clicks also
        // do.
        MediaPlayerUtils.getInstance().stopPlayMusic();
        VoiceUtil.Companion.get().stop();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When AppManager reports an activity from the given login package on top, home video is
        // paused and the visible home page's tab layout colours are reset.
        if (AppManager.getInstance().isActivityTop("com.bingxin.live.ui.login.activity", this)) {
            GSYVideoManager.onPause();
            if (mMainPagerFragment != null && mMainPagerFragment.isVisible()) {
                mMainPagerFragment.setTabLayoutUIColor(false);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Drops the saved fragment state so a recreated activity builds new pages in initTab
        // instead of the FragmentManager restoring old ones alongside them.
        outState.remove("android:support:fragments");
    }


    @Override
    public void observerUpData(int intAction, String strAction, Object object) {
        if (intAction == 1020) {
            GetMsg.ListBean listBean = (GetMsg.ListBean) object;
        }
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_new_main;
    }

    //屏幕方向由清单固定，忽略代码里的修改
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
    }
}
