/*
 * Wires the six views of a PK section row into a ListHotPkAdapter.MyViewHolder and later releases
 * them. The constructor looks up each view under source by id and stores it in the matching holder
 * field, and it fails if a required view is absent. unbind may be called at most once.
 */
package com.lorranor.live.ui.adapter.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class ListHotPkAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private ListHotPkAdapter.MyViewHolder target;

  public ListHotPkAdapter$MyViewHolder_ViewBinding(ListHotPkAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mPkIv = Utils.findRequiredViewAsType(source, R.id.view_pk_iv, "field 'mPkIv'", ImageView.class);
    target.mTvPk = Utils.findRequiredViewAsType(source, R.id.view_pk_tv, "field 'mTvPk'", TextView.class);
    target.mTvPkMore = Utils.findRequiredViewAsType(source, R.id.view_pk_more, "field 'mTvPkMore'", TextView.class);
    target.mIvRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'mIvRightIcon'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_videoItem, "field 'mRecyclerView'", RecyclerView.class);
    target.mSpace = Utils.findRequiredView(source, R.id.live_space_view, "field 'mSpace'");
  }

  @Override
  public void unbind() {
    ListHotPkAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second call hits the exception above instead of nulling
    // the fields again.
    this.target = null;

    target.mPkIv = null;
    target.mTvPk = null;
    target.mTvPkMore = null;
    target.mIvRightIcon = null;
    target.mRecyclerView = null;
    target.mSpace = null;
  }
}
