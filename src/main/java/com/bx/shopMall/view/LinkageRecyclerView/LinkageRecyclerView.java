/*
 * init copies the rows and records each header's name and position in two shared lists that both
 * adapters read. The left adapter lists the group names; tapping one scrolls the right list so its
 * header sits on top. The scroll listener on the right list maps the first visible row back to a
 * group through groupOf and marks that group on the left. setGridMode can be called before or
 * after init: before, it only stores the flag that init applies; after, it also rebuilds the right
 * list's layout manager.
 */
package com.bx.shopMall.view.LinkageRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bx.shopMall.view.LinkageRecyclerView.adapter.viewholder.LinkagePrimaryViewHolder;
import com.bx.shopMall.view.LinkageRecyclerView.adapter.viewholder.LinkageSecondaryFooterViewHolder;
import com.bx.shopMall.view.LinkageRecyclerView.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.bx.shopMall.view.LinkageRecyclerView.adapter.viewholder.LinkageSecondaryViewHolder;
import com.bx.shopMall.view.LinkageRecyclerView.bean.BaseGroupedItem;
import com.bx.shopMall.view.LinkageRecyclerView.contract.ILinkagePrimaryAdapterConfig;
import com.bx.shopMall.view.LinkageRecyclerView.contract.ILinkageSecondaryAdapterConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Two linked lists side by side: group names on the left, the groups' headers and items on the
 * right (under the first banner picture, if any). Tapping a group scrolls the right list to its
 * header; scrolling the right list marks the group on top on the left.
 */
public class LinkageRecyclerView extends LinearLayout {

    /**
     * View types of the right list; TYPE_FOOTER is used only for the extra position after the last
     * row.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    private final RecyclerView primaryList;
    private final RecyclerView secondaryList;
    private final ImageView bannerView;
    /**
     * Entry i is the name of group i, and headerPositions entry i is that header's position in the
     * right list. Both are filled in row order, so the positions always increase.
     */
    private final List<String> groupNames = new ArrayList<>();
    private final List<Integer> headerPositions = new ArrayList<>();
    private List<String> banners = new ArrayList<>();
    private PrimaryAdapter primaryAdapter;
    private SecondaryAdapter<?> secondaryAdapter;
    private boolean gridMode;

    public LinkageRecyclerView(Context context) {
        this(context, null);
    }

    public LinkageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        primaryList = new RecyclerView(context);
        primaryList.setLayoutManager(new LinearLayoutManager(context));
        // Both children have zero width and weights of 1 and 3, so the left list takes a quarter
        // of the width and the right side three quarters.
        addView(primaryList, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        LinearLayout right = new LinearLayout(context);
        right.setOrientation(VERTICAL);
        bannerView = new ImageView(context);
        bannerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bannerView.setVisibility(GONE);
        right.addView(bannerView, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (90 * getResources().getDisplayMetrics().density)));
        secondaryList = new RecyclerView(context);
        right.addView(secondaryList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(right, new LayoutParams(0, LayoutParams.MATCH_PARENT, 3));
        secondaryList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // GridLayoutManager extends LinearLayoutManager, so this check passes in grid mode
                // too. Before init there is no left adapter and nothing happens.
                if (!(manager instanceof LinearLayoutManager) || primaryAdapter == null) {
                    return;
                }
                int first = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                // An empty list gives −1 for the first position, and groupOf(−1) is −1, which the
                // next test ignores.
                int group = groupOf(first);
                // Only a change of group rebinds the left list, rather than every scroll frame.
                if (group >= 0 && group != primaryAdapter.selected) {
                    primaryAdapter.select(group);
                    primaryList.scrollToPosition(group);
                }
            }
        });
    }

    /** The banner pictures shown above the right list (the first one is shown). */
    public void setBanners(List<String> banners) {
        // The list is copied, so later changes by the caller are not seen here; null counts as
        // empty.
        this.banners = banners == null ? new ArrayList<>() : new ArrayList<>(banners);
        if (this.banners.isEmpty()) {
            bannerView.setVisibility(GONE);
        } else {
            bannerView.setVisibility(VISIBLE);
            // Only the first banner is loaded, even when more are given.
            Glide.with(getContext()).load(this.banners.get(0)).into(bannerView);
        }
    }

    public <T extends BaseGroupedItem.ItemInfo> void init(List<? extends BaseGroupedItem<T>> items,
                                                           ILinkagePrimaryAdapterConfig primaryConfig,
                                                           ILinkageSecondaryAdapterConfig<T> secondaryConfig,
                                                           List<String> banners) {
        setBanners(banners);
        groupNames.clear();
        headerPositions.clear();
        List<BaseGroupedItem<T>> rows = new ArrayList<>(items);
        // For example, rows [header "Fruit", item, item, header "Veg", item] give names [Fruit,
        // Veg] and positions [0, 3].
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).isHeader) {
                groupNames.add(rows.get(i).header);
                headerPositions.add(i);
            }
        }
        // The configs get the context before the adapters that call them are created.
        primaryConfig.setContext(getContext());
        secondaryConfig.setContext(getContext());
        primaryAdapter = new PrimaryAdapter(primaryConfig);
        primaryList.setAdapter(primaryAdapter);
        SecondaryAdapter<T> adapter = new SecondaryAdapter<>(rows, secondaryConfig);
        // The stored flag is passed on so that a setGridMode call made before init still takes
        // effect.
        adapter.gridMode = gridMode;
        secondaryAdapter = adapter;
        secondaryList.setAdapter(adapter);
        applyLayoutManager();
    }

    /** Grid mode lays the right list's items out in the config's span count; headers span the row. */
    public void setGridMode(boolean gridMode) {
        this.gridMode = gridMode;
        if (secondaryAdapter != null) {
            secondaryAdapter.gridMode = gridMode;
            applyLayoutManager();
            // Item rows keep the same view type in both modes, so cached holders built with the
            // other mode's layout must be dropped rather than reused.
            secondaryList.getRecycledViewPool().clear();
            secondaryAdapter.notifyDataSetChanged();
        }
    }

    public boolean isGridMode() {
        return gridMode;
    }

    private void applyLayoutManager() {
        if (gridMode && secondaryAdapter != null) {
            // A span count below 1 from the config is raised to 1.
            int span = Math.max(1, secondaryAdapter.config.getSpanCountOfGridMode());
            GridLayoutManager manager = new GridLayoutManager(getContext(), span);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Headers and the footer fill the whole row; only items take one span.
                    return secondaryAdapter.getItemViewType(position) == TYPE_ITEM ? 1 : span;
                }
            });
            secondaryList.setLayoutManager(manager);
        } else {
            secondaryList.setLayoutManager(new LinearLayoutManager(getContext()));
        }
    }

    /**
     * Returns the index of the last header at or before the position. With headers at [0, 3],
     * position 4 gives group 1 and position 2 gives group 0. A position before the first header
     * gives −1.
     */
    private int groupOf(int position) {
        int group = -1;
        for (int i = 0; i < headerPositions.size(); i++) {
            if (headerPositions.get(i) <= position) {
                group = i;
            }
        }
        return group;
    }

    /**
     * A layout id of 0 gives an empty View instead of inflating one.
     */
    private static View inflate(ViewGroup parent, int layoutId) {
        if (layoutId == 0) {
            return new View(parent.getContext());
        }
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    private class PrimaryAdapter extends RecyclerView.Adapter<LinkagePrimaryViewHolder> {
        private final ILinkagePrimaryAdapterConfig config;
        /**
         * Starts at 0, so the first group is marked before any scroll or tap.
         */
        private int selected;

        PrimaryAdapter(ILinkagePrimaryAdapterConfig config) {
            this.config = config;
        }

        void select(int position) {
            selected = position;
            // Rebinds every row, so the old and new marked groups both redraw.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public LinkagePrimaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LinkagePrimaryViewHolder(inflate(parent, config.getLayoutId()),
                    config.getGroupTitleViewId(), config.getRootViewId());
        }

        @Override
        public void onBindViewHolder(@NonNull LinkagePrimaryViewHolder holder, int position) {
            String name = groupNames.get(position);
            // Tells the config whether this row is the marked group.
            config.onBindViewHolder(holder, position == selected, name);
            holder.itemView.setOnClickListener(v -> {
                // Reads the position at click time, since rows may have moved since binding; a
                // holder that is no longer in the adapter is ignored.
                int at = holder.getAdapterPosition();
                if (at == RecyclerView.NO_POSITION) {
                    return;
                }
                select(at);
                RecyclerView.LayoutManager manager = secondaryList.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) manager).scrollToPositionWithOffset(headerPositions.get(at), 0);
                }
                // The config hears of the click only after the marking and the scroll.
                config.onItemClick(holder, v, groupNames.get(at));
            });
        }

        @Override
        public int getItemCount() {
            return groupNames.size();
        }
    }

    private static class SecondaryAdapter<T extends BaseGroupedItem.ItemInfo> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<BaseGroupedItem<T>> rows;
        private final ILinkageSecondaryAdapterConfig<T> config;
        private boolean gridMode;

        SecondaryAdapter(List<BaseGroupedItem<T>> rows, ILinkageSecondaryAdapterConfig<T> config) {
            this.rows = rows;
            this.config = config;
        }

        /**
         * The footer row exists only when the config gives a non-zero footer layout.
         */
        private boolean hasFooter() {
            return config.getFooterLayoutId() != 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Any position past the last row can only be the footer, since getItemCount adds at
            // most one.
            if (position >= rows.size()) {
                return TYPE_FOOTER;
            }
            return rows.get(position).isHeader ? TYPE_HEADER : TYPE_ITEM;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                return new LinkageSecondaryHeaderViewHolder(inflate(parent, config.getHeaderLayoutId()));
            }
            if (viewType == TYPE_FOOTER) {
                return new LinkageSecondaryFooterViewHolder(inflate(parent, config.getFooterLayoutId()));
            }
            int layout = gridMode ? config.getGridLayoutId() : config.getLinearLayoutId();
            // In linear mode, a linear layout id of 0 falls back to the grid layout.
            return new LinkageSecondaryViewHolder(inflate(parent, layout != 0 ? layout : config.getGridLayoutId()));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof LinkageSecondaryHeaderViewHolder) {
                config.onBindHeaderViewHolder((LinkageSecondaryHeaderViewHolder) holder, rows.get(position));
            } else if (holder instanceof LinkageSecondaryFooterViewHolder) {
                // The footer is bound with the last row, or with null when there are no rows.
                config.onBindFooterViewHolder((LinkageSecondaryFooterViewHolder) holder,
                        rows.isEmpty() ? null : rows.get(rows.size() - 1));
            } else {
                config.onBindViewHolder((LinkageSecondaryViewHolder) holder, rows.get(position));
            }
        }

        @Override
        public int getItemCount() {
            // With a footer, three rows give a count of 4.
            return rows.size() + (hasFooter() ? 1 : 0);
        }
    }
}
