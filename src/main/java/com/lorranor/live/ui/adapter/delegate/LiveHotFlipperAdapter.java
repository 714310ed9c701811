/*
 * Supplies a ticker section. For each HotLiveBannerResponse it fills a ViewFlipper with one
 * inflated title/subtitle view per article, and it hides the row when there are none. Tapping the
 * flipper opens LiveLeadNewsActivity, whichever article is showing.
 */
package com.lorranor.live.ui.adapter.delegate;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.HotLiveBannerResponse;
import com.lorranor.live.ui.activity.LiveLeadNewsActivity;
import com.lorranor.live.ui.adapter.holder.MainViewHolder;

import java.util.List;

/**
 * 热门直播头部--跑马灯
 */

public class LiveHotFlipperAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private List<HotLiveBannerResponse> list;


    public LiveHotFlipperAdapter(Context mContext, LayoutHelper mLayoutHelper, List<HotLiveBannerResponse> list) {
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
        return new ViewTopHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_hot_flipper, null));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        if (holder instanceof ViewTopHolder) {

            ViewTopHolder mHolder = (ViewTopHolder) holder;
            // Rows map one to one onto list entries; getItemCount returns its size, or 0 when it
            // is null.
            HotLiveBannerResponse hotLiveBannerResponse = list.get(position);

            List<HotLiveBannerResponse.ArticleListBean> articleListBean = hotLiveBannerResponse.getArticleList();

            if (articleListBean != null && articleListBean.size() > 0) {
                // Visibility is set in both branches because a recycled holder may have been
                // hidden by an earlier empty bind.
                holder.itemView.setVisibility(View.VISIBLE);
                // Old article views are removed first, so rebinding does not append a second copy
                // of the list.
                mHolder.mViewFlipper.removeAllViews();

                for (HotLiveBannerResponse.ArticleListBean bean : articleListBean) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.viewflipper_item, null);

                    TextView tvTitle = view.findViewById(R.id.tv_title);
                    TextView tvSubTitle = view.findViewById(R.id.tv_subtitle);
                    ImageView mCoverIv = view.findViewById(R.id.iv_cover);

                    // Title and subtitle are the only fields shown for an article.
                    tvTitle.setText(bean.getTitle());
                    tvSubTitle.setText(bean.getSubtitle());

                    mHolder.mViewFlipper.addView(view);
                }


                // The adapter's stored context starts the activity, and the intent carries no
                // extras.
                mHolder.mViewFlipper.setOnClickListener(view -> {
                    mContext.startActivity(new Intent(mContext, LiveLeadNewsActivity.class));
                });

            } else {
                // With a null or empty article list, the row is hidden and the flipper keeps any
                // views from a previous bind.
                holder.itemView.setVisibility(View.GONE);
            }

            // Set on every bind because the item view was inflated without a parent.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row of this section reports view type 510.
        return 510;
    }

    class ViewTopHolder extends MainViewHolder {

        @BindView(R.id.view_flipper)
        ViewFlipper mViewFlipper;

        public ViewTopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
