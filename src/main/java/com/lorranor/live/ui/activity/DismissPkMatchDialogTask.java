/*
 * Runnable that dismisses the activity's PK match dialog only when that dialog exists and is
 * showing, then clears the reference.
 */
package com.lorranor.live.ui.activity;

/**
 * 取消：匹配中弹框
 */
class DismissPkMatchDialogTask implements Runnable {
    final StartLiveActivity activity;

    DismissPkMatchDialogTask(StartLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.pkMatchAlertDialog != null && activity.pkMatchAlertDialog.isShowing()) {
            // Any exception from dismiss is printed and swallowed, and the field then keeps its
            // old value.
            try {
                activity.pkMatchAlertDialog.dismiss();
                activity.pkMatchAlertDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
