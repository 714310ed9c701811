/*
 * Shows a full-width centred dialog with two buttons, whose first label reads 删除 or 举报 depending
 * on a boolean argument. Pressing that button notifies the registered listener and then closes the
 * dialog; cancel only closes it.
 */
package com.bx.shopMall.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bx.shopMall.R;
import com.bx.shopMall.base.BaseDialogFragment;

public class ReportDialog extends BaseDialogFragment implements View.OnClickListener {
    private TextView tvReport;
    private TextView tvCancel;
    private View view;
    boolean isReportOrDelete;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_report_view, null);
        Dialog dialog = new Dialog(getActivity(), R.style.default_dialog_style);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        final Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        // Clearing both the window background and the decor view background leaves only the
        // layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // initView runs after the view is inflated because it looks up children of view.
        initView();
        return dialog;
    }

    private void initView() {
        if (getArguments() != null) {
            // The flag is read under the key "getArguments()", so callers must store it under that
            // exact string; an absent key reads false and the label becomes 举报.
            isReportOrDelete = getArguments().getBoolean("getArguments()");
        }
        tvReport = (TextView) view.findViewById(R.id.tvReport);
        tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        tvReport.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvReport.setText(isReportOrDelete ? "删除" : "举报");
    }

    /**
     * The listener is held only in a field, so a dialog recreated by the system has none until
     * this is called again.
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
        if (id == R.id.tvCancel) {
            dismiss();
        }
        if (id == R.id.tvReport) {
            // The listener runs before dismiss, and a missing listener still lets the dialog
            // close.
            if (orderOperationListener != null) {
                orderOperationListener.onShopCouponDialogListener();
            }
            dismiss();
        }

    }
}
