/*
 * Binds AllSearchFragment's refresh layout, list and empty-state view by id when the view is
 * created, and nulls those fields again on unbind so the fragment stops holding them.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.new_view.NotDataView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllSearchFragment_ViewBinding implements Unbinder {
  private AllSearchFragment target;

  @UiThread
  public AllSearchFragment_ViewBinding(AllSearchFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the layout lacks the id or the view has
    // another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.nv_not_data = Utils.findRequiredViewAsType(source, R.id.nv_not_data, "field 'nv_not_data'", NotDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllSearchFragment target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.nv_not_data = null;
  }
}
