/*
 * Binds FellowInfoDialogFragment's four views from the inflated layout and wires the follow
 * button's click to the fragment's no-argument onViewClicked. unbind clears the fields and the
 * listener, and it may run only once.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bx.shopMall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FellowInfoDialogFragment_ViewBinding implements Unbinder {
  private FellowInfoDialogFragment target;

  /**
   * Kept separately so unbind can remove the listener after the fragment's own field has been
   * nulled.
   */
  private View textFollowView;

  public FellowInfoDialogFragment_ViewBinding(final FellowInfoDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    view = Utils.findRequiredView(source, com.lorranor.live.R.id.text_follow, "field 'textFollow' and method 'onViewClicked'");
    target.textFollow = Utils.castView(view, com.lorranor.live.R.id.text_follow, "field 'textFollow'", TextView.class);
    textFollowView = view;
    // Rapid repeated taps collapse into a single call, so a double tap sends one follow request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is not passed on because the fragment's handler takes no argument.
        target.onViewClicked();
      }
    });
    target.ivUserHead = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.iv_userHead, "field 'ivUserHead'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    FellowInfoDialogFragment target = this.target;
    // Calling unbind a second time throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSign = null;
    target.textFollow = null;
    target.ivUserHead = null;

    textFollowView.setOnClickListener(null);
    textFollowView = null;
  }
}
