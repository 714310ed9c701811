/*
 * Holds one row's view and bean. On a tap it starts the goods detail screen through an implicit
 * intent that carries the bean's sku_id.
 */
package com.bx.shopMall.adapter.adapter_l;

import android.content.Intent;
import android.view.View;

import com.bx.shopMall.entity.RecommandGoodsListLBean;

/** A tap on a recommended goods opens its detail screen (through the detail's intent action). */
public class ShopRecommendItemClickListener implements View.OnClickListener {
    private final View itemView;
    private final RecommandGoodsListLBean.ListBean bean;

    public ShopRecommendItemClickListener(View itemView, RecommandGoodsListLBean.ListBean bean) {
        this.itemView = itemView;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The screen is found by its action string, not by its class, so this module needs no
        // reference to that activity.
        Intent intent = new Intent("com.guaniu.live.ui.activity.MainGoodsDetailActivity");
        intent.putExtra("sku_id", bean.getSku_id());
        itemView.getContext().startActivity(intent);
    }
}
