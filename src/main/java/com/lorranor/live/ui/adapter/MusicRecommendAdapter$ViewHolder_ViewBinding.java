/*
 * ButterKnife binding for MusicRecommendAdapter.ViewHolder. The constructor finds the title text,
 * the view-all text and the nested RecyclerView by id and assigns them to the holder's fields.
 * unbind nulls those fields again.
 */
package com.lorranor.live.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class MusicRecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MusicRecommendAdapter.ViewHolder target;

  public MusicRecommendAdapter$ViewHolder_ViewBinding(MusicRecommendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted field name appears in that error message.
    target.textClassifyTitle = Utils.findRequiredViewAsType(source, R.id.text_classify_title, "field 'textClassifyTitle'", TextView.class);
    target.textLookAll = Utils.findRequiredViewAsType(source, R.id.text_lookAll, "field 'textLookAll'", TextView.class);
    target.rlvTwoCategories = Utils.findRequiredViewAsType(source, R.id.rlv_two_categories, "field 'rlvTwoCategories'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MusicRecommendAdapter.ViewHolder target = this.target;
    // The target is cleared next, so a second unbind call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textClassifyTitle = null;
    target.textLookAll = null;
    target.rlvTwoCategories = null;
  }
}
