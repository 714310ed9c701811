package com.lorranor.live.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;

/** Plain themed dialog whose content the caller sets (LiveCommon's input dialogs). */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
