// Plain stand-in for the Sobot customer-service SDK (com.sobot.chat.api.model): who the user is.
package com.sobot.chat.api.model;

public class Information {
    private String partnerid;
    private String userNick;
    private String face;
    private String userTels;

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setUser_nick(String userNick) {
        this.userNick = userNick;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setUser_tels(String userTels) {
        this.userTels = userTels;
    }
}
