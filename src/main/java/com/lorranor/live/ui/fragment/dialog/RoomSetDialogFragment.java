/*
 * Builds a bottom list of six room types. The current type, from the "roomType" argument, is
 * highlighted red. TYPES, NAMES and ASKS are parallel arrays, indexed by the same row number.
 * choose() takes one of two paths. If the row needs no value, it delivers the type with an empty
 * value. Otherwise it opens LiveCommon's input dialog, and delivers only when confirmed with
 * non-empty text. deliver() passes the type and value to the listener and closes this sheet.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorranor.live.R;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.dialog.LiveCommon;
import com.lorranor.live.listener.DialogInterface;

/**
 * The anchor's room-type switch during a live ("roomType" in the arguments is the current one): normal,
 * password, ticket, timed, VIP or level room, as on the prepare screen. A type that needs a value
 * (password, price per entry or minute, lowest level) asks for it first; the choice goes to the
 * listener, which sends Live/switchRoomMode.
 */
public class RoomSetDialogFragment extends BaseDialogFragment {

    public interface OnRoomSetListener {
        void onRoomSet(String roomType, String typeVal);
    }

    /**
     * All three arrays must keep the same length and order; the loop runs over TYPES and indexes
     * the others with the same i.
     */
    private static final String[] TYPES = {"0", "1", "2", "3", "4", "5"};
    private static final String[] NAMES = {"普通房间", "密码房间", "门票房间", "计时房间", "VIP房间", "等级房间"};
    /**
     * A null prompt means the type needs no value: rows 0 and 4 deliver at once with "".
     */
    private static final String[] ASKS = {null, "设置房间密码", "设置门票房间", "设置计时房间", null, "设置等级房间"};

    private OnRoomSetListener listener;

    public void setListener(OnRoomSetListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // With no arguments or no key, "0" is used and the first row is highlighted; a value not
        // in TYPES highlights nothing.
        String current = getArguments() == null ? "0" : getArguments().getString("roomType", "0");
        int dp = Math.round(getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < TYPES.length; i++) {
            TextView item = new TextView(getActivity());
            item.setText(NAMES[i]);
            item.setGravity(Gravity.CENTER);
            boolean selected = TYPES[i].equals(current);
            item.setSelected(selected);
            item.setTextColor(selected ? Color.parseColor("#F92C56") : Color.DKGRAY);
            // Copied to a final local so the click lambda captures this row's index rather than
            // the loop variable.
            final int index = i;
            item.setOnClickListener(v -> choose(index));
            root.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 48 * dp));
        }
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

    private void choose(int index) {
        if (ASKS[index] == null) {
            deliver(TYPES[index], "");
            return;
        }
        // Opens the value prompt, titled with this row's ASKS text; the callbacks below decide
        // whether anything is delivered.
        LiveCommon.showInputContentDialog(getActivity(), ASKS[index], TYPES[index], "", "", "", new DialogInterface() {
            @Override
            public void cancelDialog(View view, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void determineDialog(View view, Dialog dialog) {
                // Reads the text from the et_input view inside the dialog LiveCommon built.
                EditText input = dialog.findViewById(R.id.et_input);
                String value = input.getText().toString();
                // An empty entry returns without dismissing, so the prompt stays open. A space
                // alone passes, since only zero length counts as empty.
                if (TextUtils.isEmpty(value)) {
                    return;
                }
                // The prompt is closed first; deliver then closes this sheet too.
                dialog.dismiss();
                deliver(TYPES[index], value);
            }
        });
    }

    /**
     * The listener, if set, gets the type code and its value ("" for types that need none); the
     * sheet closes either way.
     */
    private void deliver(String type, String value) {
        if (listener != null) {
            listener.onRoomSet(type, value);
        }
        dismiss();
    }
}
