/*
 * Looks up rvGift by R.id.rvGift in the fragment's view, failing if the view is missing or not a
 * RecyclerView. unbind clears the field again and throws if called a second time.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class SpeedGiftFragment_ViewBinding implements Unbinder {
  private SpeedGiftFragment target;

  public SpeedGiftFragment_ViewBinding(SpeedGiftFragment target, View source) {
    this.target = target;

    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rvGift, "field 'rvGift'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SpeedGiftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGift = null;
  }
}
