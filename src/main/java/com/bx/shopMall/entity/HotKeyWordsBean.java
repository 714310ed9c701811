/*
 * Holds a list of search keywords; the getter returns the stored list itself.
 */
package com.bx.shopMall.entity;

import java.util.List;

public class HotKeyWordsBean {
    private List<String> search_keywords;

    public List<String> getSearch_keywords() {
        return search_keywords;
    }
}
