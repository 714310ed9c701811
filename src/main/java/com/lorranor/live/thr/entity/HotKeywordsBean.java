/*
 * Holds a list of search keyword Strings, read through its one getter.
 */
package com.lorranor.live.thr.entity;

import java.util.List;

public class HotKeywordsBean {
    private List<String> search_keywords;

    public List<String> getSearch_keywords() {
        return search_keywords;
    }
}
