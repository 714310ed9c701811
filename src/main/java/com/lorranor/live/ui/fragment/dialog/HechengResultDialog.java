package com.lorranor.live.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lorranor.live.entity.BlindBoxBean;

/**
 * The result of a synthesis (合成) shown after its gift animation: the blind box the climb won and
 * the number of its bill.
 */
public class HechengResultDialog extends DialogFragment {

    private BlindBoxBean blindBoxBean;

    public void setBlindBoxBean(BlindBoxBean blindBoxBean) {
        this.blindBoxBean = blindBoxBean;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String message = blindBoxBean == null || TextUtils.isEmpty(blindBoxBean.getBill_num())
                ? "合成成功" : "合成成功（单号 " + blindBoxBean.getBill_num() + "）";
        return new AlertDialog.Builder(requireContext())
                .setTitle("恭喜获得")
                .setMessage(message)
                .setPositiveButton("确定", (dialog, which) -> dismiss())
                .create();
    }
}
