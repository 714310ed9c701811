/*
 * Connects a TurntableDialog to its inflated layout. The constructor looks up the title and
 * content text views, stores them in the dialog's fields and routes clicks on txt_sure to
 * onViewClicked; unbind reverses all of this, once.
 */
package com.lorranor.live.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class TurntableDialog_ViewBinding implements Unbinder {
  private TurntableDialog target;

  private View txtSureView;

  public TurntableDialog_ViewBinding(TurntableDialog target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field if the id is absent from
    // the layout.
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, com.sdk.R.id.title, "field 'textTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_sure, "method 'onViewClicked'");
    txtSureView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TurntableDialog target = this.target;
    // A second unbind fails here because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textContent = null;
    target.textTitle = null;

    txtSureView.setOnClickListener(null);
    txtSureView = null;
  }
}
