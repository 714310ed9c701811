// A small stand-in for textUtilsLib's RichTextView, written for this app: the TextView that
// RichTextBuilder fills with clickable @user / #topic# spans.
package com.shuyu.textutillib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RichTextView extends AppCompatTextView {

    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Emoji here are text characters that sit on the text line, so there is nothing to align. */
    public void setEmojiVerticalAlignment(int alignment) {
    }
}
