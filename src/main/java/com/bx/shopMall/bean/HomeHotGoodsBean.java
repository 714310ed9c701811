/*
 * Nests a product list under an InfoBean that carries a topic name. The nested GoodsListBean holds
 * only image, name, price and sku id.
 */
package com.bx.shopMall.bean;

import java.util.List;

public class HomeHotGoodsBean {
    private GoodsListBean goods_list;
    private InfoBean info;

    public GoodsListBean getGoods_list() {
        return goods_list;
    }

    public InfoBean getInfo() {
        return info;
    }

    /**
     * Inside this file, the name GoodsListBean resolves to this nested class rather than the
     * same-package top-level one, because a member type shadows it. The two are not
     * interchangeable.
     */
    public static class GoodsListBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String sku_image;
            private String goods_name;
            private String price;
            private int sku_id;

            public String getSku_image() {
                return sku_image;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getPrice() {
                return price;
            }

            public int getSku_id() {
                return sku_id;
            }
        }
    }

    public static class InfoBean {
        private String topic_name;

        public String getTopic_name() {
            return topic_name;
        }
    }
}
