package com.lorranor.live.event;

import com.lorranor.live.entity.response.ApplyConnectVoice;
import com.star.baselibrary.base.BaseEvent;

/**
 * An anchor hangs up a mic link; StartLiveActivity closes it.
 */
public class CallDownEvent extends BaseEvent {
    private ApplyConnectVoice.ApplyConnect applyConnect;

    public CallDownEvent(ApplyConnectVoice.ApplyConnect applyConnect) {
        this.applyConnect = applyConnect;
    }

    public ApplyConnectVoice.ApplyConnect getApplyConnect() {
        return applyConnect;
    }
}
