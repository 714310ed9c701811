// Plain stand-in for the Tencent LiteAV SDK (com.tencent.rtmp): pusher settings, kept as given.
package com.tencent.rtmp;

import android.graphics.Bitmap;

/**
 * Setters with empty bodies drop their value, and the pusher here reads only frontCamera, whereas
 * the SDK applies these settings to capture and encoding.
 */
public class TXLivePushConfig {
    boolean frontCamera = true;
    int videoResolution;
    int videoFps = 15;
    int videoBitrate;
    int minVideoBitrate;
    int maxVideoBitrate;
    boolean autoAdjustBitrate;
    int audioSampleRate = 48000;
    int audioChannels = 1;
    int pauseFlag;
    Bitmap pauseImg;
    boolean pureAudio;
    boolean touchFocus = true;

    public void setFrontCamera(boolean front) {
        frontCamera = front;
    }

    public void setTouchFocus(boolean touchFocus) {
        this.touchFocus = touchFocus;
    }

    public void setVideoResolution(int resolution) {
        videoResolution = resolution;
    }

    public void setVideoFPS(int fps) {
        videoFps = fps;
    }

    public void setVideoBitrate(int kbps) {
        videoBitrate = kbps;
    }

    public void setMinVideoBitrate(int kbps) {
        minVideoBitrate = kbps;
    }

    public void setMaxVideoBitrate(int kbps) {
        maxVideoBitrate = kbps;
    }

    public void setAutoAdjustBitrate(boolean enable) {
        autoAdjustBitrate = enable;
    }

    public void setAudioSampleRate(int rate) {
        audioSampleRate = rate;
    }

    public void setAudioChannels(int channels) {
        audioChannels = channels;
    }

    public void setPauseFlag(int flag) {
        pauseFlag = flag;
    }

    public void setPauseImg(Bitmap bitmap) {
        pauseImg = bitmap;
    }

    public void setPauseImg(int time, int fps) {
    }

    public void enablePureAudioPush(boolean enable) {
        pureAudio = enable;
    }

    public void setHardwareAcceleration(int mode) {
    }

    public void setConnectRetryCount(int count) {
    }

    public void setConnectRetryInterval(int seconds) {
    }

    public void enableAEC(boolean enable) {
    }

    public void enableHighResolutionCaptureMode(boolean enable) {
    }

    public void enableNearestIP(boolean enable) {
    }

    public void enableScreenCaptureAutoRotate(boolean enable) {
    }

    public void enableVideoHardEncoderMainProfile(boolean enable) {
    }

    public void setVideoEncoderXMirror(boolean mirror) {
    }
}
