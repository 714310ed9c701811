/*
 * Holds two picture lists, a list of strings and a list of TwoArraysBean, with plain getters and
 * setters. Each stays null until set.
 */
package com.lorranor.live.thr.entity;

import java.util.ArrayList;
import java.util.List;

public class AddPictureBean {
    private ArrayList<String> lists;
    private List<TwoArraysBean> twoList;

    public List<TwoArraysBean> getTwoList() {
        return twoList;
    }

    public ArrayList<String> getLists() {
        return lists;
    }

    public void setLists(ArrayList<String> lists) {
        this.lists = lists;
    }

    public void setTwoList(List<TwoArraysBean> twoList) {
        this.twoList = twoList;
    }
}
