/*
 * Binds the views of BeanCommonActivity to its annotated fields and clears them again. Each lookup
 * is required and typed, so a missing view or one of the wrong type fails at bind time rather than
 * later. unbind may be called only once, because it nulls target and a second call throws.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BeanCommonActivity_ViewBinding implements Unbinder {
  private BeanCommonActivity target;

  public BeanCommonActivity_ViewBinding(BeanCommonActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public BeanCommonActivity_ViewBinding(BeanCommonActivity target, View source) {
    this.target = target;

    target.mTbBar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'mTbBar'", TitleBar.class);
    target.count_income = Utils.findRequiredViewAsType(source, R.id.count_income, "field 'count_income'", TextView.class);
    target.today_income = Utils.findRequiredViewAsType(source, R.id.today_income, "field 'today_income'", TextView.class);
    target.cons = Utils.findRequiredViewAsType(source, R.id.cons, "field 'cons'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BeanCommonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail with IllegalStateException
    // instead of touching the activity again.
    this.target = null;

    target.mTbBar = null;
    target.count_income = null;
    target.today_income = null;
    target.cons = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;
  }
}
