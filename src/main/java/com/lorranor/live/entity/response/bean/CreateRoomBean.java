/*
 * Models the result of creating a room as a tree of Parcelable beans: the room, its anchor, an
 * activity block with nested guard and link beans, and a list of PK configurations, plus activity,
 * coupon and goods objects held by reference. Writing walks the tree from the top, and each nested
 * bean writes its own fields. Reading rebuilds the tree in the same order through each type's
 * CREATOR or class loader. Each Parcel constructor must read its fields in the order its
 * writeToParcel writes them. Getters return the stored references rather than copies.
 */
package com.lorranor.live.entity.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bx.shopMall.model.GoodsCouponModel;
import com.lorranor.live.entity.NewActivityBean;
import com.lorranor.live.ui.live.entity.Good;

import java.util.List;

/**
 * 创建房间模型
 */
public class CreateRoomBean implements Parcelable {

     /**
      * Written with writeParcelable and read with readParcelable, so a null room is written as a
      * null marker and comes back as null.
      */
     private RoomBean room;
     private AnchorBean anchor;
     private ActivityBean activity;
     /**
      * Carried as a typed list: writeTypedList stores the size and then each element, and
      * createTypedArrayList rebuilds the elements with PkConf.CREATOR. A null list is written with
      * size -1 and read back as null.
      */
     private List<PkConf> pk_conf;
     private NewActivityBean new_activity;
     private GoodsCouponModel.GoodsCouponDataModel coupon;
     private Good activty_goods;


    public GoodsCouponModel.GoodsCouponDataModel getCoupon() {
        return coupon;
    }

    public void setCoupon(GoodsCouponModel.GoodsCouponDataModel coupon) {
        this.coupon = coupon;
    }

    public Good getActivty_goods() {
        return activty_goods;
    }

    public void setActivty_goods(Good activty_goods) {
        this.activty_goods = activty_goods;
    }

    /**
     * Returns the same CREATOR instance that the framework looks up by field name; it adds no
     * other behavior.
     */
    public static Creator<CreateRoomBean> getCREATOR() {
        return CREATOR;
    }

    public NewActivityBean getNew_activity() {
        return new_activity;
    }

    public void setNew_activity(NewActivityBean new_activity) {
        this.new_activity = new_activity;
    }

    /**
     * Reads room, anchor, activity and the PK list in the order writeToParcel writes them.
     * readParcelable uses the given class loader to load the class whose name was stored ahead of
     * each nested bean.
     */
    protected CreateRoomBean(Parcel in) {
        room = in.readParcelable(RoomBean.class.getClassLoader());
        anchor = in.readParcelable(AnchorBean.class.getClassLoader());
        activity = in.readParcelable(ActivityBean.class.getClassLoader());
        pk_conf=in.createTypedArrayList(PkConf.CREATOR);

    }

    /**
     * createFromParcel only delegates to the protected constructor, so the field order rule lives
     * entirely there and in writeToParcel.
     */
    public static final Creator<CreateRoomBean> CREATOR = new Creator<CreateRoomBean>() {
        @Override
        public CreateRoomBean createFromParcel(Parcel in) {
            return new CreateRoomBean(in);
        }

        @Override
        public CreateRoomBean[] newArray(int size) {
            // Only allocates an array of the requested size with every slot null; the framework
            // fills it.
            return new CreateRoomBean[size];
        }
    };

    public RoomBean getRoom() {
        return room;
    }

    public void setRoom(RoomBean room) {
        this.room = room;
    }

    public AnchorBean getAnchor() {
        return anchor;
    }

    public void setAnchor(AnchorBean anchor) {
        this.anchor = anchor;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this bean.
     */
    public List<PkConf> getPk_conf() {
        return pk_conf;
    }

    /**
     * Stores the caller's list by reference; later changes the caller makes to it also show up
     * here.
     */
    public void setPk_conf(List<PkConf> pk_conf) {
        this.pk_conf = pk_conf;
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor, which is the special content
     * this flag reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeParcelable call records the nested bean's class name and then runs that bean's
        // own writeToParcel with the same flags.
        dest.writeParcelable(room, flags);
        dest.writeParcelable(anchor, flags);
        dest.writeParcelable(activity, flags);
        // writeTypedList writes each PkConf without a class name, which is why the reading side
        // needs PkConf.CREATOR instead of a class loader.
        dest.writeTypedList(pk_conf);
    }

    /**
     * Room details as strings and ints. The only declared constructor takes a Parcel and is
     * protected, so code outside the package and its subclasses gets instances through CREATOR.
     */
    public static class RoomBean implements Parcelable {

        private String room_id;
        private int type;
        private String type_val;
        private int room_channel;
        private String chat_server;
        /**
         * Ports are held as Strings, so callers must parse them before using them as numbers.
         */
        private String chat_server_port;
        private String game_server;
        private String game_server_port;
        private String barrage;
        private String cover_url;
        private String push;
        private String stream;
        private String title;
        private int audience;
        private String pull;
        private String province;
        private String city;
        private String service_platform;

        /**
         * Reads eighteen values: fifteen strings, and ints at positions 2 (type), 4 (room_channel)
         * and 14 (audience). The order matches writeToParcel. If a string were read where an int
         * was written, every value after it would be misread.
         */
        protected RoomBean(Parcel in) {
            room_id = in.readString();
            type = in.readInt();
            type_val = in.readString();
            room_channel = in.readInt();
            chat_server = in.readString();
            chat_server_port = in.readString();
            game_server = in.readString();
            game_server_port = in.readString();
            barrage = in.readString();
            cover_url = in.readString();
            push = in.readString();
            stream = in.readString();
            title = in.readString();
            audience = in.readInt();
            pull = in.readString();
            province = in.readString();
            city = in.readString();
            service_platform = in.readString();
        }

        /**
         * Used by CreateRoomBean's readParcelable, and by any other caller, to rebuild a RoomBean
         * from the fields its writeToParcel wrote.
         */
        public static final Creator<RoomBean> CREATOR = new Creator<RoomBean>() {
            @Override
            public RoomBean createFromParcel(Parcel in) {
                return new RoomBean(in);
            }

            @Override
            public RoomBean[] newArray(int size) {
                return new RoomBean[size];
            }
        };

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getType_val() {
            return type_val;
        }

        public void setType_val(String type_val) {
            this.type_val = type_val;
        }

        public int getRoom_channel() {
            return room_channel;
        }

        public void setRoom_channel(int room_channel) {
            this.room_channel = room_channel;
        }

        public String getChat_server() {
            return chat_server;
        }

        public void setChat_server(String chat_server) {
            this.chat_server = chat_server;
        }

        public String getChat_server_port() {
            return chat_server_port;
        }

        public void setChat_server_port(String chat_server_port) {
            this.chat_server_port = chat_server_port;
        }

        public String getGame_server() {
            return game_server;
        }

        public void setGame_server(String game_server) {
            this.game_server = game_server;
        }

        public String getGame_server_port() {
            return game_server_port;
        }

        public void setGame_server_port(String game_server_port) {
            this.game_server_port = game_server_port;
        }

        public String getBarrage() {
            return barrage;
        }

        public void setBarrage(String barrage) {
            this.barrage = barrage;
        }

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public String getPush() {
            return push;
        }

        public void setPush(String push) {
            this.push = push;
        }

        public String getStream() {
            return stream;
        }

        public void setStream(String stream) {
            this.stream = stream;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getAudience() {
            return audience;
        }

        public void setAudience(int audience) {
            this.audience = audience;
        }

        public String getPull() {
            return pull;
        }

        public void setPull(String pull) {
            this.pull = pull;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getService_platform() {
            return service_platform;
        }

        public void setService_platform(String service_platform) {
            this.service_platform = service_platform;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Mirrors the Parcel constructor field for field. writeString also accepts null, and
         * readString returns it as null, so fields never set come back as null rather than empty.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(room_id);
            dest.writeInt(type);
            dest.writeString(type_val);
            dest.writeInt(room_channel);
            dest.writeString(chat_server);
            dest.writeString(chat_server_port);
            dest.writeString(game_server);
            dest.writeString(game_server_port);
            dest.writeString(barrage);
            dest.writeString(cover_url);
            dest.writeString(push);
            dest.writeString(stream);
            dest.writeString(title);
            dest.writeInt(audience);
            dest.writeString(pull);
            dest.writeString(province);
            dest.writeString(city);
            dest.writeString(service_platform);
        }
    }

    /**
     * Profile of the room's anchor. It has ten fields: eight strings, and ints at position 6
     * (level) and position 10 (is_follow). It uses the same protected Parcel constructor and
     * CREATOR pattern as RoomBean.
     */
    public static class AnchorBean implements Parcelable {

        private String user_id;
        private String guaniu_id;
        private String nickname;
        private String avatar;
        private String gender;
        private int level;
        /**
         * Balance-like values are kept as Strings, so the text passes through unchanged and any
         * arithmetic needs parsing first.
         */
        private String total_millet;
        private String act_balance;
        private String game_coin;
        private int is_follow;

        /**
         * Reads user_id, guaniu_id, nickname, avatar, gender, level, the three balance strings and
         * is_follow, matching writeToParcel exactly.
         */
        protected AnchorBean(Parcel in) {
            user_id = in.readString();
            guaniu_id = in.readString();
            nickname = in.readString();
            avatar = in.readString();
            gender = in.readString();
            level = in.readInt();
            total_millet = in.readString();
            act_balance = in.readString();
            game_coin = in.readString();
            is_follow = in.readInt();
        }

        public static final Creator<AnchorBean> CREATOR = new Creator<AnchorBean>() {
            @Override
            public AnchorBean createFromParcel(Parcel in) {
                return new AnchorBean(in);
            }

            @Override
            public AnchorBean[] newArray(int size) {
                return new AnchorBean[size];
            }
        };

        public String getGuaniu_id() {
            return guaniu_id;
        }

        public void setGuaniu_id(String guaniu_id) {
            this.guaniu_id = guaniu_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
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

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getTotal_millet() {
            return total_millet;
        }

        public void setTotal_millet(String total_millet) {
            this.total_millet = total_millet;
        }

        public String getAct_balance() {
            return act_balance;
        }

        public void setAct_balance(String act_balance) {
            this.act_balance = act_balance;
        }

        public String getGame_coin() {
            return game_coin;
        }

        public void setGame_coin(String game_coin) {
            this.game_coin = game_coin;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Mirrors the constructor; the two writeInt calls must stay in the sixth and tenth
         * positions.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(user_id);
            dest.writeString(guaniu_id);
            dest.writeString(nickname);
            dest.writeString(avatar);
            dest.writeString(gender);
            dest.writeInt(level);
            dest.writeString(total_millet);
            dest.writeString(act_balance);
            dest.writeString(game_coin);
            dest.writeInt(is_follow);
        }
    }

    /**
     * Groups a guard bean, an ad link string and an activity link bean. The two nested beans go
     * through writeParcelable, so either one may be null and is read back as null.
     */
    public static class ActivityBean implements Parcelable {

        private GuardBean guard;
        private String ad_url;
        private ActivityUrlBean activity_url;

        /**
         * The string sits between the two nested parcelables, so reordering any of the three reads
         * breaks the class-name lookup that readParcelable does for the next bean.
         */
        protected ActivityBean(Parcel in) {
            guard = in.readParcelable(GuardBean.class.getClassLoader());
            ad_url = in.readString();
            activity_url = in.readParcelable(ActivityUrlBean.class.getClassLoader());
        }

        public static final Creator<ActivityBean> CREATOR = new Creator<ActivityBean>() {
            @Override
            public ActivityBean createFromParcel(Parcel in) {
                return new ActivityBean(in);
            }

            @Override
            public ActivityBean[] newArray(int size) {
                return new ActivityBean[size];
            }
        };

        public GuardBean getGuard() {
            return guard;
        }

        public void setGuard(GuardBean guard) {
            this.guard = guard;
        }

        public String getAd_url() {
            return ad_url;
        }

        public void setAd_url(String ad_url) {
            this.ad_url = ad_url;
        }

        public ActivityUrlBean getActivity_url() {
            return activity_url;
        }

        public void setActivity_url(ActivityUrlBean activity_url) {
            this.activity_url = activity_url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes guard, then ad_url, then activity_url, the order the constructor reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(guard, flags);
            dest.writeString(ad_url);
            dest.writeParcelable(activity_url, flags);
        }

        /**
         * Three fields in the order avatar string, uid string, show int. Both the constructor and
         * writeToParcel keep that order.
         */
        public static class GuardBean implements Parcelable {

            private String guard_avatar;
            private String guard_uid;
            private int guard_show;

            /**
             * Reads the two strings before the int, as writeToParcel writes them.
             */
            protected GuardBean(Parcel in) {
                guard_avatar = in.readString();
                guard_uid = in.readString();
                guard_show = in.readInt();
            }

            public static final Creator<GuardBean> CREATOR = new Creator<GuardBean>() {
                @Override
                public GuardBean createFromParcel(Parcel in) {
                    return new GuardBean(in);
                }

                @Override
                public GuardBean[] newArray(int size) {
                    return new GuardBean[size];
                }
            };

            public String getGuard_avatar() {
                return guard_avatar;
            }

            public void setGuard_avatar(String guard_avatar) {
                this.guard_avatar = guard_avatar;
            }

            public String getGuard_uid() {
                return guard_uid;
            }

            public void setGuard_uid(String guard_uid) {
                this.guard_uid = guard_uid;
            }

            public int getGuard_show() {
                return guard_show;
            }

            public void setGuard_show(int guard_show) {
                this.guard_show = guard_show;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(guard_avatar);
                dest.writeString(guard_uid);
                dest.writeInt(guard_show);
            }
        }

        /**
         * Two strings, url then position. Because both are strings, swapping their order on only
         * one side would not fail; the two values would silently trade places.
         */
        public static class ActivityUrlBean implements Parcelable {

            private String url;
            private String position;

            /**
             * Reads url then position, matching writeToParcel.
             */
            protected ActivityUrlBean(Parcel in) {
                url = in.readString();
                position = in.readString();
            }

            public static final Creator<ActivityUrlBean> CREATOR = new Creator<ActivityUrlBean>() {
                @Override
                public ActivityUrlBean createFromParcel(Parcel in) {
                    return new ActivityUrlBean(in);
                }

                @Override
                public ActivityUrlBean[] newArray(int size) {
                    return new ActivityUrlBean[size];
                }
            };

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(url);
                dest.writeString(position);
            }
        }
    }

    /**
     * Element type of pk_conf. It is written by writeTypedList without a class name, so it can
     * only be read back through this CREATOR.
     */
    public static class PkConf implements Parcelable {

        private String image;
        /**
         * Height and width are floats and go through writeFloat and readFloat instead of strings.
         */
        private float height;
        private float width;
        private String pk_type;
        private String title;
        private String desc;

        /**
         * Reads height before width, matching writeToParcel. Because both are floats, swapping
         * only one side gives no error; for example, an image written as 100 by 50 would be read
         * back as 50 by 100.
         */
        protected PkConf(Parcel in) {
            image = in.readString();
            height = in.readFloat();
            width = in.readFloat();
            pk_type = in.readString();
            title = in.readString();
            desc = in.readString();
        }

        public static final Creator<PkConf> CREATOR = new Creator<PkConf>() {
            @Override
            public PkConf createFromParcel(Parcel in) {
                return new PkConf(in);
            }

            @Override
            public PkConf[] newArray(int size) {
                return new PkConf[size];
            }
        };

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public float getWidth() {
            return width;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public String getPk_type() {
            return pk_type;
        }

        public void setPk_type(String pk_type) {
            this.pk_type = pk_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes image, height, width, pk_type, title and desc, the order the constructor reads
         * them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(image);
            dest.writeFloat(height);
            dest.writeFloat(width);
            dest.writeString(pk_type);
            dest.writeString(title);
            dest.writeString(desc);
        }
    }
}
