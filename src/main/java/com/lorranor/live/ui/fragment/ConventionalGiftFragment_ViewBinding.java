/*
 * Looks up the rvGift recycler view in the inflated layout by id and assigns it to
 * ConventionalGiftFragment, failing if the view is missing or is not a RecyclerView. unbind clears
 * the field and the target, and a second unbind throws IllegalStateException.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class ConventionalGiftFragment_ViewBinding implements Unbinder {
  private ConventionalGiftFragment target;

  @UiThread
  public ConventionalGiftFragment_ViewBinding(ConventionalGiftFragment target, View source) {
    this.target = target;

    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rvGift, "field 'rvGift'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConventionalGiftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGift = null;
  }
}
