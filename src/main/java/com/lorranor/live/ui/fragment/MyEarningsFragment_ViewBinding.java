/*
 * Binds MyEarningsFragment's earnings list view from a root view and sets it back to null on
 * unbind.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class MyEarningsFragment_ViewBinding implements Unbinder {
  private MyEarningsFragment target;

  public MyEarningsFragment_ViewBinding(MyEarningsFragment target, View source) {
    this.target = target;

    // Throws if the view is missing rather than leaving the field null.
    target.rvEarnings = Utils.findRequiredViewAsType(source, R.id.rvEarnings, "field 'rvEarnings'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyEarningsFragment target = this.target;
    // A second unbind call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEarnings = null;
  }
}
