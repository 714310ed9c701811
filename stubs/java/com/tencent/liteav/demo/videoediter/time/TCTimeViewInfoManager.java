// Plain stand-in for the Tencent UGC demo kit (com.tencent.liteav.demo.videoediter.time): keeps the effects of this
// kind added to the video being edited. No screen here adds any, so clearEffect has nothing to drop.
package com.tencent.liteav.demo.videoediter.time;

public class TCTimeViewInfoManager {
    private static final TCTimeViewInfoManager INSTANCE = new TCTimeViewInfoManager();

    public static TCTimeViewInfoManager getInstance() {
        return INSTANCE;
    }

    public void clearEffect() {
    }
}
