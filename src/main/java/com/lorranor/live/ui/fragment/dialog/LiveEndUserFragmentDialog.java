/*
 * Shows a viewer's end-of-live summary for one room. onCreateDialog inflates and binds the layout,
 * then initView requests clientLiveIncome for the room id passed in the arguments. dealwith fills
 * the anchor's nickname, avatar, location, follow button, blurred background and a grid of
 * recommended rooms from the response. The userId it stores is shared state: the follow and
 * homepage clicks do nothing until it is set. Every dismissal ends up in onDismiss, which clears
 * the "isJoinLiveRoom" preference and finishes the host activity.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.entity.response.bean.ClientLiveIncomeBean;
import com.lorranor.live.entity.response.bean.LiveSetBean;
import com.lorranor.live.ui.activity.HomePageActivity;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.widget.AvatarView;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.SPUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveEndUserFragmentDialog extends BaseDialogFragment {


    /**
     * Bound views are assigned by LiveEndUserFragmentDialog_ViewBinding when ButterKnife.bind runs
     * in onCreateDialog, and they are set back to null when unbinder.unbind runs in onDestroy.
     */
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.av_user_head)
    AvatarView avUserHead;
    @BindView(R.id.tv_user_nick)
    TextView tvUserNick;
    private Unbinder unbinder;

    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.ib_follow)
    ImageView ibFollow;
    @BindView(R.id.recommend_title)
    TextView mRecommendTitle;
    @BindView(R.id.gridview)
    GridView mGridView;
    @BindView(R.id.skip_anchor_homepage)
    TextView mSkipHomePage;
    @BindView(R.id.back)
    TextView mBack;
    @BindView(R.id.tv_follow)
    TextView tvFollow;

    /**
     * Holds the anchor's user id from the income response. It stays empty until that request
     * succeeds, so onViewClicked skips the follow and homepage actions while it is empty.
     */
    private String userId = "";

    /**
     * Created only when the response has at least one recommended room; otherwise the grid is
     * hidden and this stays null.
     */
    private LiveEndLikeAdapter likeAdapter;


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is inflated with no parent because it becomes the dialog's content view.
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_live_end_user, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog_test);
        // Binding must happen before initView, because the response handler writes straight into
        // the bound views.
        unbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        initView();
        return dialog;
    }

    private void initView() {

        // The caller must supply the room id under "roomId"; it is sent to the server under the
        // key "room_id".
        String roomid = getArguments().getString("roomId");

        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomid);

        // The request's Disposable is handed to addCompositeDisposable, so the base dialog keeps
        // track of the subscription.
        AppApiService.getInstance().clientLiveIncome(map, new NetObserver<BaseResponse<ClientLiveIncomeBean>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<ClientLiveIncomeBean> dataBaseResponse) {


                dealwith(dataBaseResponse);

            }

            // On failure the views keep their inflated defaults and userId stays empty, so the
            // follow and homepage buttons stay inert.
            @Override
            public void onError(int code, String msg) {


            }
        });
    }

    /**
     * Maps the response onto the views in this order: user id and header, follow state, blurred
     * background, and then the recommendation grid.
     */
    private void dealwith(BaseResponse<ClientLiveIncomeBean> dataBaseResponse) {
        ClientLiveIncomeBean clientLiveIncomeBean = dataBaseResponse.getData();
        userId = clientLiveIncomeBean.getUser_id();
        tvUserNick.setText(clientLiveIncomeBean.getNickname());
        GlideUtil.getInstance().loadRound(getActivity(), clientLiveIncomeBean.getAvatar(), avUserHead);
        // Province and city are joined with a tab character; for example, province "A" and city
        // "B" display as "A\tB".
        mTvLocation.setText(clientLiveIncomeBean.getProvince()+"\t"+clientLiveIncomeBean.getCity());

        // An is_follow value of 1 selects the highlighted drawable and light text. Any other value
        // selects the plain style. getFollow switches between the same two styles.
        if (clientLiveIncomeBean.getIs_follow() == 1) {

            tvFollow.setBackgroundResource(R.drawable.background_ff2d52_r17);
            tvFollow.setTextColor(Color.parseColor("#EDF2F4"));
            tvFollow.setText("已关注");
        } else {

            tvFollow.setBackgroundResource(R.drawable.background_f5f9fc_r16);
            tvFollow.setTextColor(Color.parseColor("#8C8C8C"));
            tvFollow.setText("关注");
        }
        // The avatar URL is loaded a second time, blurred, to serve as the full background image.
        GlideUtil.getInstance().loadBlurry(getActivity(),
                clientLiveIncomeBean.getAvatar(), 20, 20, ivBg);

        // Only the item list is checked for null or empty; the recommendLive object itself is
        // dereferenced directly.
        List<ClientLiveIncomeBean.RecommendLiveBean.ItemBean> recommendLive = clientLiveIncomeBean.getRecommendLive().getItem();
        if (recommendLive != null && recommendLive.size() > 0) {
            mGridView.setVisibility(View.VISIBLE);
            mRecommendTitle.setVisibility(View.VISIBLE);

            likeAdapter = new LiveEndLikeAdapter(recommendLive);
            mGridView.setAdapter(likeAdapter);
        } else {
            mGridView.setVisibility(View.GONE);
            mRecommendTitle.setVisibility(View.GONE);
        }


        // Tapping a cell hands that item's jump value to JsToJumpUtil and then dismisses the
        // dialog. Dismissing runs onDismiss, which also finishes the host activity.
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            ClientLiveIncomeBean.RecommendLiveBean.ItemBean bean = (ClientLiveIncomeBean.RecommendLiveBean.ItemBean) likeAdapter.getItem(position);

            JsToJumpUtil.getInstance().JsTo(bean.getJump(), getActivity(), "", false);
            dismiss();
        });


    }

    /**
     * The isAdded check keeps getActivity from being used after the fragment has detached. Because
     * every dismiss path passes through here, closing this dialog always closes the hosting screen
     * as well.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (isAdded()) {
            SPUtils.getInstance().put("isJoinLiveRoom", false);
            getActivity().finish();
        }
    }

    @OnClick({R.id.ib_follow, R.id.skip_anchor_homepage, R.id.back, R.id.tv_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back://关闭
                // The flag is written before dismiss, and onDismiss writes the same value again.
                SPUtils.getInstance().put("isJoinLiveRoom", false);
                dismiss();
                break;
            // The icon and the text button both send the same follow request.
            case R.id.ib_follow: {
                if (!TextUtils.isEmpty(userId))
                    getFollow(userId);
                break;
            }
            case R.id.tv_follow:
                if (!TextUtils.isEmpty(userId))
                    getFollow(userId);
                break;
            // Opens the anchor's homepage, passing the stored id as the "user_id" extra.
            case R.id.skip_anchor_homepage://前往主煩頁
                if (!TextUtils.isEmpty(userId)) {
                    Intent intent = new Intent(getActivity(), HomePageActivity.class);
                    intent.putExtra("user_id", userId);
                    getActivity().startActivity(intent);
                }
                break;

        }
    }

    /**
     * 关注
     */
    protected void getFollow(String userId) {
        // The button state comes from the server's reply, not from a local toggle. A status of 0
        // shows the unfollowed style, and any other status shows the followed style.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        AppApiService.getInstance().getFollow(map, new NetObserver<BaseResponse<LiveSetBean>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> LiveSetBeanBaseResponse) {

                if (LiveSetBeanBaseResponse.getData().getStatus() == 0) {
                    tvFollow.setBackgroundResource(R.drawable.background_f5f9fc_r16);
                    tvFollow.setTextColor(Color.parseColor("#8C8C8C"));
                    tvFollow.setText("关注");

                } else {
                    tvFollow.setBackgroundResource(R.drawable.background_ff2d52_r17);
                    tvFollow.setTextColor(Color.parseColor("#EDF2F4"));
                    tvFollow.setText("已关注");
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Unbinding clears the bound view fields and removes the click listeners set by the binding
     * class.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    /**
     * Supplies one cell per recommended room, showing that room's cover image.
     */
    private class LiveEndLikeAdapter extends BaseAdapter {
        private List<ClientLiveIncomeBean.RecommendLiveBean.ItemBean> itemBean;

        public LiveEndLikeAdapter(List<ClientLiveIncomeBean.RecommendLiveBean.ItemBean> itemBean) {
            this.itemBean = itemBean;
        }

        @Override
        public int getCount() {
            return itemBean == null ? 0 : itemBean.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the list element itself; the grid's click listener casts the result to
            // ItemBean.
            return itemBean == null ? 0 : itemBean.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call and convertView is not used. The method returns
            // the cover ImageView found inside the inflated layout.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_end_item, parent, false);
            ImageView ivCover = view.findViewById(R.id.iv_cover);
            GlideUtil.getInstance().loadWebpDefaultCorner(getContext(), itemBean.get(position).getCover_url(), ivCover);
            return ivCover;
        }
    }
}
