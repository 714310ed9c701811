// Plain stand-in for the Tencent UGC demo kit (com.tencent.liteav.demo.videoediter.util): keeps the effects of this
// kind added to the video being edited. No screen here adds any, so clear has nothing to drop.
package com.tencent.liteav.demo.videoediter.util;

public class EffectEditer {
    private static final EffectEditer INSTANCE = new EffectEditer();

    public static EffectEditer getInstance() {
        return INSTANCE;
    }

    public void clear() {
    }
}
