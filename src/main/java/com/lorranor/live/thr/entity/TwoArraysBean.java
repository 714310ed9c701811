/*
 * Holds the list of TwoArrays tags for one picture, with its position and image path. Only the
 * list and tagId can be read back; position and imagePath are only set.
 */
package com.lorranor.live.thr.entity;

import java.util.ArrayList;

public class TwoArraysBean {
    private ArrayList<TwoArrays> list;
    private int position;
    private String imagePath;
    private String tagId = ""; // a picture without a goods tag

    public ArrayList<TwoArrays> getList() {
        return list;
    }

    public String getTagId() {
        return tagId;
    }

    public void setList(ArrayList<TwoArrays> list) {
        this.list = list;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * This accepts null, which replaces the non-null default.
     */
    public void setTagId(String tagId) {
        this.tagId = tagId;
    }
}
