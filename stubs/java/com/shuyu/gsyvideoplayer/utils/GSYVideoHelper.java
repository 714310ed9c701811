// A small stand-in for GSYVideoPlayer's GSYVideoHelper, written for this app. The app only declares
// fields of this type and calls nothing on them, so it has no members.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoHelper {
}
