/*
 * Wraps one string in data, readable only and null until assigned.
 */
package com.bx.shopMall.entity;

public class GoZFBPayBean {
    private String data;

    public String getData() {
        return data;
    }
}
