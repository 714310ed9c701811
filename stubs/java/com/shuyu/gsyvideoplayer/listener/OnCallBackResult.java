// A small stand-in for the OnCallBackResult listener the app imports from the GSYVideoPlayer package,
// written for this app: a result with no value.
package com.shuyu.gsyvideoplayer.listener;

public interface OnCallBackResult {
    void result();
}
