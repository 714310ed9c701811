/*
 * Serializable shop header: logo, avatar, name, star rating, a count kept as a String, and a site
 * id. Only the two service contact fields have setters, so only they can be changed after the
 * object is filled.
 */
package com.bx.shopMall.bean;

import java.io.Serializable;

public class ShopInfoBean implements Serializable {
    private String service_qq;
    private String service_wx;
    private String logo;
    private String avatar;
    private String site_name;
    /**
     * A float, so a rating such as 4.5 keeps its half step. It reads 0.0 when not filled.
     */
    private float star_level;
    private String sub_num;
    private int site_id;

    public String getLogo() {
        return logo;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSite_name() {
        return site_name;
    }

    public float getStar_level() {
        return star_level;
    }

    public String getSub_num() {
        return sub_num;
    }

    public int getSite_id() {
        return site_id;
    }

    public String getService_qq() {
        return service_qq;
    }

    public String getService_wx() {
        return service_wx;
    }

    public void setService_qq(String service_qq) {
        this.service_qq = service_qq;
    }

    public void setService_wx(String service_wx) {
        this.service_wx = service_wx;
    }
}
