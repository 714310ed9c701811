/*
 * Shows a cash-out confirmation built from string extras and submits it. parseInt reads millet,
 * name, dzje, account and id from the bundle, initView shows four of them, and the submit button
 * sends millet together with id as cash_account through AppApiService. On success it shows a toast
 * and returns to MyNewWalletActivity.
 */
package com.lorranor.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.entity.response.CashAccountResponse;
import com.lorranor.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class CashSureInfoActivity extends BaseActivity{
    @BindView(R.id.tv_txqr_gz)
    TextView mTvTxQrGz;
    @BindView(R.id.tv_txqr_dz)
    TextView mTvDz;
    @BindView(R.id.tv_txqr_alipay)
    TextView mTvTxAlipay;
    @BindView(R.id.tv_txqr_name)
    TextView mTvTxName;
    @BindView(R.id.btn_tx_submit)
    Button mBtnSubmit;
    private String millet;
    private String name;
    private String dzje;
    private String account;
    private String id;

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        // getString returns null for a missing key, and setText then shows empty text.
        millet = bundle.getString("millet");
        name = bundle.getString("name");
        dzje = bundle.getString("dzje");
        account = bundle.getString("account");
        id = bundle.getString("id");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true,0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBtnSubmit.setOnClickListener(v -> {
            Map<String ,Object> map = new HashMap<>();
            // Only these two values go to the server; name, dzje and account are used only for
            // display.
            map.put("millet",millet);
            map.put("cash_account",id);
            AppApiService.getInstance().cash(map,new NetObserver<BaseResponse<CashAccountResponse>>(mthis,false) {
                @Override
                public void disposable(Disposable d) {
                    addDisposable(d);
                }
                @Override
                public void onSuccess(BaseResponse<CashAccountResponse> t) {
                    MyToast.INSTANCE.show(mthis,"提现成功！");
                    Intent intent =new Intent(mthis, MyNewWalletActivity.class);
                    // With CLEAR_TOP, if the wallet screen is already in the task, the activities
                    // above it, this one included, are finished and that instance comes to the
                    // front.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                @Override
                public void onError(int code, String msg) {

                }
            });
        });
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_txnext;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getString(R.string.qrxx));
        mTvTxQrGz.setText(millet);
        mTvDz.setText(dzje);
        mTvTxAlipay.setText(account);
        mTvTxName.setText(name);
    }
}
