/*
 * Shows a paged ranking list of users for the interval passed in at creation, with the first three
 * placed in an animated podium header and every later row in a RecyclerView. Each fetch goes
 * through loadData, which sends the interval and the current offset to getHeroesRank. On success
 * it either builds the header through addHead (first page) or appends rows (later pages), then
 * updates the refresh layout and the load state. Pull-to-refresh resets both lists and the offset.
 * Load-more takes the number of rows received so far as the next offset, and the scroll listener
 * starts load-more early. Taps on a podium avatar or a list row open the user's home page, and the
 * podium follow buttons toggle following through setManager.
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
import com.lorranor.live.ui.adapter.RankUserAdapter;
import com.lorranor.live.utils.FastClickUtil;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.LiveUtils;
import com.lorranor.live.utils.PropertyAnimationUtils;
import com.lorranor.live.view.new_view.MyToast;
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
 * Relies on the base fragment calling managerArguments, initView, initData and initClickListener,
 * in an order where the views are bound and the adapter exists before any listener or load touches
 * them.
 */
public class RankUserFragment extends BaseFragment {


    /**
     * Offset sent as "offset" with each request. A value of 0 marks the first page, and onSuccess
     * and onError branch on it, so it must be set before loadData is called.
     */
    private int index = 0;
    /**
     * Ranking period sent to the server unchanged as "interval". It is read from the fragment
     * arguments and is "0" when no value was given.
     */
    private String interval;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Kept as a field so the scroll listener can ask it for the last visible position.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Backing list handed to the adapter: the rows shown below the podium header. On the first
     * page it holds only the rows after the third.
     */
    private List<HeroesRankBean.ListBean> data;
    private RankUserAdapter rankAdapter;
    /**
     * Every row received since the last refresh, podium rows included. Its size is the next
     * load-more offset: a first page of 20 rows puts 3 in the header and 17 in data, and the next
     * request asks for offset 20.
     */
    private List<HeroesRankBean.ListBean> mList;

    /**
     * Factory that stores the interval in the arguments Bundle, so the value survives the fragment
     * being recreated and is picked up again in managerArguments.
     */
    public static RankUserFragment newInstance(String interval){
        RankUserFragment fragment = new RankUserFragment();
        Bundle args = new Bundle();
        args.putString("interval",interval);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the interval from getArguments() rather than from the parameter, and falls back to "0"
     * when the key is absent.
     */
    @Override
    protected void managerArguments(Bundle arguments) {
        super.managerArguments(arguments);
        interval = getArguments().getString("interval","0");
    }

    /**
     * Creates the adapter over the shared data list. Later code mutates that same list and then
     * calls notifyDataSetChanged, so the list must not be replaced with a new instance.
     */
    @Override
    protected void initView() {
        layoutManager  = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        data = new ArrayList<>();
        rankAdapter = new RankUserAdapter(data);
        recyclerView.setAdapter(rankAdapter);
    }

    /**
     * mList is created here, before the first loadData, because onSuccess adds to it. index is
     * still 0 at this point, so this first response takes the header-building path.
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
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Offsets by every row received so far, including the three in the header, so the
                // server continues after the last row it already sent.
                index = mList.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both lists are emptied and index is reset to 0 so that the coming response is
                // treated as a first page: the header is rebuilt and set again, and no-more-data
                // is cleared.
                mList.clear();
                data.clear();
                rankAdapter.notifyDataSetChanged();
                index = 0;
                loadData();
            }
        });
        // Starts loading the next page before the user reaches the bottom, once scrolling changes
        // state near the end of the list.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // findLastVisibleItemPosition counts adapter positions, while getItemCount gives
                // the layout manager's total for the adapter.
                int lastItemY = layoutManager.findLastVisibleItemPosition();
                int itemCount = recyclerView.getLayoutManager().getItemCount();
                // Fires only when the last visible position equals exactly itemCount - 4. With 30
                // items that is position 26 when a scroll state changes. The Loading check stops a
                // second request from starting while one is already in flight.
                if (lastItemY == itemCount - 4 && refreshLayout.getState() != RefreshState.Loading) {
                    refreshLayout.autoLoadMore();
                }
            }
        });
        // The position is looked up in the adapter's data list, which holds only the rows below
        // the podium.
        rankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HeroesRankBean.ListBean bean = rankAdapter.getData().get(position);
                // isFastClick screens out repeated taps, so a quick double tap does not open the
                // home page twice.
                if(!FastClickUtil.isFastClick()){
                    // A row with is_show "1" opens HomePageActivity for its user_id. For any other
                    // value the user is hidden, and a toast is shown instead of navigating.
                    if(bean.getIs_show().equals("1")){
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id",bean.getUser_id());
                        ActivityUtils.startActivity(intent);
                    }else {
                        MyToast.INSTANCE.show(getActivity(),"该用户已隐身！");
                    }

                }
            }
        });

    }

    /**
     * Requests one page for the current interval and offset. The index checks in the callbacks
     * decide whether the result rebuilds the podium or extends the list.
     */
    @Override
    protected void loadData() {
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("interval", interval);
        params.put("offset",index);
        // The boolean passed to NetObserver is given as false for this request. The returned
        // Disposable is registered with the fragment's composite so the request can be released
        // with the fragment.
        AppApiService.getInstance().getHeroesRank(params,new NetObserver<BaseResponse<HeroesRankBean>>(getActivity(),false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<HeroesRankBean> response) {
                // The rows go into mList before any branch runs. The offset for the next load-more
                // therefore counts the whole page, including rows moved into the header.
                List<HeroesRankBean.ListBean> list = response.getData().getList();
                mList.addAll(list);
                // There are four outcomes. A non-empty first page builds the header and shows
                // success. A non-empty later page appends. An empty first page shows the empty
                // state. An empty later page marks the end of the data.
                if (list.size() > 0) {
                    if (index == 0) {
                        addHead(list);
                        loadService.showSuccess();
                        // Clears any earlier no-more-data mark so that load-more works again after
                        // a refresh.
                        refreshLayout.setNoMoreData(false);
                        refreshLayout.finishRefresh();
                    } else {
                        // Later pages go straight into the adapter list; only the first page feeds
                        // the podium.
                        data.addAll(list);
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    if (index == 0) {
                        loadService.showCallback(EmptyCallback.class);
                        refreshLayout.finishRefresh();
                    } else {
                        // Tells the refresh layout that no further pages exist, which stops
                        // further load-more attempts until a refresh resets the mark.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // Runs on every success path, including the empty ones, so the list always matches
                // data after a response.
                rankAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                // Both the refresh and the load-more spinners are ended whichever one was running,
                // so the layout never stays stuck in a loading state.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // A failed later page keeps the rows already shown.
                if (index != 0) {
                    return;
                }
                // Only a first-page failure changes the page state. Code 600 shows DataCallback,
                // and every other code shows ErrorCallback.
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
        }
        );
    }

    /**
     * 设置头部布局数据
     */
    private void addHead(List<HeroesRankBean.ListBean> list) {
        // Fills the podium header from the first page and installs it on the adapter. It returns
        // early without a header when the fragment has no activity, because the inflater and the
        // image loading both need one. The callers only pass a non-empty list, so the default
        // branch covers three or more rows.
        if (getActivity() == null) {
            return;
        }
        // Inflated without a parent view; the adapter attaches it as its header at the end of this
        // method.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_rank_head, null);
        LinearLayout ll_first = headView.findViewById(R.id.ll_first);
        LinearLayout ll_second = headView.findViewById(R.id.ll_second);
        LinearLayout ll_three = headView.findViewById(R.id.ll_three);

        ImageView av_first = headView.findViewById(R.id.av_first);
        TextView text_firstUserName = headView.findViewById(R.id.text_firstUserName);
        ImageView iv_firstLevel = headView.findViewById(R.id.iv_firstLevel);
        ImageView iv_first = headView.findViewById(R.id.iv_first);
        TextView text_firstIncome = headView.findViewById(R.id.text_firstIncome);
        ImageView text_firstFollow = headView.findViewById(R.id.text_firstFollow);
        View show_first = headView.findViewById(R.id.show_first);
        ImageView iv_masaike_first = headView.findViewById(R.id.iv_masaike_first);

        ImageView av_second = headView.findViewById(R.id.av_second);
        TextView text_secondUserName = headView.findViewById(R.id.text_secondUserName);
        ImageView iv_secondLevel = headView.findViewById(R.id.iv_secondLevel);
        ImageView iv_second = headView.findViewById(R.id.iv_second);
        TextView text_secondIncome = headView.findViewById(R.id.text_secondIncome);
        ImageView text_secondFollow = headView.findViewById(R.id.text_secondFollow);
        View show_second = headView.findViewById(R.id.show_second);
        ImageView iv_masaike_second = headView.findViewById(R.id.iv_masaike_second);
        ImageView iv_sex_second = headView.findViewById(R.id.iv_sex_second);
        ImageView iv_sex_first = headView.findViewById(R.id.iv_sex_first);
        ImageView iv_sex_three = headView.findViewById(R.id.iv_sex_three);

        ImageView av_three = headView.findViewById(R.id.av_three);
        TextView text_threeUserName = headView.findViewById(R.id.text_threeUserName);
        ImageView iv_threeLevel = headView.findViewById(R.id.iv_threeLevel);
        ImageView iv_three = headView.findViewById(R.id.iv_three);
        TextView text_threeIncome = headView.findViewById(R.id.text_threeIncome);
        ImageView text_threeFollow = headView.findViewById(R.id.text_threeFollow);
        View show_three = headView.findViewById(R.id.show_third);
        ImageView iv_masaike_three = headView.findViewById(R.id.iv_masaike_third);

        ImageView iv_second_light = headView.findViewById(R.id.iv_second_light);
        ImageView iv_first_light = headView.findViewById(R.id.iv_first_light);
        ImageView iv_three_light = headView.findViewById(R.id.iv_three_light);

        // The number of rows picks how many podium slots are filled. With 1 row only the first
        // slot is filled; with 2 rows the first and second; with 3 or more, all three, and the
        // rest go to the list.
        switch (list.size()) {
            // The second and third slots are never bound in this case; their blocks are set
            // INVISIBLE once the animation ends.
            case 1 ://只有第一名
                //第一名
                av_first.setOnClickListener(v -> {
                    if(list.get(0).getIs_show().equals("1")){
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id",list.get(0).getUser_id());
                        ActivityUtils.startActivity(intent);
                    }else {
                        MyToast.INSTANCE.show(getActivity(),"该用户已隐身！");
                    }

                });
                // The follow button keeps the user id of this slot. setManager updates the
                // button's selected state from the server's answer.
                text_firstFollow.setOnClickListener(v -> setManager(list.get(0).getUser_id(),text_firstFollow));
                // Starts selected when is_follow is "1", and unselected for any other value,
                // including null.
                text_firstFollow.setSelected(TextUtils.equals(list.get(0).getIs_follow(),"1"));
                iv_sex_first.setVisibility(View.VISIBLE);
                if(list.size() > 0){
                    // An empty or null gender is treated as "0", which falls through to the
                    // default branch.
                    String gender = TextUtils.isEmpty(list.get(0).getGender()) ? "0":list.get(0).getGender();
                    int sexImage = 0,sexRes;
                    // "1" and "2" each pick their gender icon. Any other value hides the icon but
                    // still assigns an image, so setImageResource below never receives 0.
                    switch (gender){
                        case "1"://男
                            sexImage = R.mipmap.image_gender_male_age;
                            break;
                        case "2"://女
                            sexImage = R.mipmap.image_gender_woman_age;
                            break;
                        default:
                            sexRes = View.GONE;
                            sexImage = R.mipmap.image_gender_male_age;
                            iv_sex_first.setVisibility(sexRes);
                            break;
                    }
                    iv_sex_first.setImageResource(sexImage);
                }
                // The first-place image slides in first. Only when that animation ends do the
                // podium blocks fade in and the light appear, which ties what is visible to the
                // end of the animation.
                PropertyAnimationUtils.onTranslationY(iv_first, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        PropertyAnimationUtils.onAlpha(ll_first);
                        ll_first.setVisibility(View.VISIBLE);
                        iv_first_light.setVisibility(View.VISIBLE);
                        // The unused slots are set INVISIBLE rather than GONE, so they keep their
                        // space and the first place stays where the layout puts it.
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

                // A visible user gets a round avatar, a nickname and a level icon. A hidden user
                // gets the mosaic overlay and the private avatar, and the name and level views are
                // left untouched.
                if (TextUtils.equals(list.get(0).getIs_show(), "1")) {
                    show_first.setVisibility(View.VISIBLE);
                    iv_masaike_first.setVisibility(View.GONE);
                    GlideUtil.getInstance().loadRound(getActivity(),list.get(0).getAvatar(), av_first);
                    text_firstUserName.setText(list.get(0).getNickname());
                    // The level is turned into a String for LiveUtils.getLevelRes by appending an
                    // empty string.
                    iv_firstLevel.setImageResource(LiveUtils.getLevelRes(list.get(0).getLevel() + ""));
                } else {
                    show_first.setVisibility(View.GONE);
                    iv_masaike_first.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, av_first);
                }
                // The income is shown for hidden users as well, prefixed with the app's balance
                // unit.
                text_firstIncome.setText(AppConfig.APP_BALANCE_UNIT + list.get(0).getMillet());
                break;
            // Binds the first two slots with the same rules as the single-row case. The third
            // block is set INVISIBLE when the first animation ends.
            case 2://有前2名
                //第一名
                av_first.setOnClickListener(v -> {
                    if(list.get(0).getIs_show().equals("1")){
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id",list.get(0).getUser_id());
                        ActivityUtils.startActivity(intent);
                    }else {
                        MyToast.INSTANCE.show(getActivity(),"该用户已隐身！");
                    }

                });
                text_firstFollow.setOnClickListener(v -> setManager(list.get(0).getUser_id(),text_firstFollow));
                text_firstFollow.setSelected(TextUtils.equals(list.get(0).getIs_follow(),"1"));
                //第二名
                av_second.setOnClickListener(v -> {
                    if(list.get(1).getIs_show().equals("1")){
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id",list.get(1).getUser_id());
                        ActivityUtils.startActivity(intent);
                    }else {
                        MyToast.INSTANCE.show(getActivity(),"该用户已隐身！");
                    }
                });
                text_secondFollow.setOnClickListener(v -> setManager(list.get(1).getUser_id(),text_secondFollow));
                text_secondFollow.setSelected(TextUtils.equals(list.get(1).getIs_follow(),"1"));
                iv_sex_second.setVisibility(View.VISIBLE);
                if(list.size() > 1){
                    String gender = TextUtils.isEmpty(list.get(1).getGender()) ? "0":list.get(1).getGender();
                    int sexImage = 0,sexRes;
                    switch (gender){
                        case "1"://男
                            sexImage = R.mipmap.image_gender_male_age;
                            break;
                        case "2"://女
                            sexImage = R.mipmap.image_gender_woman_age;
                            break;
                        default:
                            sexRes = View.GONE;
                            sexImage = R.mipmap.image_gender_male_age;
                            iv_sex_second.setVisibility(sexRes);
                            break;
                    }
                    iv_sex_second.setImageResource(sexImage);
                }

                // The fade-in of the first and second blocks waits for the first-place slide to
                // end. The second slide is started separately 200 ms later by the posted runnable
                // below.
                PropertyAnimationUtils.onTranslationY(iv_first, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        PropertyAnimationUtils.onAlpha(ll_first);
                        PropertyAnimationUtils.onAlpha(ll_second);
                        ll_three.setVisibility(View.INVISIBLE);
                        ll_first.setVisibility(View.VISIBLE);
                        iv_first_light.setVisibility(View.VISIBLE);
                        ll_second.setVisibility(View.VISIBLE);
                        iv_second_light.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                //第二名
                ll_first.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Posted on ll_first 200 ms after the first slide starts, so the two
                        // podium images drop in one after the other.
                        PropertyAnimationUtils.onTranslationY(iv_second, new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                iv_second.setVisibility(View.VISIBLE);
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

                if (TextUtils.equals(list.get(0).getIs_show(), "1")) {
                    show_first.setVisibility(View.VISIBLE);
                    iv_masaike_first.setVisibility(View.GONE);
                    GlideUtil.getInstance().loadRound(getActivity(),list.get(0).getAvatar(), av_first);
                    text_firstUserName.setText(list.get(0).getNickname());
                    iv_firstLevel.setImageResource(LiveUtils.getLevelRes(list.get(0).getLevel() + ""));
                } else {
                    show_first.setVisibility(View.GONE);
                    iv_masaike_first.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, av_first);
                }
                text_firstIncome.setText(AppConfig.APP_BALANCE_UNIT + list.get(0).getMillet());

                if (TextUtils.equals(list.get(1).getIs_show(), "1")) {
                    show_second.setVisibility(View.VISIBLE);
                    iv_masaike_second.setVisibility(View.GONE);
                    GlideUtil.getInstance().loadRound(getActivity(),list.get(1).getAvatar(), av_second);
                    text_secondUserName.setText(list.get(1).getNickname());
                    iv_secondLevel.setImageResource(LiveUtils.getLevelRes(list.get(1).getLevel() + ""));
                } else {
                    show_second.setVisibility(View.GONE);
                    iv_masaike_second.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, av_second);
                }
                text_secondIncome.setText(AppConfig.APP_BALANCE_UNIT + list.get(1).getMillet());
                break;
            // Reached with three or more rows: all three slots are bound, and the rows after the
            // third go to the list.
            default://有前三名
                //第一名
                av_first.setOnClickListener(v -> {
                    if(list.get(0).getIs_show().equals("1")){
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id",list.get(0).getUser_id());
                        ActivityUtils.startActivity(intent);
                    }else {
                        MyToast.INSTANCE.show(getActivity(),"该用户已隐身！");
                    }

                });
                text_firstFollow.setOnClickListener(v -> setManager(list.get(0).getUser_id(),text_firstFollow));
                text_firstFollow.setSelected(TextUtils.equals(list.get(0).getIs_follow(),"1"));
                //第二名
                av_second.setOnClickListener(v -> {
                    if(list.get(1).getIs_show().equals("1")){
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id",list.get(1).getUser_id());
                        ActivityUtils.startActivity(intent);
                    }else {
                        MyToast.INSTANCE.show(getActivity(),"该用户已隐身！");
                    }
                });
                text_secondFollow.setOnClickListener(v -> setManager(list.get(1).getUser_id(),text_secondFollow));
                text_secondFollow.setSelected(TextUtils.equals(list.get(1).getIs_follow(),"1"));
                //第三名
                av_three.setOnClickListener(v -> {
                    if(list.get(2).getIs_show().equals("1")){
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id",list.get(2).getUser_id());
                        ActivityUtils.startActivity(intent);
                    }else {
                        MyToast.INSTANCE.show(getActivity(),"该用户已隐身！");
                    }

                });
                text_threeFollow.setOnClickListener(v -> setManager(list.get(2).getUser_id(),text_threeFollow));
                text_threeFollow.setSelected(TextUtils.equals(list.get(2).getIs_follow(),"1"));

                iv_sex_three.setVisibility(View.VISIBLE);
                if(list.size() > 2){
                    String gender = TextUtils.isEmpty(list.get(2).getGender()) ? "0":list.get(2).getGender();
                    int sexImage = 0,sexRes;
                    switch (gender){
                        case "1"://男
                            sexImage = R.mipmap.image_gender_male_age;
                            break;
                        case "2"://女
                            sexImage = R.mipmap.image_gender_woman_age;
                            break;
                        default:
                            sexRes = View.GONE;
                            sexImage = R.mipmap.image_gender_male_age;
                            iv_sex_three.setVisibility(sexRes);
                            break;
                    }
                    iv_sex_three.setImageResource(sexImage);
                }
                // When the first-place slide ends, all three blocks fade in and all three lights
                // are shown. The second and third slides run on their own timers.
                PropertyAnimationUtils.onTranslationY(iv_first, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        PropertyAnimationUtils.onAlpha(ll_first);
                        PropertyAnimationUtils.onAlpha(ll_second);
                        PropertyAnimationUtils.onAlpha(ll_three);
                        ll_first.setVisibility(View.VISIBLE);
                        iv_first_light.setVisibility(View.VISIBLE);
                        ll_second.setVisibility(View.VISIBLE);
                        iv_second_light.setVisibility(View.VISIBLE);
                        ll_three.setVisibility(View.VISIBLE);
                        iv_three_light.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                //第二名
                ll_first.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Runs 200 ms after the first slide starts. The third slide is posted a
                        // further 200 ms from here, about 400 ms after the first.
                        PropertyAnimationUtils.onTranslationY(iv_second, new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                iv_second_light.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });
                        //第三名
                        ll_first.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // This is the last of the three staggered slides, and its end
                                // shows the third-place light.
                                PropertyAnimationUtils.onTranslationY(iv_three, new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        iv_three_light.setVisibility(View.VISIBLE);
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
                    }
                }, 200);
                if (TextUtils.equals(list.get(0).getIs_show(), "1")) {
                    show_first.setVisibility(View.VISIBLE);
                    iv_masaike_first.setVisibility(View.GONE);
                    GlideUtil.getInstance().loadRound(getActivity(),list.get(0).getAvatar(), av_first);
                    text_firstUserName.setText(list.get(0).getNickname());
                    iv_firstLevel.setImageResource(LiveUtils.getLevelRes(list.get(0).getLevel() + ""));
                } else {
                    show_first.setVisibility(View.GONE);
                    iv_masaike_first.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, av_first);
                }
                text_firstIncome.setText(AppConfig.APP_BALANCE_UNIT + list.get(0).getMillet());
                if (TextUtils.equals(list.get(1).getIs_show(), "1")) {
                    show_second.setVisibility(View.VISIBLE);
                    iv_masaike_second.setVisibility(View.GONE);
                    GlideUtil.getInstance().loadRound(getActivity(),list.get(1).getAvatar(), av_second);
                    text_secondUserName.setText(list.get(1).getNickname());
                    iv_secondLevel.setImageResource(LiveUtils.getLevelRes(list.get(1).getLevel() + ""));
                } else {
                    show_second.setVisibility(View.GONE);
                    iv_masaike_second.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, av_second);
                }
                text_secondIncome.setText(AppConfig.APP_BALANCE_UNIT + list.get(1).getMillet());
                if (TextUtils.equals(list.get(2).getIs_show(), "1")) {
                    show_three.setVisibility(View.VISIBLE);
                    iv_masaike_three.setVisibility(View.GONE);
                    GlideUtil.getInstance().loadRound(getActivity(),list.get(2).getAvatar(), av_three);
                    text_threeUserName.setText(list.get(2).getNickname());
                    iv_threeLevel.setImageResource(LiveUtils.getLevelRes(list.get(2).getLevel() + ""));
                } else {
                    show_three.setVisibility(View.GONE);
                    iv_masaike_three.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, av_three);
                }
                text_threeIncome.setText(AppConfig.APP_BALANCE_UNIT + list.get(2).getMillet());
                // Only rows from index 3 onward go to the list. With exactly three rows the
                // subList is empty, so the list stays empty below the header.
                data.addAll(list.subList(3, list.size()));
                break;
        }

        // Installs the header. This runs again on every first page after a refresh, with a newly
        // inflated view.
        rankAdapter.setHeaderView(headView);

    }

    /**
     * Toggles following for one user and mirrors the result on the given button. A progress dialog
     * is shown first and dismissed on both success and error, and on error the button keeps its
     * old state.
     */
    private void setManager(String userId, ImageView textView) {
        showDialog("关注中...", false);
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        // The request is registered in the same disposable composite as the page loads.
        AppApiService.getInstance().masterFollow(params, new NetObserver<BaseResponse<MasterClickItemResponse>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<MasterClickItemResponse> response) {
                dismissDialog();
                int status = response.getData().getStatus();
                // The button is selected only when the server reports status 1. Any other status
                // clears it, whatever state it showed before the tap.
                textView.setSelected(status == 1);
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * Releases the adapter's own disposables before the base class tears down the fragment. The
     * null check covers a fragment destroyed before initView ran.
     */
    @Override
    public void onDestroy() {
        if(rankAdapter != null)
            rankAdapter.onDestroyDisposable();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank;
    }

    /**
     * Returning true answers the base class's question of whether a load service is used.
     * loadData's callbacks drive the success, empty and error states through loadService.
     */
    @Override
    protected boolean isInitLoadService(){
        return true;
    }
}
