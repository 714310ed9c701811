/*
 * Runs the home video feed in two layouts over one shared list: a full-screen pager that plays one
 * video at a time, and a two-column staggered grid. A pinch gesture flips a mode string that is
 * kept both in the application properties and in isStaggered_Mode. alphaShow and alphaHide then
 * animate the pager in or out, and barChange_Mode swaps which refresh layout is visible.
 * getvideolist pages the list by offset, and onSnap moves currentPosition, records watch time into
 * a local table and starts the next video through startPlay. EventBus subscribers keep likes,
 * follows, comment counts, gift rankings and gift animations in step with other screens, and
 * treasure chest, recharge and payment flows start from here.
 */
package com.lorranor.live.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.github.rubensousa.gravitysnaphelper.GravityPagerSnapHelper;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.lorranor.db.VideoWatchDao;
import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.ZBaseFragment;
import com.lorranor.live.dialog.GetPartsDialog;
import com.lorranor.live.entity.VideoWatch;
import com.lorranor.live.entity.response.ChortcutBean;
import com.lorranor.live.entity.response.GoodLikeResponse;
import com.lorranor.live.entity.response.RewardRankResponse;
import com.lorranor.live.entity.response.TreasuerGift;
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.live.entity.response.bean.SendGiftBean;
import com.lorranor.live.event.EventCommentCount;
import com.lorranor.live.event.MassageEvent;
import com.lorranor.live.event.SendGiftEvent;
import com.lorranor.live.event.StartPlayVideoEvent;
import com.lorranor.live.event.UserAttentionAction;
import com.lorranor.live.event.VideoInfoChange;
import com.lorranor.live.event.VideoLongPressEvent;
import com.lorranor.live.event.VideoPlayNumEvent;
import com.lorranor.live.listener.GiftSwitchPlayAnimListener;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.activity.MainGoodsDetailActivity;
import com.lorranor.live.ui.activity.MusicDetailActivity;
import com.lorranor.live.ui.activity.ReWardRankDialogFragment;
import com.lorranor.live.ui.activity.SameLocVideosActivity;
import com.lorranor.live.ui.activity.SearchActivity;
import com.lorranor.live.ui.activity.VideoListScrollActivity;
import com.lorranor.live.ui.adapter.HomeVideoPageAdapter;
import com.lorranor.live.ui.adapter.StaggeredAdapter;
import com.lorranor.live.ui.fragment.dialog.GuaniuGiftDialogFragment;
import com.lorranor.live.ui.fragment.dialog.HechengResultDialog;
import com.lorranor.live.ui.fragment.dialog.CommentDialogFragment;
import com.lorranor.live.ui.fragment.dialog.LiveNiuDanJiDialogFragment;
import com.lorranor.live.ui.fragment.dialog.OpenTreasuerDialogFragment;
import com.lorranor.live.ui.fragment.dialog.ShortcutRechargeDialogFragment;
import com.lorranor.live.ui.fragment.dialog.VodeoLongClickDialogFragment;
import com.lorranor.live.ui.live.activity.LiveProductDetailActivity;
import com.lorranor.live.ui.login.activity.LoginActivity;
import com.lorranor.live.utils.BraetheInterpolator;
import com.lorranor.live.utils.GiftUtil;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.PaymentHelper;
import com.lorranor.live.utils.ScreenUtils;
import com.lorranor.live.utils.VideoWatchUpdate;
import com.lorranor.live.utils.VideoWatchUtil;
import com.lorranor.live.view.LikeAnimationView;
import com.lorranor.live.view.MoreViewDialog;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.live.widget.MySurfaceView;
import com.lorranor.live.widget.treasure.Love;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.LogUtils;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeVideoFragment extends ZBaseFragment implements IEventBus, GravitySnapHelper.SnapListener {
    private static final String TAG = "HomeVideoFragment";
    /**
     * Index into videoInfoList shared by both layouts; full-screen mode sets it in onSnap, and
     * staggered mode sets it to the first visible grid item, so switching modes resumes at the
     * same video.
     */
    public int currentPosition = 0;//当前播放视频的下标
    /**
     * The same list instance is handed to HomeVideoPageAdapter and StaggeredAdapter, so every add,
     * clear or field change here is what both adapters render; only notify calls are needed after
     * changing it.
     */
    public List<VideoInfo> videoInfoList;//视频列表
    /**
     * Holds the delegate adapters for the virtual layout; the staggered adapter is its only entry.
     */
    final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    private MainActivity mActivity;
    /**
     * Mode string, compared by equals: "FullScreen_Mode" means the pager is shown,
     * "Staggered_Mode" means the grid is shown. It is re-read from the application property
     * "Homeview_VideoMode" whenever the pinch gesture changes it.
     */
    public String isStaggered_Mode = "Staggered_Mode";
    StaggeredAdapter staggeredAdapter;
    /**
     * Paging cursor sent to the server: 0 means a fresh refresh that replaces the list, and any
     * other value is the current list size, so the next page is appended.
     */
    private int offset = 0; //视频列表的偏移量;
    /**
     * Chooses the youthModelList endpoint instead of apphome in getvideolist, and is passed on to
     * the page adapter.
     */
    private boolean isYouthModel = false;

    //宝箱礼物
    private List<TreasuerGift> treasuerGifts = new ArrayList<>();
    /**
     * Counts taps on the open-chest overlay during the 3 second window after preOpenReward
     * succeeds; the count is sent as digg_num by gettreasuer and also sizes each love view.
     */
    int treasureClickCount = 0;
    @BindView(R.id.ll_bar)
    LinearLayout llBar;
    @BindView(R.id.iv_sun)
    ImageView ivSun;
    @BindView(R.id.rl_videohomebar)
    RelativeLayout rlVideohomebar;
    @BindView(2131363722)
    ImageView ivIcon;
    @BindView(R.id.empty_iv)
    ImageView empty_iv;
    @BindView(2131363826)
    ImageView ivSearch;
    /**
     * Wraps the full-screen pager; alphaShow and alphaHide animate its scale and alpha, and
     * barChange_Mode toggles its visibility against refreshLayout_staggered.
     */
    @BindView(2131364939)
    SmartRefreshLayout refreshLayout_full;
    @BindView(R.id.swipe_container_staggered)
    SmartRefreshLayout refreshLayout_staggered;
    /**
     * Receives the same layout params as the top bar in initView, so it takes the same status-bar
     * top margin.
     */
    @BindView(R.id.view_placeholder)
    View view_placeholder;
    @BindView(R.id.layout_background)
    RelativeLayout layoutBackGround;

    @BindView(R.id.recyclerView_full)
    RecyclerView recyclerView_full;
    /**
     * Public, so other classes can reach the grid view directly.
     */
    @BindView(R.id.main_view_staggered)
    public RecyclerView recyclerView_staggered;
    MoreViewDialog moreViewDialog;
    private GestureDetector myGestureDetector;

    protected VodeoLongClickDialogFragment vodeoLongClickDialogFragment;

    LinearLayoutManager linearLayoutManager;
    HomeVideoPageAdapter mHomeVideoPageAdapter;
    private VideoWatchDao mVideoWatchDao;
    /**
     * Config value read under the key "body" in initView; onSnap clears it to an empty string on
     * the first page change.
     */
    private String mUmeng;
    /**
     * Passed to refreshAdapter after every successful load; it is set only in initView, where it
     * becomes true.
     */
    private boolean mInitIsPlay;
    private int page = 1;
    /**
     * True while this page is the one being played; the "videocommend" branch of
     * onMessage(VideoInfoChange) does nothing while it is false.
     */
    private boolean isFragmentPlay = false;
    @BindView(R.id.sv_main)
    MySurfaceView mSurfaceView;
    /**
     * Set once views are bound in initView; setUserVisibleHint ignores visibility changes before
     * that, since the views it touches do not exist yet.
     */
    boolean init = false;
    /**
     * Queue of gift events for this page. switchPlayAnimation removes the finished gift's event
     * and then plays the head of the queue, so big gift animations follow one another.
     */
    private List<SendGiftEvent> events = new ArrayList<>();
    private VirtualLayoutManager layoutManager;
    private ScaleGestureDetector detector;
    /**
     * Marker set to "passDestroyView" in onDestroyView and cleared by the next videoResume, which
     * then takes the mode from the application property instead of the cached field.
     */
    private String passDestroyView = "";
    @BindView(R.id.cons_default_gift)
    ConstraintLayout consDefaultGift;
    @BindView(R.id.fl_default_gift)
    FrameLayout flDefaultGift;

    //宝箱
    @BindView(R.id.treasure_love)
    Love treasure_love;
    /**
     * Full-screen Lottie overlay for opening a chest; its touches feed myGestureDetector so taps
     * are counted while it is shown.
     */
    @BindView(R.id.animation_treasureopen)
    LottieAnimationView animation_treasureopen;
    protected OpenTreasuerDialogFragment openTreasuerDialogFragment;
    protected LiveNiuDanJiDialogFragment activityJiDialogFragment;
    private GuaniuGiftDialogFragment guaniuGiftDialogFragment;

    //榜单
    protected ReWardRankDialogFragment reWardRankDialogFragment;

    //评论
    private CommentDialogFragment commentDialogFragment;

    /**
     * The host must be a MainActivity; the cast throws ClassCastException for any other activity.
     * mActivity is then used for the fragment manager and the status bar height.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (MainActivity) context;
    }

    /**
     * The bundle flag defaults to false, so the normal home list is loaded unless the caller asks
     * for youth mode.
     */
    @Override
    protected void initBundle(Bundle bundle) {
        isYouthModel = bundle.getBoolean("isYouthModel", false);
    }

    /**
     * Builds both list layouts over one data list, adjusts the top bar for the status bar, and
     * starts the first load through setYouthModel.
     */
    @Override
    protected void initView() {
        init = true;

        // Any watch records left in the local table from an earlier run are uploaded first and the
        // table is emptied, so watchVideoRecord starts counting towards its batch of five from
        // zero.
        mVideoWatchDao = VideoWatchUpdate.getInstance().getVideoWatchDao();
        List<VideoWatch> videoWatches = mVideoWatchDao.queryBuilder().list();
        if (videoWatches != null && videoWatches.size() > 0) {
            VideoWatchUtil.getInstance().watch(videoWatches);
            mVideoWatchDao.deleteAll();
        }
        mUmeng = AppConfig.getAppConfig().getProperty(getContext(), "body");
        mInitIsPlay = true;
        // The mode persists in the application properties, so the feed opens in whichever layout
        // was last chosen.
        isStaggered_Mode = MyApplication.getInstance().getProperty("Homeview_VideoMode");
        // The status bar height is added to the margin already in the layout, so the bar sits
        // below the status bar; the placeholder view gets the same params so content below lines
        // up.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlVideohomebar.getLayoutParams();
        layoutParams.topMargin += ImmersionBar.getStatusBarHeight(mActivity);
        rlVideohomebar.setLayoutParams(layoutParams);
        view_placeholder.setLayoutParams(layoutParams);

        ScreenUtils.getScreenInch(getActivity());

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) refreshLayout_full.getLayoutParams();

        refreshLayout_full.setLayoutParams(params);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView_full.setLayoutManager(linearLayoutManager);

        videoInfoList = new ArrayList<>();
        recyclerView_full.setNestedScrollingEnabled(false);
        // Created before setYouthModel runs, because setYouthModel returns early while the adapter
        // is null and no first load would happen.
        mHomeVideoPageAdapter = new HomeVideoPageAdapter(getActivity(), videoInfoList, 3);
        recyclerView_full.setAdapter(mHomeVideoPageAdapter);
        mHomeVideoPageAdapter.setBottomViewHigh(true);
        // Triggers the first request with offset 0 and clears isFragmentPlay.
        setYouthModel(isYouthModel);

        // Snaps the vertical pager one item at a time with bottom gravity and reports each settled
        // page to onSnap; setSnapLastItem lets the final video snap as well.
        GravityPagerSnapHelper pagerSnapHelper = new GravityPagerSnapHelper(Gravity.BOTTOM, this);
        pagerSnapHelper.setSnapLastItem(true);
        pagerSnapHelper.attachToRecyclerView(recyclerView_full);

        layoutManager = new VirtualLayoutManager(mActivity);
        // Extra distance, in pixels, that the virtual layout manager keeps laid out beyond the
        // visible area before recycling views.
        layoutManager.setRecycleOffset(300);
        recyclerView_staggered.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Allows up to 10 recycled views of view type 0 in a pool dedicated to the grid.
        viewPool.setMaxRecycledViews(0, 10);
        recyclerView_staggered.setRecycledViewPool(viewPool);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView_staggered.setAdapter(delegateAdapter);
        // Two columns with a gap of 10 between items and a margin of 5 on each side.
        final StaggeredGridLayoutHelper gridLayoutHelper = new StaggeredGridLayoutHelper(2, 10);
        gridLayoutHelper.setMargin(5, 5, 5, 5);
        staggeredAdapter = new StaggeredAdapter(getActivity(), gridLayoutHelper, videoInfoList);
        adapters.add(staggeredAdapter);
        delegateAdapter.setAdapters(adapters);
        // Tells listeners the current home video mode once the views are ready.
        EventBus.getDefault().post(new MessageEvent("Homeview_VideoMode"));
        //宝箱动画
        animation_treasureopen.setImageAssetsFolder("images");
        animation_treasureopen.setAnimation("treasureopen.json");
    }


    /**
     * Returns early unless views are bound and the pager is the visible mode. When a video is
     * playing and isFull is true, it jumps to the top and auto-refreshes, which reaches onRefresh
     * and reloads from offset 0. Otherwise it restarts playback at currentPosition, if that index
     * is inside the list.
     */
    public void refresh(boolean isFull) {
        if (refreshLayout_full == null) {
            return;
        }
        if (!isStaggered_Mode.equals("FullScreen_Mode")) {
            return;
        }
        if (GSYVideoManager.instance().isPlaying() && isFull) {
            recyclerView_full.scrollToPosition(0);
            refreshLayout_full.autoRefresh();
        } else {
            if (videoInfoList != null && videoInfoList.size() > 0 && currentPosition < videoInfoList.size() && currentPosition >= 0) {
                startPlay(currentPosition);
            }
        }
    }


    /**
     * Wires every gesture and click for both layouts; it relies on initView having created the
     * adapters and detectors' target views first.
     */
    @Override
    protected void initClickListener() {
        super.initClickListener();
        // Only onDown returns true, so every touch-down on the chest overlay counts as one tap and
        // spawns a love view at the raw screen point. The other callbacks leave the gesture
        // unhandled.
        myGestureDetector = new GestureDetector(getActivity(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                treasureClickCount++;
                treasure_love.addLoveView(e.getRawX(), e.getRawY(), treasureClickCount);
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                    float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {


            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                   float velocityY) {
                return false;
            }
        });

        // Pinch gesture that switches layouts: a scale factor above 1 (spreading fingers) goes
        // from grid to full screen, and one at or below 1 goes from full screen to grid.
        detector = new ScaleGestureDetector(getActivity(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            private float curScale;

            // Example: a factor of 1.2 while the property is "Staggered_Mode" pauses playback,
            // stores "FullScreen_Mode", refreshes the field, runs alphaShow and posts a "show"
            // event. A factor of 0.8 in full-screen mode does the reverse with alphaHide and
            // "hide".
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                curScale = detector.getScaleFactor();
                // Factors above 5 or below 0.1 are only logged and cause no mode change.
                if (curScale > 5 || curScale < 0.1) {
                    LogUtils.wTag("curScale", "" + curScale);
                    return super.onScale(detector);
                }
                //放大
                if (curScale > 1) {
                    // The stored property is checked, not the field, and the field is re-read
                    // right after the write, so both always hold the same value after a switch.
                    // Repeated onScale calls during one pinch find the new mode and do nothing
                    // more.
                    if (MyApplication.getInstance().getProperty("Homeview_VideoMode").equals("Staggered_Mode")) {
                        GSYVideoManager.onPause();
                        MyApplication.getInstance().setProperty("Homeview_VideoMode", "FullScreen_Mode");
                        isStaggered_Mode = MyApplication.getInstance().getProperty("Homeview_VideoMode");
                        alphaShow();
                        EventBus.getDefault().post(new MessageEvent("Homeview_VideoMode", "show"));
                    }
                }
                //缩小
                else {
                    if (MyApplication.getInstance().getProperty("Homeview_VideoMode").equals("FullScreen_Mode")) {
                        GSYVideoManager.onPause();
                        MyApplication.getInstance().setProperty("Homeview_VideoMode", "Staggered_Mode");
                        isStaggered_Mode = MyApplication.getInstance().getProperty("Homeview_VideoMode");
                        alphaHide();
                        EventBus.getDefault().post(new MessageEvent("Homeview_VideoMode", "hide"));
                    }
                }
                return super.onScale(detector);
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return super.onScaleBegin(detector);
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                super.onScaleEnd(detector);
            }
        });
        // Opens search with a shared-element transition; "search" must match the transition name
        // of the target view in SearchActivity.
        ivSearch.setOnClickListener(v -> {
            ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, ivSearch, "search");
            ActivityCompat.startActivity(mActivity, new Intent(mthis, SearchActivity.class), compat.toBundle());
        });
        // The grid click hands the whole current list (copied into an ArrayList so it can be put
        // as a parcelable extra) and the tapped index to the scrolling player screen, with source
        // code 12 and "N" for isWorks.
        staggeredAdapter.setOnClickListener((pos) -> {
            Intent intent = new Intent(getActivity(), VideoListScrollActivity.class);
            ArrayList<VideoInfo> list = new ArrayList<>();
            list.addAll(videoInfoList);
            intent.putParcelableArrayListExtra("videoinfolist", list);
            intent.putExtra("pos", pos);
            intent.putExtra("from", 12);
            intent.putExtra("isWorks", "N");
            startActivity(intent);
        });
        mHomeVideoPageAdapter.setOnChildViewClick(new HomeVideoPageAdapter.OnChildViewClick() {
            @Override
            public void refreshFollow(View convertView, int pos, VideoInfo bean) {
                if (bean.getIs_follow() == 1) {
                    ((ImageView) convertView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.add_icon_press_act);
                    convertView.findViewById(R.id.iv_attention).setVisibility(View.INVISIBLE);
                    LottieAnimationView lottieAnimationView = convertView.findViewById(R.id.animation_view);
                    lottieAnimationView.setVisibility(View.VISIBLE);
                    lottieAnimationView.setAnimation("json_follow.json");
                    lottieAnimationView.playAnimation();
                } else {
                    ((LottieAnimationView) convertView.findViewById(R.id.animation_view)).setVisibility(View.GONE);
                    //关注
                    ((ImageView) convertView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.add_icon_press);
                }
                modify("follow", bean);
                displayYourFollow(bean.getUser_id(), bean.getIs_follow());
            }

            // Mirrors the like state and like count into the item's views, then copies both into
            // the matching list entry through modify.
            @Override
            public void refreshCommend(View convertView, int pos, VideoInfo bean) {
                if (bean.getIs_zan() == 1) {
                    ((LikeAnimationView) convertView.findViewById(R.id.iv_commend)).setDig(true);
                } else {
                    ((LikeAnimationView) convertView.findViewById(R.id.iv_commend)).setDig(false);
                }
                ((TextView) convertView.findViewById(R.id.tv_commend)).setText(bean.getZan_sum());
                modify("commend", bean);
            }

            // Builds the share/more popup for the item at pos with type 3; ivSearch is used only
            // as the view whose window hosts the popup at the bottom centre.
            @Override
            public void refreshShare(View convertView, int pos, VideoInfo bean) {

                moreViewDialog = new MoreViewDialog(getActivity(), 3, null, videoInfoList.get(pos),pos);
                moreViewDialog.showAtLocation(ivSearch, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }


            @Override
            public void refreshLooker(View convertView, int pos, VideoInfo bean) {
            }

            // The author's jump string is handed to the shared jump helper, which decides the
            // target screen.
            @Override
            public void onClickAuthorIcon(VideoInfo videoInfo) {
                JsToJumpUtil.getInstance().JsTo(videoInfo.getJump(), getActivity(), "", false);
            }

            @Override
            public void onClickAd(String jump) {
                JsToJumpUtil.getInstance().JsTo(jump, getActivity(), "", false);
            }

            // The activity string decides the route: one containing "active_type=0" goes through
            // the jump helper, and one containing "&active_type=1" opens the in-page dialog with
            // the height taken from its view_height query parameter. Anything else is ignored.
            @Override
            public void videoActivity(String activity, VideoInfo videoInfo) {
                if (activity.contains("active_type=0")) {
                    JsToJumpUtil.getInstance().JsTo(activity, mthis, "", false);
                } else if (activity.contains("&active_type=1")) {
                    String view_height = Uri.parse(activity).getQueryParameter("view_height");
                    openNiuDanjiFragment(activity, view_height);
                }
            }

            // Opens the same-location list only when the location, its name and its id are all
            // present.
            @Override
            public void onClickLocation(VideoInfo videoInfo) {
                if (videoInfo.getLocation() != null) {
                    if (videoInfo.getLocation().getName() != null && videoInfo.getLocation().getLocation_id() != null) {
                        Intent intent = new Intent(getActivity(), SameLocVideosActivity.class);
                        intent.putExtra("locationname", videoInfo.getLocation().getName());
                        intent.putExtra("location_id", videoInfo.getLocation().getLocation_id());
                        startActivity(intent);
                    }
                }
            }

            // A null or empty music id means there is nothing to open, so the tap is ignored.
            @Override
            public void onClickMusic(VideoInfo videoInfo) {
                if (videoInfo.getMusic().getMusic_id() != null && !videoInfo.getMusic().getMusic_id().equals("")) {
                    Intent intent = new Intent(getActivity(), MusicDetailActivity.class);
                    intent.putExtra("music_id", videoInfo.getMusic().getMusic_id());
                    startActivity(intent);
                }
            }

            // Only a chest flag of exactly "1" starts the opening request; preOpenReward then sets
            // the flag to "0" locally so the chest cannot be started twice.
            @Override
            public void onClickTreasure(VideoInfo videoInfo) {
                if (videoInfo.getTreasure_chest() != null && videoInfo.getTreasure_chest().equals("1")) {
                    //宝箱开启请求
                    preOpenReward(videoInfo);
                }
            }

            // One dialog instance is reused: a tap while it is shown dismisses it, otherwise it is
            // shown with this video's id.
            @Override
            public void onReWardRank(VideoInfo videoInfo) {
                if (reWardRankDialogFragment == null) {
                    reWardRankDialogFragment = new ReWardRankDialogFragment();
                }
                if (reWardRankDialogFragment.isAdded()) {
                    reWardRankDialogFragment.dismiss();
                } else {
                    Bundle args = new Bundle();
                    args.putString("video_id", videoInfo.getId());
                    reWardRankDialogFragment.setArguments(args);
                    reWardRankDialogFragment.show(mActivity.getSupportFragmentManager(), "ReWardRankDialogFragment", true);
                }
            }

            @Override
            public void onClickComment(VideoInfo videoInfo) {
                commentDialogFragment(videoInfo);
            }

            // The id is sent both as a string and, when it parses, as an int; a non-numeric sku_id
            // only skips the int extra. Goods type "0" opens the live product page and any other
            // value opens the main goods page.
            @Override
            public void onGoodsDetail(String sku_id, String goods_type) {
                Bundle bundle = new Bundle();
                bundle.putString("id", sku_id);
                bundle.putString("comfrom", "1");
                try {
                    bundle.putInt("sku_id", Integer.parseInt(sku_id));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if ("0".equals(goods_type)) {
                    startActivity(LiveProductDetailActivity.class, bundle);
                } else {
                    startActivity(MainGoodsDetailActivity.class, bundle);
                }
            }

            // Gifts can be sent only from the full-screen pager; a logged-out user is sent to
            // login instead. A new dialog is built on each call and receives the receiver's user
            // id, the video id and "home" as the source page.
            @Override
            public void onSendGift(VideoInfo videoInfo) {
                if (!isStaggered_Mode.equals("FullScreen_Mode")) {
                    return;
                }
                if (!TextUtils.isEmpty(MyApplication.getInstance().getLoginUserId())) {
                    guaniuGiftDialogFragment = new GuaniuGiftDialogFragment();
                    if (guaniuGiftDialogFragment.isAdded()) {
                        guaniuGiftDialogFragment.dismiss();
                    } else {
                        Bundle args = new Bundle();
                        args.putString("send_to_uid", videoInfo.getUser_id());
                        args.putString("id", videoInfo.getId());
                        args.putString("from", "home");
                        guaniuGiftDialogFragment.setArguments(args);
                        guaniuGiftDialogFragment.show(getFragmentManager(), "GuaniuGiftDialogFragment", true);
                    }
                } else {
                    gotoActivity(LoginActivity.class);
                }
            }
        });

        //打开宝箱
        animation_treasureopen.setOnTouchListener((v, event) -> {
            myGestureDetector.onTouchEvent(event);
            return true;
        });
        // Pull-to-refresh resets offset to 0; load-more uses the current list size as offset, so a
        // list of 10 asks for items from 10 on.
        refreshLayout_full.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                offset = videoInfoList.size();
                getvideolist();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                getvideolist();
            }

        });

        // Same paging rules as the full-screen layout; both layouts share offset and the list.
        refreshLayout_staggered.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                offset = videoInfoList.size();
                getvideolist();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                getvideolist();
            }
        });
        // Tracks the grid position and loads ahead when scrolling stops.
        recyclerView_staggered.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // In grid mode the first visible item becomes currentPosition, provided it is
                // below the item count, so switching to full screen resumes there.
                if (isStaggered_Mode.equals("Staggered_Mode")) {
                    if (mHomeVideoPageAdapter.getItemCount() > layoutManager.findFirstVisibleItemPosition()) {
                        currentPosition = layoutManager.findFirstVisibleItemPosition();
                    }
                }
                int lastVisiblePos = layoutManager.findLastVisibleItemPosition();
                // This local shadows the field but is the same manager; it supplies the item count
                // for the load-ahead check.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    // Load-ahead fires only when the last visible index equals the count minus 4
                    // when scrolling settles; with 20 items that is index 16. It is skipped while
                    // a load is already running.
                    if (lastVisiblePos == layoutManager.getItemCount() - 4) {
                        if (refreshLayout_staggered.getState() != RefreshState.Loading) {
                            refreshLayout_staggered.autoLoadMore();
                        }
                    }
                }
            }
        });
        // The scale detector sees every touch on the grid; returning false lets the list still
        // scroll normally.
        recyclerView_staggered.setOnTouchListener((v, event) -> {
            if (detector != null) {
                detector.onTouchEvent(event);
            }
            return false;
        });
        // Same pinch handling on the pager, so the layout can be switched from either mode.
        recyclerView_full.setOnTouchListener((v, event) -> {
            if (detector != null) {
                detector.onTouchEvent(event);
            }
            return false;
        });
    }

    /**
     * Writes the follow status into every video by user_id, then updates the on-screen follow
     * icons only if the current video belongs to that user and its view holder is bound. Example:
     * status 1 for the current author hides the plus icon and shows the followed icon. Status 0
     * shows the plus icon again, except when the author is the logged-in user.
     */
    private void displayYourFollow(String user_id, int status) {
        for (int i = 0; i < videoInfoList.size(); i++) {
            if (videoInfoList.get(i).getUser_id().equals(user_id)) {
                videoInfoList.get(i).setIs_follow(status);
            }
        }
        if (videoInfoList.get(currentPosition).getUser_id().equals(user_id)) {
            RecyclerView.ViewHolder holder = recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
            if (holder == null) {
                return;
            }
            if (status == 1) {
                ((ImageView) holder.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.add_icon_press_act);
                ((ImageView) holder.itemView.findViewById(R.id.iv_attention)).setVisibility(View.INVISIBLE);
                ((ImageView) holder.itemView.findViewById(R.id.iv_myattention)).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) holder.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.add_icon_press);
                ((ImageView) holder.itemView.findViewById(R.id.iv_attention)).setVisibility(MyApplication.getInstance().getLoginUserId().equals(user_id) ? View.INVISIBLE : View.VISIBLE);
                ((ImageView) holder.itemView.findViewById(R.id.iv_myattention)).setVisibility(View.INVISIBLE);
            }
        }
    }

    //弹出长按窗口
    protected void videoLongclick(int currentposition, VideoInfo videoInfo) {
        // One long-press dialog is reused; a second trigger while it is shown dismisses it instead
        // of opening another.
        if (vodeoLongClickDialogFragment == null) {
            vodeoLongClickDialogFragment = new VodeoLongClickDialogFragment();
        }
        if (vodeoLongClickDialogFragment.isAdded()) {
            vodeoLongClickDialogFragment.dismiss();
        } else {
            Bundle args = new Bundle();
            args.putParcelable("video", videoInfo);
            args.putInt("position", currentposition);
            vodeoLongClickDialogFragment.setArguments(args);
            vodeoLongClickDialogFragment.show(mActivity.getSupportFragmentManager(), "VodeoLongClickDialogFragment", true);
        }
    }

    /**
     * Shrinks the pager to scale 0 and alpha 0.5 over 300 ms. The grid is shown only in
     * onAnimationEnd, after the mode field already reads "Staggered_Mode", so barChange_Mode takes
     * the grid branch. The listener is added after start(), which still works because the end
     * callback comes on a later frame.
     */
    private void alphaHide() {
        PropertyValuesHolder valuesHolder_scaleX = PropertyValuesHolder.ofFloat("scaleX", 0);
        PropertyValuesHolder valuesHolder_scaleY = PropertyValuesHolder.ofFloat("scaleY", 0);
        PropertyValuesHolder valuesHolder_alpha = PropertyValuesHolder.ofFloat("alpha", 0.5f);
        ObjectAnimator animator_step = ObjectAnimator.ofPropertyValuesHolder(refreshLayout_full, valuesHolder_scaleX, valuesHolder_scaleY, valuesHolder_alpha);
        animator_step.setDuration(300);
        animator_step.start();
        animator_step.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                barChange_Mode();
                smallVideoTab(false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    /**
     * The mirror of alphaHide: barChange_Mode runs first so the pager is visible while it grows
     * back to full scale and alpha over 300 ms. Playback of currentPosition starts only when the
     * animation ends.
     */
    private void alphaShow() {
        barChange_Mode();
        PropertyValuesHolder valuesHolder_scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
        PropertyValuesHolder valuesHolder_scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
        PropertyValuesHolder valuesHolder_alpha = PropertyValuesHolder.ofFloat("alpha", 1.0f);
        ObjectAnimator animator_step = ObjectAnimator.ofPropertyValuesHolder(refreshLayout_full, valuesHolder_scaleX, valuesHolder_scaleY, valuesHolder_alpha);
        animator_step.setDuration(300);
        animator_step.start();
        animator_step.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                startPlay(currentPosition);
                smallVideoTab(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    /**
     * Applies the current mode: shows one refresh layout and hides the other, and scrolls the
     * newly shown list to currentPosition. It also tells MainActivity whether its title bar should
     * use the grid colouring.
     */
    private void barChange_Mode() {
        if (isStaggered_Mode.equals("FullScreen_Mode")) {
            // Rebinds pager items before showing them, since the list may have changed while the
            // grid was in front.
            mHomeVideoPageAdapter.refreshAdapter(true);
            llBar.setBackgroundColor(getResources().getColor(R.color.transparent));
            ivSearch.setImageResource(R.mipmap.icon_search_2);
            refreshLayout_full.setVisibility(View.VISIBLE);
            refreshLayout_staggered.setVisibility(View.GONE);
            //跳回之前播放位置
            recyclerView_full.scrollToPosition(currentPosition);
        } else {
            staggeredAdapter.notifyDataSetChanged();
            llBar.setBackgroundColor(getResources().getColor(R.color.transparent));
            ivSearch.setImageResource(R.mipmap.icon_search_2);
            refreshLayout_full.setVisibility(View.GONE);
            refreshLayout_staggered.setVisibility(View.VISIBLE);
            // Skips the scroll when currentPosition is past the grid's item count.
            if (staggeredAdapter.getItemCount() >= currentPosition) {
                recyclerView_staggered.scrollToPosition(currentPosition);
            }
        }
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setTitleBarColor(!isStaggered_Mode.equals("FullScreen_Mode"));
        }
    }

    /**
     * Requests one page at the current offset, with api_v "v2", from the youth or the normal
     * endpoint. Both branches apply the same result rules to the shared list and both refresh
     * layouts.
     */
    private void getvideolist() {
        Map<String, Object> params = new HashMap<>();
        params.put("offset", offset);
        params.put("api_v", "v2");
        if (isYouthModel) {
            AppApiService.getInstance().youthModelList(params, new NetObserver<BaseResponse<List<VideoInfo>>>(getActivity(), false) {
                @Override
                public void onError(int errorIsMatch, String message) {
                    // Both refresh layouts are stopped on failure so neither keeps its spinner;
                    // the null-checked calls that follow repeat the same finishes.
                    if (offset == 0) {
                        refreshLayout_full.finishRefresh();
                        refreshLayout_staggered.finishRefresh();
                    } else {
                        refreshLayout_full.finishLoadMore();
                        refreshLayout_staggered.finishLoadMore();
                    }
                    if (null != refreshLayout_full) {
                        refreshLayout_full.finishRefresh();
                        refreshLayout_full.finishLoadMore();
                    }
                    if (null != refreshLayout_staggered) {
                        refreshLayout_staggered.finishRefresh();
                        refreshLayout_staggered.finishLoadMore();
                    }
                }

                @Override
                public void onSuccess(BaseResponse<List<VideoInfo>> t) {
                    // A non-empty page at offset 0 replaces the list. Its first item is marked as
                    // playing only when MainActivity's pager is on page 0, and that result is
                    // stored in isFragmentPlay.
                    List<VideoInfo> list = t.getData();
                    if (null != list && list.size() > 0) {
                        empty_iv.setVisibility(View.GONE);
                        if (offset == 0) {
                            if(getActivity() instanceof MainActivity) {
                                int page = ((MainActivity)getActivity()).vpPage.getCurrentItem();
                                isFragmentPlay = (page == 0);
                                list.get(0).setPlaying(isFragmentPlay);
                            }
                            // The position is reset before the list is cleared, so it never points
                            // past the new data.
                            currentPosition = 0;
                            videoInfoList.clear();
                            refreshLayout_full.finishRefresh();
                            // Clearing the no-more-data flag on refresh re-enables load-more after
                            // an earlier page hit the end.
                            refreshLayout_full.setNoMoreData(false);
                            refreshLayout_staggered.finishRefresh();
                            refreshLayout_staggered.setNoMoreData(false);
                        } else {
                            refreshLayout_full.finishLoadMore();
                            refreshLayout_staggered.finishLoadMore();
                        }
                        // Appends in server order; with offset 10 and a page of 10 the list grows
                        // to 20.
                        videoInfoList.addAll(t.getData());
                        staggeredAdapter.notifyDataSetChanged();
                        mHomeVideoPageAdapter.refreshAdapter(mInitIsPlay);
                    } else {
                        //没数据了  或者刷新后没数据
                        if (offset == 0) {
                            // An empty first page empties the list and shows the empty image; an
                            // empty later page marks both layouts as having no more data.
                            videoInfoList.removeAll(videoInfoList);
                            empty_iv.setVisibility(View.VISIBLE);
                            refreshLayout_full.finishRefresh();
                            refreshLayout_staggered.finishRefresh();
                        } else {
                            refreshLayout_full.finishLoadMoreWithNoMoreData();
                            refreshLayout_staggered.finishLoadMoreWithNoMoreData();
                        }
                        staggeredAdapter.notifyDataSetChanged();
                        if (offset == 0) {
                            currentPosition = 0;
                            mHomeVideoPageAdapter.notifyDataSetChanged();
                        }
                    }
                    // Keeps the pager on currentPosition after the data change; any exception from
                    // the scroll is only printed.
                    try {
                        recyclerView_full.scrollToPosition(currentPosition);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void disposable(Disposable disposable) {
                    // Registers the request's subscription with the base fragment, presumably so
                    // it can be disposed with the fragment.
                    addDisposable(disposable);
                }
            });
        } else {
            // Normal home feed; the callbacks match the youth branch, except that the grid layout
            // is null-checked on a fresh page.
            AppApiService.getInstance().apphome(params, new NetObserver<BaseResponse<List<VideoInfo>>>(getActivity(), false) {
                @Override
                public void onError(int errorIsMatch, String message) {
                    if (offset == 0) {
                        refreshLayout_full.finishRefresh();
                        refreshLayout_staggered.finishRefresh();
                    } else {
                        refreshLayout_full.finishLoadMore();
                        refreshLayout_staggered.finishLoadMore();
                    }
                    if (null != refreshLayout_full) {
                        refreshLayout_full.finishRefresh();
                        refreshLayout_full.finishLoadMore();
                    }
                    if (null != refreshLayout_staggered) {
                        refreshLayout_staggered.finishRefresh();
                        refreshLayout_staggered.finishLoadMore();
                    }
                }

                @Override
                public void onSuccess(BaseResponse<List<VideoInfo>> t) {
                    List<VideoInfo> list = t.getData();
                    if (null != list && list.size() > 0) {
                        empty_iv.setVisibility(View.GONE);
                        if (offset == 0) {
                            if(getActivity() instanceof MainActivity) {
                                int page = ((MainActivity)getActivity()).vpPage.getCurrentItem();
                                isFragmentPlay = (page == 0);
                                list.get(0).setPlaying(isFragmentPlay);
                            }
                            currentPosition = 0;
                            videoInfoList.clear();
                            refreshLayout_full.finishRefresh();
                            refreshLayout_full.setNoMoreData(false);
                            if (refreshLayout_staggered != null) {
                                refreshLayout_staggered.finishRefresh();
                                refreshLayout_staggered.setNoMoreData(false);
                            }
                        } else {
                            refreshLayout_full.finishLoadMore();
                            refreshLayout_staggered.finishLoadMore();
                        }
                        videoInfoList.addAll(t.getData());
                        staggeredAdapter.notifyDataSetChanged();
                        mHomeVideoPageAdapter.refreshAdapter(mInitIsPlay);
                    } else {
                        //没数据了  或者刷新后没数据
                        if (offset == 0) {
                            videoInfoList.removeAll(videoInfoList);
                            empty_iv.setVisibility(View.VISIBLE);
                            refreshLayout_full.finishRefresh();
                            refreshLayout_staggered.finishRefresh();
                        } else {
                            refreshLayout_full.finishLoadMoreWithNoMoreData();
                            refreshLayout_staggered.finishLoadMoreWithNoMoreData();
                        }
                        staggeredAdapter.notifyDataSetChanged();
                        if (offset == 0) {
                            currentPosition = 0;
                            mHomeVideoPageAdapter.notifyDataSetChanged();
                        }
                    }
                    try {
                        recyclerView_full.scrollToPosition(currentPosition);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void disposable(Disposable disposable) {
                    addDisposable(disposable);
                }
            });
        }
    }


    /**
     * Starts playback for one pager item, and only if that item's view holder is bound; otherwise
     * nothing happens. The item is marked playing with progress reset and rebound with the "gsy"
     * payload, so the adapter can do a partial bind.
     */
    private void startPlay(int position) {
        if (recyclerView_full.findViewHolderForAdapterPosition(position) == null) {
            return;
        }
        HomeVideoPageAdapter.ViewHolder holder = (HomeVideoPageAdapter.ViewHolder) recyclerView_full.findViewHolderForAdapterPosition(position);
        if (holder == null)
            return;
        if (videoInfoList != null && videoInfoList.size() != 0 && videoInfoList.size() >= position) {
            videoInfoList.get(position).setPlaying(true);
            videoInfoList.get(position).setStartProgressBar(0);
        }
        mHomeVideoPageAdapter.notifyItemChanged(position, "gsy");
        // Live authors get a repeating breathing pulse on the avatar; for other videos any running
        // pulse is ended and cancelled.
        if (videoInfoList.get(position).getIs_live() == 1) {
            startScaleBreathAnimation(holder.author_icon);
        } else {
            if (breathAnimatorSet != null) {
                if (breathAnimatorSet.isStarted()) {
                    breathAnimatorSet.end();
                    breathAnimatorSet.cancel();
                }
            }
        }
        // Shows the reward ranking or pulses the gift button, depending on the video's rank list.
        playGiftAnim(position, holder);

        // The chest animation is hidden first so a recycled holder never keeps a chest from an
        // earlier video; it is shown and played only when the flag is "1".
        holder.animation_treasure.setVisibility(View.GONE);
        if (videoInfoList.get(position).getTreasure_chest() != null && videoInfoList.get(position).getTreasure_chest().equals("1")) {
            holder.animation_treasure.setVisibility(View.VISIBLE);
            holder.animation_treasure.setImageAssetsFolder("images");
            holder.animation_treasure.setAnimation("treasurejs.json");
            holder.animation_treasure.playAnimation();
        }

    }

    /**
     * The page came to the front, so playing is allowed again and the current video restarts.
     */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        isFragmentPlay = true;
        startPlay(currentPosition);
    }

    /**
     * Clears gift animations and pauses the shared player whenever the page leaves the front.
     */
    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        GiftUtil.getInstance().onGiftClear();
        isFragmentPlay = false;
        GSYVideoManager.onPause();
    }

    /**
     * Adds one to the local play count of the video at the event's position; watchVideoRecord uses
     * it to count replays and resets it after an upload.
     */
    @Subscribe
    public void playNum(VideoPlayNumEvent videoPlayNumEvent) {
        int num = videoInfoList.get(videoPlayNumEvent.getPosition()).getPlayNum() + 1;
        videoInfoList.get(videoPlayNumEvent.getPosition()).setPlayNum(num);
    }

    /**
     * A logout message reloads the feed from the start.
     */
    @Subscribe
    public void outApp(MassageEvent massageEvent) {
        if (massageEvent.getMsg().equals("OUT_LOGIN")) {
            offset = 0;
            getvideolist();
        }
    }


    /**
     * Saves watch time for the video at index before the pager moves on. Times come from the
     * shared player, and the local currentPosition shadows the field as playback time.
     */
    private void watchVideoRecord(int index) {
        try {
            VideoInfo videoInfo = videoInfoList.get(index);
            long duration = GSYVideoManager.instance().getDuration();
            long currentPosition = GSYVideoManager.instance().getCurrentPosition();
            if (null != videoInfo) {
                //当前播放次数
                int playNum = videoInfo.getPlayNum();

                String video_id = videoInfo.getId();
                List<VideoWatch> list = mVideoWatchDao.queryBuilder()
                        .where(VideoWatchDao.Properties.Video_id.eq(video_id))
                        .list();
                Long sum_duration = 0L;
                Long max_duration = 0L;
                if (list != null && list.size() > 0) {
                    VideoWatch videoWatch = list.get(0);
                    sum_duration = Long.valueOf(videoWatch.getSum_duration());
                    max_duration = Long.valueOf(videoWatch.getMax_duration());
                }
                VideoWatch watch = new VideoWatch();
                // 重播时最长播放时长为视频总时长, 累计为(播放次数 * 总时长 + 本次的播放时长)
                if (playNum != 0) {
                    watch.setMax_duration("" + duration);
                } else if (max_duration > currentPosition) {
                    watch.setMax_duration("" + max_duration);
                } else {
                    watch.setMax_duration("" + currentPosition);
                }
                if (playNum != 0) {
                    watch.setSum_duration("" + (playNum * duration + currentPosition));
                } else {
                    watch.setSum_duration("" + (sum_duration + currentPosition));
                }
                // The id is parsed as a long; a non-numeric id throws, and the outer catch logs
                // it, so nothing is saved for that video.
                watch.setVideo_id(Long.valueOf(videoInfo.getId()));
                watch.setStart_time("" + System.currentTimeMillis());
                watch.setUpload_status(0);
                mVideoWatchDao.insertOrReplace(watch);
            }
            // Once the table holds 5 or more rows they are uploaded as a copy, every play count in
            // the list goes back to 0, and the table is emptied, so a new batch starts.
            List<VideoWatch> videoWatches = mVideoWatchDao.queryBuilder().list();
            // 5条 上传一次
            if (videoWatches != null && videoWatches.size() >= 5) {
                List<VideoWatch> list1 = new ArrayList<>(videoWatches);
                VideoWatchUtil.getInstance().watch(list1);
                for (VideoInfo videoInfo1 : videoInfoList) {
                    videoInfo1.setPlayNum(0);
                }
                mVideoWatchDao.deleteAll();
            }
        } catch (Exception e) {
            LogUtils.wTag(this.getClass().getSimpleName(), e.getMessage());
        }
    }

    /**
     * If the video has rankings, the rank panel pops in over 200 ms from its bottom-right corner
     * to alpha 0.8. A second set pops it out after a 5000 ms delay and hides it when it ends. An
     * empty list pulses the gift button instead, and a null list shows a short toast.
     */
    private void playGiftAnim(int index, HomeVideoPageAdapter.ViewHolder holder) {
        if (videoInfoList.get(index).getReward_rank() != null) {
            if (videoInfoList.get(index).getReward_rank().size() > 0) {
                holder.ll_ranklist.clearAnimation();
                holder.ll_ranklist.setVisibility(View.VISIBLE);
                holder.ll_ranklist.setPivotX(holder.ll_ranklist.getWidth());
                holder.ll_ranklist.setPivotY(holder.ll_ranklist.getHeight());
                AnimatorSet animatorSet1 = new AnimatorSet();
                ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(holder.ll_ranklist, "scaleX", 0, 1);
                ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(holder.ll_ranklist, "scaleY", 0, 1);
                ObjectAnimator alpha1 = ObjectAnimator.ofFloat(holder.ll_ranklist, "alpha", 0f, 0.8f);
                animatorSet1.setDuration(200);
                animatorSet1.setInterpolator(new DecelerateInterpolator());
                animatorSet1.play(scaleX1).with(scaleY1).with(alpha1);
                animatorSet1.start();
                AnimatorSet animatorSet2 = new AnimatorSet();
                ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(holder.ll_ranklist, "scaleX", 1, 0);
                ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(holder.ll_ranklist, "scaleY", 1, 0);
                ObjectAnimator alpaa2 = ObjectAnimator.ofFloat(holder.ll_ranklist, "alpha", 0.8f, 0f);
                animatorSet2.setDuration(200);
                animatorSet2.setInterpolator(new DecelerateInterpolator());
                animatorSet2.play(scaleX2).with(scaleY2).with(alpaa2);
                animatorSet2.setStartDelay(5000);
                animatorSet2.start();
                // The listener is added after start(), but the 5000 ms start delay means
                // onAnimationStart still fires. The panel is clickable only from then on, and
                // clicking it toggles the ranking dialog for this video.
                animatorSet2.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        holder.ll_ranklist.setVisibility(View.VISIBLE);
                        holder.ll_ranklist.setOnClickListener(view -> {
                            if (reWardRankDialogFragment == null) {
                                reWardRankDialogFragment = new ReWardRankDialogFragment();
                            }
                            if (reWardRankDialogFragment.isAdded()) {
                                reWardRankDialogFragment.dismiss();
                            } else {
                                Bundle args = new Bundle();
                                args.putString("video_id", videoInfoList.get(index).getId());
                                reWardRankDialogFragment.setArguments(args);
                                reWardRankDialogFragment.show(mActivity.getSupportFragmentManager(), "ReWardRankDialogFragment", true);
                            }
                        });
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        holder.ll_ranklist.setVisibility(View.GONE);
                    }
                });

            } else {
                startScaleBreathAnimation2(holder.ivGiftSend);
            }
        } else {
            ToastUtils.showShort("数据==null");
        }
    }

    /**
     * Live-avatar pulse; kept as a field so startPlay can stop it when the next video is not live.
     */
    AnimatorSet breathAnimatorSet;
    /**
     * Gift-button pulse set, replaced on each call to startScaleBreathAnimation2.
     */
    AnimatorSet breathAnimatorSet2;

    /**
     * Stops any running pulse and builds a new set that scales the view between 1 and 0.9 every
     * 1000 ms with repeat count -1, so it runs until ended.
     */
    public void startScaleBreathAnimation(ImageView imageView) {
        if (breathAnimatorSet != null) {
            if (breathAnimatorSet.isStarted()) {
                breathAnimatorSet.end();
                breathAnimatorSet.cancel();
            }
        }
        if (breathAnimatorSet == null) {
            breathAnimatorSet = new AnimatorSet();
        } else {
            if (breathAnimatorSet.isStarted()) {
                breathAnimatorSet.end();
                breathAnimatorSet.cancel();
            }
            breathAnimatorSet = new AnimatorSet();
        }
        ObjectAnimator obj_scaleX;
        ObjectAnimator obj_scaleY;
        obj_scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0.9f);
        obj_scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 0.9f);
        obj_scaleX.setRepeatCount(-1);
        obj_scaleY.setRepeatCount(-1);             //设置动画重复次数
        breathAnimatorSet.playTogether(obj_scaleX, obj_scaleY);
        breathAnimatorSet.setDuration(1000);
        breathAnimatorSet.setInterpolator(new BraetheInterpolator());
        breathAnimatorSet.start();
    }

    /**
     * Same as the live pulse, but the repeat count of 3 replaces the earlier -1, so each axis
     * plays 4 cycles of 800 ms, about 3.2 s, and then stops.
     */
    public void startScaleBreathAnimation2(ImageView imageView) {
        if (breathAnimatorSet2 != null) {
            if (breathAnimatorSet2.isStarted()) {
                breathAnimatorSet2.end();
                breathAnimatorSet2.cancel();
            }
        }
        if (breathAnimatorSet2 == null) {
            breathAnimatorSet2 = new AnimatorSet();
        } else {
            if (breathAnimatorSet2.isStarted()) {
                breathAnimatorSet2.end();
                breathAnimatorSet2.cancel();
            }
            breathAnimatorSet2 = new AnimatorSet();
        }
        ObjectAnimator obj_scaleX;
        ObjectAnimator obj_scaleY;
        obj_scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0.9f);
        obj_scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 0.9f);
        obj_scaleX.setRepeatCount(-1);
        obj_scaleY.setRepeatCount(-1);             //设置动画重复次数
        obj_scaleX.setRepeatCount(3);
        obj_scaleY.setRepeatCount(3);
        breathAnimatorSet2.playTogether(obj_scaleX, obj_scaleY);
        breathAnimatorSet2.setDuration(800);
        breathAnimatorSet2.setInterpolator(new BraetheInterpolator());
        breathAnimatorSet2.start();
    }

    /**
     * Long presses count only in full-screen mode and only when the event id equals the current
     * video's video_id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoLongPressEvent longPressEvent) {
        if (!MyApplication.getInstance().getProperty("Homeview_VideoMode").equals("FullScreen_Mode")) {
            return;
        }

        if (longPressEvent.id.equals(videoInfoList.get(currentPosition).getVideo_id())) {
            videoLongclick(currentPosition, videoInfoList.get(currentPosition));
        }
    }

    /**
     * Handles string-flagged messages on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent messageEvent) {
        switch (messageEvent.flag) {
            case "REFRESH_HOME_VIDEO_PAGE_ADAPTER":
                // Items rebind in playing state only when the parent pager shows index 0, the page
                // holding this feed.
                boolean isRefresh = getParentFragment() instanceof MainPagerFragment
                        && ((MainPagerFragment) getParentFragment()).getViewPageIndex() == 0;
                mHomeVideoPageAdapter.refreshAdapter(isRefresh);
                break;
            // Both flags close the gift dialog and open the quick recharge dialog; the recharge
            // type is taken from the message data and isCallback is "0".
            case "rechargeGift":
            case "fromGift":
                if (guaniuGiftDialogFragment != null) {
                    guaniuGiftDialogFragment.dismiss();
                }
                ShortcutRechargeDialogFragment rechargeDialogFragment = new ShortcutRechargeDialogFragment();
                Bundle args = new Bundle();
                args.putString("isCallback", "0");
                args.putString("rechargeType",messageEvent.data);
                rechargeDialogFragment.setArguments(args);
                rechargeDialogFragment.onAttach(getActivity());
                rechargeDialogFragment.show(getFragmentManager(), "ShortcutRechargeDialogFragment");
                break;
            // The message object must be a ChortcutBean, whose mode, amount and type start the
            // payment.
            case "chortcut":
                ChortcutBean chortcutBean = (ChortcutBean) messageEvent.object;
                //支付流程
                initPay(chortcutBean.getPayMode(), chortcutBean.getRecharge(), chortcutBean.getRechargeType());
                break;
        }
    }

    /**
     * Base-type events: a small-video follow change carries a Bundle with "follow" and "userId"
     * and is ignored without one; an adapter refresh follows the same rule as in onMessage.
     */
    @Subscribe
    public void onEvent(BaseEvent event) {
        if (event != null) {
            if (event instanceof MassageEvent) {
                MassageEvent messageEvent = (MassageEvent) event;
                switch (messageEvent.getMsg()) {
                    case "SMALL_VIDEO_FOLLOW":
                        Bundle data = (Bundle) messageEvent.getData();
                        if (data == null) {
                            return;
                        }
                        int follow = data.getInt("follow", 0);
                        String userId = data.getString("userId", "");
                        displayYourFollow(userId, follow);
                        break;
                    case "REFRESH_HOME_VIDEO_PAGE_ADAPTER":
                        boolean isRefresh = getParentFragment() instanceof MainPagerFragment
                                && ((MainPagerFragment) getParentFragment()).getViewPageIndex() == 0;
                        mHomeVideoPageAdapter.refreshAdapter(isRefresh);
                        break;
                }
            }
        }
    }

    /**
     * A type-1 event replaces the current video's ranking with the event's response and, if its
     * holder is bound, replays the panel and avatars. Every event hides the keyboard. Events for
     * the "home" page that carry a gift are queued and sent straight to switchPlayAnimation.
     */
    @Subscribe
    public void sendGift(SendGiftEvent event) {
        if (event.getType() == 1) {
            if (videoInfoList.get(currentPosition).getReward_rank() != null) {
                // The old ranking list is emptied before the new one is set in its place.
                videoInfoList.get(currentPosition).getReward_rank().clear();
            }
            videoInfoList.get(currentPosition).setReward_rank(event.getResponse());
            HomeVideoPageAdapter.ViewHolder holder = (HomeVideoPageAdapter.ViewHolder) recyclerView_full.findViewHolderForAdapterPosition(currentPosition);

            if (holder != null) {
                playGiftAnim(currentPosition, holder);
                playGift(currentPosition, holder);
            }
        }

        hideInput();

        if (TextUtils.equals("home", event.getPage())) {
            if (event.getSendGiftBean() != null) {
                events.add(event);
                switchPlayAnimation(event);
            }
        }
    }

    /**
     * Plays the big gift animation on mSurfaceView. When it finishes, a type of -1 shows the parts
     * dialog, a climb result shows the result dialog, the finished gift's event leaves the queue,
     * and the next queued event plays.
     */
    protected void switchPlayAnimation(SendGiftEvent event) {
        GiftUtil.getInstance().loadBigGift(getActivity(), mSurfaceView, event.getSendGiftBean(), new GiftSwitchPlayAnimListener() {
            @Override
            public void animFinish(SendGiftBean b) {
                if (event.getType() == -1) {
                    GetPartsDialog dialog = new GetPartsDialog();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", event.getCompoundBean());
                    dialog.setArguments(bundle);
                    dialog.show(getFragmentManager(), "getParts");
                } else if (event.isGetClimb()) {
                    HechengResultDialog dialog = new HechengResultDialog();
                    dialog.setBlindBoxBean(event.getBlindBoxBean());
                    dialog.show(getFragmentManager(), "hechengResult");
                }
                // Removes only the first queued event with the same gift id; breaking right after
                // the removal stops the for-each from running on over a changed list, which would
                // throw ConcurrentModificationException.
                for(SendGiftEvent sge : events) {
                    SendGiftBean bean = sge.getSendGiftBean();
                    if(bean != null && bean.getGiftid() == b.getGiftid()) {
                        events.remove(sge);
                        break;
                    }
                }
                // Chaining from here is what drains the queue one animation at a time.
                if (events.size() > 0) {
                    switchPlayAnimation(events.get(0));
                }
            }

            @Override
            public void onComplete(int code, String msg, SendGiftBean sendGiftBean) {

            }

            @Override
            public void onMissingResource(int code, String msg, SendGiftBean sendGiftBean) {

            }
        });
    }

    /**
     * Shows as many avatar slots as there are rankers, up to three. With one entry only the first
     * slot is filled; with four or more the first three are used. The panel alpha is set to 0
     * while the pop-in animator from playGiftAnim raises it.
     */
    private void playGift(int index, HomeVideoPageAdapter.ViewHolder holder) {
        List<RewardRankResponse> data = videoInfoList.get(index).getReward_rank();
        if (data != null && data.size() > 0) {
            holder.ll_ranklist.setVisibility(View.VISIBLE);
            holder.ll_ranklist.setAlpha(0);
            if (data.size() == 1) {
                holder.rl_one.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRoundDefaultBorder(mActivity, data.get(0).getAvatar(), holder.iv_oneimage);
            } else if (data.size() == 2) {
                holder.rl_one.setVisibility(View.VISIBLE);
                holder.rl_two.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRoundDefaultBorder(mActivity, data.get(0).getAvatar(), holder.iv_oneimage);
                GlideUtil.getInstance().loadRoundDefaultBorder(mActivity, data.get(1).getAvatar(), holder.iv_twoimage);
            } else {
                holder.rl_one.setVisibility(View.VISIBLE);
                holder.rl_two.setVisibility(View.VISIBLE);
                holder.rl_three.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRoundDefaultBorder(mActivity, data.get(0).getAvatar(), holder.iv_oneimage);
                GlideUtil.getInstance().loadRoundDefaultBorder(mActivity, data.get(1).getAvatar(), holder.iv_twoimage);
                GlideUtil.getInstance().loadRoundDefaultBorder(mActivity, data.get(2).getAvatar(), holder.iv_threeimage);
            }

        }
    }


    /**
     * Maps the pay mode to a channel code: "alipay" is 1 and "wechat" is 2, and any other mode
     * does nothing. Recharge type "0" uses initPay; any other type uses initGuaniuPay.
     */
    private void initPay(String paymode, String recharge, String rechargeType) {
        PaymentHelper paymentHelper = new PaymentHelper(getActivity());
        switch (paymode) {
            case "alipay":
                if (TextUtils.equals("0", rechargeType)) {
                    paymentHelper.initPay(recharge, "", 1);
                } else {
                    paymentHelper.initGuaniuPay(recharge, "", 1);
                }

                break;
            case "wechat":
                if (TextUtils.equals("0", rechargeType)) {
                    paymentHelper.initPay(recharge, "", 2);
                } else {
                    paymentHelper.initGuaniuPay(recharge, "", 2);
                }
                break;
        }
    }


    /**
     * Attention changes made elsewhere are applied to the list and to the current item's icons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserAttentionAction event) {
        displayYourFollow(event.user_id, event.attention_status);
    }

    /**
     * Restarts from the first video whenever this event arrives.
     */
    @Subscribe
    public void onEvent(StartPlayVideoEvent event) {
        if (event != null) {
            //播放
            currentPosition = 0;
            startPlay(currentPosition);
        }
    }

    //新评论消息
    @Subscribe
    public void onEvent(EventCommentCount eventNoticeCount) {
        // Updates the comment count on screen only for the current video while the pager is
        // visible and bound. The loop after it then stores the count in every list entry with that
        // id, shown or not.
        if (eventNoticeCount == null) {
            return;
        }
        if (recyclerView_full.getVisibility() == View.VISIBLE) {
            RecyclerView.ViewHolder holder = recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
            if (holder == null) {
                return;
            }
            if (eventNoticeCount.video_i.equals(videoInfoList.get(currentPosition).getId())) {
                ((TextView) holder.itemView.findViewById(R.id.tv_commentNum)).setText(eventNoticeCount.count);
            }
        }
        for (int i = 0; i < videoInfoList.size(); i++) {
            if (videoInfoList.get(i).getId().equals(eventNoticeCount.video_i)) {
                videoInfoList.get(i).setComment_sum(eventNoticeCount.count);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoInfoChange messageEvent) {
        // A "videocommend" like counts only while this page is playing, the position is valid, a
        // user id is stored, and the video is not already liked, so each video can be liked once.
        if (messageEvent.flag.equals("videocommend")) {
            if (!isFragmentPlay) {
                return;
            }
            //点赞
            if (messageEvent.pos >= 0 && !MyApplication.getInstance().getProperty("user_id").equals("")) {
                // The request goes out first and then the view holder is needed for the UI; if the
                // item is off screen, the local like flag and count are left unchanged.
                if (videoInfoList.get(messageEvent.pos).getIs_zan() == 0) { //只可以赞一次
                    support(videoInfoList.get(messageEvent.pos));
                    RecyclerView.ViewHolder holder = recyclerView_full.findViewHolderForAdapterPosition(messageEvent.pos);
                    if (holder == null) {
                        return;
                    }
                    holder.itemView.findViewById(R.id.iv_commend).setSelected(true);
                    ((LikeAnimationView) holder.itemView.findViewById(R.id.iv_commend)).setDig(true);
                    videoInfoList.get(messageEvent.pos).setIs_zan(1);
                    // Only a plain signed integer is increased; "12" becomes "13", while a
                    // formatted count such as "1.2w" is shown unchanged.
                    String count = "^[-+]?[\\d]+$";
                    Pattern pattern = Pattern.compile(count);
                    String zanSum = videoInfoList.get(messageEvent.pos).getZan_sum();
                    if (zanSum != null && pattern.matcher(zanSum).matches()) {
                        videoInfoList.get(messageEvent.pos).setZan_sum("" + (Integer.parseInt(videoInfoList.get(messageEvent.pos).getZan_sum()) + 1));
                    }
                    ((TextView) holder.itemView.findViewById(R.id.tv_commend)).setText(videoInfoList.get(messageEvent.pos).getZan_sum());
                }
            }

        } else {
            // Other flags copy the event's like and follow state into the item's views, but only
            // in full-screen mode and only if the item is bound.
            if (isStaggered_Mode.equals("FullScreen_Mode")) {
                RecyclerView.ViewHolder holder = recyclerView_full.findViewHolderForAdapterPosition(messageEvent.pos);
                if (holder == null) {
                    return;
                }
                if (messageEvent.videoInfo.getIs_zan() == 1) {
                    holder.itemView.findViewById(R.id.iv_commend).setSelected(true);
                } else {
                    holder.itemView.findViewById(R.id.iv_commend).setSelected(false);
                }
                ((TextView) holder.itemView.findViewById(R.id.tv_commend)).setText(messageEvent.videoInfo.getZan_sum());
                if (messageEvent.videoInfo.getIs_follow() == 1) {
                    ((ImageView) holder.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.add_icon_press_act);
                    holder.itemView.findViewById(R.id.iv_attention).setVisibility(View.INVISIBLE);
                    holder.itemView.findViewById(R.id.iv_myattention).setVisibility(View.VISIBLE);
                } else {
                    //关注
                    ((ImageView) holder.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.add_icon_press);
                    ((ImageView) holder.itemView.findViewById(R.id.iv_attention)).setVisibility(MyApplication.getInstance().getLoginUserId().equals(messageEvent.videoInfo.getUser_id()) ? View.INVISIBLE : View.VISIBLE);
                    holder.itemView.findViewById(R.id.iv_myattention).setVisibility(View.INVISIBLE);
                }
            }
        }
        // Every flag ends here so the list entry matches whatever the views now show.
        modify(messageEvent.flag, messageEvent.videoInfo);
    }

    /**
     * Copies one field group from the given video into the list. Like, collect, share, look and
     * treasure stop at the first entry with the same id or video_id, while follow updates every
     * video by the same user. Unknown flags change nothing.
     */
    private void modify(String flag, VideoInfo videoInfo) {
        switch (flag) {
            case "commend":
            case "videocommend":
                for (int i = 0; i < videoInfoList.size(); i++) {
                    if (videoInfoList.get(i).getId().equals(videoInfo.getId())) {
                        videoInfoList.get(i).setZan_sum(videoInfo.getZan_sum());
                        videoInfoList.get(i).setIs_zan(videoInfo.getIs_zan());
                        break;
                    }
                }
                break;
            case "follow":
                for (int i = 0; i < videoInfoList.size(); i++) {
                    if (videoInfoList.get(i).getUser_id().equals(videoInfo.getUser_id())) {
                        videoInfoList.get(i).setIs_follow(videoInfo.getIs_follow());
                    }
                }
                break;
            case "collect":
                for (int i = 0; i < videoInfoList.size(); i++) {
                    if (videoInfoList.get(i).getVideo_id().equals(videoInfo.getVideo_id())) {
                        videoInfoList.get(i).setIs_collect(videoInfo.getIs_collect());
                        videoInfoList.get(i).setCollection_sum(videoInfo.getCollection_sum());
                        break;
                    }
                }
                break;
            case "share":
                for (int i = 0; i < videoInfoList.size(); i++) {
                    if (videoInfoList.get(i).getVideo_id().equals(videoInfo.getVideo_id())) {
                        videoInfoList.get(i).setShare_sum(videoInfo.getShare_sum());
                        break;
                    }
                }
                break;
            case "look":
                for (int i = 0; i < videoInfoList.size(); i++) {
                    if (videoInfoList.get(i).getId().equals(videoInfo.getId())) {
                        videoInfoList.get(i).setPlay_sum(videoInfo.getPlay_sum());
                        break;
                    }
                }
                break;
            case "treasure":
                for (int i = 0; i < videoInfoList.size(); i++) {
                    if (videoInfoList.get(i).getVideo_id().equals(videoInfo.getVideo_id())) {
                        videoInfoList.get(i).setTreasure_chest(videoInfo.getTreasure_chest());
                        // The grid is refreshed here because it may be showing the chest flag.
                        staggeredAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Sends the video id and its current like flag; onMessage(VideoInfoChange) calls this before
     * it flips is_zan, so the status sent is the prior value. Both outcomes are ignored.
     */
    private void support(VideoInfo videoInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", videoInfo.getId());
        params.put("status", videoInfo.getIs_zan());
        AppApiService.getInstance().support(params, new NetObserver<BaseResponse<GoodLikeResponse>>(getActivity(), false) {
            @Override
            public void onError(int errorIsMatch, String message) {
            }

            @Override
            public void onSuccess(BaseResponse<GoodLikeResponse> t) {
            }

            @Override
            public void disposable(Disposable disposable) {
                addDisposable(disposable);
            }
        });
    }

    /**
     * Leaves a marker so the next videoResume takes the mode from the application property.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        passDestroyView = "passDestroyView";
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("fragmentstate==", "onStart");
    }

    /**
     * Sets isPause to true and resumes the current full-screen player if its holder is bound.
     * After a destroyed view the mode comes from the property, otherwise from the field.
     * barChange_Mode then re-applies the layout in either case.
     */
    public void videoResume() {
        isPause = true;
        if (passDestroyView.equals("passDestroyView")) {
            passDestroyView = "";

            if (MyApplication.getInstance().getProperty("Homeview_VideoMode").equals("FullScreen_Mode")) {
                HomeVideoPageAdapter.ViewHolder holder = (HomeVideoPageAdapter.ViewHolder) recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
                if (holder != null) {
                    holder.gsyVideoPlayer.onVideoResume();
                }
            }
        } else {
            if (isStaggered_Mode.equals("FullScreen_Mode")) {
                HomeVideoPageAdapter.ViewHolder holder = (HomeVideoPageAdapter.ViewHolder) recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
                if (holder != null) {
                    holder.gsyVideoPlayer.onVideoResume();
                }
            }
        }
        barChange_Mode();
    }

    /**
     * Saves the playback point, pauses, and clears gift animations when the host pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        videoPause();
        GiftUtil.getInstance().onGiftClear();
    }

    /**
     * Set true by videoResume and false by videoPause.
     */
    public boolean isPause = false;

    /**
     * In full-screen mode, stores the playback point of the current player into its video when it
     * is above 0, so playback can pick up there, and then pauses that player. Nothing is paused if
     * the holder is not bound.
     */
    public void videoPause() {
        isPause = false;
        if (isStaggered_Mode.equals("FullScreen_Mode")) {
            if (videoInfoList != null && videoInfoList.size() != 0 && videoInfoList.size() >= currentPosition) {
                HomeVideoPageAdapter.ViewHolder holder = (HomeVideoPageAdapter.ViewHolder) recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
                if (holder == null) {
                    return;
                }
                mSeek = holder.gsyVideoPlayer.getCurrentPositionWhenPlaying();
                if (mSeek > 0) {
                    videoInfoList.get(currentPosition).setSeek(mSeek);
                }
                holder.gsyVideoPlayer.onVideoPause();
                return;
            }
        }
    }

    /**
     * Last playback point read from the player in videoPause.
     */
    int mSeek;


    /**
     * Visibility changes from a pager resume or pause playback, but only after initView has run.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!init) {
            return;
        }
        if (isVisibleToUser) {
            videoResume();
        } else {
            videoPause();
        }
    }
    
    /**
     * The adapter's subscriptions are disposed before the base teardown, and all players are
     * released afterwards.
     */
    @Override
    public void onDestroy() {
        if (mHomeVideoPageAdapter != null) {
            mHomeVideoPageAdapter.onDestroyDisposable();
        }
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        Log.e(TAG, "onDestroy: ");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_videohome;
    }

    /**
     * Runs when the pager settles on a page. A new page while the pager is visible resets the old
     * video's seek and playing flag, saves its watch time, and then plays the new one. Example:
     * with 20 videos, settling on index 15 leaves 5, so offset becomes 20 and the next page loads;
     * this happens only at that exact distance.
     */
    @Override
    public void onSnap(int position) {
        if (currentPosition == position) {
            return;
        }
        if (recyclerView_full.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(mUmeng)) {
                mUmeng = "";
            }
            videoInfoList.get(currentPosition).setSeek(0);
            videoInfoList.get(currentPosition).setPlaying(false);
            watchVideoRecord(currentPosition);
            currentPosition = position;
            videoInfoList.get(currentPosition).setPlaying(true);
            startPlay(position);
        }
        if (videoInfoList.size() - currentPosition == 5) {
            offset = videoInfoList.size();
            getvideolist();
        }
    }

    /**
     * One dialog instance is reused; a second open request while it is shown dismisses it.
     */
    public void openNiuDanjiFragment(String niudanjiurl, String viewheight) {
        if (activityJiDialogFragment == null) {
            activityJiDialogFragment = new LiveNiuDanJiDialogFragment();
        }
        if (activityJiDialogFragment.isAdded()) {
            activityJiDialogFragment.dismiss();
        } else {
            Bundle args = new Bundle();
            args.putString("niudanjiurl", niudanjiurl);
            args.putString("view_height", viewheight);
            activityJiDialogFragment.setArguments(args);
            activityJiDialogFragment.show(mActivity.getSupportFragmentManager(), "LiveNiuDanJiDialogFragment", true);
        }
    }

    /**
     * Asks the server to open the chest with the tap count. A non-empty gift list replaces
     * treasuerGifts and opens the result dialog; an error or empty list hides the overlay and
     * shows a failure toast.
     */
    private void gettreasuer(VideoInfo info, int digg_num) {
        Map<String, Object> params = new HashMap<>();
        params.put("digg_num", digg_num);
        params.put("video_id", info.getId());
        AppApiService.getInstance().openReward(params, new NetObserver<BaseResponse<List<TreasuerGift>>>(getActivity(), false) {
            @Override
            public void onError(int errorIsMatch, String message) {
                animation_treasureopen.setVisibility(View.GONE);
                MyToast.INSTANCE.show(mActivity, "宝箱开始失败");
            }

            @Override
            public void onSuccess(BaseResponse<List<TreasuerGift>> t) {
                List<TreasuerGift> list = t.getData();
                if (null == list || list.size() <= 0) {
                    animation_treasureopen.setVisibility(View.GONE);
                    MyToast.INSTANCE.show(mActivity, "宝箱开始失败");
                } else {
                    treasuerGifts.clear();
                    treasuerGifts.addAll(t.getData());
                    openTreasuerFragment();
                    animation_treasureopen.setVisibility(View.GONE);
                }
            }

            @Override
            public void disposable(Disposable disposable) {
                addDisposable(disposable);
            }
        });
    }

    /**
     * Marks a chest as being opened. On any success response the small chest is hidden and the
     * flag set to "0". Code 0 then plays the opening overlay, resets the tap count, and sends the
     * taps collected in the next 3000 ms; any other code shows the server message.
     */
    private void preOpenReward(VideoInfo v) {
        Map<String, Object> params = new HashMap<>();
        params.put("video_id", v.getId());
        AppApiService.getInstance().preOpenReward(params, new NetObserver<BaseResponse>(getActivity(), false) {
            @Override
            public void onError(int errorIsMatch, String message) {
            }

            @Override
            public void onSuccess(BaseResponse t) {
                HomeVideoPageAdapter.ViewHolder holder = (HomeVideoPageAdapter.ViewHolder) recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
                if (holder == null)
                    return;
                holder.animation_treasure.setVisibility(View.GONE);
                videoInfoList.get(currentPosition).setTreasure_chest("0");
                if (t.getCode() == 0) {
                    animation_treasureopen.setVisibility(View.VISIBLE);
                    animation_treasureopen.playAnimation();
                    animation_treasureopen.setClickable(true);
                    treasureClickCount = 0;
                    //3秒后打开宝箱
                    animation_treasureopen.postDelayed(() -> {
                        gettreasuer(v, treasureClickCount);
                    }, 3000);
                    // A listener is added on each opening so the overlay hides when its animation
                    // ends; openTreasuerFragment removes all of them.
                    animation_treasureopen.addAnimatorListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animation_treasureopen.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                } else {
                    MyToast.INSTANCE.show(mActivity, t.getMsg());
                }
            }

            @Override
            public void disposable(Disposable disposable) {
                addDisposable(disposable);
            }
        });
    }

    //开宝箱后，弹窗
    public void openTreasuerFragment() {
        //移除开宝箱动画的监听
        animation_treasureopen.removeAllAnimatorListeners();
        // One dialog instance is reused; the cast works because the field is created as an
        // ArrayList.
        if (openTreasuerDialogFragment == null) {
            openTreasuerDialogFragment = new OpenTreasuerDialogFragment();
        }
        if (openTreasuerDialogFragment.isAdded()) {
            openTreasuerDialogFragment.dismiss();
        } else {
            Bundle args = new Bundle();
            args.putParcelableArrayList("treasuerlist", (ArrayList<? extends Parcelable>) treasuerGifts);
            openTreasuerDialogFragment.setArguments(args);
            openTreasuerDialogFragment.show(mActivity.getSupportFragmentManager(), "LiveNiuDanJiDialogFragment", true);
        }
    }

    //评论
    public void commentDialogFragment(VideoInfo info) {
        // One comment dialog is reused and receives the video id and its current comment count; a
        // tap while it is shown dismisses it.
        if(commentDialogFragment == null){
            commentDialogFragment = new CommentDialogFragment();
        }
        if(commentDialogFragment.isAdded()){
            commentDialogFragment.dismiss();
        }else{
            Bundle args = new Bundle();
            args.putString("video_id",info.getId());
            args.putString("commentCount",info.getComment_sum());
            commentDialogFragment.setArguments(args);
            commentDialogFragment.show(mActivity.getSupportFragmentManager(),"CommentDialogFragment",true);
        }
    }

    /**
     * Does nothing before the page adapter exists. Otherwise it stores the flag, passes it to the
     * adapter, and reloads from offset 0 with playing turned off until the response decides.
     */
    public void setYouthModel(boolean youthModel) {
        if (mHomeVideoPageAdapter == null) {
            return;
        }
        isYouthModel = youthModel;
        mHomeVideoPageAdapter.setYouthModel(youthModel);
        offset = 0;
        isFragmentPlay = false;
        getvideolist();
    }

    /**
     * True means the full-screen pager is in front: it sets the page background colour and tells
     * the parent pager to recolour and update its tabs for that state.
     */
    private void smallVideoTab(boolean isSmallTab) {
        int color = isSmallTab ? R.color.background_publish : R.color.white;
        layoutBackGround.setBackgroundColor(getResources().getColor(color));
        if(getParentFragment() instanceof MainPagerFragment){
            ((MainPagerFragment) getParentFragment()).tabLayoutUpdateUiColor(2);
            ((MainPagerFragment) getParentFragment()).updateTabLayout(isSmallTab);
        }
    }
}
