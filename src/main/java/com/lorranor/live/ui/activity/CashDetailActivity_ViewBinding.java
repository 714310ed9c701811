/*
 * Assigns CashDetailActivity's ten annotated view fields by looking each id up in the given root
 * view, and sets them all back to null on unbind. The one-argument constructor uses the activity
 * window's decor view as the root, so the content view must already be set when it runs. unbind
 * may only be called once: the second call throws IllegalStateException because target has already
 * been cleared.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class CashDetailActivity_ViewBinding implements Unbinder {
  private CashDetailActivity target;

  public CashDetailActivity_ViewBinding(CashDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CashDetailActivity_ViewBinding(CashDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the root or the view is not of the given class,
    // so a layout missing any of these views fails here.
    target.textMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'textMoney'", TextView.class);
    target.textState = Utils.findRequiredViewAsType(source, R.id.text_state, "field 'textState'", TextView.class);
    target.textCustomMoneyName = Utils.findRequiredViewAsType(source, R.id.text_customMoneyName, "field 'textCustomMoneyName'", TextView.class);
    target.textCustomMoney = Utils.findRequiredViewAsType(source, R.id.text_customMoney, "field 'textCustomMoney'", TextView.class);
    target.textResultMoney = Utils.findRequiredViewAsType(source, R.id.text_resultMoney, "field 'textResultMoney'", TextView.class);
    target.textCreateTime = Utils.findRequiredViewAsType(source, R.id.text_createTime, "field 'textCreateTime'", TextView.class);
    target.textReasonName = Utils.findRequiredViewAsType(source, R.id.text_reasonName, "field 'textReasonName'", TextView.class);
    target.textReason = Utils.findRequiredViewAsType(source, R.id.text_reason, "field 'textReason'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.textPayName = Utils.findRequiredViewAsType(source, R.id.text_payName, "field 'textPayName'", TextView.class);
  }

  @Override
  public void unbind() {
    CashDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.textMoney = null;
    target.textState = null;
    target.textCustomMoneyName = null;
    target.textCustomMoney = null;
    target.textResultMoney = null;
    target.textCreateTime = null;
    target.textReasonName = null;
    target.textReason = null;
    target.ivIcon = null;
    target.textPayName = null;
  }
}
