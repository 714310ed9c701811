/*
 * Draws a prize wheel and spins it. setDatas supplies the gift list, which sets the sector count,
 * plus optional per-gift icons; without a matching icon list it starts a background download whose
 * result comes back through the handler and triggers a redraw. onDraw paints a background bitmap,
 * then one sector per gift in alternating colours with its name, price and icon, recording each
 * sector's start angle for touch lookup. rotate animates the view's rotation property, and when a
 * spin ends without being cancelled it reports the name of the gift under the top to the
 * RotateListener.
 */
package com.lorranor.live.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.lorranor.live.R;
import com.lorranor.live.ui.live.entity.TurntableDetail;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyHighTurntable extends View {
    private static final String TAG = MyHighTurntable.class.getSimpleName();
    //画扇形的画笔
    private Paint mArcPaint;
    //背景
    private Paint mBgPaint;
    //文字画笔
    private Paint mTextPaint;
    //文字画笔1
    private Paint mPricePaint;

    //圆形区域的半径
    private int mRadius;

    //盘快的个数
    private int mCount = 8;
    //大图的bitmap
    private Bitmap mBigBitmap;
    //盘块的View矩形
    private RectF sectorRectF;

    //每一个盘块的角度
    private int startAngle;
    /**
     * Sector angle in degrees, 360 divided by the count using integer division; startAngle is the
     * running start that the drawing helpers read for the sector being drawn.
     */
    private int sweepAngle;
    //盘块对应指定区域
    private int[] angles;
    //中心点
    private int mCenter;
    //盘块总间隔
    private int mPadding;

    private Bitmap bitmap;

    /**
     * One-based sector number, set by a tap from the recorded start angles or at the end of a spin
     * from the final rotation.
     */
    private int position;

    private float mTextSize;
    private float mPriceTextSize;
    /**
     * Icons in gift order; onDraw draws them only when the list size equals the sector count.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Target rotation computed by rotate, turned back into a wheel angle by onAnimationEnd.
     */
    private int rotateToPosition;
    private ObjectAnimator animator;
    private RotateListener listener;

    public MyHighTurntable(Context context) {
        super(context);
    }

    public MyHighTurntable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHighTurntable(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Gifts in sector order: sector i shows gift i's name and price, and a finished spin reports a
     * name from this list.
     */
    private List<TurntableDetail.LotteryGiftBean> mItemStrs = new ArrayList<>();

    {
        // The initializer runs before each constructor body, so every constructor gets the
        // background bitmap, both 12sp text sizes and start angles sized for the default 8
        // sectors.
        mBigBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.act_image_gjds);
        angles = new int[mCount];
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        mPriceTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is made square at the smaller requested side, and the left padding becomes the
        // inset on every side. With 600 by 800 and padding 40, the center is 300, the sector
        // radius 260, and the background spans 20 to 580, half the padding beyond the sectors.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //取宽高中的小值
        int width = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        //取中心点
        mPadding = getPaddingLeft();
        mCenter = width / 2;
        //背景图的半径
        mRadius = (width - getPaddingLeft() * 2) / 2;
        setMeasuredDimension(width, width);
    }

    /**
     * mCount becomes the gift list's size and onDraw divides 360 by it; an empty list draws no
     * sectors. Passed bitmaps are used only if there is one per gift; otherwise they are
     * downloaded on a background thread.
     */
    public void setDatas(TurntableDetail detail, List<Bitmap> list) {
        mItemStrs = detail.getLottery_gift();
        mCount = mItemStrs.size();
        //每个盘块对应一个起始角度
        angles = new int[mCount];
        // Given icons are used only at one per gift; the list is copied, so later changes by the
        // caller do not reach the wheel.
        if (list != null && list.size() == detail.getLottery_gift().size()) {
            bitmaps = new ArrayList<>(list);
            requestLayout();
            invalidate();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getPicture();
                }
            }).start();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The touch angle is measured clockwise from the positive x axis, as canvas arcs
                // are. atan gives -90 to 90, so the left half adds 180 and the upper-right quarter
                // adds 360: x -10 and y 10 give -45 + 180 = 135.
                float x = event.getX() - mCenter;
                float y = event.getY() - mCenter;
                float degree = 0;
                if (x < 0 && y > 0 || x < 0 && y < 0) {
                    degree = 180f;
                } else if (x > 0 && y < 0) {
                    degree = 360f;
                }
                degree += (float) Math.toDegrees(Math.atan(y / x));
                if ((int) Math.sqrt(x * x + y * y) < mRadius) {
                    // For an angle between two start angles, binarySearch returns minus the
                    // insertion point minus one, so this yields the insertion point: with 8
                    // sectors, 100 degrees gives 3, the one-based number of the sector from 90 to
                    // 135.
                    position = -Arrays.binarySearch(angles, (int) degree) - 1;
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        //画扇形的画笔
        mArcPaint = new Paint();
        mArcPaint.setAntiAlias(true);
        //背景
        mBgPaint = new Paint();
        mBgPaint.setColor(Color.parseColor("#FF4500"));
        //文字画笔
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.RED);
        mTextPaint.setTextSize(mTextSize);
        //文字画笔1
        mPricePaint = new Paint();
        mPricePaint.setAntiAlias(true);
        mPricePaint.setColor(Color.RED);
        mPricePaint.setTextSize(mPriceTextSize);
        //画背景
        Rect rect = new Rect(mPadding / 2, mPadding / 2, getMeasuredWidth() - mPadding / 2, getMeasuredHeight() - mPadding / 2);
        canvas.drawBitmap(mBigBitmap, null, rect, null);
        //计算每个盘指之间对应的角度
        sweepAngle = mCount > 0 ? 360 / mCount : 0;
        //每个盘块之间的起始角度
        startAngle = 0;

        //Rect区域的实现
        sectorRectF = new RectF(getPaddingLeft(), getPaddingLeft(), mCenter * 2 - getPaddingLeft(), mCenter * 2 - getPaddingLeft());


        // With 7 gifts the integer sector angle is 51, so the sectors cover 357 degrees and leave
        // a 3 degree gap before 0.
        for (int i = 0; i < mCount; i++) {
            //铺满颜色
            if (i % 2 == 1) {
                mArcPaint.setColor(Color.parseColor("#FEC7FE"));
            } else {
                mArcPaint.setColor(Color.parseColor("#BBF0FF"));
            }
            //画弧
            canvas.drawArc(sectorRectF, startAngle, sweepAngle, true, mArcPaint);
            // Name, price and icon are drawn before startAngle advances, because the helpers place
            // them from the current sector's startAngle and sweepAngle.
            if (mItemStrs != null && mItemStrs.size() > 0) {
                //画文字
                drawTexts(canvas, mItemStrs.get(i).getName());
                drawPrices(canvas, mItemStrs.get(i).getPrice());
            }
            //画图
            if (bitmaps.size() == mCount && bitmaps.get(i) != null) {
                drawIcons(canvas, bitmaps.get(i));
            }
            // Start angles are only recorded while drawing, so touch lookup depends on a draw with
            // the current count.
            angles[i] = startAngle;
            startAngle += sweepAngle;
        }

        super.onDraw(canvas);
    }


    //画图
    private void drawIcons(Canvas canvas, Bitmap bitmap) {
        //设置图片的宽度
        int imgWidth = mRadius / mCount;

        float angle = (float) ((startAngle + sweepAngle / 2) * Math.PI / 180);
        // 计算实际X坐标及Y坐标
        float x = (float) (mCenter + mRadius / 2 * Math.cos(angle));
        float y = (float) (mCenter + mRadius / 2 * Math.sin(angle));
        // 画图片
        RectF rect = new RectF(x - imgWidth, y - imgWidth, x + imgWidth, y + imgWidth);
        canvas.drawBitmap(bitmap, null, rect, null);
    }

    private void drawTexts(Canvas canvas, String str) {
        // Text follows the outer arc of the current sector; vOffset mRadius / 6 moves it in from
        // the rim, and hOffset centers it on half the arc length, 2πR/n/2. With radius 260 and 8
        // sectors that half is about 102, so a 60-pixel name starts at 72.
        Path path = new Path();
        path.addArc(sectorRectF, startAngle, sweepAngle);
        //利用水平偏移让文字居中
        float textWidth = mTextPaint.measureText(str);
        int lenth = (int) (360 / mCount * Math.PI * mRadius / 180);
        int hOffset = (int) (mRadius * 2 * Math.PI / mCount / 2 - textWidth / 2);
        // A name wider than four fifths of the sector's arc length, about 163 of 204 pixels in
        // that example, is split at half its characters into two centered lines, the second moved
        // further toward the center by 1.5 times the paint's ascent plus descent.
        if (textWidth > lenth * 4 / 5) {
            int position = str.length() / 2;
            String tempStr1 = str.substring(0, position);
            String tempStr2 = str.substring(position, str.length());
            float temp1 = mTextPaint.measureText(tempStr1);
            float temp2 = mTextPaint.measureText(tempStr2);
            int lineOffset = (int) ((mTextPaint.ascent() + mTextPaint.descent()) * 1.5);
            canvas.drawTextOnPath(tempStr1, path, (int) (mRadius * 2 * Math.PI / mCount / 2 - temp1 / 2), mRadius / 6, mTextPaint);
            canvas.drawTextOnPath(tempStr2, path, (int) (mRadius * 2 * Math.PI / mCount / 2 - temp2 / 2), mRadius / 6 - lineOffset, mTextPaint);
        } else {
            canvas.drawTextOnPath(str, path, hOffset, mRadius / 6, mTextPaint);
        }
    }


    /**
     * 从网络获取图片
     */
    private void getPicture() {
        // A failed image is skipped, so the list ends shorter than mCount and no icons are drawn.
        // Message 200 hands the loaded list to the handler, which relayouts and redraws the wheel.
        List<TurntableDetail.LotteryGiftBean> items = mItemStrs;
        List<Bitmap> loaded = new ArrayList<>();
        // The loop uses the gift list captured at the start, so it keeps running on that list even
        // if setDatas replaces the field meanwhile.
        for (int i = 0; i < items.size(); i++) {
            HttpURLConnection connection = null;
            InputStream inputStream = null;
            try {
                // 从一个URL加载一个Bitmap图片
                URL url = new URL(items.get(i).getImage());
                connection = (HttpURLConnection) url
                        .openConnection();
                int length = connection.getContentLength();
                connection.connect();
                // 获取到这个bitmap图片从服务器返回的输入流
                inputStream = connection.getInputStream();
                // 从InputStream中解析出这个bitmap图片
                BufferedInputStream bufferedInputStream = length > 0
                        ? new BufferedInputStream(inputStream, length)
                        : new BufferedInputStream(inputStream);
                Bitmap bitmap = BitmapFactory.decodeStream(bufferedInputStream);
                if (bitmap != null) {
                    loaded.add(bitmap);
                }
                bufferedInputStream.close();
                // 关闭输入流
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        handler.obtainMessage(200, loaded).sendToTarget();
    }

    /**
     * The handler is bound to the looper of the thread constructing the view, so the relayout and
     * redraw run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                // The finished list replaces the icons in one assignment, so onDraw sees either
                // the old list or the complete new one.
                bitmaps = (List<Bitmap>) msg.obj;
                requestLayout();
                invalidate();
            }
        }
    };

    /**
     * Lays out the price by the same centering and splitting rule as drawTexts, but at mRadius / 3
     * from the rim so it sits below the name.
     */
    private void drawPrices(Canvas canvas, String str) {
        Path path = new Path();
        path.addArc(sectorRectF, startAngle, sweepAngle);
        //利用水平偏移让文字居中
        float textWidth = mPricePaint.measureText(str);
        int lenth = (int) (360 / mCount * Math.PI * mRadius / 180);
        int hOffset = (int) (mRadius * 2 * Math.PI / mCount / 2 - textWidth / 2);
        if (textWidth > lenth * 4 / 5) {
            int position = str.length() / 2;
            String tempStr1 = str.substring(0, position);
            String tempStr2 = str.substring(position, str.length());
            float temp1 = mPricePaint.measureText(tempStr1);
            float temp2 = mPricePaint.measureText(tempStr2);
            int lineOffset = (int) ((mPricePaint.ascent() + mPricePaint.descent()) * 1.5);
            canvas.drawTextOnPath(tempStr1, path, (int) (mRadius * 2 * Math.PI / mCount / 2 - temp1 / 2), mRadius / 3, mPricePaint);
            canvas.drawTextOnPath(tempStr2, path, (int) (mRadius * 2 * Math.PI / mCount / 2 - temp2 / 2), mRadius / 3 - lineOffset, mPricePaint);
        } else {
            canvas.drawTextOnPath(str, path, hOffset, mRadius / 3, mPricePaint);
        }
    }

    public void rotate(int num) {
        // Sector num, counted from 0, has its center at (num + 0.5) sector angles clockwise from
        // the x axis, and turning it clockwise to 270, straight up, needs 270 minus that: with 8
        // sectors and num 2, 270 - 112.5 = 157.5, stored as 157.
        rotateToPosition = (int) (270 - (360 / mCount * num + 360 / mCount * 0.5));
        // Each spin starts from rotation 0 and adds four full turns, ending at 1597 in that
        // example, over 2 seconds while slowing; auto-cancel stops a running spin on the same
        // property when a new one starts.
        animator = ObjectAnimator.ofFloat(MyHighTurntable.this, "rotation", 0f, (float) rotateToPosition + (360 * 4));
        animator.setDuration(2000);
        animator.setRepeatCount(0);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setAutoCancel(true);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            // A cancelled animator still calls onAnimationEnd, so this flag keeps a cancelled spin
            // from reporting a gift.
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null && !cancelled) {
                    // This turns the final rotation back into the wheel angle now under the top.
                    // For example, 270 - 157 = 113 lies in sector 2 (90 to 135), so position is 3
                    // and position - 1 is the requested sector.
                    rotateToPosition = 270 - rotateToPosition;
                    if (rotateToPosition < 0) {
                        rotateToPosition += 360;
                    } else if (rotateToPosition == 0) {
                        rotateToPosition = 270;
                    }
                    position = rotateToPosition / (360 / mCount) + 1;
                    Log.e("onAnimationEnd", "/////" + position + "//" + angles + "///" + rotateToPosition);
                    // The listener receives the name of the gift at position - 1, not its index.
                    listener.value(mItemStrs.get(position - 1).getName());
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public interface RotateListener {
        void value(String num);
    }

    public void setListener(RotateListener listener) {
        this.listener = listener;
    }

    public void setValue(String position) {
    }
}
