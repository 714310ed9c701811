/*
 * Wraps a WxInfo value in data, exposed by a getter with no setter.
 */
package com.bx.shopMall.entity;

import com.lorranor.live.pay.WxInfo;

public class GoWXPayBean {
    private WxInfo data;

    public WxInfo getData() {
        return data;
    }
}
