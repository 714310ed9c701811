/*
 * Connects a FirstSmallWindowDialog to its inflated layout. It finds the title, cancel, confirm,
 * image and close views and stores them in the dialog's fields. The three clickable views get
 * debouncing listeners that all forward to onViewClicked, which tells them apart by view id.
 * unbind may run once; it clears every field and listener so the layout stops referencing the
 * dialog.
 */
package com.lorranor.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sdk.R;

public class FirstSmallWindowDialog_ViewBinding implements Unbinder {
  private FirstSmallWindowDialog target;

  /**
   * These three click view fields exist only so unbind can detach their listeners.
   */
  private View cancelClickView;

  private View sureClickView;

  private View closeClickView;

  public FirstSmallWindowDialog_ViewBinding(final FirstSmallWindowDialog target, View source) {
    this.target = target;

    View view;
    // The title resolves through com.sdk.R, the buttons and image through the app's R, and the
    // close icon through the video player library's R. Each required lookup throws if the layout
    // lacks the view.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'textTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.lorranor.live.R.id.txt_cancel, "field 'txtCancel' and method 'onViewClicked'");
    target.txtCancel = Utils.castView(view, com.lorranor.live.R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    cancelClickView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap runs onViewClicked
    // once.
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
    // img_show gets no listener, so it is only looked up and stored.
    target.img_show = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.img_show, "field 'img_show'", ImageView.class);
    view = Utils.findRequiredView(source, com.shuyu.gsyvideoplayer.R.id.img_close, "field 'img_close' and method 'onViewClicked'");
    target.img_close = Utils.castView(view, com.shuyu.gsyvideoplayer.R.id.img_close, "field 'img_close'", ImageView.class);
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FirstSmallWindowDialog target = this.target;
    // Clearing target first makes any second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.txtCancel = null;
    target.txtSure = null;
    target.img_show = null;
    target.img_close = null;

    // Removing the listeners stops their anonymous classes, which capture target, from keeping the
    // dialog reachable through the layout.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    sureClickView.setOnClickListener(null);
    sureClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
