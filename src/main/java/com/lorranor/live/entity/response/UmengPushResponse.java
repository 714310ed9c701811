/*
 * Wraps a body whose custom value is a raw string. Custom, which holds a url, is a separate type
 * and is not filled from that string here.
 */
package com.lorranor.live.entity.response;

public class UmengPushResponse {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String custom;

        public String getCustom() {
            return custom;
        }
    }

    public static class Custom {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
