/*
 * Holds only an access_token string, which is null until filled; no setter exists.
 */
package com.lorranor.live.entity.response;

public class RefreshTokenBean {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
