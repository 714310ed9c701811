/*
 * Describes one spec of a goods item: the spec's name and its list of values. Each value carries
 * its display name, a selected flag and the sku id that choosing it stands for.
 */
package com.bx.shopMall.model;

import java.util.List;

public class GoodsSkuModel {
    private int selectIndex;
    private List<GoodsSkuValueModel> value;
    private String spec_name;

    public List<GoodsSkuValueModel> getValue() {
        return value;
    }

    public String getSpec_name() {
        return spec_name;
    }

    /**
     * The index is stored here but no getter in this class reads it back.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public static class GoodsSkuValueModel {
        private String spec_value_name;
        private boolean selected;
        private int sku_id;

        public String getSpec_value_name() {
            return spec_value_name;
        }

        public boolean isSelected() {
            return selected;
        }

        public int getSku_id() {
            return sku_id;
        }
    }
}
