/*
 * Holds a user's balance figures exactly as received. Every amount, rate and status is a String
 * such as "0.00", with no parsing or arithmetic done here. Plain getters and setters expose each
 * field, and nothing checks that totals agree with their parts.
 */
package com.star.baselibrary.bean;

public class CurrencyInfoBean {


    /**
     * millet : 0.00
     * fre_millet : 0.00
     * his_millet : 0.00
     * millet_status : 正常
     * millet_cash_total : 0.00
     * coin : 0.00
     * rate : 0
     * millet_to_bean_rate : 10.00
     * unit : 小米
     * "frog": "173.00",
     * "total_frog": "173.00",
     * "red_frog": "10.00",
     * "orange_frog": "13.00",
     * "yellow_frog": "50.00",
     * "green_frog": "0.00",
     * "cyan_frog": "100.00",
     * "blue_frog": "0.00",
     * "frog_to_bean_rate": "10.00"
     */

    private String millet;
    /**
     * Absent from the sample above. It stays null unless a setter or response fills it.
     */
    private String total_millet;
    private String fre_millet;
    private String his_millet;
    /**
     * The sample shows a text status rather than a number, so compare it as text.
     */
    private String millet_status;
    private String millet_cash_total;
    private String coin;
    /**
     * The sample has "0", without the two decimals the other amounts carry, so a parser must
     * accept both forms.
     */
    private String rate;
    /**
     * Sample "10.00". The bean stores the rate but never applies it to any amount.
     */
    private String millet_to_bean_rate;
    private String unit;

    /**
     * In the sample, frog equals total_frog (173), and the six colour fields sum to the same
     * figure: 10+13+50+0+100+0=173. The bean neither computes nor enforces this.
     */
    private String frog;
    private String total_frog;
    private String red_frog;
    private String orange_frog;
    private String yellow_frog;
    private String green_frog;
    private String cyan_frog;
    private String blue_frog;
    /**
     * Stored as text like the millet rate, and likewise never applied here.
     */
    private String frog_to_bean_rate;

    /**
     * Each getter returns null for a field never set. Double.parseDouble(null) throws
     * NullPointerException, so check before parsing.
     */
    public String getMillet() {
        return millet;
    }

    public void setMillet(String millet) {
        this.millet = millet;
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

    public String getHis_millet() {
        return his_millet;
    }

    public void setHis_millet(String his_millet) {
        this.his_millet = his_millet;
    }

    public String getMillet_status() {
        return millet_status;
    }

    public void setMillet_status(String millet_status) {
        this.millet_status = millet_status;
    }

    public String getMillet_cash_total() {
        return millet_cash_total;
    }

    public void setMillet_cash_total(String millet_cash_total) {
        this.millet_cash_total = millet_cash_total;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getMillet_to_bean_rate() {
        return millet_to_bean_rate;
    }

    public void setMillet_to_bean_rate(String millet_to_bean_rate) {
        this.millet_to_bean_rate = millet_to_bean_rate;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getFrog() {
        return frog;
    }

    public void setFrog(String frog) {
        this.frog = frog;
    }

    public String getTotal_frog() {
        return total_frog;
    }

    public void setTotal_frog(String total_frog) {
        this.total_frog = total_frog;
    }

    public String getRed_frog() {
        return red_frog;
    }

    public void setRed_frog(String red_frog) {
        this.red_frog = red_frog;
    }

    public String getOrange_frog() {
        return orange_frog;
    }

    public void setOrange_frog(String orange_frog) {
        this.orange_frog = orange_frog;
    }

    public String getYellow_frog() {
        return yellow_frog;
    }

    public void setYellow_frog(String yellow_frog) {
        this.yellow_frog = yellow_frog;
    }

    public String getGreen_frog() {
        return green_frog;
    }

    public void setGreen_frog(String green_frog) {
        this.green_frog = green_frog;
    }

    public String getCyan_frog() {
        return cyan_frog;
    }

    public void setCyan_frog(String cyan_frog) {
        this.cyan_frog = cyan_frog;
    }

    public String getBlue_frog() {
        return blue_frog;
    }

    public void setBlue_frog(String blue_frog) {
        this.blue_frog = blue_frog;
    }

    public String getFrog_to_bean_rate() {
        return frog_to_bean_rate;
    }

    public void setFrog_to_bean_rate(String frog_to_bean_rate) {
        this.frog_to_bean_rate = frog_to_bean_rate;
    }
}
