/*
 * Acts as one row of the live-shop list: getItemType returns whatever setType stored, and the
 * adapter uses it to choose the row's layout. Depending on the type, the row carries banners, the
 * goods being explained or one live entry; fields the type does not use stay null. Lists are
 * stored as given, not copied.
 */
package com.bx.shopMall.model;

import com.bx.shopMall.bean.ExplainingGoodsListBean;
import com.bx.shopMall.bean.HomeBannerBean;
import com.bx.shopMall.bean.ShopLiveListBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class ShopLiveMultiItemEntity implements MultiItemEntity {
    private int itemType;
    private List<HomeBannerBean> homeBannerBeans;
    private List<ExplainingGoodsListBean> explainingGoodsListBeans;
    private ShopLiveListBean.ListBean listBean;

    public int getItemType() {
        return itemType;
    }

    public List<ExplainingGoodsListBean> getExplainingGoodsListBeans() {
        return explainingGoodsListBeans;
    }

    public ShopLiveListBean.ListBean getListBean() {
        return listBean;
    }

    public void setHomeBannerBeans(List<HomeBannerBean> homeBannerBeans) {
        this.homeBannerBeans = homeBannerBeans;
    }

    /**
     * This is the only way to set itemType, which otherwise stays 0.
     */
    public void setType(int type) {
        this.itemType = type;
    }

    public void setExplainingGoodsListBeans(List<ExplainingGoodsListBean> explainingGoodsListBeans) {
        this.explainingGoodsListBeans = explainingGoodsListBeans;
    }

    public void setListBean(ShopLiveListBean.ListBean listBean) {
        this.listBean = listBean;
    }
}
