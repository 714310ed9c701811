/*
 * Read-only holder of a text, a code and an avatar string, each null until filled.
 */
package com.lorranor.live.entity.response;

public class SloganResponse {
    private String text;
    private String code;
    private String avatar;

    public String getText() {
        return text;
    }

    public String getCode() {
        return code;
    }

    public String getAvatar() {
        return avatar;
    }
}
