/*
 * Response wrapper whose payload, DataBean, carries a limit, a ratio, a can_millet value and a
 * nested default account, all parcelable so the payload can move between Android components.
 * DataBean writes its strings around the nested DefaultAccountBean, which goes out through
 * writeParcelable and comes back through readParcelable using DefaultAccountBean's class loader.
 * DefaultAccountBean in turn writes four strings. At both levels reads follow the write order
 * exactly, so the field order must be kept in step on both sides.
 */
package com.lorranor.live.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.star.baselibrary.entity.BaseResponse;

/**
 * Only the payload type is fixed here; the outer response fields come from BaseResponse.
 */
public class FlowAccountBean extends BaseResponse<FlowAccountBean.DataBean> {


    public static class DataBean implements Parcelable {

        private String system_limit;
        /**
         * The ratio is kept as text and this class does no conversion, so a caller computing with
         * it must parse it first.
         */
        private String change_ratio;
        private DefaultAccountBean default_account;
        private String can_millet;

        /**
         * This is the only constructor and it is protected, so DataBean instances come from
         * CREATOR or from code in this package or in subclasses.
         */
        protected DataBean(Parcel in) {
            system_limit = in.readString();
            change_ratio = in.readString();
            // Passing DefaultAccountBean's class loader lets Android resolve the class name that
            // writeParcelable stored first. A null default_account is written as a null marker and
            // read back as null.
            default_account = in.readParcelable(DefaultAccountBean.class.getClassLoader());
            can_millet = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(system_limit);
            dest.writeString(change_ratio);
            // flags is forwarded to the nested bean, whose writeToParcel does not use it.
            dest.writeParcelable(default_account, flags);
            dest.writeString(can_millet);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getSystem_limit() {
            return system_limit;
        }

        public void setSystem_limit(String system_limit) {
            this.system_limit = system_limit;
        }

        public String getChange_ratio() {
            return change_ratio;
        }

        public void setChange_ratio(String change_ratio) {
            this.change_ratio = change_ratio;
        }

        public DefaultAccountBean getDefault_account() {
            return default_account;
        }

        public void setDefault_account(DefaultAccountBean default_account) {
            this.default_account = default_account;
        }

        public String getCan_millet() {
            return can_millet;
        }

        public void setCan_millet(String can_millet) {
            this.can_millet = can_millet;
        }

        /**
         * Account record nested inside DataBean, parcelled as four strings in declaration order.
         */
        public static class DefaultAccountBean implements Parcelable {

            private String account_type;
            private String card_name;
            private String account;
            private String id;

            /**
             * Reads account_type, card_name, account and id in the same order writeToParcel writes
             * them; a mismatch would swap values between these fields.
             */
            protected DefaultAccountBean(Parcel in) {
                account_type = in.readString();
                card_name = in.readString();
                account = in.readString();
                id = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(account_type);
                dest.writeString(card_name);
                dest.writeString(account);
                dest.writeString(id);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<DefaultAccountBean> CREATOR = new Creator<DefaultAccountBean>() {
                @Override
                public DefaultAccountBean createFromParcel(Parcel in) {
                    return new DefaultAccountBean(in);
                }

                @Override
                public DefaultAccountBean[] newArray(int size) {
                    return new DefaultAccountBean[size];
                }
            };

            public String getAccount_type() {
                return account_type;
            }

            public void setAccount_type(String account_type) {
                this.account_type = account_type;
            }

            public String getCard_name() {
                return card_name;
            }

            public void setCard_name(String card_name) {
                this.card_name = card_name;
            }

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

    }
}
