/*
 * Connects `CreditActivity`'s annotated fields to the views in its layout and routes taps on the
 * back icon and the rules link to `onViewClicked`. The constructors look views up, by default in
 * the window's decor view, and fail if a required view is missing. `unbind` clears those fields
 * and listeners, and can run only once.
 */
package com.lorranor.live.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CreditActivity_ViewBinding implements Unbinder {
  private CreditActivity target;

  /**
   * Kept so that `unbind` can detach this view's click listener later.
   */
  private View view7f0a0711;

  private View view7f0a118c;

  public CreditActivity_ViewBinding(CreditActivity target) {
    // Looks views up starting from the activity's window decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CreditActivity_ViewBinding(final CreditActivity target, View source) {
    this.target = target;

    View view;
    target.tvCreditNum = Utils.findRequiredViewAsType(source, R.id.tvCreditNum, "field 'tvCreditNum'", TextView.class);
    target.rvCredit = Utils.findRequiredViewAsType(source, R.id.rvCredit, "field 'rvCredit'", RecyclerView.class);
    target.srlCredit = Utils.findRequiredViewAsType(source, R.id.srlCredit, "field 'srlCredit'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view7f0a0711 = view;
    // ButterKnife's debouncing listener ignores rapid repeat taps before forwarding the click to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRules, "method 'onViewClicked'");
    view7f0a118c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreditActivity target = this.target;
    // A second `unbind` call throws, because `target` has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCreditNum = null;
    target.rvCredit = null;
    target.srlCredit = null;

    view7f0a0711.setOnClickListener(null);
    view7f0a0711 = null;
    view7f0a118c.setOnClickListener(null);
    view7f0a118c = null;
  }
}
