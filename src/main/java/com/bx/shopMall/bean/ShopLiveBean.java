/*
 * Holds a single read-only name, which is null when not filled.
 */
package com.bx.shopMall.bean;

public class ShopLiveBean {
    private String name;

    public String getName() {
        return name;
    }
}
