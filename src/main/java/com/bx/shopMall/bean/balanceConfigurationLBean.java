/*
 * Groups two configuration blocks, withdrawal and recharge card, each a nested read-only class. A
 * value takes two calls to reach, so a null block from getWithdraw_config or
 * getRecharge_card_config throws on the second call.
 */
package com.bx.shopMall.bean;

public class balanceConfigurationLBean {
    private Withdraw_configBean withdraw_config;
    private Recharge_card_configBean recharge_card_config;

    public Withdraw_configBean getWithdraw_config() {
        return withdraw_config;
    }

    public Recharge_card_configBean getRecharge_card_config() {
        return recharge_card_config;
    }

    public static class Recharge_card_configBean {
        private int is_use;

        public int getIs_use() {
            return is_use;
        }
    }

    public static class Withdraw_configBean {
        /**
         * The rate is kept as text, so it must be parsed before any arithmetic.
         */
        private String rate;
        private String transfer_type;
        private int is_use;

        public String getRate() {
            return rate;
        }

        public String getTransfer_type() {
            return transfer_type;
        }

        public int getIs_use() {
            return is_use;
        }
    }
}
