/*
 * A coin balance string plus a list of gifts. The list may be null when the source holds none.
 */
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

    /**
     * One gift entry: name, icon, price and id, all kept as strings, so callers parse the price
     * themselves.
     */
    public static class GiftBean {
        private String name;
        private String icon;
        private String price;
        private String id;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getPrice() {
            return price;
        }

        public String getId() {
            return id;
        }
    }
}
