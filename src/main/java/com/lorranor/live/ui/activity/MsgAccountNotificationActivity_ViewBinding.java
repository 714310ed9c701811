/*
 * Generated view binding that fills the notification activity's four @BindView fields from the
 * layout and clears them on unbind. It attaches no listeners, so unbinding only nulls fields.
 */
package com.lorranor.live.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.new_view.NotDataView;
import com.lorranor.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgAccountNotificationActivity_ViewBinding implements Unbinder {
  private MsgAccountNotificationActivity target;

  /**
   * Searches from the window's decor view, so the content view must already be inflated.
   */
  public MsgAccountNotificationActivity_ViewBinding(MsgAccountNotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgAccountNotificationActivity_ViewBinding(MsgAccountNotificationActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted text
    // only labels that error.
    target.recyclerViewMsgSystem = Utils.findRequiredViewAsType(source, R.id.recyclerView_msg_system, "field 'recyclerViewMsgSystem'", RecyclerView.class);
    target.refreshLayoutMsgSystem = Utils.findRequiredViewAsType(source, R.id.refreshLayout_msg_system, "field 'refreshLayoutMsgSystem'", SmartRefreshLayout.class);
    // The title bar is looked up by a numeric literal id rather than an R constant.
    target.tbBar = Utils.findRequiredViewAsType(source, 2131365868, "field 'tbBar'", TitleBar.class);
    target.nvData = Utils.findRequiredViewAsType(source, R.id.nv_data, "field 'nvData'", NotDataView.class);
  }

  @Override
  public void unbind() {
    MsgAccountNotificationActivity target = this.target;
    // A second unbind throws, because target was already set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer references these views after unbinding.
    target.recyclerViewMsgSystem = null;
    target.refreshLayoutMsgSystem = null;
    target.tbBar = null;
    target.nvData = null;
  }
}
