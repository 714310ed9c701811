/*
 * Shows a web page in an AgentWeb-backed WebView. It styles the toolbar and status bar from the
 * launching intent's extras. It exposes a JavaScript bridge through which the page reads session
 * and order data, opens native screens, and closes this screen with a result. initView reads the
 * extras, and initData then builds the AgentWeb, loads url and registers AndroidInterface.
 * mWebViewClient keeps currentUrl current for getToken. File inputs follow onShowFileChooser,
 * takePhoto, onActivityResult and chooseAbove, which hands the chosen or captured image back to
 * the page.
 */
package com.bx.shopMall.webView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.bx.shopMall.R;
import com.bx.shopMall.activity.activity_l.CouponLActivity;
import com.bx.shopMall.activity.activity_l.WithdrawLActivity;
import com.bx.shopMall.base.BaseActivity;
import com.bx.shopMall.util.BarHeightUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;
import com.lorranor.live.agentWebFile.AgentWebFragment;
import com.star.baselibrary.api.Constants;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.ToastUtils;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

/**
 * Reads the extras url, title, from, webType, moneyNum, orderId and ruleType. When closed from the
 * page it may return result code 10, 11 or ADDRESS to the caller.
 */
public class ShopMallWebviewActivity extends BaseActivity {
    /**
     * Result code set by putAddressInfo. It is public so the opening screen can match it in its
     * own onActivityResult.
     */
    public static int ADDRESS = 1001;
    private AgentWeb mAgentWeb;
    private WebView webView;
    private String url;
    /**
     * Written on the UI thread by onPageStarted and read on the bridge thread by getToken, hence
     * volatile. It stays null until the first page starts loading.
     */
    private volatile String currentUrl;
    private String title;
    private Toolbar toolbar;
    private LinearLayout linearLayout;
    private ImageView ivBack;
    private View viewIndexTop;

    /**
     * Replaced by null in initView when the extra is absent. Every comparison puts the literal
     * first ("dpkf".equals(from)), so null simply matches nothing.
     */
    private String from = "";
    private int orderId=-1;
    private String instance_id;
    /**
     * Also null when the extra is absent, which is why initView checks it for null before any
     * equals call.
     */
    private String webType = "";
    private String moneyNum;

    private int ruleType = 0;
    /**
     * Cleared for the memberpages, fenxiao and qianggou page types, so getToken does not redirect
     * a logged-out user to login on those pages.
     */
    private boolean needLoginFlag = true;

    @Override
    protected int initContentView() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        viewIndexTop = (View) findViewById(R.id.view_index_top);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        webView = findViewById(R.id.webView);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        BarHeightUtil.INSTANCE.getSet().invoke(viewIndexTop);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        from = getIntent().getStringExtra("from");
        webType = getIntent().getStringExtra("webType");
        moneyNum = getIntent().getStringExtra("moneyNum");
        // Both numeric extras default to -1, which overwrites the field initializers. A page
        // reading -1 through getOrderId or agreeruleIndex means the opener passed nothing.
        orderId = getIntent().getIntExtra("orderId",-1);
        ruleType = getIntent().getIntExtra("ruleType",-1);
        instance_id = AppConfig.getAppConfig().getProperty(this, "instance_id");
        Log.e("agreeruleIndex","--------->"+ruleType);

        // The back arrow shows only when the title extra equals this exact string. For every other
        // title, including null, it stays hidden.
        ivBack.setVisibility(TextUtils.equals("优惠券规则", title) ? View.VISIBLE : View.GONE);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // These are separate ifs, but each compares against a different literal, so at most one
        // block runs. A "help" page keeps needLoginFlag true and only gets a white status bar.
        if (webType != null) {
            if (webType.equals("memberpages")) {
                needLoginFlag = false;

                ImmersionBar.with(ShopMallWebviewActivity.this)
                        .statusBarDarkFont(false)
                        .statusBarColor(R.color.black)
                        .navigationBarDarkIcon(false)
                        .init();

            }
            if (webType.equals("fenxiao")) {
                //分销商品
                needLoginFlag = false;
                immersionBar = ImmersionBar.with(this);
                immersionBar.statusBarDarkFont(false).init();
                toolbar.setBackgroundResource(R.drawable.shop_bg_titlie_bar);
                viewIndexTop.setBackgroundResource(R.drawable.shop_bg_titlie_bar);
            }
            if (webType.equals("qianggou")) {
                //抢购商品
                needLoginFlag = false;
                immersionBar = ImmersionBar.with(this);
                immersionBar.statusBarDarkFont(false).init();
                toolbar.setBackgroundResource(R.drawable.shop_qg_bg_titlie_bar);
                viewIndexTop.setBackgroundResource(R.drawable.shop_qg_bg_titlie_bar);
            }
            if (webType.equals("help")) {
                ImmersionBar.with(ShopMallWebviewActivity.this)
                        .statusBarDarkFont(true)
                        .statusBarColor(R.color.white)
                        .navigationBarDarkIcon(true)
                        .init();
            }
        } else {
            // Without a webType, only the "dpkf" caller gets the pink bar with light text. Every
            // other caller gets a white bar with dark text.
            if ("dpkf".equals(from)) {
                ImmersionBar.with(ShopMallWebviewActivity.this)
                        .statusBarDarkFont(false)
                        .statusBarColor("#FF3064")
                        .navigationBarDarkIcon(true)
                        .init();
            } else {
                ImmersionBar.with(ShopMallWebviewActivity.this)
                        .statusBarDarkFont(true)
                        .statusBarColor(R.color.white)
                        .navigationBarDarkIcon(true)
                        .init();
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        Log.d("axiba", url);
        // Builds the AgentWeb inside the layout's webView container with getSettings() and both
        // clients, then starts loading url right away.
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件
                .useDefaultIndicator(Color.parseColor("#FF2D52"), 2)//设置进度条颜色与高度
                .setAgentWebWebSettings(getSettings())//设置AgentWebSettings。
                .setWebChromeClient(mWebChromeClient)//WebChromeClient
                .setWebViewClient(mWebViewClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)//严格模式
                .createAgentWeb()
                .ready()
                .go(url);

        // These settings are applied after go(url) has been called. setUserAgentString replaces
        // the whole user agent, so pages see only this fixed string.
        mAgentWeb.getAgentWebSettings().getWebSettings().setUserAgentString("dsbrowser_android");
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);
        mAgentWeb.getAgentWebSettings().getWebSettings().setBlockNetworkImage(false);
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口

        // Page scripts reach AndroidInterface as window.WebViewJavascriptBridge and can call each
        // @JavascriptInterface method by name.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("WebViewJavascriptBridge", new AndroidInterface(mAgentWeb, this));
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    protected WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

        @Override
        public boolean onJsAlert(WebView view, String url, String
                message, JsResult result) {
            ToastUtils.showLong(message, url, result, view);
            return super.onJsAlert(view, url, message, result);
        }

        // Returning true tells the WebView that this activity now owns filePathCallback and will
        // answer it later in chooseAbove. fileChooserParams is ignored, so every file input opens
        // the same image chooser.
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            Log.e("WangJ", "运行方法 onShowFileChooser");
            // 该方法回调时执行，Android L 以上版本专用
            mUploadCallbackAboveL = filePathCallback;
            takePhoto();
            return true;
        }

        private void openFileChooser(ValueCallback<Uri> uploadMsg) {
            Log.e("WangJ", "运行方法 openFileChooser-1");
            mUploadCallbackBelow = uploadMsg;
            takePhoto();
        }


    };

    // Keeps the page the web view shows now, for the bridge, which runs on its own thread.
    protected WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            currentUrl = url;
        }
    };

    /**
     * Supplies default AgentWeb settings whose only addition is keeping the AgentWeb passed to
     * bindAgentWebSupport in its own field.
     */
    public IAgentWebSettings getSettings() {
        return new AbsAgentWebSettings() {
            private AgentWeb mAgentWeb;

            @Override
            protected void bindAgentWebSupport(AgentWeb mAgentWeb) {
                this.mAgentWeb = mAgentWeb;
            }
        };
    }

    public class AndroidInterface {
        private AgentWeb agent;
        private Context context;


        public AndroidInterface(AgentWeb agent, Context context) {
            this.agent = agent;
            this.context = context;
        }

        /**
         * 获取token: only the app's own page (the scheme and host the screen was opened with) gets it; any other page gets "".
         *
         * @return
         */
        @JavascriptInterface
        public String getToken() {
            // With no stored user id on a page type that needs login, the login action opens and
            // this screen finishes. The method still goes on to return the same-site check result
            // to the page.
            String userId = Constants.getUserId();
            Log.e("getToken", "--------->获取token" + userId);
            if (TextUtils.isEmpty(userId) && needLoginFlag) {
                startActivity(new Intent("com.guaniu.loginactivity"));
                finish();
            }
            return AgentWebFragment.isSameSite(currentUrl, url) ? Constants.getToken() : "";
        }

        /**
         * 商品详情
         *
         * @param sku_id
         */
        @JavascriptInterface
        public void goGoodsDetail(String sku_id) {
            Log.e("goGoodsDetail", "--------->" + sku_id);
            Intent intent = new Intent("com.guaniu.live.ui.activity.MainGoodsDetailActivity");
            // Integer.valueOf throws NumberFormatException for a non-numeric or null sku_id, so no
            // detail screen opens in that case.
            intent.putExtra("sku_id", Integer.valueOf(sku_id));
            startActivity(intent);
        }

        /**
         * A "qrdd" caller gets result 10 and a "ddxq" caller gets 11. Any other caller gets no
         * explicit result, so it sees the default cancelled result.
         */
        @JavascriptInterface
        public void getfinish() {
            Log.e("getfinish", ".........");

            if ("qrdd".equals(from)) {
                Intent resultIntent = new Intent();
                setResult(10, resultIntent);
            }

            if ("ddxq".equals(from)) {
                Intent resultIntent = new Intent();
                setResult(11, resultIntent);
            }
            finish();
        }

        @JavascriptInterface
        public int getOrderId() {
            Log.e("getOrderId", ".........js选择地址返回"+orderId);
            return orderId;
        }

        /**
         * Tells the opener, through result code ADDRESS with an empty intent, that the page
         * finished address selection, then closes.
         */
        @JavascriptInterface
        public void putAddressInfo() {
            Log.e("putAddressInfo", ".........js选择地址返回");
            Intent resultIntent = new Intent();
            setResult(ShopMallWebviewActivity.ADDRESS, resultIntent);
            finish();
        }


        @JavascriptInterface
        public String getSiteid() {

            Log.e("instance_id", ".........js选择地址返回"+instance_id);

            return instance_id;
        }

        /**
         * Always answers the page with an empty string.
         */
        @JavascriptInterface
        public String getOrderGoodsId() {
            return "";
        }

        @JavascriptInterface
        public void goToWithdraw(String withdrawType) {
            // commission_withdraw 对应 applyType 1，其它对应 2
            Log.e("instance_id", ".........js选择地址返回"+withdrawType);

            // withdrawType.equals throws if the page passes null. Both branches forward moneyNum
            // from the launching intent and close this screen after starting the withdraw screen.
            if (withdrawType.equals("commission_withdraw")) {
                Intent intent = new Intent(ShopMallWebviewActivity.this, WithdrawLActivity.class);
                intent.putExtra("applyType", 1);
                intent.putExtra("moneyNum", moneyNum);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(ShopMallWebviewActivity.this, WithdrawLActivity.class);
                intent.putExtra("applyType", 2);
                intent.putExtra("moneyNum", moneyNum);
                startActivity(intent);
                finish();
            }


        }

        @JavascriptInterface
        public int agreeruleIndex() {
            Log.e("agreeruleIndex", "--------->" + ruleType);
            return ruleType;
        }

        @JavascriptInterface
        public void goSeckillGoodsDetail(int skill_id) {
            Log.e("goSeckillGoodsDetail", "--------->" + skill_id);
            Intent intent = new Intent("com.guaniu.live.ui.activity.MainGoodsDetailActivity");
            // Targets the same detail action as goGoodsDetail. It passes the id under "skill_id"
            // with "skillGoods" set to 1 instead of "sku_id".
            intent.putExtra("skill_id", Integer.valueOf(skill_id));
            intent.putExtra("skillGoods", 1);
            startActivity(intent);
        }

        @JavascriptInterface
        public void goMyCoupon(String data) {
            Log.e("goMyCoupon", "--------->" + data);
            // The data argument is only logged. The coupon screen opens whatever the page passes.
            startActivity(CouponLActivity.class);

        }
    }


//----------------------------------------------------------------------------------------------文件上传

    Uri imageUri;

    /**
     * Launches one chooser offering a gallery pick and a camera capture. The camera is pointed at
     * a new file in the public Pictures directory, remembered in imageUri for chooseAbove.
     */
    private void takePhoto() {
        //用于保存调用相机拍照后所生成的文件
        String filePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
        //使用指定的格式，格式化一个Date对象
        String fileName = "IMG_" + DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        // The name follows IMG_yyyyMMdd_HHmmss.jpg, formatted from the current time in the China
        // locale to the second.
        File timeStampFile = new File(filePath + fileName);
        //将File对象转换为Uri并启动照相程序
        imageUri = Uri.fromFile(timeStampFile);//获得图片的uri
        //相机的Intent
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera writes the full image to imageUri instead of returning
        // it in the result intent.
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);//指定相机拍摄照片保存地址
        //图库的Intent
        Intent imageChooserIntentGallery = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent imageChooserIntent = Intent.createChooser(imageChooserIntentGallery, "Image Chooser");

        // Passing the camera intent as an extra initial intent lists it beside the gallery entry
        // in the same chooser.
        Parcelable[] parcels = new Parcelable[]{imageCaptureIntent};
        imageChooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, parcels);
        // Request code 99 is the value onActivityResult matches to route the answer into
        // chooseAbove.
        startActivityForResult(imageChooserIntent, 99);
    }

    private ValueCallback<Uri> mUploadCallbackBelow;
    /**
     * Holds the callback from onShowFileChooser between opening the chooser and chooseAbove
     * answering it.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    //回调方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code go only to the base class.
        if (requestCode == 99) {
            chooseAbove(resultCode, data);
        }
    }

    /**
     * Answers the pending callback once per chooser result. It sends the picked Uri, the camera
     * file Uri or null.
     */
    private void chooseAbove(int resultCode, Intent data) {
        Log.e("WangJ", "返回调用方法--chooseAbove");
        if (RESULT_OK == resultCode) {
            // Runs for every OK result, before the page is answered, whether the image came from
            // the gallery or the camera.
            updatePhotos();
            if (data != null) {
                // A gallery pick returns its item in data.getData(). A camera capture with
                // EXTRA_OUTPUT typically returns no intent or one without a Uri, so both of those
                // paths fall back to imageUri.
                Uri result = data.getData();
                if (result != null) {
                    Uri[] uris = new Uri[]{result};
                    for (Uri uri : uris) {
                        Log.e("WangJ", "系统返回URI：" + uri.toString());
                    }
                    mUploadCallbackAboveL.onReceiveValue(uris);
                } else {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
                }
            } else {
                Log.e("WangJ", "自定义结果：" + imageUri.toString());
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
            }
        } else {
            // A cancelled chooser must still be answered, with null, or the WebView will not open
            // another file chooser.
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        // Cleared after each answer, so the next onShowFileChooser stores a fresh callback.
        mUploadCallbackAboveL = null;
    }

    //刷新图片
    private void updatePhotos() {
        // Asks the media scanner to index imageUri, so a newly captured photo shows up in the
        // device gallery.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);
        sendBroadcast(intent);
    }
}
