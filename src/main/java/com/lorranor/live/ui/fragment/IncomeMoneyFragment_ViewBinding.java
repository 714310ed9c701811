/*
 * Connects IncomeMoneyFragment's view fields to the views inside a given root: the constructor
 * looks up each id in source, checks its type and assigns it to the matching fragment field. On
 * the five clickable views it also attaches a debouncing listener that forwards to onViewClicked,
 * and keeps those views in its own fields. unbind nulls every fragment field and removes those
 * listeners; it may run once per binding, and a second call throws IllegalStateException.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.widget.ShiftyTextview;

/**
 * Holds the fragment only between construction and unbind; a null target marks the binding as
 * cleared.
 */
public class IncomeMoneyFragment_ViewBinding implements Unbinder {
  private IncomeMoneyFragment target;

  /**
   * Clickable views are kept here as well as on the fragment so unbind can still reach them after
   * it has nulled the fragment's fields.
   */
  private View textSettlementView;
  private View rvVideoIncomeGuziView;
  private View rvLiveIncomeGuziView;
  private View rvOtherIncomeGuziView;
  private View rvOtherGuzijiesuanView;

  /**
   * A required id missing from source, or a view of the wrong type, makes binding throw; each
   * description string names the field, and the method where there is one, for that error message.
   */
  public IncomeMoneyFragment_ViewBinding(final IncomeMoneyFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found untyped, cast to the field's type, saved, then given
    // its listener.
    View view;
    target.textIncome = Utils.findRequiredViewAsType(source, R.id.text_income, "field 'textIncome'", TextView.class);
    target.textMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'textMoney'", ShiftyTextview.class);
    // findRequiredView and castView are used instead of findRequiredViewAsType because the untyped
    // View is needed again to attach the listener.
    view = Utils.findRequiredView(source, R.id.text_settlement, "field 'textSettlement' and method 'onViewClicked'");
    target.textSettlement = Utils.castView(view, R.id.text_settlement, "field 'textSettlement'", TextView.class);
    textSettlementView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call.
    target.consRechargeMoney = Utils.findRequiredViewAsType(source, R.id.cons_rechargeMoney, "field 'consRechargeMoney'", ConstraintLayout.class);
    target.countGuzi = Utils.findRequiredViewAsType(source, R.id.count_guzi, "field 'countGuzi'", TextView.class);
    target.countBeanTv = Utils.findRequiredViewAsType(source, R.id.count_bean_tv, "field 'countBeanTv'", TextView.class);
    target.yueGuzi = Utils.findRequiredViewAsType(source, R.id.yue_guzi, "field 'yueGuzi'", TextView.class);
    target.beanBalanceTv = Utils.findRequiredViewAsType(source, R.id.bean_balance_tv, "field 'beanBalanceTv'", TextView.class);
    target.freezeGuzi = Utils.findRequiredViewAsType(source, R.id.freeze_guzi, "field 'freezeGuzi'", TextView.class);
    target.tvDongjieBean = Utils.findRequiredViewAsType(source, R.id.tv_dongjie_bean, "field 'tvDongjieBean'", TextView.class);
    target.ivBean = Utils.findRequiredViewAsType(source, R.id.iv_bean, "field 'ivBean'", ImageView.class);
    target.videoIncomeBean = Utils.findRequiredViewAsType(source, R.id.video_income_bean, "field 'videoIncomeBean'", TextView.class);
    target.ivArrow1 = Utils.findRequiredViewAsType(source, R.id.iv_arrow1, "field 'ivArrow1'", ImageView.class);
    target.tvVideoIncomeGuzi = Utils.findRequiredViewAsType(source, R.id.tv_video_income_guzi, "field 'tvVideoIncomeGuzi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_video_income_guzi, "field 'rvVideoIncomeGuzi' and method 'onViewClicked'");
    target.rvVideoIncomeGuzi = Utils.castView(view, R.id.rv_video_income_guzi, "field 'rvVideoIncomeGuzi'", RelativeLayout.class);
    rvVideoIncomeGuziView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLiveIncomeGuzi = Utils.findRequiredViewAsType(source, R.id.iv_live_income_guzi, "field 'ivLiveIncomeGuzi'", ImageView.class);
    target.liveIncomeBean = Utils.findRequiredViewAsType(source, R.id.live_income_bean, "field 'liveIncomeBean'", TextView.class);
    target.ivArrorLiveIncomeGuzi = Utils.findRequiredViewAsType(source, R.id.iv_arror_live_income_guzi, "field 'ivArrorLiveIncomeGuzi'", ImageView.class);
    target.tvLiveIncomeGuzi = Utils.findRequiredViewAsType(source, R.id.tv_live_income_guzi, "field 'tvLiveIncomeGuzi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_live_income_guzi, "field 'rvLiveIncomeGuzi' and method 'onViewClicked'");
    target.rvLiveIncomeGuzi = Utils.castView(view, R.id.rv_live_income_guzi, "field 'rvLiveIncomeGuzi'", RelativeLayout.class);
    rvLiveIncomeGuziView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivOtherIncomeGuzi = Utils.findRequiredViewAsType(source, R.id.iv_other_income_guzi, "field 'ivOtherIncomeGuzi'", ImageView.class);
    target.otherIncomeBean = Utils.findRequiredViewAsType(source, R.id.other_income_bean, "field 'otherIncomeBean'", TextView.class);
    target.ivArrowOtherIncomeGuzi = Utils.findRequiredViewAsType(source, R.id.iv_arrow_other_income_guzi, "field 'ivArrowOtherIncomeGuzi'", ImageView.class);
    target.mImgBg = Utils.findRequiredViewAsType(source, R.id.mImg_bg, "field 'mImgBg'", ImageView.class);
    target.tvOtherIncomeGuzi = Utils.findRequiredViewAsType(source, R.id.tv_other_income_guzi, "field 'tvOtherIncomeGuzi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_other_income_guzi, "field 'rvOtherIncomeGuzi' and method 'onViewClicked'");
    target.rvOtherIncomeGuzi = Utils.castView(view, R.id.rv_other_income_guzi, "field 'rvOtherIncomeGuzi'", RelativeLayout.class);
    rvOtherIncomeGuziView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_other_guzijiesuan, "field 'rvOtherGuzijiesuan' and method 'onViewClicked'");
    // Cast to TextView to match the field type, so the view with this id in the layout must be a
    // TextView or binding fails.
    target.rvOtherGuzijiesuan = Utils.castView(view, R.id.rv_other_guzijiesuan, "field 'rvOtherGuzijiesuan'", TextView.class);
    rvOtherGuzijiesuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCumulativeIncome = Utils.findRequiredViewAsType(source, R.id.ll_cumulative_income, "field 'llCumulativeIncome'", LinearLayout.class);
    target.llIncomeBalance = Utils.findRequiredViewAsType(source, R.id.ll_income_balance, "field 'llIncomeBalance'", LinearLayout.class);
    target.llFrozenIncome = Utils.findRequiredViewAsType(source, R.id.ll_frozen_income, "field 'llFrozenIncome'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IncomeMoneyFragment target = this.target;
    // The first unbind nulls target, so any later call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call, even if a line below
    // throws.
    this.target = null;

    // Nulling the fragment's fields drops its references to the view hierarchy, so a fragment kept
    // past its view no longer holds the old views.
    target.textIncome = null;
    target.textMoney = null;
    target.textSettlement = null;
    target.consRechargeMoney = null;
    target.countGuzi = null;
    target.countBeanTv = null;
    target.yueGuzi = null;
    target.beanBalanceTv = null;
    target.freezeGuzi = null;
    target.tvDongjieBean = null;
    target.ivBean = null;
    target.videoIncomeBean = null;
    target.ivArrow1 = null;
    target.tvVideoIncomeGuzi = null;
    target.rvVideoIncomeGuzi = null;
    target.ivLiveIncomeGuzi = null;
    target.liveIncomeBean = null;
    target.ivArrorLiveIncomeGuzi = null;
    target.tvLiveIncomeGuzi = null;
    target.rvLiveIncomeGuzi = null;
    target.ivOtherIncomeGuzi = null;
    target.otherIncomeBean = null;
    target.ivArrowOtherIncomeGuzi = null;
    target.mImgBg = null;
    target.tvOtherIncomeGuzi = null;
    target.rvOtherIncomeGuzi = null;
    target.rvOtherGuzijiesuan = null;
    target.llCumulativeIncome = null;
    target.llIncomeBalance = null;
    target.llFrozenIncome = null;

    // Listeners are removed through the saved views because the fragment's fields are already
    // null; each listener captured target, so removing it also drops that reference.
    textSettlementView.setOnClickListener(null);
    textSettlementView = null;
    rvVideoIncomeGuziView.setOnClickListener(null);
    rvVideoIncomeGuziView = null;
    rvLiveIncomeGuziView.setOnClickListener(null);
    rvLiveIncomeGuziView = null;
    rvOtherIncomeGuziView.setOnClickListener(null);
    rvOtherIncomeGuziView = null;
    rvOtherGuzijiesuanView.setOnClickListener(null);
    rvOtherGuzijiesuanView = null;
  }
}
