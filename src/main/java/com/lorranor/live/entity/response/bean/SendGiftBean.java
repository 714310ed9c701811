/*
 * Collects the details of one gift send through setters: counts and ids as ints, and type, avatar,
 * names, icon and fps as Strings. Only giftid, type and user_id have getters; giftcount, avatar,
 * gifticon, nicename, giftname and fps can be set but not read back through this class.
 */
package com.lorranor.live.entity.response.bean;

public class SendGiftBean {
    private int giftcount;
    private int giftid;
    private String type;
    /**
     * An int here, unlike the String user_id kept by the other beans.
     */
    private int user_id;
    private String avatar;
    private String gifticon;
    private String nicename;
    private String giftname;
    private String fps;

    public int getGiftid() {
        return giftid;
    }

    public String getType() {
        return type;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setGiftcount(int giftcount) {
        this.giftcount = giftcount;
    }

    public void setGiftid(int giftid) {
        this.giftid = giftid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGifticon(String gifticon) {
        this.gifticon = gifticon;
    }

    public void setNicename(String nicename) {
        this.nicename = nicename;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFps(String fps) {
        this.fps = fps;
    }
}
