package com.lorranor.live.ui.live.entity;

import java.util.List;

public class GoodsSkuBean {
    private String spec_name;
    private List<GoodsSkuValueModel> value;

    public String getSpec_name() {
        return spec_name;
    }

    public List<GoodsSkuValueModel> getValue() {
        return value;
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
