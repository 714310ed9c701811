package com.lorranor.live.entity.response;

public class NewGiftDialogResponse {
    private String coin;
    private String rank;
    private String gift;

    public String getCoin() {
        return coin;
    }

    public String getRank() {
        return rank;
    }

    public String getGift() {
        return gift;
    }

    public static class GiftBean {
    }

    public static class RankBean {
    }
}
