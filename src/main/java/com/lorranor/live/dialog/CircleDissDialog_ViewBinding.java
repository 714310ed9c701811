/*
 * Connects CircleDissDialog's annotated fields to views in its inflated layout and sends taps on
 * the cancel and confirm buttons to its onViewClicked. unbind undoes both.
 */
package com.lorranor.live.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sdk.R;

public class CircleDissDialog_ViewBinding implements Unbinder {
  private CircleDissDialog target;

  private View txtCancelView;

  private View txtSureView;

  public CircleDissDialog_ViewBinding(CircleDissDialog target, View source) {
    this.target = target;

    // If the id is missing or the view is not a TextView, findRequiredViewAsType throws. The
    // quoted field name only appears in that error message.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'textTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, com.lorranor.live.R.id.txt_cancel, "field 'txtCancel' and method 'onViewClicked'");
    target.txtCancel = Utils.castView(view, com.lorranor.live.R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    txtCancelView = view;
    // DebouncingOnClickListener drops any tap that arrives before the main thread has run the
    // re-enable step queued by the previous tap, so a quick double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorranor.live.R.id.txt_sure, "field 'txtSure' and method 'onViewClicked'");
    target.txtSure = Utils.castView(view, com.lorranor.live.R.id.txt_sure, "field 'txtSure'", TextView.class);
    txtSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleDissDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.txtCancel = null;
    target.txtSure = null;
    target.name = null;

    // Removing the listeners stops the detached buttons from calling back into the dialog.
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    txtSureView.setOnClickListener(null);
    txtSureView = null;
  }
}
