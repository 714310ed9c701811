/*
 * Holds one review's details: ids, reviewer, score, content, media strings, follow-up text and
 * times, and the store and sku it belongs to. It implements Serializable so it can pass through
 * Java serialization, for example in a Bundle. Every field is a primitive or a String, which lets
 * that serialization succeed.
 */
package com.bx.shopMall.model;

import java.io.Serializable;

public class EvaluateDetailModel implements Serializable {
    /**
     * is_praised and praise_count are the only fields with setters, so they alone can change after
     * the object is built.
     */
    private int is_praised;
    /**
     * evaluate_id is an int while goods_id and site_id are Strings, so matching them against int
     * ids elsewhere needs conversion.
     */
    private int evaluate_id;
    private String goods_id;
    private int order_goods_id;
    private int sku_id;
    private int praise_count;
    private String site_id;
    private String release_member_id;
    private String again_content;
    private String logo;
    private String sku_name;
    private String member_headimg;
    private String member_name;
    /**
     * scores is a float, and create_time, again_time and again_replay_time are longs, so unlike
     * the String fields they need no parsing.
     */
    private float scores;
    private long create_time;
    private String content;
    private String level_pic;
    private String images;
    private String video;
    private String explain_first;
    private long again_time;
    private String again_explain;
    private long again_replay_time;
    private String site_name;
    private String sku_image;

    public int getIs_praised() {
        return is_praised;
    }

    public int getEvaluate_id() {
        return evaluate_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public int getOrder_goods_id() {
        return order_goods_id;
    }

    public int getSku_id() {
        return sku_id;
    }

    public int getPraise_count() {
        return praise_count;
    }

    public String getSite_id() {
        return site_id;
    }

    public String getRelease_member_id() {
        return release_member_id;
    }

    public String getAgain_content() {
        return again_content;
    }

    public String getLogo() {
        return logo;
    }

    public String getSku_name() {
        return sku_name;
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

    public long getCreate_time() {
        return create_time;
    }

    public String getContent() {
        return content;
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

    public String getExplain_first() {
        return explain_first;
    }

    public long getAgain_time() {
        return again_time;
    }

    public String getAgain_explain() {
        return again_explain;
    }

    public long getAgain_replay_time() {
        return again_replay_time;
    }

    public String getSite_name() {
        return site_name;
    }

    public String getSku_image() {
        return sku_image;
    }

    public void setIs_praised(int is_praised) {
        this.is_praised = is_praised;
    }

    public void setPraise_count(int praise_count) {
        this.praise_count = praise_count;
    }
}
