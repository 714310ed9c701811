/*
 * Shows each MyFollowResponse as a header row inside a vlayout DelegateAdapter: the follow total,
 * a default avatar that opens the current user's follow list, and a horizontal nested RecyclerView
 * of followed users. Each time a row is bound, onBindViewHolder builds a fresh ItemAdapter over a
 * copy of that entry's user list. ItemAdapter fills one ViewHolder per user with a rounded avatar,
 * a shortened nickname and, for live users, two looping Lottie animations. A tap on a live user
 * goes to the listener set on this outer adapter, and a tap on any other user opens their home
 * page.
 */
package com.lorranor.live.ui.adapter.delegate;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.entity.response.MyFollowResponse;
import com.lorranor.live.ui.activity.HomePageActivity;
import com.lorranor.live.ui.activity.MyFollowActivity;
import com.lorranor.live.ui.adapter.holder.MainViewHolder;
import com.lorranor.live.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class FollowHeaderAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Entries shown one per row, held by reference from the constructor; a null list gives zero
     * rows through getItemCount.
     */
    private List<MyFollowResponse> list;

    /**
     * Null until setOnLiveClickListener runs. ItemAdapter's click lambdas read this field when
     * tapped, not when bound, so a listener set after binding still gets later taps; live taps do
     * nothing while it is null.
     */
    private onLiveClickListener onLiveClickListener;

    public void setOnLiveClickListener(FollowHeaderAdapter.onLiveClickListener onLiveClickListener) {
        this.onLiveClickListener = onLiveClickListener;
    }

    public FollowHeaderAdapter(Context mContext, LayoutHelper mLayoutHelper,
                               List<MyFollowResponse> list) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        this.list = list;
    }

    /**
     * Returns the helper passed to the constructor, so the caller decides how vlayout arranges
     * these rows.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    /**
     * Every row reports type 0, and onCreateViewHolder ignores viewType either way.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Inflated without a parent; the row is attached to the RecyclerView only after this
        // returns.
        view = LayoutInflater.from(mContext).inflate(R.layout.adapter_follow_item,
                null);
        return new ViewTopHolder(view);
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        if (holder instanceof ViewTopHolder) {
            ViewTopHolder viewHolder = (ViewTopHolder) holder;
            // position indexes straight into list, and getItemCount bounds it by list.size().
            MyFollowResponse bannerListBean = list.get(position);
            // Appending an empty string turns the total into a String before it reaches setText.
            viewHolder.mFollowNums.setText(bannerListBean.getTotals()+"");
            // A new horizontal LinearLayoutManager and ItemAdapter are set on every bind, so a
            // recycled row drops the nested list it showed before.
            viewHolder.mRecyclerView.setLayoutManager(
                    new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,
                            false));
            // addAll copies the entry's user references into a new list, so later adds or removes
            // on the response's own list do not reach this ItemAdapter.
            List<MyFollowResponse.ListBean> target = new ArrayList<>();
            target.addAll(bannerListBean.getList());
            ItemAdapter itemAdapter = new ItemAdapter(mContext, target);
            viewHolder.mRecyclerView.setAdapter(itemAdapter);
            viewHolder.defaultAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // The id comes from the app-wide property store, not from the row's data, so
                    // every row opens the same user's follow list.
                    bundle.putString("user_id", MyApplication.getInstance().getProperty("user_id"));
                    Intent intent = new Intent(mContext, MyFollowActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return list == null ? 0 : list.size();
    }

    /**
     * Holder for one followed user in the nested list, built only by ItemAdapter; ButterKnife
     * fills its five views in the constructor.
     */
    class ViewHolder extends MainViewHolder {
        @BindView(R.id.lottview_circle)
        LottieAnimationView lottviewCircle;
        @BindView(R.id.lottview_living)
        LottieAnimationView lottviewLiving;
        @BindView(R.id.cons)
        ConstraintLayout mCons;

        @BindView(R.id.iv_avator)
        ImageView mAvatar;
        @BindView(R.id.follow_name)
        TextView mFollowName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a header row; ButterKnife.bind fills the four annotated fields from itemView
     * before any bind reads them.
     */
    class ViewTopHolder extends MainViewHolder {
        @BindView(R.id.rlv_videoItem)
        RecyclerView mRecyclerView;
        @BindView(R.id.follow_nums)
        TextView mFollowNums;
        @BindView(R.id.default_avatar)
        ImageView defaultAvatar;
        @BindView(R.id.ll_follw)
        View ll_follw;
        public ViewTopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Nested adapter for one header row's users. Its own context and list fields shadow the outer
     * fields of the same names.
     */
    class ItemAdapter extends RecyclerView.Adapter {

        private Context mContext;
        private List<MyFollowResponse.ListBean> list;

        public ItemAdapter(Context context, List<MyFollowResponse.ListBean> list) {
            this.mContext = context;
            this.list = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_recyclerview_follow_item
                    , null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                MyFollowResponse.ListBean bannerListBean = list.get(position);
                // The bean is stored as the item view's tag so the animation callbacks below can
                // tell whether this holder still shows the same user when they run.
                viewHolder.itemView.setTag(bannerListBean);
                GlideUtil.getInstance().loadRound(mContext, bannerListBean.getAvatar(), viewHolder.mAvatar);
                // Nicknames over four characters are cut to the first four plus an ellipsis: a
                // seven-character name keeps four characters and gains one, while a name of
                // exactly four is shown unchanged.
                if (bannerListBean.getNickname().length() > 4) {
                    viewHolder.mFollowName.setText(bannerListBean.getNickname().substring(0, 4) + "…");
                } else {
                    viewHolder.mFollowName.setText(bannerListBean.getNickname());
                }
                // An is_live of 0 means not live. Both animations are hidden, and the ring
                // background follows is_see: the main color when it is 0, gray otherwise.
                if (bannerListBean.getIs_live() == 0) {
                    viewHolder.lottviewCircle.setVisibility(View.GONE);
                    viewHolder.lottviewLiving.setVisibility(View.GONE);
                    //头像描边颜色
                    if (bannerListBean.getIs_see() == 0) {
                        viewHolder.mCons.setBackgroundResource(R.drawable.follow_bg_circle_maincolor);
                    } else {
                        viewHolder.mCons.setBackgroundResource(R.drawable.follow_bg_circle_gray);
                    }
                    // Taps on a user who is not live open HomePageActivity with that user's id.
                    viewHolder.itemView.setOnClickListener(v -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("user_id", bannerListBean.getUser_id());
                        Intent intent = new Intent(mContext, HomePageActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    });

                } else {
                    // fromAssetFileName loads the composition asynchronously and calls back later.
                    // If the holder has been rebound to another user by then, the tag no longer
                    // matches and the callback leaves the views alone.
                    LottieComposition.Factory.fromAssetFileName(mContext, "live_avatar_stroke.json", composition -> {
                        if (viewHolder.itemView.getTag() != bannerListBean) {
                            return;
                        }
                        viewHolder.lottviewCircle.setVisibility(View.VISIBLE);
                        viewHolder.lottviewCircle.setComposition(composition);
                        // loop(true) with RESTART mode keeps replaying the ring animation from its
                        // start.
                        viewHolder.lottviewCircle.loop(true);
                        viewHolder.lottviewCircle.playAnimation();
                        viewHolder.lottviewCircle.setRepeatMode(ValueAnimator.RESTART);
                    });
                    LottieComposition.Factory.fromAssetFileName(mContext, "living.json", composition -> {
                        if (viewHolder.itemView.getTag() != bannerListBean) {
                            return;
                        }
                        viewHolder.lottviewLiving.setVisibility(View.VISIBLE);
                        viewHolder.lottviewLiving.setComposition(composition);
                        viewHolder.lottviewLiving.loop(true);
                        viewHolder.lottviewLiving.playAnimation();
                        viewHolder.lottviewLiving.setRepeatMode(ValueAnimator.RESTART);
                    });
                    // Live taps pass the position captured at this bind and the user's jump value
                    // to onLiveClickListener.
                    viewHolder.itemView.setOnClickListener(v -> {
                        if (onLiveClickListener != null) {
                            onLiveClickListener.onLiveClickListener(position, bannerListBean.getJump());
                        }
                    });
                }
            }
        }


        public MyFollowResponse.ListBean getItem(int position) {
            // Returns null for an empty list; otherwise position must be a valid index.
            return list.size() > 0 ? list.get(position) : null;
        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }
    }


    /**
     * Callback for taps on a live user in the nested list. position is that user's index in its
     * row's list, and jump is the value from the bean.
     */
    public interface onLiveClickListener {
        void onLiveClickListener(int position, String jump);
    }
}
