package com.bx.shopMall.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * The shop's own EventBus event: a msg key (which part sent it, or what changed) and an optional
 * payload.
 */
public class MassageEvent<T> extends BaseEvent {
    /** The cart changed (e.g. an order was created from it): cart screens reload. */
    public static final String UPDATED_SHOP_CAR = "UPDATED_SHOP_CAR";
    /** A goods was added to the anchor's window: goods lists update its mark. */
    public static final String UPDATED_GOODS_SHOP_WINDOW = "UPDATED_GOODS_SHOP_WINDOW";

    private String msg = "";
    private T data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
