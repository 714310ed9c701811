/*
 * Shows a second-level PK sheet whose content depends on the integer "action_type" argument. Value
 * 1 shows a rules web page, 2 shows a record web page for "anchorUid", 3 and 5 show the start
 * panel with different button text, and 4 shows a list fetched through getPKFriendsList.
 * onCreateDialog builds a bottom window about four sevenths of the screen tall, binds the views
 * and calls initView, which reveals one panel and fills it; for 4, getpkfriendlist fills the
 * adapter later, when the response arrives. Clicks either dismiss the sheet or send one key to the
 * DialogListener. onDestroyView tears down both WebViews before the views are unbound.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.entity.response.bean.CreateRoomBean;
import com.lorranor.live.entity.response.bean.HotLiveListBean;
import com.lorranor.live.listener.DialogListener;
import com.lorranor.live.ui.adapter.MyPKFriendAdapter;
import com.lorranor.live.utils.AppInitDataUtil;
import com.lorranor.live.utils.DimensUtil;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SetPK_SecDialogFragment extends BaseDialogFragment {

    Unbinder unbinder;
    /**
     * This id comes from the cn.tillusory.tiui R class, unlike the other ids, which come from the
     * app's own R.
     */
    @BindView(cn.tillusory.tiui.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_ruleinfo)
    LinearLayout llRuleinfo;
    @BindView(R.id.ll_pkrecord)
    LinearLayout llPkrecord;
    @BindView(R.id.ll_pk_allpeople)
    LinearLayout llPkAllpeople;
    @BindView(R.id.ll_pk_friedn)
    LinearLayout llPkFriedn;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_send_pk)
    Button btnSendPk;
    @BindView(R.id.tv_text01)
    TextView tvText01;
    @BindView(R.id.webView_ruleinfo)
    WebView webViewRuleinfo;
    @BindView(R.id.webView_pkrecord)
    WebView webViewPkrecord;
    /**
     * Created in onCreateDialog and cancelled in onDestroyView; nothing shown here starts it.
     */
    ValueAnimator objectAnimator;
    @BindView(R.id.pkfriendlist)
    RecyclerView pkfriendlist;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    int screen_height = 0;
    int screen_width = 0;

    private MyPKFriendAdapter myPKFriendAdapter;
    /**
     * Read from the "pkConf" argument; it must be present for action types 3, 4 and 5, which read
     * its title.
     */
    private CreateRoomBean.PkConf pkConf;
    private String pk_type = "";
    private AppConfig instance;

    /**
     * Receives only the key for the send button; the back button dismisses without telling it.
     */
    private DialogListener listener;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_secpk, null);
        Dialog dialog = new Dialog(getActivity(), R.style.activity_custom_dialog);
        screen_height = DimensUtil.getInsatance().getheightPixels(getActivity());
        screen_width = DimensUtil.getInsatance().getwidthPixels(getActivity());
        unbinder = ButterKnife.bind(this, contentView);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The division is integer division done first, so a height of 2340 pixels gives 2340 / 7 =
        // 334, times 4 = 1336 pixels, slightly under an exact 4/7.
        wl.height = screen_height / 7 * 4;
        window.setAttributes(wl);
        // This call replaces the BottomToTopAnim set above, so AnimationRightFade is the animation
        // that takes effect.
        dialog.getWindow().setWindowAnimations(R.style.AnimationRightFade);
        objectAnimator = ObjectAnimator.ofFloat(0, 1000);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        instance = AppConfig.getAppConfig();
        // getInt returns 0 when the key is missing, which matches no branch and leaves every panel
        // hidden.
        int action_type = getArguments().getInt("action_type");
        pkConf = getArguments().getParcelable("pkConf");
        if (action_type == 1) {//规则说明
            llRuleinfo.setVisibility(View.VISIBLE);
            tvTitle.setText("公告");
            webViewRuleinfo.setVerticalScrollBarEnabled(true);
            webViewRuleinfo.setHorizontalScrollBarEnabled(false);//水平不显示
            webViewRuleinfo.getSettings().setSupportZoom(true);
            webViewRuleinfo.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webViewRuleinfo.getSettings().setBuiltInZoomControls(false);
            // JavaScript and DOM storage are switched on so script-driven pages can run, and the
            // cache is bypassed so each open fetches the page afresh.
            webViewRuleinfo.getSettings().setJavaScriptEnabled(true);
            webViewRuleinfo.getSettings().setDomStorageEnabled(true);
            webViewRuleinfo.getSettings().setPluginState(WebSettings.PluginState.ON);
            webViewRuleinfo.requestFocus();
            webViewRuleinfo.getSettings().setUseWideViewPort(true);
            webViewRuleinfo.getSettings().setLoadWithOverviewMode(true);
            webViewRuleinfo.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存
            webViewRuleinfo.setBackgroundColor(Color.TRANSPARENT);//webview背景设置透明
            // Clearing both the background colour and the drawable's alpha lets the dialog's
            // transparent window show through.
            webViewRuleinfo.getBackground().setAlpha(0);//WebView背景透明
            webViewRuleinfo.loadUrl(AppInitDataUtil.Companion.getInstant().getPkExplain());
            webViewRuleinfo.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    // The page's own title replaces the placeholder once it arrives; a null title
                    // keeps the placeholder.
                    if (title != null)
                        tvTitle.setText(title);
                }
            });
        } else if (action_type == 2) {//对战记录
            String anchorUid = getArguments().getString("anchorUid");
            llPkrecord.setVisibility(View.VISIBLE);
            tvTitle.setText("对战记录");
            webViewPkrecord.setVerticalScrollBarEnabled(true);
            webViewPkrecord.setHorizontalScrollBarEnabled(false);//水平不显示
            webViewPkrecord.getSettings().setSupportZoom(true);
            webViewPkrecord.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webViewPkrecord.getSettings().setBuiltInZoomControls(false);
            webViewPkrecord.getSettings().setJavaScriptEnabled(true);
            webViewPkrecord.getSettings().setDomStorageEnabled(true);
            webViewPkrecord.getSettings().setPluginState(WebSettings.PluginState.ON);
            webViewPkrecord.requestFocus();
            webViewPkrecord.getSettings().setUseWideViewPort(true);
            webViewPkrecord.getSettings().setLoadWithOverviewMode(true);
            webViewPkrecord.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存
            webViewPkrecord.setBackgroundColor(Color.TRANSPARENT);//webview背景设置透明
            webViewPkrecord.getBackground().setAlpha(0);//WebView背景透明
            // The anchor id is appended as a query parameter to the configured record URL.
            webViewPkrecord.loadUrl(AppInitDataUtil.Companion.getInstant().getPkRecord() + "?user_id=" + anchorUid);
            webViewPkrecord.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    if (title != null)
                        tvTitle.setText("对战记录");
                }
            });

        } else if (action_type == 3) {//全员PK
            llPkAllpeople.setVisibility(View.VISIBLE);
            tvTitle.setText(pkConf.getTitle());
            btnSendPk.setText("发起PK");
        } else if (action_type == 4) {//好友PK
            llPkFriedn.setVisibility(View.VISIBLE);
            tvTitle.setText(pkConf.getTitle());
            LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(getActivity()); //创建布局管理
            linearlayoutmanager.setOrientation(LinearLayoutManager.VERTICAL); //设置为垂直布局
            pkfriendlist.setLayoutManager(linearlayoutmanager); //设置RecyclerView 布局
            // The adapter starts empty and is filled asynchronously by getpkfriendlist.
            myPKFriendAdapter = new MyPKFriendAdapter(getActivity(), null);
            pkfriendlist.setAdapter(myPKFriendAdapter); //设置Adapter
            getpkfriendlist();
        } else if (action_type == 5) {
            llPkAllpeople.setVisibility(View.VISIBLE);
            tvTitle.setText(pkConf.getTitle());
            // Same panel as type 3, with only the button text changed; the button still sends the
            // same key.
            btnSendPk.setText("立即参与");
        }
        // Types 1 and 2 may have no pkConf, so the description is filled only when both the config
        // and its text exist.
        if (pkConf != null) {
            if (pkConf.getDesc() != null)
                tvText01.setText(pkConf.getDesc());
        }
    }

    /**
     * 好友PK列表
     */
    private void getpkfriendlist() {
        AppApiService.getInstance().getPKFriendsList(null, new NetObserver<BaseResponse<List<HotLiveListBean>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                // Hands the subscription to the base class's disposable collection.
                addCompositeDisposable(d);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onSuccess(BaseResponse<List<HotLiveListBean>> result) {
                List<HotLiveListBean> hotLiveListBeans = result.getData();
                // getData is used directly, so a success response has to carry a list, even an
                // empty one. An empty list shows the server's message in tvEmpty in place of rows.
                if (hotLiveListBeans.size() > 0) {
                    tvEmpty.setVisibility(View.GONE);
                    myPKFriendAdapter.addData(hotLiveListBeans);
                    myPKFriendAdapter.notifyDataSetChanged();
                } else {
                    tvEmpty.setVisibility(View.VISIBLE);
                    tvEmpty.setText(result.getMsg());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebViews are destroyed before unbinding because unbind nulls these fields, and these
        // checks would then skip the teardown.
        if (webViewRuleinfo != null) {
            webViewRuleinfo.setWebChromeClient(null);
            webViewRuleinfo.stopLoading();
            webViewRuleinfo.destroy();
        }
        if (webViewPkrecord != null) {
            webViewPkrecord.setWebChromeClient(null);
            webViewPkrecord.stopLoading();
            webViewPkrecord.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Assumes onCreateDialog has already created the animator.
        objectAnimator.cancel();
    }

    @OnClick({R.id.iv_back, R.id.btn_send_pk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.btn_send_pk:
                // The same key is sent whether the panel was opened as type 3 or type 5.
                if (listener != null) listener.onComplete("select.pk_startall");
                break;
        }
    }
}
