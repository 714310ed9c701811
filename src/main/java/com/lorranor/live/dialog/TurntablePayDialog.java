/*
 * Builds a non-cancelable two-button prompt from the dialog_gamepay layout and shows one message
 * in its title view. After construction, setTextOrButton restyles the title and relabels the
 * buttons, and setTitle replaces the message; both work on views bound from the same layout the
 * dialog shows. Either button first dismisses the dialog and then calls the matching method of the
 * listener given to setDialogListener.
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

import com.sdk.R;
import com.star.baselibrary.dialog.BaseDialog;
import com.star.baselibrary.dialog.BaseDialogFragment;

/**
 * 自定义提示框
 */
public class TurntablePayDialog {

    private AppCompatActivity mActivity;
    private BaseDialog mDialog;


    @BindView(com.lorranor.live.R.id.txt_cancel)
    TextView txtCancel;
    @BindView(com.lorranor.live.R.id.txt_sure)
    TextView txtSure;
    /**
     * The title id comes from com.sdk.R, while the layout and buttons use the app's own R.
     */
    @BindView(R.id.title)
    TextView textTitle;
    public TurntablePayDialog(AppCompatActivity activity, String msg) {
        View view = LayoutInflater.from(activity).inflate(com.lorranor.live.R.layout.dialog_gamepay, null);
        ButterKnife.bind(this, view);
        try {
            mDialog = new BaseDialogFragment.Builder<>(activity)
                    .setCancelable(false)
                    .setContentView(view)
                    .setText(R.id.title, "" + msg)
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
     * Each argument is optional. False gives normal weight, an empty color or button label leaves
     * the current value, and a size of 0 or below keeps the current size. The color goes through
     * Color.parseColor, which accepts forms such as "#FF0000" or "#80FF0000" and throws
     * IllegalArgumentException on text it cannot read. The size is taken in scaled pixels, so 18
     * sets 18sp.
     */
    public void setTextOrButton(boolean boldTiTle, String colorTileText, String cancleButton, String confirmButton, int textSize) {
        if (boldTiTle) {
            textTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));// 设置字体为粗体
        } else {
            textTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));// 设置字体为常规
        }
        if (!TextUtils.isEmpty(colorTileText)) {
            textTitle.setTextColor(Color.parseColor(colorTileText));// 设置标题颜色
        }
        if (!TextUtils.isEmpty(cancleButton)) {
            txtCancel.setText(cancleButton);
        }
        if (!TextUtils.isEmpty(confirmButton)) {
            txtSure.setText(confirmButton);
        }
        if (textSize > 0) {
            textTitle.setTextSize(textSize);
        }
    }


    public void setTitle(String title) {
        textTitle.setText(title);
    }


    @OnClick({com.lorranor.live.R.id.txt_sure, com.lorranor.live.R.id.txt_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both buttons share this handler, and the view id decides which listener method runs
            // after the dismiss.
            case com.lorranor.live.R.id.txt_cancel:
                mDialog.dismiss();
                dialogListener.onCancelListener();
                break;
            case com.lorranor.live.R.id.txt_sure:
                mDialog.dismiss();
                dialogListener.onSureListener();
                break;
        }
    }

    //自定义接口
    private onCustomDialogListener dialogListener;
    //接口类
    public interface onCustomDialogListener {
        //点击按钮时回调
        void onSureListener();
        void onCancelListener();
    }
    //dialog的监听器
    public void setDialogListener(onCustomDialogListener dialogListene) {
        this.dialogListener = dialogListene;
    }
}
