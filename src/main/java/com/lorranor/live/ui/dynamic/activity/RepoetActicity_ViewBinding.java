/*
 * Binds the report activity's views by id onto its fields. It also forwards after-text-changed
 * events from the reason box to editTextDetailChange and debounced clicks on the two name labels
 * to onViewClicked. The bound views and listeners are kept so unbind can detach them and null
 * every field; a second unbind throws.
 */
package com.lorranor.live.ui.dynamic.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.new_view.TitleBar;

public class RepoetActicity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private RepoetActicity target;

  /**
   * The view and watcher are kept so unbind can remove this exact watcher.
   */
  private View etOtherBoundView;
  private TextWatcher etOtherTextWatcher;

  private View repoetNameBoundView;

  private View repoetTitleNameBoundView;

  public RepoetActicity_ViewBinding(RepoetActicity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public RepoetActicity_ViewBinding(final RepoetActicity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has the wrong type. The quoted text
    // names the field in that error.
    target.rl_hot_topic = Utils.findRequiredViewAsType(source, R.id.rl_hot_topic, "field 'rl_hot_topic'", RecyclerView.class);
    target.tx_input_text_num = Utils.findRequiredViewAsType(source, R.id.tx_input_text_num, "field 'tx_input_text_num'", TextView.class);
    View view;
    // The description names both the field and the method, since this view feeds a field and a
    // callback.
    view = Utils.findRequiredView(source, R.id.et_other, "field 'et_other' and method 'editTextDetailChange'");
    target.et_other = Utils.castView(view, R.id.et_other, "field 'et_other'", EditText.class);
    etOtherBoundView = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks are left empty.
    etOtherTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.editTextDetailChange(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etOtherTextWatcher);
    target.rl_reason_report = Utils.findRequiredViewAsType(source, R.id.rl_reason_report, "field 'rl_reason_report'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tx_repoet_name, "field 'tx_repoet_name' and method 'onViewClicked'");
    target.tx_repoet_name = Utils.castView(view, R.id.tx_repoet_name, "field 'tx_repoet_name'", TextView.class);
    repoetNameBoundView = view;
    // DebouncingOnClickListener passes only one click through per rapid burst to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_repoet_title_name, "field 'tx_repoet_title_name' and method 'onViewClicked'");
    target.tx_repoet_title_name = Utils.castView(view, R.id.tx_repoet_title_name, "field 'tx_repoet_title_name'", TextView.class);
    repoetTitleNameBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tbBar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tbBar'", TitleBar.class);
    target.txRepoetHead = Utils.findRequiredViewAsType(source, R.id.tx_repoet_head, "field 'txRepoetHead'", TextView.class);
    target.txRepoetTail = Utils.findRequiredViewAsType(source, R.id.tx_repoet_tail, "field 'txRepoetTail'", TextView.class);
    target.txRepoetTitleContext = Utils.findRequiredViewAsType(source, R.id.tx_repoet_title_context, "field 'txRepoetTitleContext'", TextView.class);
    target.rlRepoet = Utils.findRequiredViewAsType(source, R.id.rl_repoet, "field 'rlRepoet'", RelativeLayout.class);
    target.txRepoetReason = Utils.findRequiredViewAsType(source, R.id.tx_repoet_reason, "field 'txRepoetReason'", TextView.class);
    target.rvImageList = Utils.findRequiredViewAsType(source, R.id.rv_image_list, "field 'rvImageList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RepoetActicity target = this.target;
    // Calling unbind twice is treated as an error, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_hot_topic = null;
    target.tx_input_text_num = null;
    target.et_other = null;
    target.rl_reason_report = null;
    target.tx_repoet_name = null;
    target.tx_repoet_title_name = null;
    target.tbBar = null;
    target.txRepoetHead = null;
    target.txRepoetTail = null;
    target.txRepoetTitleContext = null;
    target.rlRepoet = null;
    target.txRepoetReason = null;
    target.rvImageList = null;

    ((TextView) etOtherBoundView).removeTextChangedListener(etOtherTextWatcher);
    etOtherTextWatcher = null;
    etOtherBoundView = null;

    repoetNameBoundView.setOnClickListener(null);
    repoetNameBoundView = null;
    repoetTitleNameBoundView.setOnClickListener(null);
    repoetTitleNameBoundView = null;
  }
}
