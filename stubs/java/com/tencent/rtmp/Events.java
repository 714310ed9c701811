// Part of the plain stand-in for the Tencent LiteAV SDK (com.tencent.rtmp): delivers listener
// events on the main thread, as the SDK does.
package com.tencent.rtmp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

final class Events {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Events() {
    }

    static Bundle bundle(String msg) {
        Bundle b = new Bundle();
        b.putString(TXLiveConstants.EVT_MSG, msg);
        return b;
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    /** 0 for a playable address, -1 for none, -2 for one with no scheme the SDK plays. */
    static int checkUrl(String url) {
        if (url == null || url.trim().isEmpty()) return -1;
        String u = url.trim().toLowerCase();
        return u.startsWith("rtmp://") || u.startsWith("http://") || u.startsWith("https://")
                || u.startsWith("webrtc://") || u.startsWith("/") || u.startsWith("file://") ? 0 : -2;
    }
}
