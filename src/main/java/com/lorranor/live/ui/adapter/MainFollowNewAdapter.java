/*
 * Binds a mixed feed of short-video posts and live-room entries into a RecyclerView, choosing one
 * of two layouts by the runtime class of each item. For a video row, convert sizes the player
 * frame from the clip's dimensions, sets up a ListPlayer that may start playing at once, renders
 * the caption with tappable user and topic spans, shows up to two inline comments, and wires the
 * follow, like, comment and more buttons. Follow and like taps call AppApiService and, on success,
 * update both the bound VideoInfo and the visible views, then post an EventBus event. The owning
 * screen supplies a PlayingPositionListener that is told which row is playing or is opened full
 * screen, and each of the two comment dialog fragments is created once and reused across rows.
 */
package com.lorranor.live.ui.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.entity.response.CommendBean;
import com.lorranor.live.entity.response.FollowDynamicsInfo;
import com.lorranor.live.entity.response.GoodLikeResponse;
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.live.entity.response.bean.LiveSetBean;
import com.lorranor.live.event.UpdateFollowHeaderEvent;
import com.lorranor.live.event.UpdateMineDataEvent;
import com.lorranor.live.ui.activity.FollowFullVideoActivity;
import com.lorranor.live.ui.activity.HomePageActivity;
import com.lorranor.live.ui.activity.TopicDetailActivity;
import com.lorranor.live.ui.adapter.base.BaseAppQuickAdapter;
import com.lorranor.live.ui.fragment.dialog.CommentDialogFragment;
import com.lorranor.live.ui.fragment.dialog.FollowCommentDialogFragment;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.ScreenUtils;
import com.lorranor.live.utils.TextSpannableUtil;
import com.lorranor.live.view.FollowLikeAnimationView;
import com.lorranor.live.view.MoreViewDialog;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.live.widget.ListPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.textutillib.RichTextBuilder;
import com.shuyu.textutillib.RichTextView;
import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.listener.SpanTopicCallBack;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.SizeUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Items are held as plain Object because the list mixes VideoInfo and LiveBean entries; the layout
 * passed to super is replaced per view type in onCreateDefViewHolder.
 */
public class MainFollowNewAdapter extends BaseAppQuickAdapter<Object, BaseViewHolder> {

    /**
     * Also used as the global play tag set on GSYVideoManager each time a video row is bound.
     */
    public static String TAG = "MainFollowAdapter";
    /**
     * View type keys returned by getItemViewType and checked again in convert to decide which
     * binding branch runs.
     */
    private final int VIEW_VIDEO = 11;
    private final int VIEW_LIVE = 12;
    /**
     * Screen width in pixels, read once at construction and used to size the video frame; it is
     * not refreshed if the display width later changes.
     */
    private int mWidth;
    private AppCompatActivity mActivity;
    private PlayingPositionListener mPositionListener;
    CommentDialogFragment mCommentDialogFragment;
    FollowCommentDialogFragment mFollowCommentDialogFragment;

    /**
     * The listener may be null; every call on it below is guarded.
     */
    public MainFollowNewAdapter(AppCompatActivity activity, List<Object> data, PlayingPositionListener playingPositionListener) {
        super(R.layout.item_main_follow, data);
        mPositionListener = playingPositionListener;
        mActivity = activity;
        mWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
    }



    /**
     * Both layouts are inflated with a null parent, so the root's layout_ attributes are not
     * applied; convert resets the itemView layout params on every bind to make up for that.
     */
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == VIEW_VIDEO) {
            view = mLayoutInflater.inflate(R.layout.item_main_follow, null);
        } else {
            view = mLayoutInflater.inflate(R.layout.layout_follow_living, null);
        }
        return new BaseViewHolder(view);
    }

    /**
     * Any item that is not a VideoInfo gets the live layout, but convert binds only LiveBean items
     * in that branch, so other types show an unbound live layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (mData.get(position) instanceof VideoInfo) {
            return VIEW_VIDEO;
        } else {
            return VIEW_LIVE;
        }
    }

    /**
     * Each branch checks the item's class again before casting, so an item whose class does not
     * match its view type is skipped rather than cast.
     */
    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        if (holder.getItemViewType() == VIEW_VIDEO) {
            if (item instanceof VideoInfo) {
                VideoInfo info = (VideoInfo) item;
                // An is_follow of 0 means not yet followed, so the follow button is shown; any
                // other value hides it.
                if (info.getIs_follow() == 0)
                    holder.getView(R.id.follow_tv).setVisibility(View.VISIBLE);
                else
                    holder.getView(R.id.follow_tv).setVisibility(View.GONE);
                FrameLayout mFrameLayout = holder.getView(R.id.fl_player_root);
                // Sizing runs only when both dimensions are positive; otherwise the frame keeps
                // the params from its layout or from a previous bind of this recycled holder.
                if (info.getHeight() > 0 && info.getWidth() > 0) {
                    ViewGroup.LayoutParams lp = mFrameLayout.getLayoutParams();
                    float width = info.getWidth();
                    float height = info.getHeight();
                    // Usable width is the screen minus 32dp of side margins. With a 1080px screen
                    // and 32dp = 96px this is 984.
                    float screenWidth = mWidth - SizeUtils.dp2px(32f);
                    // Landscape clips fill that width at their own ratio: 1920x1080 gives 984 by
                    // (int)553.5 = 553. Portrait or square clips ignore the clip ratio and use a
                    // fixed 3:4 box sized from the full screen width: 0.75 × 1080 = 810 wide, 810
                    // × 4/3 = 1080 tall.
                    if (width > height) {
                        lp.width = (int) screenWidth;
                        lp.height = (int) (screenWidth * height / width);
                    } else {
                        lp.width = (int) (mWidth * 0.75f);
                        lp.height = (int) (mWidth * 0.75f * 4f / 3f);
                    }
                    mFrameLayout.setLayoutParams(lp);
                }
                setPlayer(holder, mFrameLayout, info, holder.getView(R.id.listPayer));
                holder.getView(R.id.follow_tv).setOnClickListener(view -> {
                    submitFollow(holder, info);
                });
                LinearLayout mCommentRoot = holder.getView(R.id.l_comment_root);
                // Comment views are added programmatically, so the container is cleared first;
                // otherwise a recycled holder would keep the previous row's comments.
                mCommentRoot.removeAllViews();
                ((TextView) holder.getView(R.id.text_userName)).setText(info.getNickname());
                int commentCount = 0;
                // comment_sum arrives as a string; it must hold a decimal integer when non-empty,
                // because Integer.valueOf throws on anything else. Empty or null counts as zero.
                if (!TextUtils.isEmpty(info.getComment_sum())) {
                    commentCount = Integer.valueOf(info.getComment_sum());
                }
                ((TextView) holder.getView(R.id.tv_commend_num)).setText("查看全部" + commentCount + "条评论");
                // With zero comments both the "view all" line and the inline comment container are
                // hidden and controllerComment is not called.
                if (commentCount > 0) {
                    ((TextView) holder.getView(R.id.tv_commend_num)).setVisibility(View.VISIBLE);
                    mCommentRoot.setVisibility(View.VISIBLE);
                    controllerComment(holder,info,mCommentRoot);
                } else {
                    ((TextView) holder.getView(R.id.tv_commend_num)).setVisibility(View.GONE);
                    mCommentRoot.setVisibility(View.GONE);
                }
                GlideUtil.getInstance().loadRound(mContext, info.getAvatar(), holder.getView(R.id.iv_headTrend));
                ((TextView) holder.getView(R.id.text_time)).setText(info.getPublish_time());

                // Topic and friend lists become TopicModel and UserModel entries that
                // RichTextBuilder uses to turn matching text in the caption into tappable spans.
                List<TopicModel> topicModels = new ArrayList<>();
                List<UserModel> userModels = new ArrayList<>();
                // getTopic_group and getFriend_group are read without a null check, so both must
                // be non-null lists, possibly empty.
                if (info.getTopic_group().size() > 0) {
                    for (VideoInfo.TopicGroupBean temm : info.getTopic_group()) {
                        topicModels.add(new TopicModel(temm.getTitle(), temm.getTopic_id()));
                    }
                }
                if (info.getFriend_group().size() > 0) {
                    for (VideoInfo.FriendGroupBean temm : info.getFriend_group()) {
                        userModels.add(new UserModel(temm.getNickname(), temm.getUser_id()));
                    }
                }
                holder.getView(R.id.iv_headTrend).setOnClickListener(view -> {
                    Intent intent = new Intent(mContext, HomePageActivity.class);
                    intent.putExtra("user_id", info.getUser_id());
                    mContext.startActivity(intent);
                });
                holder.getView(R.id.text_userName).setOnClickListener(view -> {
                    Intent intent = new Intent(mContext, HomePageActivity.class);
                    intent.putExtra("user_id", info.getUser_id());
                    mContext.startActivity(intent);
                });
                // The transparent highlight removes the colored background a TextView draws on a
                // pressed span before leaving for the tapped user's home page.
                SpanAtUserCallBack callBackAt = (view, userModel) -> {
                    if (view instanceof TextView) {
                        ((TextView) view).setHighlightColor(Color.TRANSPARENT);
                    }
                    Intent intent = new Intent(mContext, HomePageActivity.class);
                    intent.putExtra("user_id", userModel.getUser_id());
                    mContext.startActivity(intent);
                };
                SpanTopicCallBack callBackTopic = (view, topicModel) -> {
                    if (view instanceof TextView) {
                        ((TextView) view).setHighlightColor(Color.TRANSPARENT);
                    }
                    Intent intent = new Intent(mContext, TopicDetailActivity.class);
                    intent.putExtra("topic_id", topicModel.getTopicId());
                    mContext.startActivity(intent);
                };
                // An empty description hides the caption view instead of building an empty rich
                // text.
                if (!TextUtils.isEmpty(info.getDescribe())) {
                    holder.getView(R.id.text_title).setVisibility(View.VISIBLE);
                    new RichTextBuilder(mContext)
                            .setContent(info.getDescribe())
                            .setAtColor(mContext.getResources().getColor(R.color.blue_91B8F4))
                            .setTopicColor(mContext.getResources().getColor(R.color.blue_91B8F4))
                            .setListUser(userModels)
                            .setListTopic(topicModels)
                            .setTextView((TextView) holder.getView(R.id.text_title))
                            .setNeedUrl(true)
                            .setEmojiSize(SizeUtils.dp2px(20))
                            .setSpanAtUserCallBack(callBackAt)
                            .setSpanTopicCallBack(callBackTopic)
                            .build();
                } else {
                    holder.getView(R.id.text_title).setVisibility(View.GONE);
                }
                ((TextView) holder.getView(R.id.tv_zan_num)).setText(info.getZan_sum());
                ((TextView) holder.getView(R.id.tv_zaned)).setText(info.getZan_sum() + "人赞过");
                // The like view only reflects is_zan here; the tap handler below sends the request
                // and flips the state when it succeeds.
                if (info.getIs_zan() == 0) {
                    ((FollowLikeAnimationView) holder.getView(R.id.like_zan)).setSelected(false);
                } else {
                    ((FollowLikeAnimationView) holder.getView(R.id.like_zan)).setSelected(true);
                }
                holder.getView(R.id.ll_zan).setOnClickListener(view -> {
                    submitZan(holder, info);
                });
                // The comment icon and the "view all" line open the same comment list dialog with
                // no target comment; the add-comment line opens a separate input dialog.
                holder.getView(R.id.l_comment).setOnClickListener(view -> {
                    commentDialogFragment(holder.getLayoutPosition(), info);
                });
                holder.getView(R.id.tv_commend_num).setOnClickListener(view -> {
                    commentDialogFragment(holder.getLayoutPosition(), info);
                });
                holder.getView(R.id.tv_add_commend).setOnClickListener(view -> {
                    setAddCommentDialogFragment(info, holder.getLayoutPosition());
                });
                // The more menu gets an adapter position that includes header rows, unlike
                // previousPlayingPosition, which subtracts them.
                holder.getView(R.id.l_more).setOnClickListener(view -> {
                    new MoreViewDialog(mContext,
                            7,
                            null,
                            info,
                            holder.getLayoutPosition() + getHeaderLayoutCount())
                            .showAtLocation((View) holder.getView(R.id.iv_more), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                });
            }
        } else if (holder.getItemViewType() == VIEW_LIVE) {
            // Live entries use the same user-name id as video rows but a different layout, so the
            // view ids resolve inside layout_follow_living.
            if (item instanceof FollowDynamicsInfo.DataBean.LiveBean) {
                FollowDynamicsInfo.DataBean.LiveBean info = (FollowDynamicsInfo.DataBean.LiveBean) item;
                GlideUtil.getInstance().loadRound(mContext, info.getAvatar(), holder.getView(R.id.iv_head));
                GlideUtil.getInstance().loadSquareDefaultCorner(mContext, info.getCover_url(), holder.getView(cn.tillusory.tiui.R.id.iv_cover));
                // For BaseViewHolder.setGone the second argument is visibility, so true shows the
                // title view and false hides it.
                if (TextUtils.isEmpty(info.getTitle())) {
                    holder.setGone(R.id.text_content, false);
                } else {
                    holder.setGone(R.id.text_content, true);
                }
                holder.setText(R.id.text_userName, info.getNickname())
                        .setText(R.id.text_content, info.getTitle())
                        .setText(R.id.text_audience, "" + info.getAudience());
                FrameLayout mFrameLayout = holder.getView(R.id.fl_cover);
                ViewGroup.LayoutParams lp = mFrameLayout.getLayoutParams();
                // The cover is as wide as the screen and 32dp shorter than that; on a 1080px
                // screen with 32dp = 96px it is 1080 by 984.
                lp.width = ScreenUtils.getScreenWidth(mContext);
                lp.height = ScreenUtils.getScreenWidth(mContext) - SizeUtils.dp2px(32f);
                mFrameLayout.setLayoutParams(lp);
                holder.setOnClickListener(cn.tillusory.tiui.R.id.iv_cover, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The entry's jump value is handed to JsToJumpUtil, which decides where
                        // the tap leads.
                        JsToJumpUtil.getInstance().JsTo(info.getJump(), mActivity, "", false);
                    }
                });
            }
        }
        // Runs for both view types, even when the item did not match its branch.
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams( // 重新设置 itemView 的 Layout
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 评论
     *
     * @param holder
     * @param videoInfo
     */
    private void controllerComment(BaseViewHolder holder, VideoInfo videoInfo,LinearLayout mCommentRoot) {
        // A null comment list leaves the container empty even though the caller has already made
        // it visible.
        List<CommendBean> comment_list = videoInfo.getComment_list();
        if (comment_list == null) {
            return;
        }
        for (int index = 0; index < comment_list.size(); index++) {
            CommendBean commendBean = comment_list.get(index);
            // Only the first two comments are built into views; later ones are passed over by the
            // loop without effect.
            if (index < 2) {
                TextView commentText = new TextView(mContext);
                commentText.setGravity(Gravity.CENTER_VERTICAL);
                commentText.setPadding(0, 2, 0, 0);
                commentText.setTextColor(mContext.getResources().getColor(R.color.gray_8C8C8C));
                commentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                mCommentRoot.addView(commentText);
                String showText = "";
                String clickText = "";
                // Maps each display name in this comment (tagged friends and the author) to a user
                // id, so the click callback can turn a tapped name back into a user id. A repeated
                // nickname keeps the last id put.
                Map<String, String> comentAtUser = new HashMap<>();
                CommendBean bean = comment_list.get(index);
                if (bean != null) {
                    String atText = "";
                    List<VideoInfo.FriendGroupBean> followsData = bean.getFriend_group();
                    if (followsData != null && followsData.size() > 0) {
                        for (VideoInfo.FriendGroupBean friendGroupBean : followsData) {
                            comentAtUser.put(friendGroupBean.getNickname(), friendGroupBean.getUser_id());
                            // Each tagged friend adds the name, then "@" plus the name, each
                            // followed by "|"; a friend Bob adds "Bob|@Bob|". The author's name is
                            // appended last, giving clickText "Bob|@Bob|Alice|" for author Alice.
                            atText = atText + friendGroupBean.getNickname() + "|@"
                                    + friendGroupBean.getNickname() + "|";
                        }
                    }
                    comentAtUser.put(commendBean.getNickname(), commendBean.getUser_id());
                    String nameText;
                    // An is_anchor of "1" pads the name with two spaces; everyone else gets a tab
                    // before the colon. Author Alice writing "hi" shows "Alice\t: hi".
                    if (TextUtils.equals("1", commendBean.getIs_anchor())) {
                        //如果是主播，使用两个空格
                        nameText = commendBean.getNickname() + "  ";
                    } else {
                        nameText = commendBean.getNickname() + "\t";
                    }
                    clickText = atText + commendBean.getNickname() + "|";
                    showText = nameText + ": " + commendBean.getContent();
                    RichTextView richTextView = new RichTextView(mContext);
                    richTextView.setGravity(Gravity.CENTER_VERTICAL);
                    richTextView.setPadding(0, 2, 0, 0);
                    richTextView.setEmojiVerticalAlignment(1);
                    richTextView.setText(nameText + showText);
                }
                commentText.setText(showText);
                // Names listed in clickText become clickable in black28. The callback gets the
                // tapped name: an empty one opens the comment dialog aimed at this comment's id,
                // otherwise any "@" is removed and the name is looked up in comentAtUser to open
                // that user's home page.
                TextSpannableUtil.INSTANCE.addTextClick(commentText,
                        clickText, R.color.black28, true, userName -> {
                            if (TextUtils.isEmpty(userName)) {
                                commentDialogFragment(holder.getLayoutPosition(), videoInfo, bean.getComment_id());
                            } else {
                                Intent intent = new Intent(mContext, HomePageActivity.class);
                                intent.putExtra("user_id", comentAtUser.get(userName.replace("@", "")));
                                mContext.startActivity(intent);
                            }
                            return null;
                        });
            }
        }
    }

    /**
     * Configures the recycled player for this row, starts it only when the item is marked as
     * playing, and makes both the player and its frame open the full-screen video page.
     */
    private void setPlayer(BaseViewHolder holder, FrameLayout mFrameLayout, VideoInfo videoInfo, ListPlayer player) {
        // getMusic must not be null, because its title is read without a check.
        player.setVideoTitle(videoInfo.getMusic().getTitle());
        player.setLooping(true);
        player.setThumbPlay(true);
        player.setIsTouchWiget(false);
        GSYVideoManager.instance().setPlayTag(TAG);
        player.setNeedLockFull(false);
        player.setVideoInfo(videoInfo);
        player.setItemPosition(holder.getLayoutPosition());
        // When the row is playing, the listener gets its data index, which is the layout position
        // minus header rows.
        if (mPositionListener != null) {
            if (videoInfo.isPlaying()) {
                mPositionListener.previousPlayingPosition(holder.getLayoutPosition() - getHeaderLayoutCount());
            }
        }
        // Only a row flagged isPlaying loads its URL and starts, resuming from the saved seek when
        // positive; every other row has its currentPlaying flag cleared, so rebinding can move
        // which row plays.
        if (videoInfo.isPlaying()) {
            videoInfo.setCurrentPlaying(true);
            player.setUpLazy(videoInfo.getVideo_url(), true, null, null, "");
            if (videoInfo.getSeek() > 0) {
                player.setSeekOnStart(videoInfo.getSeek());
            }
            player.startPlayLogic();
            if (mPositionListener != null) {
                mPositionListener.previousPlayingPosition(holder.getLayoutPosition() - getHeaderLayoutCount());
            }
        } else {
            videoInfo.setCurrentPlaying(false);
        }
        // Tapping the player or the frame reports the position, then opens FollowFullVideoActivity
        // with the item, its layout position and the current playback position from
        // GSYVideoManager, using request code 100 and a shared-element transition named "player"
        // on the player view.
        player.setClickPlayerListener((clicked, position) -> {
            if (mPositionListener != null) {
                mPositionListener.currentPlayingPosition(position);
            }
            Intent intent = new Intent(mContext, FollowFullVideoActivity.class);
            intent.putExtra("videoInfo", videoInfo);
            intent.putExtra("position", holder.getLayoutPosition());
            intent.putExtra("seek", GSYVideoManager.instance().getCurrentPosition());
            ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, player, "player");
            mActivity.startActivityForResult(intent, 100, compat.toBundle());
        });
        mFrameLayout.setOnClickListener(view -> {
            if (mPositionListener != null) {
                mPositionListener.currentPlayingPosition(holder.getLayoutPosition());
            }
            Intent intent = new Intent(mContext, FollowFullVideoActivity.class);
            intent.putExtra("videoInfo", videoInfo);
            intent.putExtra("position", holder.getLayoutPosition());
            intent.putExtra("seek", GSYVideoManager.instance().getCurrentPosition());
            ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, player, "player");
            mActivity.startActivityForResult(intent, 100, compat.toBundle());
        });
    }

    /**
     * Sends a follow request for the post's author; the holder is captured, so the views it
     * updates are those bound when the tap happened.
     */
    private void submitFollow(BaseViewHolder holder,VideoInfo newPublishResponse) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("user_id", newPublishResponse.getUser_id());
        AppApiService.getInstance().getFollow(hashMap, new NetObserver<BaseResponse<LiveSetBean>>(mContext, false) {
            @Override
            public void disposable(Disposable d) {
                // Each request's Disposable is passed to the adapter's composite, shared with the
                // like request.
                MainFollowNewAdapter.this.addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> response) {
                // Success requires non-null data: the button is hidden, the item is marked
                // followed so later rebinds keep it hidden, and other screens are told through
                // UpdateFollowHeaderEvent. Otherwise the server message is shown as a toast.
                if (response.getData() != null) {
                    holder.getView(R.id.follow_tv).setVisibility(View.GONE);
                    newPublishResponse.setIs_follow(1);
                    EventBus.getDefault().post(new UpdateFollowHeaderEvent("footer", newPublishResponse.getUser_id(), newPublishResponse.getIs_follow()));
                } else {
                    MyToast.INSTANCE.show(MainFollowNewAdapter.this.mContext,response.getMsg());
                }
            }

            // Network errors leave the button and item unchanged and show nothing.
            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /**
     * Sends the current like state as status, then flips it locally only after success: an item
     * with is_zan 0 sends status 0 and becomes 1 with the animation turned on.
     */
    private void submitZan(BaseViewHolder holder,VideoInfo newPublishResponse) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", newPublishResponse.getId());
        hashMap.put("status", newPublishResponse.getIs_zan());
        AppApiService.getInstance().support(hashMap, new NetObserver<BaseResponse<GoodLikeResponse>>(mContext, false) {
            @Override
            public void disposable(Disposable d) {
                MainFollowNewAdapter.this.addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<GoodLikeResponse> response) {
                // The server's total replaces both like counters, so the shown count is not worked
                // out locally; getData must be non-null here.
                String count = response.getData().getTotal();
                if (newPublishResponse.getIs_zan() == 0) {
                    newPublishResponse.setIs_zan(1);
                    ((FollowLikeAnimationView) holder.getView(R.id.like_zan)).setDig(true);
                    ((FollowLikeAnimationView) holder.getView(R.id.like_zan)).setSelected(true);
                } else {
                    newPublishResponse.setIs_zan(0);
                    ((FollowLikeAnimationView) holder.getView(R.id.like_zan)).setDig(false);
                    ((FollowLikeAnimationView) holder.getView(R.id.like_zan)).setSelected(false);
                }
                ((TextView) holder.getView(R.id.tv_zan_num)).setText(count);
                ((TextView) holder.getView(R.id.tv_zaned)).setText(count + "人赞过");
                // UpdateMineDataEvent carries the updated item to other subscribers after the
                // views change.
                EventBus.getDefault().post(new UpdateMineDataEvent(newPublishResponse));
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    /**
     * Opens the comment list with no target comment; an empty id leaves "commentId" out of the
     * arguments.
     */
    public void commentDialogFragment(int position, VideoInfo videoInfo) {
        commentDialogFragment(position, videoInfo, "");
    }

    /**
     * 底部弹层:评论
     */
    public void commentDialogFragment(int position, VideoInfo videoInfo, String commentId) {
        // One dialog instance is reused; calling this while it is showing dismisses it instead of
        // opening it again, so the call acts as a toggle.
        if (null == mCommentDialogFragment) {
            mCommentDialogFragment = new CommentDialogFragment();
        }
        if (mCommentDialogFragment.isAdded()
        ) {
            mCommentDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            // Arguments are rebuilt on each open, so the dialog always gets the current video, row
            // position and comment count; commentId is added only when given.
            bundle.putString("video_id", videoInfo.getId());
            bundle.putInt("position", position);
            if (!TextUtils.isEmpty(commentId))
                bundle.putString("commentId", commentId);
            bundle.putString("commentCount", videoInfo.getComment_sum());
            mCommentDialogFragment.setArguments(bundle);
            mCommentDialogFragment.show(mActivity.getSupportFragmentManager(), "CommentDialogFragment", true);
        }
    }

    /**
     * Like the comment list, one add-comment dialog is reused and a call while it is added
     * dismisses it, but here the arguments are set before the added check.
     */
    public void setAddCommentDialogFragment(VideoInfo videoInfo, int position) {
        if (mFollowCommentDialogFragment == null) {
            mFollowCommentDialogFragment = new FollowCommentDialogFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("video_id", videoInfo.getId());
        bundle.putInt("position", position);
        mFollowCommentDialogFragment.setArguments(bundle);
        if (mFollowCommentDialogFragment.isAdded()) {
            mFollowCommentDialogFragment.dismiss();
        } else {
            mFollowCommentDialogFragment.showDialog(mActivity.getSupportFragmentManager());
        }
    }

    /**
     * Implemented by the owning screen to track which row plays: currentPlayingPosition when a row
     * is opened full screen, previousPlayingPosition when a bound row starts inline playback.
     */
    public interface PlayingPositionListener {
        void currentPlayingPosition(int position);

        void previousPlayingPosition(int position);
    }
}
