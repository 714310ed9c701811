/*
 * Wires LiveEndAnchorFragmentDialog's annotated fields to views in its inflated layout and sends
 * close-button clicks to onViewClicked. All lookups and the single listener are set up in the
 * constructor, and unbind clears every field and detaches that listener. Only the close view is
 * stored, because it is the only one carrying a listener.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.widget.AvatarView;

public class LiveEndAnchorFragmentDialog_ViewBinding implements Unbinder {
  private LiveEndAnchorFragmentDialog target;

  /**
   * The close button, kept only so unbind can remove its listener.
   */
  private View view7f0a0385;

  /**
   * Every lookup is required: a missing id or a mismatched view class throws, and the quoted text
   * names the field in the error.
   */
  public LiveEndAnchorFragmentDialog_ViewBinding(final LiveEndAnchorFragmentDialog target,
      View source) {
    this.target = target;

    View view;
    target.ivStartLiveReady = Utils.findRequiredViewAsType(source, R.id.iv_startlive_ready, "field 'ivStartLiveReady'", ImageView.class);
    target.avUserHead = Utils.findRequiredViewAsType(source, R.id.av_user_head, "field 'avUserHead'", AvatarView.class);
    target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_userNick, "field 'tvUserNick'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_userId, "field 'tvUserId'", TextView.class);
    target.tvLiveIncome = Utils.findRequiredViewAsType(source, R.id.tv_liveIncome, "field 'tvLiveIncome'", TextView.class);
    target.tvLiveDuration = Utils.findRequiredViewAsType(source, R.id.tv_live_duration, "field 'tvLiveDuration'", TextView.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_lookNum, "field 'tvLookNum'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_likeNum, "field 'tvLikeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tv_close' and method 'onViewClicked'");
    target.tv_close = Utils.castView(view, R.id.tv_close, "field 'tv_close'", TextView.class);
    view7f0a0385 = view;
    // Debounced so that a rapid double tap on close calls onViewClicked once; the clicked view is
    // dropped because that method takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mNewAddFansNums = Utils.findRequiredViewAsType(source, R.id.new_add_fans_nums, "field 'mNewAddFansNums'", TextView.class);
    // initView sets the currency unit on tvGuzi, and it runs after ButterKnife.bind, so this field
    // is already assigned by then.
    target.tvGuzi = Utils.findRequiredViewAsType(source, R.id.tv_guzi, "field 'tvGuzi'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveEndAnchorFragmentDialog target = this.target;
    // Release is allowed only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the fragment from holding views after the dialog's layout is gone.
    target.ivStartLiveReady = null;
    target.avUserHead = null;
    target.tvUserNick = null;
    target.tvUserId = null;
    target.tvLiveIncome = null;
    target.tvLiveDuration = null;
    target.tvLookNum = null;
    target.tvLikeNum = null;
    target.tv_close = null;
    target.mNewAddFansNums = null;
    target.tvGuzi = null;

    // Detaching the listener drops the close view's reference back to the fragment.
    view7f0a0385.setOnClickListener(null);
    view7f0a0385 = null;
  }
}
