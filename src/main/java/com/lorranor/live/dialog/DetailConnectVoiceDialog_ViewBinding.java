/*
 * Looks up the four views that DetailConnectVoiceDialog's annotated fields need in its inflated
 * layout and assigns them. unbind clears them again, and no click listeners are attached.
 */
package com.lorranor.live.dialog;

import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.lorranor.live.R;

public class DetailConnectVoiceDialog_ViewBinding implements Unbinder {
  private DetailConnectVoiceDialog target;

  public DetailConnectVoiceDialog_ViewBinding(DetailConnectVoiceDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so binding fails on a
    // layout that lacks any of the four views.
    target.mLRootView = Utils.findRequiredViewAsType(source, R.id.l_root_view, "field 'mLRootView'", LinearLayoutCompat.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", XTabLayout.class);
    target.mVpConnectVoice = Utils.findRequiredViewAsType(source, R.id.vp_connect_voice, "field 'mVpConnectVoice'", ViewPager.class);
    target.mSwitchLianMai = Utils.findRequiredViewAsType(source, R.id.swit_lianmai, "field 'mSwitchLianMai'", Switch.class);
  }

  @Override
  public void unbind() {
    DetailConnectVoiceDialog target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLRootView = null;
    target.mTabLayout = null;
    target.mVpConnectVoice = null;
    target.mSwitchLianMai = null;
  }
}
