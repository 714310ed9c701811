/*
 * A plain ScrollView subclass: both constructors only hand their arguments to ScrollView.
 */
package com.bx.shopMall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The shop cart's scrolling page. */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
