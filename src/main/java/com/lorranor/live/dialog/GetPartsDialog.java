/*
 * Builds a plain alert from the won items: one line per non-empty count, with a fallback text when
 * there is none.
 */
package com.lorranor.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lorranor.live.entity.CompoundBean;

/** What a gift or synthesis won (argument "data", a CompoundBean): frogs and coupons. */
public class GetPartsDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        CompoundBean bean = getArguments() == null ? null : (CompoundBean) getArguments().getSerializable("data");
        StringBuilder message = new StringBuilder();
        // Example: frog "2" and coupon "1" give "青蛙 × 2", a newline, then "优惠券 × 1"; with only a
        // coupon, the newline is skipped.
        if (bean != null && !TextUtils.isEmpty(bean.getFrog())) {
            message.append("青蛙 × ").append(bean.getFrog());
        }
        if (bean != null && !TextUtils.isEmpty(bean.getCoupon())) {
            if (message.length() > 0) {
                message.append('\n');
            }
            message.append("优惠券 × ").append(bean.getCoupon());
        }
        // With no bean, or both counts empty, the message falls back to "配件".
        return new AlertDialog.Builder(requireContext())
                .setTitle("恭喜获得")
                .setMessage(message.length() == 0 ? "配件" : message)
                .setPositiveButton("确定", (dialog, which) -> dismiss())
                .create();
    }
}
