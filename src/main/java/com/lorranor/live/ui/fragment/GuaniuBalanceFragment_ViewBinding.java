/*
 * Binds the balance screen's eight views to the fragment's fields by id and nulls them again in
 * unbind; initView and the click handlers use these fields. The record, consumer details and climb
 * entries are bound as plain Views, so any View type works for them, while every other view must
 * match its declared class or the lookup fails. unbind may run only once; a second call throws.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.widget.ShiftyTextview;

public class GuaniuBalanceFragment_ViewBinding implements Unbinder {
  private GuaniuBalanceFragment target;

  public GuaniuBalanceFragment_ViewBinding(GuaniuBalanceFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvChongzhi = Utils.findRequiredViewAsType(source, R.id.tv_chongzhi, "field 'tvChongzhi'", TextView.class);
    // tvMoney must be a ShiftyTextview, because the fragment calls setNumberString on it.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", ShiftyTextview.class);
    target.tvRecordRecharge = Utils.findRequiredView(source, R.id.tv_record_recharge, "field 'tvRecordRecharge'");
    target.tvConsumerDetails = Utils.findRequiredView(source, R.id.text_consumerDetails, "field 'tvConsumerDetails'");
    target.tvClimb = Utils.findRequiredView(source, R.id.tvClimb, "field 'tvClimb'");
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tvProtocol, "field 'tvProtocol'", TextView.class);
  }

  @Override
  public void unbind() {
    GuaniuBalanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any repeated unbind fail the null check
    // above.
    this.target = null;

    target.rv = null;
    target.tvChongzhi = null;
    target.tvMoney = null;
    target.tvRecordRecharge = null;
    target.tvConsumerDetails = null;
    target.tvClimb = null;
    target.ivSelect = null;
    target.tvProtocol = null;
  }
}
