/*
 * Butter Knife binding for FriendActivity. The constructor looks up each @BindView id in the
 * source view and assigns it to the matching field, failing when a view is missing or has another
 * type. unbind sets those six fields and the held target to null; a second call throws
 * IllegalStateException.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FriendActivity_ViewBinding implements Unbinder {
  private FriendActivity target;

  public FriendActivity_ViewBinding(FriendActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FriendActivity_ViewBinding(FriendActivity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.textFindFriend = Utils.findRequiredViewAsType(source, R.id.text_findFriend, "field 'textFindFriend'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.ibLiveSearch = Utils.findRequiredViewAsType(source, R.id.ib_live_search, "field 'ibLiveSearch'", ImageButton.class);
  }

  @Override
  public void unbind() {
    FriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.textFindFriend = null;
    target.viewpager = null;
    target.rlTop = null;
    target.ibBack = null;
    target.ibLiveSearch = null;
  }
}
