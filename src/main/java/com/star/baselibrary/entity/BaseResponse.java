/*
 * Generic reply wrapper: a code, two message fields msg and message, a timestamp and a payload of
 * type T; only code, msg and data can be set.
 */
package com.star.baselibrary.entity;

public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;
    private String message;
    private long timestamp;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(T data) {
        this.data = data;
    }
}
