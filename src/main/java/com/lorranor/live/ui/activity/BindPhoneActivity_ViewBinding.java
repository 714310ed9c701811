/*
 * ButterKnife binding for BindPhoneActivity. The constructor looks up each of the eight annotated
 * views by id under the given root and stores it in the activity's field, and unbind clears those
 * fields again. The one-argument constructor uses the window's decor view as that root.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has the wrong type, naming the
    // field in its message.
    target.mCePhoneNum = Utils.findRequiredViewAsType(source, R.id.ce_phone_num, "field 'mCePhoneNum'", EditText.class);
    target.mTvRegGetcode = Utils.findRequiredViewAsType(source, R.id.tv_reg_getcode, "field 'mTvRegGetcode'", TextView.class);
    target.mCeGetCode = Utils.findRequiredViewAsType(source, R.id.ce_get_auth_code, "field 'mCeGetCode'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mBtnFinish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'mBtnFinish'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.mImgClosePhone = Utils.findRequiredViewAsType(source, R.id.img_close_phone, "field 'mImgClosePhone'", ImageView.class);
    target.mImgCloseCode = Utils.findRequiredViewAsType(source, R.id.img_close_code, "field 'mImgCloseCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind fails at once because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCePhoneNum = null;
    target.mTvRegGetcode = null;
    target.mCeGetCode = null;
    target.mEtPassword = null;
    target.mBtnFinish = null;
    target.textView = null;
    target.mImgClosePhone = null;
    target.mImgCloseCode = null;
  }
}
