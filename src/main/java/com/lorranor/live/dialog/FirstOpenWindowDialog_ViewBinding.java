/*
 * Connects a FirstOpenWindowDialog to its inflated layout. The constructor looks up the title,
 * cancel and confirm views and stores them in the dialog's fields. Clicks on both buttons go to
 * onViewClicked through debouncing listeners. unbind reverses this once, clearing the fields and
 * listeners so the layout no longer holds the dialog.
 */
package com.lorranor.live.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sdk.R;

public class FirstOpenWindowDialog_ViewBinding implements Unbinder {
  private FirstOpenWindowDialog target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View cancelClickView;

  private View sureClickView;

  public FirstOpenWindowDialog_ViewBinding(final FirstOpenWindowDialog target, View source) {
    this.target = target;

    View view;
    // The title id comes from com.sdk.R, unlike the button ids. Each required lookup throws if the
    // layout lacks that view.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'textTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.lorranor.live.R.id.txt_cancel, "field 'txtCancel' and method 'onViewClicked'");
    target.txtCancel = Utils.castView(view, com.lorranor.live.R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.lorranor.live.R.id.txt_sure, "field 'txtSure' and method 'onViewClicked'");
    target.txtSure = Utils.castView(view, com.lorranor.live.R.id.txt_sure, "field 'txtSure'", TextView.class);
    sureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FirstOpenWindowDialog target = this.target;
    // Because target is cleared on the first call, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.txtCancel = null;
    target.txtSure = null;

    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    sureClickView.setOnClickListener(null);
    sureClickView = null;
  }
}
