/*
 * ButterKnife binding for `HonorableCarActivity`. It looks up the three required views on
 * construction, assigns them to the activity's fields, and nulls those fields again on `unbind`.
 */
package com.lorranor.live.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HonorableCarActivity_ViewBinding implements Unbinder {
  private HonorableCarActivity target;

  public HonorableCarActivity_ViewBinding(HonorableCarActivity target) {
    // With only the activity given, the window's decor view serves as the root for view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public HonorableCarActivity_ViewBinding(HonorableCarActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type; the quoted
    // text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_honorable, "field 'mRecyclerView'", RecyclerView.class);
    target.tbBar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tbBar'", TitleBar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_honorable, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HonorableCarActivity target = this.target;
    // A second `unbind` throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tbBar = null;
    target.mRefreshLayout = null;
  }
}
