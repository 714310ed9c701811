/*
 * Carries a user card made of a UserBean, a list of Impression tags and a PermissionsBean, and
 * lets the whole tree pass through an Android Parcel. writeToParcel on the outer bean hands each
 * part to its own writer, and the protected Parcel constructors read the same values back in the
 * same order. Each CREATOR is what the framework and the outer constructor use to rebuild
 * instances. Apart from two setters on PermissionsBean, no field can be changed through these
 * classes once an object exists.
 */
package com.lorranor.live.entity.response.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class LiveUserPopBeanV2 implements Parcelable {
    private UserBean user;
    private List<Impression> impression;
    private PermissionsBean permissions;

    /**
     * A bean made this way keeps user, impression and permissions null; writeToParcel records them
     * as nulls, which the Parcel constructor reads back as null.
     */
    public LiveUserPopBeanV2() {
    }

    public UserBean getUser() {
        return user;
    }

    public List<Impression> getImpression() {
        return impression;
    }

    public PermissionsBean getPermissions() {
        return permissions;
    }

    /**
     * Must read in exactly the order writeToParcel writes: user, impression list, permissions.
     * Moving one line here without the matching line in writeToParcel makes every later read take
     * the wrong bytes. The nested class loaders let readParcelable find the UserBean and
     * PermissionsBean classes named in the parcel.
     */
    protected LiveUserPopBeanV2(Parcel in) {
        user = in.readParcelable(UserBean.class.getClassLoader());
        // Rebuilds each element with Impression.CREATOR, because writeTypedList stores elements
        // without their class names.
        impression = in.createTypedArrayList(Impression.CREATOR);
        permissions = in.readParcelable(PermissionsBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name before the object's own data, which is what lets
        // readParcelable on the other side find the right CREATOR; flags are passed on to the
        // nested writer.
        dest.writeParcelable(user, flags);
        // Writes the list size, then each element; a null list is written as -1 and
        // createTypedArrayList turns it back into null.
        dest.writeTypedList(impression);
        dest.writeParcelable(permissions, flags);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are carried in the parcel.
        return 0;
    }

    /**
     * The framework finds this public static CREATOR field by name to rebuild the bean from a
     * parcel; newArray builds typed arrays of the bean.
     */
    public static final Creator<LiveUserPopBeanV2> CREATOR = new Creator<LiveUserPopBeanV2>() {
        @Override
        public LiveUserPopBeanV2 createFromParcel(Parcel in) {
            return new LiveUserPopBeanV2(in);
        }

        @Override
        public LiveUserPopBeanV2[] newArray(int size) {
            return new LiveUserPopBeanV2[size];
        }
    };

    /**
     * A tag with a color and a name, both Strings, parceled as two strings in color then name
     * order.
     */
    public static class Impression implements Parcelable {
        private String color;
        private String name;

        public Impression() {
        }

        public String getColor() {
            return color;
        }

        public String getName() {
            return name;
        }

        /**
         * Reads color then name, the order writeToParcel uses; changing the order on one side only
         * swaps the two values without any error.
         */
        protected Impression(Parcel in) {
            color = in.readString();
            name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(color);
            dest.writeString(name);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used both by the framework and by the outer bean's createTypedArrayList call.
         */
        public static final Creator<Impression> CREATOR = new Creator<Impression>() {
            @Override
            public Impression createFromParcel(Parcel in) {
                return new Impression(in);
            }

            @Override
            public Impression[] newArray(int size) {
                return new Impression[size];
            }
        };
    }

    /**
     * Seven int flags parceled as a fixed run of ints; only setting_manage and cancel_manage can
     * be changed after construction, through their setters.
     */
    public static class PermissionsBean implements Parcelable {
        private int setting_manage;
        private int cancel_manage;
        private int pull_black;
        private int report_on;
        private int kicking;
        private int shutSpeak;
        private int send_private_letter;

        public PermissionsBean() {
        }

        public int getSetting_manage() {
            return setting_manage;
        }

        public int getCancel_manage() {
            return cancel_manage;
        }

        public int getPull_black() {
            return pull_black;
        }

        public int getReport_on() {
            return report_on;
        }

        public int getKicking() {
            return kicking;
        }

        public int getShutSpeak() {
            return shutSpeak;
        }

        public int getSend_private_letter() {
            return send_private_letter;
        }

        /**
         * Changes the held value in place; a parcel written before this call still holds the old
         * value.
         */
        public void setCancel_manage(int cancel_manage) {
            this.cancel_manage = cancel_manage;
        }

        public void setSetting_manage(int setting_manage) {
            this.setting_manage = setting_manage;
        }

        /**
         * The seven reads must match writeToParcel's seven writes one for one. Since all are ints,
         * a reorder fails silently: swapping pull_black and report_on on one side only gives a
         * bean whose pull_black holds the written report_on.
         */
        protected PermissionsBean(Parcel in) {
            setting_manage = in.readInt();
            cancel_manage = in.readInt();
            pull_black = in.readInt();
            report_on = in.readInt();
            kicking = in.readInt();
            shutSpeak = in.readInt();
            send_private_letter = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(setting_manage);
            dest.writeInt(cancel_manage);
            dest.writeInt(pull_black);
            dest.writeInt(report_on);
            dest.writeInt(kicking);
            dest.writeInt(shutSpeak);
            dest.writeInt(send_private_letter);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PermissionsBean> CREATOR = new Creator<PermissionsBean>() {
            @Override
            public PermissionsBean createFromParcel(Parcel in) {
                return new PermissionsBean(in);
            }

            @Override
            public PermissionsBean[] newArray(int size) {
                return new PermissionsBean[size];
            }
        };
    }

    /**
     * Profile of one user, mixing ints such as is_anchor, level_progress, anchor_level and
     * is_follow with Strings such as level, fansCount and avatar.
     */
    public static class UserBean implements Parcelable {
        private int is_anchor;
        private int level_progress;
        private int anchor_level_progress;
        private String vip_status;
        private String guard_status;
        private String verified;
        private String gender;
        private String sign;
        private String address;
        private String fansCount;
        private String followCount;
        private String nickname;
        private String sendCount;
        private String total_millet;
        private String level;
        /**
         * An int, while level above it is a String; the parcel code must keep each one's type
         * matched on both sides.
         */
        private int anchor_level;
        private String guaniu_id;
        private int is_follow;
        private String user_id;
        private String control_status;
        private String avatar;

        public UserBean() {
        }

        public int getIs_anchor() {
            return is_anchor;
        }

        public int getLevel_progress() {
            return level_progress;
        }

        public int getAnchor_level_progress() {
            return anchor_level_progress;
        }

        public String getVip_status() {
            return vip_status;
        }

        public String getGuard_status() {
            return guard_status;
        }

        public String getVerified() {
            return verified;
        }

        public String getGender() {
            return gender;
        }

        public String getSign() {
            return sign;
        }

        public String getAddress() {
            return address;
        }

        public String getFansCount() {
            return fansCount;
        }

        public String getFollowCount() {
            return followCount;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSendCount() {
            return sendCount;
        }

        public String getTotal_millet() {
            return total_millet;
        }

        public String getLevel() {
            return level;
        }

        public int getAnchor_level() {
            return anchor_level;
        }

        public String getGuaniu_id() {
            return guaniu_id;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getControl_status() {
            return control_status;
        }

        public String getAvatar() {
            return avatar;
        }

        /**
         * Reads all 21 fields in the same order and with the same int or String type that
         * writeToParcel writes them. Types interleave here, with anchor_level and is_follow being
         * ints between String fields, so changing one field's type or position on one side only
         * shifts every read after it.
         */
        protected UserBean(Parcel in) {
            is_anchor = in.readInt();
            level_progress = in.readInt();
            anchor_level_progress = in.readInt();
            vip_status = in.readString();
            guard_status = in.readString();
            verified = in.readString();
            gender = in.readString();
            sign = in.readString();
            address = in.readString();
            fansCount = in.readString();
            followCount = in.readString();
            nickname = in.readString();
            sendCount = in.readString();
            total_millet = in.readString();
            level = in.readString();
            anchor_level = in.readInt();
            guaniu_id = in.readString();
            is_follow = in.readInt();
            user_id = in.readString();
            control_status = in.readString();
            avatar = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes fields in declaration order, which the Parcel constructor mirrors; a new
            // field must be added at the same position and with the same type on both sides.
            dest.writeInt(is_anchor);
            dest.writeInt(level_progress);
            dest.writeInt(anchor_level_progress);
            dest.writeString(vip_status);
            dest.writeString(guard_status);
            dest.writeString(verified);
            dest.writeString(gender);
            dest.writeString(sign);
            dest.writeString(address);
            dest.writeString(fansCount);
            dest.writeString(followCount);
            dest.writeString(nickname);
            dest.writeString(sendCount);
            dest.writeString(total_millet);
            dest.writeString(level);
            dest.writeInt(anchor_level);
            dest.writeString(guaniu_id);
            dest.writeInt(is_follow);
            dest.writeString(user_id);
            dest.writeString(control_status);
            dest.writeString(avatar);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
            @Override
            public UserBean createFromParcel(Parcel in) {
                return new UserBean(in);
            }

            @Override
            public UserBean[] newArray(int size) {
                return new UserBean[size];
            }
        };
    }
}
