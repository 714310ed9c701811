package com.lorranor.live.ui.live.entity;

/** One SKU of a goods item: stock, id, price and picture, with its own and the goods' spec formats (JSON lists). */
public class GoodsProductSpecificationBean {
    private int stock;
    private int sku_id;
    private String price;
    private String sku_image;
    private String sku_spec_format;
    private String goods_spec_format;

    public int getStock() {
        return stock;
    }

    public int getSku_id() {
        return sku_id;
    }

    public String getPrice() {
        return price;
    }

    public String getSku_image() {
        return sku_image;
    }

    public String getSku_spec_format() {
        return sku_spec_format;
    }

    public String getGoods_spec_format() {
        return goods_spec_format;
    }
}
