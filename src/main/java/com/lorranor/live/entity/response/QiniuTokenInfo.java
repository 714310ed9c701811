/*
 * Read-only triple of token, key and url strings, each null until filled.
 */
package com.lorranor.live.entity.response;

public class QiniuTokenInfo {
    private String token;
    private String key;
    private String url;

    public String getToken() {
        return token;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }
}
