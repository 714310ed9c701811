/*
 * Binds one upload record to a list row, picking the cover image, name, time text and a state
 * display from the record's state code. Only state 2 ("等待上传", waiting to upload) and state 4
 * ("上传失败", upload failed) set state text. In state 3 (uploading), only the row whose sign matches
 * the upload controller's current sign shows progress, and that row also registers its adapter
 * position with the controller. Each bind also sets a click handler on the more button that opens
 * a MoreViewDialog, turning the button while the dialog is open.
 */
package com.lorranor.live.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.live.R;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.view.MoreViewDialog;
import com.lorranor.videoupload.uploadmodule.VideoUpload;
import com.lorranor.videoupload.uploadmodule.VideoUploadController;
import com.jakewharton.rxbinding2.view.RxView;
import com.star.baselibrary.util.LogUtils;
import com.star.baselibrary.util.TimeUtils;

import java.util.concurrent.TimeUnit;

/**
 * 待上传item
 */
public class WaitUploadViewHolder extends BaseHolder<VideoUpload> {
    private TextView tv_videoname;
    private TextView tvTime;
    private ImageView iv_uploadimage;
    private ProgressBar pb_progress;
    private TextView tv_uploadstate;
    ImageView btn_more;
    Context context;
    private RelativeLayout rl_progress;
    private TextView tv_progress;


    public WaitUploadViewHolder(int layoutId, ViewGroup parent, int itemViewType, RecyclerView.RecycledViewPool pool, Context context) {
        super(layoutId, parent, itemViewType);
        this.context = context;
        tv_videoname = itemView.findViewById(R.id.tv_videoname);
        tvTime = itemView.findViewById(R.id.tvTime);
        iv_uploadimage = itemView.findViewById(R.id.iv_uploadimage);
        pb_progress = itemView.findViewById(R.id.pb_progress);
        tv_uploadstate = itemView.findViewById(R.id.tv_uploadstate);
        btn_more=(ImageView)itemView.findViewById(R.id.btn_more);
        tv_progress = itemView.findViewById(R.id.tv_progress);
        rl_progress=(RelativeLayout)itemView.findViewById(R.id.rl_progress);
    }

    @SuppressLint("CheckResult")
    @Override
    public void refreshData(VideoUpload dataBean, int pos) {
        super.refreshData(dataBean, pos);

        LogUtils.eTag("==>", dataBean.toString());
        // A non-empty local cover path wins; only when it is null or empty is the remote cover URL
        // loaded into the same image view.
        if (TextUtils.isEmpty(dataBean.getCoverPath())) {
            GlideUtil.getInstance().loadRectangleHWDefaultCorner(context, dataBean.getCover_url(), iv_uploadimage);
        } else {
            GlideUtil.getInstance().loadRectangleHWDefaultCorner(context, dataBean.getCoverPath(), iv_uploadimage);
        }

        tv_videoname.setText(dataBean.getDescribe());

        // The record's id, not a separate timestamp field, is what gets formatted as the row's
        // time text.
        tvTime.setText(TimeUtils.getStrTimeYs(dataBean.getId(), false));
        // Holders are reused, so visibility is reset to the default before the state branch.
        // Without this, a row last bound as uploading would keep its state text and more button
        // hidden and its progress area shown.
        tv_uploadstate.setVisibility(View.VISIBLE);
        btn_more.setVisibility(View.VISIBLE);
        rl_progress.setVisibility(View.GONE);
        if (dataBean.getMState() == 2) {
            tv_uploadstate.setText("等待上传");
        } else if (dataBean.getMState() == 4) {
            tv_uploadstate.setText("上传失败");
        } else if(dataBean.getMState() == 3){//上传中
            btn_more.setVisibility(View.GONE);
            tv_uploadstate.setVisibility(View.GONE);
            // A state-3 row whose sign differs from the controller's sign shows neither state text
            // nor progress, since both were hidden just above.
            if(dataBean.getSign().equals(VideoUploadController.getInsatance().getUploadsign())){
                // The controller is given this row's adapter position, tying it to the row that
                // shows live progress.
                VideoUploadController.getInsatance().setUploadPosition(pos);
                rl_progress.setVisibility(View.VISIBLE);
                Log.e("getUploadsign==",""+VideoUploadController.getInsatance().getUploadpro());
                pb_progress.setProgress((int) VideoUploadController.getInsatance().getUploadpro());
                // The secondary bar is drawn 10 units past the primary one, for example primary 45
                // and secondary 55.
                pb_progress.setSecondaryProgress(pb_progress.getProgress()+10);
                // The cast drops the fraction, so a progress of 45.7 is shown as "45%".
                tv_progress.setText((int)VideoUploadController.getInsatance().getUploadpro()+"%");
            }

        }


        // throttleFirst lets only the first tap in each one-second window open the dialog, so a
        // quick double tap opens one popup.
        RxView.clicks(btn_more)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The button is turned 180 degrees while the popup is shown and turned back to
                    // 0 by the dismiss listener below.
                    btn_more.animate().rotation(180f).start();
                    MoreViewDialog popWindow = new MoreViewDialog(context,1,dataBean,null,-1);
                    popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            btn_more.animate().rotation(0f).start();
                        }
                    });
                    // With showAtLocation, the passed view only supplies the window token. The
                    // popup is placed at the bottom centre of the window, not next to this row.
                    popWindow.showAtLocation((View) itemView.findViewById(R.id.tv_videoname), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                });
    }

}
