/*
 * Two parts: a banner reached through banner, then contents, then image, then common, and a flat
 * list of items with icon, name, price and id.
 */
package com.lorranor.live.entity.response;

import java.util.List;

public class HonorableCarBean {
    /**
     * Reaching the banner image takes four getter steps, and any one of them may return null.
     */
    private BannerBean banner;
    private List<ListBean> list;

    public BannerBean getBanner() {
        return banner;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class BannerBean {
        private List<ContentsBean> contents;

        public List<ContentsBean> getContents() {
            return contents;
        }

        /**
         * Each banner entry holds only an image; it has no link field, unlike the similar entries
         * in HotLiveBannerResponse.
         */
        public static class ContentsBean {
            private ImageBean image;

            public ImageBean getImage() {
                return image;
            }

            /**
             * A nested ImageBean distinct from the top-level ImageBean class in this package;
             * inside HonorableCarBean the simple name refers to this one.
             */
            public static class ImageBean {
                private String common;

                public String getCommon() {
                    return common;
                }
            }
        }
    }

    public static class ListBean {
        private String icon;
        private String name;
        /**
         * Price is text, so "1,000"-style or decimal values reach the caller unparsed.
         */
        private String price;
        private String id;

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getId() {
            return id;
        }
    }
}
