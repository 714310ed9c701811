/*
 * Flat pair of an int code, which is 0 when absent, and a msg string.
 */
package com.lorranor.live.entity.response.socket;

public class TipMsg {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
