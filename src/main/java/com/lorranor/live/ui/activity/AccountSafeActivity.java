/*
 * Shows the account security menu. initView finds and labels three rows, onResume fills in the
 * phone row each time the screen comes back, and initListener sends each row to its own screen.
 */
package com.lorranor.live.ui.activity;

import android.text.TextUtils;
import android.widget.TextView;

import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.ui.set.activity.LogoutAccountNumberActivity;

/**
 * Account security, from the settings: the bound phone (MinePhoneActivity, which binds or changes
 * it), the login password (ReviseAndSetPwdActivity) and deleting the account
 * (LogoutAccountNumberActivity).
 */
public class AccountSafeActivity extends BaseActivity {

    private TextView tvPhone;
    private TextView tvLoginPwd;
    private TextView tvLogoutAccount;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_account_safe;
    }

    @Override
    protected void initView() {
        super.initView();
        TextView title = findViewById(R.id.tv_title);
        title.setText("账号与安全");
        tvPhone = findViewById(R.id.tv_safe_phone);
        tvLoginPwd = findViewById(R.id.tv_safe_login_pwd);
        tvLoginPwd.setText("登录密码");
        tvLogoutAccount = findViewById(R.id.tv_safe_logout_account);
        tvLogoutAccount.setText("注销账号");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The phone is read on every resume, not once in initView, so a number bound or changed on
        // the phone screen shows as soon as the user comes back. An empty or null number reads as
        // not bound.
        String phone = MyApplication.getInstance().getPhone();
        tvPhone.setText(TextUtils.isEmpty(phone) ? "手机号    未绑定" : "手机号    " + phone);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Each row only opens its screen. Nothing here waits for a result.
        tvPhone.setOnClickListener(v -> gotoActivity(MinePhoneActivity.class));
        tvLoginPwd.setOnClickListener(v -> gotoActivity(ReviseAndSetPwdActivity.class));
        tvLogoutAccount.setOnClickListener(v -> gotoActivity(LogoutAccountNumberActivity.class));
    }
}
