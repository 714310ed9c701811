/*
 * Binds WorldHeroesFragment's tab layout and view pager from the inflated view and nulls them on
 * unbind. A missing or mistyped view throws with the field name. A repeated unbind throws because
 * the target was already cleared.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lorranor.live.R;

public class WorldHeroesFragment_ViewBinding implements Unbinder {
  private WorldHeroesFragment target;

  public WorldHeroesFragment_ViewBinding(WorldHeroesFragment target, View source) {
    this.target = target;

    target.tbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tbLayout'", TabLayout.class);
    target.vpHeroes = Utils.findRequiredViewAsType(source, R.id.vp_heroes, "field 'vpHeroes'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WorldHeroesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbLayout = null;
    target.vpHeroes = null;
  }
}
