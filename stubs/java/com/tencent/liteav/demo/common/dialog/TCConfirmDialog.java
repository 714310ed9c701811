// Plain stand-in for the Tencent UGC demo kit (com.tencent.liteav.demo.common.dialog): a two-button question.
package com.tencent.liteav.demo.common.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

public class TCConfirmDialog extends DialogFragment {
    public interface OnConfirmCallback {
        void onSureCallback();

        void onCancelCallback();
    }

    private OnConfirmCallback callback;

    public static TCConfirmDialog newInstance(String title, String msg, boolean cancelable, String sureText, String cancelText) {
        TCConfirmDialog d = new TCConfirmDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("msg", msg);
        args.putString("sure", sureText);
        args.putString("cancel", cancelText);
        d.setArguments(args);
        d.setCancelable(cancelable);
        return d;
    }

    public void setOnConfirmCallback(OnConfirmCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle a = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setTitle(a.getString("title"))
                .setMessage(a.getString("msg"))
                .setPositiveButton(a.getString("sure"), (d, w) -> {
                    if (callback != null) callback.onSureCallback();
                })
                .setNegativeButton(a.getString("cancel"), (d, w) -> {
                    if (callback != null) callback.onCancelCallback();
                })
                .create();
    }
}
