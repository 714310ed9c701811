// Plain stand-in for the Tencent LiteAV SDK (com.tencent.rtmp): logging, handed to android.util.Log.
package com.tencent.rtmp;

import android.util.Log;

public class TXLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
