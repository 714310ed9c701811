/*
 * Renders each HotLiveAllList entry as one row holding a nested RecyclerView, which shows that
 * entry's navigation items as a three-column grid of icons. Binding an outer row builds a new
 * GridLayoutManager and ItemAdapter over the entry's item list. The inner adapter sizes each icon
 * from the screen width, loads it with a fallback image, and on tap passes the item's link to
 * JsToJumpUtil. Both adapters hold their lists by reference and inflate with the outer context.
 */
package com.lorranor.live.ui.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.entity.response.HotLiveAllList;
import com.lorranor.live.entity.response.NavTreeResponse;
import com.lorranor.live.ui.adapter.holder.MainViewHolder;
import com.lorranor.live.utils.DensityUtils;
import com.lorranor.live.utils.GlideUtil;

import java.util.List;

public class LiveRankAdapter extends DelegateAdapter.Adapter<MainViewHolder> {
    private Context mContext;
    /**
     * Held by reference; getItemCount reads its size directly, so it must be non-null.
     */
    private List<HotLiveAllList> mList;
    private LayoutHelper mLayoutHelper;

    public LiveRankAdapter(Context context, LayoutHelper layoutHelper, List<HotLiveAllList> list) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        mList = list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position uses the same layout; inflating without a parent drops the XML root's
        // layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_parent_recyclerview, null);
        return new ViewTopHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        if (holder instanceof ViewTopHolder) {
            ViewTopHolder topHolder = (ViewTopHolder) holder;
            List<NavTreeResponse> itemNav = mList.get(position).getItemNav();
            // A new layout manager and inner adapter are set on every bind, replacing whatever a
            // recycled holder showed, at the cost of rebuilding the inner views each time.
            topHolder.recyclerview.setLayoutManager(new GridLayoutManager(mContext, 3));
            ItemAdapter itemAdapter = new ItemAdapter(itemNav);
            topHolder.recyclerview.setAdapter(itemAdapter);
        }
    }

    class ViewTopHolder extends MainViewHolder {
        @BindView(R.id.recyclerview)
        RecyclerView recyclerview;

        public ViewTopHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one view type.
        return 1;
    }

    class ItemAdapter extends RecyclerView.Adapter {
        private List<NavTreeResponse> itemNav;

        public ItemAdapter(List<NavTreeResponse> itemNav) {
            this.itemNav = itemNav;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without a parent, so the root's XML layout params are dropped and the icon
            // size is set in code on bind.
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_live_rank, null));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof LiveRankAdapter.ItemAdapter.ViewHolder) {
                LiveRankAdapter.ItemAdapter.ViewHolder itemHolder =
                        (LiveRankAdapter.ItemAdapter.ViewHolder) holder;
                    ImageView iv_icon = itemHolder.iv_icon;
                    NavTreeResponse navTreeResponse = itemNav.get(position);
                    ViewGroup.LayoutParams layoutParams = iv_icon.getLayoutParams();
                    // The (int) cast applies to the difference, and the division by 3 is then on
                    // an int. For example, on a 1080 px screen at density 3: (1080 - 120) / 3 =
                    // 320 px wide, and the height is (int)(320 * 0.31) = 99 px.
                    layoutParams.width = (int) (DensityUtils.INSTANCE.getWidthInPx(mContext)
                            - DensityUtils.INSTANCE.dip2px(mContext, 40)) / 3;
                    layoutParams.height = (int) (layoutParams.width * 0.31);
                    iv_icon.setLayoutParams(layoutParams);
                    GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(mContext, navTreeResponse.getIcon(),
                            iv_icon, R.mipmap.icon_import_tj);
                    // The click captures this position's nav item and opens its link through
                    // JsToJumpUtil with the outer context.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JsToJumpUtil.getInstance()
                                    .JsTo(navTreeResponse.getLink(), mContext, "",false);
                        }
                    });
            }
        }

        @Override
        public int getItemCount() {
            // Requires itemNav to be non-null; an empty list shows no icons.
            return itemNav.size();
        }

        class ViewHolder extends MainViewHolder {
            @BindView(R.id.iv_icon)
            ImageView iv_icon;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
