/*
 * Plays one short video and shows its author, counts, music, description, reward ranking and
 * treasure chest, and lets the viewer like, follow, share, comment, send gifts and top up. The
 * launch extras read in parseInt give either a ready VideoInfo or an id, and initView depends on
 * them: it renders at once or fetches by id before videoUI fills the views and starts looping
 * playback. The videoInfo field is the shared state that click handlers, network callbacks and
 * EventBus subscribers read and change, so likes and follows made elsewhere reach this screen
 * through VideoInfoChange and UserAttentionAction events. Gift events either refresh the reward
 * rank or play a big gift animation on the surface view, and onDestroy clears the gift state,
 * releases the player and drains mapHandler.
 */
package com.lorranor.live.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.dialog.GetPartsDialog;
import com.lorranor.live.entity.response.ChortcutBean;
import com.lorranor.live.entity.response.GoodLikeResponse;
import com.lorranor.live.entity.response.ReportList;
import com.lorranor.live.entity.response.RewardRankResponse;
import com.lorranor.live.entity.response.TreasuerGift;
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.live.entity.response.bean.LiveSetBean;
import com.lorranor.live.entity.response.bean.SendGiftBean;
import com.lorranor.live.event.EventCommentCount;
import com.lorranor.live.event.PopReportViewEvent;
import com.lorranor.live.event.SendGiftEvent;
import com.lorranor.live.event.UpdateMineDataEvent;
import com.lorranor.live.event.UserAttentionAction;
import com.lorranor.live.event.VideoInfoChange;
import com.lorranor.live.event.VideoLongPressEvent;
import com.lorranor.live.gsyvideoplayer.video.DetailFullScreenLayoutVideo;
import com.lorranor.live.listener.GiftSwitchPlayAnimListener;
import com.lorranor.live.ui.fragment.dialog.CommentDialogFragment;
import com.lorranor.live.ui.fragment.dialog.GuaniuGiftDialogFragment;
import com.lorranor.live.ui.fragment.dialog.HechengResultDialog;
import com.lorranor.live.ui.fragment.dialog.LiveNiuDanJiDialogFragment;
import com.lorranor.live.ui.fragment.dialog.OpenTreasuerDialogFragment;
import com.lorranor.live.ui.fragment.dialog.ShortcutRechargeDialogFragment;
import com.lorranor.live.ui.fragment.dialog.VodeoLongClickDialogFragment;
import com.lorranor.live.ui.live.activity.LiveProductDetailActivity;
import com.lorranor.live.ui.login.activity.LoginActivity;
import com.lorranor.live.utils.BraetheInterpolator;
import com.lorranor.live.utils.DimensUtil;
import com.lorranor.live.utils.GiftUtil;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.GsonUtils;
import com.lorranor.live.utils.PaymentHelper;
import com.lorranor.live.utils.StringUtils;
import com.lorranor.live.utils.Toasty;
import com.lorranor.live.view.LikeAnimationView;
import com.lorranor.live.view.MoreViewDialog;
import com.lorranor.live.view.ReportViewDialog;
import com.lorranor.live.widget.MySurfaceView;
import com.lorranor.live.widget.RippleSpreadView;
import com.lorranor.live.widget.music.MusicalNoteLayout;
import com.lorranor.live.widget.treasure.Love;
import com.gyf.barlibrary.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.textutillib.RichTextBuilder;
import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.listener.SpanTopicCallBack;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.SizeUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频详情
 */
public class VideoDetail_DoushuActivity extends BaseActivity implements View.OnClickListener, IEventBus {
    /**
     * The container, frame and icon below, together with ivSun, go to GiftUtil.startAnim as the
     * fallback animation when a big gift's resource is missing.
     */
    @BindView(R.id.cons_default_gift)
    ConstraintLayout consDefaultGift;
    @BindView(R.id.fl_default_gift)
    FrameLayout flDefaultGift;
    @BindView(R.id.iv_gift_default_face)
    ImageView ivIcon;

    /**
     * Supplies the layout resource that BaseActivity inflates for this screen.
     */
    @Override
    protected int getInflaterLayout() {
        return R.layout.videodetailactivity;
    }
    /**
     * llLeftsetting and llVideoMenu get their bottom margins set in code in initView, so margins
     * in the layout file for these two are overridden.
     */
    @BindView(R.id.ll_leftsetting)
    LinearLayout llLeftsetting;
    @BindView(R.id.ll_video_menu)
    LinearLayout llVideoMenu;
    /**
     * Emptied in onDestroy before the base teardown runs.
     */
    @BindView(R.id.ll_show_gift_animator)
    LinearLayout llShowGiftAnimator;
    @BindView(R.id.viewLiveContent)
    RelativeLayout viewLiveContent;
    /**
     * Surface that GiftUtil.loadBigGift draws full-size gift animations on.
     */
    @BindView(R.id.sv_main)
    MySurfaceView mSurfaceView;

    /**
     * 滑动返回
     */
    @Override
    protected void initSwipeBackLayout() {
        super.initSwipeBackLayout();
        // Allows swipe-back from every edge and calls vibrate(20) both when an edge is first
        // touched and when the drag passes the close threshold.
        SwipeBackLayout mSwipeBackLayout = getSwipeBackLayout();
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_ALL);
        mSwipeBackLayout.addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int state, float scrollPercent) {

            }

            @Override
            public void onEdgeTouch(int edgePlag) {
                //侧滑震动
                vibrate(20);
            }

            @Override
            public void onScrollOverThreshold() {
                //侧滑震动
                vibrate(20);
            }
        });
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.navigationBarColor(R.color.black).init();
        // Adds the status bar height to the top bar's existing top margin so the bar sits below
        // the status bar. Because the value is added rather than assigned, each extra call shifts
        // the bar down again.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlTopbar.getLayoutParams();
        lp.topMargin = lp.topMargin + ImmersionBar.getStatusBarHeight(this);
        rlTopbar.setLayoutParams(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //在 Activity 中的onCreat方法中添加
        ButterKnife.bind(this);
    }

    @BindView(R.id.rl_topbar)
    RelativeLayout rlTopbar;
    @BindView(R.id.rl_videoControl)
    RelativeLayout rlVideoControl;
    @BindView(R.id.tv_commentNum)
    TextView tvCommentNum;

    @BindView(R.id.tv_goodsName)
    TextView tvGoodsName;
    @BindView(R.id.iv_quit)
    ImageView ivQuit;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_lookNum)
    TextView tvLookNum;
    /**
     * setSelected shows the stored like state without animation, and setDig is used when the user
     * toggles the like.
     */
    @BindView(R.id.iv_commend)
    LikeAnimationView ivCommend;
    @BindView(R.id.tv_commend)
    TextView tvCommend;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.iv_gift_send)
    ImageView ivGiftSend;
    @BindView(R.id.tv_adress)
    TextView tvAdress;
    /**
     * ivAttention is the follow button; iv_myattention is the marker shown in its place once the
     * author is followed.
     */
    @BindView(R.id.iv_attention)
    ImageView ivAttention;
    @BindView(R.id.iv_myattention)
    ImageView iv_myattention;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    /**
     * Player for the video; videoUI configures it, and onResume, onPause and onDestroy drive it
     * through GSYVideoManager.
     */
    @BindView(R.id.detail_player)
    DetailFullScreenLayoutVideo gsyVideoPlayer;


    @BindView(R.id.tv_contentinfo)
    TextView tvContentinfo;

    @BindView(R.id.music_note_layout)
    MusicalNoteLayout music_note_layout;

    @BindView(R.id.iv_musiccover)
    ImageView iv_musiccover;

    /**
     * Web page laid over the video for the video_act slider; initWebView sizes it and routes the
     * links it opens.
     */
    @BindView(R.id.webview_niudanjivideo)
    WebView mWevViewNiuDanji;

    @BindView(R.id.rl_music)
    RelativeLayout rl_music;
    @BindView(R.id.tv_music)
    TextView tv_music;


    @BindView(R.id.author_icon)
    ImageView authorIcon;


    /**
     * Also passed to GiftUtil.startAnim as part of the fallback gift animation.
     */
    @BindView(R.id.iv_sun)
    ImageView ivSun;
    /**
     * Avatar slots for the top three reward rankers; playRankAnim shows one slot for each ranking
     * entry, up to three.
     */
    @BindView(R.id.iv_threeimage)
    ImageView ivThreeimage;
    @BindView(R.id.rl_three)
    RelativeLayout rlThree;
    @BindView(R.id.iv_twoimage)
    ImageView ivTwoimage;
    @BindView(R.id.rl_two)
    RelativeLayout rlTwo;
    @BindView(R.id.iv_oneimage)
    ImageView ivOneimage;
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;
    /**
     * Tapping it toggles the reward rank dialog; playRankAnim pops it in and out.
     */
    @BindView(R.id.ll_ranklist)
    LinearLayout llRanklist;
    /**
     * The ripple and the living icon are shown only while the author's is_live is 1.
     */
    @BindView(R.id.rippleImageView)
    RippleSpreadView rippleImageView;
    @BindView(R.id.iv_video_living)
    ImageView mIvVideoLiving;
    @BindView(R.id.ll_fixranklist)
    LinearLayout llFixranklist;

    /**
     * Draws a heart at each touch-down on the opening chest animation.
     */
    @BindView(R.id.treasure_love)
    Love treasure_love;

    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    /**
     * animationTreasure is the closed chest the user taps; animationTreasureopen plays while the
     * chest opens and collects taps for three seconds.
     */
    @BindView(R.id.animation_treasure)
    LottieAnimationView animationTreasure;
    @BindView(R.id.animation_treasureopen)
    LottieAnimationView animationTreasureopen;
    @BindView(R.id.ll_musicsrc)
    LinearLayout ll_musicsrc;
    /**
     * Only onDown does any work; it counts taps on the opening chest.
     */
    private GestureDetector myGestureDetector;
    /**
     * Reused list; gettreasuer replaces its contents with the rewards returned by the server, and
     * openTreasuerFragment passes it to the dialog.
     */
    private List<TreasuerGift> treasuerGifts =
            new ArrayList<>();
    /**
     * 礼物弹窗
     */
    private GuaniuGiftDialogFragment guaniuGiftDialogFragment;


    @Override
    protected void initView() {
        super.initView();
        // Created here so that onDestroy can iterate the map.
        mapHandler = new HashMap<>();
        height = DimensUtil.getInsatance().getheightPixels(this);
        // With no VideoInfo and no id the screen closes. With only an id, videoUI runs later from
        // the fetch callback, so nothing that reads videoInfo may run before it. With a passed
        // VideoInfo it renders at once.
        if (videoInfo == null) {
            if (id == null) {
                finish();
            } else {
                getVideoDetailActivity();
            }
        } else
            videoUI();

        // Loads the chest-opening animation once here; preOpenReward only makes it visible and
        // plays it.
        animationTreasureopen.setImageAssetsFolder("images");
        animationTreasureopen.setAnimation("treasureopen.json");


        // Bottom margins of 15, 35 and 10 dp, converted to pixels, for the left info block, the
        // right menu and the note layout.
        RelativeLayout.LayoutParams  lp12 = (RelativeLayout.LayoutParams) llLeftsetting.getLayoutParams();
        lp12.bottomMargin =SizeUtils.dp2px(15);
        llLeftsetting.setLayoutParams(lp12);

        RelativeLayout.LayoutParams  lp13 = (RelativeLayout.LayoutParams) llVideoMenu.getLayoutParams();
        lp13.bottomMargin =SizeUtils.dp2px(35);
        llVideoMenu.setLayoutParams(lp13);

        RelativeLayout.LayoutParams  lp14 = (RelativeLayout.LayoutParams) music_note_layout.getLayoutParams();
        lp14.bottomMargin =SizeUtils.dp2px(10);
        music_note_layout.setLayoutParams(lp14);
    }

    /**
     * Current video; nearly every handler reads it and several change its like, follow, count and
     * chest fields in place.
     */
    private VideoInfo videoInfo;
    /**
     * Start position taken from the "seek" extra; the default 0 means playback starts from the
     * beginning.
     */
    private int mSeek;
    /**
     * Id from the "video_id" extra, used only when no VideoInfo was passed.
     */
    private String id;
    /**
     * Screen height in pixels, read in initView.
     */
    private int height;


    @Override
    protected void parseInt(Bundle savedInstanceState) {
        // The three extras are read under the keys "videoinfo", "video_id" and "seek".
        super.parseInt(savedInstanceState);
        videoInfo = getIntent().getParcelableExtra("videoinfo");
        id = getIntent().getStringExtra("video_id");
        mSeek = getIntent().getIntExtra("seek", 0);
    }

    private void startAnimator(TextView textView) {
        // Shrinks the view to 0.8 and then grows it to 1.5 on both axes while moving it from its
        // current translationY to 200 px, all in 500 ms.
        PropertyValuesHolder alphaPro = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.8f, 1.5f);
        PropertyValuesHolder scalePro = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.8f, 1.5f);
        PropertyValuesHolder transPro = PropertyValuesHolder.ofFloat("translationY", 200f);
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofPropertyValuesHolder(textView, alphaPro, scalePro, transPro);
        objectAnimator1.setDuration(500).start();
    }

    @Override
    protected void initData() {
        super.initData();
        // Report reasons are cached as JSON in the app property "reportlistfilm". They are
        // requested only when that property is empty and are otherwise parsed from it, so the
        // report popup has a list without a request on later launches.
        if (TextUtils.isEmpty(MyApplication.getInstance().getProperty("reportlistfilm")))
            reportList();
        else {
            reportLists = GsonUtils.getInsatance().jsonToList(MyApplication.getInstance().getProperty("reportlistfilm"), ReportList.class);

        }


    }

    /**
     * Single comment dialog, created on first use and toggled by commentDialogFragment().
     */
    private CommentDialogFragment commentDialogFragment;

    @Override
    protected void initListener() {
        super.initListener();
        // These eight views all route to the id switch in onClick.
        ivQuit.setOnClickListener(this);
        ivCommend.setOnClickListener(this);
        ivAttention.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        authorIcon.setOnClickListener(this);
        tv_nickname.setOnClickListener(this);
        ivGiftSend.setOnClickListener(this);
        ivComment.setOnClickListener(this);

        myGestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Each touch-down counts as one tap for the chest reward and draws a heart at the
                // raw screen position. Returning true from onDown lets the detector keep following
                // the gesture.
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
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
        tvAdress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(VideoDetail_DoushuActivity.this, SameLocVideosActivity.class);
                // Sends the location's name and id to the same-location list; videoUI hides this
                // view when the name is empty.
                intent.putExtra("locationname", videoInfo.getLocation().getName());
                intent.putExtra("location_id", videoInfo.getLocation().getLocation_id());

                startActivity(intent);
            }
        });

        iv_musiccover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VideoDetail_DoushuActivity.this, MusicDetailActivity.class);
                // The cover is shown only when the music id is non-empty, so a tap here always has
                // an id to pass.
                intent.putExtra("music_id", videoInfo.getMusic().getMusic_id());
                startActivity(intent);
            }
        });
        animationTreasure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only while treasure_chest is "1"; a successful preOpenReward sets it to
                // "0", so further taps do nothing.
                if (videoInfo.getTreasure_chest() != null && videoInfo.getTreasure_chest().equals("1"))
                    preOpenReward(videoInfo);
            }
        });
        animationTreasureopen.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every event goes to the gesture detector and returning true consumes it, so taps
                // on the opening animation reach only the heart counter.
                myGestureDetector.onTouchEvent(event);
                return true;
            }
        });
        llRanklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One instance is reused: a tap while it is shown dismisses it, and otherwise it
                // is shown with the current video id.
                if (reWardRankDialogFragment == null) {
                    reWardRankDialogFragment = new ReWardRankDialogFragment();
                }
                if (reWardRankDialogFragment.isAdded()) {
                    reWardRankDialogFragment.dismiss();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("video_id", videoInfo.getId());
                    reWardRankDialogFragment.setArguments(bundle);
                    reWardRankDialogFragment.show(getSupportFragmentManager(), "ReWardRankDialogFragment", true);
                }
            }
        });


    }

    private void videoUI() {
        // "0" stays as the comment count when comment_sum is null or empty.
        tvCommentNum.setText("0");
        if (videoInfo.getComment_sum() != null && !videoInfo.getComment_sum().equals(""))
            tvCommentNum.setText(videoInfo.getComment_sum());

        // Hidden by default; the chest animation is shown and played only when treasure_chest is
        // "1".
        animationTreasure.setVisibility(View.GONE);
        if (videoInfo.getTreasure_chest() != null && videoInfo.getTreasure_chest().equals("1")) {
            animationTreasure.setVisibility(View.VISIBLE);
            animationTreasure.setImageAssetsFolder("images");
            animationTreasure.setAnimation("treasurejs.json");
            animationTreasure.playAnimation();
        }
        // The music row is hidden unless a music id is present. The note layout uses INVISIBLE, so
        // it keeps its space while hidden.
        rl_music.setVisibility(View.GONE);
        music_note_layout.setVisibility(View.INVISIBLE);
        if (videoInfo.getMusic() != null && videoInfo.getMusic().getMusic_id() != null && !videoInfo.getMusic().getMusic_id().equals("")) {
            rl_music.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadRound(this, videoInfo.getMusic().getImage(), iv_musiccover);

            tv_music.setText(videoInfo.getMusic().getTitle() + "-" + videoInfo.getNickname());
            tv_music.setSelected(true);
            music_note_layout.setVisibility(View.VISIBLE);
            ll_musicsrc.setVisibility(View.VISIBLE);
        }


        // The slider page is loaded only when video_act has both a non-empty slider URL and a
        // non-empty position.
        if (videoInfo.getVideo_act() != null && videoInfo.getVideo_act().getSlider_url() != null && videoInfo.getVideo_act().getPosition() != null && !videoInfo.getVideo_act().getSlider_url().equals("") && !videoInfo.getVideo_act().getPosition().equals(""))
            initWebView(mWevViewNiuDanji, videoInfo.getVideo_act().getSlider_url(), videoInfo.getVideo_act().getPosition());

        // Loops, and onAutoComplete below also restarts playback through startPlayLogic.
        gsyVideoPlayer.setLooping(true);
        // The player is set up only for a non-null URL; the title passed here is hidden on the
        // next line.
        if (videoInfo.getVideo_url() != null)
            gsyVideoPlayer.setUpLazy(videoInfo.getVideo_url(), true, null, null, "这是title");
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        gsyVideoPlayer.getFullscreenButton().setVisibility(View.GONE);
        gsyVideoPlayer.setAutoFullWithSize(true);
        gsyVideoPlayer.setReleaseWhenLossAudio(false);
        gsyVideoPlayer.setShowFullAnimation(true);
        // Turns off the player's own touch gestures on the video area.
        gsyVideoPlayer.setIsTouchWiget(false);
        gsyVideoPlayer.setNeedShowWifiTip(false);
        gsyVideoPlayer.setKeepScreenOn(true);
        gsyVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                gsyVideoPlayer.startPlayLogic();
            }
        });
        // Stops a breathing animation left from an earlier videoUI call; otherwise the avatar
        // would keep pulsing after a switch to a video whose author is not live.
        if (breathAnimatorSet != null && breathAnimatorSet.isStarted()) {
            breathAnimatorSet.end();
            breathAnimatorSet.cancel();
        }
        // A live author gets the ripple, the living icon and a breathing avatar; otherwise the
        // avatar is loaded with the default border and stays still.
        if (videoInfo.getIs_live() == 1) {
            rippleImageView.setVisibility(View.VISIBLE);
            mIvVideoLiving.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadRound(this, videoInfo.getAvatar(), authorIcon);
            startScaleBreathAnimation(authorIcon);
        } else {
            rippleImageView.setVisibility(View.INVISIBLE);
            mIvVideoLiving.setVisibility(View.GONE);
            GlideUtil.getInstance().loadRoundDefaultBorder(this, videoInfo.getAvatar(), authorIcon);
        }
        gsyVideoPlayer.setCallBack(new DetailFullScreenLayoutVideo.ControllerCallBack() {
            @Override
            public void playAndPause(int currentState) {
                // The rotation restarts on every state change and is cleared only on pause, so the
                // music disc spins while playing; states other than 5 and 2 leave it spinning.
                Animation animRotate1 = AnimationUtils.loadAnimation(VideoDetail_DoushuActivity.this, R.anim.loading_dialog_progressbar);
                if (rl_music != null && tv_music != null && music_note_layout != null) {
                    rl_music.startAnimation(animRotate1);
                    // 5: paused, 2: playing
                    if (currentState == 5) {
                        tv_music.setSelected(false);
                        music_note_layout.setVisibility(View.INVISIBLE);
                        rl_music.clearAnimation();
                    } else if (currentState == 2) {
                        tv_music.setSelected(true);
                        music_note_layout.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onDigger(String content) {

            }
        });
        gsyVideoPlayer.setTranData(videoInfo, -1);
        if (videoInfo.getCover_url() != null)
            gsyVideoPlayer.loadCoverImage(videoInfo.getCover_url(), R.mipmap.watch_histro_defaluty);
        // The seek position has to be set before startPlayLogic, and only positive values are
        // applied.
        if (mSeek > 0)
            gsyVideoPlayer.setPlayPosition(mSeek);
        gsyVideoPlayer.startPlayLogic();

        // Counts are shown as the server's strings; a null leaves the layout's text in place.
        if (videoInfo.getZan_sum() != null) tvCommend.setText(videoInfo.getZan_sum());
        if (videoInfo.getPlay_sum() != null) tvLookNum.setText(videoInfo.getPlay_sum());

        if (videoInfo.getNickname() != null) tv_nickname.setText("@" + videoInfo.getNickname());
        if (videoInfo.getShare_sum() != null) {
            // A share count of "0" shows the label "分享" instead of the number.
            if (videoInfo.getShare_sum().equals("0")) {
                tvShare.setText("分享");
            } else tvShare.setText(videoInfo.getShare_sum());
        }
        // The address is filled only when both location and nickname are present, and an empty
        // location name hides the view.
        if (videoInfo.getLocation() != null && videoInfo.getNickname() != null) {
            if (!videoInfo.getLocation().getName().equals("")) {
                tvAdress.setText(videoInfo.getLocation().getName());
            } else {
                tvAdress.setVisibility(View.GONE);

            }
        }
        // Static like state; the animated toggle happens in dealCommend.
        if (videoInfo.getIs_zan() == 1) ivCommend.setSelected(true);
        else ivCommend.setSelected(false);

        // A followed author shows the marker in place of the follow button.
        if (videoInfo.getIs_follow() == 1) {
            ivAttention.setVisibility(View.INVISIBLE);
            iv_myattention.setVisibility(View.VISIBLE);
        } else {
            ivAttention.setVisibility(View.VISIBLE);
            ivAttention.setImageResource(R.mipmap.add_icon_press);
            iv_myattention.setVisibility(View.INVISIBLE);
        }


        SpanAtUserCallBack spanAtUserCallBack = new SpanAtUserCallBack() {
            @Override
            public void onClickCall(View view, UserModel userModel) {
                // Clearing the highlight colour keeps a tapped span from staying tinted; the tap
                // then opens the user's profile.
                if (view instanceof TextView) {
                    TextView tempView = (TextView) view;
                    tempView.setHighlightColor(Color.TRANSPARENT);
                }
                Intent intent = new Intent(VideoDetail_DoushuActivity.this, HomePageActivity.class);
                intent.putExtra("user_id", userModel.getUser_id());
                startActivity(intent);
            }
        };

        SpanTopicCallBack spanTopicCallBack = new SpanTopicCallBack() {
            @Override
            public void onClickCall(View view, TopicModel topicModel) {
                // Clears the tap highlight the same way, then opens the topic detail by topic id.
                if (view instanceof TextView) {
                    TextView tempView = (TextView) view;
                    tempView.setHighlightColor(Color.TRANSPARENT);
                }

                Intent intent = new Intent(VideoDetail_DoushuActivity.this, TopicDetailActivity.class);
                intent.putExtra("topic_id", topicModel.getTopicId());
                startActivity(intent);
            }
        };


        // Topic and friend groups are turned into the models RichTextBuilder matches against
        // #topics and @users in the description. Both lists must be non-null here, because size()
        // is called on them.
        List<TopicModel> listTopic = new ArrayList<>();
        List<UserModel> listUser = new ArrayList<>();
        if (videoInfo.getTopic_group().size() > 0) {
            for (VideoInfo.TopicGroupBean topicGroupBean : videoInfo.getTopic_group()) {
                TopicModel topic_groupModel = new TopicModel(topicGroupBean.getTitle(), topicGroupBean.getTopic_id());
                listTopic.add(topic_groupModel);
            }
        }


        if (videoInfo.getFriend_group().size() > 0) {
            for (VideoInfo.FriendGroupBean friendGroupBean : videoInfo.getFriend_group()) {
                UserModel userModel = new UserModel(friendGroupBean.getNickname(), friendGroupBean.getUser_id());
                listUser.add(userModel);
            }

        }


        // getDescribe() must be non-null; an empty description hides the text view.
        if (videoInfo.getDescribe().equals("")) {
            tvContentinfo.setVisibility(View.GONE);
        } else {
            tvContentinfo.setVisibility(View.VISIBLE);
        }
        //判断是否隐藏关注
        if (MyApplication.getInstance().getLoginUserId().equals(videoInfo.getUser_id())) {
            // Runs after the follow block above, so on the viewer's own video it overrides
            // whatever that block set.
            ivAttention.setVisibility(View.GONE);
        }
        //处理at及topic
        RichTextBuilder atTopicBuilder = new RichTextBuilder(this);
        // Renders the description into tvContentinfo with white @user and #topic spans, clickable
        // URLs and 20 dp emoji, wiring the two callbacks above to the spans.
        atTopicBuilder
                .setContent(videoInfo.getDescribe())
                .setAtColor(Color.parseColor("#ffffff"))
                .setTopicColor(Color.parseColor("#ffffff"))
                .setListUser(listUser)
                .setListTopic(listTopic)
                .setTextView(tvContentinfo)
                .setNeedUrl(true)
                .setEmojiSize(SizeUtils.dp2px(20))
                .setSpanAtUserCallBack(spanAtUserCallBack)
                .setSpanTopicCallBack(spanTopicCallBack)
                .build();

        playRankAnim();

        // The product link is shown only when short_title is non-empty; a tap opens the product
        // detail with goods_id and isAnchorType "0".
        tvGoodsName.setText(videoInfo.getShort_title());
        tvGoodsName.setVisibility(StringUtils.getInsatance().isEmpty(videoInfo.getShort_title()) ? View.GONE : View.VISIBLE);
        tvGoodsName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("id", videoInfo.getGoods_id());
                bundle.putString("isAnchorType", "0");
                startActivity(LiveProductDetailActivity.class, bundle);
            }
        });
    }

    /**
     * 播放排名动效
     */
    private void playRankAnim() {
        // All three slots are reset first, so a shorter ranking after a refresh leaves no stale
        // avatars. Example: two entries show rlOne and rlTwo. With more than three entries the
        // list is made visible but no slot is shown.
        rlOne.setVisibility(View.GONE);
        rlTwo.setVisibility(View.GONE);
        rlThree.setVisibility(View.GONE);

        if (videoInfo.getReward_rank() != null && videoInfo.getReward_rank().size() > 0) {

            llRanklist.setVisibility(View.VISIBLE);
            // Starts fully transparent so nothing is seen until the pop-in animator raises the
            // alpha.
            llRanklist.setAlpha(0);
            if (videoInfo.getReward_rank().size() == 1) {
                rlOne.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRoundDefaultBorder(VideoDetail_DoushuActivity.this, ((RewardRankResponse) videoInfo.getReward_rank().get(0)).getAvatar(), ivOneimage);
            } else if (videoInfo.getReward_rank().size() == 2) {
                rlOne.setVisibility(View.VISIBLE);
                rlTwo.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRoundDefaultBorder(VideoDetail_DoushuActivity.this, ((RewardRankResponse) videoInfo.getReward_rank().get(0)).getAvatar(), ivOneimage);
                GlideUtil.getInstance().loadRoundDefaultBorder(VideoDetail_DoushuActivity.this, ((RewardRankResponse) videoInfo.getReward_rank().get(1)).getAvatar(), ivTwoimage);
            } else if (videoInfo.getReward_rank().size() == 3) {
                rlOne.setVisibility(View.VISIBLE);
                rlTwo.setVisibility(View.VISIBLE);
                rlThree.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRoundDefaultBorder(VideoDetail_DoushuActivity.this, ((RewardRankResponse) videoInfo.getReward_rank().get(0)).getAvatar(), ivOneimage);
                GlideUtil.getInstance().loadRoundDefaultBorder(VideoDetail_DoushuActivity.this, ((RewardRankResponse) videoInfo.getReward_rank().get(1)).getAvatar(), ivTwoimage);
                GlideUtil.getInstance().loadRoundDefaultBorder(VideoDetail_DoushuActivity.this, ((RewardRankResponse) videoInfo.getReward_rank().get(2)).getAvatar(), ivThreeimage);
            }
        }
        if (videoInfo.getReward_rank() != null) {
            if (videoInfo.getReward_rank().size() > 0) {
                // Waits 500 ms, which lets the list be laid out so getWidth and getHeight give a
                // real pivot at its bottom-right corner. The pop-in runs 200 ms up to alpha 0.8,
                // and the second set waits 5000 ms before shrinking it back. Measured from this
                // call, the list is fully shown at 700 ms and gone at 5700 ms.
                llRanklist.postDelayed(() -> {

                    llRanklist.setPivotX(llRanklist.getWidth());
                    llRanklist.setPivotY(llRanklist.getHeight());
                    AnimatorSet animatorSet1 = new AnimatorSet();
                    ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(llRanklist, "scaleX", 0.0f, 1.0f);
                    ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(llRanklist, "scaleY", 0.0f, 1.0f);
                    ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(llRanklist, "alpha", 0f, 0.8f);
                    animatorSet1.setDuration(200);
                    animatorSet1.setInterpolator(new DecelerateInterpolator());
                    animatorSet1.play(scaleX2).with(scaleY2).with(ofFloat2);
                    animatorSet1.start();


                    AnimatorSet animatorSet2 = new AnimatorSet();
                    ObjectAnimator scaleX3 = ObjectAnimator.ofFloat(llRanklist, "scaleX", 1.0f, 0.0f);
                    ObjectAnimator scaleY3 = ObjectAnimator.ofFloat(llRanklist, "scaleY", 1.0f, 0.0f);
                    ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(llRanklist, "alpha", 0.8f, 0);
                    animatorSet2.setDuration(200);
                    animatorSet2.setInterpolator(new DecelerateInterpolator());
                    animatorSet2.play(scaleX3).with(scaleY3).with(ofFloat3);
                    animatorSet2.setStartDelay(5000);
                    animatorSet2.start();
                }, 500);
            } else {
                // An empty ranking makes the gift button breathe instead; a null ranking does
                // neither.
                startScaleBreathAnimation2(ivGiftSend);
            }
        }
    }

    /**
     * Breathing animation on the gift button; replaced on each call to startScaleBreathAnimation2.
     */
    AnimatorSet breathAnimatorSet2;

    public void startScaleBreathAnimation2(ImageView view) {

        // Any running set is ended and cancelled, and a new set always replaces the old one, so
        // two breathing loops never drive the same view.
        if (breathAnimatorSet2 != null && breathAnimatorSet2.isStarted()) {
            breathAnimatorSet2.end();
            breathAnimatorSet2.cancel();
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
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.9f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.9f);
        scaleXAnimator.setRepeatCount(3);
        scaleYAnimator.setRepeatCount(3);
        // The INFINITE setting replaces the count of 3 set just above, so the button pulses
        // between 1.0 and 0.9 scale without end, 800 ms per cycle.
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        breathAnimatorSet2.playTogether(scaleXAnimator, scaleYAnimator);
        breathAnimatorSet2.setDuration(800);
        breathAnimatorSet2.setInterpolator(new BraetheInterpolator());
        breathAnimatorSet2.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.author_icon:
                // The tap is routed through JsToJumpUtil with the video's jump value; it does not
                // open the profile directly.
                JsToJumpUtil.getInstance().JsTo(videoInfo.getJump(), this, "", false);
                break;
            case R.id.iv_attention:
                // A logged-in user is one whose "user_id" property is non-empty. The request goes
                // out first, then the local follow flag and icon flip without waiting for the
                // server, whose reply is ignored. The UserAttentionAction event then carries the
                // new state to other subscribers.
                if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                    getFollow(videoInfo.getUser_id());
                    if (videoInfo.getIs_follow() == 0) {
                        videoInfo.setIs_follow(1);
                        ivAttention.setImageResource(R.mipmap.add_icon_press_act);
                        ivAttention.setVisibility(View.INVISIBLE);
                    } else {
                        videoInfo.setIs_follow(0);
                        ivAttention.setImageResource(R.mipmap.add_icon_press);
                    }
                    EventBus.getDefault().post(new UserAttentionAction(videoInfo.getUser_id(), videoInfo.getIs_follow()));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.iv_commend:
                if (!TextUtils.isEmpty(MyApplication.getInstance().getProperty("user_id"))) {
                    // support() must run before dealCommend because it sends the current is_zan as
                    // the status. Example: is_zan 0 is sent as status 0 and then flips to 1
                    // locally. Both events carry the already-updated videoInfo.
                    support();
                    dealCommend();
                    EventBus.getDefault().post(new VideoInfoChange("commend", videoInfo));
                    EventBus.getDefault().post(new UpdateMineDataEvent(videoInfo));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.iv_share:
                if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                    // showAtLocation uses ivQuit only to reach the window; the dialog appears at
                    // the bottom centre.
                    moreViewDialog = new MoreViewDialog(this, 2, null, videoInfo, -1);
                    moreViewDialog.showAtLocation(ivQuit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.tv_nickname:
                Intent intent = new Intent(this, HomePageActivity.class);
                intent.putExtra("user_id", videoInfo.getUser_id());
                startActivity(intent);
                break;
            case R.id.iv_quit:
                finish();
                break;

            case R.id.iv_gift_send:
                // A new gift dialog is created on every tap. "from" = "detail" matches the page
                // check in sendGift, so gifts sent from this dialog animate on this screen.
                guaniuGiftDialogFragment = new GuaniuGiftDialogFragment();
                if (guaniuGiftDialogFragment.isAdded()) {
                    guaniuGiftDialogFragment.dismiss();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("send_to_uid", videoInfo.getUser_id());
                    bundle.putString("id", videoInfo.getId());
                    bundle.putString("from", "detail");
                    guaniuGiftDialogFragment.setArguments(bundle);
                    guaniuGiftDialogFragment.show(getSupportFragmentManager(), "NewGiftVideoDialogFragment", true);
                }
                break;
            case R.id.iv_comment:
                commentDialogFragment(videoInfo);
                break;
        }
    }

    private void dealCommend() {
        // Flips the like flag and changes the count by one, but only when zan_sum is an optionally
        // signed integer string. Example: "12" becomes "13" on like and "11" on unlike, while a
        // non-numeric value such as "1.2w" is shown unchanged. A digit string beyond int range
        // makes parseInt throw.
        if (videoInfo.getIs_zan()
                == 1) {
            videoInfo.setIs_zan(0);
            ivCommend.setDig(false);
            if (videoInfo.getZan_sum() != null
                    && Pattern.compile("^[-\\+]?[\\d]+$").matcher(videoInfo.getZan_sum())
                    .matches()) {
                videoInfo.setZan_sum(Integer.parseInt(videoInfo.getZan_sum()) - 1 + "");
            }
        } else {
            videoInfo.setIs_zan(1);
            ivCommend.setDig(true);
            if (videoInfo.getZan_sum() != null
                    && Pattern.compile("^[-\\+]?[\\d]+$").matcher(videoInfo.getZan_sum())
                    .matches()) {
                videoInfo.setZan_sum(Integer.parseInt(videoInfo.getZan_sum()) + 1 + "");
            }
        }
        tvCommend.setText(videoInfo.getZan_sum());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoInfoChange videoInfoChange) {

        // "videocommend" likes the video locally, with no request, only when it is not yet liked
        // and a user is logged in. When the ids match, the copy step below then overwrites the
        // result with the event's values.
        if (videoInfoChange.flag.equals("videocommend")) {
            if (videoInfo.getIs_zan() == 0) {
                if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                    dealCommend();
                }
            }
        }
        // "dislike" closes the screen whatever video the event carries. Any other flag with a
        // matching video_id copies like, follow and count into videoInfo and refreshes the views.
        if (videoInfoChange.flag.equals("dislike")) {
            finish();
        } else if (videoInfoChange.videoInfo.getVideo_id().equals(videoInfo.getVideo_id())) {
            videoInfo.setIs_zan(videoInfoChange.videoInfo.getIs_zan());
            videoInfo.setIs_follow(videoInfoChange.videoInfo.getIs_follow());
            videoInfo.setZan_sum(videoInfoChange.videoInfo.getZan_sum());
            // The follow icon is touched only on someone else's video, so it stays hidden on the
            // viewer's own.
            if (!MyApplication.getInstance().getLoginUserId().equals(videoInfo.getUser_id())) {
                if (videoInfo.getIs_follow() == 1) {
                    ivAttention.setImageResource(R.mipmap.add_icon_press_act);
                    ivAttention.setVisibility(View.INVISIBLE);
                } else {
                    ivAttention.setImageResource(R.mipmap.add_icon_press);
                    ivAttention.setVisibility(View.VISIBLE);

                }
            }
            if (videoInfo.getIs_zan() == 1) {
                ivCommend.setSelected(true);
            } else {
                ivCommend.setSelected(false);
            }
            tvCommend.setText(videoInfo.getZan_sum());
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent messageEvent) {
        switch (messageEvent.flag) {
            // Both flags close the gift dialog and open the single recharge dialog, passing the
            // event data as rechargeType. The three state checks keep it from being shown while it
            // is already added, visible or being removed.
            case "rechargeGift":
            case "fromGift":
                if (guaniuGiftDialogFragment != null) {
                    guaniuGiftDialogFragment.dismiss();
                }
                if (rechargeDialogFragment == null) {
                    rechargeDialogFragment = new ShortcutRechargeDialogFragment();
                }
                if (!rechargeDialogFragment.isAdded() &&
                        !rechargeDialogFragment.isVisible() &&
                        !rechargeDialogFragment.isRemoving()) {
                    Bundle bundleRe = new Bundle();
                    bundleRe.putString("isCallback", "0");
                    bundleRe.putString("from", "VideoDetail");
                    bundleRe.putString("rechargeType", messageEvent.data);
                    rechargeDialogFragment.setArguments(bundleRe);
                    rechargeDialogFragment.onAttach(this);
                    rechargeDialogFragment.show(getSupportFragmentManager(),
                            "ShortcutRechargeDialogFragment");
                }
                break;
            case "chortcut_video_detail":
                // The event object must be a ChortcutBean; its pay mode, amount and recharge type
                // start the payment.
                ChortcutBean chortcutBean = (ChortcutBean) messageEvent.object;
                initPay(chortcutBean.getPayMode(), chortcutBean.getRecharge(), chortcutBean.getRechargeType());
                break;
        }

    }

    /**
     * 点击礼物
     *
     * @param event
     */
    @Subscribe
    public void sendGift(SendGiftEvent event) {
        if (event.getType() == 3) {
            videoInfo.getReward_rank().clear();
            videoInfo.setReward_rank(event.getResponse());
            playRankAnim();
        }

        // Only gifts sent from the "detail" page with a bean animate here; any earlier gift state
        // is cleared first.
        if (TextUtils.equals("detail", event.getPage()) && event.getSendGiftBean() != null) {
            GiftUtil.getInstance().onGiftClear();
            switchPlayAnimation(event);
        }
    }

    /**
     * Single recharge dialog, created on first use by the recharge branch of
     * onMessage(MessageEvent).
     */
    private ShortcutRechargeDialogFragment rechargeDialogFragment;

    private void initPay(String payMode, String recharge,String rechargeType) {
        PaymentHelper paymentHelper = new PaymentHelper(this);
        // 1: Alipay, 2: WeChat
        switch (payMode) {
            case "alipay":{
                if (TextUtils.equals("0", rechargeType)){
                    paymentHelper.initPay(recharge, "", 1);
                } else {
                    paymentHelper.initGuaniuPay(recharge, "", 1);
                }
                break;
            }

            case "wechat":  {
                if (TextUtils.equals("0", rechargeType)) {
                    paymentHelper.initPay(recharge, "", 2);
                } else {
                    paymentHelper.initGuaniuPay(recharge, "", 2);
                }
                break;
            }
        }
    }


    /**
     * 切换动画绘制
     *
     * @param event 礼物事件
     */
    private void switchPlayAnimation(SendGiftEvent event) {
        // The gift is drawn full size on mSurfaceView. If its resource is missing, the fallback
        // GiftUtil.startAnim runs on the default gift views and gets this same listener (the
        // "this" inside the anonymous class), so animFinish still fires.
        GiftUtil.getInstance().loadBigGift(this, mSurfaceView, event.getSendGiftBean(), new GiftSwitchPlayAnimListener() {

            @Override
            public void onMissingResource(int percent, String ts, SendGiftBean bean) {
                GiftUtil.getInstance().startAnim(VideoDetail_DoushuActivity.this, bean, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
            }

            @Override
            public void animFinish(SendGiftBean bean) {
                // After the animation, type -1 shows the parts dialog with the compound bean;
                // otherwise, when isGetClimb is set, the result dialog shows the blind box bean.
                if (event.getType() == -1) {
                    GetPartsDialog getPartsDialog = new GetPartsDialog();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", event.getCompoundBean());
                    getPartsDialog.setArguments(bundle);
                    getPartsDialog.show(getSupportFragmentManager(), "getParts");

                } else if (event.isGetClimb()) {
                    HechengResultDialog getPartsDialog = new HechengResultDialog();
                    getPartsDialog.setBlindBoxBean(event.getBlindBoxBean());
                    getPartsDialog.show(getSupportFragmentManager(), "hechengResult");
                }


            }

            @Override
            public void onComplete(int percent, String ts, SendGiftBean bean) {

            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoLongPressEvent videoLongPressEvent) {
        // Only a long press on the video currently shown opens the long-click menu.
        if (videoLongPressEvent.id.equals(videoInfo.getVideo_id())) {
            videoLongclick();
        }
    }

    protected void getFollow(String user_id) {
        // The request is fire-and-forget: success and error are both ignored because the UI was
        // already flipped in onClick. Its Disposable is handed to addDisposable.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("user_id", user_id);
        AppApiService.getInstance().getFollow(hashMap, new NetObserver<BaseResponse<LiveSetBean>>(
                mthis, false) {

            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> response) {
            }

            @Override
            public void onError(int errorCode, String msg) {
            }

        });


    }

    private void support() {
        // Sends the video id and the current is_zan; onClick calls this before dealCommend flips
        // that flag.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", videoInfo.getId());
        hashMap.put("status", videoInfo.getIs_zan());
        AppApiService.getInstance().support(hashMap,
                new NetObserver<BaseResponse<GoodLikeResponse>>(mthis,
                        false) {

                    @Override
                    public void disposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(
                            BaseResponse<GoodLikeResponse> response) {
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                    }

                });

    }

    protected VodeoLongClickDialogFragment vodeoLongClickDialogFragment;
    MoreViewDialog moreViewDialog;

    protected void videoLongclick() {

        // One instance is reused: shown with the current video, or dismissed when already added.
        // The listener's single key does nothing.
        if (vodeoLongClickDialogFragment == null) {
            vodeoLongClickDialogFragment = new VodeoLongClickDialogFragment();
        }

        if (vodeoLongClickDialogFragment.isAdded()) {
            vodeoLongClickDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("video", videoInfo);
            vodeoLongClickDialogFragment.setArguments(bundle);
            vodeoLongClickDialogFragment.setListener(s -> {
                switch (s) {
                    case "select.pkinviteset_friend":
                        break;
                }
            });
            vodeoLongClickDialogFragment.show(getSupportFragmentManager(), "VodeoLongClickDialogFragment", true);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserAttentionAction userAttentionAction) {
        // Matches by author, not by video. Status 1 hides the follow button, and any other status
        // shows it with the not-followed icon.
        if (videoInfo.getUser_id().equals(userAttentionAction.user_id)) {
            if (userAttentionAction.attention_status == 1) {

                videoInfo.setIs_follow(1);
                ivAttention.setVisibility(View.INVISIBLE);
            } else {

                videoInfo.setIs_follow(0);
                ivAttention.setImageResource(R.mipmap.add_icon_press);
                ivAttention.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Report reasons; null until read from the cache or loaded by reportList().
     */
    private List<ReportList> reportLists;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PopReportViewEvent popReportViewEvent) {
        // The report popup opens only for events with from == 2 and only once reasons are loaded,
        // and the event's own video is passed with the "film" target.
        if (reportLists != null && reportLists.size() > 0 && popReportViewEvent.from == 2) {
            reportViewDialog = new ReportViewDialog(this, popReportViewEvent.videoInfo, reportLists, "film");
            reportViewDialog.showAtLocation(tv_nickname, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the shared player after the base class; onPause pauses it the same way.
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        // Gift views are removed before the base teardown, and the player is released after it.
        if (llShowGiftAnimator != null)
            llShowGiftAnimator.removeAllViews();
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        if (mapHandler != null && mapHandler.size() > 0) {
            // removeCallbacksAndMessages(null) drops every pending callback and message on each
            // stored handler before the map is cleared.
            for (Map.Entry<Integer, Handler> entry : mapHandler.entrySet()) {
                Handler runningHandler = mapHandler.get(entry.getKey());
                if (runningHandler != null) runningHandler.removeCallbacksAndMessages(null);
            }
            mapHandler.clear();
        }
        GiftUtil.getInstance().onGiftClear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    private ReportViewDialog reportViewDialog;

    public void getVideoDetailActivity() {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", id);
        AppApiService.getInstance().getVideoDetailActivity(hashMap, new NetObserver<BaseResponse<VideoInfo>>(
                mthis, false) {

            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<VideoInfo> response) {
                // The screen fills in only when data arrives; null data leaves it blank. Of the
                // errors, only code 1 closes the screen.
                if (response.getData() != null) {
                    videoInfo = response.getData();
                    videoUI();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (errorCode == 1)
                    finish();
            }

        });
    }

    public void reportList() {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("target", "film");
        AppApiService.getInstance().reportList(hashMap, new NetObserver<BaseResponse<List<ReportList>>>(
                mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ReportList>> response) {
                // Keeps the list in memory and also stores it as JSON under "reportlistfilm", so
                // initData skips this request on later launches.
                reportLists = response.getData();
                MyApplication.getInstance().setProperty("reportlistfilm", GsonUtils.getInsatance().beanToJson(response.getData()));
            }

            @Override
            public void onError(int errorCode, String msg) {

            }

        });
    }

    /**
     * Handlers keyed by integer; onDestroy removes their pending work and clears the map.
     */
    private Map<Integer, Handler> mapHandler;


    public void initWebView(WebView webView, String url, String position) {
        // position must hold at least four comma-separated values, or the split indexing throws.
        // The third and fourth are the width and height in dp. Example: "10,20,80,120" sizes the
        // view to 80 dp by 120 dp. The local height here is that value, not the height field.
        String[] split = position.split(",");
        String left = split[0];
        String top = split[1];
        String width = split[2];
        String height = split[3];
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) webView.getLayoutParams();
        lp.width = DimensUtil.dp2px(mthis, StringUtils.getInsatance().toInt(width));
        lp.height = DimensUtil.dp2px(mthis, StringUtils.getInsatance().toInt(height));
        webView.setLayoutParams(lp);
        String webviewurl;
        // user_id and video_id are joined with "&" when the URL already has a query and with "?"
        // otherwise. Example: "page?k=1" becomes "page?k=1&user_id=…&video_id=…".
        if (url.contains("?")) {
            webviewurl = url + "&user_id=" + getUserID() + "&video_id=" + videoInfo.getId();
        } else {
            webviewurl = url + "?user_id=" + getUserID() + "&video_id=" + videoInfo.getId();
        }
        // 设置可以支持缩放
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.requestFocus();


        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A transparent background with alpha 0 lets the video show through the parts of the page
        // that are not drawn.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getBackground().setAlpha(0);
        webView.loadUrl(webviewurl);
        // 设置Web视图
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link returns true, so the WebView never navigates by itself. Links
                // containing "active_type=0" go to JsToJumpUtil, and links containing
                // "&active_type=1" open the dialog with their view_height parameter. Example:
                // "…&active_type=1&view_height=400" opens it with "400".
                if (url.contains("active_type=0")) {
                    JsToJumpUtil.getInstance().JsTo(url, mthis, "", false);
                } else if (url.contains("&active_type=1")) {
                    String viewheight = Uri.parse(url).getQueryParameter("view_height");
                    openNiuDanjiFragment(url, viewheight);
                }
                return true;
            }
        });
    }

    protected LiveNiuDanJiDialogFragment activityJiDialogFragment;

    public void openNiuDanjiFragment(String url, String viewheight) {
        // One instance is reused: shown with the link URL and view height, or dismissed when
        // already added.
        if (activityJiDialogFragment == null) {
            activityJiDialogFragment = new LiveNiuDanJiDialogFragment();
        }

        if (activityJiDialogFragment.isAdded()) {
            activityJiDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("niudanjiurl", url);
            bundle.putString("view_height", viewheight);
            activityJiDialogFragment.setArguments(bundle);
            activityJiDialogFragment.show(getSupportFragmentManager(), "LiveNiuDanJiDialogFragment", true);
        }
    }

    /**
     * Breathing animation on the author avatar while the author is live; videoUI ends it before
     * rendering another video.
     */
    AnimatorSet breathAnimatorSet;

    private void startScaleBreathAnimation(ImageView view) {

        // A new set always replaces the old one, and a running set is ended first, so repeated
        // calls leave one loop pulsing the avatar between 1.0 and 0.9 scale every 1000 ms.
        if (breathAnimatorSet == null) {
            breathAnimatorSet = new AnimatorSet();
        } else {
            if (breathAnimatorSet.isStarted()) {
                breathAnimatorSet.end();
                breathAnimatorSet.cancel();
            }
            breathAnimatorSet = new AnimatorSet();
        }
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.9f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.9f);
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        breathAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        breathAnimatorSet.setDuration(1000);
        breathAnimatorSet.setInterpolator(new BraetheInterpolator());
        breathAnimatorSet.start();
    }

    protected OpenTreasuerDialogFragment openTreasuerDialogFragment;

    private void gettreasuer(VideoInfo videoInfo, int treasureClickCount) {
        Map<String, Object> hashMap = new HashMap<>();
        // Sends the number of taps collected during the three-second window as digg_num.
        hashMap.put("digg_num", treasureClickCount);
        hashMap.put("video_id", videoInfo.getId());
        AppApiService.getInstance().openReward(hashMap, new NetObserver<BaseResponse<List<TreasuerGift>>>(
                mthis, false) {

            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<TreasuerGift>> response) {
                if (response.getData() != null && response.getData().size() > 0) {
                    // removeAll on the list itself empties it, so the old rewards are replaced
                    // rather than added to. An empty or missing result leaves the list, the
                    // animation and the dialog untouched.
                    treasuerGifts.removeAll(treasuerGifts);
                    treasuerGifts.addAll(response.getData());
                    animationTreasureopen.setVisibility(View.GONE);
                    openTreasuerFragment();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {

            }

        });


    }

    public void openTreasuerFragment() {
        // Removes the listener added in preOpenReward, so listeners do not pile up over several
        // chest openings.
        animationTreasureopen.removeAllAnimatorListeners();
        if (openTreasuerDialogFragment == null) {
            openTreasuerDialogFragment = new OpenTreasuerDialogFragment();
        }

        if (openTreasuerDialogFragment.isAdded()) {
            openTreasuerDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            // The cast holds because treasuerGifts is always created as an ArrayList.
            bundle.putParcelableArrayList("treasuerlist", (ArrayList<? extends Parcelable>) treasuerGifts);
            openTreasuerDialogFragment.setArguments(bundle);
            openTreasuerDialogFragment.show(getSupportFragmentManager(), "OpenTreasuerDialogFragment", true);
        }
    }

    /**
     * Incremented on each touch-down on the opening chest, reset to 0 when the chest starts
     * opening, and read three seconds later.
     */
    int treasureClickCount = 0;

    private void preOpenReward(VideoInfo videoInfo) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("video_id", videoInfo.getId());
        AppApiService.getInstance().preOpenReward(hashMap, new NetObserver<BaseResponse>(
                mthis, false) {

            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                // Any success response retires the closed chest: the flag becomes "0", the chest
                // is hidden and a "treasure" VideoInfoChange goes out, even when the code is not
                // 0.
                videoInfo.setTreasure_chest("0");
                animationTreasure.setVisibility(View.GONE);
                EventBus.getDefault().post(new VideoInfoChange("treasure", videoInfo));
                // With code 0 the opening animation plays and taps are counted from 0. After 3000
                // ms the count is submitted, so seven taps in that window send digg_num 7. The
                // listener hides the animation when it ends. Other codes show the server message.
                if (response.getCode() == 0) {
                    animationTreasureopen.setVisibility(View.VISIBLE);
                    animationTreasureopen.playAnimation();
                    animationTreasureopen.setClickable(true);
                    treasureClickCount = 0;
                    animationTreasureopen.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            gettreasuer(videoInfo, treasureClickCount);
                        }
                    }, 3000);
                    animationTreasureopen.addAnimatorListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            Log.i("onAnimationEnd", "onAnimationStart");
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            Log.i("onAnimationEnd", "onAnimationEnd");
                            animationTreasureopen.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                } else {
                    Toasty.info(VideoDetail_DoushuActivity.this, response.getMsg()).show();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {

            }

        });


    }

    /**
     * Single reward rank dialog, created on first tap of llRanklist.
     */
    protected ReWardRankDialogFragment reWardRankDialogFragment;

    public void commentDialogFragment(VideoInfo videoInfo) {
        // One instance is reused: shown with the video id and current comment count, or dismissed
        // when already added.
        if (commentDialogFragment == null) {
            commentDialogFragment = new CommentDialogFragment();
        }
        if (commentDialogFragment.isAdded()) {
            commentDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("video_id", videoInfo.getId());
            bundle.putString("commentCount", videoInfo.getComment_sum());
            commentDialogFragment.setArguments(bundle);
            commentDialogFragment.show(getSupportFragmentManager(), "commentDialogFragment", true);

        }
    }

    @Subscribe
    public void onEvent(EventCommentCount eventCommentCount) {
        // Called on the posting thread because no threadMode is given. It matches the event
        // against getId(), not getVideo_id(), and updates both the label and the stored
        // comment_sum, so the next open of the comment dialog gets the new count.
        if (eventCommentCount != null) {
            if (eventCommentCount.video_i.equals(videoInfo.getId())) {
                ((TextView) findViewById(R.id.tv_commentNum)).setText(eventCommentCount.count);
            }
            if (videoInfo.getId().equals(eventCommentCount.video_i)) {
                videoInfo.setComment_sum(eventCommentCount.count);
            }
        }
    }
}
