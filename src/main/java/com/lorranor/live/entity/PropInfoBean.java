/*
 * One prop record with read-only string fields: creation time, type, source and its remark, name,
 * type remark and count. The count num is a string here, unlike the int num in PropParts.
 */
package com.lorranor.live.entity;

public class PropInfoBean {
    private String create_time;
    private String atype;
    private String from;
    private String from_remark;
    private String name;
    private String type_remark;
    private String num;

    public String getCreate_time() {
        return create_time;
    }

    public String getAtype() {
        return atype;
    }

    public String getFrom() {
        return from;
    }

    public String getFrom_remark() {
        return from_remark;
    }

    public String getName() {
        return name;
    }

    public String getType_remark() {
        return type_remark;
    }

    public String getNum() {
        return num;
    }
}
