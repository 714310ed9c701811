/*
 * A frame layout that follows the finger. dispatchTouchEvent records the raw touch point on each
 * down; on each move it adds the finger's displacement to a stored translation, clamps it so the
 * view stays inside the screen minus the four margins, and applies it with setTranslationX/Y.
 * Margins come from styled attributes in the constructor and can be changed later through the
 * setters, while the screen size is read once at construction. Events are still passed on, so
 * children keep getting touches.
 */
package com.lorranor.live.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.lorranor.live.R;
import com.sobot.chat.widget.kpswitch.util.StatusBarHeightUtil;

/**
 * 可拖动的布局，拖动范围限制在屏幕内并保留四周留白
 */
public class MoveTXCloudVideoLayout extends FrameLayout {

    //左留白
    private int mLeftMargin;

    //右留白
    private int mRightMargin;

    //上留白
    private int mTopMargin;

    //下留白
    private int mBottomMargin;

    //自身左上方X坐标
    private int mLocationX;
    //自身左上角Y坐标
    private int mLocationY;
    //屏幕宽度
    private int mScreenWidth;
    //屏幕高度
    private int mScreenHeight;
    //状态栏高度
    private int mStatusBarHeight;

    //自身宽
    private int mViewWidth;
    //自身高
    private int mViewHeight;
    //X动画距离
    private float translationX;
    //Y动画距离
    private float translationY;
    /**
     * Raw screen position of the previous down or move event; each move adds only the distance
     * since then, so the drag accumulates step by step.
     */
    private float actionX;
    private float actionY;

    public void setLeftMargin(int leftMargin) {
        this.mLeftMargin = leftMargin;
    }

    public void setRightMargin(int rightMargin) {
        this.mRightMargin = rightMargin;
    }

    public void setTopMargin(int topMargin) {
        this.mTopMargin = topMargin;
    }

    public void setBottomMargin(int bottomMargin) {
        this.mBottomMargin = bottomMargin;
    }

    public MoveTXCloudVideoLayout(Context context) {
        this(context,null);
    }

    public MoveTXCloudVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        //获取屏幕宽高
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = context.getResources().getDisplayMetrics().heightPixels;
        //获取状态栏高度
        mStatusBarHeight=StatusBarHeightUtil.getStatusBarHeight(context);
        //获取自定义属性值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MoveTXCloudVideoLayout);
        mLeftMargin = typedArray.getDimensionPixelSize(1,0);
        mRightMargin = typedArray.getDimensionPixelSize(2,0);
        mTopMargin = typedArray.getDimensionPixelSize(3,mStatusBarHeight);
        mBottomMargin = typedArray.getDimensionPixelSize(0,0);
        typedArray.recycle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                actionX = ev.getRawX();
                actionY = ev.getRawY();
                mViewWidth = getWidth();
                mViewHeight = getHeight();
                // The on-screen position is read at the first down, while the stored translation
                // is still zero, so later bounds are measured from the untranslated origin rather
                // than from a position that already includes the translation.
                if (mLocationX == 0 && mLocationY == 0) {
                    int[] location = new int[2];
                    getLocationOnScreen(location);
                    mLocationX = location[0];
                    mLocationY = location[1];
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //获得此次事件与上次事件的算差值，并叠加到translation上
                translationX += ev.getRawX() - actionX;
                translationY += ev.getRawY() - actionY;
                //判定临界
                if (translationX < -mLocationX+mLeftMargin) {
                    translationX = -mLocationX+mLeftMargin;
                } else if (translationX > mScreenWidth - mLocationX - mViewWidth-mRightMargin) {
                    translationX = mScreenWidth - mLocationX - mViewWidth-mRightMargin;
                }
                //移到此处
                setTranslationX(translationX);

                if (translationY < -mLocationY+mTopMargin) {
                    translationY = -mLocationY+mTopMargin;
                } else if (translationY > mScreenHeight-mViewHeight-mLocationY-mBottomMargin) {
                    // The bottom limit keeps the bottom edge mBottomMargin inside the screen. With
                    // screen 1920, height 300, location 200 and no margin, the offset is at most 1420.
                    translationY = mScreenHeight-mViewHeight-mLocationY-mBottomMargin;
                }
                setTranslationY(translationY);
                // The point is saved after clamping, so finger movement beyond a limit is dropped
                // rather than stored up, and the view moves again as soon as the finger turns
                // back.
                actionX = ev.getRawX();
                actionY = ev.getRawY();
                Log.w("移动的距离", "" + mLocationX + "   " + mLocationY + "   " + mViewWidth + "     " + mViewHeight+"      "+translationX+"       "+translationY);
                break;
        }
        // Passing every event on lets the layout drag itself while its children still receive the
        // same touches.
        return super.dispatchTouchEvent(ev);
    }
}
