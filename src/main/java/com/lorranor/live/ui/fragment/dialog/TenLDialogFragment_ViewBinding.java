/*
 * Butter Knife binding for TenLDialogFragment: the constructor fills the grid, text and button
 * fields from the source view and routes clicks on know through a debouncing listener to
 * onViewClicked. unbind clears the fields and removes that listener.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class TenLDialogFragment_ViewBinding implements Unbinder {
  private TenLDialogFragment target;

  /**
   * Kept separately so unbind can still detach the click listener after the target's know field is
   * nulled.
   */
  private View knowClickView;

  public TenLDialogFragment_ViewBinding(final TenLDialogFragment target, View source) {
    this.target = target;

    View view;
    target.gv_gift_list = Utils.findRequiredViewAsType(source, R.id.gv_gift_list, "field 'gv_gift_list'", GridView.class);
    target.num_gift = Utils.findRequiredViewAsType(source, R.id.num_gift, "field 'num_gift'", TextView.class);
    view = Utils.findRequiredView(source, R.id.know, "field 'know' and method 'onViewClicked'");
    target.know = Utils.castView(view, R.id.know, "field 'know'", Button.class);
    knowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TenLDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_gift_list = null;
    target.num_gift = null;
    target.know = null;

    // Removing the listener drops the view's reference back to the fragment, which the anonymous
    // listener held.
    knowClickView.setOnClickListener(null);
    knowClickView = null;
  }
}
