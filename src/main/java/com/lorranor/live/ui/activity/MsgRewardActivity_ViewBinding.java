/*
 * Looks up five views of the reward activity by id under a root view and assigns them to its
 * fields; required lookups fail if a view is missing or of the wrong type. The send button also
 * gets a click listener that calls onViewClicked. The button is kept in a field so unbind can
 * remove that listener after clearing the activity's fields. A second unbind throws because the
 * stored target is already null.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgRewardActivity_ViewBinding implements Unbinder {
  private MsgRewardActivity target;

  /**
   * Holds the send button so unbind can detach its click listener.
   */
  private View view7f0a1081;

  public MsgRewardActivity_ViewBinding(MsgRewardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgRewardActivity_ViewBinding(final MsgRewardActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.editTextContent = Utils.findRequiredViewAsType(source, R.id.edit_text_content, "field 'editTextContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_reply_btn, "field 'textReplyBtn' and method 'onViewClicked'");
    target.textReplyBtn = Utils.castView(view, R.id.text_reply_btn, "field 'textReplyBtn'", TextView.class);
    view7f0a1081 = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks, so one tap sends one reply
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llReply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'llReply'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MsgRewardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.editTextContent = null;
    target.textReplyBtn = null;
    target.llReply = null;

    // Removing the listener drops its reference to the activity held through the captured target.
    view7f0a1081.setOnClickListener(null);
    view7f0a1081 = null;
  }
}
