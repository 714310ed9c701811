/*
 * Looks up the required RecyclerView in the row view, assigns it to the holder's recyclerview
 * field, and clears the field on unbind. A second unbind throws IllegalStateException because the
 * stored target has already been set to null.
 */
package com.lorranor.live.ui.adapter.delegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class LiveRankAdapter$ViewTopHolder_ViewBinding implements Unbinder {
  private LiveRankAdapter.ViewTopHolder target;

  @UiThread
  public LiveRankAdapter$ViewTopHolder_ViewBinding(LiveRankAdapter.ViewTopHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a RecyclerView.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRankAdapter.ViewTopHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
