/*
 * Binds WithdrawCashActivity's ten annotated fields to views from the activity layout, and
 * releases them. Lookups use the window's decor view unless a root view is passed. Any missing id
 * or mismatched type makes construction fail with an exception. edt_tx_dz is bound as a TextView
 * and btn_tx_next as a Button, so the layout must hold compatible widgets.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.new_view.TitleBar;

public class WithdrawCashActivity_ViewBinding implements Unbinder {
  private WithdrawCashActivity target;

  public WithdrawCashActivity_ViewBinding(WithdrawCashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawCashActivity_ViewBinding(WithdrawCashActivity target, View source) {
    this.target = target;

    // The quoted field names appear only in the exception message of a failed lookup.
    target.mEtTxGz = Utils.findRequiredViewAsType(source, R.id.edt_tx_gz, "field 'mEtTxGz'", EditText.class);
    target.mTvDz = Utils.findRequiredViewAsType(source, R.id.edt_tx_dz, "field 'mTvDz'", TextView.class);
    target.textAddAccount = Utils.findRequiredViewAsType(source, R.id.text_addAccount, "field 'textAddAccount'", TextView.class);
    target.btvRegYzmtext = Utils.findRequiredViewAsType(source, R.id.btv_reg_yzmtext, "field 'btvRegYzmtext'", TextView.class);
    target.textPayType = Utils.findRequiredViewAsType(source, R.id.textPayType, "field 'textPayType'", TextView.class);
    target.textPayAccount = Utils.findRequiredViewAsType(source, R.id.textPayAccount, "field 'textPayAccount'", TextView.class);
    target.consAccountType = Utils.findRequiredViewAsType(source, R.id.cons_accountType, "field 'consAccountType'", ConstraintLayout.class);
    target.mBtnCash = Utils.findRequiredViewAsType(source, R.id.btn_tx_next, "field 'mBtnCash'", Button.class);
    target.ivicon = Utils.findRequiredViewAsType(source, R.id.ivicon, "field 'ivicon'", ImageView.class);
    target.mTbBar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'mTbBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    WithdrawCashActivity target = this.target;
    // Clearing the target reference first makes a repeated unbind throw. After this, every bound
    // field of the activity is null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTxGz = null;
    target.mTvDz = null;
    target.textAddAccount = null;
    target.btvRegYzmtext = null;
    target.textPayType = null;
    target.textPayAccount = null;
    target.consAccountType = null;
    target.mBtnCash = null;
    target.ivicon = null;
    target.mTbBar = null;
  }
}
