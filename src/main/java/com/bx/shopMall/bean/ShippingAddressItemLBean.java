/*
 * Serializable list of saved delivery addresses. Each ListBean keeps a contact name and phone, a
 * full and a short address String, region ids as ints, and an is_default flag. Both levels
 * implement Serializable, so the list or a single entry can be passed as one object.
 */
package com.bx.shopMall.bean;

import java.io.Serializable;
import java.util.List;

public class ShippingAddressItemLBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String name;
        private String mobile;
        private String full_address;
        private String address;
        /**
         * An int flag, so finding the default address means scanning the list. Nothing here
         * prevents two entries from being flagged, or none.
         */
        private int is_default;
        private int id;
        /**
         * Region ids read 0 when not filled.
         */
        private int province_id;
        private int city_id;
        private int district_id;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getFull_address() {
            return full_address;
        }

        public String getAddress() {
            return address;
        }

        public int getIs_default() {
            return is_default;
        }

        public int getId() {
            return id;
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
    }
}
