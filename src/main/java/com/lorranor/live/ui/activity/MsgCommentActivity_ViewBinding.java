/*
 * Looks up MsgCommentActivity's RecyclerView and SmartRefreshLayout by id inside a root view and
 * assigns them to the activity's package-private fields; unbind sets them back to null. The
 * one-argument constructor uses the window's decor view as that root.
 */
package com.lorranor.live.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgCommentActivity_ViewBinding implements Unbinder {
  private MsgCommentActivity target;

  public MsgCommentActivity_ViewBinding(MsgCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgCommentActivity_ViewBinding(MsgCommentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field in its message, when the id is absent or the
    // view has a different type.
    target.recyclerViewMsgComment = Utils.findRequiredViewAsType(source, R.id.recyclerView_msg_comment, "field 'recyclerViewMsgComment'", RecyclerView.class);
    target.refreshLayoutMsgComment = Utils.findRequiredViewAsType(source, R.id.refreshLayout_msg_comment, "field 'refreshLayoutMsgComment'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MsgCommentActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMsgComment = null;
    target.refreshLayoutMsgComment = null;
  }
}
