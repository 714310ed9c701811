/*
 * Adapts home page sections to MultiItemEntity, so a multi-type list adapter can choose a layout
 * per row from getItemType. Each instance has an itemType plus a slot for every section kind. A
 * caller sets the type with setType and fills the matching slot. The other slots stay null unless
 * set.
 */
package com.bx.shopMall.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class HomeMultiItemEntity implements MultiItemEntity {
    /**
     * Stays 0 when setType is never called, so a zero type must either map to a valid layout or
     * never be used.
     */
    private int itemType;
    private HomeRubikBean homeRubikBean;
    private List<HomeBannerBean> homeBannerBeans;
    private List<HomeNoticeBean.ListBean> homeNoticeBeans;
    private List<HomeClassifyNavBean.ListBean> homeClassifyList;
    private HomeSecKillBean homeSecKillBeans;
    private HomeHotGoodsBean homeHotGoodsBean;
    /**
     * Holds one recommend entry rather than a whole list, unlike the banner, notice and classify
     * slots.
     */
    private HomeRecommendBean.ListBean recommendListBean;

    public int getItemType() {
        return itemType;
    }

    public HomeRubikBean getHomeRubikBean() {
        return homeRubikBean;
    }

    public List<HomeBannerBean> getHomeBannerBeans() {
        return homeBannerBeans;
    }

    public List<HomeNoticeBean.ListBean> getHomeNoticeBeans() {
        return homeNoticeBeans;
    }

    public List<HomeClassifyNavBean.ListBean> getHomeClassifyList() {
        return homeClassifyList;
    }

    public HomeSecKillBean getHomeSecKillBeans() {
        return homeSecKillBeans;
    }

    public HomeHotGoodsBean getHomeHotGoodsBean() {
        return homeHotGoodsBean;
    }

    public HomeRecommendBean.ListBean getRecommendListBean() {
        return recommendListBean;
    }

    /**
     * Named setType, but it writes itemType, the same value getItemType returns.
     */
    public void setType(int type) {
        this.itemType = type;
    }

    public void setRecommendListBean(HomeRecommendBean.ListBean recommendListBean) {
        this.recommendListBean = recommendListBean;
    }

    public void setHomeBannerBeans(List<HomeBannerBean> homeBannerBeans) {
        this.homeBannerBeans = homeBannerBeans;
    }

    public void setHomeNoticeBeans(List<HomeNoticeBean.ListBean> homeNoticeBeans) {
        this.homeNoticeBeans = homeNoticeBeans;
    }

    public void setHomeSecKillBeans(HomeSecKillBean homeSecKillBeans) {
        this.homeSecKillBeans = homeSecKillBeans;
    }

    public void setHomeHotGoodsBean(HomeHotGoodsBean homeHotGoodsBean) {
        this.homeHotGoodsBean = homeHotGoodsBean;
    }

    public void setHomeRubikBean(HomeRubikBean homeRubikBean) {
        this.homeRubikBean = homeRubikBean;
    }

    public void setHomeClassifyList(List<HomeClassifyNavBean.ListBean> homeClassifyList) {
        this.homeClassifyList = homeClassifyList;
    }
}
