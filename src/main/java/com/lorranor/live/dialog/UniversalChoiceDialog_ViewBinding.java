/*
 * Attaches a UniversalChoiceDialog to its layout. It fills the content, title and cancel fields
 * and sends clicks on cancel and sure to onViewClicked; the sure button gets only a listener, with
 * no field on the dialog. unbind undoes both parts and throws if it is called a second time.
 */
package com.lorranor.live.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class UniversalChoiceDialog_ViewBinding implements Unbinder {
  private UniversalChoiceDialog target;

  private View txtCancelView;

  private View txtSureView;

  public UniversalChoiceDialog_ViewBinding(UniversalChoiceDialog target, View source) {
    this.target = target;

    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, com.sdk.R.id.title, "field 'textTitle'", TextView.class);
    View view;
    // The cancel view serves both as the txt_cancel field and as a click source, so it is looked
    // up once and cast separately.
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txt_cancel' and method 'onViewClicked'");
    target.txt_cancel = Utils.castView(view, R.id.txt_cancel, "field 'txt_cancel'", TextView.class);
    txtCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The description names only the method, since this id has no matching field; it appears in
    // the exception if the view is missing.
    view = Utils.findRequiredView(source, R.id.txt_sure, "method 'onViewClicked'");
    txtSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    UniversalChoiceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textContent = null;
    target.textTitle = null;
    target.txt_cancel = null;

    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    txtSureView.setOnClickListener(null);
    txtSureView = null;
  }
}
