/*
 * Binds the header holder's four view fields to views found by id in the header layout, and clears
 * them again on unbind. findRequiredViewAsType throws if a view is missing or has the wrong type,
 * naming the field in its message. unbind works once; a second call throws IllegalStateException.
 */
package com.lorranor.live.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class SettlementRecordsAdapter$ViewHeadHolder_ViewBinding implements Unbinder {
  private SettlementRecordsAdapter.ViewHeadHolder target;

  public SettlementRecordsAdapter$ViewHeadHolder_ViewBinding(SettlementRecordsAdapter.ViewHeadHolder target,
      View source) {
    this.target = target;

    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.llChoiceTime = Utils.findRequiredViewAsType(source, R.id.ll_choiceTime, "field 'llChoiceTime'", LinearLayout.class);
    target.textExchange = Utils.findRequiredViewAsType(source, R.id.text_exchange, "field 'textExchange'", TextView.class);
    target.textIncome = Utils.findRequiredViewAsType(source, R.id.text_income, "field 'textIncome'", TextView.class);
  }

  @Override
  public void unbind() {
    SettlementRecordsAdapter.ViewHeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what lets a repeated unbind be detected.
    this.target = null;

    target.textTime = null;
    target.llChoiceTime = null;
    target.textExchange = null;
    target.textIncome = null;
  }
}
