/*
 * Binds the two views of a history row to the holder's fields and clears them again. The
 * constructor looks up the keyword text and the clear button in the inflated row by id, checks
 * each against its type, and fills the fields. unbind nulls both fields and may run only once.
 */
package com.lorranor.live.ui.adapter.delegate;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class SearchMusicHistoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchMusicHistoryAdapter.MyViewHolder target;

  public SearchMusicHistoryAdapter$MyViewHolder_ViewBinding(
      SearchMusicHistoryAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.mHistoryKeyWordsTv = Utils.findRequiredViewAsType(source, R.id.tv_history_keywords, "field 'mHistoryKeyWordsTv'", TextView.class);
    target.mClearKeyWordsIb = Utils.findRequiredViewAsType(source, R.id.clear_keywords_ib, "field 'mClearKeyWordsIb'", ImageButton.class);
  }

  @Override
  public void unbind() {
    SearchMusicHistoryAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already cleared and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHistoryKeyWordsTv = null;
    target.mClearKeyWordsIb = null;
  }
}
