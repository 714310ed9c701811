package com.star.baselibrary.interf;

import com.star.baselibrary.base.BaseEvent;

/**
 * An EventBus message: a flag naming what happened, and either a text (data) or an object that
 * goes with it. Posters may name the kind of what goes with it (MessageEvent<String>); the fields stay
 * untyped, so subscribers read them the same way either way.
 */
public class MessageEvent<T> extends BaseEvent {

    public String flag;
    public String data;
    public Object object;

    public MessageEvent(String flag) {
        this.flag = flag;
    }

    public MessageEvent(String flag, String data) {
        this.flag = flag;
        this.data = data;
    }

    public MessageEvent(String flag, Object object) {
        this.flag = flag;
        this.object = object;
    }

    public String getFlag() {
        return flag;
    }

    public String getData() {
        return data;
    }

    public Object getObject() {
        return object;
    }
}
