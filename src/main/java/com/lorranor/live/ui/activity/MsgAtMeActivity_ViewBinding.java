/*
 * Generated view binding that assigns the mention list's recycler view and refresh layout to the
 * activity's fields, searching from the window's decor view. unbind nulls them and refuses to run
 * twice.
 */
package com.lorranor.live.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgAtMeActivity_ViewBinding implements Unbinder {
  private MsgAtMeActivity target;

  public MsgAtMeActivity_ViewBinding(MsgAtMeActivity target) {
    // The content view must be set before this call, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public MsgAtMeActivity_ViewBinding(MsgAtMeActivity target, View source) {
    this.target = target;

    // Throws if either id is absent or the view has a different type; the quoted text only labels
    // that error.
    target.recyclerViewMsgAt = Utils.findRequiredViewAsType(source, R.id.recyclerView_msg_at, "field 'recyclerViewMsgAt'", RecyclerView.class);
    target.refreshLayoutMsgAt = Utils.findRequiredViewAsType(source, R.id.refreshLayout_msg_at, "field 'refreshLayoutMsgAt'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MsgAtMeActivity target = this.target;
    // target is nulled first, so a repeated call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only field references are cleared here, because this binding attached no listeners.
    target.recyclerViewMsgAt = null;
    target.refreshLayoutMsgAt = null;
  }
}
