/*
 * ButterKnife binder that assigns the rvProp grid of PropPartsChildFragment from the inflated
 * layout and nulls it again on unbind.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class PropPartsChildFragment_ViewBinding implements Unbinder {
  private PropPartsChildFragment target;

  public PropPartsChildFragment_ViewBinding(PropPartsChildFragment target, View source) {
    this.target = target;

    target.rvProp = Utils.findRequiredViewAsType(source, R.id.rvProp, "field 'rvProp'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PropPartsChildFragment target = this.target;
    // A second unbind throws, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProp = null;
  }
}
