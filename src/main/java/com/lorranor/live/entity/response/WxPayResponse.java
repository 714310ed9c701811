/*
 * Wraps one ThirdDataBean, reached through getThird_data, whose seven string fields are returned
 * through getters only.
 */
package com.lorranor.live.entity.response;

public class WxPayResponse {
    private ThirdDataBean third_data;

    public ThirdDataBean getThird_data() {
        return third_data;
    }

    /**
     * All seven values, timestamp included, are strings, so each can be passed on exactly as held
     * without number conversion. The field packageX is read through getPackageX.
     */
    public static class ThirdDataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String packageX;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }
    }
}
