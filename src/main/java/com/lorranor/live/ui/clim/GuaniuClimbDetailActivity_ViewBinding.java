/*
 * Attaches the activity's four @BindView fields by looking up each id in a view tree, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view.
 * ButterKnife's findRequiredViewAsType throws if an id is absent or has another type, so the
 * layout must contain all four views.
 */
package com.lorranor.live.ui.clim;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GuaniuClimbDetailActivity_ViewBinding implements Unbinder {
  private GuaniuClimbDetailActivity target;

  @UiThread
  public GuaniuClimbDetailActivity_ViewBinding(GuaniuClimbDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuaniuClimbDetailActivity_ViewBinding(GuaniuClimbDetailActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.rvClim = Utils.findRequiredViewAsType(source, R.id.rvClim, "field 'rvClim'", RecyclerView.class);
    target.srlClimb = Utils.findRequiredViewAsType(source, R.id.srlClimb, "field 'srlClimb'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target reference is cleared before the fields are. A second unbind then finds null and
    // throws instead of running again.
    GuaniuClimbDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.rvClim = null;
    target.srlClimb = null;
  }
}
