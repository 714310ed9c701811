/*
 * Binds CashSureInfoActivity's four text views and submit button by id from a root view and nulls
 * them on unbind; the one-argument form takes the activity window's decor view as the root. A
 * second unbind throws IllegalStateException.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class CashSureInfoActivity_ViewBinding implements Unbinder {
  private CashSureInfoActivity target;

  public CashSureInfoActivity_ViewBinding(CashSureInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CashSureInfoActivity_ViewBinding(CashSureInfoActivity target, View source) {
    this.target = target;

    target.mTvTxQrGz = Utils.findRequiredViewAsType(source, R.id.tv_txqr_gz, "field 'mTvTxQrGz'", TextView.class);
    target.mTvDz = Utils.findRequiredViewAsType(source, R.id.tv_txqr_dz, "field 'mTvDz'", TextView.class);
    target.mTvTxAlipay = Utils.findRequiredViewAsType(source, R.id.tv_txqr_alipay, "field 'mTvTxAlipay'", TextView.class);
    target.mTvTxName = Utils.findRequiredViewAsType(source, R.id.tv_txqr_name, "field 'mTvTxName'", TextView.class);
    // Like the text views, the button lookup throws if the id is missing or the view is not a
    // Button.
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_tx_submit, "field 'mBtnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    CashSureInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTxQrGz = null;
    target.mTvDz = null;
    target.mTvTxAlipay = null;
    target.mTvTxName = null;
    target.mBtnSubmit = null;
  }
}
