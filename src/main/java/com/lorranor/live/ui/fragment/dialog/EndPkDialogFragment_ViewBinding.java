/*
 * ButterKnife binding for EndPkDialogFragment. The constructor looks up the four views in the
 * inflated layout, stores them on the fragment and routes clicks on the end button to
 * onViewClicked. unbind reverses all of this, and it may be called only once.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tillusory.tiui.R;

public class EndPkDialogFragment_ViewBinding implements Unbinder {
  private EndPkDialogFragment target;

  /**
   * Held so unbind can detach the click listener after the fragment's own field has been cleared.
   */
  private View tvEndPKView;

  public EndPkDialogFragment_ViewBinding(final EndPkDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout, so a layout mismatch fails
    // at bind time instead of at first use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.activeImg = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.active_img, "field 'activeImg'", ImageView.class);
    target.targetImg = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.target_img, "field 'targetImg'", ImageView.class);
    view = Utils.findRequiredView(source, com.lorranor.live.R.id.tv_endPK, "field 'tvEndPK' and method 'onViewClicked'");
    target.tvEndPK = Utils.castView(view, com.lorranor.live.R.id.tv_endPK, "field 'tvEndPK'", TextView.class);
    tvEndPKView = view;
    // The debouncing listener collapses rapid repeated taps, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EndPkDialogFragment target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.activeImg = null;
    target.targetImg = null;
    target.tvEndPK = null;

    tvEndPKView.setOnClickListener(null);
    tvEndPKView = null;
  }
}
