/*
 * Bottom dialog that shows an amount taken from its arguments and lets the user pick one of two
 * payment rows. Each row click swaps highlight backgrounds and text colours and records the choice
 * in options. Confirm shows a toast and calls the matching listener method. A goPay argument of 1
 * switches the title and label to payment wording.
 */
package com.bx.shopMall.dialog.dialog_l;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bx.shopMall.R;
import com.bx.shopMall.base.BaseDialogFragment;
import com.star.baselibrary.util.ToastUtils;

public class BalanceRechargeLDialog extends BaseDialogFragment implements View.OnClickListener {
    private View view;
    private TextView tvTitle;
    private ImageView imgClose;
    private TextView tvRecharge;
    private TextView tvNum;
    private LinearLayout llZfb;
    private TextView tvZfb;
    private LinearLayout llWechat;
    private TextView tvWx;
    private TextView tvSure;
    Unbinder unbinder;
    /**
     * Read from the goPay argument; only the value 1 changes the texts.
     */
    private int type = 0;
    private String rechargeAmount = "0";
    /**
     * 1 means the ZFB row is chosen and 2 means the WX row; it starts at 1.
     */
    private int options = 1;

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_balance_recharge, null);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        unbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        final Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        imgClose = (ImageView) view.findViewById(R.id.img_close);
        tvRecharge = (TextView) view.findViewById(R.id.tv_recharge);
        tvNum = (TextView) view.findViewById(R.id.tv_num);
        llZfb = (LinearLayout) view.findViewById(R.id.ll_zfb);
        tvZfb = (TextView) view.findViewById(R.id.tv_zfb);
        llWechat = (LinearLayout) view.findViewById(R.id.ll_wechat);
        tvWx = (TextView) view.findViewById(R.id.tv_wx);
        tvSure = (TextView) view.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        llZfb.setOnClickListener(this);
        llWechat.setOnClickListener(this);
        // Arguments must be present, or getArguments() returns null and this call throws; a
        // missing recharge key gives null and missing goPay gives 0.
        rechargeAmount = getArguments().getString("recharge");
        type = getArguments().getInt("goPay");
        // For recharge "100" this shows "￥100.00"; when type is 1 it is overwritten with "￥100",
        // the amount exactly as passed.
        tvNum.setText("￥" + rechargeAmount + ".00");
        if (type == 1) {
            tvTitle.setText("支付");
            tvRecharge.setText("支付金额");
            tvNum.setText("￥" + rechargeAmount);
        }
    }

    public void setGoPayListener(onGoPayListener goPayListener) {
        this.onGoPayListener = goPayListener;
    }

    private onGoPayListener onGoPayListener;

    public interface onGoPayListener {
        void onGoZFBPayListener();

        void onGoWXPayListener();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The close check has no else, so the checks below still run, though none match the close
        // id.
        if (id == R.id.img_close) {
            dismiss();
        }
        if (id == R.id.ll_zfb) {//支付宝支付
            // The chosen row gets the filled background and light text while the other row is
            // restored to the plain one, so exactly one row looks selected.
            llZfb.setBackgroundResource(R.drawable.background_ff2d52_r22);
            tvZfb.setTextColor(Color.parseColor("#F8F8F8"));
            llWechat.setBackgroundResource(R.drawable.background_f5f9fc_r22);
            tvWx.setTextColor(Color.parseColor("#06B4FD"));
            options = 1;
        }
        if (id == R.id.ll_wechat) {//微信支付
            llZfb.setBackgroundResource(R.drawable.background_f5f9fc_r22);
            tvZfb.setTextColor(Color.parseColor("#06B4FD"));
            llWechat.setBackgroundResource(R.drawable.background_ff2d52_r22);
            tvWx.setTextColor(Color.parseColor("#F8F8F8"));
            options = 2;
        }
        // Confirm does not dismiss the dialog; the listener decides what follows. Without a
        // listener, as after a restore, confirm does nothing.
        if (id == R.id.tv_sure && onGoPayListener != null) {
            // Only values 1 and 2 reach a listener; each shows its toast before the callback.
            if (options == 1) {
                ToastUtils.showLong("支付宝！");
                onGoPayListener.onGoZFBPayListener();
            }
            if (options == 2) {
                ToastUtils.showLong("微信！");
                onGoPayListener.onGoWXPayListener();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting to 1 makes a later show of this same instance start on the ZFB row, matching
        // the freshly inflated layout.
        options = 1;
    }
}
