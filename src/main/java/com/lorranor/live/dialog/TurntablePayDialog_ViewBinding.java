/*
 * Wires a TurntablePayDialog to its layout. The title, cancel and sure text views are looked up
 * and assigned to the dialog's fields, and both buttons send their clicks to onViewClicked, which
 * tells them apart by id. unbind clears those fields and listeners and may run only once.
 */
package com.lorranor.live.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sdk.R;

public class TurntablePayDialog_ViewBinding implements Unbinder {
  private TurntablePayDialog target;

  private View txtCancelView;

  private View txtSureView;

  public TurntablePayDialog_ViewBinding(TurntablePayDialog target, View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'textTitle'", TextView.class);
    View view;
    // The view is fetched once and used both for the field and for the click listener; castView
    // throws IllegalStateException if the view is not a TextView.
    view = Utils.findRequiredView(source, com.lorranor.live.R.id.txt_cancel, "field 'txtCancel' and method 'onViewClicked'");
    target.txtCancel = Utils.castView(view, com.lorranor.live.R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    txtCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.lorranor.live.R.id.txt_sure, "field 'txtSure' and method 'onViewClicked'");
    target.txtSure = Utils.castView(view, com.lorranor.live.R.id.txt_sure, "field 'txtSure'", TextView.class);
    txtSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TurntablePayDialog target = this.target;
    // Clearing the target first marks the binding as spent. The button views are kept in this
    // class's own fields so that their listeners can still be removed afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.txtCancel = null;
    target.txtSure = null;

    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    txtSureView.setOnClickListener(null);
    txtSureView = null;
  }
}
