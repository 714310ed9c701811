/*
 * Fills SettlementRecordsActivity's @BindView fields with views found under a root view and routes
 * clicks on the month row to onViewClicked. The one-argument constructor uses the window's decor
 * view as the root, and the two-argument one does the lookups. unbind reverses this by nulling the
 * fields and detaching the click listener. It must be called at most once.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SettlementRecordsActivity_ViewBinding implements Unbinder {
  private SettlementRecordsActivity target;

  private View view7f0a0938;

  public SettlementRecordsActivity_ViewBinding(SettlementRecordsActivity target) {
    // The decor view must already contain the inflated layout, because each required lookup throws
    // if its id is missing.
    this(target, target.getWindow().getDecorView());
  }

  public SettlementRecordsActivity_ViewBinding(final SettlementRecordsActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerViewSettlement = Utils.findRequiredViewAsType(source, R.id.recyclerView_settlement, "field 'recyclerViewSettlement'", RecyclerView.class);
    target.refreshLayoutSettlement = Utils.findRequiredViewAsType(source, R.id.refreshLayout_settlement, "field 'refreshLayoutSettlement'", SmartRefreshLayout.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    // A single lookup serves both the field and the click binding, and the error text names both.
    view = Utils.findRequiredView(source, R.id.ll_choiceTime, "field 'llChoiceTime' and method 'onViewClicked'");
    target.llChoiceTime = Utils.castView(view, R.id.ll_choiceTime, "field 'llChoiceTime'", LinearLayout.class);
    // The view is kept so unbind can remove the click listener.
    view7f0a0938 = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeated taps, so one tap opens one
    // picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.consChoiceTime = Utils.findRequiredViewAsType(source, R.id.cons_choiceTime, "field 'consChoiceTime'", ConstraintLayout.class);
    target.tbBar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tbBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    SettlementRecordsActivity target = this.target;
    // A second unbind call throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewSettlement = null;
    target.refreshLayoutSettlement = null;
    target.textTime = null;
    target.llChoiceTime = null;
    target.consChoiceTime = null;
    target.tbBar = null;

    // Removing the listener stops the view from holding the activity through the anonymous click
    // handler.
    view7f0a0938.setOnClickListener(null);
    view7f0a0938 = null;
  }
}
