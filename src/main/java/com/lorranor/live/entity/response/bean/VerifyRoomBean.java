/*
 * Holds mode, type and tips as three read-only Strings, each null unless filled from outside the
 * class.
 */
package com.lorranor.live.entity.response.bean;

public class VerifyRoomBean {
    private String mode;
    private String type;
    private String tips;

    public String getMode() {
        return mode;
    }

    public String getType() {
        return type;
    }

    public String getTips() {
        return tips;
    }
}
