/*
 * Describes one recharge choice by pay mode, amount and optional type, all strings.
 */
package com.lorranor.live.entity.response;

public class ChortcutBean {
    //0是支付宝 1是微信
    private String payMode;
    //充值额度
    private String recharge;
    //充值类型
    private String rechargeType;

    /**
     * Leaves rechargeType null; callers that need a type use the three-argument form or
     * setRechargeType.
     */
    public ChortcutBean(String payMode, String recharge) {
        this.payMode = payMode;
        this.recharge = recharge;
    }

    public ChortcutBean(String payMode, String recharge, String rechargeType) {
        this.payMode = payMode;
        this.recharge = recharge;
        this.rechargeType = rechargeType;
    }

    public String getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

    /**
     * payMode and recharge have no setters, so they stay fixed after construction, unlike
     * rechargeType.
     */
    public String getPayMode() {
        return payMode;
    }

    public String getRecharge() {
        return recharge;
    }
}
