/*
 * Shows a paged contribution ranking in a RecyclerView with pull-to-refresh and load-more, fetched
 * from the contribution-rank API for the anchor id passed in, or for the logged-in user when none
 * is given. loadData requests rows from offset index, which is 0 after a refresh or the running
 * total of received rows when loading more. On a first page, addHead moves the top three rows into
 * an animated header view and only the rows after them reach the adapter's list. Later pages are
 * appended to that list directly. Header follow buttons call setManager, which swaps the button
 * icon from the follow API's reply.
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
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseFragment;
import com.lorranor.live.callback.DataCallback;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.callback.ErrorCallback;
import com.lorranor.live.entity.response.BeanRankResponse;
import com.lorranor.live.entity.response.MasterClickItemResponse;
import com.lorranor.live.ui.activity.HomePageActivity;
import com.lorranor.live.ui.adapter.MilletContributionAdapter;
import com.lorranor.live.utils.FastClickUtil;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.LiveUtils;
import com.lorranor.live.utils.PropertyAnimationUtils;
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

/**
 * 具体的排行榜列表
 */
public class MilletContributionNewFragment extends BaseFragment {

    /**
     * Bound by ButterKnife from R.layout.fragment_rank, so it is only usable after BaseFragment
     * has inflated and bound the layout.
     */
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    /**
     * Drives both pull-to-refresh and load-more; every branch of the loadData callbacks must
     * finish it, or its spinner stays up.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Built in initView over data, so data must stay the same list object for notifyDataSetChanged
     * to reflect changes.
     */
    private MilletContributionAdapter rankAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Backing list of the adapter, holding only the rows shown below the header. The first three
     * rows of a first page are never added here because addHead renders them in the header.
     */
    private List<BeanRankResponse.ListBean> data;
    /**
     * Offset sent as "offset" in each request. It is 0 for the first page and set to mList.size()
     * before each load-more.
     */
    private int index = 0;
    /**
     * Every row received since the last refresh, header rows included, so its size counts rows the
     * server has already sent. Example: a first page of 20 rows puts 3 in the header and 17 in
     * data, yet leaves mList at 20, so the next request asks for offset 20.
     */
    private List<BeanRankResponse.ListBean> mList;
    /**
     * Sent unchanged as the "interval" request parameter; managerArguments defaults it to "0" when
     * the argument is absent.
     */
    private String interval;
    private String flag;
    /**
     * Whose ranking is requested. When null or empty, loadData sends the logged-in user's id
     * instead.
     */
    private String anchorUid;

    /**
     * Packs the three values into the fragment's arguments under the same keys that
     * managerArguments reads back. Routing them through the Bundle lets the values be restored
     * when the system recreates the fragment.
     */
    public static MilletContributionNewFragment newInstance(String interval, String flag, String anchorUid) {
        MilletContributionNewFragment milletContributionNewFragment = new MilletContributionNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("interval", interval);
        bundle.putString("flag", flag);
        bundle.putString("anchorUid", anchorUid);
        milletContributionNewFragment.setArguments(bundle);
        return milletContributionNewFragment;
    }

    /**
     * The keys read here must match the ones written in newInstance. Only interval has a fallback;
     * the other two may be null when their key is missing.
     */
    @Override
    protected void managerArguments(Bundle bundle) {
        super.managerArguments(bundle);
        interval = bundle.getString("interval", "0");
        flag = bundle.getString("flag");
        anchorUid = bundle.getString("anchorUid");
    }

    /**
     * Returning true asks BaseFragment to set up loadService, which the request callbacks use to
     * switch between the content, empty, data and error states.
     */
    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank;
    }

    /**
     * Creates the adapter and its backing list before initData and initClickListener use them,
     * since both reach rankAdapter and data.
     */
    @Override
    protected void initView() {
        // 为RecyclerView设置一个布局管理器
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        data = new ArrayList<>();
        rankAdapter = new MilletContributionAdapter(data);
        recyclerView.setAdapter(rankAdapter);
    }

    /**
     * Creates mList before the first loadData call, because onSuccess adds to it and load-more
     * reads its size.
     */
    @Override
    protected void initData() {
        super.initData();
        mList = new ArrayList<>();
        loadData();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        // Both callbacks reuse loadData and differ only in how they set index and whether the
        // existing rows are kept.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses the count of all received rows, not data.size(), because the three header
                // rows are missing from data but were still returned by the server.
                index = mList.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears both lists and redraws before the request goes out, so the old rows
                // disappear at once and the reply is handled as a first page with index 0.
                mList.clear();
                data.clear();
                rankAdapter.notifyDataSetChanged();
                index = 0;
                loadData();
            }
        });

        //RecyclerView滚动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Load-more starts only when the last visible position equals the item count minus
                // 4 at a scroll-state change. Example: with 20 items it fires when position 16 is
                // the last one visible. The state check below skips the call while a load is
                // already running.
                super.onScrollStateChanged(recyclerView, newState);
                //如果滚动到差3个就自动刷新数据
                if (layoutManager.findLastVisibleItemPosition() == recyclerView.getLayoutManager().getItemCount() - 4) {
                    if (refreshLayout.getState() != RefreshState.Loading) {
                        refreshLayout.autoLoadMore();
                    }
                }
            }
        });

        //点击进入用户详情
        rankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's own list, which here is data, so position
                // indexes the rows below the header.
                BeanRankResponse.ListBean userItemResponse = (BeanRankResponse.ListBean) rankAdapter.getData().get(position);
                // Repeated taps inside FastClickUtil's window are dropped, so a double tap opens
                // the profile only once.
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                // Only an is_show value of "1" opens the profile page with the row's user id. Any
                // other value shows a toast saying the user is hidden.
                if (userItemResponse.getIs_show().equals("1")) {
                    //跳转到用户详情
                    Intent intent = new Intent(getActivity(), HomePageActivity.class);
                    intent.putExtra("user_id", userItemResponse.getUser_id());
                    ActivityUtils.startActivity(intent);
                } else {
                    Toasty.info(getActivity(), "该用户已隐身！").show();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Builds the request parameters from the current fields, so callers must set index before
        // calling.
        Map<String, Object> map = new HashMap<>();
        map.put("interval", interval);
        map.put("offset", index);
        // An empty or null anchorUid falls back to the logged-in user's id, which loads the
        // current user's own ranking.
        map.put("user_id", TextUtils.isEmpty(anchorUid) ? MyApplication.getInstance().getLoginUserId() : anchorUid);
        // The false argument is passed to NetObserver's constructor; the reply is handled in the
        // callbacks below.
        AppApiService.getInstance().getContrRank(map, new NetObserver<BaseResponse<BeanRankResponse>>(getActivity(), false) {

            @Override
            public void disposable(Disposable disposable) {
                // Registers the subscription with BaseFragment's composite, so it can be released
                // with the fragment.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<BeanRankResponse> baseResponse) {
                // Assumes getData() and its list are present in a successful reply.
                List<BeanRankResponse.ListBean> mlist = baseResponse.getData().getList();
                // Records the rows before checking if the page is empty. This keeps the next
                // load-more offset equal to the total number of rows received.
                mList.addAll(mlist);
                if (mlist.size() > 0) {
                    // A first page builds the header from the top rows and restores content state
                    // and load-more. addHead also adds the rows after the first three to data.
                    if (index == 0) {
                        addHead(mlist);
                        loadService.showSuccess();
                        refreshLayout.setNoMoreData(false);
                        // 完成刷新
                        refreshLayout.finishRefresh();
                    } else {
                        // Later pages skip the header and go straight below the existing rows.
                        data.addAll(mlist);
                        // 完成加载
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    // An empty first page shows the empty state. An empty later page tells the
                    // refresh layout there is no more data, which stops further load-more until a
                    // refresh resets it.
                    if (index == 0) {
                        loadService.showCallback(EmptyCallback.class);
                        // 完成刷新
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // A single full redraw covers both the first-page and appended cases, since data
                // was changed in place.
                rankAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(int code, String msg) {
                // Both finish calls run whichever action was in progress, because the reply does
                // not say whether it came from a refresh or a load-more.
                if (refreshLayout != null) {
                    // 完成刷新
                    refreshLayout.finishRefresh();
                    // 完成加载
                    refreshLayout.finishLoadMore();

                }
                // Code 600 gets its own data state. Any other error code shows the generic error
                // state on a first-page load only, so a failed later page keeps the rows shown.
                if (code == 600) {
                    if (loadService != null) {
                        loadService.showCallback(DataCallback.class);
                    }
                } else if (index == 0) {
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }


            }
        });

    }

    /**
     * Inflates a fresh header for the top of the ranking and fills up to three podium slots from
     * the front of list. onSuccess only calls it with at least one row. It returns early if the
     * fragment is detached, since inflation and the Glide calls need the activity. The switch
     * wires clicks, follow icons and entry animations per row count, then the if chain fills
     * avatars, names, levels, income and gender icons.
     */
    private void addHead(List<BeanRankResponse.ListBean> list) {
        if (getActivity() == null) {
            return;
        }
        // Inflated with a null parent because the adapter attaches it as a header view at the end
        // of this method.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_rank_head, null);
        LinearLayout ll_first = headView.findViewById(R.id.ll_first);
        LinearLayout ll_second = headView.findViewById(R.id.ll_second);
        LinearLayout ll_three = headView.findViewById(R.id.ll_three);
        ImageView avFirst = headView.findViewById(R.id.av_first);
        TextView text_firstUserName = headView.findViewById(R.id.text_firstUserName);
        ImageView iv_firstLevel = headView.findViewById(R.id.iv_firstLevel);
        ImageView iv_first = headView.findViewById(R.id.iv_first);
        TextView text_firstIncome = headView.findViewById(R.id.text_firstIncome);
        ImageView text_firstFollow = headView.findViewById(R.id.text_firstFollow);
        View show_first = headView.findViewById(R.id.show_first);
        ImageView iv_masaike_first = headView.findViewById(R.id.iv_masaike_first);
        ImageView iv_second_light = headView.findViewById(R.id.iv_second_light);
        ImageView iv_first_light = headView.findViewById(R.id.iv_first_light);
        ImageView iv_three_light = headView.findViewById(R.id.iv_three_light);
        ImageView iv_sex_second = headView.findViewById(R.id.iv_sex_second);
        ImageView iv_sex_first = headView.findViewById(R.id.iv_sex_first);
        ImageView iv_sex_three = headView.findViewById(R.id.iv_sex_three);
        ImageView avSecond = headView.findViewById(R.id.av_second);
        TextView text_secondUserName = headView.findViewById(R.id.text_secondUserName);
        ImageView iv_secondLevel = headView.findViewById(R.id.iv_secondLevel);
        ImageView iv_second = headView.findViewById(R.id.iv_second);
        TextView text_secondIncome = headView.findViewById(R.id.text_secondIncome);
        ImageView text_secondFollow = headView.findViewById(R.id.text_secondFollow);
        View show_second = headView.findViewById(R.id.show_second);
        ImageView iv_masaike_second = headView.findViewById(R.id.iv_masaike_second);
        ImageView avThree = headView.findViewById(R.id.av_three);
        TextView text_threeUserName = headView.findViewById(R.id.text_threeUserName);
        ImageView iv_threeLevel = headView.findViewById(R.id.iv_threeLevel);
        ImageView iv_three = headView.findViewById(R.id.iv_three);
        TextView text_threeIncome = headView.findViewById(R.id.text_threeIncome);
        ImageView text_threeFollow = headView.findViewById(R.id.text_threeFollow);
        View show_third = headView.findViewById(R.id.show_third);
        ImageView iv_masaike_third = headView.findViewById(R.id.iv_masaike_third);
        // The row count picks how many slots are wired and animated. Three or more rows use the
        // default branch, which uses only the first three.
        switch (list.size()) {
            case 2:
                // Follow buttons pass their own view to setManager, so the reply updates the icon
                // of the button that was pressed.
                text_firstFollow.setOnClickListener(v -> {
                    setManager(list.get(0).getUser_id(), text_firstFollow);
                });
                text_secondFollow.setOnClickListener(v -> {
                    setManager(list.get(1).getUser_id(), text_secondFollow);
                });
                // An is_follow of "0" shows the follow icon, and any other value, including null,
                // shows the followed icon.
                if (TextUtils.equals(list.get(0).getIs_follow(), "0")) {
                    text_firstFollow.setImageResource(R.mipmap.icon_avatar_list_att);
                } else {
                    text_firstFollow.setImageResource(R.mipmap.icon_avatar_list_followed);
                }
                if (TextUtils.equals(list.get(1).getIs_follow(), "0")) {
                    text_secondFollow.setImageResource(R.mipmap.icon_avatar_list_att);
                } else {
                    text_secondFollow.setImageResource(R.mipmap.icon_avatar_list_followed);
                }
                // Hides the follow button on the slot that holds the logged-in user, so users
                // cannot follow themselves.
                if (list.get(0).getUser_id().equals(MyApplication.getInstance().getLoginUserId())) {
                    text_firstFollow.setVisibility(View.GONE);
                }
                if (list.get(1).getUser_id().equals(MyApplication.getInstance().getLoginUserId())) {
                    text_secondFollow.setVisibility(View.GONE);
                }
                // Avatar taps use the same is_show rule as list rows: "1" opens the profile,
                // otherwise a hidden-user toast is shown.
                avFirst.setOnClickListener(v -> {
                    if (list.get(0).getIs_show().equals("1")) {
                        //跳转到用户详情
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(0).getUser_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        Toasty.info(getActivity(), "该用户已隐身！").show();
                    }
                });
                avSecond.setOnClickListener(v -> {
                    if (list.get(1).getIs_show().equals("1")) {
                        //跳转到用户详情
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(1).getUser_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        Toasty.info(getActivity(), "该用户已隐身！").show();
                    }
                });
                // With two rows the first slot animates at once and the second 200 ms later. The
                // slot blocks and lights appear only when the first animation ends, and the third
                // slot's block and light stay invisible.
                PropertyAnimationUtils.onTranslationY(iv_first, new Animator.AnimatorListener() {
                    @Override

                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Fades in the slot blocks, then sets which blocks and lights are visible,
                        // leaving the unused third slot invisible.
                        PropertyAnimationUtils.onAlpha(ll_first);
                        PropertyAnimationUtils.onAlpha(ll_second);
                        iv_first_light.setVisibility(View.VISIBLE);
                        iv_second_light.setVisibility(View.VISIBLE);
                        iv_three_light.setVisibility(View.INVISIBLE);
                        ll_first.setVisibility(View.VISIBLE);
                        ll_second.setVisibility(View.VISIBLE);
                        ll_three.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                // Posting on ll_first runs the delay on the main thread, after the header view
                // exists, without blocking the setup above.
                ll_first.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PropertyAnimationUtils.onTranslationY(iv_second, new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                iv_first_light.setVisibility(View.VISIBLE);
                                iv_second_light.setVisibility(View.VISIBLE);
                                iv_three_light.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });
                    }
                }, 200);
                break;
            // With one row only the first slot is wired and animated, and its end handler leaves
            // the second and third slots invisible.
            case 1:
                avFirst.setOnClickListener(v -> {
                    if (list.get(0).getIs_show().equals("1")) {
                        //跳转到用户详情
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(0).getUser_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        Toasty.info(getActivity(), "该用户已隐身！").show();
                    }
                });
                text_firstFollow.setOnClickListener(v -> {
                    setManager(list.get(0).getUser_id(), text_firstFollow);
                });
                if (TextUtils.equals(list.get(0).getIs_follow(), "0")) {
                    text_firstFollow.setImageResource(R.mipmap.icon_avatar_list_att);
                } else {
                    text_firstFollow.setImageResource(R.mipmap.icon_avatar_list_followed);
                }
                if (list.get(0).getUser_id().equals(MyApplication.getInstance().getLoginUserId())) {
                    text_firstFollow.setVisibility(View.GONE);
                }

                PropertyAnimationUtils.onTranslationY(iv_first, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        PropertyAnimationUtils.onAlpha(ll_first);
                        iv_first_light.setVisibility(View.VISIBLE);
                        iv_second_light.setVisibility(View.INVISIBLE);
                        iv_three_light.setVisibility(View.INVISIBLE);
                        ll_first.setVisibility(View.VISIBLE);
                        ll_second.setVisibility(View.INVISIBLE);
                        ll_three.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                break;
            // No setup is done for zero rows; onSuccess does not call addHead with an empty list
            // anyway.
            case 0:
                break;
            // Three or more rows: all three slots are wired. Their translations are staggered at
            // 0, 200 and 400 ms.
            default:
                text_firstFollow.setOnClickListener(v -> {
                    setManager(list.get(0).getUser_id(), text_firstFollow);
                });
                text_secondFollow.setOnClickListener(v -> {
                    setManager(list.get(1).getUser_id(), text_secondFollow);
                });
                text_threeFollow.setOnClickListener(v -> {
                    setManager(list.get(2).getUser_id(), text_threeFollow);
                });
                if (TextUtils.equals(list.get(0).getIs_follow(), "0")) {
                    text_firstFollow.setImageResource(R.mipmap.icon_avatar_list_att);
                } else {
                    text_firstFollow.setImageResource(R.mipmap.icon_avatar_list_followed);
                }
                if (TextUtils.equals(list.get(1).getIs_follow(), "0")) {
                    text_secondFollow.setImageResource(R.mipmap.icon_avatar_list_att);
                } else {
                    text_secondFollow.setImageResource(R.mipmap.icon_avatar_list_followed);
                }
                if (TextUtils.equals(list.get(2).getIs_follow(), "0")) {
                    text_threeFollow.setImageResource(R.mipmap.icon_avatar_list_att);
                } else {
                    text_threeFollow.setImageResource(R.mipmap.icon_avatar_list_followed);
                }
                if (list.get(0).getUser_id().equals(MyApplication.getInstance().getLoginUserId())) {
                    text_firstFollow.setVisibility(View.GONE);
                }
                if (list.get(1).getUser_id().equals(MyApplication.getInstance().getLoginUserId())) {
                    text_secondFollow.setVisibility(View.GONE);
                }
                if (list.get(2).getUser_id().equals(MyApplication.getInstance().getLoginUserId())) {
                    text_threeFollow.setVisibility(View.GONE);
                }

                avFirst.setOnClickListener(v -> {
                    if (list.get(0).getIs_show().equals("1")) {
                        //跳转到用户详情
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(0).getUser_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        Toasty.info(getActivity(), "该用户已隐身！").show();
                    }
                });
                avSecond.setOnClickListener(v -> {
                    if (list.get(1).getIs_show().equals("1")) {
                        //跳转到用户详情
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(1).getUser_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        Toasty.info(getActivity(), "该用户已隐身！").show();
                    }
                });

                avThree.setOnClickListener(v -> {
                    if (list.get(2).getIs_show().equals("1")) {
                        //跳转到用户详情
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(2).getUser_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        Toasty.info(getActivity(), "该用户已隐身！").show();
                    }
                });


                // Only the first slot's animation has an end handler, and that handler makes all
                // three blocks and lights visible. So the podium is revealed when the first slot
                // finishes, not the last.
                PropertyAnimationUtils.onTranslationY(iv_first, new Animator.AnimatorListener() {
                    @Override

                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        PropertyAnimationUtils.onAlpha(ll_first);
                        PropertyAnimationUtils.onAlpha(ll_second);
                        PropertyAnimationUtils.onAlpha(ll_three);
                        iv_first_light.setVisibility(View.VISIBLE);
                        iv_second_light.setVisibility(View.VISIBLE);
                        iv_three_light.setVisibility(View.VISIBLE);
                        ll_first.setVisibility(View.VISIBLE);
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
                // The second and third translations pass a null listener because the first slot's
                // end handler already sets every visibility.
                ll_first.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PropertyAnimationUtils.onTranslationY(iv_second, null);
                        // Chained from inside the first delayed run, so the third slot starts 200
                        // ms after the second, not 200 ms after setup.
                        ll_first.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PropertyAnimationUtils.onTranslationY(iv_three, null);
                            }
                        }, 200);
                    }
                }, 200);
                break;
        }
        // Fills slot content by the same row counts as the switch. Each visible slot shows avatar,
        // nickname and level only when is_show is "1"; otherwise it hides the show_ view, shows
        // the iv_masaike_ view and loads the private avatar. Income is shown in every case.
        if (list.size() == 1) {
            if (TextUtils.equals(list.get(0).getIs_show(), "1")) {
                show_first.setVisibility(View.VISIBLE);
                iv_masaike_first.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(), list.get(0).getAvatar(), avFirst);
                text_firstUserName.setText(list.get(0).getNickname());
                iv_firstLevel.setImageResource(LiveUtils.getLevelRes(list.get(0).getLevel() + ""));
            } else {
                show_first.setVisibility(View.GONE);
                iv_masaike_first.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, avFirst);
            }
            // The leading empty string forces string concatenation of the balance unit and the
            // amount.
            text_firstIncome.setText("" + AppConfig.APP_BALANCE_UNIT + list.get(0).getMillet());
            iv_sex_first.setVisibility(View.VISIBLE);
            String sex1;
            // An empty or null gender is mapped to "0" before the switch, so switching on the
            // string cannot fail on null.
            if (TextUtils.isEmpty(list.get(0).getGender())) {
                sex1 = "0";
            } else {
                sex1 = list.get(0).getGender();
            }
            // "2" and "1" pick the two gender icons. Any other value hides the icon, and the image
            // is still set to the male one for when it is shown again.
            switch (sex1) {
                case "2":
                    iv_sex_first.setImageResource(R.mipmap.image_gender_woman_age);
                    break;
                case "1":
                    iv_sex_first.setImageResource(R.mipmap.image_gender_male_age);
                    break;
                default:
                    iv_sex_first.setVisibility(View.GONE);
                    iv_sex_first.setImageResource(R.mipmap.image_gender_male_age);
                    break;
            }

        } else if (list.size() < 3) {
            // Reached only for two rows here, since one row is handled above and onSuccess never
            // passes zero. Only the second slot's gender icon is set in this branch.
            if (TextUtils.equals(list.get(0).getIs_show(), "1")) {
                show_first.setVisibility(View.VISIBLE);
                iv_masaike_first.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(), list.get(0).getAvatar(), avFirst);
                text_firstUserName.setText(list.get(0).getNickname());
                iv_firstLevel.setImageResource(LiveUtils.getLevelRes(list.get(0).getLevel() + ""));
            } else {
                show_first.setVisibility(View.GONE);
                iv_masaike_first.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, avFirst);
            }
            text_firstIncome.setText("" + AppConfig.APP_BALANCE_UNIT + list.get(0).getMillet());
            if (TextUtils.equals(list.get(1).getIs_show(), "1")) {
                show_second.setVisibility(View.VISIBLE);
                iv_masaike_second.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(), list.get(1).getAvatar(), avSecond);
                text_secondUserName.setText(list.get(1).getNickname());
                iv_secondLevel.setImageResource(LiveUtils.getLevelRes(list.get(1).getLevel() + ""));
            } else {
                show_second.setVisibility(View.GONE);
                iv_masaike_second.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, avSecond);
            }
            text_secondIncome.setText("" + AppConfig.APP_BALANCE_UNIT + list.get(1).getMillet());
            iv_sex_second.setVisibility(View.VISIBLE);
            String sex2;
            if (TextUtils.isEmpty(list.get(1).getGender())) {
                sex2 = "0";
            } else {
                sex2 = list.get(1).getGender();
            }
            switch (sex2) {
                case "2":
                    iv_sex_second.setImageResource(R.mipmap.image_gender_woman_age);
                    break;
                case "1":
                    iv_sex_second.setImageResource(R.mipmap.image_gender_male_age);
                    break;
                default:
                    iv_sex_second.setVisibility(View.GONE);
                    iv_sex_second.setImageResource(R.mipmap.image_gender_male_age);
                    break;
            }
        } else {
            // Three or more rows: the first three fill the podium. Only the third slot's gender
            // icon is set in this branch.
            if (TextUtils.equals(list.get(0).getIs_show(), "1")) {
                show_first.setVisibility(View.VISIBLE);
                iv_masaike_first.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(), list.get(0).getAvatar(), avFirst);
                text_firstUserName.setText(list.get(0).getNickname());
                iv_firstLevel.setImageResource(LiveUtils.getLevelRes(list.get(0).getLevel() + ""));
            } else {
                show_first.setVisibility(View.GONE);
                iv_masaike_first.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, avFirst);
            }
            text_firstIncome.setText("" + AppConfig.APP_BALANCE_UNIT + list.get(0).getMillet());
            if (TextUtils.equals(list.get(1).getIs_show(), "1")) {
                show_second.setVisibility(View.VISIBLE);
                iv_masaike_second.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(), list.get(1).getAvatar(), avSecond);
                text_secondUserName.setText(list.get(1).getNickname());
                iv_secondLevel.setImageResource(LiveUtils.getLevelRes(list.get(1).getLevel() + ""));
            } else {
                show_second.setVisibility(View.GONE);
                iv_masaike_second.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, avSecond);
            }
            text_secondIncome.setText("" + AppConfig.APP_BALANCE_UNIT + list.get(1).getMillet());
            if (TextUtils.equals(list.get(2).getIs_show(), "1")) {
                show_third.setVisibility(View.VISIBLE);
                iv_masaike_third.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(), list.get(2).getAvatar(), avThree);
                text_threeUserName.setText(list.get(2).getNickname());
                iv_threeLevel.setImageResource(LiveUtils.getLevelRes(list.get(2).getLevel() + ""));
            } else {
                show_third.setVisibility(View.GONE);
                iv_masaike_third.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, avThree);
            }
            text_threeIncome.setText("" + AppConfig.APP_BALANCE_UNIT + list.get(2).getMillet());
            // Rows from index 3 onward go to the adapter's list. Example: a first page of 20 rows
            // adds 17, indices 3 to 19. A page of exactly three adds none.
            data.addAll(list.subList(3, list.size()));
            iv_sex_three.setVisibility(View.VISIBLE);
            String sex3;
            if (TextUtils.isEmpty(list.get(2).getGender())) {
                sex3 = "0";
            } else {
                sex3 = list.get(2).getGender();
            }
            switch (sex3) {
                case "2":
                    iv_sex_three.setImageResource(R.mipmap.image_gender_woman_age);
                    break;
                case "1":
                    iv_sex_three.setImageResource(R.mipmap.image_gender_male_age);
                    break;
                default:
                    iv_sex_three.setVisibility(View.GONE);
                    iv_sex_three.setImageResource(R.mipmap.image_gender_male_age);

                    break;
            }
        }
        // Attaches the filled header to the adapter, which draws it above the rows in data.
        rankAdapter.setHeaderView(headView);
    }

    /**
     * Sends a follow request for userId while a non-cancelable progress dialog is up, and
     * dismisses it on both success and error. The icon is set from the reply's status, not flipped
     * locally.
     */
    private void setManager(String userId, ImageView followView) {
        showDialog("关注中...", false);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        AppApiService.getInstance().masterFollow(map, new NetObserver<BaseResponse<MasterClickItemResponse>>(getActivity(), false) {

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<MasterClickItemResponse> baseResponse) {
                dismissDialog();
                // Status 1 shows the followed icon; any other status shows the follow icon.
                if (baseResponse.getData().getStatus() == 1) {
                    followView.setImageResource(R.mipmap.icon_avatar_list_followed);
                } else {
                    followView.setImageResource(R.mipmap.icon_avatar_list_att);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On error only the dialog is dismissed, and the icon keeps its previous state.
                dismissDialog();
            }
        });
    }


    /**
     * Releases the adapter's own disposables before BaseFragment's teardown runs. The null check
     * covers a fragment destroyed before initView created the adapter.
     */
    @Override
    public void onDestroy() {
        if (rankAdapter != null) {
            rankAdapter.onDestroyDisposable();
        }
        super.onDestroy();
    }
}
