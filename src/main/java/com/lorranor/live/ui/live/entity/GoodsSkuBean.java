package com.lorranor.live.ui.live.entity;

public class GoodsSkuBean {
    private String spec_name;
    private String value;

    public String getSpec_name() {
        return spec_name;
    }

    public String getValue() {
        return value;
    }

    public static class GoodsSkuValueModel {
        private String spec_value_name;

        public String getSpec_value_name() {
            return spec_value_name;
        }
    }
}
