/*
 * Immutable carrier of one gift-send result: four constructors fill growing subsets of the fields,
 * and readers only get getters, so any field a constructor skips stays null, or false for
 * getClimb.
 */
package com.lorranor.live.event;

import com.lorranor.live.entity.BlindBoxBean;
import com.lorranor.live.entity.CompoundBean;
import com.lorranor.live.entity.response.RewardRankResponse;
import com.lorranor.live.entity.response.bean.SendGiftBean;
import com.star.baselibrary.base.BaseEvent;
import java.util.List;

/**
 * A gift was sent: type 1 home, 2 video list, 3 detail, -1 a compound; the reward rank, the source page and the animation to play.
 */
public class SendGiftEvent extends BaseEvent {
    private int type;
    private List<RewardRankResponse> response;
    private String page;
    private SendGiftBean sendGiftBean;
    private CompoundBean compoundBean;
    /**
     * Set only by the blind-box constructor; every other constructor leaves it false.
     */
    private boolean getClimb;
    private BlindBoxBean blindBoxBean;

    /**
     * Type and rank only; page, gift bean, compound and blind box stay null, so a subscriber must
     * null-check them before playing an animation.
     */
    public SendGiftEvent(int type, List<RewardRankResponse> response) {
        this.type = type;
        this.response = response;
    }

    public SendGiftEvent(int type, List<RewardRankResponse> response, String page, SendGiftBean sendGiftBean) {
        this.type = type;
        this.response = response;
        this.page = page;
        this.sendGiftBean = sendGiftBean;
    }

    /**
     * The only constructor that sets compoundBean; the blind-box fields stay null and false.
     */
    public SendGiftEvent(int type, List<RewardRankResponse> response, String page, SendGiftBean sendGiftBean, CompoundBean compoundBean) {
        this.type = type;
        this.response = response;
        this.page = page;
        this.sendGiftBean = sendGiftBean;
        this.compoundBean = compoundBean;
    }

    /**
     * Blind-box form: sets blindBoxBean and getClimb but leaves compoundBean null, so compound and
     * blind-box data never arrive together in one event.
     */
    public SendGiftEvent(int type, List<RewardRankResponse> response, String page, SendGiftBean sendGiftBean,
                         BlindBoxBean blindBoxBean, boolean getClimb) {
        this.type = type;
        this.response = response;
        this.page = page;
        this.sendGiftBean = sendGiftBean;
        this.blindBoxBean = blindBoxBean;
        this.getClimb = getClimb;
    }

    public int getType() {
        return type;
    }

    public List<RewardRankResponse> getResponse() {
        return response;
    }

    public String getPage() {
        return page;
    }

    public SendGiftBean getSendGiftBean() {
        return sendGiftBean;
    }

    public CompoundBean getCompoundBean() {
        return compoundBean;
    }

    public boolean isGetClimb() {
        return getClimb;
    }

    public BlindBoxBean getBlindBoxBean() {
        return blindBoxBean;
    }
}
