/*
 * Shows the review remark in a plain alert with one button that closes it.
 */
package com.lorranor.live.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** The real-name review's remark (argument "content"), e.g. why it was refused. */
public class AuthResultDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // When arguments or the "content" key are missing, the message is empty and the dialog
        // shows only its title and button.
        String content = getArguments() == null ? "" : getArguments().getString("content", "");
        return new AlertDialog.Builder(requireContext())
                .setTitle("审核结果")
                .setMessage(content)
                .setPositiveButton("我知道了", (dialog, which) -> dismiss())
                .create();
    }
}
