/*
 * Shows a full-width centred dialog with a close button and a confirm button. Confirm notifies the
 * registered listener and then closes the dialog; close only closes it. The title and content
 * views are looked up but given no text here, so what they show comes from the layout.
 */
package com.bx.shopMall.dialog.dialog_l;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bx.shopMall.R;
import com.bx.shopMall.base.BaseDialogFragment;

public class ConfirmOrderLDialog extends BaseDialogFragment implements View.OnClickListener{
    private View view;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvClose;
    private TextView tvSure;
    Unbinder unbinder;

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_confirm_order, null);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        unbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        // A touch outside the dialog closes it without notifying the listener.
        dialog.setCanceledOnTouchOutside(true);
        final Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Called after inflation because it looks up children of view.
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        tvTitle=(TextView)view.findViewById(R.id.tv_title);
        tvContent=(TextView)view.findViewById(R.id.tv_content);
        tvClose = (TextView) view.findViewById(R.id.tv_close);
        tvClose.setOnClickListener(this);
        tvSure = (TextView) view.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(this);
    }

    /**
     * The listener is held only in a field, so a dialog recreated by the system has none until
     * this is set again.
     */
    public void setOrderOperationListener(onOrderOperationListener orderOperationListener) {
        this.orderOperationListener = orderOperationListener;
    }

    private onOrderOperationListener orderOperationListener;

    public interface onOrderOperationListener {
        void onShopCouponDialogListener();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_close) {
            dismiss();
        } else if (id == R.id.tv_sure) {
            // The listener runs before dismiss; without one, confirm still closes the dialog.
            if (orderOperationListener != null) {
                orderOperationListener.onShopCouponDialogListener();
            }
            dismiss();
        }
    }
}
