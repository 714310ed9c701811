/*
 * Joins a shop's header info with its category tree in one object. Each part is set separately and
 * stays null until its setter runs, so readers must handle either part being missing.
 */
package com.bx.shopMall.bean;

import java.util.List;

public class ShopBean {
    private ShopInfoBean shopInfoBean;
    private List<ShopClassifyBean> shopClassifyBeans;

    public ShopInfoBean getShopInfoBean() {
        return shopInfoBean;
    }

    public List<ShopClassifyBean> getShopClassifyBeans() {
        return shopClassifyBeans;
    }

    public void setShopInfoBean(ShopInfoBean shopInfoBean) {
        this.shopInfoBean = shopInfoBean;
    }

    public void setShopClassifyBeans(List<ShopClassifyBean> shopClassifyBeans) {
        this.shopClassifyBeans = shopClassifyBeans;
    }
}
