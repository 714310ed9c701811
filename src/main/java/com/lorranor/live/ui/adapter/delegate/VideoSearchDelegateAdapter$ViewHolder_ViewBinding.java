/*
 * Fills the six view fields of a VideoSearchDelegateAdapter holder from its item view and nulls
 * them on unbind. The fields are mIvCover, avatar, mNickname, zan_num, text_desc and cons. Each
 * lookup throws if the id is missing or the view has another type, so the layout must contain all
 * six. unbind works once; a second call throws because the target reference is already cleared.
 */
package com.lorranor.live.ui.adapter.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tillusory.tiui.R;

public class VideoSearchDelegateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoSearchDelegateAdapter.ViewHolder target;

  @UiThread
  public VideoSearchDelegateAdapter$ViewHolder_ViewBinding(
      VideoSearchDelegateAdapter.ViewHolder target, View source) {
    this.target = target;

    // As in the recommend binding, iv_cover is read from the imported R class and the other ids
    // from the app's R.
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.avatar = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.avatar, "field 'avatar'", ImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.nickname, "field 'mNickname'", TextView.class);
    target.zan_num = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.zan_num, "field 'zan_num'", TextView.class);
    target.text_desc = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.text_desc, "field 'text_desc'", TextView.class);
    target.cons = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.cons, "field 'cons'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSearchDelegateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCover = null;
    target.avatar = null;
    target.mNickname = null;
    target.zan_num = null;
    target.text_desc = null;
    target.cons = null;
  }
}
