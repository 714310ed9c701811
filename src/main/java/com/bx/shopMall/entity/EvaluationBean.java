/*
 * Collects one evaluation's content, media, score and the sku and order goods it refers to, as
 * twelve strings. The fields are write-only: each has a setter and none has a getter. Numbers such
 * as scores and sku_price are strings too, so a caller formats them first; for example,
 * String.valueOf(5) gives "5".
 */
package com.bx.shopMall.entity;

public class EvaluationBean {
    private String content;
    private String explain_type;
    /**
     * images is one string, not a list.
     */
    private String images;
    private String scores;
    private String video;
    private String goods_id;
    private String site_id;
    private String sku_image;
    private String sku_name;
    private String sku_price;
    private String order_goods_id;
    private String sku_id;

    /**
     * Every setter overwrites without checks, and unset fields stay null.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setExplain_type(String explain_type) {
        this.explain_type = explain_type;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setScores(String scores) {
        this.scores = scores;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }

    public void setSku_image(String sku_image) {
        this.sku_image = sku_image;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public void setSku_price(String sku_price) {
        this.sku_price = sku_price;
    }

    public void setOrder_goods_id(String order_goods_id) {
        this.order_goods_id = order_goods_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }
}
