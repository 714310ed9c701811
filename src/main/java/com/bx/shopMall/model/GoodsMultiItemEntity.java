/*
 * Acts as one row of a multi-type list: getItemType hands the adapter the int given to setType,
 * and the adapter uses it to choose how to show the row. A row carries only the data its type
 * needs, so the other fields stay null. Before any setter is called, type is 0 and hasEvaluate is
 * false. The getters and setters pass the objects themselves, with no copies.
 */
package com.bx.shopMall.model;

import com.bx.shopMall.bean.HomeRecommendBean;
import com.bx.shopMall.bean.VIPInfoBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GoodsMultiItemEntity implements MultiItemEntity {
    private GoodsManjianModel manjianInfo;
    private HomeRecommendBean.ListBean recommendBean;
    /**
     * Kept as the String it is given; this class never parses it into a flag.
     */
    private String isCollect;
    private GoodsDetailModel.GoodsDetailData goods_sku_detail;
    private GoodsDetailModel.ShopInfoData shop_info;
    private VIPInfoBean vipInfoBean;
    /**
     * Stays 0 until setType is called, so a row built without a type reports type 0.
     */
    private int type;
    private HomeRecommendBean storeRecommend;
    private GoodsDetailModel.GoodsInfoData goods_info;
    private GoodsEvaluateModel.GoodsEvaluateListModel evaluateModel;
    /**
     * Set apart from evaluateModel; this class never ties the flag to whether evaluateModel is
     * null.
     */
    private boolean hasEvaluate;

    /** the row type the detail page sets with setType */
    public int getItemType() {
        return type;
    }

    public GoodsManjianModel getManjianInfo() {
        return manjianInfo;
    }

    public HomeRecommendBean.ListBean getRecommendBean() {
        return recommendBean;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public GoodsDetailModel.GoodsDetailData getGoods_sku_detail() {
        return goods_sku_detail;
    }

    public GoodsDetailModel.ShopInfoData getShop_info() {
        return shop_info;
    }

    public GoodsDetailModel.GoodsInfoData getGoods_info() {
        return goods_info;
    }

    public VIPInfoBean getVipInfoBean() {
        return vipInfoBean;
    }

    public GoodsEvaluateModel.GoodsEvaluateListModel getEvaluateModel() {
        return evaluateModel;
    }

    public boolean isHasEvaluate() {
        return hasEvaluate;
    }

    public HomeRecommendBean getStoreRecommend() {
        return storeRecommend;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public void setVipInfoBean(VIPInfoBean vipInfoBean) {
        this.vipInfoBean = vipInfoBean;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setManjianInfo(GoodsManjianModel manjianInfo) {
        this.manjianInfo = manjianInfo;
    }

    public void setStoreRecommend(HomeRecommendBean storeRecommend) {
        this.storeRecommend = storeRecommend;
    }

    public void setGoods_info(GoodsDetailModel.GoodsInfoData goods_info) {
        this.goods_info = goods_info;
    }

    public void setGoods_sku_detail(GoodsDetailModel.GoodsDetailData goods_sku_detail) {
        this.goods_sku_detail = goods_sku_detail;
    }

    public void setShop_info(GoodsDetailModel.ShopInfoData shop_info) {
        this.shop_info = shop_info;
    }

    public void setEvaluateModel(GoodsEvaluateModel.GoodsEvaluateListModel evaluateModel) {
        this.evaluateModel = evaluateModel;
    }

    public void setHasEvaluate(boolean hasEvaluate) {
        this.hasEvaluate = hasEvaluate;
    }

    public void setRecommendBean(HomeRecommendBean.ListBean recommendBean) {
        this.recommendBean = recommendBean;
    }
}
