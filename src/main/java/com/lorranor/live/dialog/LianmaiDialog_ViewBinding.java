/*
 * Binds LianmaiDialog's four annotated view fields by id, each required to exist with the declared
 * type. unbind clears them so the dialog no longer holds those views.
 */
package com.lorranor.live.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LianmaiDialog_ViewBinding implements Unbinder {
  private LianmaiDialog target;

  public LianmaiDialog_ViewBinding(LianmaiDialog target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from the layout or the view
    // has another type.
    target.wait_lianmai = Utils.findRequiredViewAsType(source, R.id.wait_lianmai, "field 'wait_lianmai'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LianmaiDialog target = this.target;
    // Only one unbind is allowed; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wait_lianmai = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.ll_empty = null;
  }
}
