/*
 * Holds the list of hot search keywords, returned as the list itself.
 */
package com.bx.shopMall.model;

import java.util.List;

public class HotKeywordModel {
    private List<String> search_keywords;

    public List<String> getSearch_keywords() {
        return search_keywords;
    }
}
