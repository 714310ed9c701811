/*
 * Row wrapper for a multi-type list. getItemType() returns the number stored by setType(), and the
 * row can hold a category list, a single goods entry, or both. Only the caller keeps the type
 * number in step with which payload is filled.
 */
package com.bx.shopMall.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class OtherDataMultiItemEntity implements MultiItemEntity {
    /**
     * Reads 0 until setType runs, so a row built without it reports type 0.
     */
    private int itemType;
    private List<HomeCategoryBean.ChildListBean> homeCategoryBeans;
    private GoodsListBean.ListBean goodsListBean;

    public int getItemType() {
        return itemType;
    }

    public List<HomeCategoryBean.ChildListBean> getHomeCategoryBeans() {
        return homeCategoryBeans;
    }

    public GoodsListBean.ListBean getGoodsListBean() {
        return goodsListBean;
    }

    /**
     * Writes itemType, which getItemType() returns to the list adapter.
     */
    public void setType(int type) {
        this.itemType = type;
    }

    public void setHomeCategoryBeans(List<HomeCategoryBean.ChildListBean> homeCategoryBeans) {
        this.homeCategoryBeans = homeCategoryBeans;
    }

    public void setGoodsListBean(GoodsListBean.ListBean goodsListBean) {
        this.goodsListBean = goodsListBean;
    }
}
