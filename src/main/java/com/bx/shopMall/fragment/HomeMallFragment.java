/*
 * Runs the mall home screen: a status-bar spacer, a tab strip bound to a ViewPager of category
 * pages, a search entry, a message button and a popup list of categories. Categories are fetched
 * once the fragment is first visible. loadCategory fills titles with a leading "精选" tab, builds
 * the pager adapter, styles each tab and clears popMenuMore, so the popup is rebuilt from the new
 * titles. Tab selection and popup choices both move the same ViewPager, and a "HomeAdapter" event
 * from the event bus swaps the header background image. Click streams and the request subscription
 * are handed to addDisposable.
 */
package com.bx.shopMall.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bx.shopMall.R;
import com.bx.shopMall.activity.ClassifyActivity;
import com.bx.shopMall.activity.SearchActivity;
import com.bx.shopMall.adapter.HomeViewPagerAdapter;
import com.bx.shopMall.bean.HomeBannerBean;
import com.bx.shopMall.bean.HomeCategoryBean;
import com.bx.shopMall.dialog.dialog_l.PopMenuMore;
import com.bx.shopMall.event.MassageEvent;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.star.baselibrary.base.LazyLoadBaseFragment;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeMallFragment extends LazyLoadBaseFragment implements IEventBus {

    /**
     * View references filled by findView; each is null until initCreateView runs.
     */
    TabLayout homeTabLayout;
    ViewPager homeViewPageView;
    ImageView homeLeftIv;
    ImageView homeRightIv;
    TextView tvSearch;
    View viewStatusBar;
    ImageView classifyIv;
    View bgView;
    /**
     * Tab titles in page order; after a successful load, index 0 is the local "精选" entry and the
     * rest come from the server.
     */
    private List<HomeCategoryBean> titles = new ArrayList<>();
    /**
     * Copy of titles without its first entry, used as the popup's items.
     */
    private List<HomeCategoryBean> popupTitles = new ArrayList<>();
    private HomeViewPagerAdapter homeViewPagerAdapter;
    /**
     * Arrow state of classifyIv: 1 while the popup is open, 0 otherwise. It is static, so every
     * instance of this fragment reads and writes the same value.
     */
    static int isOpen = 0;
    private PopMenuMore popMenuMore;
    /**
     * Reused by the message button; a new Intent replaces it on each click.
     */
    private Intent intent = null;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_home_mall;
    }

    @Override
    protected void initCreateView(View view) {
        // findView must run first, because every later step here reads the view fields it sets.
        findView(view);
        setStatusBarViewHeight();
        clickView();
        // Without a stored user_id, the click opens the login screen by action name; with one, it
        // opens the message screen.
        homeRightIv.setOnClickListener(view1 -> {
            intent = new Intent();
            if (TextUtils.isEmpty(AppConfig.getAppConfig().getProperty(getContext(), "user_id"))) {
                intent.setAction("com.guaniu.loginactivity");
                startActivity(intent);
            } else {
                intent.setAction("com.guaniu.newMassageActivity");
                startActivity(intent);
            }

        });
        tvSearch.setOnClickListener(view1 -> startActivity(new Intent(getContext(), SearchActivity.class)));
        // Selected tabs get bold 16sp text and unselected ones normal 14sp, both white. Tabs
        // without a custom view are left as they are.
        homeTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab.getCustomView()!=null){
                    TextView textView = tab.getCustomView().findViewById(R.id.homeTabItemView);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    textView.setTextSize(16);
                    textView.setTextColor(getResources().getColor(R.color.white));
                    textView.setText(tab.getText());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if(tab.getCustomView()!=null){
                    TextView textView = tab.getCustomView().findViewById(R.id.homeTabItemView);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    textView.setTextSize(14);
                    textView.setTextColor(getResources().getColor(R.color.white));
                    textView.setText(tab.getText());
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Categories load the first time the fragment becomes visible, not when its view is created.
     * A load that fails makes the next visibility (the tab shown again) count as the first.
     */
    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        loadCategory();
    }
    private void findView(View view) {
        homeTabLayout = view.findViewById(R.id.homeTabLayout);
        homeViewPageView = view.findViewById(R.id.homeViewPageView);
        homeLeftIv = view.findViewById(R.id.homeLeftIv);
        homeRightIv = view.findViewById(R.id.homeRightIv);
        tvSearch = view.findViewById(R.id.tvSearch);
        viewStatusBar = view.findViewById(R.id.viewStatusBar);
        classifyIv = view.findViewById(R.id.classifyIv);
        bgView = view.findViewById(R.id.bgView);
    }

    /**
     * 状态栏
     */
    void setStatusBarViewHeight() {
        // The cast requires the spacer's parent to be a RelativeLayout. The spacer takes the
        // status bar's height, so the content below starts under the bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewStatusBar.getLayoutParams();
        layoutParams.height = ImmersionBar.getStatusBarHeight(getActivity());
        viewStatusBar.setLayoutParams(layoutParams);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MassageEvent<?> msgEvent) {
        // Only events whose message is "HomeAdapter" are handled, and their data must be a
        // HomeBannerBean or the cast throws.
        if (msgEvent.getMsg().equals("HomeAdapter")) {
            HomeBannerBean homeBannerBean = (HomeBannerBean) msgEvent.getData();
            if (homeBannerBean != null) {
                // The background picture is decoded to a bitmap and set as bgView's background
                // when ready; Glide.with(this) ties the request to this fragment's lifecycle.
                Glide.with(this).asBitmap().load(homeBannerBean.getBackground_pic()).into(new SimpleTarget<Bitmap>(){

                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        BitmapDrawable drawable=new BitmapDrawable(bitmap);
                        bgView.setBackground(drawable);
                    }
                });

            }
        }
    }

    /**
     * 按钮点击
     */
    private void clickView() {
        // throttleFirst lets through only the first click in each two-second window, so a double
        // tap opens ClassifyActivity once.
        addDisposable(RxView.clicks(homeLeftIv).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> startActivity(new Intent(getActivity(), ClassifyActivity.class))));
        addDisposable(RxView.clicks(classifyIv).throttleFirst(2, TimeUnit.SECONDS).subscribe(button -> {
            // The popup and its items are built on the first click, and again on the next click
            // after categories load, from the titles held at that moment. The "精选" entry at
            // index 0 is dropped, so popup position p is page p + 1.
            if(popMenuMore==null)  {
                popMenuMore = new PopMenuMore(getContext());
                popupTitles.clear();
                popupTitles.addAll(titles);
                if (popupTitles.size()>0)
                popupTitles.remove(0);
                popMenuMore.addItem(popupTitles);
            }
            // Each click flips the arrow icon and isOpen; the dismiss listener below sets both
            // back to the down state when the popup closes.
            if(isOpen==0){
                classifyIv.setImageResource(R.mipmap.icon_b2b2c_top);
                isOpen = 1;
            }else  {
                classifyIv.setImageResource(R.mipmap.icon_b2b2c_down);
                isOpen = 0;
            }
            // Both listeners are set again on every click, replacing the previous ones on the same
            // popup.
            popMenuMore.setDismissSelectedListener(new PopMenuMore.OnDismissSelectedListener() {
                @Override
                public void dismissListener() {
                    classifyIv.setImageResource(R.mipmap.icon_b2b2c_down);
                    isOpen = 0;
                }
            });
            popMenuMore.showAsDropDown(homeTabLayout);
            popMenuMore.setOnItemSelectedListener(new PopMenuMore.OnItemSelectedListener() {
                @Override
                public void selected(View v ,HomeCategoryBean homeCategoryBean,int position) {
                    // Passing false jumps straight to the page without the scroll animation.
                    homeViewPageView.setCurrentItem(position+1,false);
                }
            });
        }));
    }

    private void loadCategory() {
        // The category request sends no parameters.
        HashMap<String, Object> map = new HashMap<>();
        AppApiService.getInstance().homeGoodsCategory(map, new NetObserver<BaseResponse<List<HomeCategoryBean>>>(getContext(),false) {
            @Override
            public void onSuccess(BaseResponse<List<HomeCategoryBean>> response) {
                // A null or empty response leaves the current tabs as they are.
                if(response!=null && response.getData()!=null && response.getData().size()>0){
                    // Old titles are cleared first, so a repeated load replaces the tabs instead
                    // of appending a second copy.
                    titles.clear();
                    titles.addAll(response.getData());
                    HomeCategoryBean homeCategoryBean = new HomeCategoryBean();
                    homeCategoryBean.setCategory_name("精选");
                    // The "精选" entry carries only a name and goes in at index 0, so server
                    // categories start at page 1.
                    titles.add(0,homeCategoryBean);
                    // Dropping the popup makes the next classifyIv click build it from these new
                    // titles.
                    popMenuMore = null;
                    homeViewPagerAdapter = new HomeViewPagerAdapter(getChildFragmentManager(),getContext(),titles);
                    // setupWithViewPager runs before setAdapter, so the TabLayout builds its tabs
                    // from the new adapter's pages when it is attached.
                    homeTabLayout.setupWithViewPager(homeViewPageView);
                    homeViewPageView.setAdapter(homeViewPagerAdapter);
                    // Every tab gets the custom layout and its text from titles at the same index.
                    // Tab 0 is also given the style onTabSelected applies (bold, 16sp, white).
                    for (int i = 0; i < titles.size(); i++) {
                        TabLayout.Tab tabAt = homeTabLayout.getTabAt(i);
                        if(tabAt!=null){
                            tabAt.setCustomView(R.layout.home_tab_layout_view);
                            if(tabAt.getCustomView()!=null){
                                TextView textView = tabAt.getCustomView().findViewById(R.id.homeTabItemView);
                                if(i==0){
                                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                    textView.setTextSize(16);
                                    textView.setTextColor(getResources().getColor(R.color.white));
                                }
                                textView.setText(titles.get(i).getCategory_name());
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(int e, String message) {
                // The load runs again when the fragment is next shown.
                mIsFirstVisible = true;
            }

            @Override
            public void disposable(Disposable d) {
                // The request subscription joins the click subscriptions in addDisposable.
                addDisposable(d);
            }
        });
    }

}
