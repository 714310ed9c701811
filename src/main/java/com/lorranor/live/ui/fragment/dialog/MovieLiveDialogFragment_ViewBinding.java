/*
 * Wires the movie chat dialog's two buttons and its edit field by id. Both button clicks go
 * through debouncing listeners to the single onViewClicked handler, which switches on the view id.
 * The button views are kept in fields so that unbind can detach their listeners after it clears
 * the fragment's references.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class MovieLiveDialogFragment_ViewBinding implements Unbinder {
  private MovieLiveDialogFragment target;

  private View btnFloatView;

  private View btnSendChatView;

  public MovieLiveDialogFragment_ViewBinding(final MovieLiveDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_float, "field 'btnFloat' and method 'onViewClicked'");
    target.btnFloat = Utils.castView(view, R.id.btn_float, "field 'btnFloat'", Button.class);
    btnFloatView = view;
    // Butter Knife's debouncing listener ignores a click that comes in while an earlier one is
    // still being handled, which limits double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editChat = Utils.findRequiredViewAsType(source, R.id.edit_chat, "field 'editChat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sendChat, "field 'btnSendChat' and method 'onViewClicked'");
    target.btnSendChat = Utils.castView(view, R.id.btn_sendChat, "field 'btnSendChat'", Button.class);
    btnSendChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MovieLiveDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFloat = null;
    target.editChat = null;
    target.btnSendChat = null;

    // The kept button views are used here because the fragment's own button fields were already
    // set to null above.
    btnFloatView.setOnClickListener(null);
    btnFloatView = null;
    btnSendChatView.setOnClickListener(null);
    btnSendChatView = null;
  }
}
