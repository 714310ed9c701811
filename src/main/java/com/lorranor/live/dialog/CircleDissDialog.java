/*
 * Shows a non-cancelable confirmation dialog with a title from the constructor and cancel and
 * confirm buttons. The layout is bound before the builder wraps it, so the bound fields are the
 * views the dialog displays, and setTextOrButton and setTitle restyle them in place. Cancel only
 * closes the dialog; confirm closes it and then notifies the listener given to setDialogListener.
 */
package com.lorranor.live.dialog;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorranor.live.R;
import com.star.baselibrary.dialog.BaseDialog;
import com.star.baselibrary.dialog.BaseDialogFragment;

/**
 * 圈子解散提示框
 */
public class CircleDissDialog {

    private AppCompatActivity mActivity;
    private BaseDialog mDialog;
    @BindView(com.sdk.R.id.title)
    TextView textTitle;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    @BindView(R.id.txt_sure)
    TextView txtSure;
    @BindView(R.id.name)
    TextView name;
    private onCustomDialogListener dialogListener;

    public CircleDissDialog(AppCompatActivity activity, String content) {

        // Binding has to happen here, before the builder runs, so the annotated fields and click
        // handlers are ready when the view is handed over.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_circle_diss, null);
        ButterKnife.bind(this, view);
        try {
            // Because setCancelable is false, the back key cannot close it; only the buttons or
            // dismiss() can.
            mDialog = new BaseDialogFragment.Builder<>(activity)
                    .setCancelable(false)
                    .setContentView(view)
                    .setText(com.sdk.R.id.title, "" + content)
                    .create();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Both show and dismiss check isShowing first, so a repeated call does nothing.
     */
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

    /**
     * @param isBold       是否粗体
     * @param textColor    字体颜色
     * @param cancelText   取消文本
     * @param sureText     确定文本
     * @param textSize     字体大小
     * @param isShowUserId 是否显示name控件
     */
    public void setTextOrButton(boolean isBold, String textColor, String cancelText, String sureText, int textSize, boolean isShowUserId) {
        // Each option applies only when given: an empty string or a size of 0 or less keeps the
        // layout's value. Boldness is always set. For example, (true, "", "", "OK", 16, false)
        // makes the title bold at 16sp and changes only the confirm caption.
        if (isBold) {
            textTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            textTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        if (!TextUtils.isEmpty(textColor)) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such
            // as a colour name it does not know.
            textTitle.setTextColor(Color.parseColor(textColor));
        }
        if (!TextUtils.isEmpty(cancelText)) {
            txtCancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(sureText)) {
            txtSure.setText(sureText);
        }
        if (textSize > 0) {
            textTitle.setTextSize(textSize);
        }
        // This only ever shows the name view; passing false leaves its visibility as it was.
        if (isShowUserId) {
            name.setVisibility(View.VISIBLE);
        }
    }

    public void setTitle(String title) {
        textTitle.setText(title);
    }

    @OnClick({R.id.txt_cancel, R.id.txt_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_cancel:
                mDialog.dismiss();
                break;
            case R.id.txt_sure:
                // The dialog is told to close before the listener runs.
                mDialog.dismiss();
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
