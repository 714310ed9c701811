/*
 * Row of the cart list. getItemType() returns the number set by setType(), and the row carries a
 * shop group, a recommended item, or the isNull flag. Only the caller keeps the type number
 * matched to what is filled.
 */
package com.bx.shopMall.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ShoppingCarEntity implements MultiItemEntity {
    private int itemType;
    /**
     * Despite the plural name, holds one ShopCarTypeBean: a single shop group with its own list of
     * lines.
     */
    private ShopCarTypeBean shopCarTypeBeans;
    private HomeRecommendBean.ListBean recommends;
    /**
     * Set only through setNull. It does not track whether shopCarTypeBeans or recommends is
     * actually null.
     */
    private boolean isNull;

    public int getItemType() {
        return itemType;
    }

    public ShopCarTypeBean getShopCarTypeBeans() {
        return shopCarTypeBeans;
    }

    public boolean isNull() {
        return isNull;
    }

    public HomeRecommendBean.ListBean getRecommends() {
        return recommends;
    }

    public void setShopCarTypeBeans(ShopCarTypeBean shopCarTypeBeans) {
        this.shopCarTypeBeans = shopCarTypeBeans;
    }

    public void setType(int type) {
        this.itemType = type;
    }

    public void setNull(boolean isNull) {
        this.isNull = isNull;
    }

    public void setRecommends(HomeRecommendBean.ListBean recommends) {
        this.recommends = recommends;
    }
}
