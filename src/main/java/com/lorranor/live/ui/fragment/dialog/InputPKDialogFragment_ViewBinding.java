/*
 * Wires InputPKDialogFragment's annotated fields to views in the inflated layout and routes both
 * button clicks to its onViewClicked. The constructor does all lookups and listener setup at once,
 * and unbind reverses it. The buttons are also held here so their listeners can be removed later.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tillusory.tiui.R;

public class InputPKDialogFragment_ViewBinding implements Unbinder {
  private InputPKDialogFragment target;

  /**
   * The cancel button, kept only so unbind can detach its listener.
   */
  private View view7f0a030d;

  /**
   * The OK button, kept for the same reason.
   */
  private View view7f0a0326;

  /**
   * Every lookup is required: a missing id or a view of the wrong type throws, and the quoted
   * description names the field in the error.
   */
  public InputPKDialogFragment_ViewBinding(final InputPKDialogFragment target, View source) {
    this.target = target;

    View view;
    // tv_title is resolved through cn.tillusory.tiui.R, matching the field's annotation. The other
    // ids come from com.lorranor.live.R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.et_content, "field 'et_content'", EditText.class);
    target.tvTips = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, com.lorranor.live.R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, com.lorranor.live.R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    view7f0a030d = view;
    // ButterKnife's debouncing wrapper drops clicks that arrive before the previous one has
    // finished dispatching, so a rapid double tap yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onViewClicked branches on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorranor.live.R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, com.lorranor.live.R.id.tv_ok, "field 'tvOk'", TextView.class);
    view7f0a0326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputPKDialogFragment target = this.target;
    // Bindings can be released only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.et_content = null;
    target.tvTips = null;
    target.tvCancle = null;
    target.tvOk = null;

    // Removing the listeners stops the views from holding the fragment through the click lambdas.
    view7f0a030d.setOnClickListener(null);
    view7f0a030d = null;
    view7f0a0326.setOnClickListener(null);
    view7f0a0326 = null;
  }
}
