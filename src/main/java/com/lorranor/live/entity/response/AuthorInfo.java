/*
 * Holds one user's or anchor's profile as a flat bean: identity, level and region, social counts,
 * live-room state, VIP state, shop state and a list of VideoInfo films. It has no logic; each
 * getter returns its field and each setter overwrites it. Codes are split between two types,
 * String for flags such as is_live, is_black and verified, and int for is_follow and taoke_shop,
 * so the same kind of check is written as equals on one and == on the other. Count fields come in
 * pairs with a _str text twin that is set separately.
 */
package com.lorranor.live.entity.response;

import java.util.List;

public class AuthorInfo {
    /**
     * user_id is a String while room_id and shop_id are ints, so ids of different kinds are not
     * interchangeable without conversion.
     */
    private String user_id;
    private String anchor_level;//主播等级,
    private String nickname;//昵称,
    private String avatar;//头像,
    /**
     * gender is the text code "1" or "2" per its note; compare with "1".equals(gender), since ==
     * on strings tests identity, not content.
     */
    private String gender;//性别 1男 2女,
    /**
     * Primitive ints such as level, exp and age default to 0 when never set, so an absent value
     * cannot be told apart from a real 0.
     */
    private int level;//经验等级,
    private int exp;//经验值,
    private String birthday;//出生年月日,
    private int age;//年龄,
    /**
     * Region ids are ints and names are strings; the id and name of each level are set
     * independently and nothing checks that they match.
     */
    private int province_id;//省级id,
    private String province_name;//省级名称,
    private int city_id;//市级id,
    private String city_name;//市级名称,
    private int district_id;//区县id,
    private String district_name;//区县名称,
    private String sign;//个性签名,
    /**
     * fans_num, follow_num and like_num each have a text twin further down, such as fans_num_str;
     * updating one side does not touch the other, so a change to a count must set both to keep
     * them consistent.
     */
    private int fans_num;//粉丝数,
    private int follow_num;//关注数,
    private int like_num;//点赞数
    private String vip_status;
    /**
     * Because 2 means mutual follow, a check for following that tests == 1 misses mutual follows;
     * testing != 0 covers both 1 and 2.
     */
    private int is_follow;//1这个字段是判断是否关注 0未关注 1已关注 2双向关注
    private String follow_time;//关注时间
    private String is_live;// 直播中1 未在直播0
    private int room_id;// 房间id
    private String room_model;// 直播间模型
    private String is_black; //0代表未拉黑 1代表已拉黑
    private int play_sum;//主播设置的播放时间
    private int share_sum;//主播设置的分享得到的货币数量
    private String play_sum_str;
    private String share_sum_str;
    /**
     * total_millet, play_sum and share_sum each pair with a _str field; the int is what code can
     * compute with, the string is whatever text was supplied, and neither is derived from the
     * other here.
     */
    private int total_millet;//主播总获得货币数
    private String total_millet_str;
    private String follow_num_str;
    private String fans_num_str;
    private String like_num_str;
    /**
     * verified, is_creation and is_anchor are string codes "0" or "1"; a null, meaning never set,
     * matches neither.
     */
    private String verified;//0实名未通过；1实名通过;
    private String is_creation;//0不是主创  1是主创
    private String creation_name;//主创旗下摄制品公司名称
    private String is_anchor;//1开通了视频白名单 0未开通视频白名单
    /**
     * With the rule greater than 1, a vip_expire of 0 or 1 reads as an ordinary user and 2 or more
     * as a member; vip_status is a separate string that nothing here ties to this value.
     */
    private int vip_expire;//大于1说明是会员 否则是普通用户
    private String vip_expire_str;//会员过期时间
    /**
     * The getter returns the stored list itself, not a copy, so changes a caller makes show up in
     * this bean; the field is null until set.
     */
    private List<VideoInfo> film_list;
    private String cover;
    private int video_num;
    private String is_official;
    private int shop_id;
    /**
     * int flag per its note; shop_id is a separate int and nothing ties it to taoke_shop.
     */
    private int taoke_shop;//1说明已开通商铺 0未开通

    public int getTaoke_shop() {
        return taoke_shop;
    }

    public void setTaoke_shop(int taoke_shop) {
        this.taoke_shop = taoke_shop;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getIs_official() {
        return is_official;
    }

    public void setIs_official(String is_official) {
        this.is_official = is_official;
    }

    public int getVideo_num() {
        return video_num;
    }

    public void setVideo_num(int video_num) {
        this.video_num = video_num;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public List<VideoInfo> getFilm_list() {
        return film_list;
    }

    public void setFilm_list(List<VideoInfo> film_list) {
        this.film_list = film_list;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAnchor_level() {
        return anchor_level;
    }

    public void setAnchor_level(String anchor_level) {
        this.anchor_level = anchor_level;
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

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getProvince_id() {
        return province_id;
    }

    public String getCreation_name() {
        return creation_name;
    }

    public void setCreation_name(String creation_name) {
        this.creation_name = creation_name;
    }

    public String getIs_anchor() {
        return is_anchor;
    }

    public void setIs_anchor(String is_anchor) {
        this.is_anchor = is_anchor;
    }

    /**
     * This setter sits apart from getProvince_id, between the is_anchor and province_name
     * accessors; its position has no effect at runtime.
     */
    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public int getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getFans_num() {
        return fans_num;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public String getVerified() {
        return verified;
    }

    public void setVerified(String verified) {
        this.verified = verified;
    }

    public String getIs_creation() {
        return is_creation;
    }

    public void setIs_creation(String is_creation) {
        this.is_creation = is_creation;
    }

    public String getVip_status() {
        return vip_status;
    }

    public void setVip_status(String vip_status) {
        this.vip_status = vip_status;
    }

    public int getVip_expire() {
        return vip_expire;
    }

    public void setVip_expire(int vip_expire) {
        this.vip_expire = vip_expire;
    }

    public String getVip_expire_str() {
        return vip_expire_str;
    }

    public void setVip_expire_str(String vip_expire_str) {
        this.vip_expire_str = vip_expire_str;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public String getFollow_time() {
        return follow_time;
    }

    public void setFollow_time(String follow_time) {
        this.follow_time = follow_time;
    }

    public String getIs_live() {
        return is_live;
    }

    public void setIs_live(String is_live) {
        this.is_live = is_live;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public String getRoom_model() {
        return room_model;
    }

    public void setRoom_model(String room_model) {
        this.room_model = room_model;
    }

    public String getIs_black() {
        return is_black;
    }

    public void setIs_black(String is_black) {
        this.is_black = is_black;
    }

    public int getPlay_sum() {
        return play_sum;
    }

    public void setPlay_sum(int play_sum) {
        this.play_sum = play_sum;
    }

    public int getShare_sum() {
        return share_sum;
    }

    public void setShare_sum(int share_sum) {
        this.share_sum = share_sum;
    }

    public String getPlay_sum_str() {
        return play_sum_str;
    }

    public void setPlay_sum_str(String play_sum_str) {
        this.play_sum_str = play_sum_str;
    }

    public String getShare_sum_str() {
        return share_sum_str;
    }

    public void setShare_sum_str(String share_sum_str) {
        this.share_sum_str = share_sum_str;
    }

    public int getTotal_millet() {
        return total_millet;
    }

    public void setTotal_millet(int total_millet) {
        this.total_millet = total_millet;
    }

    public String getTotal_millet_str() {
        return total_millet_str;
    }

    public void setTotal_millet_str(String total_millet_str) {
        this.total_millet_str = total_millet_str;
    }

    public String getFollow_num_str() {
        return follow_num_str;
    }

    public void setFollow_num_str(String follow_num_str) {
        this.follow_num_str = follow_num_str;
    }

    public String getFans_num_str() {
        return fans_num_str;
    }

    public void setFans_num_str(String fans_num_str) {
        this.fans_num_str = fans_num_str;
    }

    public String getLike_num_str() {
        return like_num_str;
    }

    public void setLike_num_str(String like_num_str) {
        this.like_num_str = like_num_str;
    }
}
