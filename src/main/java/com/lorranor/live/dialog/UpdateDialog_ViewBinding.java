/*
 * Binds the inflated update layout to an UpdateDialog: each required view is looked up by id and
 * cast into its field, and clicks on the confirm button and the cancel icon are routed to
 * UpdateDialog.onClick. unbind reverses all of this once.
 */
package com.lorranor.live.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  /**
   * Kept so unbind can detach the confirm button's listener.
   */
  private View view7f0a15cd;

  /**
   * Kept so unbind can detach the cancel icon's listener.
   */
  private View view7f0a05dc;

  public UpdateDialog_ViewBinding(UpdateDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with a message naming the field and method.
    view = Utils.findRequiredView(source, R.id.versionchecklib_version_dialog_commit, "field 'mVersionchecklibVersionDialogCommit' and method 'onClick'");
    target.mVersionchecklibVersionDialogCommit = Utils.castView(view, R.id.versionchecklib_version_dialog_commit, "field 'mVersionchecklibVersionDialogCommit'", Button.class);
    view7f0a15cd = view;
    // The debouncing listener drops rapid repeat clicks before onClick, ahead of the 1000 ms
    // isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.soft_version_num = Utils.findRequiredViewAsType(source, R.id.soft_version_num, "field 'soft_version_num'", TextView.class);
    target.soft_context = Utils.findRequiredViewAsType(source, R.id.soft_context, "field 'soft_context'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_cancel, "field 'img_cancel' and method 'onClick'");
    target.img_cancel = Utils.castView(view, R.id.img_cancel, "field 'img_cancel'", ImageView.class);
    view7f0a05dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateDialog target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersionchecklibVersionDialogCommit = null;
    target.soft_version_num = null;
    target.soft_context = null;
    target.img_cancel = null;

    // Listeners are detached so the views no longer reach the dialog object.
    view7f0a15cd.setOnClickListener(null);
    view7f0a15cd = null;
    view7f0a05dc.setOnClickListener(null);
    view7f0a05dc = null;
  }
}
