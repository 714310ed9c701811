/*
 * Looks up the activity's RecyclerView and SmartRefreshLayout by id under a root view and assigns
 * them to its fields; required lookups fail if a view is absent or of the wrong type. The
 * one-argument constructor uses the window's decor view as the root. unbind nulls those fields and
 * the stored target, so a second call throws.
 */
package com.lorranor.live.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgNotifyActivity_ViewBinding implements Unbinder {
  private MsgNotifyActivity target;

  public MsgNotifyActivity_ViewBinding(MsgNotifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgNotifyActivity_ViewBinding(MsgNotifyActivity target, View source) {
    this.target = target;

    target.recyclerViewMsgSystem = Utils.findRequiredViewAsType(source, R.id.recyclerView_msg_system, "field 'recyclerViewMsgSystem'", RecyclerView.class);
    target.refreshLayoutMsgSystem = Utils.findRequiredViewAsType(source, R.id.refreshLayout_msg_system, "field 'refreshLayoutMsgSystem'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MsgNotifyActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMsgSystem = null;
    target.refreshLayoutMsgSystem = null;
  }
}
