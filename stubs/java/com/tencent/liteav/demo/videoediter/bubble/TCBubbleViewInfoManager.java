// Plain stand-in for the Tencent UGC demo kit (com.tencent.liteav.demo.videoediter.bubble): keeps the effects of this
// kind added to the video being edited. No screen here adds any, so clear has nothing to drop.
package com.tencent.liteav.demo.videoediter.bubble;

public class TCBubbleViewInfoManager {
    private static final TCBubbleViewInfoManager INSTANCE = new TCBubbleViewInfoManager();

    public static TCBubbleViewInfoManager getInstance() {
        return INSTANCE;
    }

    public void clear() {
    }
}
