/*
 * Read-only wrapper exposing a time string under data. No unit or format is checked.
 */
package com.lorranor.live.entity.response.socket;

public class Pking {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String time;

        public String getTime() {
            return time;
        }
    }
}
