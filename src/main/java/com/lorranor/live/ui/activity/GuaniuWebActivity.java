/*
 * Shows one web page in an AgentWeb view under a custom toolbar, restyles the toolbar from the
 * page URL, and gives page scripts a JavaScript bridge named "guaniu". initView reads the "url"
 * and title extras, builds the web view, loads the page, then picks the toolbar look from URL
 * substrings; onReceivedTitle can restyle it again for later pages. Image upload runs uploadImage,
 * then a permission request if needed, then the camera or picker, then onActivityResult, then
 * uploadImageToQiNiu, whose callback passes the image URL back to the page through
 * h5ReceivePictures. uploadImageType links these steps, and mCurrentUrl, set by onPageStarted,
 * decides whether the bridge's getToken returns a token.
 */
package com.lorranor.live.ui.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;
import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.UIController;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.ui.clim.GuaniuClimbDetailActivity;
import com.lorranor.live.ui.live.viewmodel.QiNiuViewModel;
import com.lorranor.live.ui.task.MyTaskActivity;
import com.lorranor.live.utils.BarHeightUtil;
import com.lorranor.live.utils.ClipBoardUtil;
import com.lorranor.live.utils.PermissionsMUtil;
import com.lorranor.live.utils.SelectImageManager;
import com.lorranor.live.view.new_view.MyToast;
import com.gyf.barlibrary.ImmersionBar;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.PermissionInterceptor;
import com.star.baselibrary.api.Constants;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.DeviceUtils;
import com.star.baselibrary.util.Utils;
import com.wildma.idcardcamera.camera.IDCardCamera;
import com.yalantis.ucrop.UCrop;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class GuaniuWebActivity extends BaseActivity {


    public static final String URL_KEY = "url_key";
    /**
     * Extra key for the toolbar title; the value "toMainActivity" is also read as a flag by
     * onBackPressed and the toolbar back button.
     */
    public static final String TITLE = "title";
    public static final String TYPE_KEY = "type_key";


    private QiNiuViewModel qiNiuViewModel;

    protected AgentWeb mAgentWeb;


    private String mUrl;
    private Toolbar toolbar;
    private ImageView iv_title_right;
    private ImmersionBar mImmersionBar;
    private PopupMenu mPopupMenu;
    private String mTitle;
    private TextView title_txt;
    private View view_index_top, view_bottom_line;
    /**
     * "0" means ID card front, "1" ID card back, "2" gallery pick; set by uploadImage and read
     * again after the permission result and in the upload callback, so it must stay set until the
     * upload finishes.
     */
    private String uploadImageType = "";
    /**
     * Written on the UI thread in onPageStarted and read in getToken, which WebView runs on its
     * own bridge thread, hence volatile.
     */
    private volatile String mCurrentUrl;

    /**
     * Compares only hosts, ignoring case: hosts "a.b" and "A.B" match, while "x.a.b" against "a.b"
     * does not. Returns false when either URL is empty or the page URL has no host, which includes
     * the time before onPageStarted first sets mCurrentUrl.
     */
    private boolean isTrustedUrl(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(mUrl)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(mUrl).getHost());
    }

    @Override
    protected void initView() {
        super.initView();
        systemUpdateBarColor(R.color.white, true);
        // Reads the "url" extra, not URL_KEY; a non-null value is required because mUrl.contains
        // is called further down.
        mUrl = getIntent().getStringExtra("url");
        mTitle = getIntent().getStringExtra(TITLE);
        // Created straight from the factory rather than through a ViewModelProvider store, so each
        // initView call gets a new instance.
        qiNiuViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(QiNiuViewModel.class);

        // Builds the web view inside llWeb with a 2-pixel progress bar, this class's web and
        // chrome clients and permission interceptor, and a custom error page, and forbids opening
        // other apps; go(mUrl) starts loading at once.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent((LinearLayout) findViewById(R.id.llWeb), -1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(Color.parseColor("#FF2D52"), 2)
                .setAgentWebWebSettings(getSettings())
                .setWebViewClient(mWebViewClient)
                .setWebChromeClient(mWebChromeClient)
                .setPermissionInterceptor(mPermissionInterceptor)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebUIController(new UIController(GuaniuWebActivity.this))
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//不允许打开其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(mUrl);

        // The bridge is added after the first load has started; page scripts call it as
        // window.guaniu.
        WebView mWebView = mAgentWeb.getWebCreator().getWebView();
        mWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        mWebView.addJavascriptInterface(new GuaniuJavascriptInterface(), "guaniu");
        WebSettings mWebSettings = mAgentWeb.getAgentWebSettings().getWebSettings();
        mWebSettings.setJavaScriptEnabled(true);
        // Appends the marker and the app version straight onto the existing user agent with no
        // separator, so pages can spot this app by substring.
        mWebSettings.setUserAgentString(mAgentWeb.getAgentWebSettings().getWebSettings().getUserAgentString() + "dsbrowser_android" + DeviceUtils.getInsatance().getVersion(this));
        mWebSettings.setSupportZoom(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setDisplayZoomControls(true);
        mWebSettings.setLoadWithOverviewMode(true);
        // Fixes text zoom at 100 so the system font size does not rescale page text.
        mWebSettings.setTextZoom(100);

        iv_title_right = findViewById(R.id.iv_title_right);

        toolbar = findViewById(R.id.toolbar);
        view_index_top = findViewById(R.id.view_index_top);
        view_bottom_line = findViewById(R.id.view_bottom_line);
        mImmersionBar = ImmersionBar.with(this);
        title_txt = findViewById(R.id.title_txt);
        BarHeightUtil.INSTANCE.getSet().invoke(view_index_top);
        view_bottom_line.setVisibility(View.GONE);

        // Only the first URL substring that matches sets the style; the team, task and agent pages
        // get a white back icon, white title and light status bar text, while any other page gets
        // a white toolbar and dark status bar text.
        if (mUrl.contains(Constants.getTeamIndexUrl())) {
            mImmersionBar.statusBarDarkFont(false).init();
            toolbar.setBackgroundResource(R.drawable.bg_titlie_bar);
            view_index_top.setBackgroundResource(R.drawable.bg_titlie_bar);
            iv_title_right.setImageResource(R.mipmap.nav_icon_fh);
            title_txt.setTextColor(getResources().getColor(R.color.white));
        } else if (mUrl.contains(Constants.getTaskIndexUrl())) {
            mImmersionBar.statusBarDarkFont(false).init();
            toolbar.setBackgroundResource(R.drawable.bg_titlie_bar_1);
            view_index_top.setBackgroundResource(R.drawable.bg_titlie_bar_1);
            iv_title_right.setImageResource(R.mipmap.nav_icon_fh);
            title_txt.setTextColor(getResources().getColor(R.color.white));
        } else if (mUrl.contains(Constants.getAgentIndexUrl())) {
            mImmersionBar.statusBarDarkFont(false).init();
            toolbar.setBackgroundResource(R.drawable.bg_family);
            view_index_top.setBackgroundResource(R.drawable.bg_family);
            iv_title_right.setImageResource(R.mipmap.nav_icon_fh);
            title_txt.setTextColor(getResources().getColor(R.color.white));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));
            iv_title_right.setImageResource(R.mipmap.nav_icon_fhh);
            view_index_top.setBackgroundColor(getResources().getColor(R.color.white));
            title_txt.setTextColor(getResources().getColor(R.color.black28));
            mImmersionBar.statusBarDarkFont(true, 0.3f).keyboardEnable(true).init();
        }


        iv_title_right.setOnClickListener(mOnClickListener);
        iv_title_right.setVisibility(View.VISIBLE);


        // A null title leaves the field for onReceivedTitle to fill from the page.
        title_txt.setText(mTitle);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String photoPath = "";
        // 身份证拍照返回
        if (resultCode == IDCardCamera.RESULT_CODE) {
            //获取图片路径并上传
            photoPath = IDCardCamera.getImagePath(data);
            if (!TextUtils.isEmpty(photoPath)) {
                if (requestCode == IDCardCamera.TYPE_IDCARD_FRONT) {
                    uploadImageToQiNiu(photoPath);
                }
                if (requestCode == IDCardCamera.TYPE_IDCARD_BACK) {
                    uploadImageToQiNiu(photoPath);
                }
            }
        }
        if (resultCode == UCrop.RESULT_ERROR && data != null) {
            final Throwable cropError = UCrop.getError(data);
            if (cropError != null) {
                MyToast.INSTANCE.show(this, cropError.getMessage());
            }
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 69:
                    if (data == null) {
                        return;
                    }
                    final Uri resultUri = UCrop.getOutput(data);
                    Log.e("获取本地图片===", resultUri.getPath());
                    uploadImageToQiNiu(resultUri.getPath());
                    break;
                case 256:
                    SelectImageManager.Companion.getINSTANCE().getGetCompressImage().invoke(this, 1.0f, 1.0f, data);
                    break;
            }
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb sees the key first so that Back walks web history before the activity handles
        // it.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Unlike the toolbar back button, this does not go back in web history; it opens
        // MainActivity only when the title flag is set, and always finishes.
        if (TextUtils.equals("toMainActivity",mTitle)){
            gotoActivity(MainActivity.class);
        }
        finish();
    }

    /**
     * Stores the type before any permission request so the result callback can resume the same
     * action; 1022 must match the code checked in onRequestPermissionsResult.
     */
    public void uploadImage(String type) {
        uploadImageType = type;
        if (PermissionsMUtil.INSTANCE.isWhetherTherePermission(this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if ("2".equals(type)) {
                SelectImageManager.Companion.getINSTANCE().getSelectImage().invoke(this, 1);
            } else if ("0".equals(type)) {
                IDCardCamera.create(this).openCamera(IDCardCamera.TYPE_IDCARD_FRONT);
            } else if ("1".equals(type)) {
                IDCardCamera.create(this).openCamera(IDCardCamera.TYPE_IDCARD_BACK);
            }
        } else {
            PermissionsMUtil.INSTANCE.applyPermission(this,
                    1022,
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty s is treated as granted and repeats uploadImage's dispatch on the stored type;
        // any other value shows a denial toast and nothing opens.
        PermissionsMUtil.INSTANCE.onPermissionsResult(requestCode,
                grantResults,
                1022,
                permissions,
                new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String s) {
                        if (TextUtils.isEmpty(s)) {
                            if ("2".equals(uploadImageType)) {
                                SelectImageManager.Companion.getINSTANCE().getSelectImage().invoke(GuaniuWebActivity.this, 1);
                            } else if ("0".equals(uploadImageType)) {
                                IDCardCamera.create(GuaniuWebActivity.this).openCamera(IDCardCamera.TYPE_IDCARD_FRONT);
                            } else if ("1".equals(uploadImageType)) {
                                IDCardCamera.create(GuaniuWebActivity.this).openCamera(IDCardCamera.TYPE_IDCARD_BACK);
                            }
                        } else {
                            MyToast.INSTANCE.show(GuaniuWebActivity.this, "权限被拒绝");
                        }
                        return null;
                    }
                });
    }


    /**
     * Does nothing when the view model is null. On success the page receives a JSON string such as
     * {"index":"0","image":"<uploaded url>"}, where index is the current uploadImageType.
     */
    private void uploadImageToQiNiu(String uploadImagePath) {
        if (qiNiuViewModel != null) {
            qiNiuViewModel.uploadOneImage(uploadImagePath, "cover", this, url -> {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("index", uploadImageType);
                jsonObject.addProperty("image", url);
                mAgentWeb.getJsAccessEntrace().quickCallJs("h5ReceivePictures", jsonObject.toString());
                return null;
            });
        }
    }

    /**
     * Returns AgentWeb's default settings; the subclass only keeps the AgentWeb instance handed to
     * it when binding.
     */
    public IAgentWebSettings getSettings() {
        return new AbsAgentWebSettings() {
            private AgentWeb mAgentWeb;

            @Override
            protected void bindAgentWebSupport(AgentWeb AgentWeb) {
                this.mAgentWeb = AgentWeb;
            }

        };
    }

    /**
     * Every method here is callable from any page loaded in the view, and runs on WebView's bridge
     * thread, not the UI thread.
     */
    public class GuaniuJavascriptInterface {

        @JavascriptInterface
        public String getToken() {
            // Returns an empty string unless the current page's host matches the start URL's host;
            // otherwise it prefers the in-memory Constants.TOKEN and falls back to the token
            // stored in AppConfig.
            if (!isTrustedUrl(mCurrentUrl)) {
                return "";
            }
            return TextUtils.isEmpty(Constants.TOKEN) ? AppConfig.getAppConfig().getToken(Utils.getApp()) : Constants.TOKEN;
        }

        @JavascriptInterface
        public void goClimbDetail() {
            startActivity(GuaniuClimbDetailActivity.class);
        }

        @JavascriptInterface
        public void copyTel(String tel) {
            // Copies whatever string the page passes, via ClipBoardUtil.
            ClipBoardUtil.copy(tel, GuaniuWebActivity.this);
        }
        @JavascriptInterface
        public void doTask() {
            startActivity(MyTaskActivity.class);
        }
    }


    /**
     * For iv_title_right, the title flag sends the user to MainActivity and closes this screen;
     * otherwise it steps back one page in web history, or finishes when there is none.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.iv_more) {

            } else if (i == R.id.iv_title_right) {
                if (TextUtils.equals(mTitle, "toMainActivity")) {
                    Intent intent = new Intent(GuaniuWebActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    if (mAgentWeb.getWebCreator().getWebView().canGoBack()) {
                        mAgentWeb.getWebCreator().getWebView().goBack();
                    } else {
                        finish();
                    }
                }
            }
        }
    };

    protected WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Calls the loadComplete hook once progress reaches 100.
            if (newProgress==100){
                loadComplete();
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            MyToast.INSTANCE.show(view.getContext(), message + "    " + url);
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Uses the page title only when no title extra was given, cut to 10 characters plus
            // "...": a 14-character title shows its first 10 characters and then "...", 13
            // characters in all.
            if (TextUtils.isEmpty(mTitle)){
                if (title_txt != null&&!TextUtils.isEmpty(title)) {
                    if (title.length()>10){
                        title = title.substring(0,10).concat("...");
                    }
                    title_txt.setText(title);
                }
            }
            // Runs on every title change, so navigating inside the view can restyle the toolbar:
            // the agent detail and labour union pages get the white style, and the agent index
            // page gets the family background. Both checks run, and the later one wins if both
            // match.
            if (view.getUrl().contains(Constants.getAgentDetailUrl())||view.getUrl().contains(Constants.getMyLabourUnionUrl())){
                toolbar.setBackgroundColor(getResources().getColor(R.color.white));
                iv_title_right.setImageResource(R.mipmap.nav_icon_fhh);
                title_txt.setTextColor(getResources().getColor(R.color.black28));
                view_index_top.setBackgroundColor(getResources().getColor(R.color.white));
                mImmersionBar.statusBarDarkFont(true, 0.3f).keyboardEnable(true).init();
                updateRefreshViewBackGround(true, R.color.white);
            }

            if (view.getUrl().contains(Constants.getAgentIndexUrl())) {
                toolbar.setBackgroundResource(R.drawable.bg_family);
                view_index_top.setBackgroundResource(R.drawable.bg_family);
                iv_title_right.setImageResource(R.mipmap.nav_icon_fh);
                title_txt.setTextColor(getResources().getColor(R.color.white));
                mImmersionBar.statusBarDarkFont(false, 0.3f).init();
                updateRefreshViewBackGround(false, R.drawable.bg_family);
            }

        }

    };


    /**
     * Empty hook for subclasses, called from onProgressChanged at 100 percent.
     */
    protected void loadComplete() {
    }


    protected WebViewClient mWebViewClient = new WebViewClient() {
        // Maps each started URL to its start time in milliseconds; onPageStarted fills it.
        private HashMap<String, Long> timer = new HashMap<>();

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("intent://") && url.contains("com.youku.phone")) {
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // This is the URL that getToken checks against mUrl's host.
            mCurrentUrl = url;
            timer.put(url, System.currentTimeMillis());

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (timer.get(url) != null) {
                long overTime = System.currentTimeMillis();
                Long startTime = timer.get(url);

            }

        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    };


    protected PermissionInterceptor mPermissionInterceptor = new PermissionInterceptor() {
        @Override
        public boolean intercept(String url, String[] permissions, String action) {
            // Returning false intercepts no permission request.
            return false;
        }
    };


    /**
     * Takes a View visibility constant such as View.GONE for the back icon.
     */
    private void pageNavigator(int tag) {
        iv_title_right.setVisibility(tag);
    }


    /**
     * Empty hook for subclasses; onReceivedTitle passes true with a color for the white style, and
     * false with a drawable for the family style.
     */
    protected void updateRefreshViewBackGround(boolean flag, int background) {

    }

    private void openBrowser(String targetUrl) {
        if (!TextUtils.isEmpty(targetUrl) && !targetUrl.startsWith("file://")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri url = Uri.parse(targetUrl);
            intent.setData(url);
            startActivity(intent);
        } else {
            Toast.makeText(this, targetUrl + " 该链接无法使用浏览器打开。", Toast.LENGTH_SHORT).show();
        }
    }

    private void loadErrorWebSite() {
        if (null != mAgentWeb) {
            mAgentWeb.getUrlLoader().loadUrl("http://www.unkownwebsiteblog.me");
        }
    }


    /**
     * Does nothing, not even the toast, when mAgentWeb is null.
     */
    private void toCleanWebCache() {
        if (null != mAgentWeb) {
            mAgentWeb.clearWebCache();
            Toast.makeText(this, "已清理缓存", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Puts the text on the clipboard as plain text with a null label.
     */
    private void toCopy(Context context, String text) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    @Override
    protected void onResume() {
        // The web view lifecycle is forwarded before super on resume and pause; on destroy the web
        // view goes first, then super, then the immersion bar.
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    /**
     * Lets a hosting fragment pass keys to AgentWeb; true means AgentWeb consumed the key.
     */
    public boolean onFragmentKeyDown(int keyCode, KeyEvent event) {
        return mAgentWeb.handleKeyEvent(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    @Override
    protected int getInflaterLayout() {
        // This layout must contain llWeb, toolbar, view_index_top, view_bottom_line, title_txt and
        // iv_title_right, since initView looks each of them up.
        return R.layout.activity_guaniu_web;
    }
}
