/*
 * Holds five order counts, one per stage named by its field, as ints with plain accessors and no
 * checks. Each reads 0 until set, so a count never filled in looks the same as a true zero, and
 * negative values are stored as given.
 */
package com.lorranor.live.ui.live.entity;

public class OrderNumBean {

    private int waitpay;
    private int waitsend;
    private int waitconfirm;
    private int waitrate;
    private int refunding;

    public int getWaitpay() {
        return waitpay;
    }

    public void setWaitpay(int waitpay) {
        this.waitpay = waitpay;
    }

    public int getWaitsend() {
        return waitsend;
    }

    public void setWaitsend(int waitsend) {
        this.waitsend = waitsend;
    }

    public int getWaitconfirm() {
        return waitconfirm;
    }

    public void setWaitconfirm(int waitconfirm) {
        this.waitconfirm = waitconfirm;
    }

    public int getWaitrate() {
        return waitrate;
    }

    public void setWaitrate(int waitrate) {
        this.waitrate = waitrate;
    }

    public int getRefunding() {
        return refunding;
    }

    public void setRefunding(int refunding) {
        this.refunding = refunding;
    }
}
