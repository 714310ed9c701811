/*
 * Groups a user's avatar, nickname and guaniu_id with live_like, duration, profit, total_audience
 * and new_fans. Every value is a String with only a getter, so numeric-looking values stay text
 * and callers must parse them.
 */
package com.lorranor.live.entity.response.bean;

public class LiveIncomeBean {
    private String avatar;
    private String live_like;
    private String nickname;
    private String duration;
    private String profit;
    private String guaniu_id;
    private String total_audience;
    private String new_fans;

    public String getAvatar() {
        return avatar;
    }

    public String getLive_like() {
        return live_like;
    }

    public String getNickname() {
        return nickname;
    }

    public String getDuration() {
        return duration;
    }

    public String getProfit() {
        return profit;
    }

    public String getGuaniu_id() {
        return guaniu_id;
    }

    public String getTotal_audience() {
        return total_audience;
    }

    public String getNew_fans() {
        return new_fans;
    }
}
