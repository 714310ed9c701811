/*
 * Looks up the four views of PersonConnectVoiceDialog by id and assigns them to its fields, and
 * each lookup fails if the id is missing or the view has the wrong type. No click listeners are
 * attached, so unbind only nulls the fields.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.PullDismissCommonLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonConnectVoiceDialog_ViewBinding implements Unbinder {
  private PersonConnectVoiceDialog target;

  public PersonConnectVoiceDialog_ViewBinding(PersonConnectVoiceDialog target, View source) {
    this.target = target;

    target.mLRootView = Utils.findRequiredViewAsType(source, R.id.l_root_view, "field 'mLRootView'", PullDismissCommonLinearLayout.class);
    target.mTvCallDown = Utils.findRequiredViewAsType(source, R.id.tv_call_down, "field 'mTvCallDown'", TextView.class);
    target.mTvConnectTime = Utils.findRequiredViewAsType(source, R.id.tv_connect_time, "field 'mTvConnectTime'", TextView.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    PersonConnectVoiceDialog target = this.target;
    // A second unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLRootView = null;
    target.mTvCallDown = null;
    target.mTvConnectTime = null;
    target.mIvHeader = null;
  }
}
