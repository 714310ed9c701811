/*
 * Resolves MsgFollowActivity's RecyclerView, SmartRefreshLayout and TitleBar by id under a root
 * view and stores them in the activity's fields; unbind clears all three. The one-argument
 * constructor takes the window's decor view as the root.
 */
package com.lorranor.live.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgFollowActivity_ViewBinding implements Unbinder {
  private MsgFollowActivity target;

  public MsgFollowActivity_ViewBinding(MsgFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgFollowActivity_ViewBinding(MsgFollowActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is absent or the view has another
    // type, so the layout must contain all three ids.
    target.recyclerViewMsgFollow = Utils.findRequiredViewAsType(source, R.id.recyclerView_msg_follow, "field 'recyclerViewMsgFollow'", RecyclerView.class);
    target.refreshLayoutMsgFollow = Utils.findRequiredViewAsType(source, R.id.refreshLayout_msg_follow, "field 'refreshLayoutMsgFollow'", SmartRefreshLayout.class);
    target.mTbBar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'mTbBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    MsgFollowActivity target = this.target;
    // target doubles as the bound flag: it is nulled here, so calling unbind twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMsgFollow = null;
    target.refreshLayoutMsgFollow = null;
    target.mTbBar = null;
  }
}
