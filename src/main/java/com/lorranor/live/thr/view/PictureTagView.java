/*
 * Shows a goods tag as a RelativeLayout that holds a left and a right variant of the same card:
 * store icon, store name, goods name, a connector line and a hint text. Only the side that matches
 * the current direction is visible, and tapping the Lottie view flips the direction and redraws.
 * inputSetTag fills both sides with the same goods data and records its id. While that id is
 * empty, the hint is shown in place of the card details. setClick publishes the goods id through
 * the observer manager, and each layout pass asks the parent not to intercept touches.
 */
package com.lorranor.live.thr.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.lorranor.live.R;
import com.lorranor.live.utils.GlideUtil;
import com.star.baselibrary.base.PrefsHelper;
import com.star.baselibrary.entity.SearchShopBean;
import com.star.baselibrary.util.intface.ObserverManager;

public class PictureTagView extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private final static int ViewWidth = 80;
    private final static int ViewHeight = 50;
    private ClickListener.CheckInterface checkInterface;
    private Direction direction = Direction.Right;
    private ImageView imgStoreLeftIcon,imgStoreRightIcon;
    private TextView tvLeftGoodsName,tvStoreLeftName,tvRightGoodsName,tvStoreRightName,tvRightHint,tvLeftHint;
    private View viewLeftLine,viewRightLine;
    private LottieAnimationView lvLottieAnimation;
    private ConstraintLayout layoutLeft,layoutRight;
    private View layoutInflater;
    private String goodsID = "";
    /**
     * Starts as an empty bean, so calling setClick before inputSetTag sends that bean's id.
     */
    public SearchShopBean.ListBean goodsBean=new SearchShopBean.ListBean();
    private PrefsHelper oPrefsHelper;

    public enum Direction {
        //商品方向,展示在左侧或者右侧
        Left, Right
    }

    public enum Status {
        //状态:普通、编辑
        Normal, Edit
    }

    public int getDirection() {
        return this.direction == Direction.Left ? 0 : 1;
    }

    /**
     * 设置商品数据
     *
     * @param obj
     */
    public void inputSetTag(Object obj) {
        // The argument must be a SearchShopBean.ListBean, or the cast throws a ClassCastException.
        goodsBean = (SearchShopBean.ListBean)obj;
        goodsID = goodsBean.getGoods_id() + "";
        hintVisible(TextUtils.isEmpty(goodsID));
        //加载数据
        GlideUtil.getInstance().loadRoundImage(context, goodsBean.getSku_image(), imgStoreLeftIcon,3);
        tvStoreLeftName.setText(goodsBean.getSite_name());
        tvLeftGoodsName.setText(goodsBean.getSku_name());
        GlideUtil.getInstance().loadRoundImage(context, goodsBean.getSku_image(), imgStoreRightIcon,3);
        tvStoreRightName.setText(goodsBean.getSite_name());
        tvRightGoodsName.setText(goodsBean.getSku_name());
        new PrefsHelper(getContext()).haveNullTag(0);
    }

    /**
     * 无数据提示
     *
     * @param text
     */
    private void inputTag(String text) {
        // Any non-empty text shows the hint and hides the details; an empty or null text does the
        // opposite.
        hintVisible(!TextUtils.isEmpty(text));
    }

    /**
     * 点击动画切换商品展示方向
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lv_lottie_animation:
                // Toggles between the two values, then directionChange redraws both the side and
                // the hint state for the new direction.
                if(this.direction == Direction.Left) {
                    this.direction = Direction.Right;
                } else {
                    this.direction = Direction.Left;
                }
                directionChange();
                break;
        }
    }

    public PictureTagView(Context context, Direction direction) {
        super(context);
        this.context = context;
        // direction must be set before initViews, because initViews already draws the chosen side
        // through directionChange.
        this.direction = direction;
        oPrefsHelper = new PrefsHelper(context);
        initViews();
        init();
    }

    /**
     * init views
     */
    protected void initViews() {
        layoutInflater = LayoutInflater.from(context).inflate(R.layout.picturetagview,
                this, true);
        imgStoreLeftIcon = (ImageView) findViewById(R.id.img_store_left_icon);
        imgStoreRightIcon = (ImageView) findViewById(R.id.img_store_right_icon);
        tvStoreLeftName = (TextView) findViewById(R.id.tv_store_left_name);
        tvStoreRightName = (TextView) findViewById(R.id.tv_store_right_name);
        layoutLeft = (ConstraintLayout) findViewById(R.id.layout_left);
        layoutRight = (ConstraintLayout) findViewById(R.id.layout_right);
        tvRightGoodsName = (TextView) findViewById(R.id.tv_right_goods_name);
        tvLeftGoodsName = (TextView) findViewById(R.id.tv_left_goods_name);
        tvLeftHint = (TextView) findViewById(R.id.tv_left_hint);
        tvRightHint = (TextView) findViewById(R.id.tv_right_hint);
        viewLeftLine = (View) findViewById(R.id.view_left_line);
        viewRightLine = (View) findViewById(R.id.view_right_line);
        lvLottieAnimation = (LottieAnimationView) findViewById(R.id.lv_lottie_animation);
        directionChange();
        lvLottieAnimation.setOnClickListener(this);
    }

    protected void init() {
        directionChange();
    }

    //获取列表商品id
    public String getGoodIds() {
        return goodsID;
    }

    //设置状态
    public void setStatus(Status status) {
        switch (status) {
            case Normal:
                // Example: the non-empty text "Normal" makes inputTag show the hint and hide the
                // store and goods details. Status.Edit matches no case and changes nothing.
                inputTag("Normal");//普通类型
                break;
        }
    }
    public void setClick() {
        // Reads goodsBean at call time, so the id sent with event code 1025 is the one from the
        // last inputSetTag call.
        ObserverManager.getInstance().notifyObserver(1025,
                goodsBean.getGoods_id() + "",null);
    }

    /**
     * 设置两种不同商品方向
     */
    private void directionChange() {
        // Both enum values show the layout and line of the current side. The hint call that
        // follows then decides whether the store and goods details on that side stay visible.
        switch (direction) {
            case Left:
            case Right:
                updateUiVisible(true);
                break;
            default:
                updateUiVisible(false);
                break;
        }
        // Must run after updateUiVisible, which sets the details visible; in the reverse order the
        // details would show even when no goods id is set.
        hintVisible(TextUtils.isEmpty(goodsID));
    }

    /**
     * 修改view 显示状态
     *
     * @param enable true 可见
     */
    private void updateUiVisible(boolean enable) {
        // Each view is visible only when it belongs to the current side and enable is true; the
        // other side's views are always gone.
        layoutLeft.setVisibility(direction == Direction.Left && enable ? View.VISIBLE : View.GONE);
        viewLeftLine.setVisibility(direction == Direction.Left && enable ? View.VISIBLE : View.GONE);
        layoutRight.setVisibility(direction == Direction.Right && enable ? View.VISIBLE : View.GONE);
        viewRightLine.setVisibility(direction == Direction.Right && enable ? View.VISIBLE : View.GONE);
        updateUiChildViewVisible(true);
    }

    /**
     * 提示view
     *
     * @param enable
     */
    private void hintVisible(boolean enable) {
        // The details and the hint never show together. Example: with direction Right and enable
        // true, the right hint shows while the right store name, goods name and icon are gone, and
        // all left views stay hidden.
        updateUiChildViewVisible(!enable);
        tvRightHint.setVisibility(direction == Direction.Right && enable ? View.VISIBLE : View.GONE);
        tvLeftHint.setVisibility(direction == Direction.Left && enable ? View.VISIBLE : View.GONE);
    }

    /**
     * 修改展示状态
     *
     * @param enable
     */
    private void updateUiChildViewVisible(boolean enable) {
        tvStoreRightName.setVisibility(direction == Direction.Right && enable ? View.VISIBLE : View.GONE);
        tvRightGoodsName.setVisibility(direction == Direction.Right && enable ? View.VISIBLE : View.GONE);
        imgStoreRightIcon.setVisibility(direction == Direction.Right && enable ? View.VISIBLE : View.GONE);
        tvStoreLeftName.setVisibility(direction == Direction.Left && enable ? View.VISIBLE : View.GONE);
        tvLeftGoodsName.setVisibility(direction == Direction.Left && enable ? View.VISIBLE : View.GONE);
        imgStoreLeftIcon.setVisibility(direction == Direction.Left && enable ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置选中回调接口
     *
     * @param checkInterface
     */
    public void setCheckInterface(ClickListener.CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    /**
     * 禁止父布局拦截touch事件
     *
     * @param changed
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs on every layout pass, so the parent keeps passing touch events, such as taps on the
        // Lottie view, to this view.
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    public static int getViewHeight() {
        return ViewHeight;
    }

    public static int getViewWidth() {
        return ViewWidth;
    }

}
