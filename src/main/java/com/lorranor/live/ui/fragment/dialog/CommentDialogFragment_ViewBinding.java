/*
 * Connects the comment panel's views to CommentDialogFragment fields and adds click handling to
 * four of them: the face icon, the second user icon, the add-comment text and the back icon. All
 * four clicks go to the fragment's single onViewClicked. The other six views, including the list,
 * the refresh wrapper and the pull-to-dismiss container, are only looked up and cast. unbind
 * reverses both steps and may run only once per instance.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.PullDismissLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentDialogFragment_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind, so a repeated call is detected.
   */
  private CommentDialogFragment target;

  /**
   * These four fields keep the clickable views apart from the fragment's fields, because unbind
   * clears those fields before it detaches the listeners.
   */
  private View view7f0a0769;

  private View view7f0a07e6;

  private View view7f0a073a;

  private View view7f0a15f7;

  @UiThread
  public CommentDialogFragment_ViewBinding(final CommentDialogFragment target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, throws during construction, so the layout and the
    // fields must stay in step.
    view = Utils.findRequiredView(source, R.id.iv_face01, "field 'iv_face01' and method 'onViewClicked'");
    target.iv_face01 = Utils.castView(view, R.id.iv_face01, "field 'iv_face01'", ImageView.class);
    view7f0a0769 = view;
    // Each click passes through its own debounced listener, which forwards the view to
    // onViewClicked, where the view id tells the cases apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_releuser01, "field 'iv_releuser01' and method 'onViewClicked'");
    target.iv_releuser01 = Utils.castView(view, R.id.iv_releuser01, "field 'iv_releuser01'", ImageView.class);
    view7f0a07e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_addcomment, "field 'viewAddcomment' and method 'onViewClicked'");
    target.viewAddcomment = Utils.castView(view, R.id.view_addcomment, "field 'viewAddcomment'", TextView.class);
    view7f0a15f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound without a click handler need no tracking field, since unbind only nulls them.
    target.rlButtom = Utils.findRequiredViewAsType(source, R.id.rl_buttom, "field 'rlButtom'", RelativeLayout.class);
    // This id comes from the cn.tillusory.tiui resource class rather than the app's own, so the
    // layout must use that library's tv_title id.
    target.tvTitle = Utils.findRequiredViewAsType(source, cn.tillusory.tiui.R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0a073a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The content container is cast to the app's PullDismissLayout, so binding throws if the
    // layout declares another view class at this id.
    target.mLlCommentcontent = Utils.findRequiredViewAsType(source, R.id.ll_commentcontent, "field 'mLlCommentcontent'", PullDismissLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDialogFragment target = this.target;
    // Throws on a second call, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_face01 = null;
    target.iv_releuser01 = null;
    target.viewAddcomment = null;
    target.rlButtom = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.rlTop = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.mLlCommentcontent = null;

    // Detaching the listeners breaks the link from these views back to the fragment through the
    // anonymous handlers, which capture target.
    view7f0a0769.setOnClickListener(null);
    view7f0a0769 = null;
    view7f0a07e6.setOnClickListener(null);
    view7f0a07e6 = null;
    view7f0a15f7.setOnClickListener(null);
    view7f0a15f7 = null;
    view7f0a073a.setOnClickListener(null);
    view7f0a073a = null;
  }
}
