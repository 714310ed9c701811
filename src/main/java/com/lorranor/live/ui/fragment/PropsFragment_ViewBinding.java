/*
 * Binds PropsFragment's rvGift to the RecyclerView in its layout, and nulls it again on unbind. A
 * second unbind throws.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class PropsFragment_ViewBinding implements Unbinder {
  private PropsFragment target;

  public PropsFragment_ViewBinding(PropsFragment target, View source) {
    this.target = target;

    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rvGift, "field 'rvGift'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PropsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGift = null;
  }
}
