/*
 * Wires the layout of ShortcutRechargeDialogFragment to its fields and clicks: the constructor
 * looks up each view in the given root, stores it on the target fragment and routes clicks on
 * seven views to onViewClicked. unbind reverses this, nulling the fragment's fields and detaching
 * each click listener, and it may run only once. The fragment obtains this object from
 * ButterKnife.bind in onCreateDialog and calls unbind from onDestroyView.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class ShortcutRechargeDialogFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target means unbind has already run.
   */
  private ShortcutRechargeDialogFragment target;

  /**
   * Each of these fields keeps a clicked view so unbind can remove its listener; the close and
   * protocol views are held only here, not on the fragment.
   */
  private View view7f0a091e;

  private View view7f0a09e8;

  private View view7f0a14d4;

  private View view7f0a1401;

  private View view7f0a071c;

  private View view7f0a0752;

  private View view7f0a1182;

  @UiThread
  public ShortcutRechargeDialogFragment_ViewBinding(ShortcutRechargeDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has the wrong type, so the layout
    // must contain every bound view.
    target.tvGoldBalance = Utils.findRequiredViewAsType(source, R.id.tv_gold_balance, "field 'tvGoldBalance'", TextView.class);
    target.rlvRecharge = Utils.findRequiredViewAsType(source, R.id.rlv_recharge, "field 'rlvRecharge'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'onViewClicked'");
    // One lookup serves both the field and the click handler.
    target.llAlipay = Utils.castView(view, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    view7f0a091e = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, which limits double taps such as a second pay press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onViewClicked'");
    target.llWechat = Utils.castView(view, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    view7f0a09e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_telephone, "field 'tvTelephone' and method 'onViewClicked'");
    target.tvTelephone = Utils.castView(view, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
    view7f0a14d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view7f0a1401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two labels get fields only and have no click handler.
    target.tvZfb = Utils.findRequiredViewAsType(source, R.id.tvZfb, "field 'tvZfb'", TextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tvWechat, "field 'tvWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSelect, "field 'ivSelect' and method 'onViewClicked'");
    target.ivSelect = Utils.castView(view, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
    view7f0a071c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only views: the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.iv_close_charge, "method 'onViewClicked'");
    view7f0a0752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvProtocol, "method 'onViewClicked'");
    view7f0a1182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortcutRechargeDialogFragment target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its views without holding on to them.
    target.tvGoldBalance = null;
    target.rlvRecharge = null;
    target.llAlipay = null;
    target.llWechat = null;
    target.tvTelephone = null;
    target.tvPay = null;
    target.tvZfb = null;
    target.tvWechat = null;
    target.ivSelect = null;

    // Detaching the listeners breaks the link from each view back to the fragment.
    view7f0a091e.setOnClickListener(null);
    view7f0a091e = null;
    view7f0a09e8.setOnClickListener(null);
    view7f0a09e8 = null;
    view7f0a14d4.setOnClickListener(null);
    view7f0a14d4 = null;
    view7f0a1401.setOnClickListener(null);
    view7f0a1401 = null;
    view7f0a071c.setOnClickListener(null);
    view7f0a071c = null;
    view7f0a0752.setOnClickListener(null);
    view7f0a0752 = null;
    view7f0a1182.setOnClickListener(null);
    view7f0a1182 = null;
  }
}
