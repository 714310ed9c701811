/*
 * Shows a bottom-anchored dialog that contains a WebView. The WebView loads the URL passed under
 * "niudanjiurl", and its size is set from the screen width and a ratio argument. An AndroidtoJs
 * instance is registered as "WebViewJavascriptBridge", so the page can call recharge. That call
 * opens ShortcutRechargeDialogFragment and dismisses this dialog. onDestroy tears down the WebView
 * before releasing the bindings.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorranor.live.R;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.utils.DimensUtil;

public class LiveNiuDanJiDialogFragment extends BaseDialogFragment {


    /**
     * Set from the "niudanjiurl" argument and loaded once in initView.
     */
    private String mUrl;


    @BindView(R.id.container_framelayout01)
    LinearLayout mContainser;
    /**
     * Width-to-height ratio passed as a string under "view_height"; a missing or empty value falls
     * back to "0.8".
     */
    private String viewHeight;

    @BindView(R.id.wvview)
    WebView mWebView;

    Unbinder unbinder;

    ValueAnimator objectAnimator;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mUrl = getArguments().getString("niudanjiurl");
            viewHeight = getArguments().getString("view_height");
        }

        if (TextUtils.isEmpty(viewHeight)) {
            viewHeight = "0.8";
        }

        // A string that is not numeric makes Float.valueOf throw NumberFormatException.
        float height = Float.valueOf(viewHeight);

        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_liveniudanji, null);
        unbinder = ButterKnife.bind(this, view);
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        int width = DimensUtil.getInsatance().getwidthPixels(getActivity());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mWebView.getLayoutParams();
        // Height is the screen width divided by the ratio; for example, a width of 1080 px with
        // the default 0.8 gives 1350 px.
        layoutParams.height = (int) (width / height);
        layoutParams.width = width;
        mWebView.setLayoutParams(layoutParams);
        objectAnimator = ObjectAnimator.ofFloat(0.f, 1000f);
        initView();
        return dialog;
    }

    private void initView() {
        WebSettings settings = mWebView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        // Replaces the default user agent entirely, so the page receives only this string.
        settings.setUserAgentString("dsbrowser_android");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The bridge is registered before loadUrl, so it is already available when the page's
        // scripts first run.
        mWebView.addJavascriptInterface(new AndroidtoJs(), "WebViewJavascriptBridge");
        mWebView.loadUrl(mUrl);
        mWebView.setWebChromeClient(new WebChromeClient());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is stopped, has its bridge and chrome client removed, and is destroyed
        // before unbind. This order matters because unbind sets mWebView to null.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.removeJavascriptInterface("WebViewJavascriptBridge");
            mWebView.setWebChromeClient(null);
            mWebView.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    public class AndroidtoJs {
        /**
         * Created on the first recharge call and reused on later calls.
         */
        private ShortcutRechargeDialogFragment rechargeDialogFragment;

        @JavascriptInterface
        public void recharge() {
            if (rechargeDialogFragment == null)
                rechargeDialogFragment = new ShortcutRechargeDialogFragment();

            // The dialog is shown only when it is not already added, visible or being removed, so
            // repeated calls from the page cannot stack copies.
            if (!rechargeDialogFragment.isAdded() && !rechargeDialogFragment.isVisible() && !rechargeDialogFragment.isRemoving()) {
                Bundle bundle = new Bundle();
                // Passes "0" under "isCallback" to the recharge dialog.
                bundle.putString("isCallback", "0");
                rechargeDialogFragment.setArguments(bundle);
                rechargeDialogFragment.onAttach(getActivity());
                // The recharge dialog is shown through the activity's fragment manager, so it
                // stays up after this dialog dismisses on the next line.
                rechargeDialogFragment.show(getActivity().getSupportFragmentManager(), "ShortcutRechargeDialogFragment");

                dismiss();
            }
        }
    }
}
