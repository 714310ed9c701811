/*
 * Feeds one vlayout DelegateAdapter section with at most the first two recommended live rooms.
 * Each room is shown as a square card with a cover, city, status badge, nickname, an optional
 * frame overlay, an audience count and an inline video player. The caller supplies the list and a
 * LayoutHelper; onCreateLayoutHelper returns that helper to the delegate. onBindViewHolder fills
 * the views from each bean. It then resets one shared GSYVideoOptionBuilder to the row's pull URL
 * and builds it into the row's SampleCoverVideo, which mutes once prepared unless it is
 * fullscreen. Taps are passed to the listener set through setOnItemClickListener.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.HotLiveListInfo;
import com.lorranor.live.listener.OnItemClickListener;
import com.lorranor.live.ui.adapter.holder.MainViewHolder;
import com.lorranor.live.ui.dynamic.view.TextureVideoViewOutlineProvider;
import com.lorranor.live.utils.DimensUtil;
import com.lorranor.live.utils.FontsUtils;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.LiveUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.shuyu.gsyvideoplayer.video.SampleCoverVideo;
import com.star.baselibrary.util.SizeUtils;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveHotRecommendTwoAdapter extends DelegateAdapter.Adapter<MainViewHolder> {
    public static final String TAG = "LiveHotRecommendTwoAdapter";
    /**
     * A single builder is shared by every row. Each bind calls its setters again rather than
     * creating a new builder.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    private LayoutHelper mLayoutHelper;/*布局*/
    private Context mContext;/*上下文*/
    /**
     * Holds the caller's list itself, so the caller's later changes show up on the next count or
     * bind. Only indices 0 and 1 are ever bound, because getItemCount caps the count at two.
     */
    private List<HotLiveListInfo.DataBean.RecommendTwoBean> list;/*热门活动item数据*/
    /**
     * Optional. While it is null, tapping a card does nothing.
     */
    private OnItemClickListener<HotLiveListInfo.DataBean.RecommendTwoBean> onItemClickListener;
    private GSYVideoHelper videoHelper;

    public void setOnItemClickListener(OnItemClickListener<HotLiveListInfo.DataBean.RecommendTwoBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public LiveHotRecommendTwoAdapter(Context mContext, LayoutHelper layoutHelper, List<HotLiveListInfo.DataBean.RecommendTwoBean> list) {
        this.mContext = mContext;
        this.mLayoutHelper = layoutHelper;
        this.list = list;
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's XML layout params. The next line therefore
        // sets wrap-content LinearLayout params explicitly.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_livefilm_grid_item, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        // Only holders created by onCreateViewHolder are filled; a holder of any other type is
        // left untouched.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            HotLiveListInfo.DataBean.RecommendTwoBean recommendTwoBean = list.get(position);
            //封面
            GlideUtil.getInstance().loadSquareDefaultCorner(mContext, recommendTwoBean.getCover_url(), viewHolder.ivCover);
            //城市
            if (TextUtils.isEmpty(recommendTwoBean.getCity())) {
                // A null or empty city shows this fixed placeholder text.
                viewHolder.tvLiveCity.setText("未知");
            } else
                viewHolder.tvLiveCity.setText(recommendTwoBean.getCity());
            // The level badge always uses the same fixed level string, not a value from the bean.
            viewHolder.ivLevel.setImageResource(LiveUtils.getLevelRes("27"));//房间等级
            // A null status is mapped to an empty string first, because a switch on a null String
            // throws NullPointerException. Null, empty and any unmatched status all get the
            // default badge.
            switch (recommendTwoBean.getStatus_desc() == null ? "" : recommendTwoBean.getStatus_desc()) {
                case "正在直播":
                    viewHolder.iv_live_type.setImageResource(R.mipmap.icon_label_live);
                    break;
                case "休息中":
                    viewHolder.iv_live_type.setImageResource(R.mipmap.icon_label_leisure);
                    break;
                default:
                    viewHolder.iv_live_type.setImageResource(R.mipmap.icon_label_attention);
                    break;
            }
            //名字
            if (!TextUtils.isEmpty(recommendTwoBean.getNickname()))
                viewHolder.tvTitle.setText(recommendTwoBean.getNickname());
            else
                viewHolder.tvTitle.setText("");
            //皇冠;头像框
            if (!TextUtils.isEmpty(recommendTwoBean.getPhoto_frame())) {
                // When a frame URL is present, the frame and its background are loaded and shown.
                // Otherwise both are set to GONE so they take no space in the layout.
                GlideUtil.getInstance().loadRectangleHWDefaultCorner(mContext, recommendTwoBean.getPhoto_frame(), viewHolder.ivPkQueen);
                viewHolder.ivPkQueen.setVisibility(View.VISIBLE);
                viewHolder.ivPkQueenBg.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivPkQueen.setVisibility(View.GONE);
                viewHolder.ivPkQueenBg.setVisibility(View.GONE);
            }
            //人数
            if (TextUtils.equals(recommendTwoBean.getAudience(), "0"))
                viewHolder.watchNum.setText("");
            else
                viewHolder.watchNum.setText(recommendTwoBean.getAudience() + "");
            FontsUtils.getInstance().setOcticons("medium", viewHolder.watchNum);
            viewHolder.ivCover.setVisibility(View.VISIBLE);
            // This tag and position identify the row's player to GSY and match the setPlayTag and
            // setPlayPosition values passed to the builder below.
            viewHolder.gsp_item.setPlayTag(TAG);
            viewHolder.gsp_item.setPlayPosition(position);

            // A new header map with one fixed entry is created on each bind and passed as request
            // headers for the stream.
            Map<String, String> header = new HashMap<>();
            header.put("ee", "33");
            // Configures the player so touch gestures are off, the stream is not cached while
            // playing, the screen locks to landscape in fullscreen, and playback uses this row's
            // tag and position. build applies these options to this row's player.
            gsyVideoOptionBuilder.setIsTouchWiget(false)
                    .setUrl(recommendTwoBean.getPull())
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
                            // GSYVideoManager.instance() is a shared manager, so this mute flag
                            // applies to the shared player whenever a preview starts outside
                            // fullscreen.
                            if (!viewHolder.gsp_item.isIfCurrentIsFullscreen()) {
                                //静音
                                GSYVideoManager.instance().setNeedMute(true);
                            }
                        }
                    }).build(viewHolder.gsp_item);
            viewHolder.gsp_item.loadCoverImage(recommendTwoBean.getCover_url(), R.mipmap.default_rectangle_hw);
            // The player is clipped to the outline that the provider builds from 36.0F, which
            // shapes the video surface as well as the cover.
            viewHolder.gsp_item.setOutlineProvider(new TextureVideoViewOutlineProvider(36.0F));
            viewHolder.gsp_item.setClipToOutline(true);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.cons.getLayoutParams();
            // The card is square, with side (screen width − 33dp) / 2 using integer division. For
            // example, on a 1080px screen at 3x density, 33dp is 99px, so the side is (1080 − 99)
            // / 2 = 490px. Even positions get a 12dp left margin and odd positions get 6dp.
            layoutParams.width = (DimensUtil.getInsatance().getwidthPixels(mContext) - SizeUtils.dp2px(33)) / 2;
            layoutParams.height = layoutParams.width;
            if (position % 2 == 0)
                layoutParams.leftMargin = DensityUtil.dip2px(mContext, 12);
            else
                layoutParams.leftMargin = DensityUtil.dip2px(mContext, 6);
            viewHolder.cons.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams videoParams = (LinearLayout.LayoutParams) viewHolder.gsp_item.getLayoutParams();
            // The player subtracts 30dp instead of 33dp, so on the same 1080px, 3x screen its side
            // is (1080 − 90) / 2 = 495px.
            videoParams.width = (DimensUtil.getInsatance().getwidthPixels(mContext) - SizeUtils.dp2px(30)) / 2;
            videoParams.height = videoParams.width;
            viewHolder.gsp_item.setLayoutParams(videoParams);
            // The lambda captures this bind's bean. A recycled holder therefore reports the bean
            // it was most recently bound to.
            viewHolder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onItemClickListener(v, recommendTwoBean);
            });
        }
    }

    @Override
    public int getItemCount() {
        // Caps the count at two. A null list gives 0, a list of 5 gives 2, and a list of 1 gives
        // 1.
        int size;
        if (list == null)
            size = 0;
        else if (list.size() > 2)
            size = 2;
        else
            size = list.size();
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same view type, and onCreateViewHolder does not read viewType.
        return 2;
    }

    /**
     * The ids for ivCover and tvTitle come from cn.tillusory.tiui.R. All the other ids come from
     * the app's R.
     */
    class ViewHolder extends MainViewHolder {
        @BindView(cn.tillusory.tiui.R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.watch_num)
        TextView watchNum;
        @BindView(cn.tillusory.tiui.R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_live_city)
        TextView tvLiveCity;
        @BindView(R.id.lottview)
        LottieAnimationView lottview;
        @BindView(R.id.iv_rest)
        ImageView ivRest;
        @BindView(R.id.iv_level)
        ImageView ivLevel;
        @BindView(R.id.iv_live_type)
        ImageView iv_live_type;
        @BindView(R.id.barrier)
        Barrier barrier;
        @BindView(R.id.iv_pk_queen_bg)
        ImageView ivPkQueenBg;
        @BindView(R.id.iv_pk_queen)
        ImageView ivPkQueen;
        @BindView(R.id.cons)
        ConstraintLayout cons;
        @BindView(R.id.gsp_item)
        SampleCoverVideo gsp_item;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor sets every field before onBindViewHolder first runs on
            // this holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
