package com.bx.shopMall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The web view of the shop's H5 page. */
public class VivoWebView extends WebView {

    public VivoWebView(Context context) {
        super(context);
    }

    public VivoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
