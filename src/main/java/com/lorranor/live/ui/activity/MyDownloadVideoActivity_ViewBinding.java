/*
 * Connects each @BindView field of MyDownloadVideoActivity to its view by resource id. The
 * constructor searches a source view, by default the window's decor view, and assigns every field,
 * failing if a view is missing or has the wrong type. unbind then nulls all the fields and may be
 * called only once.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class MyDownloadVideoActivity_ViewBinding implements Unbinder {
  private MyDownloadVideoActivity target;

  public MyDownloadVideoActivity_ViewBinding(MyDownloadVideoActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyDownloadVideoActivity_ViewBinding(MyDownloadVideoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent; the quoted name identifies the field in that error.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.tvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.allChoose = Utils.findRequiredViewAsType(source, R.id.all_choose, "field 'allChoose'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", Button.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.emptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyDownloadVideoActivity target = this.target;
    // A second unbind throws because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.tvBarRight = null;
    target.ivTitleRight = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.allChoose = null;
    target.delete = null;
    target.llBottom = null;
    target.rlContent = null;
    target.emptyLl = null;
  }
}
