/*
 * Binds the GrassUpLoadVideoActivity's list and refresh-layout fields to views found under a root
 * view, and clears them again in unbind, which may run only once per binding.
 */
package com.lorranor.live.thr.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GrassUpLoadVideoActivity_ViewBinding implements Unbinder {
  private GrassUpLoadVideoActivity target;

  /**
   * Searches from the window's decor view, so the content view must already be set, or a required
   * lookup throws.
   */
  public GrassUpLoadVideoActivity_ViewBinding(GrassUpLoadVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GrassUpLoadVideoActivity_ViewBinding(GrassUpLoadVideoActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, 2131364912, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, 2131364939, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GrassUpLoadVideoActivity target = this.target;
    // A second unbind finds no target and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
  }
}
