package com.lorranor.live.entity.response;

public class HotLiveBannerResponse {
    private String articleList;
    private String ad;

    public String getArticleList() {
        return articleList;
    }

    public String getAd() {
        return ad;
    }

    public static class AdBean {
    }

    public static class ArticleListBean {
    }
}
