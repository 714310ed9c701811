/*
 * Fills LivePKFragment's three bound view fields from the inflated view by id and type, and sets
 * them back to null on unbind.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.new_view.NotDataView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LivePKFragment_ViewBinding implements Unbinder {
  private LivePKFragment target;

  public LivePKFragment_ViewBinding(LivePKFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyClerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyClerview'", RecyclerView.class);
    target.nvNoData = Utils.findRequiredViewAsType(source, R.id.nv_no_data, "field 'nvNoData'", NotDataView.class);
  }

  @Override
  public void unbind() {
    LivePKFragment target = this.target;
    // Unbinding works only once: target is set to null below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyClerview = null;
    target.nvNoData = null;
  }
}
