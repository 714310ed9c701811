/*
 * Presents a non-cancelable small-window prompt built around the dialog_first_window layout. The
 * constructor binds a title, an image, a close icon and two buttons into this object. Creating an
 * instance already stores isDialogOpenWindow as true, whether or not show is later called. Every
 * button closes the dialog. Cancel also stores isDialogAllowOpenWindow as true, and confirm first
 * calls the listener if one was set.
 */
package com.lorranor.live.dialog;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shuyu.gsyvideoplayer.R;
import com.star.baselibrary.dialog.BaseDialog;
import com.star.baselibrary.dialog.BaseDialogFragment;
import com.star.baselibrary.util.SPUtils;

public class FirstSmallWindowDialog {


    public interface onCustomDialogListener {
        void onSureListener();
    }

    private onCustomDialogListener dialogListener;
    private AppCompatActivity mActivity;

    @BindView(com.sdk.R.id.title)
    TextView textTitle;
    @BindView(com.lorranor.live.R.id.txt_cancel)
    TextView txtCancel;
    @BindView(com.lorranor.live.R.id.txt_sure)
    TextView txtSure;
    @BindView(com.lorranor.live.R.id.img_show)
    ImageView img_show;
    /**
     * This id comes from the video player library's R class, not the app's.
     */
    @BindView(R.id.img_close)
    ImageView img_close;

    private BaseDialog mDialog;
    private SharedPreferences.Editor editor;

    public FirstSmallWindowDialog(AppCompatActivity mActivity) {
        View layout = LayoutInflater.from(mActivity).inflate(com.lorranor.live.R.layout.dialog_first_window, null);
        ButterKnife.bind(this, layout);
        this.mActivity = mActivity;
        // Written on every construction, before the dialog is built.
        SPUtils.getInstance().put("isDialogOpenWindow", true);
        try {
            mDialog = new BaseDialogFragment.Builder<>(mActivity)
                    .setCancelable(false)
                    .setContentView(layout)
                    .create();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void show() {
        // Guards against showing a dialog that is already visible or dismissing one that is
        // hidden.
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

    @OnClick({com.lorranor.live.R.id.txt_cancel, com.lorranor.live.R.id.txt_sure, R.id.img_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The close icon only dismisses; it writes no preference and calls no listener.
            case R.id.img_close:
                mDialog.dismiss();
                break;
            case com.lorranor.live.R.id.txt_cancel:
                SPUtils.getInstance().put("isDialogAllowOpenWindow", true);
                mDialog.dismiss();
                break;
            case com.lorranor.live.R.id.txt_sure:
                // Confirm works without a listener; when one is set, it runs before the dialog is
                // dismissed.
                if (dialogListener != null) {
                    dialogListener.onSureListener();
                }
                mDialog.dismiss();
                break;
        }
    }

    public void setDialogListener(onCustomDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

}
