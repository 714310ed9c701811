/*
 * Shows a centered, full-width dialog holding a segmented password entry box with confirm and
 * cancel buttons, and reports the result to a registered InputCallBack. Input can finish by two
 * paths: the entry widget's completion callback reports the completed text at once, and the
 * confirm button reports the box's current text after rejecting an empty value. Cancel calls
 * cancel() instead. Every exit hides the soft keyboard first and then dismisses. The callback must
 * be set through setPaySuccessCallBack before input ends; otherwise the dialog simply closes with
 * nothing reported.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.lorranor.live.R;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.utils.TLog;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.live.widget.pw.SeparatedEditText;

/**
 * Handles its own clicks: initView registers this instance on both buttons, and onClick tells them
 * apart by view id.
 */
public class InputFragment extends BaseDialogFragment  implements View.OnClickListener{

    /**
     * Argument key whose string pre-fills the entry box and seeds result; like the title key, it
     * is read only when arguments were supplied.
     */
    public static final String EXTRA_PASSWORD = "PASSWORD";
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_CONTENT = "extra_content";

    private SeparatedEditText edit_hollow;
    private TextView text_cancel;
    private TextView text_sure;
    /**
     * Latest known input: seeded from the arguments, reset to empty on every edit, and set to the
     * completed text just before it is reported.
     */
    private String result="";
    private InputCallBack      inputCallBack;
    /**
     * onInputFinish receives the entered text on completion or confirm; cancel is called only from
     * the cancel button.
     */
    public interface InputCallBack {

        void onInputFinish(String input);
        void cancel();

    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The content is set from the layout id rather than an inflated view, so initView looks
        // its widgets up on the Dialog itself.
        Dialog dialog=new Dialog(getActivity(),R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_input);
        dialog.setCanceledOnTouchOutside(false);//true表示点击dialog外部可以自动关闭dialog，false则不能
        Window window=dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        // A transparent window background means only the layout's own drawing is visible, not the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wl= window.getAttributes();

        wl.width= WindowManager.LayoutParams.MATCH_PARENT;
        wl.gravity= Gravity.CENTER;
        window.setAttributes(wl);
        // Must follow setContentView, because initView finds its views inside the dialog's
        // content.
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog view) {


        edit_hollow= (SeparatedEditText) view.findViewById(R.id.edit_hollow);
        text_cancel= (TextView) view.findViewById(R.id.text_cancel);
        text_sure=  (TextView) view.findViewById(R.id.text_sure);

        // getArguments is null when the fragment was created without a Bundle; the title and box
        // then keep their layout state and result stays empty.
        Bundle bundle=getArguments();
        if (bundle!=null){
            TextView textView=(TextView)view.findViewById(R.id.text_title);
            textView.setText(bundle.getString(EXTRA_TITLE));
            // A Bundle without this key makes getString return null, so both the box text and
            // result receive null.
            edit_hollow.setText(bundle.getString(EXTRA_PASSWORD));
            result = bundle.getString(EXTRA_PASSWORD);
        }
        text_sure.setOnClickListener(this);
        text_cancel.setOnClickListener(this);

        edit_hollow.setTextChangedListener(new SeparatedEditText.TextChangedListener() {
            @Override
            public void textChanged(CharSequence content) {
                TLog.error("----------------------->textChanged:"+content);
                // Any edit invalidates an earlier completed value, so a partial entry is never
                // left in result.
                result = "";
            }

            @Override
            public void textCompleted(CharSequence password) {
                TLog.error("----------------------->textCompleted:"+password);
                result = password.toString();

                // The keyboard is hidden before dismiss because hideInput reads
                // getDialog().getWindow(), which must still exist.
                hideInput();

                if (inputCallBack != null){
                    inputCallBack.onInputFinish(result);
                }

                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_sure:
                // Confirm reads the box directly, not result, and an empty string only shows a
                // toast and returns, leaving the dialog open.
                if(TextUtils.isEmpty(edit_hollow.getText().toString())){
                    MyToast.INSTANCE.show(getContext(),"密码不能为空");
                    return;
                }
                hideInput();

                if (inputCallBack != null){
                    inputCallBack.onInputFinish(edit_hollow.getText().toString());
                }

                dismiss();
                break;
            case R.id.text_cancel:
                hideInput();
                if (inputCallBack != null){
                    inputCallBack.cancel();
                }

                dismiss();
                break;
        }



    }

    /**
     * Holds a single listener: a later call replaces it, and null turns reporting off.
     */
    public void setPaySuccessCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    /**
     * 隐藏键盘
     */
    @Override
    protected void hideInput() {
        // The token comes from the dialog window's decor because the keyboard is attached to the
        // dialog, not the activity; peekDecorView returns null if no decor was created, and then
        // nothing is hidden.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getDialog().getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
