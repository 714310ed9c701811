/*
 * Row of a multi-type list. getItemType() returns the number set by setType(), and the row may
 * carry a coupon list, a recommended item or a goods entry. The three payload fields are
 * independent, so only the caller keeps the type number in step with which one is filled.
 */
package com.bx.shopMall.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class ShopSelectorMultiItemEntity implements MultiItemEntity {
    private int itemType;
    /**
     * Holds a whole coupon list in one row, despite the singular name.
     */
    private List<ShopCouponListBean> shopCouponListBean;
    private HomeRecommendBean.ListBean listBean;
    private GoodsListBean.ListBean goodsListBean;

    public int getItemType() {
        return itemType;
    }

    public List<ShopCouponListBean> getShopCouponListBean() {
        return shopCouponListBean;
    }

    public HomeRecommendBean.ListBean getListBean() {
        return listBean;
    }

    public GoodsListBean.ListBean getGoodsListBean() {
        return goodsListBean;
    }

    public void setShopCouponListBean(List<ShopCouponListBean> shopCouponListBean) {
        this.shopCouponListBean = shopCouponListBean;
    }

    /**
     * Writes itemType, the value getItemType() reports.
     */
    public void setType(int type) {
        this.itemType = type;
    }

    public void setGoodsListBean(GoodsListBean.ListBean goodsListBean) {
        this.goodsListBean = goodsListBean;
    }

    public void setListBean(HomeRecommendBean.ListBean listBean) {
        this.listBean = listBean;
    }
}
