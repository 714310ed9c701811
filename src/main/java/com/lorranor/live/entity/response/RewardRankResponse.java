/*
 * One ranking entry with avatar, rank, user id, follow flag, given coin amount, coin type and
 * nickname. It implements Parcelable so it can be placed in a Bundle or Intent. writeToParcel and
 * the Parcel constructor must handle the seven fields in the same order and with matching read and
 * write types. CREATOR is how the platform rebuilds an instance from a Parcel.
 */
package com.lorranor.live.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class RewardRankResponse implements Parcelable {
    private String avatar;
    private String rank;
    private String user_id;
    private int is_follow;
    private String give_coin;
    private int coin_type;
    private String nickname;

    public RewardRankResponse() {
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRank() {
        return rank;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public String getGive_coin() {
        return give_coin;
    }

    public int getCoin_type() {
        return coin_type;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Reads fields in the order writeToParcel wrote them: strings through readString, and
     * is_follow and coin_type through readInt. A new field must go at the same position in both
     * methods, or every later value shifts into the wrong field.
     */
    protected RewardRankResponse(Parcel in) {
        avatar = in.readString();
        rank = in.readString();
        user_id = in.readString();
        is_follow = in.readInt();
        give_coin = in.readString();
        coin_type = in.readInt();
        nickname = in.readString();
    }

    /**
     * flags is not used. A null string is written by writeString and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeString(rank);
        dest.writeString(user_id);
        dest.writeInt(is_follow);
        dest.writeString(give_coin);
        dest.writeInt(coin_type);
        dest.writeString(nickname);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires a public static field named CREATOR. createFromParcel delegates to the
     * protected constructor, and newArray allocates an array of nulls of the requested size.
     */
    public static final Creator<RewardRankResponse> CREATOR = new Creator<RewardRankResponse>() {
        @Override
        public RewardRankResponse createFromParcel(Parcel in) {
            return new RewardRankResponse(in);
        }

        @Override
        public RewardRankResponse[] newArray(int size) {
            return new RewardRankResponse[size];
        }
    };
}
