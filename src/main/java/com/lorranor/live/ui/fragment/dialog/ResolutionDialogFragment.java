/*
 * Shows a full-width dialog anchored to the bottom of the screen with three selectable quality
 * rows, and marks the row named by the "sharpness" argument as selected. onCreateDialog inflates
 * the layout, binds the views through ButterKnife, sets up the window and then calls initView, so
 * the bound fields exist before initView reads them. A tap on any row goes to tabCheck. tabCheck
 * sends "sd", "hd" or "fhd" to the listener if one is set, moves the selection and dismisses the
 * dialog.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorranor.live.R;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.listener.DialogListener;

public class ResolutionDialogFragment extends BaseDialogFragment {
    /**
     * Holds the binding returned in onCreateDialog; calling its unbind nulls every bound view
     * field of this fragment.
     */
    Unbinder unbinder;
    @BindView(R.id.rb_sd)
    ImageView rbSd;
    @BindView(R.id.rb_hd)
    ImageView rbHd;
    @BindView(R.id.rb_fhd)
    ImageView rbFhd;
    @BindView(R.id.rg_resolution)
    LinearLayout rgResolution;
    @BindView(R.id.layout_sd)
    LinearLayout layout_sd;
    @BindView(R.id.layout_hd)
    LinearLayout layout_hd;
    @BindView(R.id.layout_fd)
    LinearLayout layout_fd;
    /**
     * Optional receiver of the chosen quality; while it is null a tap still updates the selection
     * and dismisses the dialog.
     */
    DialogListener listener;

    private View mRootView;

    /**
     * tabCheck reads this field at tap time, so setting it any time before the first tap is
     * enough.
     */
    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public ResolutionDialogFragment() {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent; the window attributes set below decide the dialog's size
        // and position.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_resolution, null);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        // Binding must happen here, before initView, which reads the bound icons and row layouts.
        unbinder = ButterKnife.bind(this, inflate);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);//外部点击取消

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);//动画
        mRootView = window.getDecorView();

        // The transparent window background means only the inflated layout's own background is
        // drawn.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Anchors the window to the bottom edge at full width, with its height taken from the
        // content.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        // Needs non-null arguments; a missing "sharpness" value gives null, and switching on a
        // null String throws NullPointerException.
        String sharpness = getArguments().getString("sharpness");
        // Any value other than "0", "1" or "2" keeps -1, so none of the three icons is changed and
        // each keeps its state from the layout.
        int sharpnessInt = -1;
        switch (sharpness) {
            case "0":
                sharpnessInt = 0;
                break;
            case "1":
                sharpnessInt = 1;
                break;
            case "2":
                sharpnessInt = 2;
                break;
        }

        // 0, 1 and 2 map to the sd, hd and fhd icons, and exactly one of the three is marked
        // selected.
        switch (sharpnessInt) {
            case 0:
                rbSd.setSelected(true);
                rbHd.setSelected(false);
                rbFhd.setSelected(false);
                break;
            case 1:
                rbSd.setSelected(false);
                rbHd.setSelected(true);
                rbFhd.setSelected(false);
                break;
            case 2:
                rbSd.setSelected(false);
                rbHd.setSelected(false);
                rbFhd.setSelected(true);
                break;
        }
        // The whole row is clickable, and each row passes its icon's id so tabCheck can switch on
        // a single set of ids.
        layout_fd.setOnClickListener((view -> tabCheck(R.id.rb_fhd)));
        layout_hd.setOnClickListener((view -> tabCheck(R.id.rb_hd)));
        layout_sd.setOnClickListener((view -> tabCheck(R.id.rb_sd)));
    }

    /**
     * The listener is notified first, then the selected icon changes, then the dialog closes; any
     * other id does nothing.
     */
    private void tabCheck(int checkedId) {
        switch (checkedId) {
            case R.id.rb_fhd:
                if (listener != null) {
                    listener.onComplete("fhd");
                }
                rbSd.setSelected(false);
                rbHd.setSelected(false);
                rbFhd.setSelected(true);
                dismiss();
                break;
            case R.id.rb_hd:
                if (listener != null) {
                    listener.onComplete("hd");
                }
                rbSd.setSelected(false);
                rbHd.setSelected(true);
                rbFhd.setSelected(false);
                dismiss();
                break;
            case R.id.rb_sd:
                if (listener != null) {
                    listener.onComplete("sd");
                }
                rbSd.setSelected(true);
                rbHd.setSelected(false);
                rbFhd.setSelected(false);
                dismiss();
                break;
        }
    }

}
