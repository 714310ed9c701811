/*
 * A single-line text view whose overflowing text scrolls as an endlessly repeating marquee,
 * configured by initView.
 */
package com.lorranor.live.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueTextView extends AppCompatTextView {
    public MarqueTextView(Context context) {
        this(context, null);
    }

    public MarqueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    private void initView() {
        setFocusable(true);
        //设置单行
        setMaxLines(1);
        //设置文字超出部分隐藏方式
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setSingleLine(true);
        setFocusableInTouchMode(true);
        //设置无限滚动
        setMarqueeRepeatLimit(-1);
    }
    
    /**
     * Marquee scrolling runs only while the view reports focus, so always returning true starts it
     * at once and keeps it going when another view holds the real focus.
     */
    @Override
    public boolean isFocused() {
        //如果想让TextView一初始化就滚动，那么要让这个方法return true;
        return true;
    }
}
