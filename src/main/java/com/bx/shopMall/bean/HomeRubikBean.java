/*
 * Holds one home-page block. Its magic_bar carries a list of child entries, and each entry pairs
 * an image URL with an app URL. Callers reach the entries through getMagic_bar().getChild(). Every
 * field is read-only here.
 */
package com.bx.shopMall.bean;

import java.util.List;

public class HomeRubikBean {
    private Magic_barBean magic_bar;

    public Magic_barBean getMagic_bar() {
        return magic_bar;
    }

    public static class MagicBarBean {
        public static class ChildBean {
            private String image_url;
            private String app_url;

            public String getImage_url() {
                return image_url;
            }

            public String getApp_url() {
                return app_url;
            }
        }
    }

    /**
     * Holds the list, but its element type is ChildBean nested inside MagicBarBean, so these two
     * classes must move or be renamed together.
     */
    public static class Magic_barBean {
        private List<MagicBarBean.ChildBean> child;

        public List<MagicBarBean.ChildBean> getChild() {
            return child;
        }
    }
}
