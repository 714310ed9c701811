/*
 * Read-only wrapper for a gift display: data pairs a sender block (user_info), a gift block
 * (gift_info with id, icon, name, type and show_params) and an anchor_income string. Callers walk
 * down to getGift_info().getShow_params().getDuration(). Every step can be null because no setters
 * or constructors fill anything.
 */
package com.lorranor.live.entity.response.socket;

public class ShowGift {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private User_infoBean user_info;
        private Gift_infoBean gift_info;
        /**
         * anchor_income is text, so code doing arithmetic must parse it and handle null.
         */
        private String anchor_income;

        public User_infoBean getUser_info() {
            return user_info;
        }

        public Gift_infoBean getGift_info() {
            return gift_info;
        }

        public String getAnchor_income() {
            return anchor_income;
        }

        public static class Gift_infoBean {
            private String id;
            private String icon;
            private String name;
            private String type;
            private Show_paramsBean show_params;

            public String getId() {
                return id;
            }

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public Show_paramsBean getShow_params() {
                return show_params;
            }

            public static class Show_paramsBean {
                /**
                 * duration is a string, and no unit or format is checked here.
                 */
                private String duration;

                public String getDuration() {
                    return duration;
                }
            }
        }

        public static class User_infoBean {
            private String user_id;
            private String level;
            private String avatar;
            private String nice_name;
            /**
             * vip_status is an int here, unlike the String vip_status in UserMsg, ChatMsg and
             * EnterMsg. A missing value therefore reads 0, and logic shared across these types
             * must convert between the two forms.
             */
            private int vip_status;

            public String getUser_id() {
                return user_id;
            }

            public String getLevel() {
                return level;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNice_name() {
                return nice_name;
            }

            public int getVip_status() {
                return vip_status;
            }
        }
    }
}
