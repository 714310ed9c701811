/*
 * Carries one title string that has no setter.
 */
package com.bx.shopMall.bean;

public class BankListBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
