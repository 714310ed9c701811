/*
 * Binds AnchorContributionsFragment's list, refresh layout and the header views of its ranking
 * card (contribution count, avatar, nickname, sex and age, level, attention text and user info
 * blocks) by id, assigning each straight into the fragment's fields. unbind nulls every one of
 * those fields and clears target, so calling it twice throws.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AnchorContributionsFragment_ViewBinding implements Unbinder {
  private AnchorContributionsFragment target;

  @UiThread
  public AnchorContributionsFragment_ViewBinding(AnchorContributionsFragment target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the layout or the view is not
    // the stated type, so all thirteen ids must exist in the fragment's layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvContributionNum = Utils.findRequiredViewAsType(source, R.id.tv_contribution_num, "field 'tvContributionNum'", TextView.class);
    target.rlRank = Utils.findRequiredViewAsType(source, R.id.rl_rank, "field 'rlRank'", RelativeLayout.class);
    target.riHead = Utils.findRequiredViewAsType(source, R.id.riHead, "field 'riHead'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.imgSex = Utils.findRequiredViewAsType(source, R.id.imgSex, "field 'imgSex'", ImageView.class);
    target.llSexAge = Utils.findRequiredViewAsType(source, R.id.llSexAge, "field 'llSexAge'", LinearLayout.class);
    // tvItemUlevel is looked up as an ImageView, so the view with that id must be an ImageView or
    // a subclass.
    target.tvItemUlevel = Utils.findRequiredViewAsType(source, R.id.tvItemUlevel, "field 'tvItemUlevel'", ImageView.class);
    target.showLayout = Utils.findRequiredViewAsType(source, R.id.show_layout, "field 'showLayout'", RelativeLayout.class);
    target.llContributionUserName = Utils.findRequiredViewAsType(source, R.id.ll_contribution_userName, "field 'llContributionUserName'", LinearLayout.class);
    target.tvContributionAtt = Utils.findRequiredViewAsType(source, R.id.tv_contribution_att, "field 'tvContributionAtt'", TextView.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorContributionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail instead of nulling fields twice.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvContributionNum = null;
    target.rlRank = null;
    target.riHead = null;
    target.tvNickName = null;
    target.imgSex = null;
    target.llSexAge = null;
    target.tvItemUlevel = null;
    target.showLayout = null;
    target.llContributionUserName = null;
    target.tvContributionAtt = null;
    target.llUserInfo = null;
  }
}
