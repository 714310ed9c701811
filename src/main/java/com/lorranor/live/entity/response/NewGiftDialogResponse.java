/*
 * Holds a coin string, a list of RankBean entries and a list of GiftBean entries; each RankBean
 * exposes only an avatar. Each GiftBean has a name, an id, an icon, an int price and num, and an
 * int is_msg flag, plus a selected flag. selected is the only settable field in the whole
 * structure.
 */
package com.lorranor.live.entity.response;

import java.util.List;

public class NewGiftDialogResponse {
    private String coin;
    private List<RankBean> rank;
    private List<GiftBean> gift;

    public String getCoin() {
        return coin;
    }

    public List<RankBean> getRank() {
        return rank;
    }

    public List<GiftBean> getGift() {
        return gift;
    }

    /**
     * One gift entry. price and num are ints, so they can be used in arithmetic directly, unlike
     * the coin string above, which must be parsed first.
     */
    public static class GiftBean {
        private String name;
        private int price;
        private String icon;
        private int num;
        /**
         * False on a new instance. Each GiftBean keeps its own flag, so moving a selection means
         * clearing the previous entry explicitly.
         */
        private boolean selected;
        private int is_msg;
        private String id;

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }

        public String getIcon() {
            return icon;
        }

        public int getNum() {
            return num;
        }

        public boolean isSelected() {
            return selected;
        }

        public int getIs_msg() {
            return is_msg;
        }

        public String getId() {
            return id;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Exposes only an avatar string, which is null when not filled.
     */
    public static class RankBean {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
