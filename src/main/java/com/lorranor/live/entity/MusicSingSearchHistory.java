package com.lorranor.live.entity;

/** greenDAO entity (table of com.lorranor.db.MusicSingSearchHistoryDao): a karaoke song search keyword kept as search history. */
public class MusicSingSearchHistory {

    private Long id;
    private String name;

    public MusicSingSearchHistory(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public MusicSingSearchHistory() {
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
