/*
 * Binds the image, caption text and confirm button of OneLDialogFragment and routes the button's
 * clicks to onViewClicked. unbind clears those fields and the listener, and it throws if called a
 * second time.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class OneLDialogFragment_ViewBinding implements Unbinder {
  private OneLDialogFragment target;

  /**
   * Held only so unbind can remove the click listener from the button.
   */
  private View knowView;

  public OneLDialogFragment_ViewBinding(final OneLDialogFragment target, View source) {
    this.target = target;

    target.gift = Utils.findRequiredViewAsType(source, R.id.gift, "field 'gift'", ImageView.class);
    target.gift_o = Utils.findRequiredViewAsType(source, R.id.gift_o, "field 'gift_o'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.know, "field 'know' and method 'onViewClicked'");
    target.know = Utils.castView(view, R.id.know, "field 'know'", Button.class);
    knowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OneLDialogFragment target = this.target;
    // target is cleared right after this check, so a repeated unbind raises an error instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gift = null;
    target.gift_o = null;
    target.know = null;

    knowView.setOnClickListener(null);
    knowView = null;
  }
}
