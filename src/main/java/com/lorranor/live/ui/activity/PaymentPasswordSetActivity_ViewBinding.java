/*
 * Binds the payment password screen's views to fields of PaymentPasswordSetActivity and routes
 * clicks on three of them to its onViewClicked. The two-argument constructor looks up each
 * required id under source. For each clickable view it keeps the view in a field so unbind can
 * later detach the listener. unbind clears the activity's fields and those listeners, and may run
 * only once.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.new_view.TitleBar;

public class PaymentPasswordSetActivity_ViewBinding implements Unbinder {
  private PaymentPasswordSetActivity target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor.
   */
  private View imgClose2Click;
  private View tvGetCodeClick;
  private View tvSubmitClick;

  public PaymentPasswordSetActivity_ViewBinding(PaymentPasswordSetActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentPasswordSetActivity_ViewBinding(final PaymentPasswordSetActivity target,
      View source) {
    this.target = target;

    target.tbBar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tbBar'", TitleBar.class);
    target.ceGetAuthCode = Utils.findRequiredViewAsType(source, R.id.ce_get_auth_code, "field 'ceGetAuthCode'", EditText.class);
    View view;
    // findRequiredView followed by castView throws if the id is missing or the view is not an
    // ImageView. The message names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.img_close_2, "field 'imgClose2' and method 'onViewClicked'");
    target.imgClose2 = Utils.castView(view, R.id.img_close_2, "field 'imgClose2'", ImageView.class);
    imgClose2Click = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Each accepted click goes to the shared
    // onViewClicked, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ceRepeatPwd = Utils.findRequiredViewAsType(source, R.id.ce_repeat_pwd, "field 'ceRepeatPwd'", EditText.class);
    target.imgClose3 = Utils.findRequiredViewAsType(source, R.id.img_close_3, "field 'imgClose3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clPhone = Utils.findRequiredViewAsType(source, R.id.cl_phone, "field 'clPhone'", LinearLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentPasswordSetActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tbBar = null;
    target.ceGetAuthCode = null;
    target.imgClose2 = null;
    target.ceRepeatPwd = null;
    target.imgClose3 = null;
    target.tvGetCode = null;
    target.clPhone = null;
    target.etCode = null;
    target.tvSubmit = null;

    // Removing the listeners stops later clicks from reaching an activity whose view fields are
    // now null.
    imgClose2Click.setOnClickListener(null);
    imgClose2Click = null;
    tvGetCodeClick.setOnClickListener(null);
    tvGetCodeClick = null;
    tvSubmitClick.setOnClickListener(null);
    tvSubmitClick = null;
  }
}
