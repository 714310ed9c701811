package com.bx.shopMall.interfaces;

import android.view.View;

/** Handed a dialog's inflated view once it is shown, to look up and bind its children. */
public interface OnDialogCallResult {
    void result(View view);
}
