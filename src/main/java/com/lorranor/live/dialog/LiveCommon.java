/*
 * Static helpers that build and show two modal dialogs. The first is a text-input dialog with a
 * title, optional prefilled text and a small hint, and forwards its buttons to a DialogInterface.
 * The second is a confirm dialog with fixed button labels and a caller-supplied message.
 */
package com.lorranor.live.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorranor.live.R;
import com.lorranor.live.listener.DialogInterface;
import com.lorranor.live.view.CommonDialog;

public class LiveCommon {
    /**
     * 自定义dialog 输入
     *
     * @param context         上下文
     * @param type            标题
     * @param mText         初始化内容
     * @param initializeText  已设定内容
     * @param presetText      预设内容
     * @param hintText        提示文字
     * @param dialogInterface 输入框接口
     *
     */
    public static void showInputContentDialog(Context context, String type, String mText, String initializeText, String presetText, String hintText, DialogInterface dialogInterface) {
        // The dialog cannot be cancelled by back, so it closes only through what the button
        // callbacks do.
        final com.lorranor.live.ui.fragment.dialog.CustomDialog dialog = new com.lorranor.live.ui.fragment.dialog.CustomDialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_set_room_pass);
        dialog.setCancelable(false);
        // Views are looked up after show(), once the content layout is in place.
        dialog.show();
        TextView mTitle = dialog.findViewById(R.id.tv_title);
        EditText mInputContent = dialog.findViewById(R.id.et_input);//输入框
        TextView mTextNum = dialog.findViewById(R.id.tv_hint);//提示

        //设置标题
        mTitle.setText(type);
        //设置输入框预设值
        if (mText.equals(initializeText) && !mText.equals("")) {
            mInputContent.setText(presetText);
            mInputContent.setSelection(presetText.length());
        }
        //设置输入框提示语
        if (!TextUtils.isEmpty(hintText)) {
            SpannableString styledText = new SpannableString(hintText);
            // Renders the whole hint at 10 dp, whatever the input text size is.
            styledText.setSpan(new AbsoluteSizeSpan(10, true), 0, styledText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mInputContent.setHint(new SpannedString(styledText));
        }
        //取消
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons only pass the clicked view and the dialog to the callback; closing
                // or reading the input is up to the caller.
                dialogInterface.cancelDialog(v, dialog);
            }
        });
        //确定
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogInterface.determineDialog(v, dialog);
            }
        });
    }

    /**
     * 确认 dialog
     *
     * @param context         上下文
     * @param mText         提示文字
     * @param positiveButton 完成
     * @param negativeButton 取消
     *
     */
    public static void showSureDialog(Context context, String mText, View.OnClickListener positiveButton, View.OnClickListener negativeButton) {
        // The confirm dialog cannot be cancelled by back or an outside touch. Its button labels
        // are fixed, so only the message and the two listeners vary per call.
        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setCancelable(false);
        commonDialog.mTxtSure.setText("立即开播");
        commonDialog.mTxtCancel.setText("取消");
        commonDialog.mTvTips.setText(mText);
        commonDialog.setPositiveButton(positiveButton);
        commonDialog.setNegativeButton(negativeButton);
        commonDialog.show();
    }
}
