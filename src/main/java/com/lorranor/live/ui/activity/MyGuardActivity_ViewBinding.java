/*
 * Binds the RecyclerView and refresh layout of MyGuardActivity by id, and clears both fields in
 * unbind.
 */
package com.lorranor.live.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyGuardActivity_ViewBinding implements Unbinder {
  private MyGuardActivity target;

  @UiThread
  public MyGuardActivity_ViewBinding(MyGuardActivity target) {
    // Looks the views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGuardActivity_ViewBinding(MyGuardActivity target, View source) {
    this.target = target;

    // These lookups are required, so they fail at bind time if an id is missing or the view has
    // another type.
    target.recyclerViewGuard = Utils.findRequiredViewAsType(source, R.id.recyclerView_guard, "field 'recyclerViewGuard'", RecyclerView.class);
    target.refreshLayoutGuard = Utils.findRequiredViewAsType(source, R.id.refreshLayout_guard, "field 'refreshLayoutGuard'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGuardActivity target = this.target;
    // Throws on a second call, since target is dropped by the first. Afterwards the activity's
    // view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewGuard = null;
    target.refreshLayoutGuard = null;
  }
}
