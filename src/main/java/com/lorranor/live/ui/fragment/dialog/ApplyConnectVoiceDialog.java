/*
 * Builds a small bottom sheet entirely in code: a white vertical panel with a grey tip line and
 * one red full-width button. Tapping the button calls the listener's onConnect, if one is set, and
 * then always dismisses. The window is transparent, full width, wrapped in height, pinned to the
 * bottom and closes on an outside touch. setConnectListener must be called before the tap for the
 * request to reach anyone.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorranor.live.base.BaseDialogFragment;

/**
 * The audience's mic-link request in a live room: a sheet at the bottom with one button that asks the
 * anchor to link (the room sends the LinkMic/reply frame through the listener).
 */
public class ApplyConnectVoiceDialog extends BaseDialogFragment {

    /**
     * Single callback fired by the button before the sheet closes.
     */
    public interface ConnectListener {
        void onConnect();
    }

    private ConnectListener connectListener;

    public void setConnectListener(ConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Whole pixels per dp, rounded: density 2.75 gives 3, so 16 * dp = 48 px; density 1.5
        // rounds up to 2.
        int dp = Math.round(getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(16 * dp, 16 * dp, 16 * dp, 16 * dp);

        TextView tip = new TextView(getActivity());
        tip.setText("申请与主播连麦，主播同意后即可上麦");
        tip.setTextColor(Color.DKGRAY);
        tip.setGravity(Gravity.CENTER);
        root.addView(tip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView apply = new TextView(getActivity());
        apply.setId(android.R.id.button1);
        apply.setText("申请连麦");
        apply.setTextColor(Color.WHITE);
        apply.setBackgroundColor(Color.parseColor("#F92C56"));
        apply.setGravity(Gravity.CENTER);
        // 44 dp tall: at 3 px per dp, 132 px.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 44 * dp);
        lp.topMargin = 16 * dp;
        root.addView(apply, lp);
        apply.setOnClickListener(v -> {
            // With no listener the tap only closes the sheet.
            if (connectListener != null) {
                connectListener.onConnect();
            }
            // Dismissed after the callback, so the listener runs while the dialog is still shown.
            dismiss();
        });

        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves the white panel as the only visible surface.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            // Set after setContentView so the panel spans the screen width at the bottom.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }
}
