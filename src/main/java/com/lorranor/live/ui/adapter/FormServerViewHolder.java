/*
 * Holds one row of the user's uploaded videos: it finds its views once in the constructor and
 * fills them in refreshData. The status string drives the row. Status "2" shows play count, likes
 * and time, and makes a tap on the row open the video detail screen. Any other status shows the
 * status description instead of that block, and "3" also reveals a link that pops up the rejection
 * reason. The more button opens a MoreViewDialog whose mode depends on approval, and the arrow
 * stays rotated while the dialog is open.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.live.R;
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.live.ui.activity.VideoDetail_DoushuActivity;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.view.MoreViewDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.zyyoona7.popup.EasyPopup;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

public class FormServerViewHolder extends BaseHolder<VideoInfo>
{
    Context context;
    private ImageView iv_uploadimage;
    private TextView tv_uploadstate;
    private TextView tv_videoname;
    private LinearLayout ll_videoinfo;
    private TextView tvPlayNum, tvLike, tvTime;
    ImageView btn_more;
    private TextView tvMore;

    /**
     * Views are looked up once here so that each bind only sets values. The context is kept for
     * Glide, for starting the detail screen and for building the dialogs.
     */
    public FormServerViewHolder(int layout, ViewGroup group, int viewType,
                                RecyclerView.RecycledViewPool recyclerPool,Context context)
    {
        super(layout, group, viewType);
        this.context = context;
        iv_uploadimage = (ImageView) itemView.findViewById(R.id.iv_uploadimage);
        tv_uploadstate = itemView.findViewById(R.id.tv_uploadstate);
        tvTime = itemView.findViewById(R.id.tvTime);
        ll_videoinfo = itemView.findViewById(R.id.ll_info);
        tv_videoname = itemView.findViewById(R.id.tv_videoname);
        tvPlayNum = itemView.findViewById(R.id.tvPlayNum);
        tvLike = itemView.findViewById(R.id.tvLike);
        btn_more = itemView.findViewById(R.id.btn_more);
        tvMore = itemView.findViewById(R.id.tvMore);

    }

    /**
     * Called on each bind; pos is passed on to MoreViewDialog together with the item.
     */
    public void refreshData(final VideoInfo info, int pos)
    {
        super.refreshData(info, pos);
        GlideUtil.getInstance().loadRectangleHWDefaultCorner(context, info.getCover_url(), iv_uploadimage);


        tv_videoname.setText(info.getDescribe());

        tvPlayNum.setText(info.getPlay_sum());
        tvLike.setText(info.getZan_sum());
        tvTime.setText(info.getPublish_time());
        //status 2 审核成功 3 审核失败
        boolean audit = info.getStatus().equals("2");
        if (audit)
        {
            tv_uploadstate.setVisibility(View.GONE);
            ll_videoinfo.setVisibility(View.VISIBLE);

        } else
        {
            tv_uploadstate.setVisibility(View.VISIBLE);
            ll_videoinfo.setVisibility(View.GONE);

            tv_uploadstate.setText(info.getStatus_desc());
        }
        boolean rejected = info.getStatus().equals("3");
        // Only status "3" shows the reason link. For example, status "1" shows its status text but
        // no link.
        tvMore.setVisibility(rejected ? View.VISIBLE : View.GONE);
        //审核成功时点击进入视频详情
        RxView.clicks(itemView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((o) -> {

                    // Taps on videos not yet approved are consumed and do nothing.
                    if (audit)
                    {
                        Intent intent = new Intent(context, VideoDetail_DoushuActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("video_id", info.getId());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }

                });
        RxView.clicks(btn_more).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // The arrow turns to 180 degrees while the dialog is open, and the dismiss
                // listener turns it back to 0.
                btn_more.animate().rotation(180).start();
                MoreViewDialog moreViewDialog;
                // Mode 1 is used for approved videos and 13 for all others; the null argument and
                // the position are passed as they stand.
                moreViewDialog=new MoreViewDialog(context,audit? 1 : 13, null,info,pos);
                moreViewDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        btn_more.animate().rotation(0).start();
                    }
                });
                // Shown at the bottom centre of the window that holds the video name view.
                moreViewDialog.showAtLocation((View) itemView.findViewById(R.id.tv_videoname), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        RxView.clicks(tvMore)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((o) -> {
                    // The popup takes focus and closes on an outside touch, and its text is the
                    // reason from the same item bound in this call.
                    EasyPopup popup = EasyPopup.create()
                            .setContentView(context, R.layout.text_layout)
                            .setFocusAndOutsideEnable(true)
                            .apply();
                    TextView tvMoreText = popup.findViewById(R.id.tvMoreText);
                    tvMoreText.setText(info.getReason());
                    popup.showAtAnchorView(tvMore, 2, 3, 58, 0);
                });
    }


}
