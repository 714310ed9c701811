/*
 * ButterKnife binding for VipRechargeAdapter.ViewHolder: the constructor looks up the two
 * TextViews in the row view and assigns them to the holder, and unbind clears them again.
 */
package com.lorranor.live.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class VipRechargeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VipRechargeAdapter.ViewHolder target;

  public VipRechargeAdapter$ViewHolder_ViewBinding(VipRechargeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and its
    // message names the quoted field.
    target.tvGetGold = Utils.findRequiredViewAsType(source, R.id.tv_getGold, "field 'tvGetGold'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_payMoney, "field 'tvPayMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    VipRechargeAdapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGetGold = null;
    target.tvPayMoney = null;
  }
}
