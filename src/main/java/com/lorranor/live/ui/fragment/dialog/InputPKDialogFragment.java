/*
 * Shows a centered text-entry dialog whose title, tips text and keyboard type depend on a "type"
 * argument, and posts the trimmed entry to the default EventBus when OK is pressed. The same type
 * string configures the views in initView and becomes the first field of the posted MessageEvent,
 * so subscribers can tell which value arrived. ButterKnife binds the views in onCreateDialog
 * before initView touches them, and onDestroyView releases them through the stored Unbinder.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorranor.live.R;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.listener.DialogListener;
import com.lorranor.live.utils.DensityUtils;
import com.star.baselibrary.interf.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class InputPKDialogFragment extends BaseDialogFragment {

    Unbinder unbinder;
    /**
     * Overwritten from the arguments in initView and read again in onViewClicked to choose and
     * label the posted event.
     */
    String   type = "";
    /**
     * The title id resolves through cn.tillusory.tiui.R, unlike the other ids, and the binding
     * class resolves it the same way.
     */
    @BindView(cn.tillusory.tiui.R.id.tv_title)
    TextView  tvTitle;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_tips)
    TextView  tvTips;
    @BindView(R.id.tv_cancle)
    TextView  tvCancle;
    @BindView(R.id.tv_ok)
    TextView  tvOk;

    ValueAnimator objectAnimator;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    private DialogListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The view is inflated and bound before the Dialog is built, so the fields are ready when
        // initView runs.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_pkinput, null);
        unbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The width is 80 percent of the screen width in pixels, truncated to int; for example, a
        // 1080 px screen gives 864 px.
        params.width = (int) (0.8 * DensityUtils.INSTANCE.getWidthInPx(getContext()));
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        objectAnimator = ObjectAnimator.ofFloat(0, 1000);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {

        // Arguments must be present and hold a "type" string, because a switch on a null String
        // throws NullPointerException.
        type = getArguments().getString("type");

        // A type outside the three cases matches nothing, leaving the layout's default title, tips
        // and input type.
        switch (type) {
            case "pkfriend_inputtopic":
                tvTitle.setText("自定义主题");
                tvTips.setText("最多支持6个字");
                et_content.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case "pkfriend_inputtime":
                tvTitle.setText("自定义时间");
                tvTips.setText("最多支持60分钟");
                // The number class brings up a numeric keyboard for the minutes value; the two
                // text modes use the plain text class.
                et_content.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case "pkfriend_inputpunish":
                tvTitle.setText("自定义惩罚主题");
                tvTips.setText("最多支持6个字");
                et_content.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }

    }

    /**
     * Cancel only dismisses. OK posts first and then dismisses, with nothing checking whether the
     * entry is empty.
     */
    @OnClick({R.id.tv_cancle, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_ok:
                // All three branches post the same event form, and an unknown type posts nothing
                // but still dismisses.
                switch (type) {
                    case "pkfriend_inputtopic":
                        // trim() removes surrounding whitespace, so an entry of "  15 " is posted
                        // as "15".
                        EventBus.getDefault().post(new MessageEvent(type, et_content.getText().toString().trim()));
                        break;
                    case "pkfriend_inputtime":
                        EventBus.getDefault().post(new MessageEvent(type, et_content.getText().toString().trim()));
                        break;
                    case "pkfriend_inputpunish":
                        EventBus.getDefault().post(new MessageEvent(type, et_content.getText().toString().trim()));
                        break;
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view teardown without a prior bind; unbind clears the bound
        // fields and both click listeners.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
