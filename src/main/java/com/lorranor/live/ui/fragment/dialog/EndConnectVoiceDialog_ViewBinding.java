/*
 * Assigns EndConnectVoiceDialog's four view fields from the inflated layout, throwing
 * IllegalStateException at bind time if an id is missing or a view has the wrong class, and unbind
 * nulls them, throwing if the binding was already cleared.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class EndConnectVoiceDialog_ViewBinding implements Unbinder {
  private EndConnectVoiceDialog target;

  public EndConnectVoiceDialog_ViewBinding(EndConnectVoiceDialog target, View source) {
    this.target = target;

    target.mIvDismiss = Utils.findRequiredViewAsType(source, R.id.iv_dismiss, "field 'mIvDismiss'", ImageView.class);
    target.mTvConnectTime = Utils.findRequiredViewAsType(source, R.id.tv_connect_time, "field 'mTvConnectTime'", TextView.class);
    target.mTvConnectSee = Utils.findRequiredViewAsType(source, R.id.tv_connect_see, "field 'mTvConnectSee'", TextView.class);
    target.mTvConnectNewFans = Utils.findRequiredViewAsType(source, R.id.tv_connect_new_fans, "field 'mTvConnectNewFans'", TextView.class);
  }

  /**
   * No listeners are detached here because this binding attaches none; the close button's listener
   * is set by the dialog itself.
   */
  @Override
  public void unbind() {
    EndConnectVoiceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvDismiss = null;
    target.mTvConnectTime = null;
    target.mTvConnectSee = null;
    target.mTvConnectNewFans = null;
  }
}
