/*
 * Read-only pair of strings, a level name and a remark, with getters only.
 */
package com.bx.shopMall.bean;

public class VIPInfoBean {
    private String level_name;
    private String remark;

    public String getLevel_name() {
        return level_name;
    }

    public String getRemark() {
        return remark;
    }
}
