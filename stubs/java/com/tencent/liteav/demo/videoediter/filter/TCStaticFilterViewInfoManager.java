// Plain stand-in for the Tencent UGC demo kit (com.tencent.liteav.demo.videoediter.filter): keeps the effects of this
// kind added to the video being edited. No screen here adds any, so clearCurrentPosition has nothing to drop.
package com.tencent.liteav.demo.videoediter.filter;

public class TCStaticFilterViewInfoManager {
    private static final TCStaticFilterViewInfoManager INSTANCE = new TCStaticFilterViewInfoManager();

    public static TCStaticFilterViewInfoManager getInstance() {
        return INSTANCE;
    }

    public void clearCurrentPosition() {
    }
}
