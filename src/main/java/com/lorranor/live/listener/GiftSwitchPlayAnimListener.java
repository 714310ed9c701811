package com.lorranor.live.listener;

import com.lorranor.live.entity.response.bean.SendGiftBean;

/** Playback of a big gift animation: finished, queue done, or the gift's files are not downloaded. */
public interface GiftSwitchPlayAnimListener {
    void animFinish(SendGiftBean sendGiftBean);

    void onComplete(int giftId, String userId, SendGiftBean sendGiftInfo);

    void onMissingResource(int giftId, String userId, SendGiftBean sendGiftInfo);
}
