/*
 * Pairs a filter index with a display name. Both are set in the only constructor and stay public
 * and writable.
 */
package com.lorranor.live.entity.response.bean;

public class FilterBean {

    public int mFilterIdx;    // 滤镜下标
    public String filterName;

    public FilterBean(int mFilterIdx, String filterName) {
        this.mFilterIdx = mFilterIdx;
        this.filterName = filterName;
    }
}
