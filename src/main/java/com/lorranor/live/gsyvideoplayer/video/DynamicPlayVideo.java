package com.lorranor.live.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.SampleCoverVideo;

/**
 * The inline player of a video or live item in the dynamics feed and its detail page: the cover
 * player, set up by the feed's VideoPlayExpand (GSYVideoOptionBuilder) and started when the item
 * scrolls into place; a tap on its picture (surface_container) opens the item.
 */
public class DynamicPlayVideo extends SampleCoverVideo {

    public DynamicPlayVideo(Context context) {
        super(context);
    }

    public DynamicPlayVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public DynamicPlayVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
