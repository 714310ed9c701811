/*
 * Looks up the dialog's three views by id, stores them in its fields and clears them again on
 * unbind. ButterKnife.bind(this, view) reaches the two-argument constructor with the inflated
 * layout as source, while the one-argument form searches the dialog window's decor view instead.
 */
package com.lorranor.live.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class NewlywedsDialog_ViewBinding implements Unbinder {
  private NewlywedsDialog target;

  public NewlywedsDialog_ViewBinding(NewlywedsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewlywedsDialog_ViewBinding(NewlywedsDialog target, View source) {
    this.target = target;

    target.iv_dialog = Utils.findRequiredViewAsType(source, R.id.iv_dialog, "field 'iv_dialog'", ImageView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewlywedsDialog target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_dialog = null;
    target.iv_close = null;
    target.ll = null;
  }
}
