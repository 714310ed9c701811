/*
 * Wires the activity's eight view fields to their layout IDs and clears them again on unbind. Each
 * lookup uses Butterknife's required-view helper, which fails with an exception naming the field
 * when an ID is missing or holds a view of the wrong type.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class RegisterAndForgetPwdActivity_ViewBinding implements Unbinder {
  private RegisterAndForgetPwdActivity target;

  /**
   * Looks the views up under the activity window's decor view, so the layout must already be set
   * when this runs.
   */
  public RegisterAndForgetPwdActivity_ViewBinding(RegisterAndForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterAndForgetPwdActivity_ViewBinding(RegisterAndForgetPwdActivity target,
      View source) {
    this.target = target;

    // Each requested class must match the field's declared type, EditText or TextView.
    target.mEdtRegPhone = Utils.findRequiredViewAsType(source, R.id.edt_reg_phone, "field 'mEdtRegPhone'", EditText.class);
    target.mTvRegGetcode = Utils.findRequiredViewAsType(source, R.id.tv_reg_getcode, "field 'mTvRegGetcode'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mEdtPwd = Utils.findRequiredViewAsType(source, R.id.edt_reg_pwd, "field 'mEdtPwd'", EditText.class);
    target.mEdtRepeatPwd = Utils.findRequiredViewAsType(source, R.id.edt_repeat_pwd, "field 'mEdtRepeatPwd'", EditText.class);
    target.mRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'mRegister'", TextView.class);
    target.country_code = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'country_code'", TextView.class);
    target.tv_reg_protocol = Utils.findRequiredViewAsType(source, R.id.tv_reg_protocol, "field 'tv_reg_protocol'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterAndForgetPwdActivity target = this.target;
    // A second unbind throws, because the first one nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtRegPhone = null;
    target.mTvRegGetcode = null;
    target.mEtCode = null;
    target.mEdtPwd = null;
    target.mEdtRepeatPwd = null;
    target.mRegister = null;
    target.country_code = null;
    target.tv_reg_protocol = null;
  }
}
