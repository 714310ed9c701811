/*
 * Holds one total, kept as a String, read through a getter.
 */
package com.lorranor.live.entity.response;

public class GoodLikeResponse {
    private String total;

    public String getTotal() {
        return total;
    }
}
