/*
 * Turns a list of VideoInfo items into full-screen short-video pages in a RecyclerView. Each page
 * has a FullScreenLayoutVideo player with overlays for the author, likes, comments, shares, music,
 * location, the gift ranking, an ad badge and an optional WebView banner. onBindViewHolder first
 * applies the youth-mode visibility defaults, then resets and refills each overlay from the item,
 * so flag setters take effect only on the next bind. Most taps go to the OnChildViewClick
 * listener; the follow and like taps also flip the item's flags locally and send a request through
 * AppApiService. mInitIsPlay and each item's isPlaying together decide whether a bound page plays
 * or pauses.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.entity.response.GoodLikeResponse;
import com.lorranor.live.entity.response.RewardRankResponse;
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.live.entity.response.bean.LiveSetBean;
import com.lorranor.live.event.UpdateZanNumsEvent;
import com.lorranor.live.gsyvideoplayer.video.FullScreenLayoutVideo;
import com.lorranor.live.ui.activity.HomePageActivity;
import com.lorranor.live.ui.activity.MainGoodsDetailActivity;
import com.lorranor.live.ui.activity.TopicDetailActivity;
import com.lorranor.live.ui.adapter.base.BaseRecyclerAdapter;
import com.lorranor.live.ui.dynamic.activity.TipsCircleDetailActivity;
import com.lorranor.live.ui.login.activity.LoginActivity;
import com.lorranor.live.utils.DimensUtil;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.StringUtils;
import com.lorranor.live.utils.TextSpannableUtil;
import com.lorranor.live.view.LikeAnimationView;
import com.lorranor.live.widget.RippleSpreadView;
import com.lorranor.live.widget.music.MusicalNoteLayout;
import com.shuyu.textutillib.RichTextBuilder;
import com.shuyu.textutillib.RichTextView;
import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.listener.SpanTopicCallBack;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.SizeUtils;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class HomeVideoPageAdapter extends BaseRecyclerAdapter<HomeVideoPageAdapter.ViewHolder> {


    /**
     * Used to inflate item views, load images and animations, and start activities from the click
     * handlers.
     */
    private Context mContext;
    /**
     * When false, every bound page is paused whatever the item's isPlaying says; it is changed by
     * init or refreshAdapter.
     */
    private boolean mInitIsPlay;
    /**
     * The constructor stores the caller's list as given; getItemCount reads its size, and most
     * click handlers call datas.get(position) again at tap time rather than using the item
     * captured at bind.
     */
    private List<VideoInfo> datas;
    /**
     * Mode number from the caller; it is passed to the player as tag and bar setting, and compared
     * with 3, 11 and 12 to decide the live ring, author taps and WebView link handling.
     */
    private int from;
    /**
     * Must be set through setOnChildViewClick before pages are tapped, because the follow, like,
     * share, look, music, location, treasure, rank, author and comment handlers call it directly;
     * only the goods title, gift and ad handlers check it for null.
     */
    private OnChildViewClick refreshPart;
    /**
     * When true, the follow button is hidden on bind after the follow state has been applied,
     * overriding that result.
     */
    private boolean gongAnimation = false;
    /**
     * Shop-grass mode opens goods and topic screens directly, skips the like request, and hides
     * the music, gift and address views.
     */
    private boolean isShopPlantGrass = false;
    /**
     * Youth mode hides most overlays in youthModelUI and shows view_youth_mode_view instead; it
     * also keeps the music disc and the WebView banner hidden later in the bind.
     */
    private boolean isYouthModel = false;

    public void setBottomViewHigh(boolean bottomViewHigh) {
        isBottomViewHigh = bottomViewHigh;
    }

    /**
     * Read at the end of onBindViewHolder to size view_index: 45dp when true, 1dp otherwise.
     */
    private boolean isBottomViewHigh = false;

    public boolean isYouthModel() {
        return isYouthModel;
    }

    public void setYouthModel(boolean youthModel) {
        isYouthModel = youthModel;
    }

    /**
     * Stores the new play flag, then calls notifyDataSetChanged so bound pages are rebound and
     * start or pause under it.
     */
    public void refreshAdapter(boolean isPlay) {
        mInitIsPlay = isPlay;
        super.notifyDataSetChanged();
    }

    public void setShopPlantGrass(boolean ShopPlantGrass) {
        isShopPlantGrass = ShopPlantGrass;
    }

    /**
     * Changes the play flag without notifying, so only pages bound afterwards see the new value.
     */
    public void init(boolean mInitIsPlay) {
        this.mInitIsPlay = mInitIsPlay;
    }

    public void gongAnimation(boolean isg) {
        this.gongAnimation = isg;
    }

    public HomeVideoPageAdapter(Context context, List<VideoInfo> datas, int from) {
        this.mContext = context;
        this.datas = datas;
        this.from = from;
    }

/**
 * Keeps the most recently created ViewHolder; onBindViewHolder works on its own holder parameter,
 * which shadows this field.
 */
ViewHolder holder;
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.view_homevideo_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Runs first so the per-item steps below can override these defaults; for example, the
        // address, music and banner views are set again from the item.
        youthModelUI(holder);
        final VideoInfo info = datas.get(position);

        String videoUrl = info.getVideo_url();

        // The player gets the item, its position and the shop-grass flag before its source is set
        // up.
        holder.gsyVideoPlayer.setTranData(info, position,isShopPlantGrass);
        holder.gsyVideoPlayer.setTag(this.from);
        holder.gsyVideoPlayer.setBarVisible(this.from);
        holder.gsyVideoPlayer.setStartProgressBar(info.getStartProgressBar());
        holder.gsyVideoPlayer.setLooping(true);
        Log.d("短视频链接===",videoUrl);
            // Lazy setup defers preparing the video until playback starts; true requests caching
            // while playing, with no cache path, headers or title.
            holder.gsyVideoPlayer.setUpLazy(videoUrl , true, null, null, "");
        if (info.getCover_url()!=null) {
            holder.gsyVideoPlayer.loadCoverImage(info.getCover_url(),R.color.background_publish);
        }
        // An empty listener still makes the youth-mode cover clickable, so taps on it are consumed
        // rather than passed to views behind it.
        holder.view_youth_mode_view.setOnClickListener(v->{

        });
        holder.itemView.setTag(info.getVideo_url());
        //隐藏标题
        if (holder.gsyVideoPlayer.getTitleTextView().getVisibility() != View.GONE) {
            holder.gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        }
        //隐藏返回键
        if (holder.gsyVideoPlayer.getBackButton().getVisibility() != View.GONE) {
            holder.gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        }

        //隐藏全屏按键
        if (holder.gsyVideoPlayer.getFullscreenButton().getVisibility() != View.GONE) {
            holder.gsyVideoPlayer.getFullscreenButton().setVisibility(View.GONE);
        }

        holder.tv_goods_name.setVisibility(StringUtils.getInsatance().isEmpty(info.getShort_title())? View.GONE:View.VISIBLE);
        holder.tv_goods_name.setText(info.getShort_title());
        holder.tv_goods_name.setSelected(true);
        // In shop-grass mode the goods detail opens directly with goods_id parsed as an int; if
        // the id is not numeric, the parse error is caught and the activity still starts without
        // sku_id. Otherwise, id and type go to the listener.
        holder.tv_goods_name.setOnClickListener(v -> {
            if (isShopPlantGrass){
                Intent intent = new Intent(mContext, MainGoodsDetailActivity.class);
                try {
                    intent.putExtra("sku_id", Integer.parseInt(info.getGoods_id()));
                }catch(Exception e) {
                    e.printStackTrace();
                }
                mContext.startActivity(intent);
            }else if (refreshPart!=null){
                refreshPart.onGoodsDetail(info.getGoods_id(),info.getGoods_type());
            }
        });
        holder.animation_view.setVisibility(View.GONE);

        // The position is given to the player both as a string tag and as an int.
        holder.gsyVideoPlayer.setPlayTag(position + "");
        holder.gsyVideoPlayer.setPlayPosition(position);
        holder.gsyVideoPlayer.setAutoFullWithSize(true);
        holder.gsyVideoPlayer.setReleaseWhenLossAudio(false);
        holder.gsyVideoPlayer.setShowFullAnimation(true);
        holder.gsyVideoPlayer.setIsTouchWiget(false);
        holder.gsyVideoPlayer.setNeedShowWifiTip(false);
        holder.gsyVideoPlayer.setKeepScreenOn(true);
        // With mInitIsPlay true, a playing item resumes from its saved seek when that is positive,
        // for example 12000, which is passed to setSeekOnStart; a seek of 0 starts from the
        // beginning. Non-playing items, and all items when mInitIsPlay is false, are paused with
        // the disc animation cleared.
        if (this.mInitIsPlay) {
            if (info.isPlaying()) {
                if (info.getSeek() > 0) {
                    holder.gsyVideoPlayer.setSeekOnStart(info.getSeek());
                }
                holder.gsyVideoPlayer.startPlayLogic();
                //开始动画
                Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.loading_dialog_progressbar);
                holder.tv_music.setSelected(true);
                holder.music_note_layout.setVisibility(isShopPlantGrass?View.GONE:View.VISIBLE);
                holder.rl_music.startAnimation(anim);

            } else {
                holder.gsyVideoPlayer.onVideoPause(true);
                holder.tv_music.setSelected(false);
                holder.music_note_layout.setVisibility(isShopPlantGrass?View.GONE:View.INVISIBLE);
                holder.rl_music.clearAnimation();
            }
        } else {
            holder.gsyVideoPlayer.onVideoPause(true);
            holder.tv_music.setSelected(false);
            holder.music_note_layout.setVisibility(View.INVISIBLE);
            holder.rl_music.clearAnimation();
        }
        // These resets are needed because a recycled holder would otherwise keep the previous
        // item's treasure, music and comment state; the note layout set above is hidden again
        // here, and only the music branch below shows it.
        holder.animation_treasure.setVisibility(View.GONE);

        holder.rl_music.setVisibility(View.GONE);
        holder.ll_musicsrc.setVisibility(View.GONE);
        holder.music_note_layout.setVisibility(View.INVISIBLE);
        holder.tv_commentNum.setText("0");
        // A null or empty comment sum leaves the "0" set just above.
        if (info.getComment_sum() != null && !info.getComment_sum().equals("")) {
            holder.tv_commentNum.setText(info.getComment_sum());
        }
        // Three cases: a music object with a non-empty id shows the disc, cover and
        // "title-nickname" text; a null music object shows the disc with the author's avatar; a
        // music object with a null or empty id leaves the disc hidden.
        if (null != info.getMusic()) {

            if (info.getMusic().getMusic_id() != null) {
                if (!info.getMusic().getMusic_id().equals("")) {
                    holder.rl_music.setVisibility(isYouthModel?View.GONE:(isShopPlantGrass?View.GONE:View.VISIBLE));
                    GlideUtil.getInstance().loadRound(mContext, info.getMusic().getImage(), holder.iv_musiccover);
                    if (!isShopPlantGrass)
                    holder.ll_musicsrc.setVisibility(View.VISIBLE);
                    // Caps the music text at 300 pixels so a long "title-nickname" string does not
                    // widen the row.
                    holder.tv_music.setMaxWidth(300);
                    holder.tv_music.setText(info.getMusic().getTitle() + "-" + info.getNickname());
                    holder.tv_music.setSelected(true);
                    holder.music_note_layout.setVisibility(isShopPlantGrass?View.GONE:View.VISIBLE);
                }
            }
        } else {
            holder.rl_music.setVisibility(isYouthModel?View.GONE:(isShopPlantGrass?View.GONE:View.VISIBLE));
            GlideUtil.getInstance().loadRound(mContext, info.getAvatar(), holder.iv_musiccover);
        }
        if (info.getNickname() != null) {
            holder.tv_nickname.setText("@"+info.getNickname());
        }
        //是否关注
        if (info.getIs_follow() == 1) {//已关注
            holder.iv_attention.setImageResource(R.mipmap.add_icon_press_act);
            holder.iv_attention.setVisibility(View.INVISIBLE);
            holder.iv_myattention.setVisibility(View.VISIBLE);
        } else {//未关注
            holder.iv_attention.setImageResource(R.mipmap.add_icon_press);
            //自己的视频不显示关注按钮
            if (MyApplication.getInstance().getLoginUserId().equals(info.getUser_id())) {
                holder.iv_attention.setVisibility(View.INVISIBLE);
            } else {
                holder.iv_attention.setVisibility(View.VISIBLE);
            }
            holder.iv_myattention.setVisibility(View.GONE);
        }
        if (gongAnimation) {
            holder.iv_attention.setVisibility(View.GONE);
        }
        //是否点赞
        if (info.getIs_zan() == 1) {//已点赞
            holder.iv_commend.setSelected(true);
        } else {//未点赞
            holder.iv_commend.setSelected(false);
        }
        // A null like, play or share count leaves whatever text the recycled view already had.
        if (info.getZan_sum() != null) {
            holder.tv_commend.setText(info.getZan_sum());
        }
        //浏览数
        if (info.getPlay_sum() != null) {
            holder.tv_lookNum.setText(info.getPlay_sum());
        }
        if (info.getShare_sum() != null) {
            // A share count of exactly "0" shows the share label instead of a number; any other
            // string is shown as given.
            if (info.getShare_sum().equals("0")) {
                holder.tv_share.setText("分享");
            } else {
                holder.tv_share.setText(info.getShare_sum());
            }

        }
        // When the location or its name is null, the address is hidden.
        holder.tv_adress.setVisibility(View.GONE);
        if (info.getLocation() != null) {
            if (info.getLocation().getName() != null) {
                if (!info.getLocation().getName().equals("")) {
                    holder.tv_adress.setText(info.getLocation().getName());
                    holder.tv_adress.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_adress.setVisibility(View.GONE);


                }
            }
        }
        // youthModelUI made the banner visible, so it is hidden again here. It is shown only when
        // video_act has both a non-empty position and a non-empty slider_url, and then initWebView
        // sizes it and loads the page.
        holder.mWevViewNiuDanji.setVisibility(View.GONE);
        if (info.getVideo_act() != null) {
            if (info.getVideo_act().getPosition() != null
                    && info.getVideo_act().getSlider_url()!=null
                    && !info.getVideo_act().getSlider_url().equals("")
                    && !info.getVideo_act().getPosition().equals("")) {
                holder.mWevViewNiuDanji.setVisibility(isYouthModel?View.GONE:View.VISIBLE);
                this.initWebView( holder.mWevViewNiuDanji,info);
            }


        }
        // Tapping an @-mention opens that user's home page; the highlight color is cleared so the
        // tapped span does not stay tinted.
        SpanAtUserCallBack spanAtUserCallBack = (widget, model) -> {
            if (widget instanceof TextView) {
                ((TextView) widget).setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明
            }
            Intent intent = new Intent(mContext, HomePageActivity.class);
            intent.putExtra("user_id", model.getUser_id());
            mContext.startActivity(intent);
        };

        // In shop-grass mode a topic tap opens the circle detail with topicId parsed as an int; if
        // the parse fails, the extra is left out. Otherwise, the topic detail opens with the id as
        // a string.
        SpanTopicCallBack spanTopicCallBack = (widget, model) -> {
            if (widget instanceof TextView) {
                ((TextView) widget).setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明
            }
            if (isShopPlantGrass) {
                Intent intent = new Intent(mContext, TipsCircleDetailActivity.class);
                intent.putExtra("circleType", 0);
                try {
                    intent.putExtra("topicId", Integer.parseInt(model.getTopicId()));
                }catch(Exception e) {
                    e.printStackTrace();
                }

                intent.putExtra("isGrass",isShopPlantGrass);
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, TopicDetailActivity.class);
                intent.putExtra("topic_id", model.getTopicId());
                mContext.startActivity(intent);
            }
        };

        // The topic and friend groups give RichTextBuilder the titles, names and ids it uses to
        // match topics and mentions in the description and make them clickable.
        List<TopicModel> topListData = new ArrayList<>();
        List<UserModel> atListData = new ArrayList<>();

        if (info.getTopic_group() != null && info.getTopic_group().size() > 0) {
            for (VideoInfo.TopicGroupBean vo : info.getTopic_group()) {
                TopicModel tm = new TopicModel(vo.getTitle(), vo.getTopic_id());
                topListData.add(tm);
            }

        }
        if (info.getFriend_group() != null && info.getFriend_group().size() > 0) {
            for (VideoInfo.FriendGroupBean vo : info.getFriend_group()) {
                UserModel um = new UserModel(vo.getNickname(), vo.getUser_id());
                atListData.add(um);
            }
        }

        // A null description clears and hides the text view; an empty one is hidden but still goes
        // through the builder.
        if (info.getDescribe() != null) {
            if (info.getDescribe().equals("")) {
                holder.tv_contentinfo.setVisibility(View.GONE);
            } else {
                holder.tv_contentinfo.setVisibility(View.VISIBLE);
            }
            RichTextBuilder builder = new RichTextBuilder(mContext);
            builder.setContent(info.getDescribe())
                    .setAtColor(Color.parseColor("#ffffff"))
                    .setTopicColor(Color.parseColor("#ffffff"))
                    .setListUser(atListData)
                    .setListTopic(topListData)
                    .setTextView(holder.tv_contentinfo)
                    .setNeedUrl(true)
                    .setEmojiSize(SizeUtils.dp2px(20))
                    .setSpanAtUserCallBack(spanAtUserCallBack)
                    .setSpanTopicCallBack(spanTopicCallBack)
                    .build();
        } else {
            holder.tv_contentinfo.setText("");
            holder.tv_contentinfo.setVisibility(View.GONE);
        }
        Log.i("live", info.getIs_live() + "");
        // The frame's tag holds the avatar URL last loaded into this holder. If the new URL
        // matches, only the live ring and badge are updated; if it differs, the avatar is reloaded
        // and the tag set to the new URL. For example, moving from avatar A to A skips loading,
        // and from A to B loads B. The live ring shows only when is_live is 1 and from is 3 or 11.
        String url = info.getAvatar();
        if (!TextUtils.isEmpty(url) && !url.equals(holder.mFrameLayout.getTag())) {
            holder.mFrameLayout.setTag(null);
            if (info.getIs_live() == 1) {//是否开播
                if (from == 3 || from == 11) {
                    GlideUtil.getInstance().loadRound(mContext, url, holder.author_icon);
                    holder.rippleImageView.setVisibility(View.VISIBLE);
                    holder.iv_video_living.setVisibility(View.VISIBLE);
                } else {
                    GlideUtil.getInstance().loadRoundDefaultBorder(mContext, url, holder.author_icon);
                    holder.rippleImageView.setVisibility(View.INVISIBLE);
                    holder.iv_video_living.setVisibility(View.GONE);
                }

            } else {
                GlideUtil.getInstance().loadRoundDefaultBorder(mContext, url, holder.author_icon);
                holder.rippleImageView.setVisibility(View.INVISIBLE);
                holder.iv_video_living.setVisibility(View.GONE);
            }
            holder.mFrameLayout.setTag(url);
        } else {
            if (info.getIs_live() == 1) {//是否开播
                if (from == 3 || from == 11) {
                    holder.rippleImageView.setVisibility(View.VISIBLE);
                    holder.iv_video_living.setVisibility(View.VISIBLE);
                } else {
                    //关闭播放动画
                    holder.rippleImageView.setVisibility(View.INVISIBLE);
                    holder.iv_video_living.setVisibility(View.GONE);
                }
            } else {

                //关闭播放动画
                holder.rippleImageView.setVisibility(View.INVISIBLE);
                holder.iv_video_living.setVisibility(View.GONE);
            }
        }
        // The follow state flips between 0 and 1 on the item before the listener and getFollow are
        // called, so both see the new state; logged-out users go to the login screen instead.
        holder.iv_attention.setOnClickListener(v -> {
            if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                if (info.getIs_follow() == 0) {
                    info.setIs_follow(1);
                } else {
                    info.setIs_follow(0);
                }
                refreshPart.refreshFollow(holder.itemView, position, datas.get(position));
                getFollow(datas.get(position));
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
            }

        });
        //点赞
        holder.iv_commend.setOnClickListener(v -> {
            // support runs before the toggle, so the request carries the state before the tap. For
            // example, is_zan 1 with zan_sum "10" sends status 1, then becomes is_zan 0 and "9".
            // The count changes only if it matches the signed-integer pattern, so a value like
            // "1.2w" is left as is. Shop-grass mode skips the request, toggle and event, but still
            // calls refreshCommend.
            if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                if (!isShopPlantGrass) {
                    support(datas.get(position));
                    if (info.getIs_zan() == 1) {
                        info.setIs_zan(0);
                        if (info.getZan_sum() != null && Pattern.compile("^[-\\+]?[\\d]+$").matcher(info.getZan_sum()).matches()) {
                            info.setZan_sum((Integer.parseInt(info.getZan_sum()) - 1) + "");
                        }
                    } else {
                        info.setIs_zan(1);
                        if (info.getZan_sum() != null && Pattern.compile("^[-\\+]?[\\d]+$").matcher(info.getZan_sum()).matches()) {
                            info.setZan_sum((Integer.parseInt(info.getZan_sum()) + 1) + "");

                        }
                    }
                    // Posts the updated item with the mode number on the default EventBus so other
                    // subscribers can sync its like state.
                    EventBus.getDefault().post(new UpdateZanNumsEvent(info, from));
                }
                refreshPart.refreshCommend(holder.itemView, position, datas.get(position));
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
            }
        });
        //观看人数
        holder.iv_lookNum.setOnClickListener(v -> {
            refreshPart.refreshLooker(holder.itemView, position, datas.get(position));
        });
        //分享
        holder.iv_share.setOnClickListener(v -> {
            if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                refreshPart.refreshShare(holder.itemView, position, datas.get(position));
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
            }
        });
        // When from is 12, author taps do nothing.
        holder.author_icon.setOnClickListener(v->{
            //个人主页
            if (from!=12)
            refreshPart.onClickAuthorIcon(datas.get(position));
        });
        // When from is 12, nickname taps do nothing; otherwise the author's home page opens.
        holder.tv_nickname.setOnClickListener(v->{
            //个人主页
            if (from!=12){
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id",datas.get(position).getUser_id());
                mContext.startActivity(intent);
            }


        });
        // Keeps the music disc in step with the player: state 5 stops the disc and hides the
        // notes, state 2 restarts the disc animation; other states change nothing.
        holder.gsyVideoPlayer.setCallBack(new FullScreenLayoutVideo.ControllerCallBack() {
            @Override
            public void playAndPause(int currentState) {
                if (holder.rl_music!=null &&
                        holder.tv_music!=null &&
                        holder.music_note_layout!=null){
                    if (currentState==5){
                        holder.tv_music.setSelected(false);
                        holder.music_note_layout.setVisibility(View.INVISIBLE);
                        holder.rl_music.clearAnimation();
                    }else  if (currentState==2){
                        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.loading_dialog_progressbar);
                        holder.tv_music.setSelected(true);
                        holder.music_note_layout.setVisibility(isShopPlantGrass?View.GONE:View.VISIBLE);
                        holder.rl_music.startAnimation(anim);
                    }
                }


            }

            @Override
            public void onDigger(String s) {

            }
        });

        // Passes each progress tick back to the player's own progress bar with the current
        // position.
        holder.gsyVideoPlayer.setGSYVideoProgressListener((progress, secProgress, currentPosition, duration)->{
            holder.gsyVideoPlayer.setProgressBar(progress,currentPosition);

        });
        holder.ivGiftSend.setOnClickListener(v -> {
            if (refreshPart!=null)
                refreshPart.onSendGift(info);
        });
        // The address tap is ignored in shop-grass mode.
        holder.tv_adress.setOnClickListener(v->{
            if (!isShopPlantGrass)
            refreshPart.onClickLocation(datas.get(position));
        });
        holder.rl_music.setOnClickListener(v->{
            refreshPart.onClickMusic(datas.get(position));
        });
        holder.ll_musicsrc.setOnClickListener(v->{
            refreshPart.onClickMusic(datas.get(position));
        });
        holder.animation_treasure.setOnClickListener(v->{
            Log.i("onAnimationEnd","onClickonAnimationEnd");
            refreshPart.onClickTreasure(datas.get(position));
        });

        // The rank list and its three slots are hidden first, so an item without ranks does not
        // show a previous item's avatars; giftAnim shows them again when there are ranks.
        holder.ll_ranklist.setVisibility(View.GONE);
        holder.rl_one.setVisibility(View.GONE);
        holder.rl_two.setVisibility(View.GONE);
        holder.rl_three.setVisibility(View.GONE);
        // 判断是不是广告
        if (info.getIs_ad() == 0) {
            // 不是是广告隐藏
            holder.img_ad.setVisibility(View.GONE);
        } else {
            holder.img_ad.setAlpha(0);
            holder.img_ad.animate().alpha(1.0f).setDuration(3000).setListener(null);
            holder.img_ad.setVisibility(View.VISIBLE);
            holder.tv_contentinfo.append(" %%");
            TextSpannableUtil.INSTANCE.getTextRegexReplaceImage().invoke(holder.tv_contentinfo, "%%", R.mipmap.popovers_image_normal);
        }
        holder.img_ad.setOnClickListener(v -> {
            if (refreshPart!=null)
                refreshPart.onClickAd(info.getAd_url());
        });

        giftAnim(holder, position, datas.get(position).getReward_rank());
        holder.ll_ranklist.setOnClickListener(v->{
            //排行榜
            refreshPart.onReWardRank(datas.get(position));
        });
        holder.iv_comment.setOnClickListener(v -> {
            // The comment button checks getLoginUserId for emptiness rather than the "user_id"
            // property used by the other buttons.
            if (TextUtils.isEmpty(MyApplication.getInstance().getLoginUserId())) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                return;
            }
            refreshPart.onClickComment(datas.get(position));
        });

        // The height is set on each bind from the current flag, so a flag change affects only
        // pages bound later.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.view_index.getLayoutParams();
        layoutParams.height = DensityUtil.dip2px(mContext, isBottomViewHigh?45 : 1);
        holder.view_index.setLayoutParams(layoutParams);
    }

    /**
     * Sets the base visibility for youth mode before item data is applied; the gift button and
     * address need both youth mode and shop-grass mode off, and the music disc needs both off as
     * well.
     */
    private void youthModelUI(ViewHolder holder) {
        holder.mWevViewNiuDanji.setVisibility(isYouthModel?View.GONE:View.VISIBLE);
        holder.ll_video_menu.setVisibility(isYouthModel?View.GONE:View.VISIBLE);
        holder.animation_treasure.setVisibility(isYouthModel?View.GONE:View.VISIBLE);
        holder.ivGiftSend.setVisibility(false==isShopPlantGrass&&!isYouthModel?View.VISIBLE:View.GONE);
        holder.tv_adress.setVisibility(false==isShopPlantGrass&&!isYouthModel?View.VISIBLE:View.GONE);
        holder.ll_fixranklist.setVisibility(isYouthModel?View.GONE:View.VISIBLE);
        holder.ll_leftsetting.setVisibility(isYouthModel?View.GONE:View.VISIBLE);
        holder.layout_author.setVisibility(isYouthModel?View.GONE:View.VISIBLE);
        holder.layout_comment.setVisibility(isYouthModel?View.GONE:View.VISIBLE);
        holder.layout_share.setVisibility(isYouthModel?View.GONE:View.VISIBLE);
        holder.music_note_layout.setVisibility(isYouthModel?View.GONE:View.VISIBLE);
        holder.rl_music.setVisibility(isYouthModel?View.GONE:(isShopPlantGrass?View.GONE:View.VISIBLE));
        holder.view_youth_mode_view.setVisibility(isYouthModel?View.VISIBLE:View.GONE);
    }

    /**
     * Returns early for a null or empty rank list. Otherwise it shows the list at alpha 0 and
     * fills one, two or three slots; five ranks, for example, fill only the first three. The size
     * check reads the item's list, and avatars come from the rewardRank argument, which the caller
     * passes as the same list.
     */
    private void giftAnim(ViewHolder holder, int position, List<RewardRankResponse> rewardRank) {
        if (null==datas.get(position).getReward_rank()|| 0 == datas.get(position).getReward_rank().size())return;
        holder.ll_ranklist.setVisibility(View.VISIBLE);
        holder.ll_ranklist.setAlpha(0);
        if (datas.get(position).getReward_rank().size()==1){
            holder.rl_one.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadRoundDefaultBorder(mContext, rewardRank.get(0).getAvatar(), holder.iv_oneimage);
        }else if (datas.get(position).getReward_rank().size()==2){
            holder.rl_one.setVisibility(View.VISIBLE);
            holder.rl_two.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadRoundDefaultBorder(mContext, rewardRank.get(0).getAvatar(), holder.iv_oneimage);
            GlideUtil.getInstance().loadRoundDefaultBorder(mContext, rewardRank.get(1).getAvatar(), holder.iv_twoimage);
        }else {
            holder.rl_one.setVisibility(View.VISIBLE);
            holder.rl_two.setVisibility(View.VISIBLE);
            holder.rl_three.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadRoundDefaultBorder(mContext, rewardRank.get(0).getAvatar(), holder.iv_oneimage);
            GlideUtil.getInstance().loadRoundDefaultBorder(mContext, rewardRank.get(1).getAvatar(), holder.iv_twoimage);
            GlideUtil.getInstance().loadRoundDefaultBorder(mContext, rewardRank.get(2).getAvatar(), holder.iv_threeimage);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Host callbacks for page taps; the refresh methods also get the item view and position so the
     * host can update that page.
     */
    public interface OnChildViewClick {

        void refreshFollow(View view, int position, VideoInfo videoInfo);

        void refreshCommend(View view, int position, VideoInfo videoInfo);

        void refreshLooker(View view, int position, VideoInfo videoInfo);

        void refreshShare(View view, int position, VideoInfo videoInfo);

        void onSendGift(VideoInfo videoInfo);

        void onClickLocation(VideoInfo videoInfo);

        void onClickMusic(VideoInfo videoInfo);

        void onClickTreasure(VideoInfo videoInfo);

        void onReWardRank(VideoInfo videoInfo);

        void onGoodsDetail(String goods_id,String type);

        void onClickAuthorIcon(VideoInfo videoInfo);

        void onClickAd(String adUrl);

        /**
         * Called from the banner WebView with the URL it tried to open, only when from is 3.
         */
        void videoActivity(String url, VideoInfo videoInfo);

        void onClickComment(VideoInfo videoInfo);

    }

    public void setOnChildViewClick(OnChildViewClick refreshPart) {
        this.refreshPart = refreshPart;
    }


    /**
     * Looks up every overlay view once per inflated page so binds can reuse the references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public FullScreenLayoutVideo gsyVideoPlayer;
        private FrameLayout mFrameLayout;
        public ImageView author_icon;
        public View view_index,view_youth_mode_view;
        public ImageView iv_attention,img_ad;
        //点赞图标
        public LikeAnimationView iv_commend;
        //点赞人数
        public TextView tv_commend;
        //评论、分享布局
        public LinearLayout layout_comment, layout_share;
        //观看人数图标
        public ImageView iv_lookNum;
        //观看人数、评论数、分享数
        public TextView tv_lookNum,tv_commentNum, tv_share;
        public TextView tv_adress, tv_goods_name;
        public RichTextView tv_contentinfo;
        //分享图标
        public ImageView iv_share;
        //昵称
        public TextView tv_nickname;
        //我的关注标志
        public ImageView iv_myattention;
        //开播动画
        public RippleSpreadView rippleImageView;
        public ImageView ivGiftSend,iv_video_living;

        public RelativeLayout rl_music;
        public ImageView iv_musiccover;
        public TextView tv_music;
        public WebView mWevViewNiuDanji;
        public LinearLayout ll_musicsrc,ll_video_menu;
        public MusicalNoteLayout music_note_layout;
        public LottieAnimationView animation_treasure,animation_view;

        public LinearLayout ll_ranklist;

        public RelativeLayout layout_author;
        public ImageView iv_comment;

        public ImageView iv_oneimage;
        public ImageView iv_twoimage;
        public ImageView iv_threeimage;
        public RelativeLayout rl_two;
        public RelativeLayout rl_one;
        public RelativeLayout rl_three;
        public LinearLayout ll_fixranklist;
        public LinearLayout ll_leftsetting;

        public ViewHolder(View itemView) {
            super(itemView);
            gsyVideoPlayer = (FullScreenLayoutVideo) itemView.findViewById(R.id.detail_player);
            mFrameLayout = itemView.findViewById(R.id.fl_author);
            author_icon = itemView.findViewById(R.id.author_icon);
            view_index = itemView.findViewById(R.id.view_index);

            iv_attention = itemView.findViewById(R.id.iv_attention);
            view_youth_mode_view = itemView.findViewById(R.id.view_youth_mode_view_1);
            iv_lookNum = itemView.findViewById(R.id.iv_lookNum);
            img_ad = itemView.findViewById(R.id.img_ad);
            tv_commend = itemView.findViewById(R.id.tv_commend);
            layout_comment = itemView.findViewById(R.id.layout_comment);
            layout_share = itemView.findViewById(R.id.layout_share);
            tv_lookNum = itemView.findViewById(R.id.tv_lookNum);
            tv_commentNum = itemView.findViewById(R.id.tv_commentNum);
            tv_share = itemView.findViewById(R.id.tv_share);
            tv_adress = itemView.findViewById(R.id.tv_adress);
            tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
            tv_contentinfo = itemView.findViewById(R.id.tv_contentinfo);
            iv_commend = itemView.findViewById(R.id.iv_commend);
            iv_share = itemView.findViewById(R.id.iv_share);
            tv_nickname = itemView.findViewById(R.id.tv_nickname);
            iv_myattention = itemView.findViewById(R.id.iv_myattention);
            mWevViewNiuDanji = (WebView) itemView.findViewById(R.id.webview_niudanjivideo);
            rippleImageView = itemView.findViewById(R.id.rippleImageView);
            ivGiftSend = itemView.findViewById(R.id.iv_gift_send);
            iv_video_living = itemView.findViewById(R.id.iv_video_living);
            rl_music = itemView.findViewById(R.id.rl_music);
            iv_musiccover = itemView.findViewById(R.id.iv_musiccover);
            tv_music = itemView.findViewById(R.id.tv_music);
            ll_musicsrc = itemView.findViewById(R.id.ll_musicsrc);
            music_note_layout = itemView.findViewById(R.id.music_note_layout);
            animation_treasure = itemView.findViewById(R.id.animation_treasure);
            animation_view = itemView.findViewById(R.id.animation_view);
            ll_ranklist = itemView.findViewById(R.id.ll_ranklist);
            layout_author = itemView.findViewById(R.id.layout_author);
            iv_comment = itemView.findViewById(R.id.iv_comment);
            iv_oneimage = itemView.findViewById(R.id.iv_oneimage);
            iv_twoimage = itemView.findViewById(R.id.iv_twoimage);
            iv_threeimage = itemView.findViewById(R.id.iv_threeimage);
            rl_two = itemView.findViewById(R.id.rl_two);
            rl_one = itemView.findViewById(R.id.rl_one);
            rl_three = itemView.findViewById(R.id.rl_three);
            ll_fixranklist = itemView.findViewById(R.id.ll_fixranklist);
            ll_leftsetting = itemView.findViewById(R.id.ll_leftsetting);
            ll_video_menu = itemView.findViewById(R.id.ll_video_menu);

        }
    }


    /**
     * 关注接口
     */
    protected void getFollow(VideoInfo info) {
        // Sends the author's user_id; success and error are both ignored, so the follow flag
        // already flipped on the item is not reverted if the request fails.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", info.getUser_id());
        AppApiService.getInstance().getFollow(map, new NetObserver<BaseResponse<LiveSetBean>>(mContext, false) {

            @Override
            public void disposable(Disposable disposable) {
                // Hands the subscription to addCompositeDisposable so it can be disposed together
                // with others.
                addCompositeDisposable(disposable);

            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> homeAppInfoResponseBaseResponse) {
            }
            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * 点赞接口
     */
    private void support(VideoInfo info) {
        Map<String, Object> map = new HashMap<>();
        // Sends the video id and the item's current is_zan as status; the caller calls this before
        // toggling, so status is the state before the tap.
        map.put("id", info.getId());
        map.put("status", info.getIs_zan());
        AppApiService.getInstance().support(map, new NetObserver<BaseResponse<GoodLikeResponse>>(mContext, false) {

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);

            }

            @Override
            public void onSuccess(BaseResponse<GoodLikeResponse> homeAppInfoResponseBaseResponse) {

            }
            @Override
            public void onError(int code, String msg) {
            }
        });
    }
    public void initWebView(WebView view, VideoInfo videoInfo) {
        // position is expected to be "top,left,width,height" with at least four parts; only width
        // and height are used. For example, "10,20,80,60" gives an 80dp by 60dp view, converted to
        // pixels.
        String[] pos =  videoInfo.getVideo_act().getPosition().split(",");
        String Slider_url = videoInfo.getVideo_act().getSlider_url();
        String top = pos[0];
        String left = pos[1];
        String width = pos[2];
        String height = pos[3];
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.width = DimensUtil.dp2px(mContext, StringUtils.getInsatance().toInt(width));
        params.height = DimensUtil.dp2px(mContext, StringUtils.getInsatance().toInt(height));
        view.setLayoutParams(params);
        String url ="";
        // Adds user_id and video_id with "&" if the slider URL already has a query, or with "?"
        // otherwise.
        if (Slider_url.contains("?")){
            url = Slider_url+"&user_id="+ MyApplication.getInstance().getLoginUserId()+"&video_id=" + videoInfo.getId();
        }else{
             url = Slider_url+"?user_id="+ MyApplication.getInstance().getLoginUserId()+"&video_id=" + videoInfo.getId();
        }


        view.setVerticalScrollBarEnabled(true); //垂直滚动条显示
        view.setHorizontalScrollBarEnabled(false); //水平滚动条不显示
        view.getSettings().setSupportZoom(true);
        view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        view.getSettings().setBuiltInZoomControls(false);
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setDomStorageEnabled(true);
        view.getSettings().setPluginState(WebSettings.PluginState.ON);
        view.requestFocus();

        view.getSettings().setUseWideViewPort(true);
        view.getSettings().setLoadWithOverviewMode(true);
        // The page is loaded without the cache, so each bind fetches it again.
        view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        //设置背景透明
        view.setBackgroundColor(Color.TRANSPARENT);
        view.getBackground().setAlpha(0);
        view.loadUrl(url);
        // Returning true keeps the WebView from following the links this callback receives; when
        // from is 3 the URL goes to the listener, otherwise the navigation is dropped.
        view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (from == 3) {
                    refreshPart.videoActivity(url,videoInfo);
                }
                return true;
            }
        });
    }

}
