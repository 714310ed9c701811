/*
 * Butter Knife binding for TurntableDialogFragment: the constructor looks up each required view in
 * the source, casts it into the matching fragment field and, for ten of them, installs a
 * debouncing click listener that forwards to one shared onViewClicked. Each clickable view is also
 * kept in its own field here, so unbind can null every fragment field and then detach those ten
 * listeners. A missing id or a wrong view type makes construction fail.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.MyHighTurntable;
import com.lorranor.live.view.MyLuckTurntable;
import com.lorranor.live.view.MyTurntable;
import com.king.view.arcseekbar.ArcSeekBar;

public class TurntableDialogFragment_ViewBinding implements Unbinder {
  private TurntableDialogFragment target;

  /**
   * These ten fields match the clickable views one-to-one; each is set in the constructor and
   * cleared only in unbind.
   */
  private View introductionClickView;

  private View texBtnClickView;

  private View llBtnDcClickView;

  private View llBtnLcClickView;

  private View myTouchClickView;

  private View myHitTouchClickView;

  private View myLuckyTouchClickView;

  private View newLpClickView;

  private View turntableTypeClickView;

  private View goRechargeClickView;

  /**
   * source must be the inflated root that contains every id below. Every listener calls the same
   * target.onViewClicked, which can tell the views apart only by the View it receives.
   */
  public TurntableDialogFragment_ViewBinding(final TurntableDialogFragment target, View source) {
    this.target = target;

    View view;
    // The three wheel views use custom classes, so the type check in findRequiredViewAsType fails
    // if the layout declares a different class for these ids.
    target.myTurntableView = Utils.findRequiredViewAsType(source, R.id.my_MTV, "field 'myTurntableView'", MyTurntable.class);
    target.myHighTurntable = Utils.findRequiredViewAsType(source, R.id.my_MHTV, "field 'myHighTurntable'", MyHighTurntable.class);
    target.myLuckTurntable = Utils.findRequiredViewAsType(source, R.id.my_MLTV, "field 'myLuckTurntable'", MyLuckTurntable.class);
    target.my_test = Utils.findRequiredViewAsType(source, R.id.my_test, "field 'my_test'", TextView.class);
    // Clickable views follow one pattern: find the view, cast it into the field, remember it in a
    // ClickView field, then attach the listener. The message passed to the lookup names both the
    // field and the handler method.
    view = Utils.findRequiredView(source, R.id.introduction, "field 'introduction' and method 'onViewClicked'");
    target.introduction = Utils.castView(view, R.id.introduction, "field 'introduction'", TextView.class);
    introductionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // today_login is display-only, so it gets no listener and no ClickView field.
    target.today_login = Utils.findRequiredViewAsType(source, R.id.today_login, "field 'today_login'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tex_btn, "field 'tex_btn' and method 'onViewClicked'");
    target.tex_btn = Utils.castView(view, R.id.tex_btn, "field 'tex_btn'", TextView.class);
    texBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_dc, "field 'll_btn_dc' and method 'onViewClicked'");
    target.ll_btn_dc = Utils.castView(view, R.id.ll_btn_dc, "field 'll_btn_dc'", LinearLayout.class);
    llBtnDcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_lc, "field 'll_btn_lc' and method 'onViewClicked'");
    target.ll_btn_lc = Utils.castView(view, R.id.ll_btn_lc, "field 'll_btn_lc'", LinearLayout.class);
    llBtnLcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // my_touch, my_hit_touch and my_lucky_touch are cast to ImageView, so the layout must declare
    // an ImageView or a subclass for each.
    view = Utils.findRequiredView(source, R.id.my_touch, "field 'my_touch' and method 'onViewClicked'");
    target.my_touch = Utils.castView(view, R.id.my_touch, "field 'my_touch'", ImageView.class);
    myTouchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_hit_touch, "field 'my_hit_touch' and method 'onViewClicked'");
    target.my_hit_touch = Utils.castView(view, R.id.my_hit_touch, "field 'my_hit_touch'", ImageView.class);
    myHitTouchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_lucky_touch, "field 'my_lucky_touch' and method 'onViewClicked'");
    target.my_lucky_touch = Utils.castView(view, R.id.my_lucky_touch, "field 'my_lucky_touch'", ImageView.class);
    myLuckyTouchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id new_lp binds to the field newmyTurntable, so searching by id and searching by field
    // name need different words.
    view = Utils.findRequiredView(source, R.id.new_lp, "field 'newmyTurntable' and method 'onViewClicked'");
    target.newmyTurntable = Utils.castView(view, R.id.new_lp, "field 'newmyTurntable'", FrameLayout.class);
    newLpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.turntable_type, "field 'turntable_type' and method 'onViewClicked'");
    target.turntable_type = Utils.castView(view, R.id.turntable_type, "field 'turntable_type'", LinearLayout.class);
    turntableTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // go_recharge is the last clickable view; its listener is the tenth and last one that unbind
    // detaches.
    view = Utils.findRequiredView(source, R.id.go_recharge, "field 'go_recharge' and method 'onViewClicked'");
    target.go_recharge = Utils.castView(view, R.id.go_recharge, "field 'go_recharge'", TextView.class);
    goRechargeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining six views are display-only: diamond_data, diamond_num, the two count labels,
    // the ArcSeekBar asb and luck_name.
    target.diamond_data = Utils.findRequiredViewAsType(source, R.id.diamond_data, "field 'diamond_data'", LinearLayout.class);
    target.diamond_num = Utils.findRequiredViewAsType(source, R.id.diamond_num, "field 'diamond_num'", TextView.class);
    target.tex_one_num = Utils.findRequiredViewAsType(source, R.id.tex_one_num, "field 'tex_one_num'", TextView.class);
    target.tex_ten_num = Utils.findRequiredViewAsType(source, R.id.tex_ten_num, "field 'tex_ten_num'", TextView.class);
    target.asb = Utils.findRequiredViewAsType(source, R.id.asb, "field 'asb'", ArcSeekBar.class);
    target.luck_name = Utils.findRequiredViewAsType(source, R.id.luck_name, "field 'luck_name'", TextView.class);
  }

  @Override
  public void unbind() {
    TurntableDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of clearing the fragment a second
    // time.
    this.target = null;

    // All twenty-one view fields are cleared, so the fragment holds no views once it is unbound.
    target.myTurntableView = null;
    target.myHighTurntable = null;
    target.myLuckTurntable = null;
    target.my_test = null;
    target.introduction = null;
    target.today_login = null;
    target.tex_btn = null;
    target.ll_btn_dc = null;
    target.ll_btn_lc = null;
    target.my_touch = null;
    target.my_hit_touch = null;
    target.my_lucky_touch = null;
    target.newmyTurntable = null;
    target.turntable_type = null;
    target.go_recharge = null;
    target.diamond_data = null;
    target.diamond_num = null;
    target.tex_one_num = null;
    target.tex_ten_num = null;
    target.asb = null;
    target.luck_name = null;

    // Listeners are removed through the saved views, not the fragment fields, because those fields
    // were nulled just above. This breaks each view's reference to target, which the anonymous
    // listener held.
    introductionClickView.setOnClickListener(null);
    introductionClickView = null;
    texBtnClickView.setOnClickListener(null);
    texBtnClickView = null;
    llBtnDcClickView.setOnClickListener(null);
    llBtnDcClickView = null;
    llBtnLcClickView.setOnClickListener(null);
    llBtnLcClickView = null;
    myTouchClickView.setOnClickListener(null);
    myTouchClickView = null;
    myHitTouchClickView.setOnClickListener(null);
    myHitTouchClickView = null;
    myLuckyTouchClickView.setOnClickListener(null);
    myLuckyTouchClickView = null;
    newLpClickView.setOnClickListener(null);
    newLpClickView = null;
    turntableTypeClickView.setOnClickListener(null);
    turntableTypeClickView = null;
    goRechargeClickView.setOnClickListener(null);
    goRechargeClickView = null;
  }
}
