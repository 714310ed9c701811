/*
 * Binds the RecyclerView and refresh layout of MyHonorabbleCarActivity by id into its fields, and
 * clears them in unbind.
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

public class MyHonorabbleCarActivity_ViewBinding implements Unbinder {
  private MyHonorabbleCarActivity target;

  @UiThread
  public MyHonorabbleCarActivity_ViewBinding(MyHonorabbleCarActivity target) {
    // Uses the activity window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHonorabbleCarActivity_ViewBinding(MyHonorabbleCarActivity target, View source) {
    this.target = target;

    // These lookups are required, so they fail at bind time when an id is missing or the view has
    // another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_my_car, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_my_car, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHonorabbleCarActivity target = this.target;
    // Calling unbind twice throws, because the first call drops target. The activity's fields are
    // null afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
