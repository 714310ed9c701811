/*
 * Feeds a vlayout delegate with at most four recommended live rooms, each drawn as a square tile
 * with a cover, a muted preview player, city, status label, viewer count and an optional photo
 * frame. onCreateViewHolder inflates the tile and binds its views, and onBindViewHolder fills them
 * from the list entry at that position and sizes the tile from the screen width. One
 * GSYVideoOptionBuilder serves the whole adapter and is reconfigured with the current item's URL,
 * tag and position on every bind before it is built into that item's player.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class LiveHotRecommendOneAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    public static final String TAG = "LiveHotRecommendOneAdapter";
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private List<HotLiveListInfo.DataBean.RecommendOneBean> list;
    private OnItemClickListener<HotLiveListInfo.DataBean.RecommendOneBean> onItemClickListener;
    private int mPlayType = 0;
    private GSYVideoHelper videoHelper;

    /**
     * Shared by every bind: onBindViewHolder sets the URL, position and callback again each time
     * before build, so each player receives its own item's values.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;

    public LiveHotRecommendOneAdapter(Context context, LayoutHelper helper, List<HotLiveListInfo.DataBean.RecommendOneBean> list) {
        this.mContext = context;
        this.mLayoutHelper = helper;
        this.list = list;
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    public void setOnItemClickListener(OnItemClickListener<HotLiveListInfo.DataBean.RecommendOneBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * vlayout places this delegate's items with the helper passed to the constructor.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_livefilm_grid_item, null);
        // Inflated without a parent, the root has no layout params of its own, so wrap-content
        // params are set here.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            HotLiveListInfo.DataBean.RecommendOneBean bean = list.get(position);
            GlideUtil.getInstance().loadWebpCustomCorner(mContext, bean.getCover_url(), viewHolder.ivCover, 12);
            // The level icon always comes from the fixed key "27", not from the entry.
            viewHolder.iv_level.setImageResource(LiveUtils.getLevelRes("27"));
            // A null or empty city shows the placeholder text instead.
            if (TextUtils.isEmpty(bean.getCity())) {
                viewHolder.tvLiveCity.setText("未知");
            } else {
                viewHolder.tvLiveCity.setText(bean.getCity());
            }
            // A missing status text and any other text fall through to the attention label.
            switch (bean.getStatus_desc() == null ? "" : bean.getStatus_desc()) {
                // The status text must match exactly, and every branch sets an icon, so a recycled
                // tile never keeps the previous item's label.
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
            if (!TextUtils.isEmpty(bean.getNickname())) {
                viewHolder.tvTitle.setText(bean.getNickname());
            } else {
                // Cleared explicitly because the holder may be recycled from another item.
                viewHolder.tvTitle.setText("");
            }
            // The frame and its background are shown or hidden together, and without a frame URL
            // no image is loaded.
            if (TextUtils.isEmpty(bean.getPhoto_frame())) {
                viewHolder.ivPkQueen.setVisibility(View.GONE);
                viewHolder.ivPkQueenBg.setVisibility(View.GONE);
            } else {
                GlideUtil.getInstance().loadRectangleHWDefaultCorner(mContext, bean.getPhoto_frame(), viewHolder.ivPkQueen);
                viewHolder.ivPkQueen.setVisibility(View.VISIBLE);
                viewHolder.ivPkQueenBg.setVisibility(View.VISIBLE);
            }
            // Compared as text, so only exactly "0" blanks the count; any other value, for example
            // "125", is shown as it is.
            if (TextUtils.equals(bean.getAudience(), "0")) {
                viewHolder.watchNum.setText("");
            } else {
                viewHolder.watchNum.setText("" + bean.getAudience());
            }
            FontsUtils.getInstance().setOcticons("medium", viewHolder.watchNum);
            // The tag and position on the player match those set on the builder below, tying the
            // playback to this list item.
            viewHolder.gsp_item.setPlayTag(TAG);
            viewHolder.gsp_item.setPlayPosition(position);
            Map<String, String> map = new HashMap<>();
            map.put("ee", "33");
            // Touch gestures are off, there is no caching while playing, automatic rotation is off
            // and full screen is locked to landscape. build applies these settings and the stream
            // URL from getPull to this tile's player.
            gsyVideoOptionBuilder
                    .setIsTouchWiget(false)
                    .setUrl(bean.getPull())
                    .setCacheWithPlay(false)
                    .setRotateViewAuto(false)
                    .setAutoFullWithSize(true)
                    .setLockLand(true)
                    .setPlayTag(TAG)
                    .setMapHeadData(map)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setPlayPosition(position)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            // Muting goes through the global video manager and happens only when
                            // the player is prepared outside full screen. A full-screen start
                            // leaves the mute setting unchanged.
                            if (!viewHolder.gsp_item.isIfCurrentIsFullscreen()) {
                                //静音
                                GSYVideoManager.instance().setNeedMute(true);
                            }
                        }
                    }).build(viewHolder.gsp_item);
            viewHolder.gsp_item.loadCoverImage(bean.getCover_url(), R.mipmap.default_rectangle_hw);
            // Clipping to the outline gives the video surface rounded corners, using the radius 36
            // passed to the provider.
            viewHolder.gsp_item.setOutlineProvider(new TextureVideoViewOutlineProvider(36));
            viewHolder.gsp_item.setClipToOutline(true);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.cons.getLayoutParams();
            // The tile side is half of the screen width minus 33dp, using integer division. For
            // example, a 1080 px screen at density 3 gives (1080 - 99) / 2 = 490 px, and the
            // height copies it to make a square.
            params.width = (DimensUtil.getInsatance().getwidthPixels(mContext) - SizeUtils.dp2px(33)) / 2;
            params.height = params.width;
            // Even positions get a 12dp left margin and odd ones 6dp; position 3, for example,
            // gets 6dp.
            if (position % 2 == 0) {
                params.leftMargin = DensityUtil.dip2px(mContext, 12);
            } else {
                params.leftMargin = DensityUtil.dip2px(mContext, 6);
            }
            viewHolder.cons.setLayoutParams(params);
            LinearLayout.LayoutParams videoParams = (LinearLayout.LayoutParams) viewHolder.gsp_item.getLayoutParams();
            videoParams.width = (DimensUtil.getInsatance().getwidthPixels(mContext) - SizeUtils.dp2px(33)) / 2;
            videoParams.height = videoParams.width;
            viewHolder.gsp_item.setLayoutParams(videoParams);
            // The lambda captures this bind's entry, and a tap does nothing while no listener is
            // set.
            viewHolder.itemView.setOnClickListener(view -> {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClickListener(view, bean);
                }
            });
            // The top frame reports the same entry, passing itself as the clicked view.
            viewHolder.fl_top.setOnClickListener(view -> {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClickListener(view, bean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty and longer lists are cut to four: seven entries give 4,
        // three give 3.
        return null == list ? 0 : (list.size() > 4 ? 4 : list.size());
    }


    /**
     * The fields stay package-visible so the binding class can assign them. ButterKnife.bind fills
     * all of them in the constructor and throws if any view is missing.
     */
    class ViewHolder extends MainViewHolder {
        @BindView(R.id.cons)
        ConstraintLayout cons;
        @BindView(R.id.gsp_item)
        SampleCoverVideo gsp_item;
        @BindView(cn.tillusory.tiui.R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.watch_num)
        TextView watchNum;
        @BindView(cn.tillusory.tiui.R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.barrier)
        Barrier barrier;
        @BindView(R.id.iv_live_type)
        ImageView iv_live_type;
        @BindView(R.id.tv_live_city)
        TextView tvLiveCity;
        @BindView(R.id.iv_level)
        ImageView iv_level;
        @BindView(R.id.lottview)
        LottieAnimationView lottview;
        @BindView(R.id.iv_rest)
        ImageView ivRest;
        @BindView(R.id.iv_pk_queen)
        ImageView ivPkQueen;
        @BindView(R.id.iv_pk_queen_bg)
        ImageView ivPkQueenBg;

        @BindView(R.id.ll_all)
        LinearLayout ll_all;

        @BindView(R.id.fl_top)
        FrameLayout fl_top;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 2, so a single holder layout serves all items.
        return 2;
    }
}
