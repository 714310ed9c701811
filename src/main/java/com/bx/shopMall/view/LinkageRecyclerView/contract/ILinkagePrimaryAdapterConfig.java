package com.bx.shopMall.view.LinkageRecyclerView.contract;

import android.content.Context;
import android.view.View;

import com.bx.shopMall.view.LinkageRecyclerView.adapter.viewholder.LinkagePrimaryViewHolder;

/** How the left-hand list of group names is laid out and bound. */
public interface ILinkagePrimaryAdapterConfig {
    void setContext(Context context);

    int getLayoutId();

    int getGroupTitleViewId();

    int getRootViewId();

    void onBindViewHolder(LinkagePrimaryViewHolder holder, boolean isChecked, String groupName);

    void onItemClick(LinkagePrimaryViewHolder holder, View view, String groupName);
}
