/*
 * Shows an income summary screen: initView labels each row with a unit name read from the
 * application's properties and shows the cached balance, and every onResume requests the income
 * summary and writes its totals into the bound views. The same response also stores today's and
 * cumulative per-category detail objects, which the click handler reads to build the Bundle for
 * the detail screen, so a detail-row tap before the first successful response does nothing. The
 * withdraw row first fetches account data and opens the withdraw screen only on success. An
 * event-bus subscriber refreshes the summary on one message flag and stores a bean value from
 * payment results.
 */
package com.lorranor.live.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseFragment;
import com.lorranor.live.entity.response.BeanIncomeResponse;
import com.lorranor.live.entity.response.FlowAccountBean;
import com.lorranor.live.event.PayResultEvent;
import com.lorranor.live.ui.activity.BeanCommonActivity;
import com.lorranor.live.ui.activity.SettlementRecordsActivity;
import com.lorranor.live.ui.activity.WithdrawCashActivity;
import com.lorranor.live.widget.ShiftyTextview;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View fields are assigned in onCreateView and nulled in onDestroyView, so they are usable only
 * between those two calls.
 */
public class IncomeMoneyFragment extends BaseFragment implements IEventBus {
    @BindView(R.id.text_income)
    TextView textIncome;
    @BindView(R.id.text_money)
    ShiftyTextview textMoney;
    @BindView(R.id.text_settlement)
    TextView textSettlement;
    @BindView(R.id.cons_rechargeMoney)
    ConstraintLayout consRechargeMoney;
    @BindView(R.id.count_guzi)
    TextView countGuzi;
    @BindView(R.id.count_bean_tv)
    TextView countBeanTv;
    @BindView(R.id.yue_guzi)
    TextView yueGuzi;
    @BindView(R.id.bean_balance_tv)
    TextView beanBalanceTv;
    @BindView(R.id.freeze_guzi)
    TextView freezeGuzi;
    @BindView(R.id.iv_bean)
    ImageView ivBean;
    @BindView(R.id.tv_dongjie_bean)
    TextView tvDongjieBean;
    @BindView(R.id.video_income_bean)
    TextView videoIncomeBean;
    @BindView(R.id.iv_arrow1)
    ImageView ivArrow1;
    @BindView(R.id.tv_video_income_guzi)
    TextView tvVideoIncomeGuzi;
    @BindView(R.id.rv_video_income_guzi)
    RelativeLayout rvVideoIncomeGuzi;
    @BindView(R.id.iv_live_income_guzi)
    ImageView ivLiveIncomeGuzi;
    @BindView(R.id.live_income_bean)
    TextView liveIncomeBean;
    @BindView(R.id.iv_arror_live_income_guzi)
    ImageView ivArrorLiveIncomeGuzi;
    @BindView(R.id.tv_live_income_guzi)
    TextView tvLiveIncomeGuzi;
    @BindView(R.id.rv_live_income_guzi)
    RelativeLayout rvLiveIncomeGuzi;
    @BindView(R.id.iv_other_income_guzi)
    ImageView ivOtherIncomeGuzi;
    @BindView(R.id.other_income_bean)
    TextView otherIncomeBean;
    @BindView(R.id.iv_arrow_other_income_guzi)
    ImageView ivArrowOtherIncomeGuzi;
    @BindView(R.id.mImg_bg)
    ImageView mImgBg;
    @BindView(R.id.tv_other_income_guzi)
    TextView tvOtherIncomeGuzi;
    @BindView(R.id.rv_other_income_guzi)
    RelativeLayout rvOtherIncomeGuzi;
    @BindView(R.id.rv_other_guzijiesuan)
    TextView rvOtherGuzijiesuan;
    @BindView(R.id.ll_cumulative_income)
    LinearLayout llCumulativeIncome;
    @BindView(R.id.ll_income_balance)
    LinearLayout llIncomeBalance;
    @BindView(R.id.ll_frozen_income)
    LinearLayout llFrozenIncome;

    /**
     * Starts empty and is overwritten by each successful summary response.
     */
    private String rate = "";
    /**
     * Handle returned by ButterKnife.bind; onDestroyView calls unbind on it, which nulls every
     * bound view field.
     */
    Unbinder unbinder;

    /**
     * Cumulative per-category totals from the last successful response; null until then, and the
     * video, live and other click cases stop early while it or today_details is null.
     */
    private BeanIncomeResponse.MilletDetailsBean milletDetails;
    /**
     * Today's per-category amounts, stored with milletDetails and passed as todayIncome to the
     * detail screen.
     */
    private BeanIncomeResponse.TodayDetailsBean today_details;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_income_money;
    }

    @Override
    protected void initView() {
        // The unit name is the application property app_millet_unit, and each label below wraps it
        // in a fixed prefix or suffix; if the property is null, Java string concatenation puts the
        // text null into every label.
        String mille = MyApplication.getInstance().getProperty("app_millet_unit");
        countBeanTv.setText("累计" + mille);
        beanBalanceTv.setText(mille + "余额");
        tvDongjieBean.setText("冻结" + mille);
        videoIncomeBean.setText("视频" + mille);
        liveIncomeBean.setText("直播" + mille);
        otherIncomeBean.setText("其他" + mille);
        rvOtherGuzijiesuan.setText("收益" + mille);

        //余额显示
        textIncome.setText( mille+"余额");
        // Shows the cached millet property at once; the fresh balance from getInfo goes to
        // yueGuzi, not to this view.
        textMoney.setNumberString(MyApplication.getInstance().getProperty("millet"));
    }

    @OnClick({R.id.text_settlement, R.id.rv_video_income_guzi, R.id.rv_live_income_guzi, R.id.rv_other_income_guzi, R.id.rv_other_guzijiesuan})
    public void onViewClicked(View view) {
        // Filled by each of the three detail cases with todayIncome, countIncome and a type of
        // video, live or other, all opening the same BeanCommonActivity.
        Bundle bd;
        switch (view.getId()) {
            case R.id.text_settlement:
                //结算记录
                gotoActivity(SettlementRecordsActivity.class, false);
                break;
            case R.id.rv_video_income_guzi:
                //视频收益
                if (today_details == null || milletDetails == null) break;
                // Reached only after a response has filled both detail objects.
                bd = new Bundle();
                bd.putString("todayIncome",today_details.getFilm()+"");
                // getFilm on milletDetails returns an int, so appending an empty string turns it
                // into text, e.g. 12 becomes "12".
                bd.putString("countIncome",milletDetails.getFilm()+"");
                bd.putString("type", "video");
                gotoActivity(BeanCommonActivity.class, false, bd);
                break;
            case R.id.rv_live_income_guzi:
                //直播收益
                if (today_details == null || milletDetails == null) break;
                bd = new Bundle();
                bd.putString("todayIncome",today_details.getLive()+"");
                // getLive on milletDetails is already a String; appending an empty string turns a
                // null value into the text null.
                bd.putString("countIncome",milletDetails.getLive()+"");
                bd.putString("type", "live");
                gotoActivity(BeanCommonActivity.class, false, bd);
                break;
            case R.id.rv_other_income_guzi:
                //其他收益
                if (today_details == null || milletDetails == null) break;
                bd = new Bundle();
                bd.putString("todayIncome",today_details.getOther()+"");
                bd.putString("countIncome",milletDetails.getOther()+"");
                bd.putString("type", "other");
                gotoActivity(BeanCommonActivity.class, false, bd);
                break;
            // No screen opens directly; getFlowAccount opens WithdrawCashActivity only after the
            // account request succeeds.
            case R.id.rv_other_guzijiesuan://提现
                getFlowAccount();
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume refreshes the figures after returning from the settlement,
        // detail or withdraw screens.
        getInfo();
    }

    /**
     * 请求收益信息
     */
    private void getInfo() {
        // The disposable callback registers the subscription through addCompositeDisposable on the
        // fragment.
        AppApiService.getInstance().milletIndex(null, new NetObserver<BaseResponse<BeanIncomeResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<BeanIncomeResponse> data) {
                BeanIncomeResponse response = data.getData();
                // An empty data payload leaves every view and stored field as it was.
                if (response == null) {
                    return;
                }


                // The cumulative total is written only when non-empty, so an empty or null value
                // keeps the previous text; the balance and frozen amounts below are written every
                // time.
                if(!TextUtils.isEmpty(response.getHis_millet())){
                    countGuzi.setText(response.getHis_millet());
                }

                yueGuzi.setText(response.getMillet());

                String fre_millet = response.getFre_millet();
                freezeGuzi.setText(fre_millet);

                // Stored before use so later taps on the detail rows read this same object; film
                // and other are ints converted to text, live is already a String.
                milletDetails = response.getMillet_details();

                int film = milletDetails.getFilm();
                tvVideoIncomeGuzi.setText(film + "");
                String live = milletDetails.getLive();
                tvLiveIncomeGuzi.setText(live);
                int other = milletDetails.getOther();
                tvOtherIncomeGuzi.setText(other + "");

                // Once both this and milletDetails are set, the detail-row clicks start opening
                // BeanCommonActivity.
                today_details = response.getToday_details();

                rate = response.getRate();
            }

            // Errors are ignored, so the views keep whatever they showed before.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * MAIN delivery runs the handler on the UI thread whatever thread posted the event, so it may
     * touch views and start requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        // Only a MessageEvent with flag chortcutCallback triggers a refresh; other flags match no
        // case.
        if (event instanceof MessageEvent) {
            switch (((MessageEvent) event).flag) {
                case "chortcutCallback":
                    getInfo();
                    break;
            }
        } else if (event instanceof PayResultEvent) {
            // Payment results only update the application's bean property; no view on this screen
            // changes here.
            String bean = ((PayResultEvent) event).getBean();
            MyApplication.getInstance().setProperty("bean",bean);
        }
    }


    /*
    提现账户信息
     */
    private void getFlowAccount() {
        // Passes getActivity() as the context, where getInfo passes mthis.
        AppApiService.getInstance().getFlowAccount(null, new NetObserver<FlowAccountBean>(getActivity(), false) {

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(FlowAccountBean response) {
                // Sends the withdrawable amount as millet, the exchange ratio as cash_rate and the
                // whole account object as a Parcelable, so the type returned by getData must
                // implement Parcelable.
                Bundle bd = new Bundle();
                bd.putString("millet", response.getData().getCan_millet());
                bd.putString("cash_rate", response.getData().getChange_ratio());
                bd.putParcelable("account", response.getData());
                gotoActivity(WithdrawCashActivity.class, false, bd);
            }

            // On error no screen opens, so the tap has no visible effect.
            @Override
            public void onError(int code, String msg) {
            }

        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // super.onCreateView supplies the root view; the bound fields become non-null only once
        // this bind returns.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every bound view field is null until the next onCreateView binds again.
        unbinder.unbind();
    }
}
