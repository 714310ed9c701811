/*
 * ButterKnife binder that assigns the list and refresh layout of PropPartsDetailFragment from the
 * inflated layout and nulls both on unbind.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PropPartsDetailFragment_ViewBinding implements Unbinder {
  private PropPartsDetailFragment target;

  public PropPartsDetailFragment_ViewBinding(PropPartsDetailFragment target, View source) {
    this.target = target;

    target.rvPropDetail = Utils.findRequiredViewAsType(source, R.id.rvPropDetail, "field 'rvPropDetail'", RecyclerView.class);
    // Throws if the layout lacks srlProp or it is not a SmartRefreshLayout.
    target.srlProp = Utils.findRequiredViewAsType(source, R.id.srlProp, "field 'srlProp'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PropPartsDetailFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPropDetail = null;
    target.srlProp = null;
  }
}
