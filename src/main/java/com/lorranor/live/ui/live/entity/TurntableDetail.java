package com.lorranor.live.ui.live.entity;

import java.util.List;

public class TurntableDetail {
    private List<LotteryGiftBean> lottery_gift;
    private int id;
    private String description;
    private List<String> draw_count;
    private List<String> draw_money;
    private String lucky;
    private String lucky_color;

    public List<LotteryGiftBean> getLottery_gift() {
        return lottery_gift;
    }

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getDraw_count() {
        return draw_count;
    }

    public List<String> getDraw_money() {
        return draw_money;
    }

    public String getLucky() {
        return lucky;
    }

    public String getLucky_color() {
        return lucky_color;
    }

    public static class LotteryGiftBean {
        private String image;
        private String id;
        private String name;
        private String price;

        public String getImage() {
            return image;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }
}
