/*
 * Typed response whose payload is a list of DataBean records, each holding one user's profile
 * fields. Every field is a String, including counts, flags, ages and dates, and each one is read
 * and written only through a plain getter and setter with no checks.
 */
package com.lorranor.live.entity.response;

import com.star.baselibrary.entity.BaseResponse;

import java.util.List;

/**
 * BaseResponse is parameterised with a List of DataBean, so the payload holds many user records
 * rather than one.
 */
public class SearchUser extends BaseResponse<List<SearchUser.DataBean>> {

    /**
     * Because the class is static and nested, instances can be created without an enclosing
     * SearchUser, which lets the list elements be built on their own.
     */
    public static class DataBean {

        private String user_id;// 用户id
        private String nickname;// 昵称
        private String millet;// 直播币
        private String avatar;// 头像
        private String gender;// 性别
        private String birthday;// 生日
        private String city_id;// 城市id
        private String exp;// 经验数
        private String level;// 等级
        /**
         * Flags such as verified, is_creation and vip_status are strings. Compare them with equals
         * against the value the data uses, never with ==.
         */
        private String verified;// 是否认证
        private String is_creation;
        private String sign;// 签名
        /**
         * vip_expire and vip_expire_str are stored independently. Setting one does not recompute
         * the other, so the two can disagree.
         */
        private String vip_expire;// vip过期时间
        /**
         * Each count here has a raw field and a separate _str display form, and nothing links
         * them. Setting like_num after a like, for example, leaves like_num_str showing the old
         * text until it is set as well.
         */
        private String like_num;// 点赞数
        private String like_num_str;// 点赞数（字符串）
        private String film_num;// 作品数
        private String film_num_str;// 作品数带位数
        private String fans_num;// 粉丝数
        private String fans_num_str;// 粉丝数带位数
        private String vip_expire_str;// vip过期
        /**
         * age is stored on its own and is never derived from birthday here, so the two can
         * disagree if only one of them is updated.
         */
        private String age;// 年龄
        private String city_name;// 现住地
        /**
         * is_black, is_official and is_follow are string flags. A null value means the field was
         * never set, which is a different case from any value the data sends.
         */
        private String is_black;// 是否拉黑
        private String is_official;// 是否官方
        private String is_follow;// 是否关注
        /**
         * rank_stealth, credit_score and jump have no descriptions. They are held as given and
         * read back unchanged.
         */
        private String rank_stealth;
        private String vip_status;// vip状态
        private String credit_score;
        private String points;// 积分
        private String is_manage;// 是否管理
        private String jump;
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

        public String getMillet() {
            return millet;
        }

        public void setMillet(String millet) {
            this.millet = millet;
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

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getExp() {
            return exp;
        }

        public void setExp(String exp) {
            this.exp = exp;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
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

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getVip_expire() {
            return vip_expire;
        }

        public void setVip_expire(String vip_expire) {
            this.vip_expire = vip_expire;
        }

        public String getLike_num() {
            return like_num;
        }

        /**
         * This only stores the raw count; like_num_str keeps its previous text.
         */
        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public String getLike_num_str() {
            return like_num_str;
        }

        public void setLike_num_str(String like_num_str) {
            this.like_num_str = like_num_str;
        }

        public String getFilm_num() {
            return film_num;
        }

        public void setFilm_num(String film_num) {
            this.film_num = film_num;
        }

        public String getFilm_num_str() {
            return film_num_str;
        }

        public void setFilm_num_str(String film_num_str) {
            this.film_num_str = film_num_str;
        }

        public String getFans_num() {
            return fans_num;
        }

        public void setFans_num(String fans_num) {
            this.fans_num = fans_num;
        }

        public String getFans_num_str() {
            return fans_num_str;
        }

        public void setFans_num_str(String fans_num_str) {
            this.fans_num_str = fans_num_str;
        }

        public String getVip_expire_str() {
            return vip_expire_str;
        }

        public void setVip_expire_str(String vip_expire_str) {
            this.vip_expire_str = vip_expire_str;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getIs_black() {
            return is_black;
        }

        public void setIs_black(String is_black) {
            this.is_black = is_black;
        }

        public String getIs_official() {
            return is_official;
        }

        public void setIs_official(String is_official) {
            this.is_official = is_official;
        }

        public String getIs_follow() {
            return is_follow;
        }

        /**
         * This stores the follow flag only. fans_num and fans_num_str stay as they were.
         */
        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public String getRank_stealth() {
            return rank_stealth;
        }

        public void setRank_stealth(String rank_stealth) {
            this.rank_stealth = rank_stealth;
        }

        public String getVip_status() {
            return vip_status;
        }

        public void setVip_status(String vip_status) {
            this.vip_status = vip_status;
        }

        public String getCredit_score() {
            return credit_score;
        }

        public void setCredit_score(String credit_score) {
            this.credit_score = credit_score;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public String getIs_manage() {
            return is_manage;
        }

        public void setIs_manage(String is_manage) {
            this.is_manage = is_manage;
        }

        public String getJump() {
            return jump;
        }

        /**
         * Like every setter here, this accepts null or any text without checking it.
         */
        public void setJump(String jump) {
            this.jump = jump;
        }
    }
}
