/*
 * Connects a MemberManagementactivity's views to its fields and click handler, and later undoes
 * that connection. The constructor looks up each required view under a root view and casts it into
 * the matching target field. For every view except smartRefreshLayout, it also keeps the view in a
 * private field and attaches a debouncing listener that passes the click to target.onViewClicked.
 * unbind clears the target's fields and then removes those listeners through the kept views.
 * unbind may run only once per binding.
 */
package com.lorranor.live.ui.dynamic.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MemberManagementactivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private MemberManagementactivity target;

  /**
   * Each kept view below exists only so unbind can remove the click listener attached to it; none
   * is read anywhere else.
   */
  private View view2131365868;

  private View view2131363275;

  private View view2131366861;

  private View view2131366757;

  private View view2131366814;

  private View view2131366815;

  private View view2131366767;

  private View view2131366700;

  private View view2131366701;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set or the
   * required lookups fail.
   */
  public MemberManagementactivity_ViewBinding(MemberManagementactivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id makes findRequiredView throw, and the message carries the quoted field and method
   * text. A view of the wrong class makes castView throw in the same way, so binding stops at the
   * first mismatch.
   */
  public MemberManagementactivity_ViewBinding(final MemberManagementactivity target, View source) {
    this.target = target;

    // One local is reused for every lookup; each value is copied into its own field before the
    // next assignment overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.tb_bar, "field 'tbBar' and method 'onViewClicked'");
    target.tbBar = Utils.castView(view, R.id.tb_bar, "field 'tbBar'", TitleBar.class);
    view2131365868 = view;
    // The debouncing listener ignores a repeat click until its pending reset has run on the main
    // thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onViewClicked'");
    target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    view2131363275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name_comment, "field 'tvNameComment' and method 'onViewClicked'");
    target.tvNameComment = Utils.castView(view, R.id.tv_name_comment, "field 'tvNameComment'", TextView.class);
    view2131366861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_lin_o, "field 'txLinO' and method 'onViewClicked'");
    target.txLinO = Utils.castView(view, R.id.tx_lin_o, "field 'txLinO'", TextView.class);
    view2131366757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_founder_administrator, "field 'tvFounderAdministrator' and method 'onViewClicked'");
    target.tvFounderAdministrator = Utils.castView(view, R.id.tv_founder_administrator, "field 'tvFounderAdministrator'", TextView.class);
    view2131366814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerViews receive the same click forwarding as the text views; this listener is on
    // the list view itself, not on its rows.
    view = Utils.findRequiredView(source, R.id.rv_founder_administrator_item, "field 'rvFounderAdministratorItem' and method 'onViewClicked'");
    target.rvFounderAdministratorItem = Utils.castView(view, R.id.rv_founder_administrator_item, "field 'rvFounderAdministratorItem'", RecyclerView.class);
    view2131366815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_lin_t, "field 'txLinT' and method 'onViewClicked'");
    target.txLinT = Utils.castView(view, R.id.tx_lin_t, "field 'txLinT'", TextView.class);
    view2131366767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member, "field 'tvMember' and method 'onViewClicked'");
    target.tvMember = Utils.castView(view, R.id.tv_member, "field 'tvMember'", TextView.class);
    view2131366700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_member_item, "field 'rvMemberItem' and method 'onViewClicked'");
    target.rvMemberItem = Utils.castView(view, R.id.rv_member_item, "field 'rvMemberItem'", RecyclerView.class);
    view2131366701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // smartRefreshLayout is only looked up and cast, with no listener, so unbind nulls its field
    // but keeps no view reference for it.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MemberManagementactivity target = this.target;
    // A second call throws here, before it can call setOnClickListener on view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to views from the layout it is bound to.
    target.tbBar = null;
    target.imgAvatar = null;
    target.tvNameComment = null;
    target.txLinO = null;
    target.tvFounderAdministrator = null;
    target.rvFounderAdministratorItem = null;
    target.txLinT = null;
    target.tvMember = null;
    target.rvMemberItem = null;
    target.smartRefreshLayout = null;

    // Removing each listener also drops the view's reference to the anonymous listener, which
    // holds on to target.
    view2131365868.setOnClickListener(null);
    view2131365868 = null;
    view2131363275.setOnClickListener(null);
    view2131363275 = null;
    view2131366861.setOnClickListener(null);
    view2131366861 = null;
    view2131366757.setOnClickListener(null);
    view2131366757 = null;
    view2131366814.setOnClickListener(null);
    view2131366814 = null;
    view2131366815.setOnClickListener(null);
    view2131366815 = null;
    view2131366767.setOnClickListener(null);
    view2131366767 = null;
    view2131366700.setOnClickListener(null);
    view2131366700 = null;
    view2131366701.setOnClickListener(null);
    view2131366701 = null;
  }
}
