/*
 * Carries a goods id, a site id and a selection flag, read back through getters once a constructor
 * has set them.
 */
package com.bx.shopMall.bean;

public class CartMessage {
    private int site_id;
    private int goods_id;
    private boolean select_status;

    /**
     * Leaves both ids at 0 and select_status false.
     */
    public CartMessage() {
    }

    /**
     * Argument order is goods_id, then site_id, which is the reverse of the field order. Swapping
     * them compiles without error and silently mixes up the ids.
     */
    public CartMessage(int goods_id, int site_id, boolean select_status) {
        this.goods_id = goods_id;
        this.site_id = site_id;
        this.select_status = select_status;
    }

    public int getSite_id() {
        return site_id;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public boolean isSelect_status() {
        return select_status;
    }
}
