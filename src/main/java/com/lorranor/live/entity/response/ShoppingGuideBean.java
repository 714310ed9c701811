package com.lorranor.live.entity.response;

public class ShoppingGuideBean {
    private String jump;
    private String cover_url;
    private String live_goods;
    private String audience;
    private String pull;
    private int itemViewType;

    public String getJump() {
        return jump;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getLive_goods() {
        return live_goods;
    }

    public String getAudience() {
        return audience;
    }

    public String getPull() {
        return pull;
    }

    public int getItemViewType() {
        return itemViewType;
    }
}
