/*
 * Carries two strings, withdraw_rate and withdraw, neither of which has a setter. Parse them
 * before using them as numbers.
 */
package com.bx.shopMall.bean;

public class DistributionConfigBean {
    private String withdraw_rate;
    private String withdraw;

    public String getWithdraw_rate() {
        return withdraw_rate;
    }

    public String getWithdraw() {
        return withdraw;
    }
}
