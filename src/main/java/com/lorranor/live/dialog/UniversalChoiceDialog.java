/*
 * Shows a non-cancelable confirm and cancel dialog from the dialog_universal_choice layout, with
 * the title and both button labels set when it is built. Optional content text and the hiding of
 * the cancel button are applied afterwards through setTextContent and setCancelDismiss, on views
 * bound from the same layout. Cancel only dismisses the dialog; confirm dismisses it and then
 * notifies the listener given to setDialogListener, if one is set.
 */
package com.lorranor.live.dialog;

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
 * 通用选择对话框
 */
public class UniversalChoiceDialog {

    private AppCompatActivity mActivity;
    private BaseDialog mDialog;
    @BindView(com.sdk.R.id.title)
    TextView textTitle;
    @BindView(R.id.txt_cancel)
    TextView txt_cancel;
    @BindView(R.id.text_content)
    TextView textContent;
    public UniversalChoiceDialog(AppCompatActivity activity, String title, String cancel, String confirm) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_universal_choice, null);
        ButterKnife.bind(this, view);
        try {
            mDialog = new BaseDialogFragment.Builder<>(activity)
                    .setCancelable(false)
                    .setContentView(view)
                    .setText(com.sdk.R.id.title, "" + title)
                    .setText(R.id.txt_cancel, cancel)
                    .setText(R.id.txt_sure, confirm)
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

    /**
     * Only true has an effect: it removes the cancel button from the layout, and passing false
     * later does not bring it back.
     */
    public void setCancelDismiss(boolean dismiss) {
        if (dismiss) {
            txt_cancel.setVisibility(View.GONE);
        }
    }

    /**
     * The content view is shown only for non-empty text; null or "" sets it to GONE, so it takes
     * no space.
     */
    public void setTextContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            textContent.setText(content);
            textContent.setVisibility(View.VISIBLE);
        }else {
            textContent.setVisibility(View.GONE);
        }
    }

    public void setTitle(String title) {
        textTitle.setText(title);
    }

    @OnClick({R.id.txt_sure,R.id.txt_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel closes the dialog without telling the listener.
            case R.id.txt_cancel:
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
