/*
 * Binds the views of the gift dialog layout onto a NewGiftVideoDialogFragment and connects three
 * of them to its onClick handler. The constructor looks up each view by id inside source and
 * stores it on the target. For the pile layout, the send text and the recharge text, it also keeps
 * its own reference and attaches a debouncing click listener. unbind reverses all of this and can
 * run only once per binding.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.widget.PileLayout;

public class NewGiftVideoDialogFragment_ViewBinding implements Unbinder {
  private NewGiftVideoDialogFragment target;

  /**
   * The three view fields below exist only so unbind can detach the click listeners that the
   * constructor attached.
   */
  private View pileLayoutView;

  private View textSendView;

  private View tvRechargeView;

  public NewGiftVideoDialogFragment_ViewBinding(final NewGiftVideoDialogFragment target,
      View source) {
    this.target = target;

    target.mTvVirtualMoney = Utils.findRequiredViewAsType(source, R.id.tv_virtual_money, "field 'mTvVirtualMoney'", TextView.class);
    View view;
    // findRequiredView throws if the id is not found under source, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.pile_layout, "field 'mPileLayout' and method 'onClick'");
    target.mPileLayout = Utils.castView(view, R.id.pile_layout, "field 'mPileLayout'", PileLayout.class);
    pileLayoutView = view;
    // Clicks on all three views reach the same target.onClick, so that method has to tell them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mLlDot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'mLlDot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text_send, "field 'mTextSend' and method 'onClick'");
    target.mTextSend = Utils.castView(view, R.id.text_send, "field 'mTextSend'", TextView.class);
    textSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_shape = Utils.findRequiredViewAsType(source, R.id.tv_shape, "field 'tv_shape'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onClick'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlGiftBottom = Utils.findRequiredViewAsType(source, R.id.rl_giftBottom, "field 'mRlGiftBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewGiftVideoDialogFragment target = this.target;
    // The first call clears target on the next line, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVirtualMoney = null;
    target.mPileLayout = null;
    target.mViewpager = null;
    target.mLlDot = null;
    target.mTextSend = null;
    target.tv_shape = null;
    target.tvRecharge = null;
    target.mRlGiftBottom = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer reach the fragment.
    pileLayoutView.setOnClickListener(null);
    pileLayoutView = null;
    textSendView.setOnClickListener(null);
    textSendView = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
  }
}
