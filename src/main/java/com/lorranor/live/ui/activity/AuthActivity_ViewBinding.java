/*
 * Connects AuthActivity's view fields to its layout and sends clicks on five views to
 * onViewClicked. The constructor looks up each id in the source view and fails at once when a view
 * is missing or has the wrong type, using the quoted description in the error. The five clickable
 * views are also kept in fields so that unbind can remove their listeners later. The TitleBar and
 * template image are only assigned, not wired. unbind reverses all of this and may run only once
 * per binding.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.new_view.TitleBar;

public class AuthActivity_ViewBinding implements Unbinder {
  private AuthActivity target;

  /**
   * These views are kept only so unbind can detach their click listeners.
   */
  private View view7f0b0296;

  private View view7f0b02a3;

  private View view7f0b0232;

  private View view7f0b0236;

  private View view7f0b0234;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set before
   * this runs.
   */
  public AuthActivity_ViewBinding(AuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    View view;
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    // One lookup serves both the field and the click listener. The description names both so an
    // error shows which member needed the view.
    view = Utils.findRequiredView(source, R.id.fb_auth_immediate, "field 'fbAuthImmediate' and method 'onViewClicked'");
    target.fbAuthImmediate = Utils.castView(view, R.id.fb_auth_immediate, "field 'fbAuthImmediate'", TextView.class);
    view7f0b0296 = view;
    // The debouncing listener drops a click that follows another debounced click too closely, so a
    // double tap on submit does not send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_cardType, "field 'textCardType' and method 'onViewClicked'");
    target.textCardType = Utils.castView(view, R.id.text_cardType, "field 'textCardType'", TextView.class);
    view7f0b02a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_handCard, "field 'ivHandCard' and method 'onViewClicked'");
    target.ivHandCard = Utils.castView(view, R.id.iv_handCard, "field 'ivHandCard'", ImageView.class);
    view7f0b0232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cardFront, "field 'ivCardFront' and method 'onViewClicked'");
    target.ivCardFront = Utils.castView(view, R.id.iv_cardFront, "field 'ivCardFront'", ImageView.class);
    view7f0b0236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cardBehind, "field 'ivCardBehind' and method 'onViewClicked'");
    target.ivCardBehind = Utils.castView(view, R.id.iv_cardBehind, "field 'ivCardBehind'", ImageView.class);
    view7f0b0234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views have no click handler, so only a typed lookup is needed.
    target.tbBar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tbBar'", TitleBar.class);
    target.iconHandTemplate = Utils.findRequiredViewAsType(source, R.id.icon_handTemplate, "field 'iconHandTemplate'", ImageView.class);
  }

  @Override
  public void unbind() {
    AuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRealName = null;
    target.etIdCard = null;
    target.fbAuthImmediate = null;
    target.textCardType = null;
    target.ivHandCard = null;
    target.ivCardFront = null;
    target.ivCardBehind = null;
    target.tbBar = null;
    target.iconHandTemplate = null;

    view7f0b0296.setOnClickListener(null);
    view7f0b0296 = null;
    view7f0b02a3.setOnClickListener(null);
    view7f0b02a3 = null;
    view7f0b0232.setOnClickListener(null);
    view7f0b0232 = null;
    view7f0b0236.setOnClickListener(null);
    view7f0b0236 = null;
    view7f0b0234.setOnClickListener(null);
    view7f0b0234 = null;
  }
}
