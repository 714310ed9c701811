package com.lorranor.live.entity.response;

/** greenDAO entity (table of com.lorranor.db.SearchHistoryDao): a goods/live search keyword kept as search history. */
public class SearchHistory {

    private Long id;
    private String name;

    public SearchHistory(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public SearchHistory() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
