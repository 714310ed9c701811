package com.lorranor.live.entity.response.bean;

public class GiftVideoBean {
    public static class InfoBean {
    }
}
