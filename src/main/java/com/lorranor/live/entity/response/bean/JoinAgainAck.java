/*
 * Carries a single int status, which stays 0 unless filled from outside.
 */
package com.lorranor.live.entity.response.bean;

public class JoinAgainAck {
    private int status;

    public int getStatus() {
        return status;
    }
}
