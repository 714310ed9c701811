/*
 * Pairs an int status with a RecommendListResponse; both are read-only and the recommend object is
 * returned as held.
 */
package com.lorranor.live.entity.response.bean;

import com.lorranor.live.entity.response.RecommendListResponse;

public class LiveSetBean {
    private int status;
    private RecommendListResponse recommend;

    public int getStatus() {
        return status;
    }

    public RecommendListResponse getRecommend() {
        return recommend;
    }
}
