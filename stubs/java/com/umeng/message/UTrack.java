// Plain stand-in for the Umeng push SDK (com.umeng.message): message tracking. The served SDK needs
// com.taobao classes that no served artifact holds, and fails the JVM's bytecode verifier.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }

    private static final UTrack INSTANCE = new UTrack();
    private boolean clearPrevMessage;

    public static UTrack getInstance(Context context) {
        return INSTANCE;
    }

    public void setClearPrevMessage(boolean clear) {
        clearPrevMessage = clear;
    }

    public void trackMsgDismissed(UMessage message) {
    }
}
