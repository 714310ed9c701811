package com.lorranor.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * The bean balance after a payment.
 */
public class PayResultEvent extends BaseEvent {
    private String bean;

    public PayResultEvent(String bean) {
        this.bean = bean;
    }

    public String getBean() {
        return bean;
    }
}
