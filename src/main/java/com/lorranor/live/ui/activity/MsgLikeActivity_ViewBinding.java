/*
 * Finds MsgLikeActivity's RecyclerView and SmartRefreshLayout by id in a root view and writes them
 * into the activity's fields; unbind nulls them. The one-argument constructor uses the window's
 * decor view as the root.
 */
package com.lorranor.live.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgLikeActivity_ViewBinding implements Unbinder {
  private MsgLikeActivity target;

  public MsgLikeActivity_ViewBinding(MsgLikeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgLikeActivity_ViewBinding(MsgLikeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view has
    // the wrong type.
    target.recyclerViewMsgDigger = Utils.findRequiredViewAsType(source, R.id.recyclerView_msg_digger, "field 'recyclerViewMsgDigger'", RecyclerView.class);
    target.refreshLayoutMsgDigger = Utils.findRequiredViewAsType(source, R.id.refreshLayout_msg_digger, "field 'refreshLayoutMsgDigger'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MsgLikeActivity target = this.target;
    // A repeated unbind throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMsgDigger = null;
    target.refreshLayoutMsgDigger = null;
  }
}
