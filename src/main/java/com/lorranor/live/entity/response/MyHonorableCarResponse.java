/*
 * Holds an id, an icon and an is_use string. is_use alone has a setter, so it is the one value a
 * caller can change, and it is changed as a string rather than a boolean.
 */
package com.lorranor.live.entity.response;

public class MyHonorableCarResponse {
    private String id;
    private String is_use;
    private String icon;

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getIs_use() {
        return is_use;
    }

    public void setIs_use(String is_use) {
        this.is_use = is_use;
    }
}
