/*
 * Country code list grouped under a title: the outer class is read-only, while each ListBean entry
 * holds area, code and pinyin with setters.
 */
package com.lorranor.live.entity.response;

import java.util.List;

public class CountryListResponse {
    private String title;
    private List<ListBean> list;

    public String getTitle() {
        return title;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Entries are fully mutable, so code can build or rewrite them directly without going through
     * the outer list.
     */
    public static class ListBean {
        private String area;
        private String code;
        private String pinyin;

        public String getArea() {
            return area;
        }

        /**
         * The code is a String, which keeps any leading symbols or zeros as given.
         */
        public String getCode() {
            return code;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }
    }
}
