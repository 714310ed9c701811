package com.lorranor.live.ui.live.entity;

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
