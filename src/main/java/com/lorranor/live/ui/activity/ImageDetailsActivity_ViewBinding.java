/*
 * Attaches the image preview screen's OK text, title text and back image to the activity's fields
 * by id, and nulls them on unbind. The ids come from three different R classes, and each must
 * exist in the inflated layout or the required lookup throws.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class ImageDetailsActivity_ViewBinding implements Unbinder {
  private ImageDetailsActivity target;

  public ImageDetailsActivity_ViewBinding(ImageDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageDetailsActivity_ViewBinding(ImageDetailsActivity target, View source) {
    this.target = target;

    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, cn.tillusory.tiui.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, com.bx.shopMall.R.id.tv_back, "field 'tv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind fails the null check and throws instead of
    // clearing twice.
    this.target = null;

    target.tv_ok = null;
    target.tv_title = null;
    target.tv_back = null;
  }
}
