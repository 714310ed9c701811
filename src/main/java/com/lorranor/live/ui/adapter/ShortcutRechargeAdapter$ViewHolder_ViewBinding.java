/*
 * ButterKnife binding that finds the two recharge-row TextViews in the source view and assigns
 * them to the holder, then nulls them again on unbind.
 */
package com.lorranor.live.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class ShortcutRechargeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShortcutRechargeAdapter.ViewHolder target;

  public ShortcutRechargeAdapter$ViewHolder_ViewBinding(ShortcutRechargeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvGetGold = Utils.findRequiredViewAsType(source, R.id.tv_getGold, "field 'tvGetGold'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_payMoney, "field 'tvPayMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    ShortcutRechargeAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGetGold = null;
    target.tvPayMoney = null;
  }
}
