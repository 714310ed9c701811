/*
 * Shows a centered card that describes a community. It reads an integer "circleId" argument,
 * requests the circle's details from the app API and fills the bound image and text views when the
 * reply arrives. The request's Disposable is kept so onDestroyView can cancel it before the views
 * are unbound. Of the clickable views, only the close icon does anything, and it dismisses the
 * dialog. Touching outside the card does not close it.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.ui.live.entity.CircleInfoBean;
import com.lorranor.live.utils.GlideUtil;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class CommunityInfoDialogFragment extends BaseDialogFragment {

    /**
     * Set when the views are bound in onCreateDialog and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * The close icon's id comes from the com.shuyu.gsyvideoplayer resource class, so the layout
     * must reference that library's img_close.
     */
    @BindView(com.shuyu.gsyvideoplayer.R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.img_community)
    ImageView imgCommunity;
    @BindView(R.id.img_community_avatar)
    ImageView imgCommunityAvatar;
    @BindView(R.id.tv_community_name)
    TextView tvCommunityName;
    @BindView(R.id.tv_community_num)
    TextView tvCommunityNum;
    @BindView(R.id.tv_community_type)
    TextView tvCommunityType;
    @BindView(R.id.tv_community_introduction)
    TextView tvCommunityIntroduction;
    @BindView(R.id.cl_community)
    ConstraintLayout clCommunity;
    @BindView(R.id.rl_community_info)
    RelativeLayout rlCommunityInfo;
    @BindView(R.id.tv_community_member)
    TextView tvCommunityMember;

    private CircleInfoBean circleInfoBean;
    /**
     * Handle of the detail request, handed over through the observer's disposable callback;
     * onDestroyView disposes it if it is still active.
     */
    private Disposable circleDisposable;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_community_dissolution, null);
        // The views are bound before initView, because the reply to the request writes into them.
        unbinder = ButterKnife.bind(this, view);

        final Dialog bottomDialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        bottomDialog.setContentView(view);
        // Touching outside does not close the card, so the close icon is the on-screen way out.
        bottomDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = bottomDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.BottomToTopAnim);
        bottomDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Wrap-content width lets the card take its layout's size instead of filling the screen's
        // width.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        initView(bottomDialog);
        return bottomDialog;
    }

    private void initView(Dialog dialog) {
        // Bundle.getInt returns 0 when the key is absent, so a fragment created without the
        // argument requests circle_id "0".
        String circleId = String.valueOf(getArguments().getInt("circleId"));
        if (!TextUtils.isEmpty(circleId)) {
            detailCircle(circleId);
        }
    }

    /**
     * Ten ids share this handler, but only the close icon has a case with an effect; every other
     * id reaches a bare break.
     */
    @OnClick({R.id.img_community, R.id.img_community_avatar, R.id.tv_community_name, R.id.tv_community_introduction,
            R.id.rl_community_info, R.id.tv_community_type, R.id.tv_community_num, R.id.tv_community_member,
            R.id.cl_community, com.shuyu.gsyvideoplayer.R.id.img_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_community_avatar:
            case R.id.img_community:
            case R.id.rl_community_info:
                break;
            case com.shuyu.gsyvideoplayer.R.id.img_close:
                dismiss();
                break;
            case R.id.cl_community:
                break;
            default:
                break;
        }
    }


    private void detailCircle(String circleId) {
        Map<String, Object> map = new HashMap<>();
        // The id is sent as a string under the circle_id key.
        map.put("circle_id", circleId);
        AppApiService.getInstance().detailCircle(map, new NetObserver<BaseResponse<CircleInfoBean>>(getContext(), false) {
            @Override
            public void onSuccess(BaseResponse<CircleInfoBean> circleInfoBeanBaseResponse) {
                // Both images fall back to the same default drawable. The cover image goes to the
                // avatar view, and the background image goes to the large community image view.
                GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(context, circleInfoBeanBaseResponse.getData().getCircle_cover_img(), imgCommunityAvatar, R.mipmap.default_livr_mine);
                GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(context, circleInfoBeanBaseResponse.getData().getCircle_background_img(), imgCommunity, R.mipmap.default_livr_mine);
                tvCommunityName.setText(circleInfoBeanBaseResponse.getData().getCircle_name());
                tvCommunityIntroduction.setText(circleInfoBeanBaseResponse.getData().getCircle_describe());
                tvCommunityNum.setText(circleInfoBeanBaseResponse.getData().getFounded());
                // The member line shows the follow count plus one; for example, follow "12" shows
                // "13". An empty or null follow value shows "0", and a non-numeric value throws
                // from Integer.valueOf.
                if (!TextUtils.isEmpty(circleInfoBeanBaseResponse.getData().getFollow())) {
                    tvCommunityMember.setText(Integer.valueOf(circleInfoBeanBaseResponse.getData().getFollow()) + 1 + "");
                } else {
                    tvCommunityMember.setText("0");
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

            // Receives the request handle, so onDestroyView can cancel a reply that has not
            // arrived yet.
            @Override
            public void disposable(Disposable disposable) {
                circleDisposable = disposable;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateDialog never ran. The pending request is disposed first so
        // no network reply reaches the unbound views.
        if (circleDisposable != null && !circleDisposable.isDisposed()) {
            circleDisposable.dispose();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
