/*
 * Pairs two sides, active and target: active_info and target_info each describe a room by
 * cover_url, nickname, jump, city, level and audience, while active_energy and target_energy hold
 * each side's value as text and energy holds a double. Nothing in the class relates energy to the
 * two strings, so any ratio or comparison is left to callers. The two nested types share most
 * fields, but only Active_infoBean carries room_id.
 */
package com.lorranor.live.entity.response.bean;

public class LiveHotPkBean {
    private Active_infoBean active_info;
    private Target_infoBean target_info;
    private String active_energy;
    private String target_energy;
    /**
     * A double that defaults to 0.0, unlike the two String energy fields above.
     */
    private double energy;

    public Active_infoBean getActive_info() {
        return active_info;
    }

    public Target_infoBean getTarget_info() {
        return target_info;
    }

    public String getActive_energy() {
        return active_energy;
    }

    public String getTarget_energy() {
        return target_energy;
    }

    public double getEnergy() {
        return energy;
    }

    public static class Active_infoBean {
        private String room_id;
        private String cover_url;
        private String nickname;
        private String jump;
        private String city;
        private String level;
        private String audience;

        public String getRoom_id() {
            return room_id;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getNickname() {
            return nickname;
        }

        public String getJump() {
            return jump;
        }

        public String getCity() {
            return city;
        }

        public String getLevel() {
            return level;
        }

        public String getAudience() {
            return audience;
        }
    }

    /**
     * Has the same fields as Active_infoBean except room_id, so a room id can be read only from
     * the active side.
     */
    public static class Target_infoBean {
        private String cover_url;
        private String nickname;
        private String jump;
        private String city;
        private String level;
        private String audience;

        public String getCover_url() {
            return cover_url;
        }

        public String getNickname() {
            return nickname;
        }

        public String getJump() {
            return jump;
        }

        public String getCity() {
            return city;
        }

        public String getLevel() {
            return level;
        }

        public String getAudience() {
            return audience;
        }
    }
}
