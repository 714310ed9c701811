/*
 * Mutable carrier of a type String, a cart line id and a quantity, all with plain accessors. num
 * and cart_id read 0 until they are set.
 */
package com.bx.shopMall.bean;

public class ShopPriceEvenBean {
    private String type;
    private int cart_id;
    private int num;

    public String getType() {
        return type;
    }

    public int getCart_id() {
        return cart_id;
    }

    public int getNum() {
        return num;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setCart_id(int cart_id) {
        this.cart_id = cart_id;
    }
}
