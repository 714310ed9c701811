// Plain stand-in for the Tencent UGC demo kit (com.tencent.liteav.demo.videoediter.util): cut-range callbacks.
package com.tencent.liteav.demo.videoediter.util;

public class Edit {
    public interface OnCutChangeListener {
        void onCutChangeKeyDown();

        void onCutChangeKeyUp(long startTime, long endTime, int type);

        void onCutClick();
    }
}
