/*
 * Holds one page of platform coupon results: total count, page count and the list of coupon
 * entries, each a ListBean. Only accessors exist and no field is checked or converted, so any
 * meaning of the codes, amounts and times lies with the code that fills and reads these objects.
 */
package com.bx.shopMall.bean;

import java.util.List;

public class PlatformCouponListLBean {

    /**
     * Only stored and returned here; nothing checks it against the size of list.
     */
    private int count;
    private int page_count;
    /**
     * Null until set; the getter returns the stored reference itself, so changes made through it
     * affect this object.
     */
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One coupon entry; besides the coupon data it carries two flags that start false and change
     * only through their setters.
     */
    public static class ListBean {
        /**
         * Its accessors are named isVisibility and setVisibility, with no get prefix.
         */
        private boolean isVisibility = false;
        /**
         * Selection state, defaulting to false until setSelect is called.
         */
        private boolean select = false;
        private String platformcoupon_name;
        private String use_order_id;
        private int platformcoupon_id;
        private int platformcoupon_type_id;
        private String platformcoupon_code;
        private int member_id;
        /**
         * Amounts are kept as strings, so a caller must parse at_least and money before comparing
         * or summing them, and must handle null.
         */
        private String at_least;
        private String money;
        /**
         * Integer codes with no values defined in this class; a field that is never set reads as
         * 0.
         */
        private int state;
        private int get_type;
        /**
         * Time values are longs with no unit or conversion applied here; unset ones read as 0.
         */
        private long fetch_time;
        private long use_time;
        private long end_time;
        private String username;
        private String order_no;
        private int use_scenario;
        private int is_appoint;

        /**
         * Accessors for is_appoint; like the other int fields it reads 0 when never set.
         */
        public int getIs_appoint() {
            return is_appoint;
        }

        public void setIs_appoint(int is_appoint) {
            this.is_appoint = is_appoint;
        }

        /**
         * Returns the UI flag, not any value from the coupon data.
         */
        public boolean isVisibility() {
            return isVisibility;
        }

        public void setVisibility(boolean isVisibility) {
            this.isVisibility = isVisibility;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getPlatformcoupon_name() {
            return platformcoupon_name;
        }

        public void setPlatformcoupon_name(String platformcoupon_name) {
            this.platformcoupon_name = platformcoupon_name;
        }

        public String getUse_order_id() {
            return use_order_id;
        }

        public void setUse_order_id(String use_order_id) {
            this.use_order_id = use_order_id;
        }

        public int getPlatformcoupon_id() {
            return platformcoupon_id;
        }

        public void setPlatformcoupon_id(int platformcoupon_id) {
            this.platformcoupon_id = platformcoupon_id;
        }

        public int getPlatformcoupon_type_id() {
            return platformcoupon_type_id;
        }

        public void setPlatformcoupon_type_id(int platformcoupon_type_id) {
            this.platformcoupon_type_id = platformcoupon_type_id;
        }

        public String getPlatformcoupon_code() {
            return platformcoupon_code;
        }

        public void setPlatformcoupon_code(String platformcoupon_code) {
            this.platformcoupon_code = platformcoupon_code;
        }

        public int getMember_id() {
            return member_id;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }

        public String getAt_least() {
            return at_least;
        }

        public void setAt_least(String at_least) {
            this.at_least = at_least;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getGet_type() {
            return get_type;
        }

        public void setGet_type(int get_type) {
            this.get_type = get_type;
        }

        public long getFetch_time() {
            return fetch_time;
        }

        public void setFetch_time(long fetch_time) {
            this.fetch_time = fetch_time;
        }

        public long getUse_time() {
            return use_time;
        }

        public void setUse_time(long use_time) {
            this.use_time = use_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public int getUse_scenario() {
            return use_scenario;
        }

        public void setUse_scenario(int use_scenario) {
            this.use_scenario = use_scenario;
        }
    }
}
