/*
 * Looks up the required iv_icon ImageView in the item view, assigns it to the holder's field, and
 * clears that field again on unbind. unbind may run only once: after it, the target is null and a
 * second call throws IllegalStateException.
 */
package com.lorranor.live.ui.adapter.delegate;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class LiveRankAdapter$ItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveRankAdapter.ItemAdapter.ViewHolder target;

  @UiThread
  public LiveRankAdapter$ItemAdapter$ViewHolder_ViewBinding(LiveRankAdapter.ItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not an ImageView.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRankAdapter.ItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
  }
}
