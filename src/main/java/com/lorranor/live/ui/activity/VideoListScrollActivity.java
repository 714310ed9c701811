/*
 * Shows a vertical, full-screen pager of short videos. The pages come from the Intent as a
 * parcelable list or, failing that, a JSON list, together with a start index, a source code and a
 * works flag. A GravityPagerSnapHelper settles one page at a time. Each new page moves the playing
 * flag and calls startPlay, which refreshes the holder and starts its disc spin, rank panel and
 * treasure icon. Adapter callbacks and EventBus subscribers handle likes, follows, comments,
 * gifts, the treasure box and payment, and all of them index the shared videoInfos list through
 * currentPosition. When from is 66, plant-grass mode is on: it uses other endpoints and turns
 * several actions into no-ops.
 */
package com.lorranor.live.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Intent;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.github.rubensousa.gravitysnaphelper.GravityPagerSnapHelper;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.google.gson.internal.LinkedTreeMap;
import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.dialog.GetPartsDialog;
import com.lorranor.live.entity.ShopGrassBean;
import com.lorranor.live.entity.response.ChortcutBean;
import com.lorranor.live.entity.response.GoodLikeResponse;
import com.lorranor.live.entity.response.ReportList;
import com.lorranor.live.entity.response.RewardRankResponse;
import com.lorranor.live.entity.response.TreasuerGift;
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.live.entity.response.bean.SendGiftBean;
import com.lorranor.live.event.EventCommentCount;
import com.lorranor.live.event.MassageEvent;
import com.lorranor.live.event.PopReportViewEvent;
import com.lorranor.live.event.SendGiftEvent;
import com.lorranor.live.event.UserAttentionAction;
import com.lorranor.live.event.VideoInfoChange;
import com.lorranor.live.event.VideoLongPressEvent;
import com.lorranor.live.listener.GiftSwitchPlayAnimListener;
import com.lorranor.live.thr.net.ThrApiService;
import com.lorranor.live.thr.viewmodel.GrassViewModel;
import com.lorranor.live.ui.adapter.HomeVideoPageAdapter;
import com.lorranor.live.ui.fragment.dialog.CommentDialogFragment;
import com.lorranor.live.ui.fragment.dialog.GuaniuGiftDialogFragment;
import com.lorranor.live.ui.fragment.dialog.HechengResultDialog;
import com.lorranor.live.ui.fragment.dialog.OpenTreasuerDialogFragment;
import com.lorranor.live.ui.fragment.dialog.ShortcutRechargeDialogFragment;
import com.lorranor.live.ui.fragment.dialog.VodeoLongClickDialogFragment;
import com.lorranor.live.ui.live.activity.LiveProductDetailActivity;
import com.lorranor.live.ui.login.activity.LoginActivity;
import com.lorranor.live.utils.BraetheInterpolator;
import com.lorranor.live.utils.GiftUtil;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.GsonUtils;
import com.lorranor.live.utils.PaymentHelper;
import com.lorranor.live.view.LikeAnimationView;
import com.lorranor.live.view.MoreViewDialog;
import com.lorranor.live.view.ReportViewDialog;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.live.widget.MySurfaceView;
import com.lorranor.live.widget.treasure.Love;
import com.gyf.barlibrary.ImmersionBar;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoListScrollActivity extends BaseActivity implements IEventBus {

    /**
     * Surface on which GiftUtil.loadBigGift draws the large gift animation for the head of the
     * events queue.
     */
    @BindView(R.id.sv_main)
    MySurfaceView mSurfaceView;

    @BindView(R.id.iv_quit)
    ImageView ivQuit;
    @BindView(R.id.ll_show_gift_animator)
    LinearLayout llShowGiftAnimator;

    @BindView(R.id.recyclerView_full)
    RecyclerView recyclerViewFull;

    @BindView(R.id.rl_topbar)
    RelativeLayout rlTopbar;

    /**
     * Overlay that gets a floating view at every touch-down on the treasure-open animation,
     * together with the running tap count.
     */
    @BindView(R.id.treasure_love)
    Love treasure_love;

    /**
     * Index into videoInfos of the page now playing. It starts from the "pos" extra, changes only
     * in onSnap, and most event handlers use it to find the visible holder.
     */
    private int currentPosition = 0;
    /**
     * Index of the item in the screen that launched this one, sent back in follow and like events.
     * In plant-grass mode, a successful like overwrites it with the item's getPosition().
     */
    private int adapterPosition = 0;
    /**
     * Source code from the "from" extra, or -1 when the extra is absent. Only the value 66 is
     * tested, and it sets isShopPlantGrass.
     */
    private int from;
    public static final String USERINFO = "user_info";
    /**
     * Backing list handed to the adapter constructor. Snaps, likes, follows, deletes and gift
     * events all mutate items in it and then refresh views by position.
     */
    private ArrayList<VideoInfo> videoInfos;
    HomeVideoPageAdapter mHomeVideoPageAdapter;
    LinearLayoutManager linearLayoutManager;
    private List<ReportList> reportLists;
    private Map<Integer, Handler> mapHandler;
    /**
     * Last player position captured in onPause. It is only written when the player reports a value
     * above zero, so a player that has not started keeps the earlier seek.
     */
    int mSeek;
    /**
     * Share panel, rebuilt on every share tap for the tapped item and shown from the bottom of the
     * screen.
     */
    MoreViewDialog moreViewDialog;

    private ReportViewDialog reportViewDialog;
    private CommentDialogFragment commentDialogFragment;
    private ShortcutRechargeDialogFragment rechargeDialogFragment;
    private GuaniuGiftDialogFragment guaniuGiftDialogFragment;
    /**
     * Reward-rank dialog. It is created once and reused by both the adapter callback and the rank
     * panel click, and each caller toggles it: a tap while it is added dismisses it.
     */
    protected ReWardRankDialogFragment reWardRankDialogFragment;
    private GrassViewModel grassViewModel;

    @Override
    protected void initImmersionBar() {
        // Keeps the base immersive setup and only changes the navigation bar colour to black.
        super.initImmersionBar();
        mImmersionBar.navigationBarColor(R.color.black).init();
    }

    @Override
    protected void initView() {
        super.initView();
        // The grass view model comes from the application-scoped factory instead of a provider
        // tied to this activity, so each initView call creates a new instance.
        mapHandler = new HashMap<>();
        grassViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(GrassViewModel.class);

        // Pushes the top bar down by the status bar height so the quit button sits below the
        // status bar in immersive mode; += keeps any margin already set in the layout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlTopbar.getLayoutParams();
        params.topMargin += ImmersionBar.getStatusBarHeight(this);
        rlTopbar.setLayoutParams(params);

        //宝箱开启动画
        animationTreasureopen.setImageAssetsFolder("images");
        animationTreasureopen.setAnimation("treasureopen.json");
    }

    @Override
    protected void initData() {
        super.initData();
        reportLists = new ArrayList<>();
        // The parcelable list wins; the "json" extra is parsed only when that list is missing or
        // empty.
        videoInfos = getIntent().getParcelableArrayListExtra("videoinfolist");
        Log.e("=====短视频详情===", GsonUtils.getInsatance().beanToJson(videoInfos));
        listJson = getIntent().getStringExtra("json");
        if ((videoInfos == null || videoInfos.size() == 0) && !StringUtil.isEmpty(listJson)) {
            videoInfos = (ArrayList<VideoInfo>) GsonUtils.getInsatance()
                .jsonToList(listJson, VideoInfo.class);
        }
        // "pos" must be a valid index into videoInfos, because the line after next calls get on it
        // without a range check; a missing or empty list throws there.
        currentPosition = getIntent().getIntExtra("pos", 0);
        adapterPosition = getIntent().getIntExtra("adapterPosition", 0);
        // Marks the starting item as playing before the adapter is built, so the first bind sees
        // it as the active page.
        videoInfos.get(currentPosition).setPlaying(true);
        from = getIntent().getIntExtra("from", -1);
        // 66 is the only source value that turns on plant-grass mode; the adapter is told about it
        // below.
        isShopPlantGrass = from == 66;

        // isWorks keeps its default "N" unless the extra is non-empty, so the later
        // isWorks.equals("Y") checks never see null.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("isWorks"))) {
            isWorks=getIntent().getStringExtra("isWorks");
        }

        linearLayoutManager = new LinearLayoutManager(this);


        recyclerViewFull.setLayoutManager(linearLayoutManager);

        mHomeVideoPageAdapter = new HomeVideoPageAdapter(
                this, videoInfos, 11);

        recyclerViewFull.setAdapter(mHomeVideoPageAdapter);
        mHomeVideoPageAdapter.setShopPlantGrass(isShopPlantGrass);

        // Turns off change animations so the notifyItemChanged and notifyDataSetChanged calls made
        // on every snap and resume redraw in place without a fade. The cast relies on the default
        // animator being a SimpleItemAnimator.
        RecyclerView.ItemAnimator itemAnimator = recyclerViewFull.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // A pager snap anchored at the bottom settles on one item per fling, and onSnap receives
        // the settled adapter position. Example: snapping from 2 to 3 resets item 2's seek to 0
        // and clears its playing flag, sets currentPosition to 3, flags item 3 as playing and
        // calls startPlay(3). When the same page settles again the method returns early, so the
        // current video's seek is not reset.
        GravitySnapHelper helper = new GravityPagerSnapHelper(Gravity.BOTTOM,
            new GravitySnapHelper.SnapListener() {
                @Override
                public void onSnap(int position) {
                    if (currentPosition == position) {
                        return;
                    }
                    videoInfos.get(currentPosition).setSeek(0);
                    videoInfos.get(currentPosition).setPlaying(false);
                    currentPosition = position;
                    videoInfos.get(currentPosition).setPlaying(true);
                    startPlay(currentPosition);
                }
            });
        // Lets the final item snap into place as a page instead of stopping part-way at the end of
        // the list.
        helper.setSnapLastItem(true);
        helper.attachToRecyclerView(recyclerViewFull);

        if (isWorks.equals("Y")) {
            mHomeVideoPageAdapter.gongAnimation(true);
        }


        // Order matters: init the adapter, jump to the start page, then try to play. startPlay
        // does nothing if the holder for that position has not been laid out yet.
        mHomeVideoPageAdapter.init(true);
        recyclerViewFull.scrollToPosition(currentPosition);
        startPlay(currentPosition);


        // Report reasons. Plant-grass mode always fetches its own list. Otherwise the cached
        // "reportlistfilm" property is used when it is non-empty, and the server list is fetched
        // when it is not.
        if (isShopPlantGrass) {
            getShopPlantGrassReportList();
        } else {
            if(TextUtils.isEmpty(MyApplication.getInstance().getProperty("reportlistfilm"))){
                reportList();
            }
            else{
                reportLists.clear();
                reportLists.addAll(GsonUtils.getInsatance().jsonToList(
                        MyApplication.getInstance().getProperty("reportlistfilm"), ReportList.class));
            }
        }

        // The live data carries the removed index as a string. The item is removed from the list,
        // the screen closes when the list becomes empty, and otherwise everything is rebound. If
        // parsing or removal throws, the screen closes only when exactly one item is left.
        grassViewModel.getGrassDeleteLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                try {
                    int position = Integer.parseInt(s);
                    videoInfos.remove(position);
                    if (videoInfos.size() == 0) {
                        finish();
                    } else {
                        mHomeVideoPageAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (videoInfos.size() == 1) finish();
                }
            }
        });
    }

    /**
     * Turns the plant-grass report entries into ReportList objects; the id is the report id
     * concatenated with "", so a numeric id becomes its decimal string. A null response or null
     * data returns early and keeps the previous reasons, and errors only show a toast.
     */
    private void getShopPlantGrassReportList() {
        AppApiService.getInstance()
            .getShopPlantGrassReportList(new NetObserver<BaseResponse<List<ShopGrassBean>>>(this,
                false) {

                @Override
                public void onSuccess(BaseResponse<List<ShopGrassBean>> response) {
                    if (response == null) return;
                    if (response.getData() == null) return;
                    int size = response.getData().size();
                    reportLists.clear();
                    for (int i = 0; i < size; i++) {
                        ReportList reportList = new ReportList();
                        reportList.setId(response.getData().get(i).getReport_id() + "");
                        reportList.setName(response.getData().get(i).getEntry_name());
                        reportLists.add(reportList);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    MyToast.INSTANCE.show(context, msg);
                }

                @Override
                public void disposable(Disposable d) {
                }
            });
    }


    /**
     * Runs only when a holder is already bound at position. Views are refreshed one by one here,
     * so a recycled holder gets its treasure and rank state from this item rather than keeping an
     * earlier item's.
     */
    private void startPlay(int position) {
        if (recyclerViewFull != null) {
            if (recyclerViewFull.findViewHolderForAdapterPosition(position) != null) {
                HomeVideoPageAdapter.ViewHolder holder = (HomeVideoPageAdapter.ViewHolder) recyclerViewFull
                    .findViewHolderForAdapterPosition(position);
                // The "gsy" payload makes RecyclerView call the adapter's payload variant of
                // onBindViewHolder, which is a partial update rather than a full rebind.
                mHomeVideoPageAdapter.notifyItemChanged(position, "gsy");
                Animation loadAnimation = AnimationUtils.loadAnimation(this,
                    R.anim.loading_dialog_progressbar);
                // Spins the music disc view with the loading spinner animation each time a page
                // becomes active.
                holder.rl_music.startAnimation(loadAnimation);
                playGiftAnim(position, holder);
                //是否显示宝箱图标
                holder.animation_treasure.setVisibility(View.GONE);
                if (videoInfos.get(position).getTreasure_chest() != null && videoInfos.get(position)
                    .getTreasure_chest().equals("1")) {
                    holder.animation_treasure.setVisibility(View.VISIBLE);
                    holder.animation_treasure.setImageAssetsFolder("images");
                    holder.animation_treasure.setAnimation("treasurejs.json");
                    holder.animation_treasure.playAnimation();
                }

            }
        }

    }

    AnimatorSet breathAnimatorSet;
    /**
     * Holds the current breathing animation for the gift button. startScaleBreathAnimation2 swaps
     * it for a new set on each call.
     */
    AnimatorSet breathAnimatorSet2;

    public void startScaleBreathAnimation2(ImageView imageView) {
        // A running set is ended and cancelled before a new one is built, so two sets never scale
        // the same view together.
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

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0.9f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 0.9f);

        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        // The repeat count of 3 is set last, so it is the value in force. Each scale animator
        // plays 4 times at 800 ms, about 3.2 s in total, from full size down to 0.9.
        scaleX.setRepeatCount(3);
        scaleY.setRepeatCount(3);

        breathAnimatorSet2.playTogether(scaleX, scaleY);
        breathAnimatorSet2.setDuration(800);
        breathAnimatorSet2.setInterpolator(new BraetheInterpolator());
        breathAnimatorSet2.start();
    }


    /**
     * Taps on the treasure-open overlay. preOpenReward resets the count to 0 when the overlay
     * appears, and it is read 3 s later as digg_num.
     */
    int treasureClickCount = 0;


    /**
     * Quick pop on a text view: scales from 1.5 down to 0.2 and back to 1 on both axes over 200
     * ms.
     */
    private void startAnimator(TextView tvView) {
        ObjectAnimator scaleAnim = ObjectAnimator.ofPropertyValuesHolder(tvView,
            PropertyValuesHolder.ofFloat("scaleX", 1.5f, 0.2f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 1.5f, 0.2f, 1f));

        scaleAnim.setDuration(200);
        scaleAnim.start();
    }

    private GestureDetector myGestureDetector;

    @Override
    protected void initListener() {
        super.initListener();

        // Only onDown does any work; the other callbacks return false or are empty, so taps,
        // scrolls, flings and long presses are not handled separately.
        myGestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Every touch-down counts as one tap and adds a floating view at raw screen
                // coordinates. Returning true lets the detector keep tracking the gesture.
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
        // The listener always returns true, so touches on the open-treasure overlay are consumed
        // and never reach the pager beneath it.
        animationTreasureopen.setOnTouchListener((v,event)->{
            myGestureDetector.onTouchEvent(event);
            return true;
        });

        ivQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Adapter callbacks for the child views in each page. Most of them return at once in
        // plant-grass mode.
        mHomeVideoPageAdapter.setOnChildViewClick(new HomeVideoPageAdapter.OnChildViewClick() {
            @Override
            public void refreshFollow(View itemView, int position, VideoInfo item) {
                // Draws the follow state the item carries. When followed (1), the plus icon is
                // hidden and the follow Lottie plays; any other value hides the Lottie and
                // restores the add icon.
                LottieAnimationView lottieAnimation = itemView.findViewById(R.id.animation_view);
                if (item.getIs_follow() == 1) {
                    ((ImageView) itemView.findViewById(R.id.iv_attention))
                        .setImageResource(R.mipmap.xiaoshipin_icon_quxiaoguanzhu);
                    ((ImageView) itemView.findViewById(R.id.iv_attention)).setVisibility(View.INVISIBLE);
                    lottieAnimation.setVisibility(View.VISIBLE);
                    lottieAnimation.setAnimation("json_follow.json");
                    lottieAnimation.playAnimation();
                } else {
                    lottieAnimation.setVisibility(View.GONE);
                    ((ImageView) itemView.findViewById(R.id.iv_attention))
                        .setImageResource(R.mipmap.add_icon_press);
                }
                // In works mode the follow animation never stays visible, whatever the follow
                // state.
                if(isWorks.equals("Y")){
                    lottieAnimation.setVisibility(View.GONE);
                }
                // Two broadcasts go out. This activity subscribes to both UserAttentionAction and
                // MassageEvent, so it receives its own events too and syncs every item by the same
                // user a second time.
                EventBus.getDefault().post(
                    new UserAttentionAction(item.getUser_id(), item.getIs_follow(), position));

                modify("follow", item);
                MassageEvent massageEvent = new MassageEvent();
                Bundle bundle = new Bundle();
                bundle.putString("userId", item.getUser_id());
                bundle.putInt("follow", item.getIs_follow());
                // The bundle position tells the listener which item to update: the item's own
                // position in plant-grass mode, otherwise the index in the launching list.
                if(isShopPlantGrass){
                    bundle.putInt("position",item.getPosition());
                }else{
                    bundle.putInt("position", adapterPosition);
                }
                massageEvent.setData(bundle);
                massageEvent.setMsg(massageEvent.getSMALL_VIDEO_FOLLOW());
                EventBus.getDefault().post(massageEvent);

            }

            @Override
            public void refreshCommend(View itemView, int position, VideoInfo item) {
                // Plant-grass likes are toggled by the server and the reply drives the view.
                // Otherwise the item already carries the new like state, which is drawn here and
                // copied into matching list entries.
                if (isShopPlantGrass) {
                    plantGrassLikeVideo(itemView, item);
                    return;
                }
                if (item.getIs_zan() == 1) {
                    ((LikeAnimationView) itemView.findViewById(R.id.iv_commend)).setDig(true);
                } else {
                    ((LikeAnimationView) itemView.findViewById(R.id.iv_commend)).setDig(false);
                }
                ((TextView) itemView.findViewById(R.id.tv_commend)).setText(item.getZan_sum());
                modify("commend", item);
            }

            @Override
            public void refreshShare(View itemView, int position, VideoInfo item) {
                // The share panel gets the list item at position rather than the callback's item
                // argument, together with the mode flag.
                moreViewDialog = new MoreViewDialog(VideoListScrollActivity.this, 10,
                    null, videoInfos.get(position), position, isShopPlantGrass);
                moreViewDialog.showAtLocation(ivQuit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }

            @Override
            public void refreshLooker(View itemView, int position, VideoInfo item) {

            }

            @Override
            public void onClickAd(String adurl) {
            }

            @Override
            public void videoActivity(String id, VideoInfo info) {

            }

            @Override
            public void onClickAuthorIcon(VideoInfo item) {
                // The author tap is passed to the shared jump helper with the item's jump data.
                JsToJumpUtil.getInstance()
                    .JsTo(item.getJump(), VideoListScrollActivity.this, "", false);
            }

            /**
             * 地点
             * @param item
             */
            @Override
            public void onClickLocation(VideoInfo item) {
                if (isShopPlantGrass) return;
                Intent intent = new Intent(VideoListScrollActivity.this,
                    SameLocVideosActivity.class);
                // Expects a non-null location on the item; the location name and id are passed to
                // the same-location list.
                intent.putExtra("locationname", item.getLocation().getName());
                intent.putExtra("location_id", item.getLocation().getLocation_id());
                startActivity(intent);
            }

            /**
             * 音乐
             * @param item
             */
            @Override
            public void onClickMusic(VideoInfo item) {
                if (isShopPlantGrass) return;
                // getMusic() must be non-null. The detail screen opens only for a music id that is
                // non-null and non-empty.
                if (item.getMusic().getMusic_id() != null &&
                    !item.getMusic().getMusic_id().equals("")) {
                    Intent intent = new Intent(VideoListScrollActivity.this,
                        MusicDetailActivity.class);
                    intent.putExtra("music_id", item.getMusic().getMusic_id());
                    startActivity(intent);
                }
            }

            /**
             * 打开宝箱
             */
            @Override
            public void onClickTreasure(VideoInfo item) {
                if (isShopPlantGrass) return;
                // preOpenReward runs only while the item's chest flag is "1"; preOpenReward sets
                // it to "0" on success, so one video's chest is requested at most once per
                // success.
                if (item.getTreasure_chest() != null &&
                    item.getTreasure_chest().equals("1")) {
                    preOpenReward(item);
                }
            }

            /**
             * 排行榜
             */
            @Override
            public void onReWardRank(VideoInfo videoInfo) {
                if (isShopPlantGrass) return;
                if (reWardRankDialogFragment == null) {
                    reWardRankDialogFragment = new ReWardRankDialogFragment();
                }
                // Toggle: a tap while the dialog is attached closes it. Otherwise it opens with
                // this video's id as an argument.
                if (reWardRankDialogFragment.isAdded()) {
                    reWardRankDialogFragment.dismiss();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("video_id", videoInfo.getId());
                    reWardRankDialogFragment.setArguments(bundle);
                    reWardRankDialogFragment
                        .show(getSupportFragmentManager(), "ReWardRankDialogFragment", true);
                }
            }

            @Override
            public void onClickComment(VideoInfo item) {
                commentDialogFragment(item);

            }

            @Override
            public void onGoodsDetail(String id, String shop_id) {
                Bundle b = new Bundle();
                b.putString("id", id);
                b.putString("comfrom", "1");

                // sku_id is added only when id parses as an int. For example "123" gives 123,
                // while "abc" is left out and the detail page receives only the string id.
                try {
                    b.putInt("sku_id", Integer.parseInt(id));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                /*直播商品跳转*/
                if ("0".equals(shop_id)) {
                    startActivity(LiveProductDetailActivity.class, b);
                } else {
                    /*普通商品跳转*/
                    startActivity(MainGoodsDetailActivity.class, b);
                }
            }

            @Override
            public void onSendGift(VideoInfo item) {
                // Requires a logged-in user id; otherwise the login screen opens. The dialog gets
                // the recipient, the video id and the origin "videoList", the same string sendGift
                // compares with event.getPage().
                if (!TextUtils.isEmpty(MyApplication.getInstance().getLoginUserId())) {
                    guaniuGiftDialogFragment = new GuaniuGiftDialogFragment();
                    if (guaniuGiftDialogFragment.isAdded()) {
                        guaniuGiftDialogFragment.dismiss();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("send_to_uid", item.getUser_id());
                        bundle.putString("id", item.getId());
                        bundle.putString("from", "videoList");
                        guaniuGiftDialogFragment.setArguments(bundle);
                        guaniuGiftDialogFragment.show(getSupportFragmentManager(),
                            "NewGiftVideoDialogFragment", true);
                    }
                } else {
                    gotoActivity(LoginActivity.class);
                }
            }

        });
    }

    /**
     * 短视频点赞
     */
    private void plantGrassLikeVideo(View itemView, VideoInfo videoInfo) {
        // The server toggles the like and reports the result in data.status, so the client does
        // not send a desired state. Example: zan_sum "10" with status "0" becomes 9 and is_zan 0.
        // Any other status becomes 11 and is_zan 1. An unparsable count starts from 0, and an
        // unlike is clamped so it never drops below 0.
        Map map = new HashMap();
        map.put("fcmid", videoInfo.getId());
        ThrApiService.getInstance().onClickLike(map,
            new com.lorranor.live.thr.net.NetObserver<BaseResponse>(mthis, false) {
                @Override
                public void onSuccess(BaseResponse response) {
                    if (response != null && response.getData() instanceof LinkedTreeMap) {
                        LinkedTreeMap<String, String> likeData = (LinkedTreeMap<String, String>) response.getData();
                        TextView tv_commend = itemView.findViewById(R.id.tv_commend);
                        int likeNum = 0;//点赞数量
                        int isLike = 0;//是否取消
                        try {
                            likeNum = Integer.parseInt(videoInfo.getZan_sum());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (Objects.equals(likeData.get("status"), "0")) {
                            ((LikeAnimationView) itemView.findViewById(R.id.iv_commend)).setDig(false);
                            likeNum -= 1;
                            if (likeNum < 0) {
                                likeNum = 0;
                            }
                            // isLike is 1 when the like was cancelled; it becomes both the
                            // isCancel flag in the broadcast and the inverse is_zan value below.
                            isLike = 1;
                            ToastUtils.showLong(R.string.click_like_live_un);
                        } else {
                            likeNum += 1;
                            ToastUtils.showLong(R.string.click_like_live);
                            ((LikeAnimationView) itemView.findViewById(R.id.iv_commend)).setDig(true);
                        }
                        videoInfo.setZan_sum(likeNum + "");
                        videoInfo.setIs_zan(isLike == 1 ? 0 : 1);
                        tv_commend.setText(likeNum + "");

                        MassageEvent massageEvent = new MassageEvent();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isCancel", isLike == 1);
                        bundle.putInt("num", likeNum);
                        // In plant-grass mode the item's own position replaces adapterPosition
                        // before the update broadcast, and it stays replaced for later events.
                        if (isShopPlantGrass){
                            adapterPosition=videoInfo.getPosition();
                        }
                        bundle.putInt("position", adapterPosition);
                        massageEvent.setData(bundle);
                        massageEvent.setMsg(massageEvent.getPLANTING_GRASS_SHORT_VIDEO_UPDATE());
                        EventBus.getDefault().post(massageEvent);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    MyToast.INSTANCE.show(VideoListScrollActivity.this, msg);
                }

                @Override
                public void disposable(Disposable d) {

                }
            });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserAttentionAction evenbus) {
        // Every video by that user gets the new follow state, since one author can own several
        // pages.
        for (int i = 0; i < videoInfos.size(); i++) {
            if (videoInfos.get(i).getUser_id().equals(evenbus.user_id)) {
                videoInfos.get(i).setIs_follow(evenbus.attention_status);
            }
        }
        // Only the current page's icons are redrawn, on the assumption that its holder is bound.
        // Other pages pick up the list change when they are next bound.
        if (videoInfos.get(currentPosition).getUser_id().equals(evenbus.user_id)) {
            RecyclerView.ViewHolder currentViewHolder = recyclerViewFull
                .findViewHolderForAdapterPosition(currentPosition);
            if (evenbus.attention_status == 1) {
                ((ImageView) currentViewHolder.itemView.findViewById(R.id.iv_attention))
                    .setImageResource(R.mipmap.xiaoshipin_icon_quxiaoguanzhu);
                ((ImageView) currentViewHolder.itemView.findViewById(R.id.iv_attention)).setVisibility(View.INVISIBLE);
                ((ImageView) currentViewHolder.itemView.findViewById(R.id.iv_myattention)).setVisibility(View.VISIBLE);

            } else {
                ((ImageView) currentViewHolder.itemView.findViewById(R.id.iv_attention))
                    .setImageResource(R.mipmap.add_icon_press);
                ((ImageView) currentViewHolder.itemView.findViewById(R.id.iv_attention)).setVisibility(View.VISIBLE);
                ((ImageView) currentViewHolder.itemView.findViewById(R.id.iv_myattention)).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 点击重置数据
     */
    private void modify(String type, VideoInfo videoInfo) {
        // "follow" updates every item by the same user. "commend"/"videocommend" and "look" match
        // on id, while "share" and "collect" match on video_id; these four stop at the first
        // match. Any other type changes nothing.
        if (type.equals("follow")) {
            for (int i = 0; i < videoInfos.size(); i++) {
                if (videoInfos.get(i).getUser_id().equals(videoInfo.getUser_id())) {
                    videoInfos.get(i).setIs_follow(videoInfo.getIs_follow());
                }
            }
        } else if (type.equals("commend") || type.equals("videocommend")) {
            for (int i = 0; i < videoInfos.size(); i++) {
                if (videoInfos.get(i).getId().equals(videoInfo.getId())) {
                    videoInfos.get(i).setZan_sum(videoInfo.getZan_sum());
                    videoInfos.get(i).setIs_zan(videoInfo.getIs_zan());
                    break;
                }
            }
        } else if (type.equals("look")) {
            for (int i = 0; i < videoInfos.size(); i++) {
                if (videoInfos.get(i).getId().equals(videoInfo.getId())) {
                    videoInfos.get(i).setPlay_sum(videoInfo.getPlay_sum());
                    break;
                }
            }
        } else if (type.equals("share")) {
            for (int i = 0; i < videoInfos.size(); i++) {
                if (videoInfos.get(i).getVideo_id().equals(videoInfo.getVideo_id())) {
                    videoInfos.get(i).setShare_sum(videoInfo.getShare_sum());
                    break;
                }
            }
        } else if (type.equals("collect")) {
            for (int i = 0; i < videoInfos.size(); i++) {
                if (videoInfos.get(i).getVideo_id().equals(videoInfo.getVideo_id())) {
                    videoInfos.get(i).setIs_collect(videoInfo.getIs_collect());
                    videoInfos.get(i).setCollection_sum(videoInfo.getCollection_sum());
                    break;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resumes the current player and rebinds every page so views match list changes made while
        // paused.
        if (recyclerViewFull.findViewHolderForAdapterPosition(currentPosition) != null) {
            HomeVideoPageAdapter.ViewHolder viewHolder = (HomeVideoPageAdapter.ViewHolder) recyclerViewFull
                .findViewHolderForAdapterPosition(currentPosition);


            viewHolder.gsyVideoPlayer.onVideoResume();
            mHomeVideoPageAdapter.notifyDataSetChanged();

        }
        // onPause cleared the running gift animation; the queue head starts again.
        if (events.size() > 0) {
            switchPlayAnimation(events.get(0));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // With an empty list there is no current item to save, so this returns before indexing.
        if (videoInfos.size() == 0) return;
        if (recyclerViewFull.findViewHolderForAdapterPosition(currentPosition) != null) {
            HomeVideoPageAdapter.ViewHolder viewHolder = (HomeVideoPageAdapter.ViewHolder) recyclerViewFull
                .findViewHolderForAdapterPosition(currentPosition);

            if (viewHolder == null) return;
            // The position is saved only when above zero, so a player that has not started does
            // not overwrite an earlier seek.
            if (viewHolder.gsyVideoPlayer.getCurrentPositionWhenPlaying() > 0) {
                mSeek = viewHolder.gsyVideoPlayer.getCurrentPositionWhenPlaying();
                videoInfos.get(currentPosition).setSeek(mSeek);
            }
            viewHolder.gsyVideoPlayer.onVideoPause();
            // Clears the gift animation in progress, but the events queue is kept so onResume can
            // replay its head.
            GiftUtil.getInstance().onGiftClear();
        }
    }

    @Override
    public void onDestroy() {
        // Adapter disposables are released before super.onDestroy, and all players are released
        // afterwards.
        if (mHomeVideoPageAdapter != null) {
            mHomeVideoPageAdapter.onDestroyDisposable();
        }
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PopReportViewEvent event) {
        // The report dialog opens only once the reasons have loaded and the event's from is 10;
        // any other request is ignored.
        if (reportLists != null && reportLists.size() > 0) {
            if (event.from == 10) {//影音
                reportViewDialog = new ReportViewDialog(this, event.videoInfo, reportLists,
                    "film", isShopPlantGrass, 1);
                reportViewDialog.showAtLocation(ivQuit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoLongPressEvent event) {
        if (isShopPlantGrass) return;
        // Only a long press on the current page's video_id opens the dialog, so events for other
        // pages are ignored. Plant-grass mode returns earlier.
        if (event.id.equals(videoInfos.get(currentPosition).getVideo_id())) {
            videoLongclick(currentPosition,videoInfos.get(currentPosition));
        }
    }


    /**
     * 支付事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        // The flag picks the action. The "VideoListScrollActivity" flag and unknown flags do
        // nothing, both recharge flags open the recharge dialog, and "chortcut_video_scroll"
        // starts a payment.
        switch (event.flag) {
            case "VideoListScrollActivity":
                break;
            case "fromGift":
            case "rechargeGift":
                //充值
                if (guaniuGiftDialogFragment != null) {
                    guaniuGiftDialogFragment.dismiss();
                }
                if (rechargeDialogFragment == null) {
                    rechargeDialogFragment = new ShortcutRechargeDialogFragment();
                }
                // show() on a fragment that is already added makes FragmentManager throw, so the
                // dialog is shown only when it is not added, not visible and not being removed.
                // event.data becomes the rechargeType argument.
                if (!rechargeDialogFragment.isAdded() && !rechargeDialogFragment.isVisible() &&
                    !rechargeDialogFragment.isRemoving()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("isCallback", "0");
                    bundle.putString("from", "videoListScroll");
                    bundle.putString("rechargeType", event.data);
                    rechargeDialogFragment.setArguments(bundle);
                    rechargeDialogFragment.onAttach(this);
                    rechargeDialogFragment.show(getSupportFragmentManager(),
                        "ShortcutRechargeDialogFragment");
                }
                break;
            case "chortcut_video_scroll":
                //支付
                ChortcutBean chortcutBean = (ChortcutBean) event.object;
                initPay(chortcutBean.getPayMode(), chortcutBean.getRecharge(),
                    chortcutBean.getRechargeType());
                break;
            default:
        }
    }

    /** 礼物 **/


    @Subscribe
    public void sendGift(SendGiftEvent event) {
        // Type 2 replaces the current video's rank list with the response, then replays the rank
        // panel and redraws the avatar slots when that page's holder is bound.
        if (event.getType() == 2) {
            //更新自己和主播收到的礼物数据
            videoInfos.get(currentPosition).getReward_rank().clear();
            videoInfos.get(currentPosition).setReward_rank(event.getResponse());
            //更新页面数据
            HomeVideoPageAdapter.ViewHolder viewHolder = (HomeVideoPageAdapter.ViewHolder) recyclerViewFull.findViewHolderForAdapterPosition(currentPosition);
            if (viewHolder != null) {
                playGiftAnim(currentPosition, viewHolder);
                playGift(currentPosition, viewHolder);
            }
        }
        //播放礼物动画
        if (TextUtils.equals("videoList", event.getPage()) && event.getSendGiftBean() != null) {
            // Queue of big-gift animations. Only the event that makes the queue length 1 starts
            // playback; later ones wait for animFinish. Example: A, B and C arrive quickly. A
            // starts, B and C are appended, A's finish removes A and starts B.
            events.add(event);
            if (events.size() == 1) {
                switchPlayAnimation(event);
            }
        }

    }

    private void switchPlayAnimation(SendGiftEvent event) {
        try {
            // Exceptions from loading the gift or from the finish handler are caught and printed,
            // so a broken gift cannot stop the activity.
            GiftUtil.getInstance().loadBigGift(this, mSurfaceView, event.getSendGiftBean(), new GiftSwitchPlayAnimListener() {
                @Override
                public void animFinish(SendGiftBean sendGiftBean) {
                    try{
                        // Type -1 shows the parts result dialog built from the compound data;
                        // otherwise a climb event shows the blind-box result.
                        if (event.getType() == -1) {//合成成功,弹框
                            GetPartsDialog getPartsDialog = new GetPartsDialog();
                            Bundle getPartsBundle = new Bundle();
                            getPartsBundle.putSerializable("data", event.getCompoundBean());
                            getPartsDialog.setArguments(getPartsBundle);
                            getPartsDialog.show(getSupportFragmentManager(), "getParts");
                        } else if (event.isGetClimb()) {
                            HechengResultDialog hechengResultDialog = new HechengResultDialog();
                            hechengResultDialog.setBlindBoxBean(event.getBlindBoxBean());
                            hechengResultDialog.show(getSupportFragmentManager(), "hechengResult");
                        }
                        // Removes the first queued event whose bean has the finished gift id, so
                        // of two queued gifts with the same id the earlier goes first. The break
                        // stops the loop right after removal, before the iterator could throw
                        // ConcurrentModificationException.
                        for (SendGiftEvent obj : events) {
                            SendGiftBean bean = obj.getSendGiftBean();
                            if (bean != null && bean.getGiftid() == sendGiftBean.getGiftid()) {
                                events.remove(obj);
                                break;
                            }
                        }
                        if (events.size() > 0) {
                            switchPlayAnimation(events.get(0));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onComplete(int giftId, String route_map_big, SendGiftBean sendGiftBean) {
                }
                @Override
                public void onMissingResource(int giftId, String route_map_big, SendGiftBean sendGiftBean) {
                    // A missing resource removes this exact event rather than matching by gift id,
                    // then moves on to the next one in the queue.
                    events.remove(event);
                    if (events.size() > 0) {
                        switchPlayAnimation(events.get(0));
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playGiftAnim(int position, HomeVideoPageAdapter.ViewHolder viewHolder) {
        //礼物榜对象
        if (videoInfos.get(position).getReward_rank() != null) {
            //判断当前礼物榜数据长度 > 0 播放动画
            if (videoInfos.get(position).getReward_rank().size() > 0) {
                //开启动画
                viewHolder.ll_ranklist.clearAnimation();
                viewHolder.ll_ranklist.setVisibility(View.VISIBLE);
                //动画参数设置
                viewHolder.ll_ranklist.setPivotX(viewHolder.ll_ranklist.getWidth());
                viewHolder.ll_ranklist.setPivotY(viewHolder.ll_ranklist.getHeight());
                // Pop-in: scale 0 to 1 with alpha 0 to 0.8 over 200 ms.
                AnimatorSet animatorSet1 = new AnimatorSet();
                ObjectAnimator ss = ObjectAnimator.ofFloat(viewHolder.ll_ranklist, "scaleX",0, 1);
                ObjectAnimator s1 = ObjectAnimator.ofFloat(viewHolder.ll_ranklist, "scaleY",0, 1);
                ObjectAnimator s2 = ObjectAnimator.ofFloat(viewHolder.ll_ranklist, "alpha",0, 0.8f);
                animatorSet1.setDuration(200);
                animatorSet1.setInterpolator(new DecelerateInterpolator());
                animatorSet1.play(ss).with(s1).with(s2);
                animatorSet1.start();
                //收起动画
                AnimatorSet animatorSet2 = new AnimatorSet();
                ObjectAnimator animator21 = ObjectAnimator.ofFloat(viewHolder.ll_ranklist, "scaleX",1, 0);
                ObjectAnimator animator22 = ObjectAnimator.ofFloat(viewHolder.ll_ranklist, "scaleY",1, 0);
                ObjectAnimator animator23 = ObjectAnimator.ofFloat(viewHolder.ll_ranklist, "alpha",0.8f, 0);
                animatorSet2.setDuration(200);
                animatorSet2.setInterpolator(new DecelerateInterpolator());
                animatorSet2.play(animator21).with(animator22).with(animator23);
                animatorSet2.setStartDelay(5000);
                animatorSet2.start();
                animatorSet2.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        viewHolder.ll_ranklist.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        viewHolder.ll_ranklist.setVisibility(View.VISIBLE);
                        // The click handler is set when the collapse starts and captures position,
                        // so it opens the rank dialog for the page that started this animation.
                        viewHolder.ll_ranklist.setOnClickListener(view -> {
                            if (reWardRankDialogFragment == null) {
                                reWardRankDialogFragment = new ReWardRankDialogFragment();
                            }
                            if (reWardRankDialogFragment.isAdded()) {
                                reWardRankDialogFragment.dismiss();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("video_id", videoInfos.get(position).getId());
                                reWardRankDialogFragment.setArguments(bundle);
                                reWardRankDialogFragment
                                        .show(getSupportFragmentManager(), "ReWardRankDialogFragment", true);
                            }
                        });
                    }
                });
            } else {
               //开启呼吸动画
                startScaleBreathAnimation2(viewHolder.ivGiftSend);
            }
        } else {
            ToastUtils.showShort("数据==null");
        }
    }

    /**
     * 显示礼物列表
     * @param position
     * @param viewHolder
     */
    private void playGift(int position, HomeVideoPageAdapter.ViewHolder viewHolder) {
        // Shows avatar slots for the top senders: 1 entry fills slot one, 2 fill slots one and
        // two, and 3 or more fill three slots with any further entries ignored.
        List<RewardRankResponse> rewardRank = videoInfos.get(position).getReward_rank();
        if (rewardRank != null && rewardRank.size() > 0) {
            viewHolder.ll_ranklist.setVisibility(View.VISIBLE);
            // The panel is made visible but fully transparent, so its opacity is left to the alpha
            // animators in playGiftAnim.
            viewHolder.ll_ranklist.setAlpha(0);
            //礼物
            if (rewardRank.size() == 1) {
                viewHolder.rl_one.setVisibility(View.VISIBLE);
                com.lorranor.live.utils.GlideUtil.getInstance()
                        .loadRoundDefaultBorder(this, rewardRank.get(0).getAvatar(),
                                viewHolder.iv_oneimage);
            } else if (rewardRank.size() == 2) {
                viewHolder.rl_one.setVisibility(View.VISIBLE);
                viewHolder.rl_two.setVisibility(View.VISIBLE);
                com.lorranor.live.utils.GlideUtil.getInstance()
                        .loadRoundDefaultBorder(this, rewardRank.get(0).getAvatar(),
                                viewHolder.iv_oneimage);
                com.lorranor.live.utils.GlideUtil.getInstance()
                        .loadRoundDefaultBorder(this, rewardRank.get(1).getAvatar(),
                                viewHolder.iv_twoimage);
            } else {
                viewHolder.rl_one.setVisibility(View.VISIBLE);
                viewHolder.rl_two.setVisibility(View.VISIBLE);
                viewHolder.rl_three.setVisibility(View.VISIBLE);
                com.lorranor.live.utils.GlideUtil.getInstance()
                        .loadRoundDefaultBorder(this, rewardRank.get(0).getAvatar(),
                                viewHolder.iv_oneimage);
                com.lorranor.live.utils.GlideUtil.getInstance()
                        .loadRoundDefaultBorder(this, rewardRank.get(1).getAvatar(),
                                viewHolder.iv_twoimage);
                com.lorranor.live.utils.GlideUtil.getInstance()
                        .loadRoundDefaultBorder(this, rewardRank.get(2).getAvatar(),
                                viewHolder.iv_threeimage);
            }
        }

    }

    /** 支付业务 **/
    private void initPay(String payMode, String recharge, String rechargeType) {
        PaymentHelper paymentHelper = new PaymentHelper(this);
        // rechargeType "0" uses initPay and any other value uses initGuaniuPay. The third argument
        // is 1 for the first pay-mode string and 2 for the second, and any other mode does
        // nothing.
        switch (payMode) {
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
     * Set from from == 66. When true, location, music, treasure, rank and long-press actions
     * return at once, and likes and report reasons use the plant-grass endpoints.
     */
    private boolean isShopPlantGrass = false;

    public void reportList() {
        Map<String, Object> map = new HashMap<>();
        map.put("target", "film");
        // The request disposable goes to the base class through addDisposable.
        AppApiService.getInstance().reportList(map, new NetObserver<BaseResponse<List<ReportList>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ReportList>> response) {
                // Replaces the reasons list object with the server list and stores its JSON under
                // the "reportlist" property. Errors are ignored, which leaves the list empty, so
                // the report dialog stays closed.
                reportLists = response.getData();
                MyApplication.getInstance().setProperty("reportlist", GsonUtils.getInsatance().beanToJson(response.getData()));
            }
            @Override
            public void onError(int code, String msg) {
            }
        });
    }


    protected VodeoLongClickDialogFragment vodeoLongClickDialogFragment;

    /**
     * Toggle: a second long press while the dialog is attached closes it. Otherwise the parcelable
     * item and its position are passed in.
     */
    protected void videoLongclick(int position,VideoInfo v) {
        if (vodeoLongClickDialogFragment == null) {
            vodeoLongClickDialogFragment = new VodeoLongClickDialogFragment();
        }
        if (vodeoLongClickDialogFragment.isAdded()) {
            vodeoLongClickDialogFragment.dismiss();
        } else {
            Bundle bundle=new Bundle();
            bundle.putParcelable("video",v);
            bundle.putInt("position",position);
            vodeoLongClickDialogFragment.setArguments(bundle);
            vodeoLongClickDialogFragment
                .show(getSupportFragmentManager(), "VodeoLongClickDialogFragment", true);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoInfoChange evenbus) {
        // Three cases: "videocommend" is a one-way like, "DELETE_GRASS_VIDEO" asks the view model
        // to delete, and any other flag redraws a page from the event's item and copies the change
        // into the list.
        if (evenbus.flag.equals("videocommend")) {
            if (evenbus.pos >= 0) {
                // The like only happens when the "user_id" property is non-empty and the item is
                // not already liked; it never unlikes. support() runs before is_zan becomes 1, so
                // the request carries status 0.
                if (!MyApplication.getInstance().getProperty("user_id").equals("") &&
                    videoInfos.get(evenbus.pos).getIs_zan() == 0) {
                    support(videoInfos.get(evenbus.pos));
                    RecyclerView.ViewHolder viewHolder = recyclerViewFull
                        .findViewHolderForAdapterPosition(evenbus.pos);
                    ((LikeAnimationView) viewHolder.itemView.findViewById(R.id.iv_commend))
                        .setSelected(true);
                    videoInfos.get(evenbus.pos).setIs_zan(1);

                    // The count is increased only when it is a plain signed integer. For example
                    // "12" becomes "13" and "-1" becomes "0", while a value such as "1.2" does not
                    // match and stays unchanged.
                    Pattern pattern = Pattern.compile("^[-\\+]?[\\d]+$");
                    if (videoInfos.get(evenbus.pos).getZan_sum() != null
                            && pattern.matcher(videoInfos.get(evenbus.pos).getZan_sum()).matches()) {
                        videoInfos.get(evenbus.pos).setZan_sum((Integer
                            .parseInt(videoInfos.get(evenbus.pos)
                                .getZan_sum()) + 1) + "");
                    }
                    ((TextView) viewHolder.itemView.findViewById(R.id.tv_commend))
                        .setText(videoInfos.get(evenbus.pos).getZan_sum());
                }
            }
        } else if (evenbus.flag.equals("DELETE_GRASS_VIDEO")) {
            //删除短视频
            VideoInfo videoInfo = evenbus.videoInfo;
            // video_id must parse as an int. The item's getPosition() is sent as the fcm id, along
            // with the event position.
            int videoId = Integer.parseInt(videoInfo.getVideo_id());
            int fcm_id = videoInfo.getPosition();
            grassViewModel.deleteGrass(videoId, fcm_id, this, evenbus.pos);
        } else {
            // Expects the holder at evenbus.pos to be bound. The icons come from the event's item,
            // but the like count text comes from the list entry at that position.
            RecyclerView.ViewHolder viewHolder = recyclerViewFull
                .findViewHolderForAdapterPosition(evenbus.pos);

            if (evenbus.videoInfo.getIs_zan() == 1) {
                ((LikeAnimationView) viewHolder.itemView.findViewById(R.id.iv_commend))
                    .setSelected(true);
            } else {
                ((LikeAnimationView) viewHolder.itemView.findViewById(R.id.iv_commend))
                    .setSelected(false);
            }
            ((TextView) viewHolder.itemView.findViewById(R.id.tv_commend))
                .setText(videoInfos.get(evenbus.pos).getZan_sum());
            if (evenbus.videoInfo.getIs_follow() == 1) {
                ((ImageView) viewHolder.itemView.findViewById(R.id.iv_attention))
                    .setImageResource(R.mipmap.xiaoshipin_icon_quxiaoguanzhu);
                ((ImageView) viewHolder.itemView.findViewById(R.id.iv_attention)).setVisibility(View.INVISIBLE);
                ((ImageView) viewHolder.itemView.findViewById(R.id.iv_myattention)).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) viewHolder.itemView.findViewById(R.id.iv_attention))
                    .setImageResource(R.mipmap.xiaoshipin_icon_guanzhu);
                ((ImageView) viewHolder.itemView.findViewById(R.id.iv_attention))
                    .setVisibility(evenbus.videoInfo.getUser_id()
                        .equals(MyApplication.getInstance().getLoginUserId()) ? View.INVISIBLE : View.VISIBLE);

                ((ImageView) viewHolder.itemView.findViewById(R.id.iv_myattention)).setVisibility(View.INVISIBLE);
            }
            // The event flag is used as the modify type, so only "follow", "commend", "look",
            // "share" or "collect" change list data here.
            modify(evenbus.flag, evenbus.videoInfo);
        }

    }

    private void support(VideoInfo videoInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", videoInfo.getId());
        // Sends the item's current is_zan as the status; both the reply and any error are ignored.
        map.put("status", videoInfo.getIs_zan());
        AppApiService.getInstance().support(map,
            new NetObserver<BaseResponse<GoodLikeResponse>>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<GoodLikeResponse> response) {

                }

                @Override
                public void onError(int code, String msg) {

                }
            });
    }

    /**
     * 预开启宝箱检测
     */
    private void preOpenReward(VideoInfo videoInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", videoInfo.getId());
        AppApiService.getInstance().preOpenReward(map, new NetObserver<BaseResponse>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                HomeVideoPageAdapter.ViewHolder currentViewHolder = (HomeVideoPageAdapter.ViewHolder) recyclerViewFull
                    .findViewHolderForAdapterPosition(currentPosition);
                // Any successful reply, whatever its code, hides the chest icon and sets the local
                // flag to "0", so the icon does not come back when the page is rebound.
                currentViewHolder.animation_treasure.setVisibility(View.GONE);

                //消除本地缓存数据
                videoInfos.get(currentPosition).setTreasure_chest("0");

                // Code 0 shows the open-chest overlay, makes it clickable and resets the tap
                // count; any other code shows the server message.
                if (response.getCode() == 0) {
                    //显示开箱动画
                    animationTreasureopen.setVisibility(View.VISIBLE);
                    animationTreasureopen.playAnimation();
                    animationTreasureopen.setClickable(true);
                    treasureClickCount = 0;
                    //3秒后开启宝箱
                    animationTreasureopen.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            gettreasuer(videoInfo,treasureClickCount);

                        }
                    }, 3000);

                    // A listener is added on every successful pre-open, and openTreasuerFragment
                    // removes them all. When the animation ends the overlay is hidden even if no
                    // reward dialog appears.
                    animationTreasureopen.addAnimatorListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            Log.i("onAnimationEnd", "onAnimationStart");
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            Log.i("onAnimationEnd", "onAnimationEnd");
                            animationTreasureopen.setVisibility(View.GONE);

                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                } else {
                    MyToast.INSTANCE.show(VideoListScrollActivity.this, response.getMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(VideoListScrollActivity.this, msg);
            }
        });

    }

    private void gettreasuer(VideoInfo videoInfo,int diggNum) {
        Map<String, Object> map = new HashMap<>();
        // digg_num is the number of taps on the overlay, sent with the video id.
        map.put("digg_num", diggNum);
        map.put("video_id", videoInfo.getId());
        AppApiService.getInstance()
            .openReward(map, new NetObserver<BaseResponse<List<TreasuerGift>>>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<List<TreasuerGift>> response) {
                    // Only a non-empty reward list replaces the cached gifts, opens the reward
                    // dialog and hides the overlay. An empty reply or an error changes nothing.
                    if (response.getData() != null && response.getData().size() > 0) {
                        // Removing the list from itself empties it, so the list object the dialog
                        // bundles is refilled in place.
                        treasuerGifts.removeAll(treasuerGifts);
                        treasuerGifts.addAll(response.getData());
                        //点击弹窗
                        openTreasuerFragment();
                        //宝箱区域不显示
                        animationTreasureopen.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(int code, String msg) {

                }
            });
    }




    protected OpenTreasuerDialogFragment openTreasuerDialogFragment;
    /**
     * Reward list shown by the open-treasure dialog; it is created as an ArrayList, which is what
     * lets openTreasuerFragment cast it for putParcelableArrayList.
     */
    private List<TreasuerGift> treasuerGifts = new ArrayList<>();

    @BindView(R.id.animation_treasureopen)
    LottieAnimationView animationTreasureopen;
    @BindView(R.id.viewLiveContent)
    RelativeLayout viewLiveContent;
    @BindView(R.id.fl_default_gift)
    FrameLayout flDefaultGift;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.cons_default_gift)
    ConstraintLayout consDefaultGift;
    @BindView(R.id.iv_sun)
    ImageView ivSun;

    public void openTreasuerFragment() {
        // Clears the animator listeners that each preOpenReward call added, so they do not pile up
        // on the shared overlay.
        animationTreasureopen.removeAllAnimatorListeners();
        if (openTreasuerDialogFragment == null) {
            openTreasuerDialogFragment = new OpenTreasuerDialogFragment();
        }
        // Toggle: when the reward dialog is already attached it is closed instead of being shown
        // again.
        if (openTreasuerDialogFragment.isAdded()) {
            openTreasuerDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("treasuerlist", (ArrayList<? extends Parcelable>) treasuerGifts);
            openTreasuerDialogFragment.setArguments(bundle);
            openTreasuerDialogFragment
                .show(getSupportFragmentManager(), "LiveNiuDanJiDialogFragment", true);
        }
    }

    @Subscribe
    public void onEvent(EventCommentCount event) {
        if (event != null) {
            RecyclerView.ViewHolder currentViewHolder = recyclerViewFull.findViewHolderForAdapterPosition(currentPosition);
            // Expects the current holder to be bound whenever the event's video is the current
            // one.
            if (event.video_i.equals(videoInfos.get(currentPosition).getId())) {
                ((TextView) currentViewHolder.itemView.findViewById(R.id.tv_commentNum)).setText(event.count);
            }
            for (int i = 0; i < videoInfos.size(); i++) {
                if (videoInfos.get(i).getId().equals(event.video_i)) {
                    videoInfos.get(i).setComment_sum(event.count);
                }
            }
        }
    }

    /**
     * 评论列表
     */
    public void commentDialogFragment(VideoInfo videoInfos) {
        if (commentDialogFragment == null) {
            commentDialogFragment = new CommentDialogFragment();
        }
        if (commentDialogFragment.isAdded()) {
            commentDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("video_id", videoInfos.getId());
            bundle.putString("commentCount", videoInfos.getComment_sum());
            bundle.putBoolean("isShopPlantGrass", isShopPlantGrass);
            commentDialogFragment.setArguments(bundle);
            commentDialogFragment.show(getSupportFragmentManager(), "commentDialogFragment", true);
        }
    }


    /**
     * 订阅事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowUserEvent(MassageEvent event) {
        // Also receives the SMALL_VIDEO_FOLLOW event this activity posts in refreshFollow, and
        // events from other screens. Other messages fall to default and are ignored.
        switch (event.getMsg()) {
            case "SMALL_VIDEO_FOLLOW":
                Bundle follows = (Bundle) event.getData();
                // A missing follow defaults to 0 and a missing userId to "", which matches only
                // items whose user id is empty. Every match is updated and then all pages are
                // rebound.
                int follow = follows.getInt("follow", 0);
                String userId = follows.getString("userId", "");
                if(videoInfos==null) return;
                for (int i = 0; i < videoInfos.size(); i++) {
                    if(userId.equals(videoInfos.get(i).getUser_id())) {
                        videoInfos.get(i).setIs_follow(follow);
                       }
                    }

                mHomeVideoPageAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * FIFO queue of gift events; the head is the gift on screen. Entries are added in sendGift and
     * removed only by the animFinish and onMissingResource callbacks.
     */
    private List<SendGiftEvent> events = new ArrayList<>();

    /**
     * "Y" turns on the adapter's gongAnimation and keeps the follow animation hidden; it defaults
     * to "N" when the extra is empty.
     */
    private String isWorks="N";
    /**
     * Raw JSON from the "json" extra, parsed into videoInfos only when no parcelable list was
     * passed; it defaults to "".
     */
    private String listJson="";

    @Override
    protected int getInflaterLayout() {
        // Layout the base activity inflates before the @BindView fields are bound.
        return R.layout.activity_videolist;
    }
}
