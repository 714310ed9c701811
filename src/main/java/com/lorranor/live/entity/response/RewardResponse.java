/*
 * Bundles four parts of one response: a SendGiftBean for animation, a BlindBoxBean, a bean value
 * kept as text, and a list of RewardRankResponse entries. Each part is exposed by a plain getter
 * and setter.
 */
package com.lorranor.live.entity.response;

import com.lorranor.live.entity.BlindBoxBean;
import com.lorranor.live.entity.response.bean.SendGiftBean;

import java.util.List;

public class RewardResponse {

    private SendGiftBean                animation;
    /**
     * If this class is filled by field name, the data key must be retun_data exactly as written
     * here.
     */
    private BlindBoxBean                retun_data;
    private String                      bean;
    private List<RewardRankResponse>    rank;

    public SendGiftBean getAnimation() {
        return animation;
    }

    public void setAnimation(SendGiftBean animation) {
        this.animation = animation;
    }

    public BlindBoxBean getRetun_data() {
        return retun_data;
    }

    public void setRetun_data(BlindBoxBean retun_data) {
        this.retun_data = retun_data;
    }

    public String getBean() {
        return bean;
    }

    public void setBean(String bean) {
        this.bean = bean;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by callers show up in this
     * object. The list is null until it is set.
     */
    public List<RewardRankResponse> getRank() {
        return rank;
    }

    public void setRank(List<RewardRankResponse> rank) {
        this.rank = rank;
    }
}
