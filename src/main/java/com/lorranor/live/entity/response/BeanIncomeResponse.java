/*
 * Holds a user's income summary: identity fields, several balance amounts as strings, a rate
 * string and two nested breakdowns. TodayDetailsBean and MilletDetailsBean both split a total into
 * live, film and other parts, but they differ in the type of one part, which decides how callers
 * add the parts up.
 */
package com.lorranor.live.entity.response;

public class BeanIncomeResponse {
    private String user_id;
    private String nickname;
    private String avatar;
    private String phone;
    /**
     * All balance values, including millet_status, are strings, so arithmetic on them needs
     * parsing first, and a never-set field is null rather than 0.
     */
    private String millet;
    private String millet_status;
    private String his_millet;
    private String total_millet;
    private String fre_millet;
    private MilletDetailsBean millet_details;
    private TodayDetailsBean today_details;
    /**
     * rate is kept as text as well; nothing in this class applies it to any of the amounts.
     */
    private String rate;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMillet() {
        return millet;
    }

    public void setMillet(String millet) {
        this.millet = millet;
    }

    public String getMillet_status() {
        return millet_status;
    }

    public void setMillet_status(String millet_status) {
        this.millet_status = millet_status;
    }

    public String getHis_millet() {
        return his_millet;
    }

    public void setHis_millet(String his_millet) {
        this.his_millet = his_millet;
    }

    public String getTotal_millet() {
        return total_millet;
    }

    public void setTotal_millet(String total_millet) {
        this.total_millet = total_millet;
    }

    public String getFre_millet() {
        return fre_millet;
    }

    public void setFre_millet(String fre_millet) {
        this.fre_millet = fre_millet;
    }

    public MilletDetailsBean getMillet_details() {
        return millet_details;
    }

    public void setMillet_details(MilletDetailsBean millet_details) {
        this.millet_details = millet_details;
    }

    public TodayDetailsBean getToday_details() {
        return today_details;
    }

    public void setToday_details(TodayDetailsBean today_details) {
        this.today_details = today_details;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    /**
     * All three parts are ints, so a day's total is live + film + other directly, for example 5 +
     * 3 + 2 = 10; an unset part counts as 0.
     */
    public static class TodayDetailsBean {
        private int live;
        private int film;
        private int other;

        public int getFilm() {
            return film;
        }

        public void setFilm(int film) {
            this.film = film;
        }

        public int getLive() {
            return live;
        }

        public void setLive(int live) {
            this.live = live;
        }

        public int getOther() {
            return other;
        }

        public void setOther(int other) {
            this.other = other;
        }
    }

    /**
     * Here live is a String while film and other are ints, so a total needs live parsed first, for
     * example "5" becomes 5 and 5 + 3 + 2 gives 10; a null live makes Integer.parseInt throw
     * NumberFormatException.
     */
    public static class MilletDetailsBean {
        private String live;
        private int film;
        private int other;

        public int getFilm() {
            return film;
        }

        public void setFilm(int film) {
            this.film = film;
        }

        public String getLive() {
            return live;
        }

        public void setLive(String live) {
            this.live = live;
        }

        public int getOther() {
            return other;
        }

        public void setOther(int other) {
            this.other = other;
        }
    }
}
