/*
 * Holds one int flag, is_use, which is 0 until set.
 */
package com.lorranor.live.entity.response;

public class MyHonorableResponse {

    private int is_use;

    public int getIs_use() {
        return is_use;
    }

    public void setIs_use(int is_use) {
        this.is_use = is_use;
    }
}
