/*
 * Builds a non-cancelable dialog from a title and cancel and confirm captions, with optional body
 * text and a cancel button that can be hidden. The views are bound before the builder wraps the
 * layout, so setters called later change the displayed views directly. Confirm closes the dialog
 * and then calls the listener given to setDialogListener; cancel only closes it.
 */
package com.lorranor.live.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorranor.live.R;
import com.star.baselibrary.dialog.BaseDialog;
import com.star.baselibrary.dialog.BaseDialogFragment;

/**
 * 自定义dialog
 */
public class CustomDialog {
    private FragmentActivity mActivity;
    private BaseDialog mDialog;
    @BindView(com.sdk.R.id.title)
    TextView textTitle;
    @BindView(R.id.text_content)
    TextView textContent;
    @BindView(R.id.txt_cancel)
    TextView txt_cancel;
    private onCustomDialogListener dialogListener;

    public CustomDialog(FragmentActivity activity, String title, String cancelText, String sureText) {

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_custom, null);
        ButterKnife.bind(this, view);
        try {
            mDialog = new BaseDialogFragment.Builder<>(activity)
                    .setCancelable(false)
                    .setContentView(view)
                    .setText(com.sdk.R.id.title, "" + title)
                    .setText(R.id.txt_cancel, cancelText)
                    .setText(R.id.txt_sure, sureText)
                    .create();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void show() {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void setCancelDismiss(boolean isDismiss) {
        // This only hides the cancel button; a later call with false does not bring it back.
        if (isDismiss) {
            txt_cancel.setVisibility(View.GONE);
        }
    }

    public void setTextContent(String content) {

        // Null or empty content hides the body view; any other text is shown.
        if (!TextUtils.isEmpty(content)) {
            textContent.setText(content);
            textContent.setVisibility(View.VISIBLE);
        } else {
            textContent.setVisibility(View.GONE);
        }

    }

    public void setTitle(String title) {
        textTitle.setText(title);
    }

    @OnClick({R.id.txt_cancel, R.id.txt_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_cancel:
                // If the builder threw in the constructor, mDialog stays null, and these checks
                // keep a tap from dereferencing it.
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                break;
            case R.id.txt_sure:
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                if (dialogListener != null) {
                    dialogListener.onSureListener();
                }
                break;
        }
    }

    public void setDialogListener(onCustomDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public interface onCustomDialogListener {
        void onSureListener();
    }
}
