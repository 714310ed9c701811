/*
 * One earnings record with read-only fields. has_click and from are ints, the rest are strings,
 * including the amount num. With no setters, the fields can only be filled reflectively, for
 * example by a JSON mapper.
 */
package com.lorranor.live.entity;

public class EarningsBean {
    private String create_time;
    private int has_click;
    private String color_type;
    private String num;
    private int from;
    private String type;

    public String getCreate_time() {
        return create_time;
    }

    public int getHas_click() {
        return has_click;
    }

    public String getColor_type() {
        return color_type;
    }

    public String getNum() {
        return num;
    }

    public int getFrom() {
        return from;
    }

    public String getType() {
        return type;
    }
}
