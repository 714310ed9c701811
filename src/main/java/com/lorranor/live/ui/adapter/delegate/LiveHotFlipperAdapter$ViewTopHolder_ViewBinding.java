/*
 * Wires the ViewFlipper of the ticker header into LiveHotFlipperAdapter.ViewTopHolder by id,
 * failing if it is absent, and nulls it on unbind. A second unbind throws because the target is
 * already null.
 */
package com.lorranor.live.ui.adapter.delegate;

import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class LiveHotFlipperAdapter$ViewTopHolder_ViewBinding implements Unbinder {
  private LiveHotFlipperAdapter.ViewTopHolder target;

  public LiveHotFlipperAdapter$ViewTopHolder_ViewBinding(LiveHotFlipperAdapter.ViewTopHolder target,
      View source) {
    this.target = target;

    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'mViewFlipper'", ViewFlipper.class);
  }

  @Override
  public void unbind() {
    LiveHotFlipperAdapter.ViewTopHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewFlipper = null;
  }
}
