/*
 * Binds a list of hot live-stream entries into a vlayout DelegateAdapter section. It shows either
 * a single-column card (view type 134) or a grid tile (view type 124), chosen from the span count
 * of the GridLayoutHelper passed in. onCreateViewHolder inflates the matching layout, and
 * ViewContentHolder looks up only the views that layout provides, leaving the rest null, so
 * onBindViewHolder checks each view for null before using it. Each bind fills text and images from
 * the HotLiveListBean at that position and wires taps to the caller's onLiveClickListener or the
 * profile screen. Where a video view exists, the bind reconfigures the one shared
 * GSYVideoOptionBuilder to play that entry's pull stream muted behind a cover frame. The list and
 * layout helper are held by reference, so the caller owns them and must notify the adapter after
 * changing the list.
 */
package com.lorranor.live.ui.adapter.delegate;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.bean.HotLiveListBean;
import com.lorranor.live.ui.activity.HomePageActivity;
import com.lorranor.live.ui.adapter.holder.MainViewHolder;
import com.lorranor.live.ui.dynamic.view.TextureVideoViewOutlineProvider;
import com.lorranor.live.utils.DimensUtil;
import com.lorranor.live.utils.FontsUtils;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.LiveUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.SampleCoverVideo;
import com.star.baselibrary.util.SizeUtils;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveHotListAdapter extends DelegateAdapter.Adapter<MainViewHolder> {
    /**
     * Tag set on every video view and on the option builder, so GSYVideoManager can match players
     * to this adapter.
     */
    public final static String TAG = "LiveHotListAdapter";
    private Context mContext;
    /**
     * Optional; while it is null, taps on items do nothing.
     */
    private onLiveClickListener monLiveClickListener;
    /**
     * Its span count decides the view type of every item, see getItemViewType.
     */
    private GridLayoutHelper mLayoutHelper;
    /**
     * Held by reference and read on each bind; null is treated as empty by getItemCount.
     */
    private List<HotLiveListBean> list;
    /**
     * One builder is shared by all holders and each bind overwrites its settings before build, so
     * every option a player needs has to be set again on every bind.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;

    public void setMonLiveClickListener(onLiveClickListener listener) {
        this.monLiveClickListener = listener;
    }

    public LiveHotListAdapter(Context context, GridLayoutHelper layoutHelper, List<HotLiveListBean> liveList) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        list = liveList;
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // View type 134 is the single-column layout; any other value gets the grid item. Inflating
        // with a null root means the root's XML layout params are dropped and the RecyclerView
        // supplies defaults.
        if (viewType == 134) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_livefilm_linear_item, null);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_livefilm_grid_item, null);
        }
        return new ViewContentHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder mainHolder, int position) {
        // Only ViewContentHolder is created by this adapter; other holder types are left
        // untouched.
        if (mainHolder instanceof ViewContentHolder) {
            ViewContentHolder holder = (ViewContentHolder) mainHolder;
            // Requires position to be below list.size(); because the list is read live, any change
            // to it must be followed by a notify call.
            HotLiveListBean bean = list.get(position);
            if (holder.mTvLiveCity != null) {
                // A null or empty city shows a fixed placeholder text instead.
                if (TextUtils.isEmpty(bean.getCity())) {
                    holder.mTvLiveCity.setText("未知");
                } else {
                    holder.mTvLiveCity.setText(bean.getCity());
                }
            }
            if (holder.iv_level != null) {
                // The level icon is looked up with a fixed key, so every item shows the same badge
                // whatever the bean holds.
                holder.iv_level.setImageResource(LiveUtils.getLevelRes("27"));
            }
            if (holder.iv_live_type != null) {
                // A null status is mapped to the empty string so the string switch does not throw;
                // any text other than the two matched statuses, empty included, gets the attention
                // label.
                switch (bean.getStatus_desc() == null ? "" : bean.getStatus_desc()) {
                    case "正在直播":
                        holder.iv_live_type.setImageResource(R.mipmap.icon_label_live);
                        break;
                    case "休息中":
                        holder.iv_live_type.setImageResource(R.mipmap.icon_label_xiuxi);
                        break;
                    default:
                        holder.iv_live_type.setImageResource(R.mipmap.icon_label_attention);
                        break;
                }
            }
            if (holder.ivRest != null) {
                // Same status mapping as above, but the rest overlay is hidden while live and
                // shown for the resting status or any other text.
                switch (bean.getStatus_desc() == null ? "" : bean.getStatus_desc()) {
                    case "正在直播":
                        holder.ivRest.setVisibility(View.GONE);
                        holder.ivRest.setImageResource(R.mipmap.icon_label_live);
                        break;
                    case "休息中":
                        holder.ivRest.setVisibility(View.VISIBLE);
                        holder.ivRest.setImageResource(R.mipmap.icon_label_xiuxi);
                        break;
                    default:
                        holder.ivRest.setVisibility(View.VISIBLE);
                        holder.ivRest.setImageResource(R.mipmap.icon_label_attention);
                        break;
                }
            }

            // Setting empty text matters because holders are recycled and would otherwise keep the
            // previous streamer's nickname.
            if (!TextUtils.isEmpty(bean.getNickname())) {
                if (holder.mTvLiveNick != null) {
                    holder.mTvLiveNick.setText(bean.getNickname());
                }
            } else if (holder.mTvLiveNick != null) {
                holder.mTvLiveNick.setText("");
            }

            // The frame image and its background are shown together only when the bean has a frame
            // URL; otherwise both are hidden, so a recycled holder does not show an old frame.
            if (!TextUtils.isEmpty(bean.getPhoto_frame())) {
                if (holder.ivPkQueen != null) {
                    GlideUtil.getInstance().loadRectangleHWDefaultCorner(mContext, bean.getPhoto_frame(), holder.ivPkQueen);
                }
                if (holder.ivPkQueen != null) holder.ivPkQueen.setVisibility(View.VISIBLE);
                if (holder.ivPkQueenBg != null) holder.ivPkQueenBg.setVisibility(View.VISIBLE);
            } else {
                if (holder.ivPkQueen != null) holder.ivPkQueen.setVisibility(View.GONE);
                if (holder.ivPkQueenBg != null) holder.ivPkQueenBg.setVisibility(View.GONE);
            }

            // The type is recomputed from the layout helper instead of being read from the holder;
            // it matches the holder's layout only while the helper's span count stays the same as
            // at creation.
            if (getItemViewType(position) == 134) {
                if (holder.mTvLiveTime != null) {
                    holder.mTvLiveTime.setText(bean.getCreate_time());
                }
                if (holder.mIvLiveUserPic != null) {
                    GlideUtil.getInstance().loadSquareCustomCorner(mContext, bean.getCover_url(),
                            holder.mIvLiveUserPic, 15f);
                }
                if (holder.mIvAvatar != null) {
                    GlideUtil.getInstance().loadRound(mContext, bean.getAvatar(),
                            holder.mIvAvatar);
                }
                if (holder.mTvLiveNum != null) {
                    // Appending "" turns the audience count into text; zero shows as "0" here,
                    // unlike the grid branch.
                    holder.mTvLiveNum.setText(bean.getAudience() + "");
                }
                if (holder.mLiveTitle != null) {
                    // An empty title hides the row entirely so it takes no space.
                    if (TextUtils.isEmpty(bean.getTitle())) {
                        holder.mLiveTitle.setVisibility(View.GONE);
                    } else {
                        holder.mLiveTitle.setVisibility(View.VISIBLE);
                        holder.mLiveTitle.setText(bean.getTitle());
                    }
                }

                // An avatar tap opens the profile screen with the bean's user id and does not go
                // through the click listener.
                if (holder.mIvAvatar != null) {
                    holder.mIvAvatar.setOnClickListener(v -> {
                        Intent intent_top = new Intent(mContext, HomePageActivity.class);
                        intent_top.putExtra("user_id", bean.getUser_id());
                        mContext.startActivity(intent_top);
                    });
                }

                if (holder.itemView != null) {
                    // The listener gets getAdapterPosition at tap time, not the bound position, so
                    // it reflects inserts or removals since binding, while bean is the one
                    // captured at bind time.
                    holder.itemView.setOnClickListener(v -> {
                        if (monLiveClickListener != null) {
                            monLiveClickListener.onLiveClickListener(holder.getAdapterPosition(), bean);
                        }
                    });
                }

            } else if (getItemViewType(position) == 124) {
                if (holder.iv_cover != null) {
                    GlideUtil.getInstance().loadSquareDefaultCorner(mContext, bean.getCover_url(),
                            holder.iv_cover);
                }
                if (holder.watch_num != null) {
                    // A zero audience shows empty text rather than "0".
                    if (bean.getAudience() != 0) {
                        holder.watch_num.setText(bean.getAudience() + "");
                    } else {
                        holder.watch_num.setText("");
                    }
                }
                if (holder.watch_num != null) {
                    FontsUtils.getInstance().setOcticons("medium", holder.watch_num);
                }
                if (holder.itemView != null) {
                    holder.itemView.setOnClickListener(v -> {
                        if (monLiveClickListener != null) {
                            monLiveClickListener.onLiveClickListener(holder.getAdapterPosition(), bean);
                        }
                    });
                }
            }
            if (holder.gsp_item != null) {
                holder.gsp_item.setPlayTag(TAG);
                //设置播放位置防止错位
                holder.gsp_item.setPlayPosition(position);
                //增加封面
                ImageView imageView = new ImageView(mContext);
                // A new cover ImageView is built on every bind and handed to the builder as the
                // thumbnail, filling the player's area.
                imageView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                // frame(1000000) asks Glide for the video frame at 1,000,000 microseconds, one
                // second in, when the cover URL points to a video. Loading through the application
                // context ties the request to the app rather than to an activity lifecycle.
                Glide.with(mContext.getApplicationContext())
                        .load(bean.getCover_url())
                        .apply(
                                new RequestOptions()
                                        .frame(1000000)
                                        .centerCrop()
                                        .error(R.mipmap.default_rectangle_hw)
                                        .placeholder(R.mipmap.default_rectangle_hw))
                        .into(imageView);
                // A one-entry header map is sent with the stream request through setMapHeadData.
                Map<String, String> header = new HashMap<>();
                header.put("ee", "33");

                // Touch gestures are off, playback is not cached, and full screen rotates
                // automatically with landscape locked. The builder's play tag and position must
                // equal those set on the view above so the manager links the playing video to this
                // row.
                gsyVideoOptionBuilder
                        .setThumbImageView(imageView)
                        .setIsTouchWiget(false)
                        .setUrl(bean.getPull())
                        .setCacheWithPlay(false)
                        .setRotateViewAuto(true)
                        .setLockLand(true)
                        .setPlayTag(TAG)
                        .setMapHeadData(header)
                        .setShowFullAnimation(true)
                        .setNeedLockFull(true)
                        .setPlayPosition(position)
                        .setVideoAllCallBack(new GSYSampleCallBack() {
                            @Override
                            public void onPrepared(String url, Object... objects) {
                                super.onPrepared(url, objects);
                                // Muting applies only when the inline player prepares, so a
                                // full-screen player keeps its sound; setNeedMute acts on the
                                // global manager, not on this one view.
                                if (!holder.gsp_item.isIfCurrentIsFullscreen()) {
                                    //静音
                                    GSYVideoManager.instance().setNeedMute(true);
                                }
                            }
                        })
                        .build(holder.gsp_item);
                //设置圆角生效
                holder.gsp_item.setOutlineProvider(new TextureVideoViewOutlineProvider(36));
                // The outline provider only shapes the outline; clipping to it is what actually
                // rounds the visible video.
                holder.gsp_item.setClipToOutline(true);
            }

            if (holder.cons != null) {
                // The cast requires the cons view's parent to be a LinearLayout; any other parent
                // type throws ClassCastException.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.cons.getLayoutParams();
                // Square tile of half the screen width minus 33dp. For example, on a 1080 px
                // screen at density 3: (1080 - 99) / 2 = 490 px by integer division, and the
                // height is also 490.
                layoutParams.width = (DimensUtil.getInsatance().getwidthPixels(mContext) - SizeUtils.dp2px(33)) / 2;
                layoutParams.height = layoutParams.width;
                // Even positions get a 12dp left margin and odd positions 6dp, so the two columns
                // are offset differently.
                if (position % 2 == 0) {
                    layoutParams.leftMargin = DensityUtil.dip2px(mContext, 12f);
                } else {
                    layoutParams.leftMargin = DensityUtil.dip2px(mContext, 6f);
                }
                holder.cons.setLayoutParams(layoutParams);
            }
        }

    }


    /**
     * Holds the views of both layouts; the constructor fills only those of the given type, and the
     * others stay null.
     */
    class ViewContentHolder extends MainViewHolder {
        ImageView mIvAvatar;
        ImageView ivRest;
        TextView mTvLiveNick;
        TextView mTvLiveTime;
        TextView mTvLiveCity;
        TextView mTvLiveNum;
        ImageView mIvLiveUserPic;
        TextView mLiveTitle;
        ImageView ivPkQueen;
        ImageView ivPkQueenBg;
        LottieAnimationView mLottView;
        ImageView iv_level;
        ImageView iv_live_type;
        SampleCoverVideo gsp_item;
        ImageView iv_cover;
        TextView watch_num;
        ConstraintLayout cons;

        public ViewContentHolder(View itemView, int viewType) {
            super(itemView);
            // Single-column layout: iv_cover, watch_num and cons stay null here.
            if (viewType == 134) {
                mIvAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
                ivRest = (ImageView) itemView.findViewById(R.id.iv_rest);
                mTvLiveNick = (TextView) itemView.findViewById(R.id.tv_live_nick);
                mTvLiveTime = (TextView) itemView.findViewById(R.id.tv_live_time);
                mTvLiveCity = (TextView) itemView.findViewById(R.id.tv_live_city);
                mTvLiveNum = (TextView) itemView.findViewById(R.id.tv_live_num);
                mIvLiveUserPic = (ImageView) itemView.findViewById(R.id.iv_live_user_pic);
                mLiveTitle = (TextView) itemView.findViewById(R.id.live_title);
                ivPkQueen = (ImageView) itemView.findViewById(R.id.iv_pk_queen);
                ivPkQueenBg = (ImageView) itemView.findViewById(R.id.iv_pk_queen_bg);
                mLottView = (LottieAnimationView) itemView.findViewById(R.id.lott_view);
                iv_level = (ImageView) itemView.findViewById(R.id.iv_level);
                iv_live_type = (ImageView) itemView.findViewById(R.id.iv_live_type);
                gsp_item = (SampleCoverVideo) itemView.findViewById(R.id.gsp_item);
                // The cast requires the picture's parent to be a FrameLayout. Width and height are
                // both the screen width minus 24dp, for example 1080 - 72 = 1008 px at density 3.
                // The same params object is then set on the frame background, so both views share
                // it and a later change to one changes the other.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mIvLiveUserPic.getLayoutParams();
                int width = DimensUtil.getInsatance().getwidthPixels(mContext);
                params.width = width - DensityUtil.dip2px(mContext, 24f);
                params.height = width - DensityUtil.dip2px(mContext, 24f);
                mIvLiveUserPic.setLayoutParams(params);
                ivPkQueenBg.setLayoutParams(params);
            } else {
                iv_cover = (ImageView) itemView.findViewById(R.id.iv_cover);
                ivRest = (ImageView) itemView.findViewById(R.id.iv_rest);
                watch_num = (TextView) itemView.findViewById(R.id.watch_num);
                mTvLiveNick = (TextView) itemView.findViewById(R.id.tv_title);
                mTvLiveCity = (TextView) itemView.findViewById(R.id.tv_live_city);
                ivPkQueen = (ImageView) itemView.findViewById(R.id.iv_pk_queen);
                ivPkQueenBg = (ImageView) itemView.findViewById(R.id.iv_pk_queen_bg);
                cons = (ConstraintLayout) itemView.findViewById(R.id.cons);
                gsp_item = (SampleCoverVideo) itemView.findViewById(R.id.gsp_item);
                mLottView = (LottieAnimationView) itemView.findViewById(R.id.lott_view);
                iv_level = (ImageView) itemView.findViewById(R.id.iv_level);
                iv_live_type = (ImageView) itemView.findViewById(R.id.iv_live_type);
            }
        }
    }

    /**
     * Tap callback; index is the adapter position at tap time, which RecyclerView reports as
     * NO_POSITION (-1) if the item is no longer in the adapter.
     */
    public interface onLiveClickListener {
        void onLiveClickListener(int index, HotLiveListBean bean);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A span count of 1 selects the list layout; any other count selects the grid.
        if (mLayoutHelper.getSpanCount() == 1) {
            //列表布局
            return 134;
        }
        return 124;
    }

}
