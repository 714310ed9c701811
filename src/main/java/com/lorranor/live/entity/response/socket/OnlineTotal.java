/*
 * Read-only wrapper whose data holds a total as text and need_pull as an int, which reads 0 when
 * absent.
 */
package com.lorranor.live.entity.response.socket;

public class OnlineTotal {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String total;
        private int need_pull;

        public String getTotal() {
            return total;
        }

        public int getNeed_pull() {
            return need_pull;
        }
    }
}
