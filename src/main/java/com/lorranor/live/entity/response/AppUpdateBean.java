package com.lorranor.live.entity.response;

import com.star.baselibrary.entity.BaseResponse;

/**
 * Answer whose payload describes an update: type, appv, code, download link, info text and a url.
 * Every field is a string, so numeric-looking values such as code must be parsed by the caller.
 */
public class AppUpdateBean extends BaseResponse<AppUpdateBean.AppUpdate> {
    public static class AppUpdate {
        private String update_type;
        private String appv;
        private String code;
        private String download_url;
        private String update_info;
        private String url;

        public String getUpdate_type() {
            return update_type;
        }

        public String getAppv() {
            return appv;
        }

        public String getCode() {
            return code;
        }

        public String getDownload_url() {
            return download_url;
        }

        public String getUpdate_info() {
            return update_info;
        }

        public String getUrl() {
            return url;
        }
    }
}
