/*
 * Holds a single msg string at the top level, with no data wrapper.
 */
package com.lorranor.live.entity.response.socket;

public class PkMsg {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
