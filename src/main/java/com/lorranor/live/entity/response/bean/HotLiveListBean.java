/*
 * Describes one entry in a live-room list: room, stream and host fields, status flags kept as
 * Strings, an attached banner response and an itemViewType number. The class has only fields and
 * accessors; nothing here parses, checks or derives values. Fields are declared between the
 * methods rather than at the top, which Java allows. Two accessor pairs are aliases, so a value
 * written through one name can be read through the other.
 */
package com.lorranor.live.entity.response.bean;

import com.lorranor.live.entity.response.HotLiveBannerResponse;

public class HotLiveListBean {
    private String room_id;
    private String cover_url;
    private String pull;
    private String photo_frame;

    public String getPhoto_frame() {
        return photo_frame;
    }

    public void setPhoto_frame(String photo_frame) {
        this.photo_frame = photo_frame;
    }

    /**
     * Reads red_icon, which is declared further down; a method body may refer to a field declared
     * later in the class.
     */
    public int getRed_icon() {
        return red_icon;
    }

    public void setRed_icon(int red_icon) {
        this.red_icon = red_icon;
    }

    private int red_icon;
    private String user_id;
    private String nickname;
    private String avatar;
    private String title;
    private String province;
    private String city;
    private String create_time;
    private String type;
    /**
     * room_model, room_desc and type are Strings, so any comparison against them is a text
     * comparison.
     */
    private String room_model;
    private String room_desc;

    public String getVip_status() {
        return vip_status;
    }

    public void setVip_status(String vip_status) {
        this.vip_status = vip_status;
    }

    private String vip_status;
    /**
     * audience and level are ints, so a missing value reads as 0 rather than null, unlike the
     * String fields.
     */
    private int audience;
    private int level;
    private String gender;
    private String sign;
    /**
     * is_pk, like is_living and vip_status, is a String rather than a boolean, so callers must
     * compare its text.
     */
    private String is_pk;

    public String getRoom_desc() {
        return room_desc;
    }

    public void setRoom_desc(String room_desc) {
        this.room_desc = room_desc;
    }

    private String status_desc;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getIs_pk() {
        return is_pk;
    }

    public void setIs_pk(String is_pk) {
        this.is_pk = is_pk;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public String getIs_living() {
        return is_living;
    }

    public void setIs_living(String is_living) {
        this.is_living = is_living;
    }

    private String jump;
    private String is_living;


    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public int getAudience() {
        return audience;
    }

    public void setAudience(int audience) {
        this.audience = audience;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getRoom_model() {
        return room_model;
    }

    public void setRoom_model(String room_model) {
        this.room_model = room_model;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    /**
     * Holds a banner response object by reference; nothing in this class reads or changes it.
     */
    private HotLiveBannerResponse response;

    public HotLiveBannerResponse getResponse() {
        return response;
    }

    public void setResponse(HotLiveBannerResponse response) {
        this.response = response;
    }

    public String getPull() {
        return pull;
    }

    public void setPull(String pull) {
        this.pull = pull;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    /**
     * Alias of getRoom_id. Both pairs read and write the same room_id field, so a value set
     * through setRoomId is returned by getRoom_id and the reverse.
     */
    public String getRoomId() {
        return room_id;
    }

    public void setRoomId(String room_id) {
        this.room_id = room_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Alias of getCover_url. Both pairs share the cover_url field, so setting one name changes
     * what the other returns.
     */
    public String getCoverUrl() {
        return cover_url;
    }

    public void setCoverUrl(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * Starts at 0 for every instance. Any other value has to be set through setItemViewType; no
     * other member of this class changes it.
     */
    private int itemViewType = 0;


    public int getItemViewType() {
        return itemViewType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }
}
