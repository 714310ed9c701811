/*
 * Typed response whose payload is a DataBean made of five string fields, each read and written
 * only through a plain getter and setter.
 */
package com.lorranor.live.entity.response;

import com.star.baselibrary.entity.BaseResponse;

/**
 * BaseResponse is parameterised with the nested DataBean, so that class is the payload type for
 * this response.
 */
public class RedPacketStatisticBean extends BaseResponse<RedPacketStatisticBean.DataBean>{

    /**
     * Count-like fields such as total_bean, red_num and best_num are held as strings. Callers must
     * parse them before doing arithmetic and must handle null or non-numeric text.
     */
    public static class DataBean{

        private String total_bean;
        private String red_num;
        private String best_num;
        private String nickname;
        private String avatar;

        public String getTotal_bean() {
            return total_bean;
        }

        public void setTotal_bean(String total_bean) {
            this.total_bean = total_bean;
        }

        public String getRed_num() {
            return red_num;
        }

        public void setRed_num(String red_num) {
            this.red_num = red_num;
        }

        public String getBest_num() {
            return best_num;
        }

        public void setBest_num(String best_num) {
            this.best_num = best_num;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
