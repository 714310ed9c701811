/*
 * Builds a bottom sheet with one row of two equal choices, beauty and stickers. A tap hands that
 * choice's name string to the listener, if set, and dismisses the sheet. The listener receives the
 * name, not the shown label, so the two name strings are what callers get. The window is full
 * width, wrapped in height and closes on an outside touch.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.app.Dialog;
import android.graphics.Color;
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
 * The anchor's beauty menu during a live: a sheet with two choices, beauty ("select.baeuty") and
 * stickers ("select.stickers"); the room opens the matching control panel.
 */
public class BeautyStickersDialogFragment extends BaseDialogFragment {

    /**
     * Receives "select.baeuty" or "select.stickers", exactly as passed to addChoice.
     */
    public interface OnSelectListener {
        void onSelect(String name);
    }

    private OnSelectListener listener;

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Whole pixels per dp, rounded; density 2.75 gives 3, so a row is 64 * 3 = 192 px.
        int dp = Math.round(getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        addChoice(root, "美颜", "select.baeuty", dp);
        addChoice(root, "贴纸", "select.stickers", dp);
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * Adds one tappable label. Its width of 0 with weight 1 makes the two choices share the row
     * equally.
     */
    private void addChoice(LinearLayout root, String text, String name, int dp) {
        TextView choice = new TextView(getActivity());
        choice.setText(text);
        choice.setTextColor(Color.DKGRAY);
        choice.setGravity(Gravity.CENTER);
        choice.setOnClickListener(v -> {
            // With no listener the tap just closes the sheet.
            if (listener != null) {
                listener.onSelect(name);
            }
            dismiss();
        });
        root.addView(choice, new LinearLayout.LayoutParams(0, 64 * dp, 1));
    }
}
