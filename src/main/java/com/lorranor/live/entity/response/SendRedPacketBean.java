/*
 * Typed response whose payload carries only a red_id string, read through getRed_id once the
 * response has been filled.
 */
package com.lorranor.live.entity.response;

import com.star.baselibrary.entity.BaseResponse;

public class SendRedPacketBean extends BaseResponse<SendRedPacketBean.SendRedPacket> {

    public static class SendRedPacket{

        private String red_id;

        public String getRed_id() {
            return red_id;
        }

        public void setRed_id(String red_id) {
            this.red_id = red_id;
        }
    }
}
