/*
 * Binds the interest screen's close icon, flow layout and save button onto the activity. Clicks on
 * the close icon and the save button go to its onViewClicked through ButterKnife's debouncing
 * listener, which filters rapid repeat clicks. The two clicked views are also kept in their own
 * fields so unbind can detach their listeners as well as null the activity's fields.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.widget.floating.FlowTagLayout;

public class InterestPointActivity_ViewBinding implements Unbinder {
  private InterestPointActivity target;

  private View icCloseView;

  private View saveView;

  public InterestPointActivity_ViewBinding(InterestPointActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InterestPointActivity_ViewBinding(final InterestPointActivity target, View source) {
    this.target = target;

    View view;
    // Found once and then cast, because the same view serves both the field and the click method,
    // which is why the error text names both.
    view = Utils.findRequiredView(source, R.id.ic_close, "field 'icClose' and method 'onViewClicked'");
    target.icClose = Utils.castView(view, R.id.ic_close, "field 'icClose'", ImageView.class);
    icCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowTagLayout.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InterestPointActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icClose = null;
    target.flowLayout = null;
    target.save = null;

    // Removing the listeners drops their hold on the activity, which each one captures as the
    // final target.
    icCloseView.setOnClickListener(null);
    icCloseView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
