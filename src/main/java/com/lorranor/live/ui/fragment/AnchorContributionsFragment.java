/*
 * Shows a paged contribution ranking for one anchor, or for the logged-in user when no anchor uid
 * is given, with a bottom bar showing the logged-in user's own rank. newInstance packs interval,
 * flag and anchorUid into arguments, and managerArguments reads them back. initView builds the
 * list and fires the first loadData, while initClickListener wires refresh, load-more and
 * scroll-triggered paging back into loadData. Two lists are shared: mList keeps every row fetched
 * so far and sets the next offset, and data backs the adapter. For interval "m", data leaves out
 * the first three rows, which addHead shows in a header instead. Tapped users are either reported
 * through OnFragmentClickListener or opened in HomePageActivity.
 */
package com.lorranor.live.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseFragment;
import com.lorranor.live.callback.DataCallback;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.callback.ErrorCallback;
import com.lorranor.live.entity.response.BeanRankResponse;
import com.lorranor.live.entity.response.MasterClickItemResponse;
import com.lorranor.live.ui.activity.HomePageActivity;
import com.lorranor.live.ui.adapter.AnchorContributionAdapter;
import com.lorranor.live.utils.FastClickUtil;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.LiveUtils;
import com.lorranor.live.utils.Toasty;
import com.lorranor.live.widget.AvatarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.ActivityUtils;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:主播贡献榜界面 anchorUid 主播uid
 */
public class AnchorContributionsFragment extends BaseFragment {
    @BindView(R.id.rl_rank)
    RelativeLayout rlRank;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Adapter over data. It also receives the header built by addHead, and onDestroy tells it to
     * release its disposables.
     */
    private AnchorContributionAdapter rankAdapter;
    /**
     * Optional receiver of user ids picked from the list or from the podium avatars. Every call
     * site checks it for null, so if it is left unset those taps do nothing.
     */
    private AnchorContributionsFragment.OnFragmentClickListener onFragmentClickListener;
    /**
     * Every row received since the last refresh, in server order. Its size becomes the offset for
     * the next page, and setUserInfo scans it for the logged-in user.
     */
    private List<BeanRankResponse.ListBean> mList;
    private LinearLayoutManager layoutManager;
    /**
     * Offset sent to the server. A value of 0 marks the current request as a first page, and
     * loadData uses that to choose between refresh and load-more handling.
     */
    private int index = 0;
    /**
     * Ranking period, sent unchanged to the server and passed to the adapter. The value "m" turns
     * on the top-three header.
     */
    private String interval;
    /**
     * Whose ranking is requested. When it is null or empty, loadData asks for the logged-in user's
     * ranking instead.
     */
    private String anchorUid;
    private String flag;
    /**
     * Rows passed to the adapter constructor. After initView it is only cleared or appended in
     * place, never reassigned.
     */
    private List<BeanRankResponse.ListBean> data;

    /**
     * Read once in initView and used by addHead for the amount labels.
     */
    private String app_recharge_unit;//充值单位
    @BindView(R.id.show_layout)
    RelativeLayout showLayout;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.ll_contribution_userName)
    LinearLayout llContributionUserName;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_item_ulevel)
    ImageView tvItemUlevel;
    @BindView(R.id.tv_contribution_num)
    TextView tvContributionNum;
    @BindView(R.id.iv_head)
    ImageView riHead;
    @BindView(R.id.ll_sex_age)
    LinearLayout llSexAge;
    @BindView(R.id.img_sex)
    ImageView imgSex;
    @BindView(R.id.tv_contribution_att)
    TextView tvContributionAtt;

    /**
     * Returns this so the call can be chained after newInstance. Taps that arrive before a
     * listener is set are dropped.
     */
    public AnchorContributionsFragment setOnFragmentClickListener(AnchorContributionsFragment.OnFragmentClickListener onFragmentClickListener) {
        this.onFragmentClickListener = onFragmentClickListener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anchor_contribution;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    /**
     * 创建Fragment
     */
    public static AnchorContributionsFragment newInstance(String id, String flag, String anchorUid) {
        AnchorContributionsFragment fragment = new AnchorContributionsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("interval", id);
        bundle.putString("flag", flag);
        bundle.putString("anchorUid", anchorUid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void managerArguments(Bundle bundle) {
        super.managerArguments(bundle);
        // Bundle returns the default both when the key is missing and when it maps to null.
        // interval is therefore never null, so the equals calls on it in loadData cannot hit null.
        interval = bundle.getString("interval", "0");
        flag = bundle.getString("flag");
        anchorUid = bundle.getString("anchorUid");
    }

    @Override
    protected void initView() {
        // data must exist before the adapter is built, and mList must exist before loadData runs,
        // because the first response appends to both.
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        data = new ArrayList<>();
        rankAdapter = new AnchorContributionAdapter(data, interval);
        recyclerView.setAdapter(rankAdapter);
        app_recharge_unit = MyApplication.getInstance().getProperty("app_recharge_unit");//充值单位
        mList = new ArrayList<>();
        // Requests the first page at offset 0 as soon as the views are ready.
        loadData();

        // The reported position indexes data directly, and the row's user id is forwarded to the
        // fragment listener.
        rankAdapter.setOnAdapterClickListener(position -> {
            if (onFragmentClickListener != null) {
                onFragmentClickListener.onClick(data.get(position).getUser_id());
            }
        });

    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The offset is the number of rows already fetched, including the three moved into
                // the header for "m". For example, a first page of 20 rows gives offset 20, even
                // though data then holds only 17.
                index = mList.size();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Both lists are emptied and the offset is reset, so the reply is handled as a
                // first page and, for "m", the header is built again.
                mList.clear();
                data.clear();
                index = 0;
                loadData();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires on a scroll state change only when the last visible position is exactly
                // four before the end, for example position 16 of 20 items. No other position,
                // including the very last, triggers it.
                if (layoutManager.findLastVisibleItemPosition() ==
                        recyclerView.getLayoutManager().getItemCount() - 4) {
                    // Skips the call while a load is already running, so one scroll cannot start a
                    // second page request.
                    if (refreshLayout.getState() != RefreshState.Loading) {
                        refreshLayout.autoLoadMore();
                    }
                }
            }
        });
        // Unlike the adapter click listener set in initView, this one opens the tapped user's home
        // page directly.
        rankAdapter.setOnItemClickListener((adapter, view, position) -> {
            BeanRankResponse.ListBean userinfo = rankAdapter.getData().get(position);
            // Taps that FastClickUtil reports as too quick are ignored.
            if (!FastClickUtil.isFastClick()) {
                // Only a visibility flag of "1" opens the profile. Any other value shows the
                // hidden-user toast instead.
                if (userinfo.getIs_show().equals("1")) {
                    Intent intent = new Intent(getActivity(), HomePageActivity.class);
                    intent.putExtra("user_id", userinfo.getUser_id());
                    ActivityUtils.startActivity(intent);
                } else {
                    Toasty.info(getActivity(), "该用户已隐身！").show();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("interval", interval);
        map.put("offset", index);
        // An empty or null anchorUid falls back to the logged-in user's id.
        map.put("user_id", TextUtils.isEmpty(anchorUid) ? MyApplication.getInstance().getLoginUserId() : anchorUid);
        AppApiService.getInstance().getContrRank(map, new NetObserver<BaseResponse<BeanRankResponse>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<BeanRankResponse> response) {
                // A non-empty page is added to mList first, so setUserInfo sees every row fetched
                // so far and not just this page.
                List<BeanRankResponse.ListBean> list = response.getData().getList();
                if (list != null && list.size() > 0) {
                    mList.addAll(list);
                    //显示自己的信息
                    setUserInfo(mList);
                    if (index == 0) {
                        // For "m" the first page is split: up to three rows go into the header,
                        // and only the rest, if any, reach data.
                        if (interval.equals("m")) {
                            //添加头部head
                            addHead(list);
                        } else {
                            data.addAll(list);
                        }
                        loadService.showSuccess();
                        // Clears any no-more-data state left by an earlier load-more, so paging
                        // works again after a refresh.
                        refreshLayout.setNoMoreData(false);
                        refreshLayout.finishRefresh();
                    } else {
                        data.addAll(list);
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    // An empty first page shows the empty screen. An empty later page marks the
                    // end of the list, so load-more stops.
                    if (index == 0) {
                        refreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

                // Runs after every success, including empty pages, so lists cleared by a refresh
                // are redrawn.
                rankAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String message) {
                // Both spinners are stopped, because the error can come from either a refresh or a
                // load-more.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Code 600 gets its own DataCallback screen. Every other error code shows
                // ErrorCallback on a first page.
                if (code == 600) {
                    if (loadService != null) {
                        loadService.showCallback(DataCallback.class);
                    }
                } else {
                    // A failed later page leaves the rows already shown in place and only stops
                    // the spinner.
                    if (loadService != null && index == 0) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
            }
        });
    }
    /**
     * 当前用户的上榜信息
     * */
    private void setUserInfo(List<BeanRankResponse.ListBean> list) {
        tvNickName.setText(MyApplication.getInstance().getUserName());
        // The level is turned into a string because getLevelRes is given a string here.
        tvItemUlevel.setImageResource(LiveUtils.getLevelRes(MyApplication.getInstance().getLevel() + ""));
        GlideUtil.getInstance().loadRound(getContext(),MyApplication.getInstance().getAvatar(),riHead);
        // Gender "1" and "2" each pick an icon and a background. A null or any other value leaves
        // whatever those views already show.
        if (MyApplication.getInstance().getGender() != null) {
            if (MyApplication.getInstance().getGender().equals("1")) {
                imgSex.setImageResource(R.mipmap.icon_gender_male_online);
                llSexAge.setBackgroundResource(R.drawable.background_man_r6_5);
            } else if (MyApplication.getInstance().getGender().equals("2")) {
                imgSex.setImageResource(R.mipmap.icon_gender_female_online);
                llSexAge.setBackgroundResource(R.drawable.background_wuman_r6_5);
            }
        }
        // Default state: the fixed unranked text at 12sp, in the same color used for ranks 4 and
        // above, with the amount label hidden.
        tvContributionNum.setText("未上榜");
        tvContributionNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvContributionNum.setTextColor(Color.parseColor("#8C8C8C"));
        tvContributionAtt.setVisibility(View.GONE);
        // Stops at the first row whose user id equals the logged-in user's id.
        for (BeanRankResponse.ListBean bean : list) {
            if (bean.getUser_id().equals(MyApplication.getInstance().getLoginUserId())) {
                tvContributionAtt.setVisibility(View.VISIBLE);
                // The rank number replaces the unranked text and is drawn larger, at 18sp.
                tvContributionNum.setText("" + bean.getNum());
                tvContributionNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tvContributionAtt.setText(bean.getUser_millet());
                // Amounts above 10000 are shown in units of 10000 with two decimals, followed by
                // the recharge unit. For example, 123456 becomes 12.35万. Amounts of 10000 or less
                // are shown as the raw number plus the unit.
                if (bean.getMillet() > 10000) {
                    float number = (float) bean.getMillet() / (float) 10000;
                    DecimalFormat df = new DecimalFormat("0.00");
                    tvContributionAtt.setText(df.format(number) + "万" + MyApplication.getInstance().getProperty("app_recharge_unit"));
                } else {
                    tvContributionAtt.setText(bean.getMillet() + MyApplication.getInstance().getProperty("app_recharge_unit"));
                }
                // Only ranks 1 to 3 get the highlight color.
                if (bean.getNum() < 4) {//4的时候是普通数字颜色一致
                    tvContributionNum.setTextColor(Color.parseColor("#FF2D52"));
                } else {
                    tvContributionNum.setTextColor(Color.parseColor("#8C8C8C"));
                }
                break;
            }
        }
    }

    /**
     * 前三名显示在列表头部
     */
    private void addHead(List<BeanRankResponse.ListBean> list) {
        // Returns without building a header when the fragment is detached. In that case this
        // page's rows are not added to data either, since that only happens in the case-3 branch
        // below.
        if (getActivity() == null) return;
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_anchor_contribution_head, null);

        LinearLayout llFirst = headView.findViewById(R.id.ll_first);
        LinearLayout llSecond = headView.findViewById(R.id.ll_second);
        LinearLayout llThree = headView.findViewById(R.id.ll_three);
        AvatarView avFirst = headView.findViewById(R.id.av_first);
        TextView text_firstUserName = headView.findViewById(R.id.text_firstUserName);
        ImageView iv_firstLevel = headView.findViewById(R.id.iv_firstLevel);
        LinearLayout llSexFirst = headView.findViewById(R.id.ll_sex_age_one);
        TextView iv_age_one = headView.findViewById(R.id.iv_age_one);
        ImageView img_sex_one = headView.findViewById(R.id.img_sex_one);
        TextView text_first_gold = headView.findViewById(R.id.text_first_gold);

        AvatarView avSecond = headView.findViewById(R.id.av_second);
        TextView text_secondUserName = headView.findViewById(R.id.text_secondUserName);
        ImageView iv_secondLevel = headView.findViewById(R.id.iv_secondLevel);
        LinearLayout llSexSecond = headView.findViewById(R.id.ll_sex_age_two);
        TextView iv_age_two = headView.findViewById(R.id.iv_age_two);
        ImageView img_sex_two = headView.findViewById(R.id.img_sex_two);
        TextView text_second_gold = headView.findViewById(R.id.text_second_gold);

        AvatarView avThree = headView.findViewById(R.id.av_three);
        TextView text_threeUserName = headView.findViewById(R.id.text_threeUserName);
        ImageView iv_threeLevel = headView.findViewById(R.id.iv_threeLevel);
        LinearLayout llSexThree = headView.findViewById(R.id.ll_sex_age_three);
        TextView iv_age_three = headView.findViewById(R.id.iv_age_three);
        ImageView img_sex_three = headView.findViewById(R.id.img_sex_three);
        TextView text_three_gold = headView.findViewById(R.id.text_three_gold);
        int size = list.size();
        // The first pass wires the avatar taps and shows one podium slot per row. Unused slots
        // become INVISIBLE rather than GONE, so they still take up their space.
        switch (size > 3 ? 3 : (list.size())) {
            case 1:
                // A tap forwards the user id only when the row's visibility flag is "1". Otherwise
                // it shows the hidden-user toast, and the listener is not called.
                avFirst.setOnClickListener(v -> {
                    //头像
                    if (list.get(0).getIs_show().equals("1")) {
                        if (onFragmentClickListener != null) {
                            onFragmentClickListener.onClick(list.get(0).getUser_id());
                        }
                    } else {
                        Toasty.info(getActivity(), "该用户已隐身！").show();
                    }

                });
                llFirst.setVisibility(View.VISIBLE);
                llSecond.setVisibility(View.INVISIBLE);
                llThree.setVisibility(View.INVISIBLE);
                break;
            case 2:
                avFirst.setOnClickListener(v -> {//头像
                    if (list.get(0).getIs_show().equals("1")) {
                        if (onFragmentClickListener != null) {
                            onFragmentClickListener.onClick(list.get(0).getUser_id());
                        }
                    } else {
                        Toasty.info(getActivity(), "该用户已隐身！").show();
                    }
                });
                avSecond.setOnClickListener(v -> {//头像
                    if (list.get(1).getIs_show().equals("1")) {
                        if (onFragmentClickListener != null) {
                            onFragmentClickListener.onClick(list.get(1).getUser_id());
                        }
                    } else {
                        Toasty.info(getActivity(), "该用户已隐身！").show();
                    }

                });
                llFirst.setVisibility(View.VISIBLE);
                llSecond.setVisibility(View.VISIBLE);
                llThree.setVisibility(View.INVISIBLE);
                break;
            case 3:
                avFirst.setOnClickListener(v -> {//头像
                    if (list.get(0).getIs_show().equals("1")) {
                        if (onFragmentClickListener != null) {
                            onFragmentClickListener.onClick(list.get(0).getUser_id());
                        }
                    } else {
                        Toasty.info(getActivity(), "该用户已隐身！").show();
                    }
                });
                avSecond.setOnClickListener(v -> {//头像
                    if (list.get(1).getIs_show().equals("1")) {
                        if (onFragmentClickListener != null) {
                            onFragmentClickListener.onClick(list.get(1).getUser_id());
                        }
                    } else {
                        Toasty.info(getActivity(), "该用户已隐身！").show();
                    }
                });
                avThree.setOnClickListener(v -> {    //头像
                    if (list.get(2).getIs_show().equals("1")) {
                        if (onFragmentClickListener != null) {
                            onFragmentClickListener.onClick(list.get(2).getUser_id());
                        }
                    } else {
                        Toasty.info(getActivity(), "该用户已隐身！").show();
                    }
                });
                llFirst.setVisibility(View.VISIBLE);
                llSecond.setVisibility(View.VISIBLE);
                llThree.setVisibility(View.VISIBLE);
                break;
        }
        // The second pass fills in the avatar, name, level, gender and amount for each shown slot.
        // Case 3 repeats the work of cases 2 and 1 instead of falling through to them.
        switch (size > 3 ? 3 : (list.size())) {
            case 3:
                GlideUtil.getInstance().loadRound(getActivity(), list.get(0).getAvatar(), avFirst);
                text_firstUserName.setText(list.get(0).getNickname());
                iv_firstLevel.setImageResource(LiveUtils.getLevelRes(list.get(0).getLevel() + ""));
                // Gender "0" gets the same icon and background as "1". Any other value leaves the
                // header layout's defaults.
                if (list.get(0).getGender() != null) {
                    if (list.get(0).getGender().equals("1")) {
                        img_sex_one.setImageResource(R.mipmap.icon_gender_male_online);
                        llSexFirst.setBackgroundResource(R.drawable.background_man_r6_5);
                    } else if (list.get(0).getGender().equals("2")) {
                        img_sex_one.setImageResource(R.mipmap.icon_gender_female_online);
                        llSexFirst.setBackgroundResource(R.drawable.background_wuman_r6_5);
                    } else if (list.get(0).getGender().equals("0")) {
                        img_sex_one.setImageResource(R.mipmap.icon_gender_male_online);
                        llSexFirst.setBackgroundResource(R.drawable.background_man_r6_5);
                    }
                }
                // Amounts above 10000 use the 万 format with app_recharge_unit; for example, 25000
                // becomes 2.50万. Amounts from 1 to 10000 show the user_millet string rather than
                // the number. An amount of 0 or less shows the fixed placeholder text.
                if (list.get(0).getMillet() > 0) {
                    if (list.get(0).getMillet() > 10000) {
                        float number = (float) list.get(0).getMillet() / (float) 10000;
                        DecimalFormat df = new DecimalFormat("0.00");
                        text_first_gold.setText(df.format(number) + "万" + app_recharge_unit);
                    } else {
                        text_first_gold.setText(list.get(0).getUser_millet() + "" + app_recharge_unit);
                    }

                } else {
                    text_first_gold.setText("xxxxxx");
                }
                GlideUtil.getInstance().loadRound(getActivity(), list.get(1).getAvatar(), avSecond);
                text_secondUserName.setText(list.get(1).getNickname());
                iv_secondLevel.setImageResource(LiveUtils.getLevelRes(list.get(1).getLevel() + ""));
                if (list.get(1).getGender() != null) {
                    if (list.get(1).getGender().equals("1")) {
                        img_sex_two.setImageResource(R.mipmap.icon_gender_male_online);
                        llSexSecond.setBackgroundResource(R.drawable.background_man_r6_5);
                    } else if (list.get(1).getGender().equals("2")) {
                        img_sex_two.setImageResource(R.mipmap.icon_gender_female_online);
                        llSexSecond.setBackgroundResource(R.drawable.background_wuman_r6_5);
                    } else if (list.get(1).getGender().equals("0")) {
                        img_sex_two.setImageResource(R.mipmap.icon_gender_male_online);
                        llSexSecond.setBackgroundResource(R.drawable.background_man_r6_5);
                    }
                }
                // The second slot follows the same amount rules as the first.
                if (list.get(1).getMillet() > 0) {
                    if (list.get(1).getMillet() > 10000) {
                        float number = (float) list.get(1).getMillet() / (float) 10000;
                        DecimalFormat df = new DecimalFormat("0.00");
                        text_second_gold.setText(df.format(number) + "万" + app_recharge_unit);
                    } else {
                        text_second_gold.setText(list.get(1).getUser_millet() + "" + app_recharge_unit);
                    }

                } else {
                    text_second_gold.setText("xxxxxx");
                }
                GlideUtil.getInstance().loadRound(getActivity(), list.get(2).getAvatar(), avThree);
                text_threeUserName.setText(list.get(2).getNickname());
                iv_threeLevel.setImageResource(LiveUtils.getLevelRes(list.get(2).getLevel() + ""));
                if (list.get(2).getGender() != null) {
                    if (list.get(2).getGender().equals("1")) {
                        img_sex_three.setImageResource(R.mipmap.icon_gender_male_online);
                        llSexThree.setBackgroundResource(R.drawable.background_man_r6_5);
                    } else if (list.get(2).getGender().equals("2")) {
                        img_sex_three.setImageResource(R.mipmap.icon_gender_female_online);
                        llSexThree.setBackgroundResource(R.drawable.background_wuman_r6_5);
                    } else if (list.get(2).getGender().equals("0")) {
                        img_sex_three.setImageResource(R.mipmap.icon_gender_male_online);
                        llSexThree.setBackgroundResource(R.drawable.background_man_r6_5);
                    }
                }
                // The third slot follows the same amount rules as the first.
                if (list.get(2).getMillet() > 0) {
                    if (list.get(2).getMillet() > 10000) {
                        float number = (float) list.get(2).getMillet() / (float) 10000;
                        DecimalFormat df = new DecimalFormat("0.00");
                        text_three_gold.setText(df.format(number) + "万" + app_recharge_unit);
                    } else {
                        text_three_gold.setText(list.get(2).getUser_millet() + "" + app_recharge_unit);
                    }
                } else {
                    text_three_gold.setText("xxxxxx");
                }
                // 前三名在头部，其余进入列表
                data.addAll(list.subList(3, (list.size())));
                break;
            // With two rows, or with one, nothing is added to data, so the list under the header
            // stays empty for that page.
            case 2:
                GlideUtil.getInstance().loadRound(getActivity(), list.get(0).getAvatar(), avFirst);
                text_firstUserName.setText(list.get(0).getNickname());
                iv_firstLevel.setImageResource(LiveUtils.getLevelRes(list.get(0).getLevel() + ""));
                if (list.get(0).getGender() != null) {
                    if (list.get(0).getGender().equals("1")) {
                        img_sex_one.setImageResource(R.mipmap.icon_gender_male_online);
                        llSexFirst.setBackgroundResource(R.drawable.background_man_r6_5);
                    } else if (list.get(0).getGender().equals("2")) {
                        img_sex_one.setImageResource(R.mipmap.icon_gender_female_online);
                        llSexFirst.setBackgroundResource(R.drawable.background_wuman_r6_5);
                    } else if (list.get(0).getGender().equals("0")) {
                        img_sex_one.setImageResource(R.mipmap.icon_gender_male_online);
                        llSexFirst.setBackgroundResource(R.drawable.background_man_r6_5);
                    }
                }
                if (list.get(0).getMillet() > 0) {
                    if (list.get(0).getMillet() > 10000) {
                        float number = (float) list.get(0).getMillet() / (float) 10000;
                        DecimalFormat df = new DecimalFormat("0.00");
                        text_first_gold.setText(df.format(number) + "万" + app_recharge_unit);
                    } else {
                        text_first_gold.setText(list.get(0).getUser_millet() + "" + app_recharge_unit);
                    }

                } else {
                    text_first_gold.setText("xxxxxx");
                }
                GlideUtil.getInstance().loadRound(getActivity(), list.get(1).getAvatar(), avSecond);
                text_secondUserName.setText(list.get(1).getNickname());
                iv_secondLevel.setImageResource(LiveUtils.getLevelRes(list.get(1).getLevel() + ""));
                if (list.get(1).getGender() != null) {
                    if (list.get(1).getGender().equals("1")) {
                        img_sex_two.setImageResource(R.mipmap.icon_gender_male_online);
                        llSexSecond.setBackgroundResource(R.drawable.background_man_r6_5);
                    } else if (list.get(1).getGender().equals("2")) {
                        img_sex_two.setImageResource(R.mipmap.icon_gender_female_online);
                        llSexSecond.setBackgroundResource(R.drawable.background_wuman_r6_5);
                    } else if (list.get(1).getGender().equals("0")) {
                        img_sex_two.setImageResource(R.mipmap.icon_gender_male_online);
                        llSexSecond.setBackgroundResource(R.drawable.background_man_r6_5);
                    }
                }
                if (list.get(1).getMillet() > 0) {
                    if (list.get(1).getMillet() > 10000) {
                        float number = (float) list.get(1).getMillet() / (float) 10000;
                        DecimalFormat df = new DecimalFormat("0.00");
                        text_second_gold.setText(df.format(number) + "万" + app_recharge_unit);
                    } else {
                        text_second_gold.setText(list.get(1).getUser_millet() + "" + app_recharge_unit);
                    }
                } else {
                    text_second_gold.setText("xxxxxx");
                }
                break;
            case 1:
                GlideUtil.getInstance().loadRound(getActivity(), list.get(0).getAvatar(), avFirst);
                text_firstUserName.setText(list.get(0).getNickname());
                iv_firstLevel.setImageResource(LiveUtils.getLevelRes(list.get(0).getLevel() + ""));
                if (list.get(0).getGender() != null) {
                    if (list.get(0).getGender().equals("1")) {
                        img_sex_one.setImageResource(R.mipmap.icon_gender_male_online);
                        llSexFirst.setBackgroundResource(R.drawable.background_man_r6_5);
                    } else if (list.get(0).getGender().equals("2")) {
                        img_sex_one.setImageResource(R.mipmap.icon_gender_female_online);
                        llSexFirst.setBackgroundResource(R.drawable.background_wuman_r6_5);
                    } else if (list.get(0).getGender().equals("0")) {
                        img_sex_one.setImageResource(R.mipmap.icon_gender_male_online);
                        llSexFirst.setBackgroundResource(R.drawable.background_man_r6_5);
                    }
                }
                if (list.get(0).getMillet() > 0) {
                    if (list.get(0).getMillet() > 10000) {
                        float number = (float) list.get(0).getMillet() / (float) 10000;
                        DecimalFormat df = new DecimalFormat("0.00");
                        text_first_gold.setText(df.format(number) + "万" + app_recharge_unit);
                    } else {
                        text_first_gold.setText(list.get(0).getUser_millet() + "" + app_recharge_unit);
                    }
                } else {
                    text_first_gold.setText("xxxxxx");
                }
                break;
        }

        // The header is handed to the adapter only after both passes, so it appears already
        // filled.
        rankAdapter.setHeaderView(headView);
    }

    //关注用户并更新关注状态
    private void setManager(String userId, TextView text_firstFollow) {
        showDialog("关注中...", false);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        AppApiService.getInstance().masterFollow(map, new NetObserver<BaseResponse<MasterClickItemResponse>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<MasterClickItemResponse> response) {
                // The dialog is dismissed on both success and error, so it does not stay up after
                // the reply.
                dismissDialog();
                MasterClickItemResponse liveItemResponse = response.getData();
                if (liveItemResponse.getStatus() == 1) {
                    text_firstFollow.setText("已关注");
                } else {
                    text_firstFollow.setText("关注");
                }
            }

            @Override
            public void onError(int code, String message) {
                dismissDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before initView built the adapter. The
        // adapter's disposables are released before the base class tears down.
        if (rankAdapter != null) {
            rankAdapter.onDestroyDisposable();
        }
        super.onDestroy();
    }


    /**
     * Receives the user id of a tapped list row or podium avatar. Register it with
     * setOnFragmentClickListener.
     */
    public interface OnFragmentClickListener {
        void onClick(String uid);
    }

}
