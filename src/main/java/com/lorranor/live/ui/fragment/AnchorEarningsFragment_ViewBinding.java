/*
 * Binds AnchorEarningsFragment's RecyclerView by id when its view is created, and nulls it on
 * unbind; a missing id throws, and so does a second unbind.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class AnchorEarningsFragment_ViewBinding implements Unbinder {
  private AnchorEarningsFragment target;

  @UiThread
  public AnchorEarningsFragment_ViewBinding(AnchorEarningsFragment target, View source) {
    this.target = target;

    target.rvEarnings = Utils.findRequiredViewAsType(source, R.id.rvEarnings, "field 'rvEarnings'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorEarningsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEarnings = null;
  }
}
