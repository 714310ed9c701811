// A small stand-in for GSYVideoPlayer's GSYVideoType, written for this app: how the video is fitted
// in the player (shared by all players): 0 keeps the video's aspect ratio, 1 shows it at 16:9,
// -5 at the height/width ratio given by setScreenScaleRatio, any other value fills the player.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    private static int showType = 0;
    private static float screenScaleRatio = 0;

    public static int getShowType() {
        return showType;
    }

    public static void setShowType(int type) {
        showType = type;
    }

    public static float getScreenScaleRatio() {
        return screenScaleRatio;
    }

    public static void setScreenScaleRatio(float ratio) {
        screenScaleRatio = ratio;
    }
}
