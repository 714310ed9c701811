package com.bx.shopMall.interfaces;

import com.bx.shopMall.bean.ShopCouponListBean;

/** Told which store coupon was tapped. */
public interface OnShopSelectedListener {
    void onSelected(ShopCouponListBean shopCouponListBean);
}
