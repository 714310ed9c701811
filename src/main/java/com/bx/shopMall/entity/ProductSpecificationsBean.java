/*
 * Holds one named specification and its list of values, each with a name and a selected flag.
 * Nothing in the class sets any field, so unset values stay null or false.
 */
package com.bx.shopMall.entity;

import java.util.List;

public class ProductSpecificationsBean {
    private String spec_name;
    private List<ValueBean> value;

    public String getSpec_name() {
        return spec_name;
    }

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean {
        private boolean selected;
        private String spec_value_name;

        public boolean isSelected() {
            return selected;
        }

        public String getSpec_value_name() {
            return spec_value_name;
        }
    }
}
