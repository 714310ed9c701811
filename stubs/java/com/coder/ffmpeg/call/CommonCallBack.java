// A small stand-in for FFmpegCommand's callback, written for this app: what a run reports, on the
// main thread. Every method does nothing unless overridden.
package com.coder.ffmpeg.call;

public abstract class CommonCallBack {

    public void onStart() {
    }

    public void onProgress(int progress) {
    }

    public void onComplete() {
    }

    public void onCancel() {
    }

    public void onError(Throwable e) {
    }
}
