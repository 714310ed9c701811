/*
 * Fills the four annotated view fields from a root view; findRequiredViewAsType fails if an id is
 * missing or has the wrong type. unbind nulls those fields and refuses to run a second time.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class PhotoWallActivity_ViewBinding implements Unbinder {
  private PhotoWallActivity target;

  public PhotoWallActivity_ViewBinding(PhotoWallActivity target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoWallActivity_ViewBinding(PhotoWallActivity target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.image_grid, "field 'gridView'", GridView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoWallActivity target = this.target;
    // A repeated unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.tv_ok = null;
    target.tv_title = null;
    target.tv_back = null;
  }
}
