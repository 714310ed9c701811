/*
 * Holds beauty and filter settings as public int fields and carries them between Android
 * components through a Parcel. The Parcel constructor reads the five ints in exactly the order
 * writeToParcel writes them, because a Parcel stores no field names. Adding, removing or moving a
 * field means changing both methods together.
 */
package com.lorranor.live.entity.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BeautyParams implements Parcelable {
    public int mBeautyProgress;
    public int mWhiteProgress;
    public int mRuddyProgress;

    public int mFilterIdx;    // 滤镜下标
    public int mFilterMixLevel; // 滤镜程度

    /**
     * All five ints start at 0 until they are assigned directly.
     */
    public BeautyParams() {

    }

    /**
     * Reads beauty, white, ruddy, filter index and filter level in that order; reading one out of
     * place would shift every later value into the wrong field.
     */
    protected BeautyParams(Parcel in) {
        mBeautyProgress = in.readInt();
        mWhiteProgress = in.readInt();
        mRuddyProgress = in.readInt();
        mFilterIdx = in.readInt();
        mFilterMixLevel = in.readInt();
    }

    /**
     * Android finds this by the exact name CREATOR when unparceling, so the name and the public
     * static final modifiers must stay.
     */
    public static final Creator<BeautyParams> CREATOR = new Creator<BeautyParams>() {
        @Override
        public BeautyParams createFromParcel(Parcel in) {
            return new BeautyParams(in);
        }

        @Override
        public BeautyParams[] newArray(int size) {
            return new BeautyParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(mBeautyProgress);
        parcel.writeInt(mWhiteProgress);
        parcel.writeInt(mRuddyProgress);
        parcel.writeInt(mFilterIdx);
        parcel.writeInt(mFilterMixLevel);
    }

    @Override
    public String toString() {
        return "BeautyParams{" +
                "mBeautyProgress=" + mBeautyProgress +
                ", mWhiteProgress=" + mWhiteProgress +
                ", mRuddyProgress=" + mRuddyProgress +
                '}';
    }
}
