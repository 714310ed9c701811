/*
 * Holds a shop's customer-service contact data as received: avatar, service type, QQ, WeChat,
 * custom link, online count, IM link and service user id, each behind plain accessors.
 */
package com.star.baselibrary.bean;

public class CustomerInforBean {
    /**
     * shop_avatar : http://shop.dev.vendor.example/uploads/2019/04/1f0d3b08e9d6905d4a3737e2767320be.png
     * kefu_type : 1
     * qq : 免费
     * wechat : 免费
     * diy_link : 免费
     * online_count : 0
     * im_link : 111111
     */

    private String shop_avatar;
    /**
     * The sample value "1" is a String, so compare it with equals, not as a number.
     */
    private String kefu_type;
    private String qq;
    private String wechat;
    private String diy_link;
    /**
     * The only int field. It defaults to 0 when never set, while the String fields default to
     * null.
     */
    private int online_count;
    /**
     * The sample is all digits, but the field is a String, so leading zeros survive.
     */
    private String im_link;

    public String getShop_avatar() {
        return shop_avatar;
    }

    public void setShop_avatar(String shop_avatar) {
        this.shop_avatar = shop_avatar;
    }

    public String getKefu_type() {
        return kefu_type;
    }

    public void setKefu_type(String kefu_type) {
        this.kefu_type = kefu_type;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getDiy_link() {
        return diy_link;
    }

    public void setDiy_link(String diy_link) {
        this.diy_link = diy_link;
    }

    public int getOnline_count() {
        return online_count;
    }

    public void setOnline_count(int online_count) {
        this.online_count = online_count;
    }

    public String getIm_link() {
        return im_link;
    }

    public void setIm_link(String im_link) {
        this.im_link = im_link;
    }

    /**
     * Declared after the other accessors, but otherwise handled the same way.
     */
    private String service_uid; //客服用户ID

    public String getService_uid() {
        return service_uid;
    }

    public void setService_uid(String service_uid) {
        this.service_uid = service_uid;
    }
}
