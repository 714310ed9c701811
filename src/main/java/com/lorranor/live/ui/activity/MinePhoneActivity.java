/*
 * Shows the phone number stored under the application property "phone" and opens BindPhoneActivity
 * with type "update" to change it. The number is read in initView, shown in initData, and read and
 * shown again whenever the change screen returns.
 */
package com.lorranor.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;

/**
 * 手机号码
 */
public class MinePhoneActivity extends BaseActivity {

    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    /**
     * Request code that ties onActivityResult to the change screen opened in updatephone.
     */
    private int UPDATEPHONE=291; //更换手机号码

    private String phone;

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes on any result code, so a cancelled change simply shows the stored number
        // again.
        if(requestCode == UPDATEPHONE){
            phone = MyApplication.getInstance().getProperty("phone");
            tvPhoneNum.setText(phone);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        phone = MyApplication.getInstance().getProperty("phone");
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_mine_phone;
    }

    @Override
    protected void initData() {
        super.initData();
        tvPhoneNum.setText(phone);
    }

    public void updatephone(View view){
        Bundle bundle=new Bundle();
        bundle.putString("type","update");
        gotoActivity(BindPhoneActivity.class,false,bundle,UPDATEPHONE);
    }
}
