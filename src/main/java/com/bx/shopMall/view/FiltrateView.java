/*
 * A sort bar with three radio buttons for overall, rebate and price plus two arrow images, holding
 * the active sort in type as one of the FILTRATE_ constants. Taps reach onClick, which updates
 * type, the checked states and the arrows, then reports the new type to the listener. setType
 * applies a type from outside with the same view changes but without notifying anyone. Touch
 * interception is turned off so the child views receive every tap.
 */
package com.bx.shopMall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.bx.shopMall.R;

/**
 * 筛选栏
 */
public class FiltrateView extends BaseViewGroup implements View.OnClickListener {
    /**
     * 综合
     */
    public static final int FILTRATE_SYNTHESIZE = 0;
    /**
     * 返利由大到小
     */
    public static final int FILTRATE_REBATE_UP = 1;
    /**
     * 返利由小到大
     */
    public static final int FILTRATE_REBATE_DOWN = 2;
    /**
     * 价格由大到小
     */
    public static final int FILTRATE_PRICE_UP = 3;
    /**
     * 价格由小到大
     */
    public static final int FILTRATE_PRICE_DOWN = 4;
    /**
     * 筛选
     */
    public static final int FILTRATE_SCREEN = 5;
    /**
     * onClick and setType set all three checked states each time they change the selection, so one
     * button ends up checked, or none for FILTRATE_SCREEN.
     */
    private RadioButton rbSynthesize;
    private RadioButton rbRebate;
    private RadioButton rbPrice;
    /**
     * Starts as FILTRATE_SYNTHESIZE, so a first tap on the overall button returns early and
     * reports nothing.
     */
    private int type = FILTRATE_SYNTHESIZE;
    private ImageView ivPrice;
    private ImageView ivRebate;
    /**
     * Must be assigned before init runs, because init inflates the layout with this context.
     */
    private Context mContext;
    private LinearLayout linearPrice;

    public interface FiltrateViewListener {
        public void select(FiltrateView filtrateView, int type);
    }

    /**
     * Null until set; onClick checks it before calling.
     */
    private FiltrateViewListener filtrateViewListener = null;

    public void setFiltrateViewListener(FiltrateViewListener filtrateViewListener) {
        this.filtrateViewListener = filtrateViewListener;
    }

    public FiltrateView(Context context) {
        this(context, null);
    }

    public FiltrateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FiltrateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    /**
     * Called from the three-argument constructor, which the other two reach by chaining, so every
     * instance has its child views bound before any tap arrives.
     */
    void init() {
        LayoutInflater.from(mContext).inflate(R.layout.view_filtrate, this, true);
        rbSynthesize = (RadioButton) findViewById(R.id.rbSynthesize);
        rbRebate = (RadioButton) findViewById(R.id.rbRebate);
        rbPrice = (RadioButton) findViewById(R.id.rbPrice);
        linearPrice = (LinearLayout) findViewById(R.id.linearPrice);
        ivPrice = (ImageView) findViewById(R.id.ivPrice);
        ivRebate = (ImageView) findViewById(R.id.ivRebate);
        rbSynthesize.setOnClickListener(this);
        rbRebate.setOnClickListener(this);
        rbPrice.setOnClickListener(this);
        // Taps on linearPrice go to the price case in onClick, and taps on ivRebate go to the
        // rebate case.
        linearPrice.setOnClickListener(this);
        ivRebate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rbSynthesize:
                //综合
                if (type == FILTRATE_SYNTHESIZE) {//点击本身无变化
                    // Returning here also skips the listener call after the switch.
                    return;
                }
                type = FILTRATE_SYNTHESIZE;
                rbSynthesize.setChecked(true);
                rbRebate.setChecked(false);
                rbPrice.setChecked(false);
                ivPrice.setImageResource(R.mipmap.icon_normal_right);
                ivRebate.setImageResource(R.mipmap.icon_normal_right);
                break;
            // Repeated taps alternate: from any other type the first tap gives REBATE_UP (1), the
            // next REBATE_DOWN (2), then REBATE_UP again; both branches set the same arrow image,
            // so only type records the direction.
            case R.id.rbRebate:
            case R.id.ivRebate:
                //返利
                if (type == FILTRATE_REBATE_UP) {
                    type = FILTRATE_REBATE_DOWN;
                    ivRebate.setImageResource(R.mipmap.icon_normal_right);
                } else {
                    type = FILTRATE_REBATE_UP;
                    ivRebate.setImageResource(R.mipmap.icon_normal_right);
                }
                rbRebate.setChecked(true);
                rbSynthesize.setChecked(false);
                rbPrice.setChecked(false);
                ivPrice.setImageResource(R.mipmap.icon_normal_right);
                break;
            case R.id.linearPrice://按照价格升序、降序
            case R.id.rbPrice://按照价格升序、降序
                // Same toggle as rebate: from SYNTHESIZE, taps give PRICE_UP (3), then PRICE_DOWN
                // (4), then PRICE_UP again; a later rebate tap starts again at REBATE_UP because
                // type is then no longer REBATE_UP.
                if (type == FILTRATE_PRICE_UP) {
                    type = FILTRATE_PRICE_DOWN;
                    ivPrice.setImageResource(R.mipmap.icon_normal_right);
                } else {
                    type = FILTRATE_PRICE_UP;
                    ivPrice.setImageResource(R.mipmap.icon_normal_right);
                }
                rbPrice.setChecked(true);
                rbSynthesize.setChecked(false);
                rbRebate.setChecked(false);
                ivRebate.setImageResource(R.mipmap.icon_normal_right);
                break;
        }
        // A rebate or price tap always changes type and is always reported; an overall tap is
        // reported only when it changed type.
        if (null != filtrateViewListener)
            filtrateViewListener.select(this, type);
    }

    /**
     * Stores type first and then changes only view states; the listener is not called, so callers
     * that need a reload must start it themselves. A value outside 0 to 5 is stored but leaves the
     * views as they were. FILTRATE_SCREEN unchecks all three buttons, and since it is neither UP
     * value, the next rebate or price tap starts at that sort's UP value.
     */
    public void setType(int type) {
        this.type = type;
        if (type == FILTRATE_SYNTHESIZE) {
            rbSynthesize.setChecked(true);
            rbRebate.setChecked(false);
            rbPrice.setChecked(false);
            ivPrice.setImageResource(R.mipmap.icon_normal_right);
            ivRebate.setImageResource(R.mipmap.icon_normal_right);
        } else if (type == FILTRATE_REBATE_DOWN || type == FILTRATE_REBATE_UP) {
            //返利
            if (type == FILTRATE_REBATE_UP) {
                ivRebate.setImageResource(R.mipmap.icon_normal_right);
            } else {
                ivRebate.setImageResource(R.mipmap.icon_normal_right);
            }
            rbSynthesize.setChecked(false);
            rbRebate.setChecked(true);
            rbPrice.setChecked(false);
            ivPrice.setImageResource(R.mipmap.icon_normal_right);
        } else if (type == FILTRATE_PRICE_UP || type == FILTRATE_PRICE_DOWN) {
            //价格
            if (type == FILTRATE_PRICE_UP) {
                ivPrice.setImageResource(R.mipmap.icon_normal_right);
            } else {
                ivPrice.setImageResource(R.mipmap.icon_normal_right);
            }
            rbSynthesize.setChecked(false);
            rbRebate.setChecked(false);
            rbPrice.setChecked(true);
            ivRebate.setImageResource(R.mipmap.icon_normal_right);
        } else if (type == FILTRATE_SCREEN) {
            //筛选
            rbSynthesize.setChecked(false);
            rbRebate.setChecked(false);
            rbPrice.setChecked(false);
            ivPrice.setImageResource(R.mipmap.icon_normal_right);
            ivRebate.setImageResource(R.mipmap.icon_normal_right);
        }
    }

    public int getType() {
        return type;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets every touch pass on to the child views, so the click listeners set
        // in init receive them.
        return false;
    }
}
