/*
 * Binds AnchorLabelActivity's back icon, save text and label list to the views with ids iv_back,
 * tv_save and rv_anchor_label, and clears all three on unbind. findRequiredViewAsType throws when
 * a view is missing or has the wrong type.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class AnchorLabelActivity_ViewBinding implements Unbinder {
  private AnchorLabelActivity target;

  @UiThread
  public AnchorLabelActivity_ViewBinding(AnchorLabelActivity target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnchorLabelActivity_ViewBinding(AnchorLabelActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mRvAnchorLabel = Utils.findRequiredViewAsType(source, R.id.rv_anchor_label, "field 'mRvAnchorLabel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorLabelActivity target = this.target;
    // Unbinding works only once. Because target is cleared here, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvSave = null;
    target.mRvAnchorLabel = null;
  }
}
