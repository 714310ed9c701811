/*
 * Carries three strings, thumb, image and id, and moves them between Android components through a
 * Parcel. writeToParcel and the Parcel constructor must visit the fields in the same order, and
 * CREATOR is the static hook Android uses to rebuild an instance. Only thumb has a setter.
 */
package com.lorranor.live.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class UserAlbumBean implements Parcelable {
    private String thumb;
    private String image;
    private String id;

    public UserAlbumBean() {
    }

    public String getThumb() {
        return thumb;
    }

    public String getImage() {
        return image;
    }

    public String getId() {
        return id;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * Reads thumb, image and id in the order writeToParcel wrote them. All three are plain
     * strings, so swapping two reads would put one value in the other's field without any error.
     */
    protected UserAlbumBean(Parcel in) {
        thumb = in.readString();
        image = in.readString();
        id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumb);
        dest.writeString(image);
        dest.writeString(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserAlbumBean> CREATOR = new Creator<UserAlbumBean>() {
        @Override
        public UserAlbumBean createFromParcel(Parcel in) {
            return new UserAlbumBean(in);
        }

        @Override
        public UserAlbumBean[] newArray(int size) {
            return new UserAlbumBean[size];
        }
    };
}
