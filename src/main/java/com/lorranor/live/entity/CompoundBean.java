/*
 * Groups a SendGiftBean animation with frog and coupon strings; Java serialization of an instance
 * also requires the animation value, when non-null, to be serializable, and the two strings stay
 * null until set.
 */
package com.lorranor.live.entity;

import com.lorranor.live.entity.response.bean.SendGiftBean;

import java.io.Serializable;

public class CompoundBean implements Serializable {
    public SendGiftBean getAnimation() {
        return animation;
    }

    public void setAnimation(SendGiftBean animation) {
        this.animation = animation;
    }

    private SendGiftBean animation;
    private String frog;
    private String coupon;

    public String getFrog() {
        return frog;
    }

    public void setFrog(String frog) {
        this.frog = frog;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

}
