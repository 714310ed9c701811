/*
 * Read-only record of one payment: status, price, pay time, order number and platform. All are
 * kept as strings, so status and price need parsing before comparison or arithmetic.
 */
package com.lorranor.live.entity.response;

public class RechargeResponse {
    private String pay_status;
    private String price;
    private String pay_time;
    private String order_no;
    private String pay_platform;

    public String getPay_status() {
        return pay_status;
    }

    public String getPrice() {
        return price;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getPay_platform() {
        return pay_platform;
    }
}
