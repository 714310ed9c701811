/*
 * Connects a ModifyNameOrDepictActivity's four views to its fields. Each view gets a debouncing
 * click listener that forwards to onViewClicked. et_content also gets a TextWatcher whose
 * afterTextChanged forwards the Editable to editTextDetailChange. unbind clears the fields,
 * removes the listeners and the watcher, and may run only once.
 */
package com.lorranor.live.ui.dynamic.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.new_view.TitleBar;

public class ModifyNameOrDepictActivity_ViewBinding implements Unbinder {
  private ModifyNameOrDepictActivity target;

  private View view2131365868;

  private View view2131366773;

  /**
   * Kept in a field because removeTextChangedListener needs the exact same watcher instance that
   * was added.
   */
  private TextWatcher view2131366773TextWatcher;

  private View view2131367129;

  private View view2131365047;

  public ModifyNameOrDepictActivity_ViewBinding(ModifyNameOrDepictActivity target) {
    // Lookups start at the decor view, so the layout must already be set or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyNameOrDepictActivity_ViewBinding(final ModifyNameOrDepictActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tb_bar, "field 'tbBar' and method 'onViewClicked'");
    target.tbBar = Utils.castView(view, R.id.tb_bar, "field 'tbBar'", TitleBar.class);
    view2131365868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This one view carries both bindings, so the lookup message names both methods as well as the
    // field.
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent', method 'onViewClicked', and method 'editTextDetailChange'");
    target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", EditText.class);
    view2131366773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only afterTextChanged forwards anything, which matches the AFTER_TEXT_CHANGED callback
    // declared on the activity's method; the other two callbacks are empty.
    view2131366773TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.editTextDetailChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131366773TextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_text_num, "field 'tvTextNum' and method 'onViewClicked'");
    target.tvTextNum = Utils.castView(view, R.id.tv_text_num, "field 'tvTextNum'", TextView.class);
    view2131367129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_circle_name, "field 'rlCircleName' and method 'onViewClicked'");
    target.rlCircleName = Utils.castView(view, R.id.rl_circle_name, "field 'rlCircleName'", RelativeLayout.class);
    view2131365047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyNameOrDepictActivity target = this.target;
    // A second unbind throws here, before any of the now-null view fields are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbBar = null;
    target.etContent = null;
    target.tvTextNum = null;
    target.rlCircleName = null;

    view2131365868.setOnClickListener(null);
    view2131365868 = null;
    // Casting the stored View to TextView is valid because castView already checked it is an
    // EditText, which is a TextView subclass.
    view2131366773.setOnClickListener(null);
    ((TextView) view2131366773).removeTextChangedListener(view2131366773TextWatcher);
    view2131366773TextWatcher = null;
    view2131366773 = null;
    view2131367129.setOnClickListener(null);
    view2131367129 = null;
    view2131365047.setOnClickListener(null);
    view2131365047 = null;
  }
}
