/*
 * Holds the outcome of a VIP purchase: order and VIP ids, a payment status, an expiry status, and
 * the expiry both as an int and as text.
 */
package com.lorranor.live.entity.response;

public class BuyVipResponse {
    private String order_no;
    private String vip_id;
    /**
     * Status codes are strings, so a success check is "1".equals(pay_status); with the vip_status
     * note, pay_status "1" together with vip_status "0" means a paid, unexpired VIP.
     */
    private String pay_status;//1购买成功 0购买失败
    private String vip_status;//1过期 0未过期
    private int vip_expire;
    private String vip_expire_str;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getVip_id() {
        return vip_id;
    }

    public void setVip_id(String vip_id) {
        this.vip_id = vip_id;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getVip_status() {
        return vip_status;
    }

    public void setVip_status(String vip_status) {
        this.vip_status = vip_status;
    }

    public int getVip_expire() {
        return vip_expire;
    }

    public void setVip_expire(int vip_expire) {
        this.vip_expire = vip_expire;
    }

    public String getVip_expire_str() {
        return vip_expire_str;
    }

    public void setVip_expire_str(String vip_expire_str) {
        this.vip_expire_str = vip_expire_str;
    }
}
