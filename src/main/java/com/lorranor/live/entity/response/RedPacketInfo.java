/*
 * Holds one red packet's fields and lets the Android platform pass it between components as a
 * Parcel. The protected constructor and writeToParcel must handle the same nine fields in the same
 * order and with the same types, and CREATOR links the platform to that constructor. Identity
 * rests on red_id alone, so equals and hashCode ignore every other field.
 */
package com.lorranor.live.entity.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class RedPacketInfo implements Parcelable {

    private String                type;// 红包类型
    private String                red_id;
    private String                desc;
    private int                   share_amount;// 金币数
    private int                   share_result_amount;// 我抢到的数量
    private String                command;
    private boolean               isOpen;
    private int                   command_score;
    private int                   update;

    /**
     * A Parcel carries no field names, so each read must match the write at the same position in
     * writeToParcel. Reordering or adding a field on one side only shifts every later read. For
     * example, swapping the desc and command reads would put each value into the other field.
     */
    protected RedPacketInfo(Parcel in) {
        type = in.readString();
        red_id = in.readString();
        desc = in.readString();
        share_amount = in.readInt();
        share_result_amount = in.readInt();
        command = in.readString();
        // The boolean travels as one byte, and any non-zero byte reads back as true, which matches
        // the 1 or 0 written by writeToParcel.
        isOpen = in.readByte() != 0;
        command_score = in.readInt();
        update = in.readInt();
    }

    /**
     * The platform calls createFromParcel to rebuild an instance. newArray returns an array of the
     * requested size filled with nulls.
     */
    public static final Creator<RedPacketInfo> CREATOR = new Creator<RedPacketInfo>() {
        @Override
        public RedPacketInfo createFromParcel(Parcel in) {
            return new RedPacketInfo(in);
        }

        @Override
        public RedPacketInfo[] newArray(int size) {
            return new RedPacketInfo[size];
        }
    };

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRed_id() {
        return red_id;
    }

    public void setRed_id(String red_id) {
        this.red_id = red_id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getShare_amount() {
        return share_amount;
    }

    public void setShare_amount(int share_amount) {
        this.share_amount = share_amount;
    }

    public int getShare_result_amount() {
        return share_result_amount;
    }

    public void setShare_result_amount(int share_result_amount) {
        this.share_result_amount = share_result_amount;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public int getCommand_score() {
        return command_score;
    }

    public void setCommand_score(int command_score) {
        this.command_score = command_score;
    }

    public int getUpdate() {
        return update;
    }

    public void setUpdate(int update) {
        this.update = update;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(red_id);
        dest.writeString(desc);
        dest.writeInt(share_amount);
        dest.writeInt(share_result_amount);
        dest.writeString(command);
        dest.writeByte((byte) (isOpen ? 1 : 0));
        dest.writeInt(command_score);
        dest.writeInt(update);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RedPacketInfo info = (RedPacketInfo) o;
        return TextUtils.equals(red_id, info.red_id);
    }

    @Override
    public int hashCode() {
        return red_id != null ? red_id.hashCode() : 0;
    }
}
