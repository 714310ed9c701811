/*
 * Read-only wrapper whose data holds one RedPacketInfo object from the general response package.
 * It stays null unless filled from outside the class.
 */
package com.lorranor.live.entity.response.socket;

import com.lorranor.live.entity.response.RedPacketInfo;

public class RefreshRedPacketMsg {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private RedPacketInfo redPacket_info;

        public RedPacketInfo getRedPacket_info() {
            return redPacket_info;
        }
    }
}
