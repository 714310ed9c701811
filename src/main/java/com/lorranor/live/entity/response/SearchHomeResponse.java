/*
 * Wraps a recommends list of VideoInfo entries, which is null when not filled.
 */
package com.lorranor.live.entity.response;

import java.util.List;

public class SearchHomeResponse {
    private List<VideoInfo> recommends;

    public List<VideoInfo> getRecommends() {
        return recommends;
    }
}
