/*
 * Holds the account list answer as BaseResponse with a DataBean payload, and makes all three
 * levels Parcelable. The outer class's parcel constructor and writeToParcel neither read nor write
 * anything. DataBean writes its list as a typed list of ListBean, and each ListBean writes its
 * four strings in a fixed order. Reading back goes through each class's CREATOR, which calls the
 * protected Parcel constructor.
 */
package com.lorranor.live.entity.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.star.baselibrary.entity.BaseResponse;
import java.util.List;

public class AccountListBean extends BaseResponse<AccountListBean.DataBean> implements Parcelable {
    public AccountListBean() {
    }

    /**
     * Reads nothing, which matches writeToParcel below writing nothing.
     */
    protected AccountListBean(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires a static CREATOR; the framework uses it to rebuild objects and arrays
     * from a Parcel.
     */
    public static final Creator<AccountListBean> CREATOR = new Creator<AccountListBean>() {
        @Override
        public AccountListBean createFromParcel(Parcel in) {
            return new AccountListBean(in);
        }

        @Override
        public AccountListBean[] newArray(int size) {
            return new AccountListBean[size];
        }
    };

    public static class DataBean implements Parcelable {
        private List<ListBean> list;

        public DataBean() {
        }

        public List<ListBean> getList() {
            return list;
        }

        protected DataBean(Parcel in) {
            list = in.createTypedArrayList(ListBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(list);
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

        /**
         * One account entry: id, type, name on the card and account string.
         */
        public static class ListBean implements Parcelable {
            private String id;
            private String account_type;
            private String card_name;
            private String account;

            public ListBean() {
            }

            public String getId() {
                return id;
            }

            public String getAccount_type() {
                return account_type;
            }

            public String getCard_name() {
                return card_name;
            }

            public String getAccount() {
                return account;
            }

            protected ListBean(Parcel in) {
                // Reads must follow the exact order of writeToParcel (id, account_type, card_name,
                // account); if one side changes its order alone, values land in the wrong fields.
                id = in.readString();
                account_type = in.readString();
                card_name = in.readString();
                account = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(account_type);
                dest.writeString(card_name);
                dest.writeString(account);
            }

            @Override
            public int describeContents() {
                // 0 declares that the parcel carries no file descriptors.
                return 0;
            }

            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };
        }
    }
}
