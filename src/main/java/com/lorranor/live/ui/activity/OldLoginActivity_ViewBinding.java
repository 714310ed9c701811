/*
 * Binds each view in the old login screen's layout to a field of OldLoginActivity, and clears
 * those fields again in unbind. The one-argument constructor uses the activity window's decor view
 * as the search root and hands off to the two-argument constructor, which looks up every id under
 * that root. Every lookup is required, so the layout must already be set and must hold all of
 * these ids before the binding is built. unbind nulls the same fields and may run only once.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.lorranor.live.R;

public class OldLoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills. It becomes null after unbind, which is how a
   * second unbind call is detected.
   */
  private OldLoginActivity target;

  public OldLoginActivity_ViewBinding(OldLoginActivity target) {
    // Searching from the decor view lets the ids be found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public OldLoginActivity_ViewBinding(OldLoginActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent under source or the
    // view is not of the stated class. A layout change that drops or retypes one of these views
    // therefore breaks binding at construction instead of leaving a null field.
    target.tvbarright = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'tvbarright'", TextView.class);
    target.mBtnQqLogin = Utils.findRequiredViewAsType(source, R.id.iv_other_login_qq, "field 'mBtnQqLogin'", ImageView.class);
    target.mBtnWxLogin = Utils.findRequiredViewAsType(source, R.id.iv_other_login_wechat, "field 'mBtnWxLogin'", ImageView.class);
    target.mEtTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'mEtTel'", TextInputEditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", TextInputEditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", TextInputEditText.class);
    target.mCbPwdStatus = Utils.findRequiredViewAsType(source, R.id.cb_pwd_status, "field 'mCbPwdStatus'", CheckBox.class);
    target.mForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'mForgetPwd'", TextView.class);
    target.mLlUserXy = Utils.findRequiredViewAsType(source, R.id.ll_user_xy, "field 'mLlUserXy'", LinearLayout.class);
    target.llForgetPassword = Utils.findRequiredViewAsType(source, R.id.ll_forgetPassword, "field 'llForgetPassword'", LinearLayout.class);
    target.mBtnDologin = Utils.findRequiredViewAsType(source, R.id.btn_dologin, "field 'mBtnDologin'", TextView.class);
    target.tv_reg_getcode = Utils.findRequiredViewAsType(source, R.id.tv_reg_getcode, "field 'tv_reg_getcode'", TextView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    // This id comes from another module's R class, not the app's, so the layout must use that
    // resource id for this view.
    target.llContent = Utils.findRequiredViewAsType(source, cn.tillusory.tiui.R.id.ll_content, "field 'llContent'", LinearLayoutCompat.class);
    target.ll_pwdinput = Utils.findRequiredViewAsType(source, R.id.ll_pwdinput, "field 'll_pwdinput'", LinearLayout.class);
    target.ll_codeinput = Utils.findRequiredViewAsType(source, R.id.ll_codeinput, "field 'll_codeinput'", LinearLayout.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.tvRegProtocol = Utils.findRequiredViewAsType(source, R.id.tv_reg_protocol, "field 'tvRegProtocol'", TextView.class);
    target.tvRegPrivate = Utils.findRequiredViewAsType(source, R.id.tv_reg_private, "field 'tvRegPrivate'", TextView.class);
    target.code_login = Utils.findRequiredViewAsType(source, R.id.code_login, "field 'code_login'", TextView.class);
    target.tv_phonelogin = Utils.findRequiredViewAsType(source, R.id.tv_phonelogin, "field 'tv_phonelogin'", TextView.class);
    target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // Copy to a local first so the field can be cleared while the views are still reachable for
    // nulling.
    OldLoginActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields releases the views while the activity object may still be referenced. Any
    // code that runs on the activity after unbind sees these fields as null.
    target.tvbarright = null;
    target.mBtnQqLogin = null;
    target.mBtnWxLogin = null;
    target.mEtTel = null;
    target.et_code = null;
    target.mEtPwd = null;
    target.mCbPwdStatus = null;
    target.mForgetPwd = null;
    target.mLlUserXy = null;
    target.llForgetPassword = null;
    target.mBtnDologin = null;
    target.tv_reg_getcode = null;
    target.titleTxt = null;
    target.ivTitleRight = null;
    target.textView = null;
    target.llContent = null;
    target.ll_pwdinput = null;
    target.ll_codeinput = null;
    target.textView2 = null;
    target.tvRegProtocol = null;
    target.tvRegPrivate = null;
    target.code_login = null;
    target.tv_phonelogin = null;
    target.cb_agree = null;
  }
}
