/*
 * Holds three values, fre_bean, bean and frog, all strings, together with a list of ListBean
 * entries. Each entry carries an id, a name, a price, two amounts and a selected flag. The amounts
 * and the flag have setters, so a caller can adjust them per entry after loading. Every
 * numeric-looking value is a string, so any arithmetic needs parsing first, and a missing value
 * reads as null.
 */
package com.lorranor.live.entity.response;

import java.util.List;

public class MyBeanResponse {
    private List<ListBean> list;
    private String fre_bean;
    private String bean;
    private String frog;

    public List<ListBean> getList() {
        return list;
    }

    public String getFre_bean() {
        return fre_bean;
    }

    public String getBean() {
        return bean;
    }

    public String getFrog() {
        return frog;
    }

    /**
     * One selectable entry of the list. Entries are independent, so setting seleted on one does
     * not clear it on the others; a single-choice list must reset the rest itself.
     */
    public static class ListBean {
        private String id;
        private String bean_num;
        private String frog_num;
        private String name;
        private String price;
        /**
         * Spelled seleted as declared; it is false until setSeleted is called.
         */
        private boolean seleted;

        public String getId() {
            return id;
        }

        public String getBean_num() {
            return bean_num;
        }

        public String getFrog_num() {
            return frog_num;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public boolean isSeleted() {
            return seleted;
        }

        public void setBean_num(String bean_num) {
            this.bean_num = bean_num;
        }

        public void setFrog_num(String frog_num) {
            this.frog_num = frog_num;
        }

        public void setSeleted(boolean seleted) {
            this.seleted = seleted;
        }
    }
}
