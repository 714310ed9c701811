/*
 * Connects ResolutionDialogFragment's annotated view fields to the views in an inflated layout,
 * and later clears them. The constructor looks up each id in source and assigns the view to the
 * matching field; unbind nulls the same fields and can run only once.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class ResolutionDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind uses that null to detect the repeated call.
   */
  private ResolutionDialogFragment target;

  public ResolutionDialogFragment_ViewBinding(ResolutionDialogFragment target, View source) {
    this.target = target;

    // Throws when the id is absent from source or the view is not of the given class, and names
    // the field in the message.
    target.rbSd = Utils.findRequiredViewAsType(source, R.id.rb_sd, "field 'rbSd'", ImageView.class);
    target.rbHd = Utils.findRequiredViewAsType(source, R.id.rb_hd, "field 'rbHd'", ImageView.class);
    target.rbFhd = Utils.findRequiredViewAsType(source, R.id.rb_fhd, "field 'rbFhd'", ImageView.class);
    target.rgResolution = Utils.findRequiredViewAsType(source, R.id.rg_resolution, "field 'rgResolution'", LinearLayout.class);
    target.layout_sd = Utils.findRequiredViewAsType(source, R.id.layout_sd, "field 'layout_sd'", LinearLayout.class);
    target.layout_hd = Utils.findRequiredViewAsType(source, R.id.layout_hd, "field 'layout_hd'", LinearLayout.class);
    target.layout_fd = Utils.findRequiredViewAsType(source, R.id.layout_fd, "field 'layout_fd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ResolutionDialogFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbSd = null;
    target.rbHd = null;
    target.rbFhd = null;
    target.rgResolution = null;
    target.layout_sd = null;
    target.layout_hd = null;
    target.layout_fd = null;
  }
}
