/*
 * Pairs a frog string with a list of Recharge entries; both stay null until set, so check list for
 * null before iterating.
 */
package com.lorranor.live.entity;

import java.util.List;

public class RechargeBean {

    private String frog;
    private List<Recharge> list;

    public String getFrog() {
        return frog;
    }

    public void setFrog(String frog) {
        this.frog = frog;
    }

    public List<Recharge>  getList() {
        return list;
    }

    public void setList( List<Recharge> list) {
        this.list = list;
    }

}
