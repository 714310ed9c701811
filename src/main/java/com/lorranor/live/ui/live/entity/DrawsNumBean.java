/*
 * Carries three int values with plain accessors and no checks; each reads 0 until set, and isFree
 * is an int rather than a boolean, so callers compare it with a number.
 */
package com.lorranor.live.ui.live.entity;

public class DrawsNumBean {

    private int hasTotal;
    private int isFree;
    private int bean;

    public int getHasTotal() {
        return hasTotal;
    }

    public void setHasTotal(int hasTotal) {
        this.hasTotal = hasTotal;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public int getBean() {
        return bean;
    }

    public void setBean(int bean) {
        this.bean = bean;
    }
}
