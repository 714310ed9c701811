/*
 * Shows the details of one cash-out record passed in as a FlowLogInfo parcelable under the key
 * info. parseInt stores the record, initView sets a default label for the consumed-balance field,
 * and initData fills every view from the record, choosing the icon and colors from its fields.
 * When no record was passed, the views keep their layout defaults apart from that label.
 */
package com.lorranor.live.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.entity.response.FlowLogInfo;
import com.star.baselibrary.util.AppConfig;

public class CashDetailActivity extends BaseActivity {


    private FlowLogInfo info;

    @BindView(R.id.text_money)
    TextView textMoney;
    @BindView(R.id.text_state)
    TextView textState;
    @BindView(R.id.text_customMoneyName)
    TextView textCustomMoneyName;
    @BindView(R.id.text_customMoney)
    TextView textCustomMoney;
    @BindView(R.id.text_resultMoney)
    TextView textResultMoney;
    @BindView(R.id.text_createTime)
    TextView textCreateTime;
    @BindView(R.id.text_reasonName)
    TextView textReasonName;
    @BindView(R.id.text_reason)
    TextView textReason;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.text_payName)
    TextView textPayName;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_cash_detail;
    }

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        // May be null if the extra is missing; initData then skips filling the views.
        info = bundle.getParcelable("info");
    }

    @Override
    protected void initView() {
        super.initView();
        // Default label; initData replaces it with the unit read from MyApplication when a record
        // is present.
        textCustomMoneyName.setText(AppConfig.APP_BALANCE_UNIT + "消耗");
    }

    @Override
    protected void initData() {
        super.initData();

        if (info != null) {
            // account_type "0" picks the first icon; any other value picks the second.
            if (info.getAccount_type().equals("0")) {
                ivIcon.setImageResource(R.mipmap.icon_alipay_cash);
            } else {
                ivIcon.setImageResource(R.mipmap.icon_wechat_cash);
            }
            textPayName.setText(info.getCard_name());
            textState.setText(info.getStatus_str());
            // Status success takes the first color, wait the second, and any other value, null
            // included, the third; the amount below uses the same choice.
            textState.setTextColor(TextUtils.equals(info.getStatus(),"success") ? Color.parseColor("#4F96F0"):TextUtils.equals(info.getStatus(),"wait")?Color.parseColor("#01D0C4"):Color.parseColor("#FF2D52"));
            textCreateTime.setText(info.getCreate_time_str());

            textMoney.setText("+ " + info.getRmb());
            textMoney.setTextColor(TextUtils.equals(info.getStatus(),"success") ? Color.parseColor("#4F96F0"):TextUtils.equals(info.getStatus(),"wait")?Color.parseColor("#01D0C4"):Color.parseColor("#FF2D52"));
            textCustomMoneyName.setText("消耗"+MyApplication.getInstance().getProperty("app_balance_unit"));
            textCustomMoney.setText("-" + info.getMillet());
            textResultMoney.setText(info.getAccount());

            // INVISIBLE rather than GONE keeps the remark row's space in the layout when there is
            // no remark.
            if (!TextUtils.isEmpty(info.getRemark())) {
                textReason.setText(info.getRemark());
                textReasonName.setVisibility(View.VISIBLE);
                textReason.setVisibility(View.VISIBLE);
            } else {
                textReasonName.setVisibility(View.INVISIBLE);
                textReason.setVisibility(View.INVISIBLE);
            }
        }
    }
}
