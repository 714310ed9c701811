/*
 * ButterKnife binder that looks up each bound view of ProductionFragment by id in the inflated
 * layout and assigns it to the fragment's fields; unbind later nulls those fields so the fragment
 * holds no views.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.new_view.NotDataView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductionFragment_ViewBinding implements Unbinder {
  private ProductionFragment target;

  public ProductionFragment_ViewBinding(ProductionFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent from the layout or the view
    // is not of the given class.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.nv_data = Utils.findRequiredViewAsType(source, R.id.nv_data, "field 'nv_data'", NotDataView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", RelativeLayout.class);
    // Bound as a plain View, so only its presence is checked.
    target.viewIndex = Utils.findRequiredView(source, R.id.view_index, "field 'viewIndex'");
  }

  @Override
  public void unbind() {
    ProductionFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.nv_data = null;
    target.mRecyclerView = null;
    target.layoutContent = null;
    target.viewIndex = null;
  }
}
