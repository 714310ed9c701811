/*
 * Read-only pair of name and id, both Strings.
 */
package com.bx.shopMall.bean;

public class ReportTypeModel {
    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
