// A small stand-in for AgentWeb's IWebLayout, written for this app: a layout of the app's own that
// holds the WebView AgentWeb loads into.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout {

    ViewGroup getLayout();

    WebView getWebView();
}
