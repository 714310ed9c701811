/*
 * Bundles three shop-page data sets into one object: a coupon list, recommendations and goods.
 * Each is set separately and stays null until its setter runs, so readers must handle any subset
 * being present.
 */
package com.bx.shopMall.bean;

import java.util.List;

public class ShopDataBean {
    /**
     * Holds plain read-only ShopCouponListBean items, not the ShopCouponListLBean entries that
     * carry selection flags.
     */
    private List<ShopCouponListBean> couponListBeans;
    private HomeRecommendBean homeRecommendBean;
    private GoodsListBean goodsListBean;

    public List<ShopCouponListBean> getCouponListBeans() {
        return couponListBeans;
    }

    public HomeRecommendBean getHomeRecommendBean() {
        return homeRecommendBean;
    }

    public GoodsListBean getGoodsListBean() {
        return goodsListBean;
    }

    public void setCouponListBeans(List<ShopCouponListBean> couponListBeans) {
        this.couponListBeans = couponListBeans;
    }

    public void setHomeRecommendBean(HomeRecommendBean homeRecommendBean) {
        this.homeRecommendBean = homeRecommendBean;
    }

    public void setGoodsListBean(GoodsListBean goodsListBean) {
        this.goodsListBean = goodsListBean;
    }
}
