/*
 * Holds one circle record as a mutable set of fields, with a nested holder for one user's details,
 * and no logic beyond plain get and set. Each setter stores its argument unchanged, with no
 * checks, so null strings, negative numbers and out-of-range flags are kept exactly as given.
 * Until set, each int field reads 0 and each String and the nested reference read null. Both the
 * outer and the nested class implement Serializable, so a set nested object is written along with
 * its owner when the record is serialized.
 */
package com.lorranor.live.ui.live.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field or a non-private method changes that value, and bytes written under
 * the old shape then fail to read back with an InvalidClassException.
 */
public class CircleInfoBean implements Serializable {

    private int circle_id;
    private int uid;
    private String circle_name;
    private String circle_describe;
    private String circle_cover_img;
    private String circle_background_img;
    /**
     * status, is_recom and dismiss are plain ints, so any meaning of their values is decided by
     * callers, not checked here.
     */
    private int status;
    private int is_recom;
    /**
     * follow is a String while myfollow below is an int; they are separate fields and nothing here
     * keeps them in step.
     */
    private String follow;
    /**
     * ctime is kept as a String while utime and dismiss_time are ints, so the creation time cannot
     * be compared with the other two without first converting one form.
     */
    private String ctime;
    private int dismiss;
    private int utime;
    private int dismiss_time;
    private String founded;
    private int circilenums;
    /**
     * Stays null until setUserdetail is called, so a chain such as getUserdetail().getNickname()
     * throws a NullPointerException on a record whose details were never set.
     */
    private UserdetailBean userdetail;
    private int myfollow;
    private String circle_update_day;

    public int getMyfollow() {
        return myfollow;
    }

    public void setMyfollow(int myfollow) {
        this.myfollow = myfollow;
    }

    public String getCircle_update_day() {
        return circle_update_day;
    }

    public void setCircle_update_day(String circle_update_day) {
        this.circle_update_day = circle_update_day;
    }

    public int getCircle_id() {
        return circle_id;
    }

    public void setCircle_id(int circle_id) {
        this.circle_id = circle_id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getCircle_name() {
        return circle_name;
    }

    public void setCircle_name(String circle_name) {
        this.circle_name = circle_name;
    }

    public String getCircle_describe() {
        return circle_describe;
    }

    public void setCircle_describe(String circle_describe) {
        this.circle_describe = circle_describe;
    }

    public String getCircle_cover_img() {
        return circle_cover_img;
    }

    public void setCircle_cover_img(String circle_cover_img) {
        this.circle_cover_img = circle_cover_img;
    }

    public String getCircle_background_img() {
        return circle_background_img;
    }

    public void setCircle_background_img(String circle_background_img) {
        this.circle_background_img = circle_background_img;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIs_recom() {
        return is_recom;
    }

    public void setIs_recom(int is_recom) {
        this.is_recom = is_recom;
    }

    public String getFollow() {
        return follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public int getDismiss() {
        return dismiss;
    }

    public void setDismiss(int dismiss) {
        this.dismiss = dismiss;
    }

    public int getUtime() {
        return utime;
    }

    public void setUtime(int utime) {
        this.utime = utime;
    }

    public int getDismiss_time() {
        return dismiss_time;
    }

    public void setDismiss_time(int dismiss_time) {
        this.dismiss_time = dismiss_time;
    }

    public String getFounded() {
        return founded;
    }

    public void setFounded(String founded) {
        this.founded = founded;
    }

    public int getCircilenums() {
        return circilenums;
    }

    public void setCircilenums(int circilenums) {
        this.circilenums = circilenums;
    }

    public UserdetailBean getUserdetail() {
        return userdetail;
    }

    public void setUserdetail(UserdetailBean userdetail) {
        this.userdetail = userdetail;
    }


    /**
     * Being static, it holds no reference to an enclosing CircleInfoBean and can be built on its
     * own. It also declares no serialVersionUID, so the same rule about changing its fields
     * applies.
     */
    public static class UserdetailBean implements Serializable {

        private int user_id;
        private String avatar;
        private String nickname;
        private String gender;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }
    }
}
