/*
 * Presents the first-open prompt as a non-cancelable BaseDialog built around the dialog_first_open
 * layout. The constructor binds the title and both button views into this object before building
 * the dialog. The click handler routes taps on those buttons: cancel stores two preference flags
 * as false and closes. Confirm closes and then notifies the listener given to setDialogListener.
 */
package com.lorranor.live.dialog;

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
import com.star.baselibrary.util.SPUtils;

public class FirstOpenWindowDialog {


    /**
     * Callback fired after the confirm button has closed the dialog.
     */
    public interface onCustomDialogListener {
        void onSureListener();
    }

    private onCustomDialogListener dialogListener;
    private AppCompatActivity mActivity;

    @BindView(R.id.title)
    TextView textTitle;

    @BindView(com.lorranor.live.R.id.txt_cancel)
    TextView txtCancel;

    @BindView(com.lorranor.live.R.id.txt_sure)
    TextView txtSure;

    private BaseDialog mDialog;

    public FirstOpenWindowDialog(AppCompatActivity mActivity) {
        View layout = LayoutInflater.from(mActivity).inflate(com.lorranor.live.R.layout.dialog_first_open, null);
        // Fills textTitle, txtCancel and txtSure from the inflated layout and routes their clicks
        // to onViewClicked; setTitle depends on this.
        ButterKnife.bind(this, layout);
        this.mActivity = mActivity;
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
        // The isShowing checks make repeated show or dismiss calls do nothing.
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

    @OnClick({com.lorranor.live.R.id.txt_cancel, com.lorranor.live.R.id.txt_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.lorranor.live.R.id.txt_cancel:
                // Declining stores both keys as false before closing.
                SPUtils.getInstance().put("isFirstWindow", false);
                SPUtils.getInstance().put("isAuthorityOpenWindow", false);
                mDialog.dismiss();
                break;
            case com.lorranor.live.R.id.txt_sure:
                mDialog.dismiss();
                // The listener is called without a null check, so setDialogListener must be called
                // before the confirm button can be tapped.
                dialogListener.onSureListener();
                break;
        }
    }

    public void setDialogListener(onCustomDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }


}
