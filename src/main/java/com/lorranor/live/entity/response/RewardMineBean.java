/*
 * Plain data record that combines a sender, a gift, message status and text fields, a video
 * reference and a price. It has no logic beyond one getter and one setter per field, and nothing
 * here checks or links the values to each other.
 */
package com.lorranor.live.entity.response;

/**
 * Almost every field is a String, including ids and status values. Compare them with equals, not
 * ==, and expect null for anything never assigned.
 */
public class RewardMineBean {

    private String id;// 详情id
    /**
     * coin_type, create_time_s and video_id are ints, so they read 0 when never set, not null.
     * Callers cannot tell an unset value from a real zero.
     */
    private int coin_type;// 消费类型
    private String cat_type;// 消息类型
    private String type;// 类型
    private String send_uid;// 发送人id
    private String send_avatar;// 发送人avatar
    private String send_nickname;// 发送人昵称
    /**
     * read_status and msg_status are free strings. Nothing here limits them to a fixed set of
     * values, so callers decide what each value means.
     */
    private String read_status;// 阅读状态
    /**
     * As an int, this timestamp cannot exceed 2147483647. time_before is stored separately, so
     * changing one does not update the other.
     */
    private int create_time_s;// 创建时间戳
    private String time_before;// 时间转化为字符串
    private String gift_id;// 礼物id
    private String gift_cid;// 礼物cid
    private String gift_name;// 礼物名称
    private String picture_url;// 礼物图片
    private String privileges;// 特权
    private String msg_status;// 留言状态
    private String leave_msg;// 留言记录
    /**
     * reply_msg, alt and cover_url have no descriptions, and like the other strings they stay null
     * until assigned.
     */
    private String reply_msg;
    private String alt;
    private String cover_url;
    /**
     * video_id is an int here, while VideoComment keeps its video_id as a String. Code that moves
     * an id between the two must convert it.
     */
    private int video_id;
    /**
     * price is text, so it must be parsed before any sum or comparison. A null or non-numeric
     * value has to be handled by the caller.
     */
    private String price;// 价格
    public int getCoin_type() {
        return coin_type;
    }

    public void setCoin_type(int coin_type) {
        this.coin_type = coin_type;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCat_type() {
        return cat_type;
    }

    public void setCat_type(String cat_type) {
        this.cat_type = cat_type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSend_uid() {
        return send_uid;
    }

    public void setSend_uid(String send_uid) {
        this.send_uid = send_uid;
    }

    public String getSend_avatar() {
        return send_avatar;
    }

    public void setSend_avatar(String send_avatar) {
        this.send_avatar = send_avatar;
    }

    public String getSend_nickname() {
        return send_nickname;
    }

    public void setSend_nickname(String send_nickname) {
        this.send_nickname = send_nickname;
    }

    public String getRead_status() {
        return read_status;
    }

    public void setRead_status(String read_status) {
        this.read_status = read_status;
    }

    public int getCreate_time_s() {
        return create_time_s;
    }

    public void setCreate_time_s(int create_time_s) {
        this.create_time_s = create_time_s;
    }

    public String getTime_before() {
        return time_before;
    }

    public void setTime_before(String time_before) {
        this.time_before = time_before;
    }

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public String getGift_cid() {
        return gift_cid;
    }

    public void setGift_cid(String gift_cid) {
        this.gift_cid = gift_cid;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
    }

    public String getPrivileges() {
        return privileges;
    }

    public void setPrivileges(String privileges) {
        this.privileges = privileges;
    }

    public String getMsg_status() {
        return msg_status;
    }

    public void setMsg_status(String msg_status) {
        this.msg_status = msg_status;
    }

    public String getLeave_msg() {
        return leave_msg;
    }

    public void setLeave_msg(String leave_msg) {
        this.leave_msg = leave_msg;
    }

    public String getReply_msg() {
        return reply_msg;
    }

    public void setReply_msg(String reply_msg) {
        this.reply_msg = reply_msg;
    }

    public String getAlt() {
        return alt;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public int getVideo_id() {
        return video_id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
