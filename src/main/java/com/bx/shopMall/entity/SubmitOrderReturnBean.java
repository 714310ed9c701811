/*
 * Holds a submitted order's list of order id strings and one outTradeNo string, both read-only.
 */
package com.bx.shopMall.entity;

import java.util.List;

public class SubmitOrderReturnBean {
    private List<String> orderIdArr;
    private String outTradeNo;

    public List<String> getOrderIdArr() {
        return orderIdArr;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }
}
