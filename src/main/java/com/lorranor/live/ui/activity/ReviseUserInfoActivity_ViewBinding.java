/*
 * Looks up twelve views of the user-info editing activity under a root view and stores them in the
 * activity's fields, then nulls them all on unbind. Lookups run in constructor order and stop with
 * an exception at the first missing or mistyped view. Unbind can run only once per binding.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.lorranor.live.R;

public class ReviseUserInfoActivity_ViewBinding implements Unbinder {
  private ReviseUserInfoActivity target;

  public ReviseUserInfoActivity_ViewBinding(ReviseUserInfoActivity target) {
    // The decor view is the root for every lookup, so the activity's content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ReviseUserInfoActivity_ViewBinding(ReviseUserInfoActivity target, View source) {
    this.target = target;

    target.mEtRevise = Utils.findRequiredViewAsType(source, R.id.et_revise, "field 'mEtRevise'", TextInputEditText.class);
    target.mLlReviseName = Utils.findRequiredViewAsType(source, R.id.ll_revise_name, "field 'mLlReviseName'", LinearLayout.class);
    target.mLlReviseSign = Utils.findRequiredViewAsType(source, R.id.ll_revise_sign, "field 'mLlReviseSign'", RelativeLayout.class);
    target.mTxtNumsLimit = Utils.findRequiredViewAsType(source, R.id.txt_nums_limit, "field 'mTxtNumsLimit'", TextView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.mEtSign = Utils.findRequiredViewAsType(source, R.id.et_sign, "field 'mEtSign'", TextInputEditText.class);
    // This id comes from the tillusory tiui library's R class, not the app's own, so the lookup
    // succeeds only if the title view in the layout carries that library's id.
    target.mTvTitle = Utils.findRequiredViewAsType(source, cn.tillusory.tiui.R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    // findRequiredView returns a plain View with no cast, so no type check is made for this field
    // or for llReviseGuaniuId.
    target.mViewTopIndex = Utils.findRequiredView(source, R.id.view_top_index, "field 'mViewTopIndex'");
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.llReviseGuaniuId = Utils.findRequiredView(source, R.id.ll_revise_guaniu_id, "field 'llReviseGuaniuId'");
    target.etGuaniuId = Utils.findRequiredViewAsType(source, R.id.etGuaniuId, "field 'etGuaniuId'", EditText.class);
  }

  @Override
  public void unbind() {
    ReviseUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw above rather than repeat the
    // work.
    this.target = null;

    // Nulling every field drops the activity's references to its views, so any code that touches
    // them after unbind sees null.
    target.mEtRevise = null;
    target.mLlReviseName = null;
    target.mLlReviseSign = null;
    target.mTxtNumsLimit = null;
    target.tvPrompt = null;
    target.mEtSign = null;
    target.mTvTitle = null;
    target.mTvRightTitle = null;
    target.mViewTopIndex = null;
    target.imgBack = null;
    target.llReviseGuaniuId = null;
    target.etGuaniuId = null;
  }
}
