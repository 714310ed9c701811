/*
 * Holds three millet balance values and a cash number, all as strings that stay null until set, so
 * any numeric comparison, such as checking an amount against millet, needs parsing first.
 */
package com.lorranor.live.entity.response;

public class CashAccountResponse {
    private String millet;
    private String fre_millet;
    private String total_millet;
    private String cash_no;

    public String getMillet() {
        return millet;
    }

    public void setMillet(String millet) {
        this.millet = millet;
    }

    public String getFre_millet() {
        return fre_millet;
    }

    public void setFre_millet(String fre_millet) {
        this.fre_millet = fre_millet;
    }

    public String getTotal_millet() {
        return total_millet;
    }

    public void setTotal_millet(String total_millet) {
        this.total_millet = total_millet;
    }

    public String getCash_no() {
        return cash_no;
    }

    public void setCash_no(String cash_no) {
        this.cash_no = cash_no;
    }
}
