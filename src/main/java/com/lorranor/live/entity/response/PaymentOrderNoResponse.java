/*
 * Read-only pair of an order number and an order type, both strings and both null until filled.
 */
package com.lorranor.live.entity.response;

public class PaymentOrderNoResponse {
    private String order_no;
    private String order_type;

    public String getOrder_no() {
        return order_no;
    }

    public String getOrder_type() {
        return order_type;
    }
}
