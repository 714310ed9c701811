/*
 * Binds the list view of SelectPKSetDialogFragment from its inflated layout and clears that
 * reference again on unbind.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class SelectPKSetDialogFragment_ViewBinding implements Unbinder {
  private SelectPKSetDialogFragment target;

  public SelectPKSetDialogFragment_ViewBinding(SelectPKSetDialogFragment target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks lv_select or if that view is not a ListView.
    target.lvSelect = Utils.findRequiredViewAsType(source, R.id.lv_select, "field 'lvSelect'", ListView.class);
  }

  @Override
  public void unbind() {
    SelectPKSetDialogFragment target = this.target;
    // A second unbind throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvSelect = null;
  }
}
