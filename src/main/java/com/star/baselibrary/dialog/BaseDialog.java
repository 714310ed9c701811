package com.star.baselibrary.dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/** The dialog that BaseDialogFragment.Builder makes; subclasses set their own content view. */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
