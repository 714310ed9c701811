package com.tencent.liteav.demo.videoediter;

import android.view.View;

/** Hands the dialog's inflated view to its owner, which looks up and binds the views. */
public interface OnTXDialogCallResult {
    void result(View view);
}
