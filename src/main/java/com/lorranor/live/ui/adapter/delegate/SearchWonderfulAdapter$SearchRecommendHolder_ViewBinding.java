/*
 * Binds the four view fields of a SearchWonderfulAdapter recommend holder from its item view, and
 * clears them on unbind. The constructor looks up each view by id and casts it to the field's
 * type. A missing id or a wrong type throws, so the layout must hold all four. unbind can run only
 * once, and afterwards each field is null.
 */
package com.lorranor.live.ui.adapter.delegate;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tillusory.tiui.R;

public class SearchWonderfulAdapter$SearchRecommendHolder_ViewBinding implements Unbinder {
  private SearchWonderfulAdapter.SearchRecommendHolder target;

  @UiThread
  public SearchWonderfulAdapter$SearchRecommendHolder_ViewBinding(
      SearchWonderfulAdapter.SearchRecommendHolder target, View source) {
    this.target = target;

    // The cover id comes from the imported R class, while the other three ids are qualified with
    // the app's own R.
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.cons = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.cons, "field 'cons'", ConstraintLayout.class);
    target.fl = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.fl, "field 'fl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWonderfulAdapter.SearchRecommendHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCover = null;
    target.tv_desc = null;
    target.cons = null;
    target.fl = null;
  }
}
