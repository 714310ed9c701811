package com.star.baselibrary.interf;

import com.star.baselibrary.base.BaseEvent;

/** An EventBus message: a flag naming what happened and the data that goes with it. */
public class MessageEvent<T> extends BaseEvent {

    public String flag;
    public T data;

    public MessageEvent(String flag) {
        this.flag = flag;
    }

    public MessageEvent(String flag, T data) {
        this.flag = flag;
        this.data = data;
    }

    public String getFlag() {
        return flag;
    }

    public T getData() {
        return data;
    }
}
