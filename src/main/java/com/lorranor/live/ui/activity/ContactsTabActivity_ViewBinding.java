/*
 * Connects ContactsTabActivity to its layout. The constructor finds the tab strip and the pager by
 * id, in the given view or else in the window's decor view, and unbind clears both fields.
 * findRequiredViewAsType throws if a view is missing or of another type, and a second unbind
 * throws IllegalStateException.
 */
package com.lorranor.live.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ContactsTabActivity_ViewBinding implements Unbinder {
  private ContactsTabActivity target;

  public ContactsTabActivity_ViewBinding(ContactsTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContactsTabActivity_ViewBinding(ContactsTabActivity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ContactsTabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewpager = null;
  }
}
