/*
 * Pairs two independent lists, LiveHotPkBean items and NavTreeResponse navigation entries, which
 * are related only by sharing this object.
 */
package com.lorranor.live.entity.response;

import com.lorranor.live.entity.response.bean.LiveHotPkBean;

import java.util.List;

public class HotLiveAllList {


    private List<LiveHotPkBean> item;
    /**
     * No field is initialised, so either list is null until set.
     */
    private List<NavTreeResponse> itemNav;

    public List<LiveHotPkBean> getItem() {
        return item;
    }

    public void setItem(List<LiveHotPkBean> item) {
        this.item = item;
    }

    public List<NavTreeResponse> getItemNav() {
        return itemNav;
    }

    public void setItemNav(List<NavTreeResponse> itemNav) {
        this.itemNav = itemNav;
    }

}
