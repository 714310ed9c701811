package com.lorranor.live.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.lorranor.live.entity.response.VideoInfo;

/**
 * The full-screen player of the video detail page: the feed's full-screen player (cover, like on double
 * tap, play reporting) for one video that is not in a list.
 */
public class DetailFullScreenLayoutVideo extends FullScreenLayoutVideo {

    public DetailFullScreenLayoutVideo(Context context) {
        super(context);
    }

    public DetailFullScreenLayoutVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public DetailFullScreenLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTranData(VideoInfo videoInfo, int position) {
        setTranData(videoInfo, position, false);
    }
}
