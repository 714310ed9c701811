/*
 * Looks up the list-mode row, mode label and stealth toggle of LiveManagerActivity by id, assigns
 * them to its fields, and clears them on unbind.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class LiveManagerActivity_ViewBinding implements Unbinder {
  private LiveManagerActivity target;

  public LiveManagerActivity_ViewBinding(LiveManagerActivity target) {
    // The decor view is the lookup root, so the ids must exist somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public LiveManagerActivity_ViewBinding(LiveManagerActivity target, View source) {
    this.target = target;

    // Throws if an id is missing or its view is not of the stated class.
    target.rvLiveList = Utils.findRequiredViewAsType(source, R.id.rv_liveList, "field 'rvLiveList'", RelativeLayout.class);
    target.textLiveType = Utils.findRequiredViewAsType(source, R.id.text_liveType, "field 'textLiveType'", TextView.class);
    target.tbListInvisible = Utils.findRequiredViewAsType(source, R.id.tb_list_invisible, "field 'tbListInvisible'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    LiveManagerActivity target = this.target;
    // Guards against a double unbind; target is cleared right after, so only the first call
    // succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLiveList = null;
    target.textLiveType = null;
    target.tbListInvisible = null;
  }
}
