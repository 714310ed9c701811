/*
 * Connects LiveNiuDanJiDialogFragment's container and WebView fields to views found by id in the
 * inflated layout. unbind sets both fields back to null, and a second call throws
 * IllegalStateException.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class LiveNiuDanJiDialogFragment_ViewBinding implements Unbinder {
  private LiveNiuDanJiDialogFragment target;

  @UiThread
  public LiveNiuDanJiDialogFragment_ViewBinding(LiveNiuDanJiDialogFragment target, View source) {
    this.target = target;

    // Throws if either id is missing or has an unexpected type.
    target.mContainser = Utils.findRequiredViewAsType(source, R.id.container_framelayout01, "field 'mContainser'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wvview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveNiuDanJiDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainser = null;
    target.mWebView = null;
  }
}
