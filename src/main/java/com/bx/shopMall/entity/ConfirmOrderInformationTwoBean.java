/*
 * Read-only checkout summary that reuses ConfirmOrderInformationBean's shop-group and address
 * types, so changes to those nested classes affect both beans. Compared with that class, it holds
 * goods_num as an int, adds promotion_money and exposes member_account through a getter. It does
 * not implement Serializable itself.
 */
package com.bx.shopMall.entity;

import java.util.List;

public class ConfirmOrderInformationTwoBean {
    private String pay_money;
    /**
     * An int here but a string in ConfirmOrderInformationBean, so copying between the two needs
     * Integer.parseInt or String.valueOf.
     */
    private int goods_num;
    private String goods_money;
    private String delivery_money;
    private String platform_coupon_money;
    private String order_money;
    private List<ConfirmOrderInformationBean.ShopGoodsListAppBean> shop_goods_list_app;
    private ConfirmOrderInformationBean.Member_addressBean member_address;
    private String member_account;
    private String promotion_money;

    public String getPay_money() {
        return pay_money;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public String getGoods_money() {
        return goods_money;
    }

    public String getDelivery_money() {
        return delivery_money;
    }

    public String getPlatform_coupon_money() {
        return platform_coupon_money;
    }

    public String getOrder_money() {
        return order_money;
    }

    public List<ConfirmOrderInformationBean.ShopGoodsListAppBean> getShop_goods_list_app() {
        return shop_goods_list_app;
    }

    public ConfirmOrderInformationBean.Member_addressBean getMember_address() {
        return member_address;
    }

    public String getMember_account() {
        return member_account;
    }

    public String getPromotion_money() {
        return promotion_money;
    }
}
