/*
 * Connects SetPKDialogFragment's two text links and its list to their fields, and routes both
 * clicks to target.onViewClicked. The constructor looks up each view by id through Utils and keeps
 * the two clickable views so that unbind can detach their listeners. unbind may run only once,
 * because a second call throws.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class SetPKDialogFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; clearing it is how a repeated unbind is detected.
   */
  private SetPKDialogFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the fields on
   * target are nulled.
   */
  private View view7f0a1343;

  private View view7f0a1417;

  @UiThread
  public SetPKDialogFragment_ViewBinding(final SetPKDialogFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up first and cast afterwards because the same View object also receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_info_rule, "field 'tvInfoRule' and method 'onViewClicked'");
    target.tvInfoRule = Utils.castView(view, R.id.tv_info_rule, "field 'tvInfoRule'", TextView.class);
    view7f0a1343 = view;
    // The debouncing listener merges rapid repeated taps into one call of onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pk_record, "field 'tvPkRecord' and method 'onViewClicked'");
    target.tvPkRecord = Utils.castView(view, R.id.tv_pk_record, "field 'tvPkRecord'", TextView.class);
    view7f0a1417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list is not clickable, so it only needs a typed lookup and no stored view.
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPKDialogFragment target = this.target;
    // Clearing target before the views makes any second call fail here instead of dereferencing
    // already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfoRule = null;
    target.tvPkRecord = null;
    target.rcList = null;

    // Removing the listeners drops the anonymous classes that still reference target.
    view7f0a1343.setOnClickListener(null);
    view7f0a1343 = null;
    view7f0a1417.setOnClickListener(null);
    view7f0a1417 = null;
  }
}
