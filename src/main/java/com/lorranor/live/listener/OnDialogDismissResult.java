package com.lorranor.live.listener;

/** Told when a dialog was dismissed. */
public interface OnDialogDismissResult {
    void onDismiss();
}
