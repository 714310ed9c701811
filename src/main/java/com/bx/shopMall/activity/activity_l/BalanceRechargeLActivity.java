/*
 * Recharge screen where the user types a whole-number amount and must tick the agreement before
 * continuing. A text watcher caps the amount at maxNum, and the next button then opens a recharge
 * dialog fragment carrying that amount. initView binds the views and click handlers, initListener
 * attaches the watcher, and onClick routes taps by view id. selectAgreement is the state shared
 * between the checkbox branch and the next-button branch, and the dialog is created on first use
 * and kept for later taps.
 */
package com.bx.shopMall.activity.activity_l;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bx.shopMall.R;
import com.bx.shopMall.base.BaseActivity;
import com.bx.shopMall.dialog.dialog_l.BalanceRechargeLDialog;
import com.star.baselibrary.util.ToastUtils;

public class BalanceRechargeLActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imgBack;
    private TextView tvTitle;
    private TextView tvSmallTitle;
    private TextView tvRightTitle;
    private ConstraintLayout clRecharge;
    private TextView tvAmount;
    private EditText etNum;
    private ImageView imgCloseNum;
    private TextView tvNext;
    private ImageView imgSelect;
    private TextView tvUserAgreement;
    private BalanceRechargeLDialog balanceRechargeLDialog;
    /**
     * Only the img_select branch flips this flag, and the tv_next branch reads it to decide
     * between the agreement toast and the amount check.
     */
    private boolean selectAgreement = false;
    /**
     * Upper limit for the amount, in the same unit as the toast text (元); for example, typing
     * 25000 resets the field to 20000 and shows the limit toast.
     */
    private int maxNum = 20000;
    private View viewTopBar;
    private ConstraintLayout clTitleBar;

    @Override
    protected int initContentView() {
        return R.layout.activity_balance_recharge;
    }

    @Override
    protected void initView() {
        super.initView();
        viewTopBar = findViewById(R.id.view_top_bar);
        clTitleBar = (ConstraintLayout) findViewById(R.id.cl_title_bar);
        imgBack = (ImageView) findViewById(R.id.img_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvSmallTitle = (TextView) findViewById(R.id.tv_small_title);
        tvRightTitle = (TextView) findViewById(R.id.tv_right_title);
        clRecharge = (ConstraintLayout) findViewById(R.id.cl_recharge);
        tvAmount = (TextView) findViewById(R.id.tv_amount);
        etNum = (EditText) findViewById(R.id.et_num);
        imgCloseNum = (ImageView) findViewById(R.id.img_close_num);
        imgCloseNum.setOnClickListener(this);
        tvNext = (TextView) findViewById(R.id.tv_next);
        tvNext.setOnClickListener(this);
        imgSelect = (ImageView) findViewById(R.id.img_select);
        imgSelect.setOnClickListener(this);
        tvUserAgreement = (TextView) findViewById(R.id.tv_user_agreement);
        tvUserAgreement.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!"".equals(s.toString())) {
                    int amount = Integer.valueOf(s.toString());
                    if (amount > maxNum) {
                        // Calling setText from inside the watcher fires it again, but the new
                        // value equals maxNum and is not greater, so the second pass changes
                        // nothing and the loop stops.
                        etNum.setText("" + maxNum);
                        ToastUtils.showLong("最大充值金额为" + maxNum + "元！");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the field holds text, so clearing the field
                // through it also hides it.
                if (s.length() > 0) {
                    imgCloseNum.setVisibility(View.VISIBLE);
                } else {
                    imgCloseNum.setVisibility(View.GONE);
                }
            }
        });
    }

    private void showRechargeLDialog(String recharge) {
        // The dialog is created once and the same instance is reused on later taps.
        if (null == balanceRechargeLDialog) {
            balanceRechargeLDialog = new BalanceRechargeLDialog();
        }
        // If the dialog is already attached, this call closes it instead of trying to add the same
        // fragment a second time.
        if (balanceRechargeLDialog.isAdded()) {
            balanceRechargeLDialog.dismiss();
        } else {
            // Arguments are set before show so the dialog can read the amount under the key
            // "recharge", together with goPay 0.
            Bundle bundle = new Bundle();
            bundle.putString("recharge", recharge);
            bundle.putInt("goPay", 0);
            balanceRechargeLDialog.setArguments(bundle);
            balanceRechargeLDialog.show(getSupportFragmentManager(), "balanceRechargeLDialog", true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_close_num) {
            etNum.setText("");
        } else if (id == R.id.tv_next) {
            if (selectAgreement) {
                // The agreement is checked first, then the amount; the empty check runs before
                // parsing so the parse never sees an empty string, and an input of "0" gets the
                // same "fill in an amount" toast.
                if (etNum.getText().toString().isEmpty() || Integer.valueOf(etNum.getText().toString()).intValue() <= 0) {
                    ToastUtils.showLong("请填写充值金额！");
                } else {
                    showRechargeLDialog(etNum.getText().toString());
                }
            } else {
                ToastUtils.showLong("请勾选钱包用户协议！");
            }
        } else if (id == R.id.img_select) {
            // Only the look of the next button changes here: it still receives clicks when greyed
            // out and shows the agreement toast in that state.
            if (!selectAgreement) {
                imgSelect.setImageResource(R.mipmap.icon_log_selected);
                selectAgreement = true;
                tvNext.setBackgroundResource(R.drawable.background_ff2d52_r22);
                tvNext.setTextColor(Color.parseColor("#F8F8F8"));
                tvNext.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                imgSelect.setImageResource(R.mipmap.icon_ok_xz);
                selectAgreement = false;
                tvNext.setBackgroundResource(R.drawable.background_f5f9fc_r22);
                tvNext.setTextColor(Color.parseColor("#8C8C8C"));
                tvNext.setTypeface(Typeface.DEFAULT);
            }
        } else if (id == R.id.tv_user_agreement) {

        }
    }
}
