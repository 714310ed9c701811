package com.bx.shopMall.dialog.dialog_l;

import android.content.Context;

import com.lorranor.live.view.SweetAlertDialog;

/** The shop's progress dialog: the app's spinner with a title text. */
public class ShopSweetAlertDialog extends SweetAlertDialog {

    public ShopSweetAlertDialog(Context context) {
        super(context);
    }
}
