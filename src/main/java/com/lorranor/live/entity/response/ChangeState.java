/*
 * Pairs an int status with a total held as a String; read-only through getters.
 */
package com.lorranor.live.entity.response;

public class ChangeState {
    private int status;
    private String total;

    public int getStatus() {
        return status;
    }

    public String getTotal() {
        return total;
    }
}
