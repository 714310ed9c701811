/*
 * Connects RewardGiftDialogFragment's annotated fields to views inside a source view, and routes
 * taps on the send button to its onClick. The constructor looks up every field, keeps the send
 * view and attaches a debouncing click listener to it. unbind nulls the fields, detaches that
 * listener and clears the stored target, and it throws if called a second time.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class RewardGiftDialogFragment_ViewBinding implements Unbinder {
  private RewardGiftDialogFragment target;

  /**
   * Kept so that unbind can still remove the click listener after the target's mTvSend field is
   * nulled.
   */
  private View tvSendView;

  public RewardGiftDialogFragment_ViewBinding(final RewardGiftDialogFragment target, View source) {
    this.target = target;

    target.mGiftIcon = Utils.findRequiredViewAsType(source, R.id.gift_icon, "field 'mGiftIcon'", ImageView.class);
    target.mGiftName = Utils.findRequiredViewAsType(source, R.id.gift_name, "field 'mGiftName'", TextView.class);
    target.mGiftMoney = Utils.findRequiredViewAsType(source, R.id.gift_money, "field 'mGiftMoney'", TextView.class);
    target.mInputSay = Utils.findRequiredViewAsType(source, R.id.input_say, "field 'mInputSay'", EditText.class);
    target.mTextSize = Utils.findRequiredViewAsType(source, R.id.input_textsize, "field 'mTextSize'", TextView.class);
    // Looked up once and used both for the mTvSend field and for the click handler; the
    // description names both, so an error for a missing view mentions each.
    View view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onClick'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    tvSendView = view;
    // Ignores a click that arrives before the previous click's reset has run, which stops a quick
    // double tap from sending two reward requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RewardGiftDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGiftIcon = null;
    target.mGiftName = null;
    target.mGiftMoney = null;
    target.mInputSay = null;
    target.mTextSize = null;
    target.mTvSend = null;

    // Removing the listener drops its reference to the fragment through the captured target.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
