/*
 * Lets a user set or change the login password, with the "isset_pwd" stored property deciding the
 * mode: "1" shows the old-password field under the modify-password title, and anything else keeps
 * the other title. Three text watchers each toggle their field's clear icon and call updateSubmit,
 * which recolours the submit button by whether the required fields are filled. The clear icons
 * empty their field through onClick, which fires the same watcher. Submitting sends the new and
 * repeated passwords, plus the old one when it is not blank, and a confirmed success marks
 * isset_pwd as "1" before the screen closes.
 */
package com.lorranor.live.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.utils.Toasty;
import com.lorranor.live.view.CommonDialog;
import com.lorranor.live.view.new_view.TitleBar;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 */

public class ReviseAndSetPwdActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ce_get_auth_code)
    EditText mLoginPwd;
    @BindView(R.id.ce_repeat_pwd)
    EditText mLoginSecondPwd;
    @BindView(R.id.ce_submit)
    TextView mTvSubmit;
    @BindView(R.id.img_close_2)
    ImageView mImgClose2;
    @BindView(R.id.img_close_3)
    ImageView mImgClose3;
    @BindView(R.id.tb_bar)
    TitleBar mTbBar;
    @BindView(R.id.old_login_pwd)
    EditText mOldLoginPwd;
    @BindView(R.id.img_close_1)
    ImageView mImgClose1;
    /**
     * Replaced in initView by the stored "isset_pwd" value; only the exact string "1" selects the
     * existing-password mode here and in updateSubmit.
     */
    private String isSetPwd= "";

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_revise_setpwd;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }


    @Override
    protected void initView() {
        super.initView();
        isSetPwd = MyApplication.getInstance().getProperty("isset_pwd");
        if (TextUtils.equals("1",isSetPwd)){
            mTbBar.setBigTitleText(getString(R.string.modify_pwd));
            mTbBar.setImmersive(true);
            mTbBar.initView();
            mOldLoginPwd.setVisibility(View.VISIBLE);
        }else {
            mTbBar.setImmersive(true);
            mTbBar.setBigTitleText(getString(R.string.modify_login_pwd));
            mTbBar.initView();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The click sends whatever is typed; the fields' filled state only changes the button's
        // look in updateSubmit.
        mTvSubmit.setOnClickListener(v -> {
            String password = mLoginPwd.getText().toString();
            String confirmPassword = mLoginSecondPwd.getText().toString();
            Map<String, Object> params = new HashMap<>();
            params.put("password", password);
            params.put("confirm_password", confirmPassword);
            // The old password is trimmed and left out entirely when blank, while the new
            // passwords are sent as typed.
            if (!TextUtils.isEmpty(mOldLoginPwd.getText().toString().trim()))
            params.put("old_password", mOldLoginPwd.getText().toString().trim());
            AppApiService.getInstance().changePwd(params, new NetObserver<BaseResponse>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse response) {
                    final CommonDialog commonDialog = new CommonDialog(mthis);
                    // isset_pwd becomes "1" only when the user taps the dialog's button, not as
                    // soon as the request succeeds.
                    commonDialog.setReviseButton(dialog -> {
                        MyApplication.getInstance().setProperty("isset_pwd","1");
                        commonDialog.dismiss();
                        finish();
                    }).show();
                    // Set after show(): ll is hidden, mTxt is shown with the confirm text, and the
                    // server message fills mTvTips.
                    commonDialog.mTxt.setText("确定");
                    commonDialog.ll.setVisibility(View.GONE);
                    commonDialog.mTxt.setVisibility(View.VISIBLE);
                    commonDialog.mTvTips.setText(response.getMsg());
                }

                @Override
                public void onError(int code, String message) {
                    Toasty.info(mthis, "设置密码：error").show();
                }
            });
        });
        mOldLoginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Hides the clear icon for an empty field and shows it otherwise, then
                // re-evaluates the button; the other two watchers do the same for their own field
                // and icon.
                if (StringUtil.isEmpty(s.toString())) {
                    mImgClose1.setVisibility(View.GONE);
                } else {
                    mImgClose1.setVisibility(View.VISIBLE);
                }
                updateSubmit();
            }
        });
        mLoginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtil.isEmpty(s.toString())) {
                    mImgClose2.setVisibility(View.GONE);
                } else {
                    mImgClose2.setVisibility(View.VISIBLE);
                }
                updateSubmit();
            }
        });
        mLoginSecondPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtil.isEmpty(s.toString())) {
                    mImgClose3.setVisibility(View.GONE);
                } else {
                    mImgClose3.setVisibility(View.VISIBLE);
                }
                updateSubmit();
            }
        });
        mImgClose1.setOnClickListener(this);
        mImgClose2.setOnClickListener(this);
        mImgClose3.setOnClickListener(this);
    }

    /**
     * Uses the light background with gray_8C8C8C text while any required field is empty, and the
     * other style with gray_F8F8F8 text once all are filled. In mode "1" the old password is also
     * required. With both new fields filled but the old one empty, the button stays light in that
     * mode, while in the other mode the same input turns it active.
     */
    private void updateSubmit() {
        if (TextUtils.equals("1",isSetPwd)){
            mTvSubmit.setBackgroundResource(StringUtil.isEmpty(mOldLoginPwd.getText().toString()) ||StringUtil.isEmpty(mLoginSecondPwd.getText().toString()) || StringUtil.isEmpty(mLoginPwd.getText().toString()) ? R.drawable.bg_i_know_light_style : R.drawable.bg_restart_do_style);
            mTvSubmit.setTextColor(getResources().getColor(StringUtil.isEmpty(mOldLoginPwd.getText().toString()) ||StringUtil.isEmpty(mLoginSecondPwd.getText().toString()) || StringUtil.isEmpty(mLoginPwd.getText().toString()) ? R.color.gray_8C8C8C : R.color.gray_F8F8F8));
        }else {
            mTvSubmit.setBackgroundResource(StringUtil.isEmpty(mLoginSecondPwd.getText().toString()) || StringUtil.isEmpty(mLoginPwd.getText().toString()) ? R.drawable.bg_i_know_light_style : R.drawable.bg_restart_do_style);
            mTvSubmit.setTextColor(getResources().getColor(StringUtil.isEmpty(mLoginSecondPwd.getText().toString()) || StringUtil.isEmpty(mLoginPwd.getText().toString()) ? R.color.gray_8C8C8C : R.color.gray_F8F8F8));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close_1:
                // Clearing through setText fires the field's watcher, which hides this icon and
                // updates the button.
                mOldLoginPwd.setText("");
                break;
            case R.id.img_close_2:
                mLoginPwd.setText("");
                break;
            case R.id.img_close_3:
                mLoginSecondPwd.setText("");
                break;
        }

    }
}
