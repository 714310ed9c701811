/*
 * Holds one keyword string, readable only and null until assigned.
 */
package com.bx.shopMall.entity;

public class EcommerceKeyWordsBean {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }
}
