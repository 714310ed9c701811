/*
 * ButterKnife binder that looks up the list, the refresh layout and the empty-state view, and
 * routes clicks on the first two to onViewClicked. It keeps its own references to the two
 * clickable views so that unbind can remove their listeners after the fragment's fields are set to
 * null.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.new_view.NotDataView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConfessionRecommendItemFragment_ViewBinding implements Unbinder {
  private ConfessionRecommendItemFragment target;

  /**
   * Held only so unbind can detach the listener set below.
   */
  private View viewRcConfession;

  private View viewSmartRefresh;

  @UiThread
  public ConfessionRecommendItemFragment_ViewBinding(ConfessionRecommendItemFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rc_confession_confession, "field 'rcConfessionConfession' and method 'onViewClicked'");
    target.rcConfessionConfession = Utils.castView(view, R.id.rc_confession_confession, "field 'rcConfessionConfession'", RecyclerView.class);
    viewRcConfession = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so fast repeated
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.smart_refresh, "field 'smartRefreshLayout' and method 'onViewClicked'");
    target.smartRefreshLayout = Utils.castView(view, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    viewSmartRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.nvData = Utils.findRequiredViewAsType(source, R.id.nv_data, "field 'nvData'", NotDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfessionRecommendItemFragment target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcConfessionConfession = null;
    target.smartRefreshLayout = null;
    target.nvData = null;

    // Listeners are removed through the saved views because the fragment's fields were set to null
    // just above.
    viewRcConfession.setOnClickListener(null);
    viewRcConfession = null;
    viewSmartRefresh.setOnClickListener(null);
    viewSmartRefresh = null;
  }
}
