/*
 * Holds beauty settings as a status string and two platform-specific key strings, wrapped in a
 * BeautyDataBean under the beauty field of a BaseResponse subclass that is parameterized with its
 * own type.
 */
package com.lorranor.live.entity;

import com.star.baselibrary.entity.BaseResponse;

public class BeautyBean extends BaseResponse<BeautyBean> {

    private BeautyDataBean beauty;

    public BeautyDataBean getBeauty() {
        return beauty;
    }

    public void setBeauty(BeautyDataBean beauty) {
        this.beauty = beauty;
    }

    /**
     * All three values are plain strings and stay null until set, so a caller reading the status
     * or a key should check for null before comparing it or passing it on.
     */
    public static class BeautyDataBean {

        private String beauty_status;
        private String beauty_ios_key;
        private String beauty_android_key;

        public String getBeauty_status() {
            return beauty_status;
        }

        public void setBeauty_status(String beauty_status) {
            this.beauty_status = beauty_status;
        }

        public String getBeauty_ios_key() {
            return beauty_ios_key;
        }

        public void setBeauty_ios_key(String beauty_ios_key) {
            this.beauty_ios_key = beauty_ios_key;
        }

        public String getBeauty_android_key() {
            return beauty_android_key;
        }

        public void setBeauty_android_key(String beauty_android_key) {
            this.beauty_android_key = beauty_android_key;
        }
    }
}
