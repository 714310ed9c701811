/*
 * Gathers room, anchor, activity, user, chat message, goods and coupon data into one tree of
 * getters, using types from several other packages. Nested static classes break the room down
 * further into PK data, link-mic entries and smoke data. Only three values can be changed after
 * construction: roomTypeVideo, the anchor's is_follow and the room's room_jump. Every other field
 * is read through its getter and may be null.
 */
package com.lorranor.live.entity.response.bean;

import com.bx.shopMall.model.GoodsCouponModel;
import com.lorranor.live.entity.NewActivityBean;
import com.lorranor.live.entity.response.socket.ActiveInfo;
import com.lorranor.live.entity.response.socket.ChatMsg;
import com.lorranor.live.entity.response.socket.TargetInfo;
import com.lorranor.live.entity.response.socket.UpdatePkEnergy;
import com.lorranor.live.ui.live.entity.Good;
import java.util.List;

public class EnterRoomBean {
    private RoomBean room;
    private AnchorBean anchor;
    private ActivityBean activity;
    private UserBean user;
    private List<ChatMsg> message;
    private NewActivityBean new_activity;
    /**
     * roomTypeVideo is the one top-level field with a setter, so it can be filled in after the
     * rest of the object exists.
     */
    private String roomTypeVideo;
    /**
     * activty_goods and say_goods share the Good type but are separate fields with separate
     * getters, so a value in one says nothing about the other.
     */
    private Good activty_goods;
    /**
     * coupon is typed as the nested GoodsCouponDataModel of GoodsCouponModel, so its shape is
     * defined in that class.
     */
    private GoodsCouponModel.GoodsCouponDataModel coupon;
    private Good say_goods;

    public RoomBean getRoom() {
        return room;
    }

    public AnchorBean getAnchor() {
        return anchor;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public UserBean getUser() {
        return user;
    }

    public List<ChatMsg> getMessage() {
        return message;
    }

    public NewActivityBean getNew_activity() {
        return new_activity;
    }

    public Good getActivty_goods() {
        return activty_goods;
    }

    public String getRoomTypeVideo() {
        return roomTypeVideo;
    }

    public GoodsCouponModel.GoodsCouponDataModel getCoupon() {
        return coupon;
    }

    public Good getSay_goods() {
        return say_goods;
    }

    public void setRoomTypeVideo(String roomTypeVideo) {
        this.roomTypeVideo = roomTypeVideo;
    }

    /**
     * Splits activity data into a GuardBean, holding guard_uid and guard_avatar, and an
     * ActivityUrlBean, holding url and position. Either part may be absent, so check for null
     * before reading it.
     */
    public static class ActivityBean {
        private GuardBean guard;
        private ActivityUrlBean activity_url;

        public GuardBean getGuard() {
            return guard;
        }

        public ActivityUrlBean getActivity_url() {
            return activity_url;
        }

        public static class ActivityUrlBean {
            private String url;
            /**
             * position is a string, not an int, so any use as a number needs parsing.
             */
            private String position;

            public String getUrl() {
                return url;
            }

            public String getPosition() {
                return position;
            }
        }

        public static class GuardBean {
            private String guard_uid;
            private String guard_avatar;

            public String getGuard_uid() {
                return guard_uid;
            }

            public String getGuard_avatar() {
                return guard_avatar;
            }
        }
    }

    /**
     * is_follow and rank are ints, while total_millet and level are kept as strings.
     */
    public static class AnchorBean {
        private int is_follow;
        private String avatar;
        private String user_id;
        private String nickname;
        private String total_millet;
        private int rank;
        private String guaniu_id;
        private String level;

        public String getAvatar() {
            return avatar;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTotal_millet() {
            return total_millet;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public int getRank() {
            return rank;
        }

        public String getGuaniu_id() {
            return guaniu_id;
        }

        public String getLevel() {
            return level;
        }

        /**
         * The only setter in AnchorBean, so an existing anchor instance can have is_follow updated
         * in place.
         */
        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }
    }

    /**
     * chat_server and chat_server_port are separate strings, and the port must be parsed before it
     * can be used as a number. is_pk is an int that defaults to 0, while pk_time, pk_data and
     * pk_energy hold further PK details.
     */
    public static class RoomBean {
        private String type;
        private String room_id;
        private String title;
        private String pull;
        private String barrage;
        private String chat_server;
        private String chat_server_port;
        private int is_pk;
        private String pk_time;
        private Pk_dataBean pk_data;
        /**
         * pk_energy reuses the DataBean type nested in UpdatePkEnergy, so it has the same shape as
         * that class's data.
         */
        private UpdatePkEnergy.DataBean pk_energy;
        private String audience;
        private String service_platform;
        private String room_jump;
        /**
         * link_mic_data is a list of LinkMicData that may be null or empty, so check it before
         * iterating.
         */
        private List<LinkMicData> link_mic_data;
        private Smoke_Data smoke_data;
        private String cover_url;
        /**
         * shop_type is an int and reads 0 when no value was assigned.
         */
        private int shop_type;

        public String getType() {
            return type;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getTitle() {
            return title;
        }

        public String getPull() {
            return pull;
        }

        public String getBarrage() {
            return barrage;
        }

        public String getChat_server() {
            return chat_server;
        }

        public String getChat_server_port() {
            return chat_server_port;
        }

        public int getIs_pk() {
            return is_pk;
        }

        public String getPk_time() {
            return pk_time;
        }

        public Pk_dataBean getPk_data() {
            return pk_data;
        }

        public UpdatePkEnergy.DataBean getPk_energy() {
            return pk_energy;
        }

        public String getAudience() {
            return audience;
        }

        public String getService_platform() {
            return service_platform;
        }

        public List<LinkMicData> getLink_mic_data() {
            return link_mic_data;
        }

        public Smoke_Data getSmoke_data() {
            return smoke_data;
        }

        public String getCover_url() {
            return cover_url;
        }

        public int getShop_type() {
            return shop_type;
        }

        public String getRoom_jump() {
            return room_jump;
        }

        /**
         * The only setter in RoomBean, so room_jump can be replaced on an existing instance.
         */
        public void setRoom_jump(String room_jump) {
            this.room_jump = room_jump;
        }

        /**
         * Pairs a user_pull string with a link_mic_id string for one entry of link_mic_data.
         */
        public static class LinkMicData {
            private String user_pull;
            private String link_mic_id;

            public String getUser_pull() {
                return user_pull;
            }

            public String getLink_mic_id() {
                return link_mic_id;
            }
        }

        /**
         * active_info and target_info use ActiveInfo and TargetInfo from the socket package, while
         * pk_id and pk_type are plain strings.
         */
        public static class Pk_dataBean {
            private ActiveInfo active_info;
            private TargetInfo target_info;
            private String pk_id;
            private String pk_type;

            public ActiveInfo getActive_info() {
                return active_info;
            }

            public TargetInfo getTarget_info() {
                return target_info;
            }

            public String getPk_id() {
                return pk_id;
            }

            public String getPk_type() {
                return pk_type;
            }
        }
    }

    /**
     * Declared at the EnterRoomBean level rather than inside RoomBean, but in this file it is
     * reached only through RoomBean.getSmoke_data. Its time value is a string.
     */
    public static class Smoke_Data {
        private String user_id;
        private String time;

        public String getUser_id() {
            return user_id;
        }

        public String getTime() {
            return time;
        }
    }

    /**
     * act_balance is kept as a string, so any arithmetic on it needs parsing first.
     */
    public static class UserBean {
        private String act_balance;

        public String getAct_balance() {
            return act_balance;
        }
    }
}
