/*
 * Binds recharge options into list rows and forwards row taps to a listener. An item with no id
 * shows only its amount. Any other item shows the amount with a unit suffix and a price. The row
 * turns red or gray according to the item's selected flag. The adapter never changes that flag;
 * the listener gets the id, the position and the opposite of the current flag, and must update the
 * items and refresh before the highlight changes.
 */
package com.lorranor.live.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.entity.response.MyBeanResponse;

public class RechargeMoneyAdapter extends BaseQuickAdapter<MyBeanResponse.ListBean, BaseViewHolder> {

    /**
     * Optional; while it is null, taps on a row do nothing.
     */
    private OnChildViewClick onChildViewClick;

    public interface OnChildViewClick {
        void onClickItem(String id, int position, boolean isSelect);
    }

    public RechargeMoneyAdapter() {
        super(R.layout.view_chongzhi);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBeanResponse.ListBean item) {
        LinearLayout llItem = helper.getView(R.id.ll_item);
        TextView tvCoin = helper.getView(R.id.tv_goldcoin);
        TextView tvMillet = helper.getView(R.id.tv_millet);

        // Items without an id show only the amount, no price
        if (TextUtils.isEmpty(item.getId())) {
            tvCoin.setText(item.getBean_num());
            tvMillet.setVisibility(View.GONE);
        } else {
            tvMillet.setVisibility(View.VISIBLE);
            // The unit suffix is read from the application property "app_recharge_unit" on every
            // bind.
            tvCoin.setText(item.getBean_num() + MyApplication.getInstance().getProperty("app_recharge_unit"));
            tvMillet.setText("￥" + item.getPrice());
        }

        if (item.isSeleted()) {
            llItem.setSelected(true);
            tvCoin.setTextColor(helper.itemView.getResources().getColor(R.color.red_FF2D52));
            tvMillet.setTextColor(helper.itemView.getResources().getColor(R.color.red_FF2D52));
        } else {
            llItem.setSelected(false);
            tvCoin.setTextColor(helper.itemView.getResources().getColor(R.color.gray_8C8C8C));
            tvMillet.setTextColor(helper.itemView.getResources().getColor(R.color.gray_8C8C8C));
        }

        helper.itemView.setOnClickListener(v -> {
            if (onChildViewClick != null) {
                // The requested state is computed at tap time from the item's current flag. For
                // example, tapping a selected row reports false. The position is the holder's
                // adapter position, so it counts any header views.
                onChildViewClick.onClickItem(item.getId(), helper.getAdapterPosition(),
                        !item.isSeleted());
            }
        });

    }

    public void setOnChildViewClick(OnChildViewClick onChildViewClick) {
        this.onChildViewClick = onChildViewClick;
    }
}
