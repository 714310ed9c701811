/*
 * Dialog listener on the live screen. Confirm dismisses the dialog, stops the pusher's background
 * music, hides the lyric view if there is one, and starts KSingActivity. Cancel only dismisses the
 * dialog.
 */
package com.lorranor.live.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.star.baselibrary.dialog.MessageDialog;

// 确认后停止伴奏并打开K歌界面
class KSingConfirmListener implements MessageDialog.OnListener {
    final StartLiveActivity activity;

    KSingConfirmListener(StartLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Dialog dialog) {
        dialog.dismiss();
        // Background music stops before the new activity starts, so it does not keep playing under
        // the K-song screen.
        activity.mLivePusher.stopBGM();
        if (activity.mRecordLrcView != null) {
            activity.mRecordLrcView.setVisibility(View.GONE);
        }
        activity.startActivity(new Intent(activity, KSingActivity.class));
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }
}
