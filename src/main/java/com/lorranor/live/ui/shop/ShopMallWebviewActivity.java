/*
 * Hosts a web page through AgentWeb inside the layout's `WebView`, configured by intent extras
 * (url, title, from, webType, orderId, ruleType). `AndroidInterface` is registered as
 * `WebViewJavascriptBridge`, so page scripts can read values, close the screen or open other
 * screens. The page address is tracked in `currentUrl` as pages start, and `getToken` uses it to
 * decide whether to hand out the access token. When the page asks for a file, `takePhoto` opens a
 * gallery/camera chooser with request code 99, and `chooseAbove` returns the result to the pending
 * WebView callback.
 */
package com.lorranor.live.ui.shop;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.bx.shopMall.activity.activity_l.WithdrawLActivity;
import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.AgentWebFragment;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.ui.activity.MainGoodsDetailActivity;
import com.lorranor.live.utils.BarHeightUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;
import com.star.baselibrary.util.ToastUtils;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class ShopMallWebviewActivity extends BaseActivity {

    /**
     * `url` is both the starting address and the reference site for `getToken`'s check; `from` is
     * handed back to the page by `getFrom`.
     */
    private String url, from;
    private volatile String currentUrl;//the page shown now, kept by mWebViewClient for the bridge's thread
    private String title;
    private int orderId;

    private LinearLayout linearLayout;
    private View viewIndexTop;

    private Toolbar toolbar;

    /**
     * Chooses the status-bar style in `onCreate`, and on the "help" style also causes the
     * phone-call permission request in `initData`.
     */
    private String webType = "";//区分不同的样式使用

    private WebView webView;

    private ImmersionBar immersionBar;

    /**
     * Stays -1 when the opening intent has no `ruleType` extra.
     */
    private int ruleType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null `webType` gets a white status bar with dark icons. A non-null value other than
        // the three checked below applies no style here.
        if (webType != null) {
            if (webType.equals("memberpages")) {
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .statusBarColor(R.color.black)
                        .navigationBarDarkIcon(false)
                        .init();
            }
            // Uses `toolbar` and `viewIndexTop`, which are assigned in `initView`, so they must
            // already be set when this runs.
            if (webType.equals("fenxiao")) {
                immersionBar = ImmersionBar.with(this);
                immersionBar.statusBarDarkFont(false).init();
                toolbar.setBackgroundResource(R.drawable.bg_titlie_bar);
                viewIndexTop.setBackgroundResource(R.drawable.bg_titlie_bar);
            }
            if (webType.equals("help")) {
                ImmersionBar.with(this)
                        .statusBarDarkFont(true)
                        .statusBarColor(R.color.white)
                        .navigationBarDarkIcon(true)
                        .init();
            }
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .init();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-reads `url` and `from` from `getIntent()` and then rebuilds the AgentWeb instance
        // through `initData`.
        url = getIntent().getStringExtra("url");
        from = getIntent().getStringExtra("from");
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        linearLayout = findViewById(R.id.linearLayout);
        viewIndexTop = findViewById(R.id.viewIndexTop);
        toolbar = findViewById(R.id.toolbar);
        webView = findViewById(R.id.webView);
        BarHeightUtil.INSTANCE.getSet().invoke(viewIndexTop);

        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        from = getIntent().getStringExtra("from");
        webType = getIntent().getStringExtra("webType");//针对需要区分展示样式的来使用 顶部占位布局等
        // Defaults to -1 when the extra is absent; the page reads it through `getOrderId`.
        orderId = getIntent().getIntExtra("orderId", -1);

        ruleType = getIntent().getIntExtra("ruleType", -1);
    }

    @Override
    protected void initData() {
        super.initData();
        // Attaches AgentWeb inside `webView` with the custom settings, both clients and strict
        // security checking, then starts loading `url`; the settings lines that follow are applied
        // after loading has begun.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(Color.parseColor("#FF2D52"), 2)
                .setAgentWebWebSettings(getSettings())
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready()
                .go(url);
        mAgentWeb.getAgentWebSettings().getWebSettings().setUserAgentString("dsbrowser_android");
        // The bridge below only works for scripts if JavaScript is enabled.
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);//允许加载javascript
        mAgentWeb.getAgentWebSettings().getWebSettings().setBlockNetworkImage(false);//解决图片不显示
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        // Page scripts call the `AndroidInterface` methods through the global name
        // `WebViewJavascriptBridge`.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("WebViewJavascriptBridge", new AndroidInterface(mAgentWeb, this));

        if (webType != null && webType.equals("help")) {
            // Asks for CALL_PHONE up front (request code 8) on help pages, because `customerKefu`
            // type "2" gives up silently without it.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 8);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

    }

    public class AndroidInterface {
        private AgentWeb agent;
        private Context context;

        public AndroidInterface(AgentWeb agent, Context context) {
            this.agent = agent;
            this.context = context;
        }

        // Only the app's own page (the scheme and host the screen was opened with) gets the token; any other page gets "".
        @JavascriptInterface
        public String getToken() {
            return AgentWebFragment.isSameSite(currentUrl, url) ? MyApplication.getInstance().getAccessToken() : "";
        }

        @JavascriptInterface
        public String getFrom() {
            return from;
        }

        @JavascriptInterface
        public void getfinish() {
            Log.e("getfinish", ".........");
            finish();
        }

        @JavascriptInterface
        public int getOrderId(){
            return orderId;
        }

        @JavascriptInterface
        public void putAddressInfo() {
            Log.e("putAddressInfo", ".........js选择地址返回");
            Intent intent = new Intent();
            setResult(ADDRESS,intent);
            finish();
        }

        //获取协议type值判断是什么协议的
        @JavascriptInterface
        public int agreeruleIndex(){
            Log.e("agreeruleIndex", "--------->" + ruleType);
            return ruleType;
        }

        @JavascriptInterface
        public void goGoodsDetail(String skuId) {
            Log.e("skuid", "--------->" + skuId);
            Intent intent = new Intent(ShopMallWebviewActivity.this, MainGoodsDetailActivity.class);
            // `Integer.valueOf` throws `NumberFormatException` if the page passes a non-numeric
            // `skuId`.
            intent.putExtra("sku_id",Integer.valueOf(skuId));
            startActivity(intent);
        }

        @JavascriptInterface
        public void goToWithdraw(String instanceId) {
            Log.e("instance_id", ".........js选择地址返回" + instanceId);
            // "commission_withdraw" opens withdrawal with `applyType` 1, and any other id uses
            // `applyType` 2; both paths close this screen afterwards.
            if (instanceId.equals("commission_withdraw")) {
                Intent intent = new Intent(ShopMallWebviewActivity.this, WithdrawLActivity.class);
                intent.putExtra("applyType",1);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(ShopMallWebviewActivity.this, WithdrawLActivity.class);
                intent.putExtra("applyType",2);
                startActivity(intent);
                finish();
            }
        }
        /**
         * type 1 web端 2 手机号
         * value webUrl 或 手机号
         */
        @JavascriptInterface
        public void customerKefu(String type, String value) {
            Log.e("customerKefu", "--------->" + type + "-----" + value);

            // Type "1" opens a new instance of this screen on `value`, with `from` set to
            // "user_info". Type "2" dials `value` directly, but only when CALL_PHONE is granted;
            // otherwise it returns without feedback. Any other type does nothing.
            if (type.equals("1")) {
                Intent intent = new Intent(ShopMallWebviewActivity.this, ShopMallWebviewActivity.class);
                intent.putExtra("url", value);
                intent.putExtra("from", "user_info");
                startActivity(intent);
            } else if (type.equals("2")) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + value)); //Uri.parse是解析数据
                if (ActivityCompat.checkSelfPermission(ShopMallWebviewActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(intent);
            }
        }
    }

    private ValueCallback<Uri> mUploadCallbackBelow;
    /**
     * Set by `onShowFileChooser`; `chooseAbove` delivers the result to it and then clears it.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    protected WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Passes the alert's message, url, result and view to the toast helper, then falls
            // back to the default alert handling.
            ToastUtils.showLong(message, url, result, view);
            return super.onJsAlert(view, url, message, result);
        }

        // Stores the single-Uri callback and opens the same chooser. It is private and not an
        // override, so only this class could call it.
        private void openFileChooser(ValueCallback<Uri> valueCallback) {
            Log.e("WangJ", "运行方法 openFileChooser-1");
            mUploadCallbackBelow = valueCallback;
            takePhoto();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Log.e("WangJ", "运行方法 onShowFileChooser");
            mUploadCallbackAboveL = filePathCallback;
            takePhoto();
            // Returning true promises the WebView that `filePathCallback` will get a value, even a
            // null one; `chooseAbove` keeps that promise on every branch.
            return true;
        }
    };
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("Info", "BaseWebActivity onPageStarted");
            // Does not call super. It records each starting page's address so that `getToken`,
            // running on the bridge thread, can compare it against `url`.
            currentUrl = url;
        }
    };

    private AgentWeb mAgentWeb;
    public IAgentWebSettings getSettings() {
        return new AbsAgentWebSettings() {
            // This field shadows the activity's `mAgentWeb`; it holds the instance passed to
            // `bindAgentWebSupport`, which is separate from the activity field.
            private AgentWeb mAgentWeb;
            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
                this.mAgentWeb = agentWeb;
            }
        };
    }
    /**
     * Result code that `putAddressInfo` sets before finishing.
     */
    public static int ADDRESS = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 99 is the request code `takePhoto` uses, so only the file-chooser result reaches
        // `chooseAbove`.
        if (requestCode == 99) {//99请求码
            chooseAbove(resultCode, data);
        }
    }

    Uri imageUri;//用户自定义照相机拍照的图片保存路径
    /**
     * Builds a target file under external storage's Pictures folder named IMG_ plus a
     * yyyyMMdd_HHmmss timestamp plus .jpg. It remembers that file as `imageUri`, then opens a
     * chooser whose main choice is the gallery, with the camera (writing to `imageUri`) as an
     * extra option.
     */
    private void takePhoto() {
        String imageName = "IMG_";
        String imageFormat = ".jpg";
        //定义自定义照相的图片存放位置
        String path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
        //格式化时间
        CharSequence format = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA));

        //文件路径
        String filePath = path + imageName + format + imageFormat;
        imageUri = Uri.fromFile(new File(filePath));

        //自定义照相机
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);//指定拍照图片的保存地址

        //相册
        Intent pickIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        //选择提示
        Intent chooserIntent = Intent.createChooser(pickIntent, "Image Chooser");
        // Adds the camera as an extra entry in the gallery chooser.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{cameraIntent});

        startActivityForResult(chooserIntent, 99);//跳转界面回传
    }
    /**
     * 返回选择结果：data中有uri时为相册选中结果，否则使用imageUri相片地址
     */
    private void chooseAbove(int resultCode, Intent data) {
        Log.e("WangJ", "返回调用方法--chooseAbove");

        // On success, a returned data URI means a gallery pick. With no intent, or an intent
        // without a URI, the camera is assumed to have written `imageUri`. Cancelling delivers
        // null, so the page can ask for a file again.
        if (RESULT_OK == resultCode) {
            //因为请求码99，因此可判定为相册跳转结果
            updatePhotos();

            if (data != null) {//如果uri为非空，则为相册选中结果
                Uri uri = data.getData();
                if (uri != null) {
                    //使用返回的结果
                    Uri[] results = new Uri[]{uri};
                    for (Uri u : results) {
                        Log.e("WangJ", "系统返回URI：" + u.toString());
                    }
                    mUploadCallbackAboveL.onReceiveValue(results);
                } else {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
                }
            } else {
                //使用自定义结果
                Log.e("WangJ", "自定义结果：" + imageUri.toString());
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
            }
        } else {
            //取消时返回空结果
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        // Dropped after delivery so the same callback is never answered twice.
        mUploadCallbackAboveL = null;
    }

    /*
     * 通知媒体库扫描拍照图片
     */
    private void updatePhotos() {
        // Asks the media scanner to index `imageUri` so a new camera photo shows in the gallery;
        // this is sent for gallery picks too.
        Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intentBc.setData(imageUri);
        this.sendBroadcast(intentBc);
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_shopwebview;
    }
}
