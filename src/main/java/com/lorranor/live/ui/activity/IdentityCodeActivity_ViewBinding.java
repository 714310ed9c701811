/*
 * Binds the phone, code and three text views of the identity-code screen onto the activity's
 * fields by resource id, and clears them again on unbind. The constructor must run after the
 * activity's layout is set, because every lookup is required and ButterKnife's Utils throws when a
 * view is missing or has the wrong type.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.lorranor.live.R;

public class IdentityCodeActivity_ViewBinding implements Unbinder {
  private IdentityCodeActivity target;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole activity layout.
   */
  public IdentityCodeActivity_ViewBinding(IdentityCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IdentityCodeActivity_ViewBinding(IdentityCodeActivity target, View source) {
    this.target = target;

    target.mEtTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'mEtTel'", TextInputEditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", TextInputEditText.class);
    target.mTvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_reg_getcode, "field 'mTvGetCode'", TextView.class);
    target.mTvDologin = Utils.findRequiredViewAsType(source, R.id.tv_dologin, "field 'mTvDologin'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    IdentityCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the null check above and throw,
    // so each binding is released once.
    this.target = null;

    target.mEtTel = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mTvDologin = null;
    target.textView = null;
  }
}
