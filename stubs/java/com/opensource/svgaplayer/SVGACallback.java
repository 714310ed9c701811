// A small stand-in for SVGAPlayer's callback, written for this app: events of an SVGAImageView run.
package com.opensource.svgaplayer;

public interface SVGACallback {

    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
