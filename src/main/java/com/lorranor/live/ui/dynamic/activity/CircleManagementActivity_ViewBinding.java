/*
 * Connects CircleManagementActivity's annotated fields and click handler to its layout. The
 * constructor finds each view by id, casts it to the field's type and stores it on the activity.
 * It gives the seven clickable views a listener that forwards to onViewClicked, matching the ids
 * in its @OnClick list. unbind undoes both steps, nulling the activity's fields and detaching
 * every listener, and it may run only once per binding.
 */
package com.lorranor.live.ui.dynamic.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.new_view.TitleBar;

public class CircleManagementActivity_ViewBinding implements Unbinder {
  private CircleManagementActivity target;

  /**
   * Each clickable view is also kept in its own field, so unbind can remove its listener after the
   * activity's fields are cleared.
   */
  private View view7f0a0fec;

  private View view7f0a0cb7;

  private View view7f0a0cb6;

  private View view7f0a0cb4;

  private View view7f0a0cb3;

  private View view7f0a0cb5;

  private View view7f0a12ae;

  public CircleManagementActivity_ViewBinding(CircleManagementActivity target) {
    // With only the activity given, the window's decor view is the root searched for ids, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CircleManagementActivity_ViewBinding(final CircleManagementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.tb_bar, "field 'tbBar' and method 'onViewClicked'");
    // castView checks that the found view is a TitleBar and fails with a similar message
    // otherwise.
    target.tbBar = Utils.castView(view, R.id.tb_bar, "field 'tbBar'", TitleBar.class);
    view7f0a0fec = view;
    // DebouncingOnClickListener drops a click that follows another too closely. Its doClick routes
    // every bound view to the one onViewClicked switch, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.imgCircleNameRight = Utils.findRequiredViewAsType(source, R.id.img_circle_name_right, "field 'imgCircleNameRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_circle_name, "field 'rlCircleName' and method 'onViewClicked'");
    target.rlCircleName = Utils.castView(view, R.id.rl_circle_name, "field 'rlCircleName'", RelativeLayout.class);
    view7f0a0cb7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCircleDepict = Utils.findRequiredViewAsType(source, R.id.tv_circle_depict, "field 'tvCircleDepict'", TextView.class);
    target.imgCircleDepictRight = Utils.findRequiredViewAsType(source, R.id.img_circle_depict_right, "field 'imgCircleDepictRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_circle_depict, "field 'rlCircleDepict' and method 'onViewClicked'");
    target.rlCircleDepict = Utils.castView(view, R.id.rl_circle_depict, "field 'rlCircleDepict'", RelativeLayout.class);
    view7f0a0cb6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgCircleCover = Utils.findRequiredViewAsType(source, R.id.img_circle_cover, "field 'imgCircleCover'", ImageView.class);
    target.imgCircleCoverRight = Utils.findRequiredViewAsType(source, R.id.img_circle_cover_right, "field 'imgCircleCoverRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_circle_cover, "field 'rlCircleCover' and method 'onViewClicked'");
    target.rlCircleCover = Utils.castView(view, R.id.rl_circle_cover, "field 'rlCircleCover'", RelativeLayout.class);
    view7f0a0cb4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgCircleBackgroundRight = Utils.findRequiredViewAsType(source, R.id.img_circle_background_right, "field 'imgCircleBackgroundRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_circle_background, "field 'rlCircleBackground' and method 'onViewClicked'");
    target.rlCircleBackground = Utils.castView(view, R.id.rl_circle_background, "field 'rlCircleBackground'", RelativeLayout.class);
    view7f0a0cb3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCircleCreationTime = Utils.findRequiredViewAsType(source, R.id.tv_circle_creation_time, "field 'tvCircleCreationTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_circle_creation_time, "field 'rlCircleCreationTime' and method 'onViewClicked'");
    target.rlCircleCreationTime = Utils.castView(view, R.id.rl_circle_creation_time, "field 'rlCircleCreationTime'", RelativeLayout.class);
    view7f0a0cb5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvModifyPrompt = Utils.findRequiredViewAsType(source, R.id.tv_modify_prompt, "field 'tvModifyPrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_disband_circle, "field 'tvDisbandCircle' and method 'onViewClicked'");
    target.tvDisbandCircle = Utils.castView(view, R.id.tv_disband_circle, "field 'tvDisbandCircle'", TextView.class);
    view7f0a12ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The background image view that iniView and onActivityResult draw into.
    target.imgCircleBg = Utils.findRequiredViewAsType(source, R.id.img_circle_bg, "field 'imgCircleBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    CircleManagementActivity target = this.target;
    // A second unbind fails here instead of dereferencing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference marks this binding as used, which the check above depends on.
    this.target = null;

    // Nulling the activity's view fields stops the activity from holding the views.
    target.tbBar = null;
    target.tvCircleName = null;
    target.imgCircleNameRight = null;
    target.rlCircleName = null;
    target.tvCircleDepict = null;
    target.imgCircleDepictRight = null;
    target.rlCircleDepict = null;
    target.imgCircleCover = null;
    target.imgCircleCoverRight = null;
    target.rlCircleCover = null;
    target.imgCircleBackgroundRight = null;
    target.rlCircleBackground = null;
    target.tvCircleCreationTime = null;
    target.rlCircleCreationTime = null;
    target.tvModifyPrompt = null;
    target.tvDisbandCircle = null;
    target.imgCircleBg = null;

    // Each listener captures target, so removing it stops these views from keeping the activity
    // reachable.
    view7f0a0fec.setOnClickListener(null);
    view7f0a0fec = null;
    view7f0a0cb7.setOnClickListener(null);
    view7f0a0cb7 = null;
    view7f0a0cb6.setOnClickListener(null);
    view7f0a0cb6 = null;
    view7f0a0cb4.setOnClickListener(null);
    view7f0a0cb4 = null;
    view7f0a0cb3.setOnClickListener(null);
    view7f0a0cb3 = null;
    view7f0a0cb5.setOnClickListener(null);
    view7f0a0cb5 = null;
    view7f0a12ae.setOnClickListener(null);
    view7f0a12ae = null;
  }
}
