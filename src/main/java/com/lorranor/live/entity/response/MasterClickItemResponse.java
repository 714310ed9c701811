/*
 * Read-only holder of an int status and one string, fans_num_str; with nothing assigning them
 * here, they read as 0 and null.
 */
package com.lorranor.live.entity.response;

public class MasterClickItemResponse {
    private int status;
    private String fans_num_str;

    public int getStatus() {
        return status;
    }

    public String getFans_num_str() {
        return fans_num_str;
    }
}
