/*
 * Each row kind of the right-hand list gets a layout id and a bind callback here: item rows have a
 * linear and a grid layout, headers and the footer have their own. The config receives a Context
 * through setContext.
 */
package com.bx.shopMall.view.LinkageRecyclerView.contract;

import android.content.Context;

import com.bx.shopMall.view.LinkageRecyclerView.adapter.viewholder.LinkageSecondaryFooterViewHolder;
import com.bx.shopMall.view.LinkageRecyclerView.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.bx.shopMall.view.LinkageRecyclerView.adapter.viewholder.LinkageSecondaryViewHolder;
import com.bx.shopMall.view.LinkageRecyclerView.bean.BaseGroupedItem;

/** How the right-hand list of headers and items is laid out and bound; layout id 0 means none. */
public interface ILinkageSecondaryAdapterConfig<T extends BaseGroupedItem.ItemInfo> {
    void setContext(Context context);

    int getLinearLayoutId();

    int getGridLayoutId();

    /**
     * Used together with the grid layout: the number of item columns per row.
     */
    int getSpanCountOfGridMode();

    int getHeaderLayoutId();

    int getFooterLayoutId();

    int getHeaderTextViewId();

    /**
     * The binder gets the whole BaseGroupedItem, so it reads the item fields from item.info.
     */
    void onBindViewHolder(LinkageSecondaryViewHolder holder, BaseGroupedItem<T> item);

    void onBindHeaderViewHolder(LinkageSecondaryHeaderViewHolder holder, BaseGroupedItem<T> item);

    void onBindFooterViewHolder(LinkageSecondaryFooterViewHolder holder, BaseGroupedItem<T> item);
}
