/*
 * Connects FeedBackActivity to its layout. The one-argument constructor searches the window's
 * decor view. The constructor then finds the content and contact inputs, the photo grid and the
 * submit text by id, throwing if any is missing or of the wrong type. unbind clears those four
 * fields.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    target.mRtContent = Utils.findRequiredViewAsType(source, R.id.rt_content, "field 'mRtContent'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mGetContacttype = Utils.findRequiredViewAsType(source, R.id.ce_get_contact_type, "field 'mGetContacttype'", EditText.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail the null check above and
    // throw.
    this.target = null;

    target.mRtContent = null;
    target.mRecyclerView = null;
    target.mGetContacttype = null;
    target.mTvSubmit = null;
  }
}
