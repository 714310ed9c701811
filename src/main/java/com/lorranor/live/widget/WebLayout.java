/*
 * Supplies AgentWeb with a WebView wrapped in a SmartRefreshLayout; both are created once in the
 * constructor, and the same instances are returned on every call.
 */
package com.lorranor.live.widget;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.just.agentweb.IWebLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** The web pages' layout: a WebView inside a pull-to-refresh layout. */
public class WebLayout implements IWebLayout {
    private final SmartRefreshLayout refreshLayout;
    private final WebView webView;

    public WebLayout(Activity activity) {
        refreshLayout = new SmartRefreshLayout(activity);
        webView = new WebView(activity);
        refreshLayout.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public ViewGroup getLayout() {
        // The refresh layout, not the WebView, is the root handed over as the page layout.
        return refreshLayout;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }
}
