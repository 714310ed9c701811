/*
 * Shows a non-cancelable one-button dialog, built with BaseDialogFragment from the
 * dialog_gameplay_introduction layout, with the title, body text and confirm label set at
 * construction. The constructor binds the layout's views to this object before the dialog is
 * built, so setTitle later edits the same view the dialog displays. The confirm button dismisses
 * the dialog and then calls the listener given to setDialogListener, if one is set.
 */
package com.lorranor.live.dialog;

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

public class TurntableDialog {

    private AppCompatActivity mActivity;
    private BaseDialog mDialog;
    @BindView(com.sdk.R.id.title)
    TextView textTitle;
    @BindView(R.id.text_content)
    TextView textContent;
    public TurntableDialog(AppCompatActivity activity, String title, String content, String confirm) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_gameplay_introduction, null);
        // Binding must happen here, before the builder takes the view, so that textTitle and
        // textContent point into this inflated layout.
        ButterKnife.bind(this, view);
        try {
            mDialog = new BaseDialogFragment.Builder<>(activity)
                    .setCancelable(false)
                    .setContentView(view)
                    .setText(com.sdk.R.id.title, "" + title)
                    .setText(R.id.text_content, content)
                    .setText(R.id.txt_sure, confirm)
                    .create();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void show() {
        // The isShowing check makes repeated show calls harmless.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void setTitle(String title) {
        textTitle.setText(title);
    }

    @OnClick({R.id.txt_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_sure:
                // The dialog is dismissed before the callback runs, so the listener always sees it
                // already closed.
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                if (dialogListener != null) {
                    dialogListener.onSureListener();
                }
                break;

        }
    }


    //自定义接口
    private onCustomDialogListener dialogListener;
    //接口类
    public interface onCustomDialogListener {
        //点击确认按钮时回调
        void onSureListener();
    }
    //dialog的监听器
    public void setDialogListener(onCustomDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }






}
