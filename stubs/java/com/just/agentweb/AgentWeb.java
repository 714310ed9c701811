// A small stand-in for the AgentWeb library, written for this app: builds an android.webkit.WebView
// (or takes the one of an IWebLayout) into the given parent with a thin progress bar, applies the
// settings, clients and rules the app passes, loads the URL, and gives the app the loader, JS bridge,
// lifecycle and back-key handling it calls.
package com.just.agentweb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

/**
 * Builds a WebView, or takes the IWebLayout's, inside a FrameLayout with an optional progress bar,
 * wraps the app's clients so non-web links and main-frame errors are handled first, and hands out
 * small views over that one WebView. setSecurityType is stored but never read, so STRICT_CHECK and
 * DEFAULT_CHECK act alike here, while the library uses the type for its security checks.
 */
public class AgentWeb {

    public enum SecurityType {
        DEFAULT_CHECK,
        STRICT_CHECK
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private int index = -1;
        private ViewGroup.LayoutParams layoutParams;
        private int indicatorColor = -1;
        private int indicatorHeightDp;
        private IAgentWebSettings settings;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;
        private PermissionInterceptor permissionInterceptor;
        private SecurityType securityType = SecurityType.DEFAULT_CHECK;
        private AgentWebUIControllerImplBase uiController;
        private int errorLayout;
        private int errorClickId = -1;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ALLOW;
        private boolean interceptUnknownUrl;
        private IWebLayout webLayout;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            return setAgentWebParent(parent, -1, lp);
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams lp) {
            this.parent = parent;
            this.index = index;
            this.layoutParams = lp;
            return this;
        }

        public AgentBuilder useDefaultIndicator(int color, int heightDp) {
            indicatorColor = color;
            indicatorHeightDp = heightDp;
            return this;
        }

        public AgentBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient client) {
            webChromeClient = client;
            return this;
        }

        public AgentBuilder setPermissionInterceptor(PermissionInterceptor interceptor) {
            permissionInterceptor = interceptor;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType type) {
            securityType = type;
            return this;
        }

        public AgentBuilder setAgentWebUIController(AgentWebUIControllerImplBase controller) {
            uiController = controller;
            return this;
        }

        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            errorLayout = layoutRes;
            errorClickId = clickViewId;
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            openOtherPageWays = ways;
            return this;
        }

        public AgentBuilder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        public AgentBuilder setWebLayout(IWebLayout layout) {
            webLayout = layout;
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }

    private final AgentBuilder b;
    private final FrameLayout container;
    private final WebView webView;
    private final ProgressBar indicator;
    private final IAgentWebSettings settings;
    private View errorView;

    private AgentWeb(AgentBuilder builder) {
        b = builder;
        Activity activity = builder.activity;
        container = new FrameLayout(activity);
        if (builder.webLayout != null) {
            webView = builder.webLayout.getWebView();
            container.addView(builder.webLayout.getLayout(), new FrameLayout.LayoutParams(-1, -1));
        } else {
            webView = new WebView(activity);
            container.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        }
        // Color -1 stands for no indicator, and -1 is also opaque white, so a white bar asked for
        // through useDefaultIndicator shows nothing here, while the library draws it in that
        // color.
        if (builder.indicatorColor != -1) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            indicator.setProgressTintList(android.content.res.ColorStateList.valueOf(builder.indicatorColor));
            int height = (int) (builder.indicatorHeightDp * activity.getResources().getDisplayMetrics().density + 0.5f);
            container.addView(indicator, new FrameLayout.LayoutParams(-1, Math.max(1, height)));
        } else {
            indicator = null;
        }
        if (builder.uiController != null) {
            builder.uiController.activity = activity;
        }
        settings = builder.settings != null ? builder.settings : new AbsAgentWebSettings() {
            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
            }
        };
        settings.toSetting(webView);
        if (settings instanceof AbsAgentWebSettings) {
            ((AbsAgentWebSettings) settings).bindAgentWebSupport(this);
        }
        webView.setWebViewClient(new Client(builder.webViewClient != null ? builder.webViewClient : new WebViewClient()));
        webView.setWebChromeClient(new Chrome(builder.webChromeClient != null ? builder.webChromeClient : new WebChromeClient()));
        if (builder.parent != null) {
            builder.parent.addView(container, builder.index, builder.layoutParams);
        }
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        }
        return this;
    }

    public IAgentWebSettings getAgentWebSettings() {
        return settings;
    }

    public WebCreator getWebCreator() {
        return new WebCreator();
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder();
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return new JsAccessEntrace();
    }

    public UrlLoader getUrlLoader() {
        return new UrlLoader();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    /** Back key: goes back in the page history if it can. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public AgentWeb clearWebCache() {
        webView.clearCache(true);
        webView.clearHistory();
        return this;
    }

    public class WebCreator {
        public WebView getWebView() {
            return webView;
        }
    }

    public class JsInterfaceHolder {
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            webView.addJavascriptInterface(object, name);
            return this;
        }
    }

    public class JsAccessEntrace {
        /** Calls the page's function with the parameters as string arguments. */
        public void quickCallJs(String method, String... params) {
            StringBuilder js = new StringBuilder(method).append('(');
            for (int i = 0; params != null && i < params.length; i++) {
                if (i > 0) {
                    js.append(',');
                }
                js.append('\'').append(params[i] == null ? "" : params[i]
                        .replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n")).append('\'');
            }
            js.append(')');
            webView.post(() -> webView.evaluateJavascript(js.toString(), null));
        }
    }

    public class UrlLoader {
        public void loadUrl(String url) {
            webView.loadUrl(url);
        }

        public void reload() {
            webView.reload();
        }
    }

    public class WebLifeCycle {
        public void onResume() {
            webView.onResume();
            webView.resumeTimers();
        }

        /**
         * Only the WebView itself is paused here, so its timers keep running, while the library's
         * onPause also pauses the timers that onResume resumes.
         */
        public void onPause() {
            webView.onPause();
        }

        public void onDestroy() {
            ViewGroup parent = (ViewGroup) container.getParent();
            if (parent != null) {
                parent.removeView(container);
            }
            webView.stopLoading();
            webView.destroy();
        }
    }

    private boolean isWebScheme(Uri uri) {
        String s = uri.getScheme();
        return s == null || s.equals("http") || s.equals("https") || s.equals("file") || s.equals("about")
                || s.equals("data") || s.equals("javascript");
    }

    private void showError(WebView view) {
        if (b.errorLayout == 0) {
            return;
        }
        if (errorView == null) {
            errorView = LayoutInflater.from(b.activity).inflate(b.errorLayout, container, false);
            View click = b.errorClickId == -1 ? errorView : errorView.findViewById(b.errorClickId);
            if (click != null) {
                click.setOnClickListener(v -> {
                    errorView.setVisibility(View.GONE);
                    view.reload();
                });
            }
            container.addView(errorView, new FrameLayout.LayoutParams(-1, -1));
        }
        errorView.setVisibility(View.VISIBLE);
        if (b.uiController != null) {
            b.uiController.onShowMessage("page failed to load", "onMainFrameError");
        }
    }

    /** Applies the rules for other schemes and the error page, then hands on to the app's client. */
    private class Client extends WebViewClient {
        private final WebViewClient app;

        Client(WebViewClient app) {
            this.app = app;
        }

        private boolean otherScheme(String url) {
            Uri uri = Uri.parse(url);
            if (isWebScheme(uri)) {
                return false;
            }
            if (b.openOtherPageWays == DefaultWebClient.OpenOtherPageWays.DISALLOW) {
                return true;
            }
            try {
                b.activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                if (!b.interceptUnknownUrl) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return otherScheme(url) || app.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return otherScheme(request.getUrl().toString()) || app.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return app.shouldInterceptRequest(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }
            app.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            app.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            showError(view);
            app.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) {
                showError(view);
            }
            app.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            app.onReceivedHttpError(view, request, errorResponse);
        }
    }

    /** Moves the progress bar and asks the permission interceptor, then hands on to the app's client. */
    private class Chrome extends WebChromeClient {
        private final WebChromeClient app;

        Chrome(WebChromeClient app) {
            this.app = app;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (indicator != null) {
                indicator.setProgress(newProgress);
                indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
            app.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            app.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return app.onJsAlert(view, url, message, result);
        }

        /**
         * With no app chrome client, the default returns false and a file input opens no chooser,
         * while the library opens its own file picker.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
            return app.onShowFileChooser(webView, filePathCallback, params);
        }

        /**
         * The interceptor is asked only for location here, not for the camera the library also
         * asks about when choosing files. A prompt it lets through goes to the app's client, and
         * that client's default leaves the prompt unanswered, while the library requests the
         * runtime permission itself.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (b.permissionInterceptor != null && b.permissionInterceptor.intercept(webView.getUrl(),
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, "location")) {
                callback.invoke(origin, false, false);
                return;
            }
            app.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }
}
