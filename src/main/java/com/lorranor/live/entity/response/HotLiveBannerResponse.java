/*
 * Two independent parts: an ad block whose contents each pair a url with an image, and a list of
 * articles with a title and subtitle. All parts are read-only holders.
 */
package com.lorranor.live.entity.response;

import java.util.List;

public class HotLiveBannerResponse {
    private List<ArticleListBean> articleList;
    /**
     * Reaching an ad image takes the chain getAd, getContents, an element, then getImage and
     * getCommon; each step may be null.
     */
    private AdBean ad;

    public List<ArticleListBean> getArticleList() {
        return articleList;
    }

    public AdBean getAd() {
        return ad;
    }

    public static class AdBean {
        private List<ContentsBean> contents;

        public List<ContentsBean> getContents() {
            return contents;
        }

        /**
         * Each entry keeps its target url beside its image, so a tap target and a picture travel
         * together.
         */
        public static class ContentsBean {
            private String url;
            private ImageBean image;

            public String getUrl() {
                return url;
            }

            public ImageBean getImage() {
                return image;
            }

            /**
             * A nested class that shadows the package's top-level ImageBean inside this file; code
             * elsewhere must qualify it as HotLiveBannerResponse.AdBean.ContentsBean.ImageBean.
             */
            public static class ImageBean {
                private String common;

                public String getCommon() {
                    return common;
                }
            }
        }
    }

    /**
     * An article holds display text only, with no link or id.
     */
    public static class ArticleListBean {
        private String title;
        private String subtitle;

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }
    }
}
