package com.lorranor.live.listener;

import android.app.Dialog;
import android.view.View;

/** The two buttons of an input dialog: cancel and confirm, with the tapped view and the dialog. */
public interface DialogInterface {
    void cancelDialog(View view, Dialog dialog);

    void determineDialog(View view, Dialog dialog);
}
