/*
 * Binds the refresh layout and recycler view of a LiveShowFragment from its inflated view and
 * clears both fields on unbind. Binding fails with an exception when a view id is absent or of
 * another type, and a repeated unbind throws because target is already null.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveShowFragment_ViewBinding implements Unbinder {
  private LiveShowFragment target;

  public LiveShowFragment_ViewBinding(LiveShowFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyClerview = Utils.findRequiredViewAsType(source, R.id.recy_clerview, "field 'mRecyClerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveShowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyClerview = null;
  }
}
