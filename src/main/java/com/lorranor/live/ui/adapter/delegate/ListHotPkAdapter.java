/*
 * Supplies one vlayout section per HotLiveAllList entry: a header row with the PK icon, title and
 * more label, above a horizontal list of PK pairings. onBindViewHolder fills the header and gives
 * the row's inner RecyclerView a fresh ItemAdapter over a copy of that entry's LiveHotPkBean
 * items. ItemAdapter shows each pairing's two sides and an energy bar, and passes taps on a side's
 * image, with that side's jump string, to the listener set on the outer adapter. The three
 * listener fields are read at tap time, so a listener set after binding still takes effect, and a
 * null listener makes the tap do nothing.
 */
package com.lorranor.live.ui.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.HotLiveAllList;
import com.lorranor.live.entity.response.bean.LiveHotPkBean;
import com.lorranor.live.ui.adapter.holder.MainViewHolder;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.view.TrapezoniadaImageView;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ListHotPkAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private LayoutHelper mLayoutHelper;
    private Context mContext;
    /**
     * One entry per section row; getItemCount returns its size, or 0 when it is null.
     */
    private List<HotLiveAllList> list;

    public void setOnClickMoreListener(onClickMoreListener listener){
        this.onClickMoreListener = listener;
    }

    private onClickMoreListener onClickMoreListener;

    public void setOnLeftImgClickListener(onLeftImgClickListener listener){
        this.onLeftImgClickListener = listener;
    }

    private onLeftImgClickListener onLeftImgClickListener;


    public void setOnRightImgClickListener(onRightImgClickListener listener){
        this.onRightImgClickListener = listener;
    }

    private onRightImgClickListener onRightImgClickListener;


    public ListHotPkAdapter(Context mContext, LayoutHelper mLayoutHelper, List<HotLiveAllList> list) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        this.list = list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout_* attributes from the XML are not
        // applied.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.live_hot_pk_layout, null));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {

        if (holder instanceof MyViewHolder) {
            MyViewHolder mHolder = (MyViewHolder) holder;
            // Every bind resets the header to the same fixed look, so a recycled holder carries
            // nothing over from another position.
            mHolder.mSpace.setVisibility(View.GONE);
            mHolder.mPkIv.setImageResource(R.mipmap.home_lb_icon_pk);
            mHolder.mTvPk.setText("PK");
            mHolder.mTvPkMore.setText("更多");
            mHolder.mIvRightIcon.setVisibility(View.GONE);
            // The cast needs the icon's parent in live_hot_pk_layout to be a RelativeLayout. The
            // 10 dp left margin is converted to pixels for the current density.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mHolder.mPkIv.getLayoutParams();
            layoutParams.leftMargin = DensityUtil.dip2px(mContext, 10);
            mHolder.mPkIv.setLayoutParams(layoutParams);

            // getItem must not return null here, because addAll below would then throw.
            List<LiveHotPkBean> item = list.get(position).getItem();

            // A new horizontal layout manager and a new adapter are attached on every bind,
            // replacing whatever a recycled holder had.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
            mHolder.mRecyclerView.setLayoutManager(linearLayoutManager);


            mHolder.mTvPkMore.setOnClickListener(view -> {

                if (onClickMoreListener != null)
                    onClickMoreListener.onMoreClick();

            });

            // Inside this block, list names the local copy, not the field. Because of the copy,
            // later changes to the entry's own list do not reach the inner adapter.
            List<LiveHotPkBean> list = new ArrayList<>();
            list.addAll(item);
            ItemAdapter itemAdapter = new ItemAdapter(mContext, list);
            mHolder.mRecyclerView.setAdapter(itemAdapter);
        }


    }


    /**
     * Binds one pairing cell per LiveHotPkBean and reads the click listeners of the enclosing
     * ListHotPkAdapter.
     */
    class ItemAdapter extends RecyclerView.Adapter {

        private Context mContext;
        private List<LiveHotPkBean> list;

        public ItemAdapter(Context mContext, List<LiveHotPkBean> list) {
            this.mContext = mContext;
            this.list = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.pk_layout, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof ViewHolder) {

                ViewHolder mHolder = (ViewHolder) holder;

                LiveHotPkBean liveHotPkBean = list.get(position);

                // When a side's info is null, that side's name and image are cleared.
                if (liveHotPkBean.getActive_info() != null) {
                    mHolder.nickname_left.setText(liveHotPkBean.getActive_info().getNickname());
                    GlideUtil.getInstance().loadSquareCustomCorner(mContext, liveHotPkBean.getActive_info().getCover_url(), mHolder.mTrapeImgLeft, 1f);
                } else {
                    mHolder.nickname_left.setText("");
                    mHolder.mTrapeImgLeft.setImageDrawable(null);
                }

                if (liveHotPkBean.getTarget_info() != null) {
                    mHolder.nickname_right.setText(liveHotPkBean.getTarget_info().getNickname());
                    GlideUtil.getInstance().loadSquareCustomCorner(mContext, liveHotPkBean.getTarget_info().getCover_url(), mHolder.mTrapeImgRight, 1f);
                } else {
                    mHolder.nickname_right.setText("");
                    mHolder.mTrapeImgRight.setImageDrawable(null);
                }


                // Energy is scaled by 100 and truncated toward zero, so 0.37 gives 37 and 0.999
                // gives 99.
                mHolder.mProgressBar.setProgress(new Double(liveHotPkBean.getEnergy() * 100).intValue());

                // The lambda keeps the bean bound at this position and checks its active info
                // again at tap time, so a side with no info ignores taps.
                mHolder.mTrapeImgLeft.setOnClickListener(view -> {

                    if (onLeftImgClickListener != null && liveHotPkBean.getActive_info() != null)
                        onLeftImgClickListener.onLeftClick(liveHotPkBean.getActive_info().getJump());

                });

                mHolder.mTrapeImgRight.setOnClickListener(view -> {

                    if (onRightImgClickListener != null && liveHotPkBean.getTarget_info() != null)
                        onRightImgClickListener.onRightClick(liveHotPkBean.getTarget_info().getJump());

                });

            }

        }


        /**
         * Returns null for an empty list; otherwise position must be in range, or list.get throws.
         */
        public LiveHotPkBean getItem(int position) {
            return list.size() > 0 ? list.get(position) : null;
        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }
    }

    /**
     * Holder for one pairing cell; ButterKnife binds its views in the constructor.
     */
    class ViewHolder extends MainViewHolder {

        @BindView(R.id.nickname_left)
        TextView nickname_left;

        @BindView(R.id.nickname_right)
        TextView nickname_right;

        @BindView(R.id.view_trape_img_left)
        TrapezoniadaImageView mTrapeImgLeft;

        @BindView(R.id.view_trape_img_right)
        TrapezoniadaImageView mTrapeImgRight;

        @BindView(R.id.progressbar)
        ProgressBar mProgressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row of this section reports view type 1.
        return 1;
    }

    /**
     * Holder for a section's header and its inner horizontal list.
     */
    class MyViewHolder extends MainViewHolder {

        @BindView(R.id.view_pk_iv)
        ImageView mPkIv;

        @BindView(R.id.view_pk_tv)
        TextView mTvPk;

        @BindView(R.id.view_pk_more)
        TextView mTvPkMore;

        @BindView(R.id.iv_right_icon)
        ImageView mIvRightIcon;


        @BindView(R.id.rlv_videoItem)
        RecyclerView mRecyclerView;

        @BindView(R.id.live_space_view)
        View mSpace;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Implemented by the host to react to the header's more label; set through
     * setOnClickMoreListener.
     */
    public interface onClickMoreListener {
        void onMoreClick();
    }

    /**
     * Receives the jump string of the left side's active info when its image is tapped.
     */
    public interface onLeftImgClickListener {
        void onLeftClick(String jumpUrl);
    }

    public interface onRightImgClickListener {
        void onRightClick(String jumpUrl);
    }

}
