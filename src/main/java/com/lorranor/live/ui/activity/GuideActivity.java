/*
 * Runs a paged intro screen made of a ViewPager fed by GuidePageAdapter, a row of dot indicators
 * sized to the adapter's page count, and an enter button. initView creates the adapter before
 * initDotWidget reads its count. The page listener set in initListener then keeps the dots and the
 * button in step with the selected page. The button is shown and pulsed only when page index 2 is
 * selected, and is hidden with its animation cleared otherwise. Tapping it records the splash
 * entry path with LoginManager and moves to MainActivity.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorranor.live.R;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.ui.adapter.GuidePageAdapter;
import com.lorranor.live.utils.DimensUtil;
import com.lorranor.live.utils.LoginManager;

public class GuideActivity extends BaseActivity {
    /**
     * Bound by GuideActivity_ViewBinding, which also routes this view's clicks to onClick.
     */
    @BindView(R.id.btn_enter)
    ImageView btn_enter;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.viewGroup)
    LinearLayout viewGroup;
    private GuidePageAdapter guidePageAdapter;
    /**
     * Holds one dot view per adapter page, in page order. setImageBackground indexes it by page
     * position, so it must be filled before any page is selected.
     */
    private ImageView[] tips;
    
    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_guide;
    }
    
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // Gives a transparent status bar with dark status icons and a black navigation bar; init
        // applies the chained settings.
        mImmersionBar.transparentStatusBar().statusBarDarkFont(true,0.3f).navigationBarColor(R.color.black).init();
    }

    @Override
    protected void initView() {
        super.initView();

        // The adapter must exist before initDotWidget runs, because the dot array is sized from
        // its getCount.
        guidePageAdapter = new GuidePageAdapter();
        mViewPager.setCurrentItem(0);//初始设置ViewPager选中第一帧
        mViewPager.setAdapter(guidePageAdapter);
        initDotWidget();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Only onPageSelected acts; the scroll and state callbacks are left empty.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 覆盖滚动事件
            }
            @Override
            public void onPageSelected(int position) {
                //页面选中
                if (position == 2){
                    btn_enter.setVisibility(View.VISIBLE);
                    // Starts a fresh one-shot pulse each time page 2 is selected; the pulse does
                    // not loop.
                    playAnimation();
                }else {
                    btn_enter.setVisibility(View.GONE);
                    // Stops a pulse that is still running and drops the held end frame of its
                    // first phase.
                    btn_enter.clearAnimation();
                }
                // Runs on every selection, so exactly the selected dot shows the focused drawable.
                setImageBackground(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 覆盖状态改变事件
            }
        });
    }
    @OnClick({R.id.btn_enter})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_enter:
                // Records the entry path before leaving, then opens MainActivity with the flag set
                // to true.
                LoginManager.joinAppWay(LoginManager.JoinApp.SPLASH);
                gotoActivity(MainActivity.class, true);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化dot小部件
     */
    private void initDotWidget() {
        // The array length follows the adapter's count; with zero pages no dots are added.
        tips = new ImageView[guidePageAdapter.getCount()];

        for (int i = 0; i < tips.length; i++) {
            ImageView imageView = new ImageView(this);
            // Dot 0 starts focused so the row matches the first page before any selection event
            // arrives.
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                imageView.setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
            tips[i] = imageView;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Margins and size scale with screen width. On a 1080-pixel-wide screen each side
            // margin is (int)(1080 × 0.0166) = 17 px and the dot is (int)(1080 × 0.02) = 21 px
            // square; the int cast truncates.
            params.leftMargin = (int) (DimensUtil.getInsatance().getwidthPixels(mthis) * 0.0166);
            params.rightMargin = (int) (DimensUtil.getInsatance().getwidthPixels(mthis) * 0.0166);
            params.height = (int) (DimensUtil.getInsatance().getwidthPixels(mthis) * 0.02);//小点的高度
            params.width = (int) (DimensUtil.getInsatance().getwidthPixels(mthis) * 0.02);//小点的宽度
            // Dots are appended to viewGroup in index order, so their on-screen order matches the
            // order of tips.
            viewGroup.addView(imageView, params);
        }
    }
    /**
     * 设置选中状态背景效果
     *
     * @param selectItems 选中的位置
     */
    private void setImageBackground(int selectItems) {
        // Resets every dot, not just the old and new ones, so no earlier state is needed. A
        // position outside the array leaves all dots unfocused.
        for (int i = 0; i < tips.length; i++) {
            if (i == selectItems) {
                tips[i].setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
        }
    }
    /**
     * Plays a two-phase pulse on the enter button. First it grows from ZOOM_MIN to ZOOM_MAX about
     * its centre while fading to 0.8 alpha over 500 ms. Then the end listener shrinks it back and
     * restores full alpha over 600 ms.
     */
    public void playAnimation(){
        AnimationSet animationSet = new AnimationSet(true);
        // Pivot values of 0.5 relative to the view scale it around its centre; with ZOOM_MAX at
        // 1.1 the button grows by 10%.
        ScaleAnimation scaleAnimation = new ScaleAnimation(ZOOM_MIN,ZOOM_MAX,ZOOM_MIN,ZOOM_MAX,Animation.RELATIVE_TO_SELF
        ,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        animationSet.addAnimation(scaleAnimation);
        AlphaAnimation alphaAnimation =new AlphaAnimation(1.0f,0.8f);
        animationSet.addAnimation(alphaAnimation);
        // Duration and interpolator set on the AnimationSet apply to both children; the
        // constructor's true makes them share the interpolator.
        animationSet.setDuration(500);
        animationSet.setInterpolator(new AccelerateInterpolator());
        // Fill-after holds the enlarged, faded frame until the return phase starts, so the button
        // doesn't snap back between phases.
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // Mirrors the first phase: scale goes from 1.1 back to 1.0 and alpha from 0.8 back
                // to 1.0, decelerating over 600 ms.
                AnimationSet animationSet1 = new AnimationSet(true);
                ScaleAnimation scaleAnimation1 = new ScaleAnimation(ZOOM_MAX,ZOOM_MIN,ZOOM_MAX,ZOOM_MIN,Animation.RELATIVE_TO_SELF
                        ,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
                animationSet1.addAnimation(scaleAnimation1);
                AlphaAnimation alphaAnimation1 =new AlphaAnimation(0.8f,1.0f);
                animationSet1.addAnimation(alphaAnimation1);
                animationSet1.setDuration(600);
                animationSet1.setInterpolator(new DecelerateInterpolator());
                // Without fill-after, the button ends at its normal size and opacity.
                animationSet1.setFillAfter(false);
                btn_enter.startAnimation(animationSet1);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        btn_enter.startAnimation(animationSet);
    }
    /**
     * Scale bounds shared by both phases of playAnimation.
     */
    private static final float ZOOM_MAX = 1.1f;//缩放最大倍数
    private static final float ZOOM_MIN = 1.0f;//缩放最小倍数

}
