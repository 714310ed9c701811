/*
 * Holds a pay order that Gson reads from JSON. Only getters exist, so values arrive only by
 * deserialization. "package" is a Java keyword, so the field is named packages.
 */
package com.lorranor.live.pay;

import com.google.gson.annotations.SerializedName;

/** The WeChat pay order that an H5 page hands over (the fields of a PayReq). */
public class WxInfo {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * Gson reads this field from a "package" key or a "packages" key, and writes it as "package".
     */
    @SerializedName(value = "package", alternate = {"packages"})
    private String packages;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackages() {
        return packages;
    }

    public String getSign() {
        return sign;
    }
}
