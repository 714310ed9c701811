/*
 * Shows a bottom-anchored, full-width dialog with two round avatars taken from the fragment
 * arguments and one end button. Tapping that button reports "select.pk_btn_endpk" to the optional
 * listener and then dismisses the dialog. ButterKnife binds the view fields when the dialog is
 * built and releases them in onDestroyView, so the fields are only valid between those two points.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorranor.live.R;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.listener.DialogListener;
import com.lorranor.live.utils.GlideUtil;

public class EndPkDialogFragment extends BaseDialogFragment {

    /**
     * Kept from ButterKnife.bind so onDestroyView can clear the bound view fields and the click
     * listener on tv_endPK.
     */
    Unbinder unbinder;

    @BindView(R.id.active_img)
    ImageView activeImg;
    @BindView(R.id.target_img)
    ImageView targetImg;
    @BindView(R.id.tv_endPK)
    TextView tvEndPK;
    @BindView(cn.tillusory.tiui.R.id.tv_title)
    TextView tvTitle;

    ValueAnimator objectAnimator;

    /**
     * Optional; when it is null the end button still dismisses the dialog but reports nothing.
     */
    private DialogListener listener;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because the view becomes the Dialog's content directly
        // instead of being attached to a container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_endpk, null);
        // Binding has to come before initView, which writes into activeImg and targetImg.
        unbinder = ButterKnife.bind(this, view);
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消
        // 设置宽度为屏宽, 靠近屏幕底部。
        final Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        // A transparent window background lets the layout's own background show instead of the
        // theme's default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度持平
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        /* 设置动画 */

        objectAnimator = ObjectAnimator.ofFloat(0, 1000);
        // Arguments must be set before the dialog is shown, because initView calls getArguments()
        // without a null check.
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        String str_active_avatar = getArguments().getString("active_avatar");
        String str_target_avatar = getArguments().getString("target_avatar");
        // Each avatar string comes straight from the "active_avatar" or "target_avatar" argument,
        // and a missing key gives null, which is passed on to GlideUtil unchanged.
        GlideUtil.getInstance().loadRound(getActivity(), str_active_avatar, activeImg);
        GlideUtil.getInstance().loadRound(getActivity(), str_target_avatar, targetImg);
    }

    @OnClick({R.id.tv_endPK})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_endPK:
                // The listener is notified before dismiss is called, so the callback runs before
                // dismissal starts.
                if (listener != null) {
                    listener.onComplete("select.pk_btn_endpk");
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because unbinder is only assigned in onCreateDialog.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
