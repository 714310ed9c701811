/*
 * Wires CustomDialog's bound fields to its inflated layout and sends taps on both buttons to its
 * onViewClicked. unbind clears the fields and removes the listeners.
 */
package com.lorranor.live.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class CustomDialog_ViewBinding implements Unbinder {
  private CustomDialog target;

  private View txtCancelView;

  private View txtSureView;

  public CustomDialog_ViewBinding(CustomDialog target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the layout lacks the id or the view has another type.
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, com.sdk.R.id.title, "field 'textTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txt_cancel' and method 'onViewClicked'");
    target.txt_cancel = Utils.castView(view, R.id.txt_cancel, "field 'txt_cancel'", TextView.class);
    txtCancelView = view;
    // The debouncing listener ignores taps until the main thread has run the re-enable step queued
    // by the previous tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // CustomDialog has no field for the confirm button, so only its listener is attached and the
    // view is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.txt_sure, "method 'onViewClicked'");
    txtSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomDialog target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textContent = null;
    target.textTitle = null;
    target.txt_cancel = null;

    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    txtSureView.setOnClickListener(null);
    txtSureView = null;
  }
}
