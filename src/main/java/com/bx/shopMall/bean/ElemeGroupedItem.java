/*
 * Binds BaseGroupedItem to its own ItemInfo subtype. That subtype adds a category id and a
 * category level to the title, group and content the base info takes.
 */
package com.bx.shopMall.bean;

import com.bx.shopMall.view.LinkageRecyclerView.bean.BaseGroupedItem;

public class ElemeGroupedItem extends BaseGroupedItem<ElemeGroupedItem.ItemInfo> {
    public ElemeGroupedItem(ItemInfo item) {
        super(item);
    }

    public static class ItemInfo extends BaseGroupedItem.ItemInfo {
        private String category_id;
        private String category_level;

        public String getCategory_id() {
            return category_id;
        }

        public String getCategory_level() {
            return category_level;
        }

        /**
         * Hands title, group and content to the base constructor first, as Java requires. It then
         * stores the two category strings, which have no setters afterward.
         */
        public ItemInfo(String title, String group, String content, String category_id, String category_level) {
            super(title, group, content);
            this.category_id = category_id;
            this.category_level = category_level;
        }
    }
}
