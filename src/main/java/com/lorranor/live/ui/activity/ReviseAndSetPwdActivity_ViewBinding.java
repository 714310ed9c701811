/*
 * Binds the password-change activity's eight view fields to views found by id under a root view,
 * and clears them again on unbind. The constructor fills each field once. Unbind may then run only
 * once, because a second call throws.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.new_view.TitleBar;

public class ReviseAndSetPwdActivity_ViewBinding implements Unbinder {
  private ReviseAndSetPwdActivity target;

  public ReviseAndSetPwdActivity_ViewBinding(ReviseAndSetPwdActivity target) {
    // The window's decor view is the search root, so the activity's layout must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ReviseAndSetPwdActivity_ViewBinding(ReviseAndSetPwdActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view is not of the given
    // class. The message carries the quoted field name.
    target.mLoginPwd = Utils.findRequiredViewAsType(source, R.id.ce_get_auth_code, "field 'mLoginPwd'", EditText.class);
    target.mTbBar = Utils.findRequiredViewAsType(source, R.id.id_mTop, "field 'mTbBar'", TitleBar.class);
    target.mLoginSecondPwd = Utils.findRequiredViewAsType(source, R.id.ce_repeat_pwd, "field 'mLoginSecondPwd'", EditText.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    target.mOldLoginPwd = Utils.findRequiredViewAsType(source, R.id.old_login_pwd, "field 'mOldLoginPwd'", EditText.class);
    target.mImgClose1 = Utils.findRequiredViewAsType(source, R.id.img_close_1, "field 'mImgClose1'", ImageView.class);
    target.mImgClose2 = Utils.findRequiredViewAsType(source, R.id.img_close_2, "field 'mImgClose2'", ImageView.class);
    target.mImgClose3 = Utils.findRequiredViewAsType(source, R.id.img_close_3, "field 'mImgClose3'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReviseAndSetPwdActivity target = this.target;
    // A null target means unbind already ran, because the next line clears it before the fields
    // are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginPwd = null;
    target.mTbBar = null;
    target.mLoginSecondPwd = null;
    target.mTvSubmit = null;
    target.mOldLoginPwd = null;
    target.mImgClose1 = null;
    target.mImgClose2 = null;
    target.mImgClose3 = null;
  }
}
