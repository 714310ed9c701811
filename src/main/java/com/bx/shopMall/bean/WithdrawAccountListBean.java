/*
 * Holds one withdrawal account's details in eight fields. The mobile number is the only field this
 * class can change; every other field keeps its default, null or 0, unless it is assigned outside
 * these methods.
 */
package com.bx.shopMall.bean;

public class WithdrawAccountListBean {
    private String mobile;
    private String name;
    private String bankname;
    private String account;
    private int is_default;
    private int account_type;
    private String card_name;
    private String id;

    public String getName() {
        return name;
    }

    public String getBankname() {
        return bankname;
    }

    public String getAccount() {
        return account;
    }

    public String getMobile() {
        return mobile;
    }

    public int getIs_default() {
        return is_default;
    }

    public int getAccount_type() {
        return account_type;
    }

    public String getCard_name() {
        return card_name;
    }

    public String getId() {
        return id;
    }

    /**
     * Stores the value as given, with no format or null check.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
