/*
 * One row of a multi-type list built from ShopNewGoodsBean. getItemType() returns what setType()
 * stored, and the row carries either a whole day group or a single good. A caller flattening two
 * days of three goods each would build eight rows: one per day and one per good.
 */
package com.bx.shopMall.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ShopNewGoodsMultiItemEntity implements MultiItemEntity {
    /**
     * Reads 0 until setType runs.
     */
    private int itemType;
    private ShopNewGoodsBean.DayListBean dayListBean;
    private ShopNewGoodsBean.DayListBean.GoodListBean goodListBean;

    public int getItemType() {
        return itemType;
    }

    public ShopNewGoodsBean.DayListBean getDayListBean() {
        return dayListBean;
    }

    public ShopNewGoodsBean.DayListBean.GoodListBean getGoodListBean() {
        return goodListBean;
    }

    /**
     * Writes itemType, which getItemType() hands to the list adapter.
     */
    public void setType(int type) {
        this.itemType = type;
    }

    public void setDayListBean(ShopNewGoodsBean.DayListBean dayListBean) {
        this.dayListBean = dayListBean;
    }

    public void setGoodListBean(ShopNewGoodsBean.DayListBean.GoodListBean goodListBean) {
        this.goodListBean = goodListBean;
    }
}
