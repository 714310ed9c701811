/*
 * Holds an id and two third-party binding values, all strings that stay null until set; comparing
 * with the literal first, as in literal.equals(bind_qq), avoids a NullPointerException.
 */
package com.lorranor.live.entity.response;

public class BindThirdResponse {
    private String bind_weixin;
    private String id;
    private String bind_qq;

    public String getBind_weixin() {
        return bind_weixin;
    }

    public void setBind_weixin(String bind_weixin) {
        this.bind_weixin = bind_weixin;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBind_qq() {
        return bind_qq;
    }

    public void setBind_qq(String bind_qq) {
        this.bind_qq = bind_qq;
    }
}
