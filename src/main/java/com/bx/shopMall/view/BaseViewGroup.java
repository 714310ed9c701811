/*
 * A LinearLayout with no behaviour of its own: each of its four constructors passes its arguments
 * unchanged to the matching LinearLayout constructor, so subclasses such as the filter bar can
 * chain to any of them.
 */
package com.bx.shopMall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BaseViewGroup extends LinearLayout {

    public BaseViewGroup(Context context) {
        super(context);
    }

    public BaseViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
