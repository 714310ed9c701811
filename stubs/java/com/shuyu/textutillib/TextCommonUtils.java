// A small stand-in for textUtilsLib's TextCommonUtils, written for this app. Emoji here are Unicode
// characters (see EmojiLayout), so no images are needed: they are drawn as text at the asked size.
package com.shuyu.textutillib;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

public class TextCommonUtils {

    /** The text with each emoji character sized to size px. */
    public static Spannable getEmojiText(Context context, CharSequence text, int size) {
        SpannableString s = new SpannableString(text == null ? "" : text);
        for (int i = 0; i < s.length(); ) {
            int cp = Character.codePointAt(s, i);
            int n = Character.charCount(cp);
            if (isEmoji(cp) && size > 0) {
                s.setSpan(new AbsoluteSizeSpan(size), i, i + n, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i += n;
        }
        return s;
    }

    static boolean isEmoji(int cp) {
        return (cp >= 0x1F300 && cp <= 0x1FAFF) || (cp >= 0x2600 && cp <= 0x27BF);
    }
}
