/*
 * Wraps a list of review rows, each with ids, reviewer name and head image, a float score, text,
 * media strings and a long create time. Only is_praised and praise_count have setters, so they
 * alone can change after a row is built.
 */
package com.bx.shopMall.model;

import java.util.List;

public class GoodsEvaluateModel {
    private List<GoodsEvaluateListModel> list;

    public List<GoodsEvaluateListModel> getList() {
        return list;
    }

    public static class GoodsEvaluateListModel {
        /**
         * evaluate_id is an int but order_id is a String, so they need different handling when
         * matched.
         */
        private int evaluate_id;
        private String order_id;
        /**
         * When unset, is_praised and praise_count both read 0.
         */
        private int is_praised;
        private int praise_count;
        private String member_headimg;
        private String member_name;
        private float scores;
        private String content;
        private String sku_name;
        private long create_time;
        private String level_pic;
        /**
         * images and video are single Strings, and this class does not split or parse them.
         */
        private String images;
        private String video;

        public int getEvaluate_id() {
            return evaluate_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public int getIs_praised() {
            return is_praised;
        }

        public int getPraise_count() {
            return praise_count;
        }

        public String getMember_headimg() {
            return member_headimg;
        }

        public String getMember_name() {
            return member_name;
        }

        public float getScores() {
            return scores;
        }

        public String getContent() {
            return content;
        }

        public String getSku_name() {
            return sku_name;
        }

        public long getCreate_time() {
            return create_time;
        }

        public String getLevel_pic() {
            return level_pic;
        }

        public String getImages() {
            return images;
        }

        public String getVideo() {
            return video;
        }

        public void setIs_praised(int is_praised) {
            this.is_praised = is_praised;
        }

        public void setPraise_count(int praise_count) {
            this.praise_count = praise_count;
        }
    }
}
