/*
 * Wires PublishActivity's views and clicks for ButterKnife. The constructor first looks up each
 * view and stores it in the activity's matching field. It then finds fifteen more views by literal
 * id and gives each a debounced listener that calls target.onViewClicked. unbind undoes both
 * steps: it sets the activity's fields to null, removes every listener and drops the binding's own
 * references. This way neither the activity nor the views are kept alive by the other after
 * unbinding.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.textutillib.RichEditText;
import com.lorranor.live.R;

public class PublishActivity_ViewBinding implements Unbinder {
  private PublishActivity target;

  /**
   * Each of these holds one view that got a click listener, named after the id it was found with,
   * so unbind can remove that listener again.
   */
  private View view2131363642;
  private View view2131363511;
  private View view2131364122;
  private View view2131363272;
  private View view2131363444;
  private View view2131365995;
  private View view2131365089;
  private View view2131365109;
  private View view2131364753;
  private View view2131363827;
  private View view2131365030;
  private View view2131365068;
  private View view2131365100;
  private View view2131365128;
  private View view2131366697;

  public PublishActivity_ViewBinding(PublishActivity target) {
    // With no source given, the lookups search the window's decor view, which holds the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    // A reused local for the fifteen click lookups below. Each one is also copied into its own
    // field.
    View view;
    // The field lookups come first. A view missing from the layout, or of another type, stops
    // binding with an exception naming the field, before any click listener is set.
    target.editPublishContent = Utils.findRequiredViewAsType(source, R.id.edit_publishContent, "field 'editPublishContent'", RichEditText.class);
    target.cbSaveLocal = Utils.findRequiredViewAsType(source, R.id.cb_saveLocal, "field 'cbSaveLocal'", CheckBox.class);
    target.ll_publishvideoprivacysetting = Utils.findRequiredViewAsType(source, R.id.ll_publishvideoprivacysetting, "field 'll_publishvideoprivacysetting'", RelativeLayout.class);
    target.videoprivacy_content = Utils.findRequiredViewAsType(source, R.id.videoprivacy_content, "field 'videoprivacy_content'", TextView.class);
    target.ivVideoPublishCover = Utils.findRequiredViewAsType(source, R.id.iv_videoPublishCover, "field 'ivVideoPublishCover'", ImageView.class);
    target.mImgAddGoodsLabel = Utils.findRequiredViewAsType(source, R.id.img_add_goods_label, "field 'mImgAddGoodsLabel'", ImageView.class);
    target.mTvGoodsNameNew = Utils.findRequiredViewAsType(source, R.id.tv_goods_name_new, "field 'mTvGoodsNameNew'", TextView.class);
    target.llAddGoods = Utils.findRequiredViewAsType(source, R.id.ll_add_goods, "field 'llAddGoods'", RelativeLayout.class);
    target.et_keywords = Utils.findRequiredViewAsType(source, R.id.et_keywords, "field 'et_keywords'", AutoCompleteTextView.class);
    target.rl_location = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'rl_location'", RelativeLayout.class);
    target.iv_search_back = Utils.findRequiredViewAsType(source, R.id.iv_search_back, "field 'iv_search_back'", ImageView.class);
    target.textLocation = Utils.findRequiredViewAsType(source, R.id.text_location, "field 'textLocation'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_hidelocation = Utils.findRequiredViewAsType(source, R.id.tv_hidelocation, "field 'tv_hidelocation'", TextView.class);
    target.rl_searchmorelocation = Utils.findRequiredViewAsType(source, R.id.rl_searchmorelocation, "field 'rl_searchmorelocation'", RelativeLayout.class);
    target.iv_showtype = Utils.findRequiredViewAsType(source, R.id.iv_showtype, "field 'iv_showtype'", ImageView.class);
    target.rl_privacy = Utils.findRequiredViewAsType(source, R.id.rl_privacy, "field 'rl_privacy'", RelativeLayout.class);
    target.privacysetting_iv_back = Utils.findRequiredViewAsType(source, R.id.privacysetting_iv_back, "field 'privacysetting_iv_back'", ImageView.class);
    target.rl_alllook = Utils.findRequiredViewAsType(source, R.id.rl_alllook, "field 'rl_alllook'", RelativeLayout.class);
    target.iv_alllook = Utils.findRequiredViewAsType(source, R.id.iv_alllook, "field 'iv_alllook'", ImageView.class);
    target.rl_friendlook = Utils.findRequiredViewAsType(source, R.id.rl_friendlook, "field 'rl_friendlook'", RelativeLayout.class);
    target.iv_friendlook = Utils.findRequiredViewAsType(source, R.id.iv_friendlook, "field 'iv_friendlook'", ImageView.class);
    target.rl_onlylook = Utils.findRequiredViewAsType(source, R.id.rl_onlylook, "field 'rl_onlylook'", RelativeLayout.class);
    target.iv_onlylook = Utils.findRequiredViewAsType(source, R.id.iv_onlylook, "field 'iv_onlylook'", ImageView.class);
    target.iv_stranger_look = Utils.findRequiredViewAsType(source, R.id.iv_stranger_look, "field 'iv_stranger_look'", ImageView.class);
    target.img_all_look = Utils.findRequiredViewAsType(source, R.id.img_all_look, "field 'img_all_look'", ImageView.class);
    target.img_goods_friend_look = Utils.findRequiredViewAsType(source, R.id.img_goods_friend_look, "field 'img_goods_friend_look'", ImageView.class);
    target.img_stranger_look = Utils.findRequiredViewAsType(source, R.id.img_stranger_look, "field 'img_stranger_look'", ImageView.class);
    target.img_private_look = Utils.findRequiredViewAsType(source, R.id.img_private_look, "field 'img_private_look'", ImageView.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    // The type given here must match the view in the layout. A view of another class makes the
    // lookup throw instead of returning it.
    target.swipe_fresh = Utils.findRequiredViewAsType(source, R.id.swipe_fresh, "field 'swipe_fresh'", SmartRefreshLayout.class);
    target.recycler_poisearch = Utils.findRequiredViewAsType(source, R.id.recycler_poisearch, "field 'recycler_poisearch'", RecyclerView.class);
    target.recycler_morelocation = Utils.findRequiredViewAsType(source, R.id.recycler_morelocation, "field 'recycler_morelocation'", RecyclerView.class);
    // All fifteen clickable views share one handler, onViewClicked, which has to tell them apart
    // by the clicked view's id.
    view = Utils.findRequiredView(source, 2131363642, "method 'onViewClicked'");
    view2131363642 = view;
    // ButterKnife's DebouncingOnClickListener lets one click through and then ignores further
    // clicks until a runnable it posts re-enables them on the main thread. A fast double tap
    // therefore calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, passed on so onViewClicked can check its id.
        target.onViewClicked(p0);
      }
    });
    // If this view is missing, the exception text names "method 'onViewClicked'", because no field
    // refers to it.
    view = Utils.findRequiredView(source, 2131363511, "method 'onViewClicked'");
    view2131363511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The debounce flag is shared by all these listeners, not kept per view. A tap here right
    // after a tap on another bound view is dropped too.
    view = Utils.findRequiredView(source, 2131364122, "method 'onViewClicked'");
    view2131364122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the others, this listener holds target, so the activity stays reachable from the view
    // until unbind removes the listener.
    view = Utils.findRequiredView(source, 2131363272, "method 'onViewClicked'");
    view2131363272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each block repeats the same three steps: look up the view, keep it in its field, then attach
    // the debounced listener.
    view = Utils.findRequiredView(source, 2131363444, "method 'onViewClicked'");
    view2131363444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These literal ids must equal ids in the inflated layout, or findRequiredView throws and
    // binding stops.
    view = Utils.findRequiredView(source, 2131365995, "method 'onViewClicked'");
    view2131365995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // After unbind no click reaches the activity through this view, because unbind sets its
    // listener to null first.
    view = Utils.findRequiredView(source, 2131365089, "method 'onViewClicked'");
    view2131365089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // onViewClicked receives the view, not its id, so comparing view.getId() there is what
    // separates these fifteen.
    view = Utils.findRequiredView(source, 2131365109, "method 'onViewClicked'");
    view2131365109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The shared debounce means a click anywhere in this set can hold off clicks on all the others
    // for that short moment.
    view = Utils.findRequiredView(source, 2131364753, "method 'onViewClicked'");
    view2131364753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Adding another clickable view takes a new field, a block like this one and two lines in
    // unbind.
    view = Utils.findRequiredView(source, 2131363827, "method 'onViewClicked'");
    view2131363827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The anonymous listener uses the constructor's target parameter, which is why that parameter
    // is declared final.
    view = Utils.findRequiredView(source, 2131365030, "method 'onViewClicked'");
    view2131365030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lookup searches source, which is the decor view when the one-argument constructor is
    // used.
    view = Utils.findRequiredView(source, 2131365068, "method 'onViewClicked'");
    view2131365068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A view holds a single click listener, so binding the same id twice would replace the first
    // listener with the second.
    view = Utils.findRequiredView(source, 2131365100, "method 'onViewClicked'");
    view2131365100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This field, like the others, is private to the binding, so only unbind here can reach the
    // view to detach its listener.
    view = Utils.findRequiredView(source, 2131365128, "method 'onViewClicked'");
    view2131365128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last click binding. When the constructor returns, every field is set and all
    // fifteen listeners are attached.
    view = Utils.findRequiredView(source, 2131366697, "method 'onViewClicked'");
    view2131366697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishActivity target = this.target;
    // Bindings can be cleared only once. A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the activity release its views. Neither this step nor the
    // listener removal below reads the other's results.
    target.editPublishContent = null;
    target.cbSaveLocal = null;
    target.ll_publishvideoprivacysetting = null;
    target.videoprivacy_content = null;
    target.ivVideoPublishCover = null;
    target.mImgAddGoodsLabel = null;
    target.mTvGoodsNameNew = null;
    target.llAddGoods = null;
    target.et_keywords = null;
    target.rl_location = null;
    target.iv_search_back = null;
    target.textLocation = null;
    target.tv_city = null;
    target.tv_hidelocation = null;
    target.rl_searchmorelocation = null;
    target.iv_showtype = null;
    target.rl_privacy = null;
    target.privacysetting_iv_back = null;
    target.rl_alllook = null;
    target.iv_alllook = null;
    target.rl_friendlook = null;
    target.iv_friendlook = null;
    target.rl_onlylook = null;
    target.iv_onlylook = null;
    target.iv_stranger_look = null;
    target.img_all_look = null;
    target.img_goods_friend_look = null;
    target.img_stranger_look = null;
    target.img_private_look = null;
    target.tv_refresh = null;
    target.ll_nodata = null;
    target.tv_nodata = null;
    target.swipe_fresh = null;
    target.recycler_poisearch = null;
    target.recycler_morelocation = null;

    // Removing each listener drops the view's hold on the activity, and nulling the field drops
    // this binding's hold on the view.
    view2131363642.setOnClickListener(null);
    view2131363642 = null;
    view2131363511.setOnClickListener(null);
    view2131363511 = null;
    view2131364122.setOnClickListener(null);
    view2131364122 = null;
    view2131363272.setOnClickListener(null);
    view2131363272 = null;
    view2131363444.setOnClickListener(null);
    view2131363444 = null;
    view2131365995.setOnClickListener(null);
    view2131365995 = null;
    view2131365089.setOnClickListener(null);
    view2131365089 = null;
    view2131365109.setOnClickListener(null);
    view2131365109 = null;
    view2131364753.setOnClickListener(null);
    view2131364753 = null;
    view2131363827.setOnClickListener(null);
    view2131363827 = null;
    view2131365030.setOnClickListener(null);
    view2131365030 = null;
    view2131365068.setOnClickListener(null);
    view2131365068 = null;
    view2131365100.setOnClickListener(null);
    view2131365100 = null;
    view2131365128.setOnClickListener(null);
    view2131365128 = null;
    // The last removal. After it the binding refers to neither the activity nor any of its views.
    view2131366697.setOnClickListener(null);
    view2131366697 = null;
  }
}
