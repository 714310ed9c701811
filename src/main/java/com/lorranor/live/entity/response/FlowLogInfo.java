/*
 * Record of one flow-log entry with fifteen String fields: millet and rmb amounts, their monthly
 * totals, status codes with display strings, times, and account details. writeToParcel writes
 * every field as a string in declaration order, the Parcel constructor reads them back in that
 * same order, and CREATOR links the two for Android. A public no-argument constructor lets callers
 * build an empty entry and fill it through setters. MilletFlowLogInfo lists these records under
 * monthly groups.
 */
package com.lorranor.live.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class FlowLogInfo implements Parcelable {

    /**
     * month, total_millet and total_rmb repeat the grouping fields of
     * MilletFlowLogInfo.DataBean.ListBeanX. Nothing here copies them from the group, so they hold
     * only what was set or parcelled.
     */
    private String month;
    private String total_millet;
    private String total_rmb;
    private String number;
    private String remark;
    private String card_name;
    private String millet;
    private String rmb;
    /**
     * status and status_str, like create_time and create_time_str, are stored independently; no
     * setter updates the paired field.
     */
    private String status;
    private String create_time;
    private String account_type;
    private String account;
    private String flow_time;
    private String status_str;
    private String create_time_str;

    /**
     * The read order must match writeToParcel exactly, because Parcel keeps no field names. For
     * example, dropping the remark read would leave remark null and put remark's text into
     * card_name, shifting every later field by one.
     */
    protected FlowLogInfo(Parcel in) {
        month = in.readString();
        total_millet = in.readString();
        total_rmb = in.readString();
        number = in.readString();
        remark = in.readString();
        card_name = in.readString();
        millet = in.readString();
        rmb = in.readString();
        status = in.readString();
        create_time = in.readString();
        account_type = in.readString();
        account = in.readString();
        flow_time = in.readString();
        status_str = in.readString();
        create_time_str = in.readString();
    }

    /**
     * Leaves every field null, for building an entry in code rather than from a Parcel.
     */
    public FlowLogInfo() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(month);
        dest.writeString(total_millet);
        dest.writeString(total_rmb);
        dest.writeString(number);
        dest.writeString(remark);
        dest.writeString(card_name);
        dest.writeString(millet);
        dest.writeString(rmb);
        dest.writeString(status);
        dest.writeString(create_time);
        dest.writeString(account_type);
        dest.writeString(account);
        dest.writeString(flow_time);
        dest.writeString(status_str);
        dest.writeString(create_time_str);
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel delegates to the protected constructor; newArray only allocates, and its
     * slots stay null until filled.
     */
    public static final Creator<FlowLogInfo> CREATOR = new Creator<FlowLogInfo>() {
        @Override
        public FlowLogInfo createFromParcel(Parcel in) {
            return new FlowLogInfo(in);
        }

        @Override
        public FlowLogInfo[] newArray(int size) {
            return new FlowLogInfo[size];
        }
    };

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getTotal_millet() {
        return total_millet;
    }

    public void setTotal_millet(String total_millet) {
        this.total_millet = total_millet;
    }

    public String getTotal_rmb() {
        return total_rmb;
    }

    public void setTotal_rmb(String total_rmb) {
        this.total_rmb = total_rmb;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public String getMillet() {
        return millet;
    }

    public void setMillet(String millet) {
        this.millet = millet;
    }

    public String getRmb() {
        return rmb;
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getAccount_type() {
        return account_type;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getFlow_time() {
        return flow_time;
    }

    public void setFlow_time(String flow_time) {
        this.flow_time = flow_time;
    }

    public String getStatus_str() {
        return status_str;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }

    public String getCreate_time_str() {
        return create_time_str;
    }

    public void setCreate_time_str(String create_time_str) {
        this.create_time_str = create_time_str;
    }
}
