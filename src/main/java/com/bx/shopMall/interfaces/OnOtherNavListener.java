package com.bx.shopMall.interfaces;

/** Told the order field and the sort direction picked in a goods list's filter bar. */
public interface OnOtherNavListener {
    void otherListener(String order, String sort);
}
