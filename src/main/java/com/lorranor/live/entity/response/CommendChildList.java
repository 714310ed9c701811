/*
 * Parcelable type with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so each round trip yields a fresh empty instance.
 */
package com.lorranor.live.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class CommendChildList implements Parcelable {
    /**
     * This is the only constructor and it is protected, so code outside subclasses and this
     * package gets instances through CREATOR.
     */
    protected CommendChildList(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommendChildList> CREATOR = new Creator<CommendChildList>() {
        @Override
        public CommendChildList createFromParcel(Parcel in) {
            return new CommendChildList(in);
        }

        @Override
        public CommendChildList[] newArray(int size) {
            return new CommendChildList[size];
        }
    };
}
