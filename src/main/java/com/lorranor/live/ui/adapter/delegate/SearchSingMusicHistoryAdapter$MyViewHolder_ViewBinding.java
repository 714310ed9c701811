/*
 * Binds the keyword text and clear button of a sung-music history row to the holder's fields and
 * releases them again. Each view is found by id and checked against its field type when the
 * binding is built. unbind nulls both fields and may be called only once.
 */
package com.lorranor.live.ui.adapter.delegate;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class SearchSingMusicHistoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchSingMusicHistoryAdapter.MyViewHolder target;

  public SearchSingMusicHistoryAdapter$MyViewHolder_ViewBinding(
      SearchSingMusicHistoryAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.mHistoryKeyWordsTv = Utils.findRequiredViewAsType(source, R.id.tv_history_keywords, "field 'mHistoryKeyWordsTv'", TextView.class);
    target.mClearKeyWordsIb = Utils.findRequiredViewAsType(source, R.id.clear_keywords_ib, "field 'mClearKeyWordsIb'", ImageButton.class);
  }

  @Override
  public void unbind() {
    SearchSingMusicHistoryAdapter.MyViewHolder target = this.target;
    // Because this.target is nulled on the first call, any later unbind reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHistoryKeyWordsTv = null;
    target.mClearKeyWordsIb = null;
  }
}
