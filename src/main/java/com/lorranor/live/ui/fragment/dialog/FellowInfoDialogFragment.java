/*
 * Presents a bottom sheet about the current anchor, built from a JSON string in the arguments,
 * with a follow button. Following calls the API, broadcasts a "follow" MessageEvent over EventBus,
 * sets isFollow and dismisses. Other dismissals, such as a touch outside, are reported to the
 * listener as "continue" from onStop. The isFollow flag and the showing check decide which stops
 * count.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.entity.response.bean.EnterRoomBean;
import com.lorranor.live.entity.response.bean.LiveSetBean;
import com.lorranor.live.listener.DialogListener;
import com.lorranor.live.utils.AppInitDataUtil;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.GsonUtils;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FellowInfoDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(com.bx.shopMall.R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.text_follow)
    TextView textFollow;
    @BindView(R.id.iv_userHead)
    CircleImageView ivUserHead;

    private EnterRoomBean.AnchorBean anchorInfo;
    private DialogListener listener;
    /**
     * Set only by a successful follow, and read in onStop to suppress the "continue" report.
     */
    private boolean isFollow = false;
    private Context mContext;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getContext();
        // Width in pixels of the whole display, used so the window spans the screen; for example,
        // 1080 on a 1080-pixel-wide display.
        final DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        Dialog dialog = new Dialog(mContext, R.style.dialog_no_background);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_fellow, null);
        dialog.setContentView(layout);
        window.setWindowAnimations(R.style.BottomToTopAnim);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binding follows inflation and must come before initData, which writes into tvName,
        // tvSign and ivUserHead.
        ButterKnife.bind(this, layout);
        initData();
        return dialog;
    }

    private void initData() {
        String anchorJson = getArguments().getString("anchorInfo");
        // If jsonTobean returns null, the views keep their layout defaults and the follow button
        // does nothing.
        anchorInfo = GsonUtils.getInsatance().jsonTobean(anchorJson, EnterRoomBean.AnchorBean.class);
        isFollow = false;
        if (anchorInfo != null) {
            GlideUtil.getInstance().loadRound(mContext, anchorInfo.getAvatar(), ivUserHead);
            tvName.setText(anchorInfo.getNickname());
            // The sign line is built from the app prefix name supplied by AppInitDataUtil, not
            // from the anchor data.
            tvSign.setText("关注主播，不错过任何" + AppInitDataUtil.Companion.getInstant().getAppPrefixName() + "直播");
        }
    }

    @Override
    public void onStop() {
        // This is read before super.onStop because the base DialogFragment hides a dialog that is
        // still open when it stops, which would make isShowing false afterwards.
        boolean stillShowing = getDialog() != null && getDialog().isShowing();
        super.onStop();
        // onStop runs on every dismissal, including a touch outside, and also when the app goes to
        // the background while the dialog is still shown; only a dismissal reports "continue".
        // After a successful follow, the flag stops "continue" from being reported.
        if (!isFollow && !stillShowing) {
            if (listener != null) {
                listener.onComplete("continue");
            }
        }
    }

    @OnClick(R.id.text_follow)
    public void onViewClicked() {
        if (anchorInfo != null) {
            // The anchor's user id becomes the user_id parameter of the follow request.
            getFollow(anchorInfo.getUser_id());
        }
    }

    protected void getFollow(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", id);
        AppApiService.getInstance().getFollow(params, new NetObserver<BaseResponse<LiveSetBean>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> response) {
                // Posted with key "follow" and value "1" so MessageEvent subscribers elsewhere
                // receive the change.
                EventBus.getDefault().post(new MessageEvent("follow", "1"));
                // The flag is set before dismiss, so the onStop that follows the dismissal sees it
                // and skips "continue".
                isFollow = true;
                FellowInfoDialogFragment.this.dismiss();
            }

            // On failure the dialog stays open and isFollow stays false, so a later dismissal
            // still reports "continue".
            @Override
            public void onError(int code, String message) {
            }


        });
    }
}
