package com.lorranor.live.entity;

import java.util.List;

public class GuaniuGiftBean {
    private String coin;
    private List<GiftBean> gift;

    public String getCoin() {
        return coin;
    }

    public List<GiftBean> getGift() {
        return gift;
    }

    public static class GiftBean {
    }
}
