/*
 * Binds the row holder's six view fields to views found by id in the record layout, and clears
 * them on unbind. Each lookup fails with an exception naming the field if its view is absent or of
 * another type. After one unbind, the cleared target makes any further unbind throw
 * IllegalStateException.
 */
package com.lorranor.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class SettlementRecordsAdapter$ViewItemHolder_ViewBinding implements Unbinder {
  private SettlementRecordsAdapter.ViewItemHolder target;

  public SettlementRecordsAdapter$ViewItemHolder_ViewBinding(SettlementRecordsAdapter.ViewItemHolder target,
      View source) {
    this.target = target;

    // The avatar view must be an ImageView; the other five must be TextViews.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.textPayName = Utils.findRequiredViewAsType(source, R.id.text_payName, "field 'textPayName'", TextView.class);
    target.textAccount = Utils.findRequiredViewAsType(source, R.id.text_account, "field 'textAccount'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.textMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'textMoney'", TextView.class);
    target.textState = Utils.findRequiredViewAsType(source, R.id.text_state, "field 'textState'", TextView.class);
  }

  @Override
  public void unbind() {
    SettlementRecordsAdapter.ViewItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a second call hits the null check.
    this.target = null;

    target.ivAvatar = null;
    target.textPayName = null;
    target.textAccount = null;
    target.textTime = null;
    target.textMoney = null;
    target.textState = null;
  }
}
