/*
 * Describes one live-room card: jump target, cover URL, audience, pull string, room id, an int
 * is_living flag and an itemViewType, plus a list of Live_goodsBean goods for that room. Each
 * goods entry has a title, shop name, price and coupon price as strings, and int flags for coupon,
 * live status and promotion type. Nothing here is settable, so the values come entirely from
 * however instances are filled.
 */
package com.lorranor.live.entity.response;

import java.util.List;

public class ShoppingGuideBean {
    private String jump;
    private String cover_url;
    private List<Live_goodsBean> live_goods;
    private String audience;
    private String pull;
    /**
     * Read by getItemViewType. It is 0 when not filled, so every unfilled card shares view type 0.
     */
    private int itemViewType;
    private int is_living;
    private String room_id;

    public int getIs_living() {
        return is_living;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getJump() {
        return jump;
    }

    public String getCover_url() {
        return cover_url;
    }

    public List<Live_goodsBean> getLive_goods() {
        return live_goods;
    }

    public String getAudience() {
        return audience;
    }

    public String getPull() {
        return pull;
    }

    public int getItemViewType() {
        return itemViewType;
    }

    /**
     * One goods item. price and coupon_price are strings, so showing a difference between them
     * means parsing both first.
     */
    public static class Live_goodsBean {
        private String title;
        private String shop_name;
        private String price;
        /**
         * Int flag that is 0 when missing. coupon_price is a separate string and is not checked
         * against this flag here.
         */
        private int has_coupon;
        private String coupon_price;
        private String img;
        private int live_status;
        private int promotion_type;

        public String getTitle() {
            return title;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getPrice() {
            return price;
        }

        public int getHas_coupon() {
            return has_coupon;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public String getImg() {
            return img;
        }

        public int getLive_status() {
            return live_status;
        }

        public int getPromotion_type() {
            return promotion_type;
        }
    }
}
