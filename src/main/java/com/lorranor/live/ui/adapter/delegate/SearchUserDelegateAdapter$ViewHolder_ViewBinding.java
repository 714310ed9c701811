/*
 * Binds the ten views of a user search-result row to the holder's fields and clears them again.
 * Each lookup goes by view id and is checked against the field's declared type. Two of the views,
 * the follow label and the sex badge, are text views, so they can carry text as well as drawables.
 * unbind nulls every field so the holder no longer points at the row's views, and a second call
 * throws.
 */
package com.lorranor.live.ui.adapter.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bx.shopMall.R;

public class SearchUserDelegateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchUserDelegateAdapter.ViewHolder target;

  public SearchUserDelegateAdapter$ViewHolder_ViewBinding(SearchUserDelegateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNickName'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    // The follow control is fetched as a TextView, matching the holder field, so the adapter can
    // set its label, color and background.
    target.mIbFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'mIbFollow'", TextView.class);
    target.mIvsex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvsex'", TextView.class);
    target.mIvLvel = Utils.findRequiredViewAsType(source, R.id.iv_lvel, "field 'mIvLvel'", ImageView.class);
    target.mOfficalIv = Utils.findRequiredViewAsType(source, R.id.badge_iv, "field 'mOfficalIv'", ImageView.class);
    target.vip_icon = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'vip_icon'", ImageView.class);
    target.renzheng_icon = Utils.findRequiredViewAsType(source, R.id.renzheng_icon, "field 'renzheng_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchUserDelegateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target here is what makes any later unbind fail at the check above.
    this.target = null;

    target.mAvatar = null;
    target.mNickName = null;
    target.mTvId = null;
    target.mTvSign = null;
    target.mIbFollow = null;
    target.mIvsex = null;
    target.mIvLvel = null;
    target.mOfficalIv = null;
    target.vip_icon = null;
    target.renzheng_icon = null;
  }
}
