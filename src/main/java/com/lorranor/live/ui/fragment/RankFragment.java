/*
 * Shows one page of a paginated rank list, fetched by getCharmRank for the interval passed in
 * newInstance, with the top three entries drawn in an animated header and the rest as rows in a
 * RecyclerView. initView wires the adapter to the data list, and initData then calls loadData for
 * offset 0. Pull-to-refresh, the load-more footer and a scroll listener all call loadData again,
 * and the shared index field tells the response handler whether it is filling the first page
 * (rebuild the header) or appending a later page. Tapping an avatar or row opens HomePageActivity
 * when the entry's is_show is "1"; the follow icons call setManager, which toggles follow state
 * through masterFollow.
 */
package com.lorranor.live.ui.fragment;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseFragment;
import com.lorranor.live.callback.DataCallback;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.callback.ErrorCallback;
import com.lorranor.live.entity.response.MasterClickItemResponse;
import com.lorranor.live.entity.response.bean.HeroesRankBean;
import com.lorranor.live.ui.activity.HomePageActivity;
import com.lorranor.live.ui.adapter.RankAdapter;
import com.lorranor.live.utils.FastClickUtil;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.LiveUtils;
import com.lorranor.live.utils.PropertyAnimationUtils;
import com.lorranor.live.utils.StringUtils;
import com.lorranor.live.utils.Toasty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.ActivityUtils;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankFragment extends BaseFragment {

    /**
     * Rank period sent as the "interval" request parameter; it comes from the fragment arguments
     * and is "0" when the key is missing.
     */
    private String interval;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    /**
     * Backing list of the adapter. It holds only the rows shown below the header, so on the first
     * page it gets entries from position 3 onward.
     */
    private List<HeroesRankBean.ListBean> data;
    private RankAdapter rankAdapter;
    /**
     * Every entry received so far across all pages, including the three shown in the header. Its
     * size is the offset for the next page.
     */
    private List<HeroesRankBean.ListBean> mList;
    /**
     * Offset sent with the next request. A value of 0 marks a first-page load, and onSuccess and
     * onError branch on that.
     */
    private int index = 0;
    private LinearLayoutManager layoutManager;

    /**
     * Factory that stores the interval in the arguments Bundle, where managerArguments reads it
     * back.
     */
    public static RankFragment newInstance(String interval) {
        RankFragment fragment = new RankFragment();
        Bundle bundle = new Bundle();
        bundle.putString("interval",interval);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void managerArguments(Bundle arguments) {
        super.managerArguments(arguments);
        // Reads from getArguments() rather than the passed Bundle, falling back to "0".
        interval = getArguments().getString("interval","0");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        // Kept in a field because the scroll listener asks it for the last visible position.
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        data = new ArrayList<>();
        // The adapter keeps a reference to data, so later addAll calls on data only show up after
        // notifyDataSetChanged.
        rankAdapter = new RankAdapter(data);
        recyclerView.setAdapter(rankAdapter);

    }

    @Override
    protected void initData() {
        super.initData();
        // Created here, before the first loadData, because onSuccess appends every response to it.
        mList = new ArrayList<>();
        loadData();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts after everything received so far. For example, after one
                // page of 20 entries the offset is 20, even though only 17 of them are rows in
                // data.
                index = mList.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both lists are emptied and the adapter is notified before reloading, so stale
                // rows vanish and the response is handled as a first page.
                mList.clear();
                data.clear();
                rankAdapter.notifyDataSetChanged();
                index = 0;
                loadData();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Triggers load-more early, when the last visible position equals the item count
                // minus 4. For example, with 21 items it fires at position 17. The count comes
                // from the layout manager, and this only runs when the scroll state changes, not
                // on every scrolled pixel.
                if (layoutManager.findLastVisibleItemPosition() == recyclerView.getLayoutManager().getItemCount() - 4) {
                    // Skipped while a load is already running, so a second request for the same
                    // offset is not started.
                    if (refreshLayout.getState() != RefreshState.Loading) {
                        refreshLayout.autoLoadMore();
                    }
                }
            }
        });

        rankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position is used as an index into the adapter's data list, which holds
                // only the rows below the header.
                HeroesRankBean.ListBean bean = (HeroesRankBean.ListBean) rankAdapter.getData().get(position);
                if (!FastClickUtil.isFastClick()) {
                    // Only entries whose is_show is "1" open the profile; the others show an info
                    // toast instead.
                    if (bean.getIs_show().equals("1")){
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", bean.getUser_id());
                        ActivityUtils.startActivity(intent);
                    }else {
                        Toasty.info(getActivity(),"该用户已隐身！").show();
                    }
                }
            }
        });

    }

    @Override
    protected void loadData() {
        // The request carries only the period and the offset; the page size is not set here.
        Map<String, Object> map = new HashMap<>();
        map.put("interval", interval);
        map.put("offset", index);
        AppApiService.getInstance().getCharmRank(map, new NetObserver<BaseResponse<HeroesRankBean>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                // The request's Disposable is registered on the fragment through
                // addCompositeDisposable.
                RankFragment.this.addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<HeroesRankBean> responseData) {
                List<HeroesRankBean.ListBean> list = responseData.getData().getList();
                // Appended before the size check, so an empty later page leaves the offset
                // unchanged and a non-empty one advances it by its length.
                mList.addAll(list);

                if (list.size() > 0) {
                    // First page: addHead puts the top three into the header and the rest into
                    // data. setNoMoreData(false) clears an end-of-list state left from before a
                    // refresh.
                    if (index == 0) {
                        addHead(list);
                        loadService.showSuccess();
                        refreshLayout.setNoMoreData(false);
                        refreshLayout.finishRefresh();
                    } else {
                        // Later pages go straight into the row list; no entry from them ever
                        // reaches the header.
                        data.addAll(list);
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    // An empty first page switches to the empty screen; an empty later page marks
                    // the footer as having no more data.
                    if (index == 0) {
                        loadService.showCallback(EmptyCallback.class);
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // Runs for all four branches, so adapter changes made in addHead or by addAll are
                // drawn in one pass.
                rankAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String message) {
                // Both finish calls are made because the same handler serves refresh and
                // load-more, and the failing request could be either.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // A failed later page keeps the rows already shown. On the first page, code 600
                // shows DataCallback and every other error code shows the generic error screen.
                if (index != 0) {
                    return;
                }
                if (code != 600) {
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                } else {
                    if (loadService != null) {
                        loadService.showCallback(DataCallback.class);
                    }
                }
            }
        });
    }

    /**
     * Builds a new header view from the first page. Entries 0, 1 and 2 fill the first, second and
     * third slots, and any further entries are added to data. It is only called from onSuccess
     * with a non-empty list, so list.size() is at least 1 here.
     */
    private void addHead(List<HeroesRankBean.ListBean> list) {
        // Returns early if the fragment is detached, since inflation and the click handlers need
        // the activity.
        if (getActivity() == null) {
            return;
        }
        // Inflated with a null parent, and attached later through setHeaderView.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.layout_rank_head, null);
        LinearLayout ll_first = header.findViewById(R.id.ll_first);
        LinearLayout ll_second = header.findViewById(R.id.ll_second);
        LinearLayout ll_three = header.findViewById(R.id.ll_three);
        ImageView avFirst = header.findViewById(R.id.av_first);
        TextView firstUserName = header.findViewById(R.id.text_firstUserName);
        ImageView firstLevel = header.findViewById(R.id.iv_firstLevel);
        ImageView ivFirst = header.findViewById(R.id.iv_first);
        TextView firstIncome = header.findViewById(R.id.text_firstIncome);
        ImageView firstFollow = header.findViewById(R.id.text_firstFollow);
        View showFirst = header.findViewById(R.id.show_first);
        ImageView masaikeFirst = header.findViewById(R.id.iv_masaike_first);
        ImageView avSecond = header.findViewById(R.id.av_second);
        TextView secondUserName = header.findViewById(R.id.text_secondUserName);
        ImageView secondLevel = header.findViewById(R.id.iv_secondLevel);
        ImageView ivSecond = header.findViewById(R.id.iv_second);
        TextView secondIncome = header.findViewById(R.id.text_secondIncome);
        ImageView secondFollow = header.findViewById(R.id.text_secondFollow);
        View showSecond = header.findViewById(R.id.show_second);
        ImageView masaikeSecond = header.findViewById(R.id.iv_masaike_second);
        ImageView sexSecond = header.findViewById(R.id.iv_sex_second);
        ImageView sexFirst = header.findViewById(R.id.iv_sex_first);
        ImageView sexThree = header.findViewById(R.id.iv_sex_three);
        ImageView secondLight = header.findViewById(R.id.iv_second_light);
        ImageView firstLight = header.findViewById(R.id.iv_first_light);
        ImageView threeLight = header.findViewById(R.id.iv_three_light);
        ImageView avThree = header.findViewById(R.id.av_three);
        TextView threeUserName = header.findViewById(R.id.text_threeUserName);
        ImageView threeLevel = header.findViewById(R.id.iv_threeLevel);
        ImageView ivThree = header.findViewById(R.id.iv_three);
        TextView threeIncome = header.findViewById(R.id.text_threeIncome);
        ImageView threeFollow = header.findViewById(R.id.text_threeFollow);
        View showThird = header.findViewById(R.id.show_third);
        ImageView masaikeThird = header.findViewById(R.id.iv_masaike_third);

        // Chooses the click handlers and entrance animation by entry count. The default case
        // covers three or more entries, case 2 and case 1 cover fewer podium slots, and case 0 is
        // not reached from onSuccess.
        switch (list.size()) {
            default:
                firstFollow.setOnClickListener(view -> setManager(list.get(0).getUser_id(), firstFollow));
                secondFollow.setOnClickListener(view -> setManager(list.get(1).getUser_id(), secondFollow));
                threeFollow.setOnClickListener(view -> setManager(list.get(2).getUser_id(), threeFollow));
                // The follow icon starts selected when is_follow is "1"; setManager then updates
                // it from the server's status after each tap.
                firstFollow.setSelected(list.get(0).getIs_follow().equals("1"));
                secondFollow.setSelected(list.get(1).getIs_follow().equals("1"));
                threeFollow.setSelected(list.get(2).getIs_follow().equals("1"));
                avFirst.setOnClickListener(view -> {
                    if (list.get(0).getIs_show().equals("1")){
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(0).getUser_id());
                        ActivityUtils.startActivity(intent);
                    }else {
                        Toasty.info(getActivity(),"该用户已隐身！").show();
                    }

                });

                avSecond.setOnClickListener(view -> {
                    if (list.get(1).getIs_show().equals("1")){
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(1).getUser_id());
                        ActivityUtils.startActivity(intent);
                    }else {
                        Toasty.info(getActivity(),"该用户已隐身！").show();
                    }

                });

                avThree.setOnClickListener(view -> {
                    if (list.get(2).getIs_show().equals("1")){
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(2).getUser_id());
                        ActivityUtils.startActivity(intent);
                    }else {
                        Toasty.info(getActivity(),"该用户已隐身！").show();
                    }

                });
                // The first slot's image animates first, and when it ends the podium blocks fade
                // in and all three light images are shown.
                PropertyAnimationUtils.onTranslationY(ivFirst, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        PropertyAnimationUtils.onAlpha(ll_first);
                        PropertyAnimationUtils.onAlpha(ll_second);
                        PropertyAnimationUtils.onAlpha(ll_three);
                        ll_first.setVisibility(View.VISIBLE);
                        firstLight.setVisibility(View.VISIBLE);
                        secondLight.setVisibility(View.VISIBLE);
                        threeLight.setVisibility(View.VISIBLE);
                        ll_second.setVisibility(View.VISIBLE);
                        ll_three.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });

                // Staggers the second slot's animation 200 ms after the first; the nested post
                // below starts the third a further 200 ms later, so 400 ms after the first.
                ll_first.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PropertyAnimationUtils.onTranslationY(ivSecond, new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                secondLight.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });

                        ll_first.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PropertyAnimationUtils.onTranslationY(ivThree, new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        threeLight.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {

                                    }
                                });
                            }
                        }, 200);
                    }
                }, 200);

                break;
            // Two entries: only the first two slots get handlers and animations, and the third
            // block is set INVISIBLE when the first animation ends.
            case 2:
                firstFollow.setOnClickListener(view -> setManager(list.get(0).getUser_id(), firstFollow));
                secondFollow.setOnClickListener(view -> setManager(list.get(1).getUser_id(), secondFollow));
                firstFollow.setSelected(list.get(0).getIs_follow().equals("1"));
                secondFollow.setSelected("1".equals(list.get(1).getIs_follow()));
                avFirst.setOnClickListener(view -> {
                    if (list.get(0).getIs_show().equals("1")){
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(0).getUser_id());
                        ActivityUtils.startActivity(intent);
                    }else {
                        Toasty.info(getActivity(),"该用户已隐身！").show();
                    }
                });

                avSecond.setOnClickListener(view -> {
                    if (list.get(1).getIs_show().equals("1")){
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(1).getUser_id());
                        ActivityUtils.startActivity(intent);
                    }else {
                        Toasty.info(getActivity(),"该用户已隐身！").show();
                    }

                });
                PropertyAnimationUtils.onTranslationY(ivFirst, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        PropertyAnimationUtils.onAlpha(ll_first);
                        PropertyAnimationUtils.onAlpha(ll_second);
                        ll_first.setVisibility(View.VISIBLE);
                        firstLight.setVisibility(View.VISIBLE);
                        ll_second.setVisibility(View.VISIBLE);
                        // INVISIBLE rather than GONE keeps the third block's space, so the first
                        // two slots stay in their layout positions.
                        ll_three.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                ll_first.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PropertyAnimationUtils.onTranslationY(ivSecond, new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                secondLight.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                    }
                }, 200);

                break;
            // One entry: only the first slot is wired up and animated, and the other two blocks
            // are hidden without removing their space.
            case 1:
                avFirst.setOnClickListener(view -> {
                    if (list.get(0).getIs_show().equals("1")){
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(0).getUser_id());
                        ActivityUtils.startActivity(intent);
                    }else {
                        Toasty.info(getActivity(),"该用户已隐身！").show();
                    }
                });
                firstFollow.setOnClickListener(view -> setManager(list.get(0).getUser_id(), firstFollow));
                firstFollow.setSelected(list.get(0).getIs_follow().equals("1"));
                PropertyAnimationUtils.onTranslationY(ivFirst, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        PropertyAnimationUtils.onAlpha(ll_first);
                        ll_first.setVisibility(View.VISIBLE);
                        firstLight.setVisibility(View.VISIBLE);
                        ll_second.setVisibility(View.INVISIBLE);
                        ll_three.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                break;
            case 0:
                break;
        }
        // The data binding below repeats the size test separately from the switch above: exactly
        // 1, then 2, then 3 or more.
        String gender;
        if (list.size() == 1) {
            // A hidden entry shows the private_avatar image and a mosaic view instead of its
            // avatar, name and level. The income line is set either way.
            if (TextUtils.equals(list.get(0).getIs_show(), "1")){
                showFirst.setVisibility(View.VISIBLE);
                masaikeFirst.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(),list.get(0).getAvatar(),avFirst);
                firstUserName.setText(list.get(0).getNickname());
                firstLevel.setImageResource(LiveUtils.getLevelRes(list.get(0).getLevel() + ""));
            }else {
                showFirst.setVisibility(View.GONE);
                masaikeFirst.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar,avFirst);
            }
            firstIncome.setText(AppConfig.APP_BALANCE_UNIT + list.get(0).getMillet());
            sexFirst.setVisibility(View.VISIBLE);
            // For the first slot an empty gender counts as "1" and shows the male icon. In the
            // second and third slots an empty gender becomes "0", which falls to default and hides
            // the icon.
            if (!StringUtils.getInsatance().isEmpty(list.get(0).getGender())) {
                gender = list.get(0).getGender();
            } else {
                gender = "1";
            }
            switch (gender) {
                case "1":
                    sexFirst.setImageResource(R.mipmap.image_gender_male_age);
                    break;
                case "2":
                    sexFirst.setImageResource(R.mipmap.image_gender_woman_age);
                    break;
                default:
                    sexFirst.setVisibility(View.GONE);
                    sexFirst.setImageResource(R.mipmap.image_gender_male_age);
            }
        } else if (list.size() < 3) {
            if (TextUtils.equals(list.get(0).getIs_show(), "1")){
                showFirst.setVisibility(View.VISIBLE);
                masaikeFirst.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(),list.get(0).getAvatar(),avFirst);
                firstUserName.setText(list.get(0).getNickname());
                firstLevel.setImageResource(LiveUtils.getLevelRes(list.get(0).getLevel() + ""));
            }else {
                showFirst.setVisibility(View.GONE);
                masaikeFirst.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar,avFirst);
            }
            firstIncome.setText(AppConfig.APP_BALANCE_UNIT + list.get(0).getMillet());

            if (TextUtils.equals(list.get(1).getIs_show(), "1")){
                showSecond.setVisibility(View.VISIBLE);
                masaikeSecond.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(),list.get(1).getAvatar(),avSecond);
                secondUserName.setText(list.get(1).getNickname());
                secondLevel.setImageResource(LiveUtils.getLevelRes(list.get(1).getLevel() + ""));
            }else {
                showSecond.setVisibility(View.GONE);
                masaikeSecond.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar,avSecond);
            }
            secondIncome.setText(AppConfig.APP_BALANCE_UNIT + list.get(1).getMillet());
            sexSecond.setVisibility(View.VISIBLE);

            // Any gender other than "1" or "2", including the empty fallback "0", hides the icon.
            if (TextUtils.isEmpty(list.get(1).getGender())) {
                gender = "0";
            } else {
                gender = list.get(1).getGender();
            }
            switch (gender) {
                case "1":
                    sexSecond.setImageResource(R.mipmap.image_gender_male_age);
                    break;
                case "2":
                    sexSecond.setImageResource(R.mipmap.image_gender_woman_age);
                    break;
                default:
                    sexSecond.setVisibility(View.GONE);
                    sexSecond.setImageResource(R.mipmap.image_gender_male_age);
            }
        } else {
            if (TextUtils.equals(list.get(0).getIs_show(), "1")){
                showFirst.setVisibility(View.VISIBLE);
                masaikeFirst.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(),list.get(0).getAvatar(),avFirst);
                firstUserName.setText(list.get(0).getNickname());
                firstLevel.setImageResource(LiveUtils.getLevelRes(list.get(0).getLevel() + ""));
            }else {
                showFirst.setVisibility(View.GONE);
                masaikeFirst.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar,avFirst);
            }
            firstIncome.setText(AppConfig.APP_BALANCE_UNIT + list.get(0).getMillet());


            if (TextUtils.equals(list.get(1).getIs_show(), "1")){
                showSecond.setVisibility(View.VISIBLE);
                masaikeSecond.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(),list.get(1).getAvatar(),avSecond);
                secondUserName.setText(list.get(1).getNickname());
                secondLevel.setImageResource(LiveUtils.getLevelRes(list.get(1).getLevel() + ""));
            }else {
                showSecond.setVisibility(View.GONE);
                masaikeSecond.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar,avSecond);
            }
            secondIncome.setText(AppConfig.APP_BALANCE_UNIT + list.get(1).getMillet());

            if (TextUtils.equals(list.get(2).getIs_show(), "1")){
                showThird.setVisibility(View.VISIBLE);
                masaikeThird.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(),list.get(2).getAvatar(),avThree);
                threeUserName.setText(list.get(2).getNickname());
                threeLevel.setImageResource(LiveUtils.getLevelRes(list.get(2).getLevel() + ""));
            }else {
                showThird.setVisibility(View.GONE);
                masaikeThird.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar,avThree);
            }
            threeIncome.setText(AppConfig.APP_BALANCE_UNIT + list.get(2).getMillet());
            // Only with three or more entries do rows go into data. For example, a first page of
            // 20 gives 3 header slots and 17 rows, while a page of 2 gives 2 slots and no rows.
            data.addAll(list.subList(3, list.size()));

            sexThree.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(list.get(2).getGender())) {
                gender = "0";
            } else {
                gender = list.get(2).getGender();
            }
            switch (gender) {
                case "1":
                    sexThree.setImageResource(R.mipmap.image_gender_male_age);
                    break;
                case "2":
                    sexThree.setImageResource(R.mipmap.image_gender_woman_age);
                    break;
                default:
                    sexThree.setVisibility(View.GONE);
                    sexThree.setImageResource(R.mipmap.image_gender_male_age);
            }
        }
        // Installs the newly built header on the adapter; the notifyDataSetChanged at the end of
        // onSuccess then redraws the list.
        rankAdapter.setHeaderView(header);
    }

    /**
     * Sends a follow request for user_id and sets follow_view's selected state from the returned
     * status: 1 selects it, any other value clears it.
     */
    private void setManager(String user_id, ImageView follow_view) {
        // Shows a non-cancelable progress dialog, which both onSuccess and onError dismiss.
        showDialog("关注中...", false);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        AppApiService.getInstance().masterFollow(map, new NetObserver<BaseResponse<MasterClickItemResponse>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                RankFragment.this.addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<MasterClickItemResponse> responseData) {
                RankFragment.this.dismissDialog();
                // The icon state comes from the server's reply, not from flipping its current
                // state, so it matches the server after each tap.
                int status = responseData.getData().getStatus();
                if (status == 1) {
                    follow_view.setSelected(true);
                } else {
                    follow_view.setSelected(false);
                }
            }

            @Override
            public void onError(int code, String message) {
                // On failure only the dialog is dismissed, and the icon keeps the state it had
                // before the tap.
                RankFragment.this.dismissDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The adapter is released before super.onDestroy. The null check covers a fragment
        // destroyed before initView created the adapter.
        if (rankAdapter != null) {
            rankAdapter.onDestroyDisposable();
        }
        super.onDestroy();
    }

}
