/*
 * Flat read-only pair of a code string and a msg string, with no nested data object.
 */
package com.lorranor.live.entity.response.socket;

public class LivePay {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
