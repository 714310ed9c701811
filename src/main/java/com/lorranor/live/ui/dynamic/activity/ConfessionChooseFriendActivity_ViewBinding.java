/*
 * Finds the views of a ConfessionChooseFriendActivity layout under a root view and stores them in
 * twelve fields of the activity. Clicks on eleven of them are sent to the activity's
 * onViewClicked. The constructor looks up each id, casts the view to the field's declared type
 * and, for clickable views, installs a debouncing listener and keeps the view in a private field.
 * unbind later nulls the activity's fields and detaches those listeners. It must follow
 * construction and may run only once: a second call throws.
 */
package com.lorranor.live.ui.dynamic.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.new_view.NotDataView;
import com.lorranor.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConfessionChooseFriendActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ConfessionChooseFriendActivity target;

  /**
   * Each of these view fields holds one clicked view only so unbind can remove its listener.
   * tb_bar has no such field because it gets no listener.
   */
  private View view7f0b092f;

  private View view7f0b060d;

  private View view7f0b0298;

  private View view7f0b0562;

  private View view7f0b0636;

  private View view7f0b0976;

  private View view7f0b097a;

  private View view7f0b097f;

  private View view7f0b072d;

  private View view7f0b0c37;

  private View view7f0b0bf1;

  public ConfessionChooseFriendActivity_ViewBinding(ConfessionChooseFriendActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    // The activity's content view must already be set or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. A missing id, or a view of another type, throws at
   * once with the quoted field text in the message. A layout change that drops or retypes one of
   * these views therefore fails here rather than at first use.
   */
  public ConfessionChooseFriendActivity_ViewBinding(final ConfessionChooseFriendActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.rc_confession, "field 'rc_confession' and method 'onViewClicked'");
    target.rc_confession = Utils.castView(view, R.id.rc_confession, "field 'rc_confession'", RecyclerView.class);
    view7f0b092f = view;
    // The debouncing listener ignores repeated clicks in quick succession. It passes the clicked
    // view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tb_bar is bound by type in a single call and gets no click listener, so unbind has no
    // listener of it to clear.
    target.tb_bar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tb_bar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = Utils.castView(view, R.id.img_search, "field 'imgSearch'", ImageView.class);
    view7f0b060d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'editSearch' and method 'onViewClicked'");
    target.editSearch = Utils.castView(view, R.id.edit_search, "field 'editSearch'", EditText.class);
    view7f0b0298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'searchCancel' and method 'onViewClicked'");
    target.searchCancel = Utils.castView(view, R.id.search_cancel, "field 'searchCancel'", ImageView.class);
    view7f0b0562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    view7f0b0636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recent_contacts, "field 'tvRecentContacts' and method 'onViewClicked'");
    target.tvRecentContacts = Utils.castView(view, R.id.tv_recent_contacts, "field 'tvRecentContacts'", TextView.class);
    view7f0b0976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_focus, "field 'tvMyFocus' and method 'onViewClicked'");
    target.tvMyFocus = Utils.castView(view, R.id.tv_my_focus, "field 'tvMyFocus'", TextView.class);
    view7f0b097a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_fans, "field 'tvMyFans' and method 'onViewClicked'");
    target.tvMyFans = Utils.castView(view, R.id.tv_my_fans, "field 'tvMyFans'", TextView.class);
    view7f0b097f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item, "field 'llItem' and method 'onViewClicked'");
    target.llItem = Utils.castView(view, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    view7f0b072d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_not_data, "field 'viewNotData' and method 'onViewClicked'");
    target.viewNotData = Utils.castView(view, R.id.view_not_data, "field 'viewNotData'", NotDataView.class);
    view7f0b0c37 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout also forwards its clicks to onViewClicked, like the nine views above it.
    view = Utils.findRequiredView(source, R.id.srl, "field 'srl' and method 'onViewClicked'");
    target.srl = Utils.castView(view, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    view7f0b0bf1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target and clears it before anything else, so a second unbind throws instead of
    // running the clearing steps again.
    ConfessionChooseFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no reference to any of the bound views.
    target.rc_confession = null;
    target.tb_bar = null;
    target.imgSearch = null;
    target.editSearch = null;
    target.searchCancel = null;
    target.rlSearch = null;
    target.tvRecentContacts = null;
    target.tvMyFocus = null;
    target.tvMyFans = null;
    target.llItem = null;
    target.viewNotData = null;
    target.srl = null;

    // Each listener is removed before its field is cleared. The anonymous listeners capture
    // target, so leaving them set would keep the activity reachable from the views.
    view7f0b092f.setOnClickListener(null);
    view7f0b092f = null;
    view7f0b060d.setOnClickListener(null);
    view7f0b060d = null;
    view7f0b0298.setOnClickListener(null);
    view7f0b0298 = null;
    view7f0b0562.setOnClickListener(null);
    view7f0b0562 = null;
    view7f0b0636.setOnClickListener(null);
    view7f0b0636 = null;
    view7f0b0976.setOnClickListener(null);
    view7f0b0976 = null;
    view7f0b097a.setOnClickListener(null);
    view7f0b097a = null;
    view7f0b097f.setOnClickListener(null);
    view7f0b097f = null;
    view7f0b072d.setOnClickListener(null);
    view7f0b072d = null;
    view7f0b0c37.setOnClickListener(null);
    view7f0b0c37 = null;
    view7f0b0bf1.setOnClickListener(null);
    view7f0b0bf1 = null;
  }
}
