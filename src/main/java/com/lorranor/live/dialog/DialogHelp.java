package com.lorranor.live.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

/**
 * 对话框帮助类
 */
public class DialogHelp {

    /**
     * 获取一个通用对话框
     *
     * @param context
     * @return Builder
     */
    public static AlertDialog.Builder getDialog(Context context) {
        // Every builder here starts from this. Callers still have to call create() or show().
        return new AlertDialog.Builder(context);
    }

    /**
     * 获取一个等待对话框
     *
     * @param context
     * @param message
     * @return
     */
    public static ProgressDialog getWaitDialog(Context context, String message) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        // A null or empty message leaves the message unset.
        if (!TextUtils.isEmpty(message)) {
            progressDialog.setMessage(message);
        }
        return progressDialog;
    }

    /**
     * 获取一个消息对话框
     *
     * @param context
     * @param message  内容
     * @param listener 按钮点击事件
     * @return
     */
    public static AlertDialog.Builder getMessageDialog(Context context, String message,
                                                       DialogInterface.OnClickListener listener) {
        AlertDialog.Builder dialog = getDialog(context);
        dialog.setMessage(message);
        // A null listener still gives a working button, because AlertDialog dismisses itself after
        // any button click.
        dialog.setPositiveButton("确定", listener);

        return dialog;
    }

    /**
     * 获取一个确定消息对话框
     *
     * @param context
     * @param message 内容
     * @return
     */
    public static AlertDialog.Builder getMessageDialog(Context context, String message) {
        return getMessageDialog(context, message, null);
    }

    /**
     * 获取一个确认对话框
     *
     * @param context
     * @param message
     * @param listener
     * @return
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder dialog = getDialog(context);
        // Only this overload parses the message as HTML. Tags render as markup, and a literal "<"
        // must be escaped.
        dialog.setMessage(Html.fromHtml(message));
        dialog.setPositiveButton("确定", listener);
        // Cancel has no listener, so it only closes the dialog.
        dialog.setNegativeButton("取消", null);
        return dialog;
    }

    /**
     * 获取一个确认对话框
     *
     * @param context
     * @param message
     * @param confirmListener
     * @param cancelListener
     * @return
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String message,
                                                       DialogInterface.OnClickListener confirmListener,
                                                       DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder dialog = getDialog(context);
        // Unlike the overload above, the message is shown as plain text.
        dialog.setMessage(message);
        dialog.setPositiveButton("确定", confirmListener);
        dialog.setNegativeButton("取消", cancelListener);
        return dialog;
    }

    /**
     * 是否选择对话框
     *
     * @param context
     * @param message
     * @param yesListener
     * @param noListener
     * @return
     */
    public static AlertDialog.Builder getSelectDialog(Context context, String message,
                                                      DialogInterface.OnClickListener yesListener,
                                                      DialogInterface.OnClickListener noListener) {
        AlertDialog.Builder dialog = getDialog(context);
        dialog.setMessage(message);
        dialog.setPositiveButton("是", yesListener);
        dialog.setNegativeButton("否", noListener);
        return dialog;
    }

    /**
     * 默认选项对话框
     *
     * @param context
     * @param title    标题
     * @param items    列表
     * @param listener 监听事件
     * @return
     */
    public static AlertDialog.Builder getSelectDialog(Context context, String title, String[] items,
                                                      DialogInterface.OnClickListener listener) {
        AlertDialog.Builder dialog = getDialog(context);
        // Tapping an item calls listener with its index and then closes the dialog.
        dialog.setItems(items, listener);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        // The cancel text sits in the positive button slot. With no listener, it only closes the
        // dialog.
        dialog.setPositiveButton("取消", null);
        return dialog;
    }

    /**
     * 默认选项对话框
     *
     * @param context
     * @param items    列表
     * @param listener 监听事件
     * @return
     */
    public static AlertDialog.Builder getSelectDialog(Context context, String[] items,
                                                      DialogInterface.OnClickListener listener) {
        // An empty title skips setTitle, so the list shows without a title.
        return getSelectDialog(context, "", items, listener);
    }

    /**
     * 默认单选按钮对话框
     *
     * @param context
     * @param title
     * @param items
     * @param checkedItem
     * @param listener
     * @return
     */
    public static AlertDialog.Builder getSingleChoiceDialog(Context context, String title, String[] items, int checkedItem,
                                                            DialogInterface.OnClickListener listener) {
        AlertDialog.Builder dialog = getDialog(context);
        // checkedItem is the preselected index, and -1 leaves none checked. Unlike setItems, a tap
        // does not close the dialog, so listener must dismiss it if needed.
        dialog.setSingleChoiceItems(items, checkedItem, listener);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        dialog.setNegativeButton("取消", null);

        return dialog;
    }

    /**
     * 默认单选按钮对话框
     *
     * @param context
     * @param items
     * @param checkedItem
     * @param listener
     * @return
     */
    public static AlertDialog.Builder getSingleChoiceDialog(Context context, String[] items, int checkedItem,
                                                            DialogInterface.OnClickListener listener) {
        // As above, the empty title means no title is set.
        return getSingleChoiceDialog(context, "", items, checkedItem, listener);
    }

}
