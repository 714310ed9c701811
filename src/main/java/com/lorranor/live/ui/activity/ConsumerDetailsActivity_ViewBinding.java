package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the list, the refresh layout and the back image of ConsumerDetailsActivity from a root
 * view. It wires no clicks, because the activity sets its own back listener, and it clears the
 * three fields in unbind, which throws if called twice.
 */
public class ConsumerDetailsActivity_ViewBinding implements Unbinder {
  private ConsumerDetailsActivity target;

  public ConsumerDetailsActivity_ViewBinding(ConsumerDetailsActivity target) {
    // The decor view is the search root, so the activity's content must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ConsumerDetailsActivity_ViewBinding(ConsumerDetailsActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws at bind time rather
    // than leaving a null field.
    target.recyclerViewConsumer = Utils.findRequiredViewAsType(source, R.id.recyclerView_consumer, "field 'recyclerViewConsumer'", RecyclerView.class);
    target.refreshLayoutConsumer = Utils.findRequiredViewAsType(source, R.id.refreshLayout_consumer, "field 'refreshLayoutConsumer'", SmartRefreshLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    ConsumerDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewConsumer = null;
    target.refreshLayoutConsumer = null;
    target.ivBack = null;
  }
}
