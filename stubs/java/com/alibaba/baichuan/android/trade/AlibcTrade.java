// Plain stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan.android.trade). Taobao and
// Tmall trade is not rebuilt: every page answers, on the main thread, that it cannot be opened.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

/**
 * Every open call returns -1 and, given a callback, posts onFailure(-1, message) to the main
 * thread; onTradeSuccess is never called, and the views and params are ignored.
 */
public class AlibcTrade {
    public static final int CODE_NOT_AVAILABLE = -1;

    public static int openByUrl(Activity activity, String identity, String url, WebView webView,
                                WebViewClient webViewClient, WebChromeClient webChromeClient, AlibcShowParams showParams,
                                AlibcTaokeParams taokeParams, Map<String, String> exParams, AlibcTradeCallback callback) {
        return refuse(callback, "淘宝页面不可用: " + url);
    }

    public static int openByBizCode(Activity activity, AlibcDetailPage page, WebView webView,
                                    WebViewClient webViewClient, WebChromeClient webChromeClient, String bizCode,
                                    AlibcShowParams showParams, AlibcTaokeParams taokeParams, Map<String, String> exParams,
                                    AlibcTradeCallback callback) {
        return refuse(callback, "淘宝商品不可用: " + (page == null ? null : page.getItemId()));
    }

    private static int refuse(AlibcTradeCallback callback, String msg) {
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(CODE_NOT_AVAILABLE, msg));
        return CODE_NOT_AVAILABLE;
    }
}
