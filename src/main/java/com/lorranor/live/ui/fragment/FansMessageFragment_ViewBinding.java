/*
 * Binds the fans fragment's refresh layout and list by id on construction and nulls both on
 * unbind. A missing or mistyped view fails at binding time, and a second unbind throws.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FansMessageFragment_ViewBinding implements Unbinder {
  private FansMessageFragment target;

  public FansMessageFragment_ViewBinding(FansMessageFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FansMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this nulling, the fragment's onError sees a null refresh layout, which is why it
    // checks before using it.
    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
