package com.lorranor.live.event;

import com.lorranor.live.entity.response.ApplyConnectVoice;
import com.star.baselibrary.base.BaseEvent;

/**
 * An anchor accepts a mic-link request; StartLiveActivity allows the link.
 */
public class AcceptEvent extends BaseEvent {
    private ApplyConnectVoice.ApplyConnect applyConnect;

    public AcceptEvent(ApplyConnectVoice.ApplyConnect applyConnect) {
        this.applyConnect = applyConnect;
    }

    public ApplyConnectVoice.ApplyConnect getApplyConnect() {
        return applyConnect;
    }
}
