// Plain stand-in for the Tencent LiteAV SDK (com.tencent.rtmp): the SDK entry point. The real SDK
// needs arm-only native libraries, so it cannot run under Robolectric.
package com.tencent.rtmp;

public class TXLiveBase {
    private static final TXLiveBase INSTANCE = new TXLiveBase();

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    public static String getSDKVersionStr() {
        return "stand-in";
    }
}
