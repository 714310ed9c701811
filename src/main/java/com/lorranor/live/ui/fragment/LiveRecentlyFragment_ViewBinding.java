/*
 * Binds the refresh layout and recycler view of a LiveRecentlyFragment from its inflated view and
 * nulls both fields on unbind. Binding throws if a view id is missing or has the wrong type, and a
 * second unbind throws because the first one clears target.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveRecentlyFragment_ViewBinding implements Unbinder {
  private LiveRecentlyFragment target;

  public LiveRecentlyFragment_ViewBinding(LiveRecentlyFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyClerview = Utils.findRequiredViewAsType(source, R.id.recy_clerview, "field 'mRecyClerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveRecentlyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyClerview = null;
  }
}
