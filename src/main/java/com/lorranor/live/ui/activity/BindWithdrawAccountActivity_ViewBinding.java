/*
 * Wires the nine view fields of BindWithdrawAccountActivity to views found by id under a root
 * view, and nulls them again in unbind. Utils.findRequiredViewAsType fails when a view is absent
 * or has another type, and the quoted string names the field in that error.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class BindWithdrawAccountActivity_ViewBinding implements Unbinder {
  private BindWithdrawAccountActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set when
   * this runs.
   */
  public BindWithdrawAccountActivity_ViewBinding(BindWithdrawAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindWithdrawAccountActivity_ViewBinding(BindWithdrawAccountActivity target, View source) {
    this.target = target;

    target.mEtAlipayAccount = Utils.findRequiredViewAsType(source, R.id.et_alipay_account, "field 'mEtAlipayAccount'", EditText.class);
    target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtRealName'", EditText.class);
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_reg_getcode, "field 'mTvCode'", TextView.class);
    target.mEtAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'mEtAuthCode'", EditText.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mSubmit'", TextView.class);
    target.llAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    target.llRealName = Utils.findRequiredViewAsType(source, R.id.ll_realName, "field 'llRealName'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    BindWithdrawAccountActivity target = this.target;
    // target is cleared before the fields are, so a second unbind throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAlipayAccount = null;
    target.mEtRealName = null;
    target.mEtPhoneNum = null;
    target.mTvCode = null;
    target.mEtAuthCode = null;
    target.mSubmit = null;
    target.llAlipay = null;
    target.llRealName = null;
    target.ivIcon = null;
  }
}
