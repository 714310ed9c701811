package com.lorranor.live.ui.live.entity;

/** The shop application status (taoke_shop, null when the answer has none) and the server's message. */
public class ResultBean {
    private Integer shop;
    private String msg;

    public Integer getShop() {
        return shop;
    }

    public void setShop(Integer shop) {
        this.shop = shop;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
