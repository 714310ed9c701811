/*
 * Shows a centered dialog with two payment account icons and reports the tapped one to a
 * caller-supplied listener as the string "alipay" or "wechat". The caller sets the listener with
 * setListener. onCreateDialog builds the window, and initView wires the two icon clicks to that
 * listener.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lorranor.live.R;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.listener.DialogListener;

public class ChoiceAccountDialogFragment extends BaseDialogFragment {


    /**
     * Optional receiver of the choice; while it is null, taps on either icon do nothing.
     */
    private DialogListener listener;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.custom_dialog2);
        dialog.setContentView(R.layout.fragment_dialog_choice_account);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {

        ImageView iv_icon_alipay = dialog.findViewById(R.id.iv_icon_alipay);
        ImageView iv_icon_wechat = dialog.findViewById(R.id.iv_icon_wechat);
        // Neither click handler dismisses the dialog, so it stays open after a choice unless
        // something else closes it.
        iv_icon_alipay.setOnClickListener(v -> {
            if (listener != null) {
                listener.onComplete("alipay");
            }
        });
        iv_icon_wechat.setOnClickListener(v -> {
            if (listener != null) {
                listener.onComplete("wechat");
            }
        });
    }
}
