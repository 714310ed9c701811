/*
 * ButterKnife binder that sets vpGift from the required R.id.vpGift view, failing if it is absent
 * or not a ViewPager, and sets it back to null on unbind.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class BaseVPGiftFragment_ViewBinding implements Unbinder {
  private BaseVPGiftFragment target;

  @UiThread
  public BaseVPGiftFragment_ViewBinding(BaseVPGiftFragment target, View source) {
    this.target = target;

    target.vpGift = Utils.findRequiredViewAsType(source, R.id.vpGift, "field 'vpGift'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseVPGiftFragment target = this.target;
    // Clearing target makes unbind one-shot: a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpGift = null;
  }
}
