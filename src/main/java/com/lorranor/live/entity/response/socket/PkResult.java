/*
 * Read-only wrapper exposing win_status as raw text under data. Its values are not interpreted
 * here.
 */
package com.lorranor.live.entity.response.socket;

public class PkResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String win_status;

        public String getWin_status() {
            return win_status;
        }
    }
}
