/*
 * Answer whose payload is a list of users, each with a jump string, an int invite_connect, and the
 * id, avatar, nickname, gender and level as strings.
 */
package com.lorranor.live.entity.response;

import com.star.baselibrary.entity.BaseResponse;
import java.util.List;

public class ActivityConnectVoice extends BaseResponse<List<ActivityConnectVoice.ActivityConnect>> {
    public static class ActivityConnect {
        private String jump;
        /**
         * Kept as an int, unlike the other fields, so callers compare it numerically.
         */
        private int invite_connect;
        private String user_id;
        private String avatar;
        private String nickname;
        private String gender;
        private String level;

        public String getJump() {
            return jump;
        }

        public int getInvite_connect() {
            return invite_connect;
        }

        public String getUser_id() {
            return user_id;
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
