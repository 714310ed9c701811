/*
 * Binds CommandChoiceActivity's back button and its two RecyclerViews from a root view, sends
 * back-button clicks through a debounced listener to onViewClicked, and undoes all of this in
 * unbind, which may be called only once.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class CommandChoiceActivity_ViewBinding implements Unbinder {
  private CommandChoiceActivity target;

  /**
   * Stored so unbind can detach the listener after the field has been nulled.
   */
  private View ivBackView;

  public CommandChoiceActivity_ViewBinding(CommandChoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommandChoiceActivity_ViewBinding(final CommandChoiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, because the activity's handler takes no view.
        target.onViewClicked();
      }
    });
    target.rlvMenu = Utils.findRequiredViewAsType(source, R.id.rlv_menu, "field 'rlvMenu'", RecyclerView.class);
    target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'rlvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommandChoiceActivity target = this.target;
    // Throws on a second unbind instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlvMenu = null;
    target.rlvContent = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
