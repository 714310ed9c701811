/*
 * Same shape as MusicMoreResponse: a title plus a list of MusicRespone entries, with the list null
 * when not filled.
 */
package com.lorranor.live.entity.response;

import java.util.List;

public class RecommendMusicResponse {
    private List<MusicRespone> item;
    private String title;

    public List<MusicRespone> getItem() {
        return item;
    }

    public String getTitle() {
        return title;
    }
}
