/*
 * Looks up the refresh layout and recycler view by id and assigns them to VideoCollectFragment's
 * fields; unbind nulls them again. A missing or wrongly typed view raises an exception naming the
 * field. Calling unbind twice throws, since the target is cleared first.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoCollectFragment_ViewBinding implements Unbinder {
  private VideoCollectFragment target;

  public VideoCollectFragment_ViewBinding(VideoCollectFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rlvSmallVideo = Utils.findRequiredViewAsType(source, R.id.rlv_video_all, "field 'rlvSmallVideo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoCollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.rlvSmallVideo = null;
  }
}
