/*
 * Pairs the totalScope string with a list of CreditBean entries; getList returns null if the list
 * is unset.
 */
package com.star.baselibrary.entity;

import java.util.List;

public class CreditEntity {
    private String totalScope;
    private List<CreditBean> list;

    public String getTotalScope() {
        return totalScope;
    }

    public List<CreditBean> getList() {
        return list;
    }
}
