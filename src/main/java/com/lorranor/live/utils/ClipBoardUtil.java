/*
 * Static helpers that read, empty and set the system clipboard's plain text, each looking up the
 * clipboard service from the given context.
 */
package com.lorranor.live.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.lorranor.live.view.new_view.MyToast;

public class ClipBoardUtil {
    /**
     * 获取 粘贴板 内容
     *
     * @param context Context
     * @return 粘贴板存在的文本
     */
    public static String paste(Context context) {
        ClipboardManager clipboard;
        String content = "";
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemCount() > 0) {
            // String.valueOf turns a null text into the string null, which the check below maps to
            // an empty result, so a clip holding that exact text also comes back empty.
            content = String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText());
        }

        if (TextUtils.isEmpty(content) || "null".equals(content)) {
            return "";
        }

        return content;
    }

    /**
     * 清空 粘贴板 内容
     *
     * @param context Context
     */
    public static void clear(Context context) {
        ClipboardManager clipboard;
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            try {
                ClipData current = clipboard.getPrimaryClip();
                if (current != null) {
                    clipboard.setPrimaryClip(current);
                }
                // Clearing is done by setting an empty plain-text clip, and any exception is
                // printed and swallowed.
                clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public static void copy(String content, Context context) {
        try {
            ClipboardManager clipboard;
            clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", content);
            // If any step throws, including a null clipboard service, the error is only printed
            // and the success toast is skipped.
            clipboard.setPrimaryClip(mClipData);
            MyToast.INSTANCE.show(context, "复制成功");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
