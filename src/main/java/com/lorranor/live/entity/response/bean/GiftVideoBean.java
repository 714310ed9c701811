/*
 * Wraps a nested InfoBean that carries a num and a title as Strings, exposed through getters only.
 */
package com.lorranor.live.entity.response.bean;

public class GiftVideoBean {
    public static class InfoBean {
        private String num;
        private String title;

        public String getNum() {
            return num;
        }

        public String getTitle() {
            return title;
        }
    }
}
