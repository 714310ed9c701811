/*
 * Holds a list of time strings; the getter returns the stored list itself, not a copy.
 */
package com.bx.shopMall.entity;

import java.util.List;

public class CommoditySalesTrendsLBean {
    private List<String> time;

    public List<String> getTime() {
        return time;
    }
}
