/*
 * Wires the banner view and the indicator container of the hot banner header into
 * LiveHotBannerAdapter.ViewTopHolder by id, and clears both on unbind. Both views are required, so
 * a missing id fails the constructor, and unbind throws if it is called a second time.
 */
package com.lorranor.live.ui.adapter.delegate;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.youth.banner.Banner;

public class LiveHotBannerAdapter$ViewTopHolder_ViewBinding implements Unbinder {
  private LiveHotBannerAdapter.ViewTopHolder target;

  public LiveHotBannerAdapter$ViewTopHolder_ViewBinding(LiveHotBannerAdapter.ViewTopHolder target,
      View source) {
    this.target = target;

    target.mBannderHotLive = Utils.findRequiredViewAsType(source, R.id.view_hot_banner, "field 'mBannderHotLive'", Banner.class);
    target.mViewInDictor = Utils.findRequiredViewAsType(source, R.id.view_in_indictor, "field 'mViewInDictor'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveHotBannerAdapter.ViewTopHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannderHotLive = null;
    target.mViewInDictor = null;
  }
}
