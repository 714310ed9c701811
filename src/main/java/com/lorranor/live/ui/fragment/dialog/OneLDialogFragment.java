/*
 * Shows a centered dialog with a transparent background that displays an image loaded from the
 * "url" argument and a caption from the "name" argument, and closes from its button.
 * onCreateDialog inflates the layout and binds it with ButterKnife. It then sizes the window to
 * full width and 506 dp high and fills the views through initView. Binding has to happen before
 * initView, which writes into the bound fields.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorranor.live.R;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.utils.DimensUtil;
import com.lorranor.live.utils.GlideUtil;

public class OneLDialogFragment extends BaseDialogFragment {
    @BindView(R.id.gift)
    ImageView gift;
    @BindView(R.id.gift_o)
    TextView gift_o;
    @BindView(R.id.know)
    Button know;
    Unbinder unbinder;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_one, null);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        unbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = DimensUtil.getInsatance().dp2px(getActivity(), 506);
        window.setAttributes(lp);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        // The caller must set an arguments bundle holding "url" and "name" before the dialog is
        // created.
        String url = getArguments().getString("url");
        String name = getArguments().getString("name");
        GlideUtil.getInstance().loadUrlNoDefaultImg(this.getContext(), url, gift);
        gift_o.setText(name);
    }

    @OnClick(R.id.know)
    public void onViewClicked(View view) {
        // Only the know button is routed here, so the single case dismisses the dialog.
        switch (view.getId()) {
            case R.id.know:
                dismiss();
                break;
        }
    }
}
