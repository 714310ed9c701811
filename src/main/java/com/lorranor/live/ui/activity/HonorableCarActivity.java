/*
 * Shows a paged list of items in a two-column grid, with a looping image banner added as the list
 * header when the first page arrives. The `page` field drives everything: a pull-to-refresh sets
 * it to 1 and a load-more raises it before `loadData` posts it as "p". The response handler uses
 * `page == 1` to decide whether to replace or append rows, whether to rebuild the banner and which
 * empty or error state to show. `imageViews` holds the banner URLs; `fillBannerUI` fills it and
 * `MyAdapter` reads it. `widthPixels` must be set in `initView` before any banner is built.
 */
package com.lorranor.live.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.callback.DataCallback;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.callback.ErrorCallback;
import com.lorranor.live.entity.response.HonorableCarBean;
import com.lorranor.live.ui.adapter.HonorableItemAdatper;
import com.lorranor.live.utils.DimensUtil;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.view.new_view.TitleBar;
import com.lorranor.live.view.new_view.TitleBarClickListener;
import com.lorranor.live.widget.CardTransformer;
import com.lorranor.live.widget.LoopViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.ScreenUtils;
import com.star.baselibrary.util.SizeUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HonorableCarActivity extends BaseActivity {

    @BindView(R.id.recyclerView_honorable)
    RecyclerView mRecyclerView;
    @BindView(R.id.tb_bar)
    TitleBar tbBar;
    @BindView(R.id.refreshLayout_honorable)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Banner image URLs, rebuilt on every `fillBannerUI` call and read by `MyAdapter` for both
     * page count and image source.
     */
    private List<String>   imageViews;
    private HonorableItemAdatper itemAdatper;
    /**
     * Margin placed on each side of every banner dot, one percent of the width value, truncated; a
     * width of 1080 gives 10.8, stored as 10.
     */
    private int            widthPixels;
    /**
     * One-based page index sent as "p"; `onRefresh` resets it to 1, `onLoadMore` raises it before
     * requesting, and `onError` lowers it again when a later page fails.
     */
    private int            page = 1;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color.white).statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black).init();
    }

    @Override
    protected void initView() {
        super.initView();
        widthPixels = (int) (DimensUtil.getInsatance().getwidthPixels(mthis) *0.01);
        // Two cells per row; the banner header is added through the adapter's header support
        // rather than as a grid cell.
        GridLayoutManager manager = new GridLayoutManager(mthis, 2);
        mRecyclerView.setLayoutManager(manager);
        itemAdatper = new HonorableItemAdatper();
        mRecyclerView.setAdapter(itemAdatper);
    }

    @Override
    protected View layoutLoadService() {
        // The refresh layout is handed to the base class as the area that the `loadService`
        // success, empty and error states act on.
        return mRefreshLayout;
    }

    @Override
    protected void initData() {
        super.initData();
        // The first request goes out with `page` still at its initial value of 1, so it takes the
        // replace-and-banner path.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("p", page);
        AppApiService.getInstance().getPropsList(map, new NetObserver<BaseResponse<HonorableCarBean>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                // Registers the subscription with the base class so it can be disposed with the
                // activity.
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<HonorableCarBean> response) {
                HonorableCarBean bean = response.getData();
                // All list handling sits inside this check, so a response whose banner is null
                // changes neither the rows nor the refresh indicators.
                if(bean.getBanner()!=null) {
                    List<HonorableCarBean.BannerBean.ContentsBean> contents = bean.getBanner().getContents();
                    // The banner is rebuilt only for page 1, so load-more responses never replace
                    // the header.
                    if (page == 1 && contents != null && contents.size() > 0) {
                        fillBannerUI(contents);
                    }
                    List<HonorableCarBean.ListBean> list = bean.getList();
                    if (list != null && list.size() > 0) {
                        // Later pages are appended; page 1 replaces the rows and clears the
                        // no-more-data flag so load-more works again after an earlier end was
                        // reached.
                        if (page > 1) {
                            itemAdatper.addData(list);
                            mRefreshLayout.finishLoadMore();
                        } else {
                            loadService.showSuccess();
                            itemAdatper.setNewData(list);
                            mRefreshLayout.setNoMoreData(false);
                            mRefreshLayout.finishRefresh();
                        }
                    } else {
                        // An empty first page shows the empty state, while an empty later page
                        // marks the end of the list.
                        if (page == 1) {
                            loadService.showCallback(EmptyCallback.class);
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // `unbind` sets this field to null, so a response arriving after the views are
                // released skips the indicator calls instead of throwing.
                if(mRefreshLayout!=null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // A failed load-more steps the page back and keeps the loaded rows.
                if (page > 1) {
                    page--;
                    return;
                }
                // Only a failed first page changes the screen state: code 600 shows
                // `DataCallback`, any other code shows `ErrorCallback`.
                if(code==600) {
                    if(loadService!=null) {
                        loadService.showCallback(DataCallback.class);
                    }
                }else{
                    if(loadService!=null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
            }
        });
    }

    private void fillBannerUI(List<HonorableCarBean.BannerBean.ContentsBean> contents){
        // The header comes from `activity_honorable_car`, a separate layout from the screen's
        // `activity_honorable_car_main`, and is inflated without a parent.
        View view = LayoutInflater.from(mthis).inflate(R.layout.activity_honorable_car, null);
        // Removing the old header first keeps a refresh from stacking a second banner above the
        // first.
        if(itemAdatper.getHeaderLayoutCount()!=0){
            itemAdatper.removeAllHeaderView();
        }
        LoopViewPager viewPager = view.findViewById(R.id.banner);
        //设置 ViewPager 的宽高比
        int screenWidth = ScreenUtils.getScreenWidth();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewPager.getLayoutParams();
        // The banner is 70dp narrower than the screen, and its height is that width times
        // 0.5751073; at 1080 px with 70dp equal to 210 px, this gives 870 by 500 px.
        layoutParams.width = screenWidth - SizeUtils.dp2px(70);
        layoutParams.height = (int) ((screenWidth - SizeUtils.dp2px(70)) * .5751073f);
        viewPager.setLayoutParams(layoutParams);
        // Row that receives one dot per banner entry.
        LinearLayout ll = view.findViewById(R.id.view_ll);
        itemAdatper.addHeaderView(view);
        imageViews = new ArrayList<>();
        // One dot per content entry, indexed like `contents`; it is final so the page listener can
        // capture it.
        final ImageView[] mIndictorViews = new ImageView[contents.size()];
        for (int i = 0; i < contents.size(); i++) {
            String url = contents.get(i).getImage().getCommon();
            // An entry with an empty URL adds no page, but a dot is still created for it.
            if(!TextUtils.isEmpty(url)){
                imageViews.add(url);
            }
            //实例化小圆点ImageView
            ImageView imageView2 = new ImageView(this);
            // The first dot starts selected to match the pager's initial page 0.
            if (i == 0) {
                imageView2.setBackgroundResource(R.drawable.honorable_banner_indictor_select);
            } else {
                imageView2.setBackgroundResource(R.drawable.honorable_banner_indictor_unselect);
            }
            mIndictorViews[i] = imageView2;
            // 设置小圆点imageview的参数
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(lp);
            layoutParams2.leftMargin = widthPixels;
            layoutParams2.rightMargin = widthPixels;
            // 将小圆点添加到 ll 中
            ll.addView(imageView2, layoutParams2);
        }
        // The adapter reads `imageViews`, which the loop above has just filled.
        viewPager.setAdapter(new MyAdapter());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected page position is used directly as the dot index.
                setImageBackground(mIndictorViews,position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Keeps up to three pages on each side of the current one alive, so neighbouring cards can
        // stay drawn while the transformer animates.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageTransformer(true, new CardTransformer()); //卡片式切换动画
        viewPager.autoLoop(true);
    }

    /**
     * Makes a single pass in which only the dot at `selectItem` gets the selected drawable; an
     * index outside the array leaves every dot unselected.
     */
    protected void setImageBackground(final ImageView[] indictorViews, int selectItem) {
        for (int i = 0; i < indictorViews.length; i++) {
            if (i == selectItem) {
                // 设置选中的效果
                indictorViews[i].setBackgroundResource(R.drawable.honorable_banner_indictor_select);
            } else {
                // 设置不选中的效果
                indictorViews[i].setBackgroundResource(R.drawable.honorable_banner_indictor_unselect);
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request, and `onError` lowers it again if that
                // page fails.
                page++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }
        });
        tbBar.setClickListener(new TitleBarClickListener(){
            @Override
            public void rightClick(TextView tv) {
                // A tap on the title bar's right item opens `MyHonorabbleCarActivity`.
                gotoActivity(MyHonorabbleCarActivity.class);
            }
        });
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_honorable_car_main;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }


    /**
     * Builds a new `ImageView` for each position and loads its URL; `destroyItem` removes that
     * same view, so no views are reused.
     */
    class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // `instantiateItem` returns the view itself as the page key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView img = new ImageView(mthis);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtil.getInstance().loadUrlNoDefaultImg(mthis, imageViews.get(position), img);
            container.addView(img);
            return img;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
