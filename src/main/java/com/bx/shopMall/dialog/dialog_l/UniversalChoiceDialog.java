/*
 * Wraps a two-button confirmation dialog that the user cannot cancel by tapping outside it or
 * pressing back. The constructor inflates the layout, keeps its title, content and cancel views,
 * and builds a BaseDialog with the given title and button texts. Both buttons share one click
 * listener, which always dismisses the dialog; only the confirm button then calls the registered
 * onCustomDialogListener. The setters change the inflated views directly, so they work before or
 * after show().
 */
package com.bx.shopMall.dialog.dialog_l;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bx.shopMall.R;
import com.star.baselibrary.dialog.BaseDialog;
import com.star.baselibrary.dialog.BaseDialogFragment;

public class UniversalChoiceDialog {

    private onCustomDialogListener dialogListener;
    private BaseDialog mDialog;
    private AppCompatActivity mActivity;
    /**
     * Dismissal comes before the callback, so a listener that opens another dialog does not stack
     * it over this one. With no listener set, confirm behaves like cancel.
     */
    private View.OnClickListener listener = view -> {
        if (view.getId() == R.id.txt_cancel) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        } else if (view.getId() == R.id.txt_sure) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (dialogListener != null) {
                dialogListener.onSureListener();
            }
        }
    };

    TextView txt_cancel,textTitle,textContent;

    /**
     * btnTxt labels the cancel button and txtSure the confirm button. If the builder throws, the
     * exception is only printed and mDialog stays unset.
     */
    public UniversalChoiceDialog(AppCompatActivity activity, String title, String btnTxt,String txtSure) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_universal_choice, null);
        txt_cancel = view.findViewById(R.id.txt_cancel);
        textTitle = view.findViewById(R.id.title);
        textContent = view.findViewById(R.id.text_content);
        view.findViewById(R.id.txt_cancel).setOnClickListener(listener);
        view.findViewById(R.id.txt_sure).setOnClickListener(listener);
        try {
            mDialog = new BaseDialogFragment.Builder<>(activity)
                    .setCancelable(false)
                    .setContentView(view)
                    .setText(R.id.title, title + "")
                    .setText(R.id.txt_cancel, btnTxt)
                    .setText(R.id.txt_sure, txtSure)
                    .create();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示弹窗
     */
    public void show() {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * 关闭弹窗
     */
    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
    /**
     * Passing true hides the cancel button. Passing false leaves it as it is and does not make a
     * hidden button visible again.
     */
    public void setCancelDismiss(boolean isCancel){
        if (isCancel){
            txt_cancel.setVisibility(View.GONE);
        }
    }

    /**
     * @param text 设置消息
     */
    public void setTextContent(String text) {
        // TextUtils.isEmpty treats both null and "" as empty, and either one hides the content
        // line.
        if (!TextUtils.isEmpty(text)){
            textContent.setText(text);
            textContent.setVisibility(View.VISIBLE);
        }else {
            textContent.setVisibility(View.GONE);
        }
    }
    public void setTitle(String text) {
        textTitle.setText(text);
    }

    /**
     * 确定按钮监听
     */
    public void setDialogListener(onCustomDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public interface onCustomDialogListener {

        /**
         * 确定
         */
        void onSureListener();

    }

}
