/*
 * Pairs a title with a list of MusicRespone entries. No code here assigns the list, so it is null,
 * not empty, when nothing fills it.
 */
package com.lorranor.live.entity.response;

import java.util.List;

public class MusicMoreResponse {
    private String title;
    private List<MusicRespone> item;

    public String getTitle() {
        return title;
    }

    public List<MusicRespone> getItem() {
        return item;
    }
}
