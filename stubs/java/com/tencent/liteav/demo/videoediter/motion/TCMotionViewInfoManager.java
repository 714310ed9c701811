// Plain stand-in for the Tencent UGC demo kit (com.tencent.liteav.demo.videoediter.motion): keeps the effects of this
// kind added to the video being edited. No screen here adds any, so clearMarkInfoList has nothing to drop.
package com.tencent.liteav.demo.videoediter.motion;

public class TCMotionViewInfoManager {
    private static final TCMotionViewInfoManager INSTANCE = new TCMotionViewInfoManager();

    public static TCMotionViewInfoManager getInstance() {
        return INSTANCE;
    }

    public void clearMarkInfoList() {
    }
}
