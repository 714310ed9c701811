/*
 * Connects the views in PropPartsFragment's layout to its annotated fields, and clears them again
 * when the view goes away. The constructor looks up each id in source and assigns it to the
 * matching field on target. unbind nulls every one of those fields and forgets the target.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.widget.MySurfaceView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PropPartsFragment_ViewBinding implements Unbinder {
  private PropPartsFragment target;

  public PropPartsFragment_ViewBinding(PropPartsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted field name is used in that error message.
    target.vpProp = Utils.findRequiredViewAsType(source, R.id.vpProp, "field 'vpProp'", ViewPager.class);
    target.magicProp = Utils.findRequiredViewAsType(source, R.id.magicProp, "field 'magicProp'", MagicIndicator.class);
    target.tvConsumerDetails = Utils.findRequiredViewAsType(source, R.id.tvConsumerDetails, "field 'tvConsumerDetails'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvHecheng = Utils.findRequiredViewAsType(source, R.id.tvHecheng, "field 'tvHecheng'", TextView.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'mSurfaceView'", MySurfaceView.class);
    target.consDefaultGift = Utils.findRequiredViewAsType(source, R.id.cons_default_gift, "field 'consDefaultGift'", ConstraintLayout.class);
    target.flDefaultGift = Utils.findRequiredViewAsType(source, R.id.fl_default_gift, "field 'flDefaultGift'", FrameLayout.class);
    target.ivSun = Utils.findRequiredViewAsType(source, R.id.iv_sun, "field 'ivSun'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    PropPartsFragment target = this.target;
    // unbind is one-shot. A second call finds target already null and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpProp = null;
    target.magicProp = null;
    target.tvConsumerDetails = null;
    target.tvMoney = null;
    target.tvHecheng = null;
    target.mSurfaceView = null;
    target.consDefaultGift = null;
    target.flDefaultGift = null;
    target.ivSun = null;
    target.ivIcon = null;
  }
}
