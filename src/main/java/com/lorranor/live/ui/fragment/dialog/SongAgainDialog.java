/*
 * Bottom confirmation dialog that asks whether to restart or to end singing, with the wording
 * chosen by the "type" argument. onCreateDialog builds a transparent bottom window, binds the
 * views and calls initData, which sets the texts and wires the buttons. Cancel dismisses the
 * dialog; confirm only calls the registered SongAgainListener and does not dismiss on its own.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorranor.live.base.BaseDialogFragment;
import com.tencent.liteav.demo.videoediter.R;

public class SongAgainDialog extends BaseDialogFragment {

    @BindView(cn.tillusory.tiui.R.id.tv_title)
    TextView mTvTitle;
    @BindView(com.lorranor.live.R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(com.lorranor.live.R.id.tv_confirm)
    TextView mTvConfirm;

    private Context mContext;
    private int mType;
    private SongAgainListener mAgainListener;
    private View mRootView;

    /**
     * Set before the dialog is shown; with no listener, confirm does nothing.
     */
    public void setAgainListener(SongAgainListener listener){
        mAgainListener=listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext=getContext();
        int widthPixels = mContext.getResources().getDisplayMetrics().widthPixels;
        Dialog dialog = new Dialog(mContext, com.lorranor.live.R.style.dialog_no_background);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mRootView = window.getDecorView();
        View view = LayoutInflater.from(getActivity()).inflate(com.lorranor.live.R.layout.dialog_song_again, null);
        dialog.setContentView(view);

        window.setWindowAnimations(com.lorranor.live.R.style.BottomToTopAnim);
        window.setGravity(Gravity.BOTTOM);
        // Width is 355/375 of the screen: on a 1080 px display, 1080 * 355 / 375 = 1022 px after
        // integer division.
        window.setLayout(widthPixels * 355 / 375, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Binds after setContentView so that initData can use the views.
        ButterKnife.bind(this, view);
        initData();
        return dialog;
    }

    private void initData() {
        mType = getArguments().getInt("type");

        // Type 0, which getInt also returns when the key is absent, shows the restart text; any
        // other value shows the end text.
        if (mType == 0) {
            mTvTitle.setText("重新演唱");
            mTvMessage.setText("您确定要重新演唱吗？");
        } else {
            mTvTitle.setText("结束演唱");
            mTvMessage.setText("您确定要结束演唱吗？");
        }

        mTvCancel.setOnClickListener(v -> dismiss());
        mTvConfirm.setOnClickListener(v ->{
            if (mAgainListener != null) {
                mAgainListener.onConfirm();
            }
        });
    }

    /**
     * Callback for the confirm button only; cancel is not reported.
     */
    public interface SongAgainListener {
        void onConfirm();
    }
}
