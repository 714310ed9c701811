/*
 * Parcelable holder of a gift name, icon and count, all strings. The Parcel constructor reads the
 * three strings in the order writeToParcel writes them, and CREATOR lets the platform rebuild
 * instances from a Parcel.
 */
package com.lorranor.live.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class TreasuerGift implements Parcelable {
    private String name;
    private String icon;
    private String count;

    public TreasuerGift() {
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getCount() {
        return count;
    }

    /**
     * The order must match writeToParcel: name, icon, count. Reordering one side swaps the values;
     * for example, name would receive the icon string.
     */
    protected TreasuerGift(Parcel in) {
        name = in.readString();
        icon = in.readString();
        count = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel delegates to the protected constructor. newArray returns an array of nulls
     * of the given size.
     */
    public static final Creator<TreasuerGift> CREATOR = new Creator<TreasuerGift>() {
        @Override
        public TreasuerGift createFromParcel(Parcel in) {
            return new TreasuerGift(in);
        }

        @Override
        public TreasuerGift[] newArray(int size) {
            return new TreasuerGift[size];
        }
    };
}
