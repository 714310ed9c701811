/*
 * Collects a follow-up review's text, images and the goods, order-goods, sku and evaluate ids, all
 * through setters only.
 */
package com.bx.shopMall.bean;

public class EvaluateAppendModel {
    private String again_content;
    /**
     * A single String, so several images must be packed into it by the caller.
     */
    private String again_images;
    /**
     * goods_id is a String, while the other three ids are ints.
     */
    private String goods_id;
    private int order_goods_id;
    private int sku_id;
    private int evaluate_id;

    public void setAgain_content(String again_content) {
        this.again_content = again_content;
    }

    public void setAgain_images(String again_images) {
        this.again_images = again_images;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setOrder_goods_id(int order_goods_id) {
        this.order_goods_id = order_goods_id;
    }

    public void setSku_id(int sku_id) {
        this.sku_id = sku_id;
    }

    public void setEvaluate_id(int evaluate_id) {
        this.evaluate_id = evaluate_id;
    }
}
