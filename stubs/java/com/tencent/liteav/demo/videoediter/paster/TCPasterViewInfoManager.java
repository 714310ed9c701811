// Plain stand-in for the Tencent UGC demo kit (com.tencent.liteav.demo.videoediter.paster): keeps the effects of this
// kind added to the video being edited. No screen here adds any, so clear has nothing to drop.
package com.tencent.liteav.demo.videoediter.paster;

public class TCPasterViewInfoManager {
    private static final TCPasterViewInfoManager INSTANCE = new TCPasterViewInfoManager();

    public static TCPasterViewInfoManager getInstance() {
        return INSTANCE;
    }

    public void clear() {
    }
}
