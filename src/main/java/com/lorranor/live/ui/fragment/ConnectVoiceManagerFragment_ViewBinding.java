/*
 * ButterKnife binder that sets the fragment's refresh layout and RecyclerView from the required
 * views, failing if either is missing or of another type, and sets both back to null on unbind.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConnectVoiceManagerFragment_ViewBinding implements Unbinder {
  private ConnectVoiceManagerFragment target;

  @UiThread
  public ConnectVoiceManagerFragment_ViewBinding(ConnectVoiceManagerFragment target,
      View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectVoiceManagerFragment target = this.target;
    // unbind is one-shot; the null fields it leaves are why the fragment null-checks
    // mRefreshLayout in its network callbacks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
