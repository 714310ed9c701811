// A small stand-in for FlycoDialog / FlycoAnimation (com.flyco), written for this app:
// the base of the app's own alert-style dialogs.
package com.flyco.dialog.widget.internal;

import android.content.Context;

import com.flyco.dialog.widget.base.BaseDialog;

public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends BaseDialog<T> {
    public BaseAlertDialog(Context context) {
        super(context);
    }
}
