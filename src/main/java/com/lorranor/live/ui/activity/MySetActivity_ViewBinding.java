/*
 * Binds each annotated view field of MySetActivity to the view with the matching id, and clears
 * them again on unbind. A constructor looks up every field once inside a root view. unbind then
 * sets every one of them and the stored target to null. The object can be unbound only once.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class MySetActivity_ViewBinding implements Unbinder {
  /**
   * Set while the views are bound; unbind sets it to null and uses that to tell whether the
   * bindings were already cleared.
   */
  private MySetActivity target;

  public MySetActivity_ViewBinding(MySetActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public MySetActivity_ViewBinding(MySetActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing view or one of the wrong type fails binding at once. The
    // quoted field name is used only in that error message.
    target.ivArrowPersonalData = Utils.findRequiredViewAsType(source, R.id.iv_arrow_personal_data, "field 'ivArrowPersonalData'", ImageView.class);
    target.rvPersonalData = Utils.findRequiredViewAsType(source, R.id.rv_personal_data, "field 'rvPersonalData'", RelativeLayout.class);
    target.ivArrowSafe = Utils.findRequiredViewAsType(source, R.id.iv_arrow_safe, "field 'ivArrowSafe'", ImageView.class);
    target.rvSafe = Utils.findRequiredViewAsType(source, R.id.rv_safe, "field 'rvSafe'", RelativeLayout.class);
    target.rvNotifyManager = Utils.findRequiredViewAsType(source, R.id.rv_notify_manager, "field 'rvNotifyManager'", RelativeLayout.class);
    target.tvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'tvClearCache'", TextView.class);
    target.rvClearCache = Utils.findRequiredViewAsType(source, R.id.rv_clear_cache, "field 'rvClearCache'", RelativeLayout.class);
    target.rvCheckNew = Utils.findRequiredViewAsType(source, R.id.rv_check_new, "field 'rvCheckNew'", RelativeLayout.class);
    target.rvYouthMode = Utils.findRequiredViewAsType(source, R.id.rv_youth_mode, "field 'rvYouthMode'", RelativeLayout.class);
    target.rvAboutUs = Utils.findRequiredViewAsType(source, R.id.rv_about_us, "field 'rvAboutUs'", RelativeLayout.class);
    target.rnVideoManager = Utils.findRequiredViewAsType(source, R.id.rn_video_manager, "field 'rnVideoManager'", RelativeLayout.class);
    target.btnLoginout = Utils.findRequiredViewAsType(source, R.id.btn_loginout, "field 'btnLoginout'", TextView.class);
    target.version_code = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'version_code'", TextView.class);
    target.tbListInvisible = Utils.findRequiredViewAsType(source, R.id.tb_list_invisible, "field 'tbListInvisible'", ToggleButton.class);
    target.rvBlackMenu = Utils.findRequiredViewAsType(source, R.id.rv_black_menu, "field 'rvBlackMenu'", RelativeLayout.class);
    target.rvManageMenu = Utils.findRequiredViewAsType(source, R.id.rv_manage_menu, "field 'rvManageMenu'", RelativeLayout.class);
    target.rvFeedBack = Utils.findRequiredViewAsType(source, R.id.rv_feedBack, "field 'rvFeedBack'", RelativeLayout.class);
    target.updateArrow = Utils.findRequiredViewAsType(source, R.id.update_arrow, "field 'updateArrow'", ImageView.class);
    target.tvPaymentPasswordType = Utils.findRequiredViewAsType(source, R.id.tv_payment_password_type, "field 'tvPaymentPasswordType'", TextView.class);
    target.rvPaymentPasswordSetting = Utils.findRequiredViewAsType(source, R.id.rv_payment_password_setting, "field 'rvPaymentPasswordSetting'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MySetActivity target = this.target;
    // Makes a second unbind call throw instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the stored target first, so any later call hits the check above.
    this.target = null;

    // Setting each bound view to null drops the activity's references to them, so calls made after
    // unbinding get null instead of stale views.
    target.ivArrowPersonalData = null;
    target.rvPersonalData = null;
    target.ivArrowSafe = null;
    target.rvSafe = null;
    target.rvNotifyManager = null;
    target.tvClearCache = null;
    target.rvClearCache = null;
    target.rvCheckNew = null;
    target.rvYouthMode = null;
    target.rvAboutUs = null;
    target.rnVideoManager = null;
    target.btnLoginout = null;
    target.version_code = null;
    target.tbListInvisible = null;
    target.rvBlackMenu = null;
    target.rvManageMenu = null;
    target.rvFeedBack = null;
    target.updateArrow = null;
    target.tvPaymentPasswordType = null;
    target.rvPaymentPasswordSetting = null;
  }
}
