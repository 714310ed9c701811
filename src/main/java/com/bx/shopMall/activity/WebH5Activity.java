/*
 * Shows a web page or an HTML fragment in a full-screen WebView under a title bar. initData reads
 * the title and, for flag 1, takes the notice content as the page source. It then configures the
 * WebView, loads either a URL or inline HTML, and installs clients that keep navigation in this
 * view, drive the progress bar and set the title. The back key walks the WebView history before
 * leaving, and onDestroy clears and detaches the WebView before destroying it.
 */
package com.bx.shopMall.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bx.shopMall.R;
import com.bx.shopMall.base.BaseActivity;
import com.bx.shopMall.bean.HomeNoticeBean;
import com.bx.shopMall.view.VivoWebView;
import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class WebH5Activity extends BaseActivity {

    TextView tvTitle;
    TextView tvRight;
    ProgressBar webViewProgressBar;
    VivoWebView webView;
    private ConstraintLayout contentCl;
    private ConstraintLayout clTitbar;
    private ImageButton imgBtnBack;

    private String url = "";
    private String webViewTitle = "";

    /**
     * Only value 1 is acted on, making the intent's listBean the content source; any other value
     * leaves url empty.
     */
    private int flag;

    @Override
    protected int initContentView() {
        return R.layout.activity_web_h5;
    }

    @Override
    protected void initData() {
        super.initData();

        tvTitle = findViewById(R.id.tvTitle);
        webViewProgressBar = findViewById(R.id.webViewProgressBar);
        webView = findViewById(R.id.webView);
        contentCl = findViewById(R.id.contentCl);
        clTitbar = findViewById(R.id.cl_titbar);
        imgBtnBack = findViewById(R.id.imgBtnBack);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .titleBarMarginTop(clTitbar)
                .navigationBarDarkIcon(true)
                .init();

        webViewTitle = getIntent().getStringExtra("webViewTitle");
        flag = getIntent().getIntExtra("flag", 0);

        if (flag == 1) {
            HomeNoticeBean.ListBean listBean = (HomeNoticeBean.ListBean) getIntent().getSerializableExtra("listBean");
            if (listBean != null) {
                url = listBean.getContent();
                // The notice path always replaces the intent title with this fixed one.
                webViewTitle = "头条";
            }
        }

        WebSettings webViewSettings = webView.getSettings();
        webViewSettings.setJavaScriptEnabled(true);
        webViewSettings.setDomStorageEnabled(true);
        webViewSettings.setUseWideViewPort(true);
        webViewSettings.setLoadWithOverviewMode(true);
        webViewSettings.setSupportZoom(false);
        webViewSettings.setBuiltInZoomControls(true);
        webViewSettings.setDisplayZoomControls(false);
        // Serves cached copies even when stale, and goes to the network only when nothing is
        // cached.
        webViewSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webViewSettings.setAllowFileAccess(false);
        webViewSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webViewSettings.setLoadsImagesAutomatically(true);
        webViewSettings.setDefaultTextEncodingName("utf-8");
        webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webViewSettings.setGeolocationEnabled(true);

        webView.requestFocus();

        // Load a web address directly, otherwise render the content as HTML
        if (url != null && url.startsWith("http")) {
            webView.loadUrl(url);
        } else {
            // The larger default font applies only to inline HTML, not to a loaded URL. Without
            // flag 1 content, url is empty and an empty page is shown.
            webViewSettings.setDefaultFontSize(36);
            webView.loadDataWithBaseURL(null, url != null ? url : "", "text/html", "UTF-8", null);
        }

        webView.setWebViewClient(new WebViewClient() {
            // Returning true for every link stops the WebView from handling navigation on its own;
            // only http and https links are loaded here, so other schemes such as tel or mailto go
            // nowhere.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                if (isWebUrl(url)) {
                    view.loadUrl(url);
                }
                //返回true
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is shown on each update, then hidden and reset once progress reaches
                // 100, ready for the next load.
                if (webViewProgressBar != null) {
                    webViewProgressBar.setVisibility(View.VISIBLE);
                    webViewProgressBar.setProgress(newProgress);
                    if (newProgress == 100) {
                        webViewProgressBar.setVisibility(View.INVISIBLE);
                        webViewProgressBar.setProgress(0);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The intent title wins, and the page title is used only when none was passed.
                // Example: an empty webViewTitle and page title Shop gives Shop, while
                // webViewTitle Help gives Help whatever the page says.
                if (TextUtils.isEmpty(webViewTitle)) {
                    if (title == null || TextUtils.isEmpty(title)) {
                        tvTitle.setText(webViewTitle);
                    } else {
                        tvTitle.setText(title);
                    }
                } else {
                    tvTitle.setText(webViewTitle);
                }
            }

        });
        viewClick();
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    private void viewClick() {
        // throttleFirst keeps only the first tap in each one-second window, so a double tap calls
        // finish once.
        addDisposable(RxView.clicks(imgBtnBack).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        }));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through pages visited in the WebView and closes the activity only when no
        // history is left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {

        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
        // The WebView is detached from contentCl before destroy, because it should be out of the
        // view hierarchy when it is destroyed.
        contentCl.removeView(webView);
        //销毁Webview
        webView.destroy();

        super.onDestroy();

    }
}
