/*
 * Holds one goods tag's placement and goods fields. x and y are Strings, while actualX, actualY,
 * direction and the screen size are ints. Nearly every field is write-only here: only tag_id, x
 * and y can be read back through getters.
 */
package com.lorranor.live.thr.entity;

public class TwoArrays {
    /**
     * tag_id has a getter but no setter, so it stays null unless something outside fills it.
     */
    private String tag_id;
    private int actualX;
    private int actualY;
    private int direction;
    /**
     * x and y are text, kept apart from the int actualX and actualY, and nothing here converts
     * between them.
     */
    private String x;
    private String y;
    private String sku_id;
    private String position;
    private String site_name;
    private String sku_image;
    private String sku_name;
    private String goods_id;
    private String site_id;
    private int screen_height;
    private int screen_width;

    public String getTag_id() {
        return tag_id;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public void setActualX(int actualX) {
        this.actualX = actualX;
    }

    public void setActualY(int actualY) {
        this.actualY = actualY;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setSite_name(String site_name) {
        this.site_name = site_name;
    }

    public void setSku_image(String sku_image) {
        this.sku_image = sku_image;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }

    public void setX(String x) {
        this.x = x;
    }

    public void setY(String y) {
        this.y = y;
    }

    public void setScreen_height(int screen_height) {
        this.screen_height = screen_height;
    }

    public void setScreen_width(int screen_width) {
        this.screen_width = screen_width;
    }
}
