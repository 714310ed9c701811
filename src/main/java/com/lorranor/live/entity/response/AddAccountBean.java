/*
 * Answer whose payload holds only the id string of the new account.
 */
package com.lorranor.live.entity.response;

import com.star.baselibrary.entity.BaseResponse;

public class AddAccountBean extends BaseResponse<AddAccountBean.DataBean> {
    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
