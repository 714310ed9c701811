/*
 * Binds the treasure list container and the close image of OpenTreasuerDialogFragment, and sends
 * close-image clicks through a debouncing listener to onViewClicked. unbind nulls both fields,
 * removes that listener and throws on a repeat call.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class OpenTreasuerDialogFragment_ViewBinding implements Unbinder {
  private OpenTreasuerDialogFragment target;

  /**
   * Held only so unbind can take the click listener off the close image.
   */
  private View tvCancleView;

  public OpenTreasuerDialogFragment_ViewBinding(final OpenTreasuerDialogFragment target,
      View source) {
    this.target = target;

    target.llTreasuerbody = Utils.findRequiredViewAsType(source, R.id.ll_treasuerbody, "field 'llTreasuerbody'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", ImageView.class);
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenTreasuerDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTreasuerbody = null;
    target.tvCancle = null;

    // Without this step the listener would keep the fragment reachable from the view after
    // unbinding.
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
  }
}
