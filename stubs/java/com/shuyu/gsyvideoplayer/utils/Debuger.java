// A small stand-in for GSYVideoPlayer's Debuger, written for this app: debug logging.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {

    public static void printfLog(String log) {
        Log.d("GSYVideo", log);
    }
}
