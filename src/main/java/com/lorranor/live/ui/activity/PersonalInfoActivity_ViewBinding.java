/*
 * Binds the personal info screen's views to fields of PersonalInfoActivity and clears them in
 * unbind. Lookups start from the window's decor view unless another root is passed in. Every id is
 * required, so the layout must already be set and must hold all of them. unbind may run only once.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second call throw.
   */
  private PersonalInfoActivity target;

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // The decor view lets the ids be found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing under source or the view has a
    // different class. Binding then fails instead of leaving a null field.
    target.mPersonalIv = Utils.findRequiredViewAsType(source, R.id.personal_iv, "field 'mPersonalIv'", ImageView.class);
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", ImageView.class);
    target.mIbset = Utils.findRequiredViewAsType(source, R.id.ib_set, "field 'mIbset'", ImageButton.class);
    target.mIbUpdateBg = Utils.findRequiredViewAsType(source, R.id.ib_update_bg, "field 'mIbUpdateBg'", ImageButton.class);
    target.mRvMineNickname = Utils.findRequiredViewAsType(source, R.id.rv_mine_nickname, "field 'mRvMineNickname'", RelativeLayout.class);
    target.mRvBugunumber = Utils.findRequiredViewAsType(source, R.id.rv_bugunumber, "field 'mRvBugunumber'", RelativeLayout.class);
    target.mRvSex = Utils.findRequiredViewAsType(source, R.id.rv_sex, "field 'mRvSex'", RelativeLayout.class);
    target.mRvBirth = Utils.findRequiredViewAsType(source, R.id.rv_birth, "field 'mRvBirth'", RelativeLayout.class);
    target.mRvLocation = Utils.findRequiredViewAsType(source, R.id.rv_location, "field 'mRvLocation'", RelativeLayout.class);
    target.mRvSign = Utils.findRequiredViewAsType(source, R.id.rv_sign, "field 'mRvSign'", RelativeLayout.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickName'", TextView.class);
    target.mTvBuguNumber = Utils.findRequiredViewAsType(source, R.id.tv_bugunumbe, "field 'mTvBuguNumber'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'mTvBirth'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    // This id comes from another module's R class, so the layout must use that resource id for the
    // view.
    target.mTvSign = Utils.findRequiredViewAsType(source, com.bx.shopMall.R.id.tv_sign, "field 'mTvSign'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.textCopyNum = Utils.findRequiredViewAsType(source, R.id.text_copyNum, "field 'textCopyNum'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copy to a local so the field can be cleared before the views are released.
    PersonalInfoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so a repeat call is caught by the check above.
    this.target = null;

    // After these lines the activity's view fields are null, so code that touches them after
    // unbind throws NullPointerException.
    target.mPersonalIv = null;
    target.mUserAvatar = null;
    target.mIbset = null;
    target.mIbUpdateBg = null;
    target.mRvMineNickname = null;
    target.mRvBugunumber = null;
    target.mRvSex = null;
    target.mRvBirth = null;
    target.mRvLocation = null;
    target.mRvSign = null;
    target.mNickName = null;
    target.mTvBuguNumber = null;
    target.mTvSex = null;
    target.mTvBirth = null;
    target.mTvLocation = null;
    target.mTvSign = null;
    target.tvCopy = null;
    target.textCopyNum = null;
  }
}
