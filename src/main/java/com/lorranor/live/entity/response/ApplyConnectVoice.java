package com.lorranor.live.entity.response;

import com.star.baselibrary.entity.BaseResponse;
import java.util.List;

/**
 * Answer whose payload is a list of requesters. Each one carries a jump string plus user, room and
 * link_mic ids and profile data (avatar, nickname, gender, level), all as strings.
 */
public class ApplyConnectVoice extends BaseResponse<List<ApplyConnectVoice.ApplyConnect>> {
    public static class ApplyConnect {
        private String jump;
        private String user_id;
        private String room_id;
        /**
         * Together with user_id and room_id, identifies one request.
         */
        private String link_mic_id;
        private String avatar;
        private String nickname;
        private String gender;
        private String level;

        public String getJump() {
            return jump;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getLink_mic_id() {
            return link_mic_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getGender() {
            return gender;
        }

        public String getLevel() {
            return level;
        }
    }
}
