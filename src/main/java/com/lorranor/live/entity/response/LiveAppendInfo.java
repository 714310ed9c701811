/*
 * Response wrapper whose payload carries one follow_remind string.
 */
package com.lorranor.live.entity.response;

import com.star.baselibrary.entity.BaseResponse;

public class LiveAppendInfo extends BaseResponse<LiveAppendInfo.DataBean> {


    public static class DataBean {

        /**
         * Kept as text with no parsing or default; it stays null until set.
         */
        private String follow_remind;


        public String getFollow_remind() {
            return follow_remind;
        }

        public void setFollow_remind(String follow_remind) {
            this.follow_remind = follow_remind;
        }
    }
}
