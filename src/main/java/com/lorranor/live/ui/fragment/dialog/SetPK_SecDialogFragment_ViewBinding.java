/*
 * Binds SetPK_SecDialogFragment's twelve view fields to the inflated layout and routes the back
 * and send clicks to target.onViewClicked. Only the two clickable views are kept in fields, so
 * that unbind can detach their listeners. unbind nulls every field on the fragment and can run
 * only once.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tillusory.tiui.R;

public class SetPK_SecDialogFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is what lets a second unbind be detected.
   */
  private SetPK_SecDialogFragment target;

  /**
   * The back and send views are kept so their listeners can be removed after target's fields are
   * cleared.
   */
  private View view7f0a073a;

  private View view7f0a0194;

  @UiThread
  public SetPK_SecDialogFragment_ViewBinding(final SetPK_SecDialogFragment target, View source) {
    this.target = target;

    View view;
    // tv_title resolves through the imported cn.tillusory.tiui R class, matching the field's
    // annotation. Every other id is qualified with com.lorranor.live.R. Both kinds must exist in
    // the inflated layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // All four panels are bound whatever action_type is, because initView only toggles their
    // visibility, so the layout must contain every one of them.
    target.llRuleinfo = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.ll_ruleinfo, "field 'llRuleinfo'", LinearLayout.class);
    target.llPkrecord = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.ll_pkrecord, "field 'llPkrecord'", LinearLayout.class);
    target.llPkAllpeople = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.ll_pk_allpeople, "field 'llPkAllpeople'", LinearLayout.class);
    target.llPkFriedn = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.ll_pk_friedn, "field 'llPkFriedn'", LinearLayout.class);
    // The view is found and then cast in separate steps because the same View also receives a
    // listener.
    view = Utils.findRequiredView(source, com.lorranor.live.R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, com.lorranor.live.R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0a073a = view;
    // The debouncing listener merges rapid repeated taps, so one quick double tap on the back
    // button triggers a single dismiss.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorranor.live.R.id.btn_send_pk, "field 'btnSendPk' and method 'onViewClicked'");
    target.btnSendPk = Utils.castView(view, com.lorranor.live.R.id.btn_send_pk, "field 'btnSendPk'", Button.class);
    view7f0a0194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvText01 = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.tv_text01, "field 'tvText01'", TextView.class);
    // Both WebViews are required even though each dialog loads at most one; the fragment's
    // onDestroyView tears down both.
    target.webViewRuleinfo = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.webView_ruleinfo, "field 'webViewRuleinfo'", WebView.class);
    target.webViewPkrecord = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.webView_pkrecord, "field 'webViewPkrecord'", WebView.class);
    target.pkfriendlist = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.pkfriendlist, "field 'pkfriendlist'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPK_SecDialogFragment target = this.target;
    // Clearing target first makes a repeated call fail here rather than touching views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means code in the fragment that runs after unbind sees null rather than
    // detached views.
    target.tvTitle = null;
    target.llRuleinfo = null;
    target.llPkrecord = null;
    target.llPkAllpeople = null;
    target.llPkFriedn = null;
    target.ivBack = null;
    target.btnSendPk = null;
    target.tvText01 = null;
    target.webViewRuleinfo = null;
    target.webViewPkrecord = null;
    target.pkfriendlist = null;
    target.tvEmpty = null;

    // Removing the listeners releases the anonymous classes that reference target.
    view7f0a073a.setOnClickListener(null);
    view7f0a073a = null;
    view7f0a0194.setOnClickListener(null);
    view7f0a0194 = null;
  }
}
