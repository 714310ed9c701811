/*
 * Connects MainLiveFragment's seven view fields (top bar, search and message buttons, pager,
 * indicator, message dot and iv_yinying image) to the views with matching ids under source. Every
 * lookup is required, and each typed lookup also checks the view's class. unbind clears the stored
 * target before nulling the fields, so calling it twice throws IllegalStateException instead of
 * clearing an already released fragment again.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainLiveFragment_ViewBinding implements Unbinder {
  private MainLiveFragment target;

  @UiThread
  public MainLiveFragment_ViewBinding(MainLiveFragment target, View source) {
    this.target = target;

    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    target.mIbLiveSearch = Utils.findRequiredViewAsType(source, R.id.ib_live_search, "field 'mIbLiveSearch'", ImageButton.class);
    target.mIbLiveMsg = Utils.findRequiredViewAsType(source, R.id.ib_live_msg, "field 'mIbLiveMsg'", ImageButton.class);
    target.mVpLive = Utils.findRequiredViewAsType(source, R.id.vp_live, "field 'mVpLive'", ViewPager.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    // msgTips is declared as a plain View, so it is looked up without a type check.
    target.msgTips = Utils.findRequiredView(source, R.id.msg_tips, "field 'msgTips'");
    target.iv_yinying = Utils.findRequiredViewAsType(source, R.id.iv_yinying, "field 'iv_yinying'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so any MainLiveFragment callback that runs later
    // would find them null.
    target.mRlTop = null;
    target.mIbLiveSearch = null;
    target.mIbLiveMsg = null;
    target.mVpLive = null;
    target.mMagicIndicator = null;
    target.msgTips = null;
    target.iv_yinying = null;
  }
}
