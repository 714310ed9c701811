/*
 * Binds the two list views of an ApplyConnectVoiceFragment from an inflated layout and clears them
 * again. The constructor looks up each view by id and casts it, failing if the view is absent;
 * unbind nulls the same fields and may run only once.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ApplyConnectVoiceFragment_ViewBinding implements Unbinder {
  private ApplyConnectVoiceFragment target;

  public ApplyConnectVoiceFragment_ViewBinding(ApplyConnectVoiceFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ApplyConnectVoiceFragment target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
