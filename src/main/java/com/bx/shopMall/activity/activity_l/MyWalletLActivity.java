/*
 * Displays the user's wallet: balance, coupon count, commission and anchor income, each a tappable
 * row that leads to its own screen. initView binds the rows and hides the integral, commission and
 * anchor income rows. Every onResume calls iniWalletDetail, which stores a successful response in
 * myShopUserInfoBean and renders it through iniWalletUi; commission and anchor income are shown
 * only when the account flags allow. onClick sends each row to a native screen or to
 * ShopMallWebviewActivity and passes along the amount currently shown on screen.
 */
package com.bx.shopMall.activity.activity_l;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bx.shopMall.R;
import com.bx.shopMall.base.BaseActivity;
import com.bx.shopMall.base.TitleBar;
import com.bx.shopMall.bean.MyShopUserInfoBean;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.bx.shopMall.webView.ShopMallWebviewActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class MyWalletLActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar tbBar;
    private ConstraintLayout clBalance;
    private ImageView imgBalance;
    private TextView tvBalance;
    private TextView tvBalanceNum;
    private ImageView imgBalanceRight;
    private ConstraintLayout clCoupon;
    private ImageView imgCoupon;
    private TextView tvCoupon;
    private TextView tvCouponNum;
    private ImageView imgCouponRight;
    private ConstraintLayout clIntegral;
    private ImageView imgIntegral;
    private TextView tvIntegral;
    private TextView tvIntegralNum;
    private ImageView imgIntegralRight;
    private ConstraintLayout clCommission;
    private ImageView imgCommission;
    private TextView tvCommission;
    private TextView tvCommissionNum;
    private ImageView imgCommissionRight;
    private ConstraintLayout clAnchorIncome;
    private ImageView imgAnchorIncome;
    private TextView tvAnchorIncome;
    private TextView tvAnchorIncomeNum;
    private ImageView imgAnchorIncomeRight;
    /**
     * Starts as an empty bean and is replaced by each successful getShopUserInfo response;
     * iniWalletUi reads only from it.
     */
    private MyShopUserInfoBean myShopUserInfoBean = new MyShopUserInfoBean();
    @Override
    protected int initContentView() {
        return R.layout.activity_my_wallet_l;
    }

    @Override
    protected void initView() {
        super.initView();
        tbBar = findViewById(R.id.tb_bar);
        clBalance = findViewById(R.id.cl_balance);
        imgBalance = findViewById(R.id.img_balance);
        tvBalance = findViewById(R.id.tv_balance);
        tvBalanceNum = findViewById(R.id.tv_balance_num);
        imgBalanceRight = findViewById(R.id.img_balance_right);
        clCoupon = findViewById(R.id.cl_coupon);
        imgCoupon = findViewById(R.id.img_coupon);
        tvCoupon = findViewById(R.id.tv_coupon);
        tvCouponNum = findViewById(R.id.tv_coupon_num);
        imgCouponRight = findViewById(R.id.img_coupon_right);
        clIntegral = findViewById(R.id.cl_integral);
        imgIntegral = findViewById(R.id.img_integral);
        tvIntegral = findViewById(R.id.tv_integral);
        tvIntegralNum = findViewById(R.id.tv_integral_num);
        imgIntegralRight = findViewById(R.id.img_integral_right);
        clCommission = findViewById(R.id.cl_commission);
        imgCommission = findViewById(R.id.img_commission);
        tvCommission = findViewById(R.id.tv_commission);
        tvCommissionNum = findViewById(R.id.tv_commission_num);
        imgCommissionRight = findViewById(R.id.img_commission_right);
        clAnchorIncome = findViewById(R.id.cl_anchor_income);
        imgAnchorIncome = findViewById(R.id.img_anchor_income);
        tvAnchorIncome = findViewById(R.id.tv_anchor_income);
        tvAnchorIncomeNum = findViewById(R.id.tv_anchor_income_num);
        imgAnchorIncomeRight = findViewById(R.id.img_anchor_income_right);



        // titleBarMarginTop gives the title bar a top margin equal to the status bar height, so it
        // is not drawn under the white status bar with dark text.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .titleBarMarginTop(tbBar)
                .navigationBarDarkIcon(true)
                .init();

        // The integral row stays hidden; iniWalletUi never changes its visibility.
        clIntegral.setVisibility(View.GONE);

        // All five rows share this activity's onClick, which switches on the view id.
        clAnchorIncome.setOnClickListener(this);
        clCommission.setOnClickListener(this);
        clIntegral.setOnClickListener(this);
        clBalance.setOnClickListener(this);
        clCoupon.setOnClickListener(this);

        //隐藏佣金
        clCommission.setVisibility(View.GONE);

        //隐藏主播收益

        clAnchorIncome.setVisibility(View.GONE);


    }


    /**
     * Requests the shop user info with no parameters. On failure it only logs, so the rows keep
     * the values from the last successful load, or stay hidden and unfilled on first entry.
     */
    private void iniWalletDetail() {
        HashMap<String, Object> params = new HashMap<>();
        AppApiService.getInstance().getShopUserInfo(params, new NetObserver<BaseResponse<MyShopUserInfoBean>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<MyShopUserInfoBean> response) {
                Log.e("getShopUserInfo", "---------->" + response.getData());
                myShopUserInfoBean = response.getData();
                iniWalletUi();

            }

            @Override
            public void onError(int code, String msg) {
                Log.e("getShopUserInfo", "---------->" + msg);

            }

            @Override
            public void disposable(Disposable d) {

            }
        });

    }

    /**
     * Commission shows for any is_fenxiao other than 0, and anchor income for any is_anchor other
     * than the string "0". For example, is_fenxiao 1 with is_anchor "0" shows commission but hides
     * anchor income.
     */
    private void iniWalletUi() {

        if(myShopUserInfoBean.getIs_fenxiao()==0){
            clCommission.setVisibility(View.GONE);
        }else{
            clCommission.setVisibility(View.VISIBLE);
        }

        if(myShopUserInfoBean.getIs_anchor().equals("0")){
            clAnchorIncome.setVisibility(View.GONE);
        }else{
            clAnchorIncome.setVisibility(View.VISIBLE);
        }

        tvBalanceNum.setText(myShopUserInfoBean.getBalance_money());

        // The count is turned into a String first, because TextView.setText(int) would treat a
        // number as a string resource id.
        tvCouponNum.setText(myShopUserInfoBean.getCoupon_count()+"");

        // Commission and anchor income amounts are filled even when their rows are hidden, so the
        // moneyNum extras in onClick carry the last loaded values.
        tvCommissionNum.setText(myShopUserInfoBean.getFenxiao_account());

        tvAnchorIncomeNum.setText(myShopUserInfoBean.getAnchor_income());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cl_balance:
                startActivity(WalletRechargeLActivity.class);
                break;
            case R.id.cl_coupon:
                startActivity(CouponLActivity.class);
                break;
            case R.id.cl_integral:
                ToastUtils.showLong("积分");
                break;
            case R.id.cl_commission:

                // Opens the distribution page in the web view. "from" marks the wallet as the
                // origin, and moneyNum passes the text currently on screen rather than a fresh
                // server value.
                Intent intent1 = new Intent(this, ShopMallWebviewActivity.class);
                intent1.putExtra("url", "https://shop.example/h5/#/fenxiaopages/fenxiao/index/index");
                intent1.putExtra("from", "user_info");//区分在哪个页面过去的
                intent1.putExtra("webType", "fenxiao");
                intent1.putExtra("moneyNum", tvCommissionNum.getText().toString());
                startActivity(intent1);
                break;
            case R.id.cl_anchor_income:

                // Same extras as the commission row, including webType fenxiao, but with the
                // earnings page and the anchor income amount.
                Intent intent3 = new Intent(this, ShopMallWebviewActivity.class);
                intent3.putExtra("url", "https://shop.example/h5/#/memberpages/member/earnings/earnings");
                intent3.putExtra("from", "user_info");//区分在哪个页面过去的
                intent3.putExtra("webType", "fenxiao");
                intent3.putExtra("moneyNum", tvAnchorIncomeNum.getText().toString());
                startActivity(intent3);

                break;
        }
    }

    @Override
    protected void onResume() {
        // Reloads on every return to the screen, so balance and coupon count reflect changes made
        // in the screens opened from here.
        super.onResume();
        iniWalletDetail();
    }
}
