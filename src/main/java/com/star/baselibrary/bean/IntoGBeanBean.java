/*
 * Holds one total_bean string, readable through its getter, with no setter.
 */
package com.star.baselibrary.bean;

public class IntoGBeanBean {
    private String total_bean;

    public String getTotal_bean() {
        return total_bean;
    }
}
