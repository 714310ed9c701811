/*
 * Binds the four action views of ClickCommentDialogFragment to its fields and routes each view's
 * click to onViewClicked; unbind undoes all of it. The constructor runs once per bind call, with
 * the inflated sheet as source. unbind may be called only once, and afterwards the fragment's view
 * fields are null.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class ClickCommentDialogFragment_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null value marks the binding as already released.
   */
  private ClickCommentDialogFragment target;

  /**
   * Each of these four fields keeps one clickable view apart from the fragment's fields, so unbind
   * can still remove its listener after those fields are nulled.
   */
  private View view7f0a1467;

  private View view7f0a127e;

  private View view7f0a1469;

  private View view7f0a1297;

  @UiThread
  public ClickCommentDialogFragment_ViewBinding(final ClickCommentDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, so a renamed layout id fails at bind time
    // instead of later.
    view = Utils.findRequiredView(source, R.id.tv_repley, "field 'tvRepley' and method 'onViewClicked'");
    target.tvRepley = Utils.castView(view, R.id.tv_repley, "field 'tvRepley'", TextView.class);
    view7f0a1467 = view;
    // The debouncing listener drops further clicks until the main thread has handled the first
    // one, so a double tap delivers one event to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    view7f0a127e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onViewClicked'");
    target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
    view7f0a1469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onViewClicked'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    view7f0a1297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClickCommentDialogFragment target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRepley = null;
    target.tvCopy = null;
    target.tvReport = null;
    target.tv_delete = null;

    // Removing the listeners stops the views from referring back to the fragment through the
    // anonymous handlers, which capture target.
    view7f0a1467.setOnClickListener(null);
    view7f0a1467 = null;
    view7f0a127e.setOnClickListener(null);
    view7f0a127e = null;
    view7f0a1469.setOnClickListener(null);
    view7f0a1469 = null;
    view7f0a1297.setOnClickListener(null);
    view7f0a1297 = null;
  }
}
