/*
 * Describes a named, typed group of earlier search terms. The list goes in and out without a copy,
 * so changes a caller makes to it show through here.
 */
package com.bx.shopMall.model;

import java.util.List;

public class SearchHistoryModel {
    private List<String> historys;
    private String name;
    private int type;

    public List<String> getHistorys() {
        return historys;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setHistorys(List<String> historys) {
        this.historys = historys;
    }
}
