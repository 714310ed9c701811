/*
 * Groups figures for four periods: today, yesterday, month and last month. Each period has a
 * String total next to a list of DayBean entries, and the class also keeps an overall total and an
 * upTotal with its label. The class only stores and returns values and computes nothing, so no
 * total is checked against the sum of its list. Getters return the stored list itself, so changes
 * made through a returned list change this object.
 */
package com.lorranor.live.entity.response;

import java.util.List;

public class EarningEntity {

    private String yesterdayTotal;
    private String lastMonthTotal;
    private String total;
    /**
     * The label is set independently of upTotal; neither setter touches the other field.
     */
    private String upTotalName;
    private String upTotal;
    private String todayTotal;
    private String monthTotal;
    /**
     * No field is initialised, so each period list is null until set.
     */
    private List<DayBean> yesterday;
    private List<DayBean> last_month;
    private List<DayBean> month;
    private List<DayBean> today;

    public String getYesterdayTotal() {
        return yesterdayTotal;
    }

    public void setYesterdayTotal(String yesterdayTotal) {
        this.yesterdayTotal = yesterdayTotal;
    }

    public String getLastMonthTotal() {
        return lastMonthTotal;
    }

    public void setLastMonthTotal(String lastMonthTotal) {
        this.lastMonthTotal = lastMonthTotal;
    }

    public List<DayBean> getYesterday() {
        return yesterday;
    }

    public void setYesterday(List<DayBean> yesterday) {
        this.yesterday = yesterday;
    }

    public List<DayBean> getLast_month() {
        return last_month;
    }

    public void setLast_month(List<DayBean> last_month) {
        this.last_month = last_month;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getUpTotalName() {
        return upTotalName;
    }

    public void setUpTotalName(String upTotalName) {
        this.upTotalName = upTotalName;
    }

    public String getUpTotal() {
        return upTotal;
    }

    public void setUpTotal(String upTotal) {
        this.upTotal = upTotal;
    }

    public String getTodayTotal() {
        return todayTotal;
    }

    public void setTodayTotal(String todayTotal) {
        this.todayTotal = todayTotal;
    }

    public String getMonthTotal() {
        return monthTotal;
    }

    public void setMonthTotal(String monthTotal) {
        this.monthTotal = monthTotal;
    }

    public List<DayBean> getMonth() {
        return month;
    }

    public void setMonth(List<DayBean> month) {
        this.month = month;
    }

    public List<DayBean> getToday() {
        return today;
    }

    public void setToday(List<DayBean> today) {
        this.today = today;
    }

    /**
     * One row of a period list. num is a String, so summing rows means parsing each value first.
     */
    public static class DayBean {

        private String from;
        private String name;
        private String color_type;
        private String icon;
        private String num;

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getColor_type() {
            return color_type;
        }

        public void setColor_type(String color_type) {
            this.color_type = color_type;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
