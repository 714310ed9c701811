/*
 * Shows a centered dialog of actions for one video passed in its arguments: download, mark as
 * disliked, and toggle collected. initView reads the video and its list position from the
 * arguments and sets the collect label and icon from is_collect. onViewClicked then acts on the
 * tapped view, sends the request through AppApiService, and posts a VideoInfoChange event carrying
 * the same position so listeners can update. The collect toggle is applied to the shared VideoInfo
 * and the UI at once, and the request's error callback undoes it.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.entity.response.ChangeState;
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.live.event.VideoInfoChange;
import com.lorranor.live.listener.DialogListener;
import com.lorranor.live.utils.DownLoadVideoUtil;
import com.lorranor.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VodeoLongClickDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_lose)
    TextView tvLose;
    @BindView(cn.tillusory.tiui.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_load)
    TextView tvLoad;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    /**
     * Assigned in onCreateDialog because the views are bound to the dialog's content view there,
     * not in onCreateView; released in onDestroyView.
     */
    Unbinder unbinder;
    VideoInfo videoInfo;

    public void setListener(DialogListener listener) {

        this.listener = listener;
    }

    private DialogListener listener;
    /**
     * Stays -1 until initView runs; after that it holds whatever the caller stored under position,
     * or 0 if the key is absent, since Bundle.getInt defaults to 0.
     */
    private int position = -1;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_longclick, null);
        // Binding must happen before initView, which reads the bound TextViews.
        unbinder = ButterKnife.bind(this, contentView);
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        objectAnimator = ObjectAnimator.ofFloat(0f, 1000f);
        initView(dialog);

        return dialog;
    }

    private void initView(Dialog dialog) {
        // TextUtils.equals treats null as unequal to "1", so a missing download_switch property
        // hides the download action.
        tvLoad.setVisibility(TextUtils.equals("1", MyApplication.getInstance().getProperty("download_switch")) ? View.VISIBLE : View.GONE);
        // The arguments must carry a VideoInfo parcelable under video; its is_collect value, where
        // 1 means collected, picks the initial label and icon.
        videoInfo = getArguments().getParcelable("video");
        position = getArguments().getInt("position");
        if (videoInfo.getIs_collect() == 1) {
            tvCollect.setText("取消收藏");
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, getContext().getResources().getDrawable(R.mipmap.iconcollect), null, null);
        } else {
            tvCollect.setText("收藏");
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, getContext().getResources().getDrawable(R.mipmap.video_pop_up_icon_shoucang_default), null, null);
        }
    }

    ValueAnimator objectAnimator;

    @OnClick({R.id.tv_lose, R.id.tv_load, R.id.tv_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_load:
                DownLoadVideoUtil.getInsatance().downFilm(videoInfo, getActivity(), false);
                dismiss();
                break;
            case R.id.tv_lose:
                // The dislike request's callbacks are empty, so the toast and the dislike event go
                // out at once whatever the server answers.
                submitdislike(videoInfo);
                MyToast.INSTANCE.show(getActivity(), "操作成功，将减少此类视频推送");
                EventBus.getDefault().post(new VideoInfoChange("dislike", videoInfo, position));
                dismiss();
                break;
            case R.id.tv_collect:
                // The request is sent first, but its callbacks run later, so by then the local
                // flag below has already been flipped; for example, is_collect 1 becomes 0 with
                // the plain collect label, and an error flips it back to 1.
                submitcollect(videoInfo);
                if (videoInfo.getIs_collect() == 1) {
                    MyToast.INSTANCE.show(getContext(), "取消收藏");
                    videoInfo.setIs_collect(0);
                    tvCollect.setText("收藏");
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, getContext().getResources().getDrawable(R.mipmap.video_pop_up_icon_shoucang_default), null, null);
                } else {
                    videoInfo.setIs_collect(1);
                    tvCollect.setText("取消收藏");
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, getContext().getResources().getDrawable(R.mipmap.iconcollect), null, null);
                    MyToast.INSTANCE.show(getContext(), "收藏成功");
                }
                // The event carries the optimistic value, so listeners see the change before the
                // server replies; onError posts again with the restored value.
                EventBus.getDefault().post(new VideoInfoChange("collect", videoInfo, position));
                break;
        }
    }

    private void submitdislike(VideoInfo videoInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", videoInfo.getId());
        AppApiService.getInstance().submitdislike(map, new NetObserver<BaseResponse<ChangeState>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                // Hands the subscription to the base class through addCompositeDisposable.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<ChangeState> baseResponse) {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });
    }

    private void submitcollect(final VideoInfo videoInfo) {
        Map<String, Object> map = new HashMap<>();
        // Only the video id and the type video are sent, with no desired state, so the local
        // is_collect flip in onViewClicked is not part of the request.
        map.put("target_id", videoInfo.getId());
        map.put("type", "video");
        AppApiService.getInstance().submitcollect(map, new NetObserver<BaseResponse<ChangeState>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<ChangeState> changeStateBaseResponse) {
                // Closing only on success means a failed request leaves the dialog open showing
                // the restored state.
                dismiss();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Reverts the optimistic flip made in onViewClicked by inverting the flag again,
                // then rebuilds the label and icon from the restored value.
                videoInfo.setIs_collect(videoInfo.getIs_collect() == 1 ? 0 : 1);
                boolean collected = videoInfo.getIs_collect() == 1;
                tvCollect.setText(collected ? "取消收藏" : "收藏");
                tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, getContext().getResources().getDrawable(collected ? R.mipmap.iconcollect : R.mipmap.video_pop_up_icon_shoucang_default), null, null);
                MyToast.INSTANCE.show(getContext(), "操作失败");
                // Posted so that listeners which already applied the optimistic collect event
                // receive the restored state.
                EventBus.getDefault().post(new VideoInfoChange("collect", videoInfo, position));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is only assigned in onCreateDialog; this check skips unbinding when that never
        // ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
