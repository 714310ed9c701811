/*
 * Binds HotLiveListBean entries into grid cells for a vlayout DelegateAdapter, and uses the span
 * count of the supplied GridLayoutHelper to pick either a live cell (type 134) or a replay cell
 * (type 124) for every row. The type from getItemViewType decides which child views
 * ViewContentHolder looks up, and onBindViewHolder then fills only the views for that type. Each
 * bind also sets up the cell's SampleCoverVideo through one GSYVideoOptionBuilder shared by all
 * cells, tagged with TAG and the row position. Taps on a cell go to an optional
 * onLiveClickListener, and in live cells a tap on the avatar or nickname opens HomePageActivity.
 */
package com.lorranor.live.ui.adapter;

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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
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

public class LiveRecentlyAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    /**
     * Returned unchanged from onCreateLayoutHelper, and its span count also sets the view type of
     * every position, so one adapter instance only ever shows one of the two cell kinds.
     */
    private GridLayoutHelper mLayoutHelper;
    private Context mContext;
    /**
     * The caller's list is kept by reference; getItemCount treats null as an empty list.
     */
    private List<HotLiveListBean> list;
    /**
     * One builder is reused for every bind; each bind sets its options again and then builds them
     * onto that cell's player.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;

    /**
     * Optional; while null, taps on a cell do nothing.
     */
    private onLiveClickListener monLiveClickListener;

    public static final String TAG = "LiveRecentlyAdapter";

    public LiveRecentlyAdapter(Context context, GridLayoutHelper layoutHelper, List<HotLiveListBean> list) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.list = list;
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

    }

    public void setMonLiveClickListener(onLiveClickListener monLiveClickListener) {
        this.monLiveClickListener = monLiveClickListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same layout; the type only changes which child views the
        // holder looks up.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.adapter_livefilm_grid_item, parent, false);
        return new ViewContentHolder(mView, viewType);
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        if (!(holder instanceof ViewContentHolder)) {
            return;
        }
        final ViewContentHolder viewHolder = (ViewContentHolder) holder;
        HotLiveListBean data = list.get(position);
        // An empty or null city is shown as a fixed placeholder text instead of a blank.
        if (TextUtils.isEmpty(data.getCity())) {
            viewHolder.mTvLiveCity.setText("未知");
        } else {
            viewHolder.mTvLiveCity.setText(data.getCity());
        }
        // The numeric level is turned into a String by concatenation, because
        // LiveUtils.getLevelRes takes a String.
        viewHolder.iv_level.setImageResource(LiveUtils.getLevelRes(data.getLevel() + ""));
        if (!TextUtils.isEmpty(data.getNickname())) {
            viewHolder.mTvLiveNick.setText(data.getNickname());
        } else {
            viewHolder.mTvLiveNick.setText("");
        }
        // The frame image and its background are shown or hidden together, depending on whether a
        // frame URL is present.
        if (TextUtils.isEmpty(data.getPhoto_frame())) {
            viewHolder.ivPkQueen.setVisibility(View.GONE);
            viewHolder.ivPkQueenBg.setVisibility(View.GONE);
        } else {
            GlideUtil.getInstance().loadRectangleHWDefaultCorner(mContext, data.getPhoto_frame(), viewHolder.ivPkQueen);
            viewHolder.ivPkQueen.setVisibility(View.VISIBLE);
            viewHolder.ivPkQueenBg.setVisibility(View.VISIBLE);
        }
        /**
         * 修改直播状态样式图标
         * 按照后台返回的字段为标准 进行赋值
         **/
        String status = data.getStatus_desc();
        // Only the two exact status texts get their own icon; every other status falls through to
        // the attention icon.
        switch (status) {
            case "休息中":
                viewHolder.iv_live_type.setImageResource(R.mipmap.icon_label_leisure);
                break;
            case "正在直播":
                viewHolder.iv_live_type.setImageResource(R.mipmap.icon_label_live);
                break;
            default:
                viewHolder.iv_live_type.setImageResource(R.mipmap.icon_label_attention);
                break;
        }
        // The player view is looked up in both holder types, but it is bound here only if the
        // inflated layout actually has it.
        if (viewHolder.gsp_item != null) {
            viewHolder.gsp_item.setPlayTag(TAG);
            // The player is tagged with TAG and the row index, both on the view and in the
            // builder, so playback is tied to this adapter and this row.
            viewHolder.gsp_item.setPlayPosition(position);
            Map<String, String> header = new HashMap<>();
            header.put("ee", "33");
            gsyVideoOptionBuilder

                    .setIsTouchWiget(false)
                    .setUrl(data.getPull())
                    .setCacheWithPlay(false)
                    .setRotateViewAuto(true)
                    .setLockLand(true)
                    .setPlayTag(TAG)
                    .setMapHeadData(header)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setPlayPosition(position)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        // GSYVideoManager.instance() is one shared manager, so the mute applies to
                        // its playback rather than only this cell's view, and fullscreen playback
                        // keeps its sound.
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            if (!viewHolder.gsp_item.isIfCurrentIsFullscreen()) {
                                //静音
                                GSYVideoManager.instance().setNeedMute(true);
                            }

                        }
                    })
                    .build(viewHolder.gsp_item);
            // Shows the cover image with a default placeholder until the stream plays.
            viewHolder.gsp_item.loadCoverImage(data.getCover_url(), R.mipmap.default_rectangle_hw);
            // Clips the player to a rounded outline with a 36f radius.
            viewHolder.gsp_item.setOutlineProvider(new TextureVideoViewOutlineProvider(36f));
            viewHolder.gsp_item.setClipToOutline(true);
        }

        //视播更改尺寸
        if (viewHolder.cons != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.cons.getLayoutParams();
            int screenSize = DimensUtil.getInsatance().getwidthPixels(mContext);
            layoutParams.width = (screenSize - SizeUtils.dp2px(30)) / 2;
            layoutParams.height = layoutParams.width;
            // The margin scales with screen width; at 1080 px it is 1080 * 0.01481 = 15.99, which
            // the int cast truncates to 15.
            layoutParams.leftMargin = (int) (screenSize * 0.01481);
            viewHolder.cons.setLayoutParams(layoutParams);
        }

        // The player gets the same square side as cons, so the video fills a half-screen-width
        // square in both cell types.
        LinearLayout.LayoutParams videoParams = (LinearLayout.LayoutParams) viewHolder.gsp_item.getLayoutParams();
        videoParams.width = (DimensUtil.getInsatance().getwidthPixels(mContext) - SizeUtils.dp2px(30)) / 2;
        videoParams.height = videoParams.width;
        viewHolder.gsp_item.setLayoutParams(videoParams);
        /**
         * 直播 item
         */
        if (getItemViewType(position) == 134) {
            viewHolder.mTvLiveTime.setText(data.getCreate_time());
            GlideUtil.getInstance().loadSquareDefaultCorner(mContext, data.getCoverUrl(), viewHolder.mIvLiveUserPic);
            GlideUtil.getInstance().loadRound(mContext, data.getAvatar(), viewHolder.mIvAvatar);
            // The audience count is concatenated to "" to become text, because an int passed to
            // setText would be read as a resource id.
            viewHolder.mTvLiveNum.setText("" + data.getAudience());
            if (TextUtils.isEmpty(data.getTitle())) {
                viewHolder.mLiveTitle.setVisibility(View.GONE);
            } else {
                viewHolder.mLiveTitle.setVisibility(View.VISIBLE);
                viewHolder.mLiveTitle.setText(data.getTitle());
            }

            // The avatar and the nickname both open the streamer's home page with user_id, and
            // this happens without going through the click listener.
            viewHolder.mIvAvatar.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", data.getUser_id());
                mContext.startActivity(intent);
            });
            viewHolder.mTvLiveNick.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", data.getUser_id());
                mContext.startActivity(intent);
            });
            // The position is read when the tap happens and not captured at bind time, so it stays
            // correct after rows move.
            viewHolder.itemView.setOnClickListener(v -> {
                if (monLiveClickListener != null) {
                    monLiveClickListener.onLiveClickListener(viewHolder.getLayoutPosition(), data);
                }
            });
        }
        /**
         * 回放 item
         */
        else if (getItemViewType(position) == 124) {
            GlideUtil.getInstance().loadSquareDefaultCorner(mContext, data.getCoverUrl(), viewHolder.iv_cover);
            // An audience of zero is shown as blank text rather than "0".
            if (data.getAudience() == 0) {
                viewHolder.watch_num.setText("");
            } else {
                viewHolder.watch_num.setText("" + data.getAudience());
            }
            FontsUtils.getInstance().setOcticons("medium", viewHolder.watch_num);
            viewHolder.itemView.setOnClickListener(v -> {
                if (monLiveClickListener != null) {
                    monLiveClickListener.onLiveClickListener(viewHolder.getLayoutPosition(), data);
                }
            });
        }

    }


    /**
     * Child views are looked up according to the view type. Fields that are not looked up for a
     * type stay null, so bind code must touch only the fields of its own type.
     */
    class ViewContentHolder extends MainViewHolder {

        ImageView mIvLiveUserPic;

        ImageView mIvAvatar, iv_level;

        TextView mTvLiveNick;


        TextView mTvLiveNum;


        TextView mTvLiveTime;

        ImageView ivRest;

        TextView mTvLiveCity, mLiveTitle;

        ImageView iv_cover;
        ConstraintLayout cons;
        TextView watch_num;

        LottieAnimationView mLottView;

        ImageView ivPkQueen;
        ImageView ivPkQueenBg;
        ImageView iv_live_type;

        SampleCoverVideo gsp_item;

        public ViewContentHolder(View itemView, int value) {
            super(itemView);

            /**
             * 直播 item
             */
            if (value == 134) {
                ivRest = itemView.findViewById(R.id.iv_rest);
                mIvAvatar = itemView.findViewById(R.id.iv_avatar);
                mTvLiveNick = itemView.findViewById(R.id.tv_live_nick);
                mTvLiveTime = itemView.findViewById(R.id.tv_live_time);
                mTvLiveCity = itemView.findViewById(R.id.tv_live_city);
                mTvLiveNum = itemView.findViewById(R.id.tv_live_num);
                mIvLiveUserPic = itemView.findViewById(R.id.iv_live_user_pic);
                mLiveTitle = itemView.findViewById(R.id.tv_live_describe);
                ivPkQueen = itemView.findViewById(R.id.iv_pk_queen);
                ivPkQueenBg = itemView.findViewById(R.id.iv_pk_queen_bg);

                mLottView = itemView.findViewById(R.id.lottieAnimationView);
                iv_live_type = itemView.findViewById(R.id.iv_live_type);
                gsp_item = itemView.findViewById(R.id.gsp_item);
                iv_level = itemView.findViewById(R.id.iv_level);

                // Makes the user picture a square whose side is the screen width minus 10 dp; for
                // example, 1080 px minus 30 px gives 1050 px.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mIvLiveUserPic.getLayoutParams();
                int width = DimensUtil.getInsatance().getwidthPixels(mContext);
                params.width = width - DensityUtil.dip2px(mContext, 10);
                params.height = width - DensityUtil.dip2px(mContext, 10);
                mIvLiveUserPic.setLayoutParams(params);
                // The same LayoutParams object is given to ivPkQueenBg, so both views share one
                // params instance and a change to one also changes the other.
                ivPkQueenBg.setLayoutParams(params);


            }
            /**
             * 回放 item
             */
            else {
                ivRest = itemView.findViewById(R.id.iv_rest);
                iv_cover = itemView.findViewById(cn.tillusory.tiui.R.id.iv_cover);
                watch_num = itemView.findViewById(R.id.watch_num);
                iv_cover = itemView.findViewById(cn.tillusory.tiui.R.id.iv_cover);
                mTvLiveNick = itemView.findViewById(cn.tillusory.tiui.R.id.tv_title);
                mTvLiveCity = itemView.findViewById(R.id.tv_live_city);
                cons = itemView.findViewById(R.id.cons);
                mLottView = itemView.findViewById(R.id.lottieAnimationView);
                ivPkQueen = itemView.findViewById(R.id.iv_pk_queen);
                ivPkQueenBg = itemView.findViewById(R.id.iv_pk_queen_bg);
                iv_live_type = itemView.findViewById(R.id.iv_live_type);
                gsp_item = itemView.findViewById(R.id.gsp_item);
                iv_level = itemView.findViewById(R.id.iv_level);


            }

        }
    }

    /**
     * Callback for taps on a cell; it receives the layout position at the time of the tap and the
     * row's bean.
     */
    public interface onLiveClickListener {
        void onLiveClickListener(int position, HotLiveListBean data);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    @Override
    public int getItemViewType(int position) {
        // A single-column helper gives live cells and any other span count gives replay cells;
        // every position gets the same type.
        if (mLayoutHelper.getSpanCount() == 1) {
            return 134;//直播
        }
        return 124;//回放
    }
}
