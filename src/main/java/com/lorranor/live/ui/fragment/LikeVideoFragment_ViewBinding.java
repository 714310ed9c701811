/*
 * Binds LikeVideoFragment's five view fields to the views with matching ids under source, throwing
 * through findRequiredView if any id is missing or has the wrong type. unbind sets those fields
 * back to null.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.new_view.NotDataView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LikeVideoFragment_ViewBinding implements Unbinder {
  private LikeVideoFragment target;

  public LikeVideoFragment_ViewBinding(LikeVideoFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_Content, "field 'layoutContent'", RelativeLayout.class);
    target.viewIndex = Utils.findRequiredView(source, R.id.viewIndex, "field 'viewIndex'");
    target.nv_data = Utils.findRequiredViewAsType(source, R.id.nv_data, "field 'nv_data'", NotDataView.class);
  }

  @Override
  public void unbind() {
    LikeVideoFragment target = this.target;
    // unbind works once: the target reference is cleared, so a second call throws instead of
    // touching a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.layoutContent = null;
    target.viewIndex = null;
    target.nv_data = null;
  }
}
