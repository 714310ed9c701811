/*
 * Bundles four lists of ConfirmOrderInformationBean's nested types: manjian rules, delivery types,
 * shop coupons and platform coupons. Each setter stores the caller's list reference and each
 * getter returns it, so edits made through either side show in the bean. The class is
 * Serializable, and so is every element type, which Java serialization of these lists requires.
 */
package com.bx.shopMall.entity;

import java.io.Serializable;
import java.util.List;

public class CouponListBean implements Serializable {
    /**
     * All four lists start null, so a getter called before its setter returns null and callers
     * iterating them need a null check.
     */
    private List<ConfirmOrderInformationBean.ShopGoodsListAppBean.ManjianRuleListBeanX> manjianRuleListBean;
    private List<ConfirmOrderInformationBean.ShopGoodsListAppBean.ExpressTypeBeanX> expressTypeBean;
    private List<ConfirmOrderInformationBean.ShopGoodsListAppBean.CouponListBeanX> couponListBean;
    private List<ConfirmOrderInformationBean.PlatformCouponListBean> platformCouponListBean;

    public List<ConfirmOrderInformationBean.ShopGoodsListAppBean.ManjianRuleListBeanX> getManjianRuleListBean() {
        return manjianRuleListBean;
    }

    public List<ConfirmOrderInformationBean.ShopGoodsListAppBean.ExpressTypeBeanX> getExpressTypeBean() {
        return expressTypeBean;
    }

    public List<ConfirmOrderInformationBean.ShopGoodsListAppBean.CouponListBeanX> getCouponListBean() {
        return couponListBean;
    }

    public List<ConfirmOrderInformationBean.PlatformCouponListBean> getPlatformCouponListBean() {
        return platformCouponListBean;
    }

    public void setPlatformCouponListBean(List<ConfirmOrderInformationBean.PlatformCouponListBean> platformCouponListBean) {
        this.platformCouponListBean = platformCouponListBean;
    }

    public void setCouponListBean(List<ConfirmOrderInformationBean.ShopGoodsListAppBean.CouponListBeanX> couponListBean) {
        this.couponListBean = couponListBean;
    }

    public void setExpressTypeBean(List<ConfirmOrderInformationBean.ShopGoodsListAppBean.ExpressTypeBeanX> expressTypeBean) {
        this.expressTypeBean = expressTypeBean;
    }

    public void setManjianRuleListBean(List<ConfirmOrderInformationBean.ShopGoodsListAppBean.ManjianRuleListBeanX> manjianRuleListBean) {
        this.manjianRuleListBean = manjianRuleListBean;
    }
}
