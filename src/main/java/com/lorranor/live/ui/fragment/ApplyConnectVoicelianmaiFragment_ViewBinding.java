/*
 * Binds the RecyclerView and SmartRefreshLayout of an ApplyConnectVoicelianmaiFragment, the same
 * two fields its @BindView annotations name. The constructor fails if either id is missing or of
 * the wrong type; unbind nulls both fields and may be called only once.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ApplyConnectVoicelianmaiFragment_ViewBinding implements Unbinder {
  private ApplyConnectVoicelianmaiFragment target;

  public ApplyConnectVoicelianmaiFragment_ViewBinding(ApplyConnectVoicelianmaiFragment target,
                                                      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ApplyConnectVoicelianmaiFragment target = this.target;
    // A second call throws because the first set target to null, so the fragment's fields are
    // cleared just once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
