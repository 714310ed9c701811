/*
 * Holds a single sign string, which is null until filled; no setter exists.
 */
package com.lorranor.live.entity.response;

public class QcludSign {
    private String sign;

    public String getSign() {
        return sign;
    }
}
