/*
 * Groups per-method payment settings. alipay, wechat and balance each carry a pay_status String,
 * and only balance adds need_password. Each of the three objects is null when not filled, so check
 * it before calling getPay_status().
 */
package com.bx.shopMall.bean;

public class PayTypeLBean {
    private AlipayBean alipay;
    private WechatBean wechat;
    private BalanceBean balance;

    public AlipayBean getAlipay() {
        return alipay;
    }

    public WechatBean getWechat() {
        return wechat;
    }

    public BalanceBean getBalance() {
        return balance;
    }

    public static class AlipayBean {
        private String pay_status;

        public String getPay_status() {
            return pay_status;
        }
    }

    /**
     * The only method type with need_password; it is a String, not a boolean.
     */
    public static class BalanceBean {
        private String pay_status;
        private String need_password;

        public String getPay_status() {
            return pay_status;
        }

        public String getNeed_password() {
            return need_password;
        }
    }

    public static class WechatBean {
        private String pay_status;

        public String getPay_status() {
            return pay_status;
        }
    }
}
