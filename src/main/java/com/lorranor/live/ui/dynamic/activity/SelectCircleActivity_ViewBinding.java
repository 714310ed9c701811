/*
 * Connects SelectCircleActivity's annotated view fields to views in its layout and routes clicks
 * on seven of them to onViewClicked, following ButterKnife's Unbinder contract. The constructor
 * looks up each required view by id, casts it to the field's type and, for clickable ones, sets a
 * debouncing listener that forwards the tapped view. Each clickable view is also kept in a field
 * of its own so unbind can detach its listener later. unbind clears the activity's view fields and
 * those listeners, and may run only once.
 */
package com.lorranor.live.ui.dynamic.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class SelectCircleActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind call is detected.
   */
  private SelectCircleActivity target;

  /**
   * Clickable views are held in fields like this one so unbind can still reach them after the
   * activity's own fields are nulled.
   */
  private View view2131365868;

  private View view2131363465;

  private View view2131362723;

  private View view2131365311;

  private View view2131365121;

  private View view2131367271;

  private View view2131367463;

  public SelectCircleActivity_ViewBinding(SelectCircleActivity target) {
    // Binds against the window's decor view, so lookups search the activity's whole view tree. The
    // layout must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SelectCircleActivity_ViewBinding(final SelectCircleActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view between its lookup and its cast.
    View view;
    // A required lookup throws when the id is not found; the description string names the field in
    // that error message.
    target.rl_my_circle = Utils.findRequiredViewAsType(source, R.id.rl_my_circle, "field 'rl_my_circle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tb_bar, "field 'tbBar' and method 'onViewClicked'");
    target.tbBar = Utils.castView(view, R.id.tb_bar, "field 'tbBar'", TitleBar.class);
    view2131365868 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks; doClick passes the clicked view on so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = Utils.castView(view, R.id.img_search, "field 'imgSearch'", ImageView.class);
    view2131363465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'editSearch' and method 'onViewClicked'");
    target.editSearch = Utils.castView(view, R.id.edit_search, "field 'editSearch'", EditText.class);
    view2131362723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'searchCancel' and method 'onViewClicked'");
    target.searchCancel = Utils.castView(view, R.id.search_cancel, "field 'searchCancel'", ImageView.class);
    view2131365311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    view2131365121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_my_circle, "field 'txMyCircle' and method 'onViewClicked'");
    target.txMyCircle = Utils.castView(view, R.id.tx_my_circle, "field 'txMyCircle'", TextView.class);
    view2131367271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_not_data, "field 'viewNotData' and method 'onViewClicked'");
    target.viewNotData = Utils.castView(view, R.id.view_not_data, "field 'viewNotData'", NotDataView.class);
    view2131367463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout, like the grid, gets no click listener, so it only needs a type-checked
    // lookup.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SelectCircleActivity target = this.target;
    // A second call fails at once instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree.
    target.rl_my_circle = null;
    target.tbBar = null;
    target.imgSearch = null;
    target.editSearch = null;
    target.searchCancel = null;
    target.rlSearch = null;
    target.txMyCircle = null;
    target.viewNotData = null;
    target.refreshLayout = null;

    // Removing each listener cuts the path from the view back to the activity before the stored
    // view is released.
    view2131365868.setOnClickListener(null);
    view2131365868 = null;
    view2131363465.setOnClickListener(null);
    view2131363465 = null;
    view2131362723.setOnClickListener(null);
    view2131362723 = null;
    view2131365311.setOnClickListener(null);
    view2131365311 = null;
    view2131365121.setOnClickListener(null);
    view2131365121 = null;
    view2131367271.setOnClickListener(null);
    view2131367271 = null;
    view2131367463.setOnClickListener(null);
    view2131367463 = null;
  }
}
