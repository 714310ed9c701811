/*
 * Looks up the eight views of an AudienceAdapter.ViewHolder inside its item view, stores them in
 * the holder's fields, and nulls them all on unbind. Each lookup fails at once if the view is
 * missing or has the wrong type. unbind works once; because the target is cleared first, a second
 * call throws "Bindings already cleared."
 */
package com.lorranor.live.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AudienceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AudienceAdapter.ViewHolder target;

  public AudienceAdapter$ViewHolder_ViewBinding(AudienceAdapter.ViewHolder target, View source) {
    this.target = target;

    // The description string names the field, so a failed lookup reports which binding broke.
    target.ivAudienceHead = Utils.findRequiredViewAsType(source, R.id.iv_audienceHead, "field 'ivAudienceHead'", CircleImageView.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    target.ivKing = Utils.findRequiredViewAsType(source, R.id.iv_king, "field 'ivKing'", ImageView.class);
    target.ivAudienceFlag = Utils.findRequiredViewAsType(source, R.id.iv_audienceFlag, "field 'ivAudienceFlag'", ImageView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.ivUserTag = Utils.findRequiredViewAsType(source, R.id.iv_user_tag, "field 'ivUserTag'", ImageView.class);
    target.layoutUser = Utils.findRequiredViewAsType(source, R.id.layout_user, "field 'layoutUser'", RelativeLayout.class);
    target.layoutGuard = Utils.findRequiredViewAsType(source, R.id.layout_guard, "field 'layoutGuard'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    AudienceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAudienceHead = null;
    target.flHead = null;
    target.ivKing = null;
    target.ivAudienceFlag = null;
    target.ivUserHead = null;
    target.ivUserTag = null;
    target.layoutUser = null;
    target.layoutGuard = null;
  }
}
