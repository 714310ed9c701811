/*
 * Binds MyCircleFragment's list view, refresh layout and not-data view from a root view, and
 * routes clicks on the first two to onViewClicked. Unbind clears the fields and detaches those
 * click listeners.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.new_view.NotDataView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCircleFragment_ViewBinding implements Unbinder {
  private MyCircleFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the fragment
   * fields are nulled.
   */
  private View recyclerViewClickView;

  private View refreshLayoutClickView;

  public MyCircleFragment_ViewBinding(final MyCircleFragment target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once and then cast, since the same instance serves as the
    // field and as the click source.
    view = Utils.findRequiredView(source, 2131364912, "field 'recyclerView' and method 'onViewClicked'");
    target.recyclerView = Utils.castView(view, 2131364912, "field 'recyclerView'", RecyclerView.class);
    recyclerViewClickView = view;
    // The debouncing listener swallows repeat clicks fired in quick succession before forwarding
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, 2131364939, "field 'refreshLayout' and method 'onViewClicked'");
    target.refreshLayout = Utils.castView(view, 2131364939, "field 'refreshLayout'", SmartRefreshLayout.class);
    refreshLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.nvNotData = Utils.findRequiredViewAsType(source, R.id.nvNotData, "field 'nvNotData'", NotDataView.class);
  }

  @Override
  public void unbind() {
    MyCircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.nvNotData = null;

    // Removing the listeners stops later clicks from reaching a fragment whose fields are already
    // null.
    recyclerViewClickView.setOnClickListener(null);
    recyclerViewClickView = null;
    refreshLayoutClickView.setOnClickListener(null);
    refreshLayoutClickView = null;
  }
}
