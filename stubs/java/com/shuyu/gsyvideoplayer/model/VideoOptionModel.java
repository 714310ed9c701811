// A small stand-in for GSYVideoPlayer's VideoOptionModel, written for this app: one player option
// (category, name, value). The android.media.MediaPlayer used here has no such options; they are kept.
package com.shuyu.gsyvideoplayer.model;

public class VideoOptionModel {

    private final int category;
    private final String name;
    private final int value;

    public VideoOptionModel(int category, String name, int value) {
        this.category = category;
        this.name = name;
        this.value = value;
    }

    public int getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
