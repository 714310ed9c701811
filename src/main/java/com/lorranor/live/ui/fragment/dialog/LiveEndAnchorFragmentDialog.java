/*
 * Fetches the ended room's income summary for the "roomId" argument and fills the views with the
 * returned avatar, nickname, id, income, duration, audience, likes and new fans; the avatar is
 * also drawn blurred into the background image. Without a network connection it makes no request
 * and shows dash placeholders instead. The dialog's lifetime is tied to the host activity: the
 * close button finishes the activity, and so does any dismissal while the fragment is attached.
 * The request's subscription goes to the base class through addCompositeDisposable, while the
 * local container filled by addSubscription is disposed in onDismiss.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.entity.response.bean.LiveIncomeBean;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.Util;
import com.lorranor.live.widget.AvatarView;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

//直播结束显示统计数据界面
public class LiveEndAnchorFragmentDialog extends BaseDialogFragment {



    @BindView(R.id.iv_startlive_ready)
    ImageView   ivStartLiveReady;
    @BindView(R.id.av_user_head)
    AvatarView  avUserHead;
    @BindView(R.id.tv_userNick)
    TextView    tvUserNick;
    @BindView(R.id.tv_userId)
    TextView    tvUserId;
    @BindView(R.id.tv_liveIncome)
    TextView    tvLiveIncome;
    @BindView(R.id.tv_live_duration)
    TextView    tvLiveDuration;
    @BindView(R.id.tv_lookNum)
    TextView    tvLookNum;
    @BindView(R.id.tv_likeNum)
    TextView    tvLikeNum;
    @BindView(R.id.tv_close)
    TextView    tv_close;
    @BindView(R.id.new_add_fans_nums)
    TextView    mNewAddFansNums;
    @BindView(R.id.tv_guzi)
    TextView    tvGuzi;

    /**
     * Created lazily by addSubscription and disposed and nulled in onDismiss; the request in
     * initView registers with the base class instead.
     */
    private CompositeDisposable compositeSubscription;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_live_end_anchor, null);
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_test);
        // Fields must be bound before initView runs, because it writes to them immediately.
        ButterKnife.bind(this, view);
        dialog.setContentView(view);
        initView();
        return dialog;
    }

    private void initView() {

        // This replaces all of the decor view's system UI flags with this one, letting the
        // activity lay out behind the status bar.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // Arguments must be present; a missing key gives null, which is put into the request as
        // room_id.
        String rid = getArguments().getString("roomId");
        tvGuzi.setText(AppConfig.APP_BALANCE_UNIT);
        if (Util.checkNetwork(getActivity())) {
            Map<String, Object> params = new HashMap<>();
            params.put("room_id", rid);
            // onSuccess fills every view, while onError leaves them at their layout text.
            AppApiService.getInstance().getLiveIncome(params, new NetObserver<BaseResponse<LiveIncomeBean>>(getActivity(), false) {
                @Override
                public void onSuccess(BaseResponse<LiveIncomeBean> r) {
                    dealwith(r);
                }

                @Override
                public void onError(int code, String message) {

                }

                @Override
                public void disposable(Disposable disposable) {
                    // The subscription goes to the base class's container, not to
                    // compositeSubscription.
                    addCompositeDisposable(disposable);
                }
            });
        } else {

            // Offline placeholders: income and nickname use longer dashes, while the avatar,
            // background and currency unit are left untouched.
            tvLikeNum.setText("-");
            tvUserNick.setText("---");
            tvLiveDuration.setText("-");
            tvLiveIncome.setText("--");
            tvUserId.setText("-");
            tvLookNum.setText("-");
            mNewAddFansNums.setText("-");

        }

    }

    private void dealwith(BaseResponse<LiveIncomeBean> r) {
        // Assumes the response carries data; a null body would throw at getAvatar.
        LiveIncomeBean bean = r.getData();
        String picurl = bean.getAvatar();

        GlideUtil.getInstance().loadRound(getActivity(), picurl, avUserHead);

        // Concatenating with "" makes the value text, so a count of 128 shows as "128" and is
        // never treated as a string resource id.
        tvLikeNum.setText("" + bean.getLive_like());
        tvUserNick.setText(bean.getNickname());
        tvLiveDuration.setText(bean.getDuration());
        tvLiveIncome.setText(bean.getProfit());
        // The id is shown after a fixed label prefix.
        tvUserId.setText("星鱼号:" + bean.getGuaniu_id());
        tvLookNum.setText("" + bean.getTotal_audience());
        mNewAddFansNums.setText("" + bean.getNew_fans());

        // The same avatar URL, blurred with the two 20 arguments, becomes the full background
        // image.
        GlideUtil.getInstance().loadBlurry(getActivity(), picurl, 20, 20, ivStartLiveReady);

    }

    /**
     * Closes the whole host activity, and the dialog goes with it.
     */
    @OnClick({R.id.tv_close})
    public void onViewClicked() {

        getActivity().finish();
    }

    /**
     * Creates the container on first use, so after onDismiss has nulled it a later call starts a
     * fresh one.
     */
    protected void addSubscription(Disposable d) {
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeDisposable();
        }
        compositeSubscription.add(d);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // isAdded guards getActivity, which returns null once the fragment is detached; any
        // dismissal while attached, such as a back press, ends the activity.
        if (isAdded()) {

            getActivity().finish();
        }
        // The isDisposed check skips a container that is already disposed; dispose cancels every
        // held subscription, and nulling lets addSubscription start over.
        if (compositeSubscription != null && !compositeSubscription.isDisposed()) {
            compositeSubscription.dispose();
            compositeSubscription.clear();
            compositeSubscription = null;
        }
    }
}
