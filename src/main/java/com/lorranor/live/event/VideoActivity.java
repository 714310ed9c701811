package com.lorranor.live.event;

import java.io.Serializable;

/**
 * The activity banner of a video (VideoInfo.video_act): the page it opens and where it sits,
 * position being "x,y" in the player.
 */
public class VideoActivity implements Serializable {
    private String slider_url;
    private String position;

    public VideoActivity(String slider_url, String position) {
        this.slider_url = slider_url;
        this.position = position;
    }

    public String getSlider_url() {
        return slider_url;
    }

    public String getPosition() {
        return position;
    }
}
