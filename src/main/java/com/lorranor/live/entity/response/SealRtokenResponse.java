/*
 * Read-only pair of a token and a user_id, both null until filled.
 */
package com.lorranor.live.entity.response;

public class SealRtokenResponse {
    private String token;
    private String user_id;

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }
}
