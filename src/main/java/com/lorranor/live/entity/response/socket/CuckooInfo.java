/*
 * Read-only wrapper exposing one string, data.cuckoo, which stays null unless filled from outside.
 */
package com.lorranor.live.entity.response.socket;

public class CuckooInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String cuckoo;

        public String getCuckoo() {
            return cuckoo;
        }
    }
}
