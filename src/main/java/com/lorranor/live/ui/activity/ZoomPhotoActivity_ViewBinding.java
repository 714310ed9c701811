/*
 * Binds the activity's PhotoView field to the R.id.photoView view and clears it again on unbind;
 * unbind may run only once.
 */
package com.lorranor.live.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.lorranor.live.R;

public class ZoomPhotoActivity_ViewBinding implements Unbinder {
  private ZoomPhotoActivity target;

  public ZoomPhotoActivity_ViewBinding(ZoomPhotoActivity target) {
    // With no explicit root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ZoomPhotoActivity_ViewBinding(ZoomPhotoActivity target, View source) {
    this.target = target;

    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'mPhotoView'", PhotoView.class);
  }

  @Override
  public void unbind() {
    ZoomPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing fields makes a second unbind hit the guard above and throw.
    this.target = null;

    target.mPhotoView = null;
  }
}
