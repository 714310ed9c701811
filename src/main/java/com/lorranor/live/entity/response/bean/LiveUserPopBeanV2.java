package com.lorranor.live.entity.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveUserPopBeanV2 implements Parcelable {
    private String user;
    private String impression;
    private String permissions;

    public LiveUserPopBeanV2() {
    }

    public String getUser() {
        return user;
    }

    public String getImpression() {
        return impression;
    }

    public String getPermissions() {
        return permissions;
    }

    protected LiveUserPopBeanV2(Parcel in) {
        user = in.readString();
        impression = in.readString();
        permissions = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user);
        dest.writeString(impression);
        dest.writeString(permissions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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

    public static class Impression implements Parcelable {
        public Impression() {
        }

        protected Impression(Parcel in) {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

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

    public static class PermissionsBean implements Parcelable {
        public PermissionsBean() {
        }

        protected PermissionsBean(Parcel in) {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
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

    public static class UserBean implements Parcelable {
        public UserBean() {
        }

        protected UserBean(Parcel in) {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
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
