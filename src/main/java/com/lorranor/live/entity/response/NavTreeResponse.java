/*
 * Read-only pair of an icon and a link string, each null until filled.
 */
package com.lorranor.live.entity.response;

public class NavTreeResponse {
    private String icon;
    private String link;

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }
}
