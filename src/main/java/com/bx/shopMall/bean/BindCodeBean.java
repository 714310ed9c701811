/*
 * Carries one key string that has no setter.
 */
package com.bx.shopMall.bean;

public class BindCodeBean {
    private String key;

    public String getKey() {
        return key;
    }
}
