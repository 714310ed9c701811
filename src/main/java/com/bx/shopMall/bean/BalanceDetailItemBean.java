/*
 * Wraps a list of balance-detail rows. Each row gives a type name, a creation time stored as an
 * int, and account data kept as a string. No field has a setter.
 */
package com.bx.shopMall.bean;

import java.util.List;

public class BalanceDetailItemBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String type_name;
        private int create_time;
        private String account_data;

        public String getType_name() {
            return type_name;
        }

        public int getCreate_time() {
            return create_time;
        }

        public String getAccount_data() {
            return account_data;
        }
    }
}
