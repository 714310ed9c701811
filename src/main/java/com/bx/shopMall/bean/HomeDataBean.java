/*
 * Gathers the home page's sections into one holder: a banner list, and single notice,
 * classify-nav, seckill, hot-goods, recommend and rubik beans. Each field has a plain getter and
 * setter with no checks. Any section never set stays null, so readers must test for that before
 * using it.
 */
package com.bx.shopMall.bean;

import java.util.List;

public class HomeDataBean {
    /**
     * The only list-typed section; every other section is held as a single bean.
     */
    private List<HomeBannerBean> homeBannerBean;
    private HomeNoticeBean homeNoticeBean;
    private HomeClassifyNavBean homeClassifyNavBean;
    private HomeSecKillBean homeSecKillBean;
    private HomeHotGoodsBean homeHotGoodsBean;
    private HomeRecommendBean homeRecommendBean;
    private HomeRubikBean homeRubikBean;

    public List<HomeBannerBean> getHomeBannerBean() {
        return homeBannerBean;
    }

    public HomeNoticeBean getHomeNoticeBean() {
        return homeNoticeBean;
    }

    public HomeClassifyNavBean getHomeClassifyNavBean() {
        return homeClassifyNavBean;
    }

    public HomeSecKillBean getHomeSecKillBean() {
        return homeSecKillBean;
    }

    public HomeHotGoodsBean getHomeHotGoodsBean() {
        return homeHotGoodsBean;
    }

    public HomeRubikBean getHomeRubikBean() {
        return homeRubikBean;
    }

    public HomeRecommendBean getHomeRecommendBean() {
        return homeRecommendBean;
    }

    /**
     * Stores the reference, so later edits to the passed list show through here.
     */
    public void setHomeBannerBean(List<HomeBannerBean> homeBannerBean) {
        this.homeBannerBean = homeBannerBean;
    }

    public void setHomeNoticeBean(HomeNoticeBean homeNoticeBean) {
        this.homeNoticeBean = homeNoticeBean;
    }

    public void setHomeClassifyNavBean(HomeClassifyNavBean homeClassifyNavBean) {
        this.homeClassifyNavBean = homeClassifyNavBean;
    }

    public void setHomeSecKillBean(HomeSecKillBean homeSecKillBean) {
        this.homeSecKillBean = homeSecKillBean;
    }

    public void setHomeHotGoodsBean(HomeHotGoodsBean homeHotGoodsBean) {
        this.homeHotGoodsBean = homeHotGoodsBean;
    }

    public void setHomeRecommendBean(HomeRecommendBean homeRecommendBean) {
        this.homeRecommendBean = homeRecommendBean;
    }

    public void setHomeRubikBean(HomeRubikBean homeRubikBean) {
        this.homeRubikBean = homeRubikBean;
    }
}
