/*
 * Holds a user's profile and account data: identity, nickname and avatar, region names and ids,
 * counters, string flags, a photo-wall image list and an access token. It implements Serializable,
 * so the whole object can be stored or passed as one value. Every field is a String, an int or a
 * List of String, which default serialization handles. Nearly all fields are read-only; the only
 * setters cover the three region names, their ids and is_follow, so a caller can update a region
 * level's name and id and change the follow state in place.
 */
package com.lorranor.live.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field changes that value, and objects serialized before the change then fail to
 * deserialize.
 */
public class User implements Serializable {
    /**
     * Flags such as need_phone, unregistered, isComplete, is_official and is_creation are strings,
     * not booleans, so they must be compared as text.
     */
    private String need_phone;
    private String unregistered;
    private String user_id;
    private String nickname;
    private String avatar;
    private String gender;
    private String phone;
    private String province_name;
    private String city_name;
    private String district_name;
    /**
     * Region ids are ints, 0 when unset, kept beside the matching name strings. The setters change
     * a name and its id separately, so a caller changing a region must call both to keep them in
     * step.
     */
    private int province_id;
    private int city_id;
    private int district_id;
    private String cover;
    private String sign;
    /**
     * age is a string here, while RecommendListResponse keeps age as an int.
     */
    private String age;
    private String rank_stealth;
    /**
     * video_num and like_num are ints, while like_num_str and the other *_num_str fields are
     * separate strings. The class never derives one from the other, so they can disagree.
     */
    private int video_num;
    private int like_num;
    private String isComplete;
    private String is_official;
    private String is_creation;
    private String birthday;
    private String collection_num_str;
    private String follow_num_str;
    private String fans_num_str;
    private String film_num_str;
    private String like_num_str;
    private String millet;
    private String level;
    /**
     * is_anchor, anchor_level, verified and level are strings, so their comparisons must be done
     * as text.
     */
    private String is_anchor;
    private String anchor_level;
    private String verified;
    private String verified_remark;
    private String bean;
    private String film_num;
    private String top;
    private String height;
    private String bottom;
    private String fenxiao_condition;
    /**
     * hasfenxiao, shop_id, taoke_shop and is_init_guaniu_id are ints that default to 0, while
     * is_black and is_follow are strings.
     */
    private int hasfenxiao;
    private String is_black;
    private String is_follow;
    private String guaniu_id;
    private int shop_id;
    private int taoke_shop;
    /**
     * List of image strings, null rather than empty when absent, so it must be checked before
     * iterating.
     */
    private List<String> photo_wall_image;
    private int is_init_guaniu_id;
    private String weight;
    private String impression;
    private String voice_sign;
    private String invite_code;
    private String credit_score;
    private String voice_time;
    private String vip_status;
    /**
     * Kept as an ordinary field of a Serializable class, so it is written out with the rest of the
     * profile whenever the object is serialized.
     */
    private String access_token;

    public String getNeed_phone() {
        return need_phone;
    }

    public String getUnregistered() {
        return unregistered;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public String getPhone() {
        return phone;
    }

    public String getCover() {
        return cover;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getSign() {
        return sign;
    }

    public String getAge() {
        return age;
    }

    public String getRank_stealth() {
        return rank_stealth;
    }

    public int getVideo_num() {
        return video_num;
    }

    public int getLike_num() {
        return like_num;
    }

    public String getIsComplete() {
        return isComplete;
    }

    public String getIs_official() {
        return is_official;
    }

    public String getIs_creation() {
        return is_creation;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCollection_num_str() {
        return collection_num_str;
    }

    public String getFollow_num_str() {
        return follow_num_str;
    }

    public String getFans_num_str() {
        return fans_num_str;
    }

    public String getFilm_num_str() {
        return film_num_str;
    }

    public String getLike_num_str() {
        return like_num_str;
    }

    public String getMillet() {
        return millet;
    }

    public String getLevel() {
        return level;
    }

    public String getIs_anchor() {
        return is_anchor;
    }

    public String getAnchor_level() {
        return anchor_level;
    }

    public String getVerified() {
        return verified;
    }

    public String getVerified_remark() {
        return verified_remark;
    }

    public String getBean() {
        return bean;
    }

    public String getFilm_num() {
        return film_num;
    }

    public String getTop() {
        return top;
    }

    public String getHeight() {
        return height;
    }

    public String getBottom() {
        return bottom;
    }

    public String getFenxiao_condition() {
        return fenxiao_condition;
    }

    public int getHasfenxiao() {
        return hasfenxiao;
    }

    public String getIs_black() {
        return is_black;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public String getGuaniu_id() {
        return guaniu_id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public int getTaoke_shop() {
        return taoke_shop;
    }

    public List<String> getPhoto_wall_image() {
        return photo_wall_image;
    }

    public int getIs_init_guaniu_id() {
        return is_init_guaniu_id;
    }

    public String getWeight() {
        return weight;
    }

    public String getImpression() {
        return impression;
    }

    public String getVoice_sign() {
        return voice_sign;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public String getCredit_score() {
        return credit_score;
    }

    public String getVoice_time() {
        return voice_time;
    }

    public String getVip_status() {
        return vip_status;
    }

    public String getAccess_token() {
        return access_token;
    }

    public int getProvince_id() {
        return province_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public int getDistrict_id() {
        return district_id;
    }

    /**
     * Region name setters. Each name has a matching id setter below, and neither one updates the
     * other.
     */
    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    /**
     * Region id setters. These pair with the name setters above; for example, changing the city
     * means calling both setCity_name and setCity_id.
     */
    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    /**
     * is_follow is a string here, so callers set text values, whereas RecommendListResponse uses
     * an int for the same flag.
     */
    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }
}
