/*
 * Wires the two side images, two nickname labels and the progress bar of one PK pairing cell into
 * a ListHotPkAdapter.ViewHolder, and clears them again on unbind. Each lookup is by id under
 * source and is required, so a missing view fails the constructor.
 */
package com.lorranor.live.ui.adapter.delegate;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.TrapezoniadaImageView;

public class ListHotPkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListHotPkAdapter.ViewHolder target;

  public ListHotPkAdapter$ViewHolder_ViewBinding(ListHotPkAdapter.ViewHolder target, View source) {
    this.target = target;

    // The side images are fetched as TrapezoniadaImageView, so the layout must use that view class
    // for these ids.
    target.mTrapeImgLeft = Utils.findRequiredViewAsType(source, R.id.view_trape_img_left, "field 'mTrapeImgLeft'", TrapezoniadaImageView.class);
    target.mTrapeImgRight = Utils.findRequiredViewAsType(source, R.id.view_trape_img_right, "field 'mTrapeImgRight'", TrapezoniadaImageView.class);
    target.nickname_left = Utils.findRequiredViewAsType(source, R.id.nickname_left, "field 'nickname_left'", TextView.class);
    target.nickname_right = Utils.findRequiredViewAsType(source, R.id.nickname_right, "field 'nickname_right'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ListHotPkAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind throw.
    this.target = null;

    target.mTrapeImgLeft = null;
    target.mTrapeImgRight = null;
    target.nickname_left = null;
    target.nickname_right = null;
    target.mProgressBar = null;
  }
}
