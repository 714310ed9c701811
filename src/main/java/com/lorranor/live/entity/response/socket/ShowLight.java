/*
 * Read-only wrapper exposing one icon string under data. Both levels stay null unless filled from
 * outside.
 */
package com.lorranor.live.entity.response.socket;

public class ShowLight {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String icon;

        public String getIcon() {
            return icon;
        }
    }
}
