/*
 * Lists banks in a popup. Each row shows only the bank's title and hides the other two text views
 * of the shared layout. Tapping a row passes its bean to the listener and then closes the popup
 * passed to the constructor.
 */
package com.bx.shopMall.adapter.adapter_l;

import android.widget.PopupWindow;

import com.bx.shopMall.R;
import com.bx.shopMall.bean.BankListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The banks to pick from in the add-bank-card popup: tapping one hands it to the listener and closes
 * the popup.
 */
public class BankListAdapter extends BaseQuickAdapter<BankListBean, BaseViewHolder> {

    public interface onBankItemListener {
        void getBankItem(BankListBean bankListBean);
    }

    /**
     * May be null; if it is, tapping a row still calls the listener but closes nothing.
     */
    private final PopupWindow popupWindow;
    private onBankItemListener bankItemListener;

    public BankListAdapter(PopupWindow popupWindow) {
        super(R.layout.item_shop_text_l);
        this.popupWindow = popupWindow;
    }

    public void setBankItemListener(onBankItemListener bankItemListener) {
        this.bankItemListener = bankItemListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, BankListBean item) {
        helper.setText(R.id.tv_item_title, item.getTitle());
        // false hides the view completely (GONE), so only the title shows.
        helper.setGone(R.id.tv_item_content, false);
        helper.setGone(R.id.tv_item_value, false);
        // The click handler reads bankItemListener when the tap happens, so a listener set after
        // binding still gets the call. The listener runs before the popup is dismissed.
        helper.itemView.setOnClickListener(v -> {
            if (bankItemListener != null) {
                bankItemListener.getBankItem(item);
            }
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        });
    }
}
