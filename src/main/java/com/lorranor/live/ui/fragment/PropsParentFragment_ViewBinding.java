/*
 * Binds PropsParentFragment's magicIndicator on top of the bindings made by the base binding
 * class, and releases them in reverse order. The super constructor binds the inherited views
 * before magicIndicator is looked up.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.lorranor.live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PropsParentFragment_ViewBinding extends BaseVPGiftFragment_ViewBinding {
  private PropsParentFragment target;

  public PropsParentFragment_ViewBinding(PropsParentFragment target, View source) {
    super(target, source);

    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicProp, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    PropsParentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;

    // Clears this class's own field first, then lets the base class clear the inherited fields and
    // run its own one-shot check.
    super.unbind();
  }
}
