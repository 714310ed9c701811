/*
 * Holds one user's profile and account figures as a mutable set of fields, with plain getters and
 * setters and no logic. Setters store values unchanged and may be called in any order; int and
 * long fields read 0 and Strings read null until set. Amounts such as balance, balance_money and
 * the withdraw values are Strings, so any arithmetic needs a parse first, and a null or
 * non-numeric value fails at that parse, not here. Unlike CircleInfoBean it does not implement
 * Serializable, so writing it with an ObjectOutputStream throws NotSerializableException.
 */
package com.lorranor.live.ui.live.entity;

public class MyShopUserInfoBean {

    private int user_id;
    private String username;
    private String nickname;
    private String gender;
    private String growth;
    private String avatar;
    /**
     * member_level and member_level_name are set independently, so nothing here keeps the name
     * matching the level.
     */
    private int member_level;
    private String member_level_name;
    private String invite_code;
    /**
     * is_fenxiao is an int while is_anchor below is a String, so the two flags must be tested in
     * different ways, one against a number and one against text.
     */
    private int is_fenxiao;
    private int fenxiao_id;
    private String balance;
    private String balance_money;
    private String balance_withdraw;
    private String balance_withdraw_apply;
    private String is_anchor;
    /**
     * score is an int while point at the end of the field list is a String; both exist side by
     * side and nothing here ties one to the other.
     */
    private int score;
    private String pay_password;
    /**
     * follow_num, fans_num and coupon_count are ints that read 0 until set, so a count never
     * filled in looks the same as a real zero.
     */
    private int follow_num;
    private int fans_num;
    private int coupon_count;
    /**
     * anchor_income and fenxiao_account are Strings like the balance fields, so they too need
     * parsing before any sum or comparison.
     */
    private String anchor_income;
    private String fenxiao_account;
    /**
     * timestamp is the only long here, so values above 2,147,483,647, such as a count of
     * milliseconds since the epoch, fit without the wrap-around they would suffer in one of the
     * class's int fields.
     */
    private long timestamp;
    private String point;

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public String getGrowth() {
        return growth;
    }

    public void setGrowth(String growth) {
        this.growth = growth;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getMember_level() {
        return member_level;
    }

    public void setMember_level(int member_level) {
        this.member_level = member_level;
    }

    public String getMember_level_name() {
        return member_level_name;
    }

    public void setMember_level_name(String member_level_name) {
        this.member_level_name = member_level_name;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public int getIs_fenxiao() {
        return is_fenxiao;
    }

    public void setIs_fenxiao(int is_fenxiao) {
        this.is_fenxiao = is_fenxiao;
    }

    public int getFenxiao_id() {
        return fenxiao_id;
    }

    public void setFenxiao_id(int fenxiao_id) {
        this.fenxiao_id = fenxiao_id;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBalance_money() {
        return balance_money;
    }

    public void setBalance_money(String balance_money) {
        this.balance_money = balance_money;
    }

    public String getBalance_withdraw() {
        return balance_withdraw;
    }

    public void setBalance_withdraw(String balance_withdraw) {
        this.balance_withdraw = balance_withdraw;
    }

    public String getBalance_withdraw_apply() {
        return balance_withdraw_apply;
    }

    public void setBalance_withdraw_apply(String balance_withdraw_apply) {
        this.balance_withdraw_apply = balance_withdraw_apply;
    }

    public String getIs_anchor() {
        return is_anchor;
    }

    public void setIs_anchor(String is_anchor) {
        this.is_anchor = is_anchor;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getPay_password() {
        return pay_password;
    }

    public void setPay_password(String pay_password) {
        this.pay_password = pay_password;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public int getFans_num() {
        return fans_num;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public int getCoupon_count() {
        return coupon_count;
    }

    public void setCoupon_count(int coupon_count) {
        this.coupon_count = coupon_count;
    }

    public String getAnchor_income() {
        return anchor_income;
    }

    public void setAnchor_income(String anchor_income) {
        this.anchor_income = anchor_income;
    }

    public String getFenxiao_account() {
        return fenxiao_account;
    }

    public void setFenxiao_account(String fenxiao_account) {
        this.fenxiao_account = fenxiao_account;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
