/*
 * Draws a prize wheel as a custom view and spins it to a chosen prize. setDatas stores the prizes
 * and either takes ready images or downloads them on a worker thread, whose result comes back
 * through the handler; both paths end in a redraw. onDraw splits the disc into equal sectors, and
 * through the shared startAngle and sectorRectF fields the draw helpers place each sector's name,
 * price and icon. rotate animates the view's rotation so the picked sector stops at the top, then
 * maps the final angle back to a prize and passes its name to the RotateListener.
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

/**
 * 转盘(注意这种转盘是顺时针旋转)
 */
public class MyTurntable extends View {
    private static final String TAG = MyTurntable.class.getSimpleName();

    /**
     * 与圆盘相关的属性
     */
    //绘制圆盘的画笔
    private Paint mArcPaint, mTextPaint, mPricePaint;
    private Paint mBgPaint;

    /**
     * Square bounds of the disc, rebuilt on every draw; drawTexts and drawPrices build their arc
     * paths on it, so they only work after onDraw has set it.
     */
    private RectF sectorRectF;

    /**
     * 圆盘旋转动画
     */
    private ObjectAnimator animator;
    /**
     * 图片列表
     */
    private List<Bitmap> bitmaps = new ArrayList<>();

    //当前初始角度
    private int startAngle;


    /**
     * Holds the spin's target offset while rotate runs, then is overwritten in onAnimationEnd with
     * the matching angle on the unrotated disc.
     */
    private int rotateToPosition;
    /**
     * 奖品列表
     */
    private List<TurntableDetail.LotteryGiftBean> mItemStrs = new ArrayList<>();
    /**
     * 选中的位置
     */
    private int position;
    /**
     * 整个圆盘的padding值
     */
    private int mPadding;
    /**
     * 圆盘的半径
     */
    private int mRadius;
    /**
     * 每一块的角度
     */
    private int sweepAngle;
    /**
     * 整个View的中心位置
     */
    private int mCenter;
    /**
     * 块数
     */
    private int mCount = 8;

    /**
     * 背景图位图
     */
    private Bitmap mBigBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.act_image_xsds);

    /**
     * 每一块的起始角
     * <p>
     * 给定一个点击位置，判断是否在每一个block范围内
     * <p>
     * Arrays.binarySearch();二分查找必须是升序的
     */
    private int[] angles = new int[mCount];

    /**
     * 文字的大小
     */
    private float mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
    /**
     * Like mTextSize, this is 12 sp converted to pixels with this screen's display metrics; only
     * the price paint uses it.
     */
    private float mPriceTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
    private Bitmap bitmap;

    /**
     * All three constructors only call super; the view's size comes from onMeasure and its content
     * from setDatas.
     */
    public MyTurntable(Context context) {
        super(context);
    }

    public MyTurntable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTurntable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured size is replaced below with a square of the smaller side, so the disc fits
        // both dimensions.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 获取提供的宽、高
        int mWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Example: 600 by 800 gives a 600 square and mCenter 300, and with paddingLeft 20 mRadius
        // is 280; only the left padding counts, and it is applied on both sides.
        int mHeight = MeasureSpec.getSize(heightMeasureSpec);

        // 取宽高中的小值
        int mSide = Math.min(mWidth, mHeight);

        // 圆盘的padding值,取paddingleft
        mPadding = getPaddingLeft();
        //中心点
        mCenter = mSide / 2;
        //半径
        mRadius = (mSide - getPaddingLeft() * 2) / 2;

        // 重置view的宽高
        setMeasuredDimension(mSide, mSide);
    }


    /**
     * This replaces the prizes and resizes angles to match. mCount comes from the list size and
     * divides 360 in onDraw; an empty list draws no sectors. When the bitmap list is null or its
     * size differs, images are fetched on a background thread instead.
     */
    public void setDatas(TurntableDetail detail, List<Bitmap> bitmapList) {

        // The list reference is stored as given, not copied; onDraw reads mItemStrs.get(i) for
        // every i below mCount, so the list must keep this size.
        mItemStrs = detail.getLottery_gift();
        mCount = mItemStrs.size();
        // angles stays zeroed until the next onDraw records the new start angles.
        angles = new int[mCount];

        // Images are reused only when there is exactly one per prize; otherwise the current
        // bitmaps list stays in place until the download's result arrives.
        if (bitmapList == null || bitmapList.size() != detail.getLottery_gift().size()) {

            // getPicture runs on this new thread, away from the thread that called setDatas, and
            // hands its result back through handler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getPicture();
                }
            }).start();

        } else {
            // The images are copied into a new list, so later changes to the caller's list do not
            // change the icons that are drawn.
            bitmaps = new ArrayList<>(bitmapList);
            // 重绘
            requestLayout();
            invalidate();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only the down event is handled and consumed; it records which sector was touched and
        // does not start a spin.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            float dx = event.getX() - mCenter;
            float dy = event.getY() - mCenter;

            // tan -> degree
            float tanDeg = (float) Math.toDegrees(Math.atan(dy / dx));

            // 触摸象限位置
            int f = 0;
            // Examples: dx -10, dy 10 gives -45 + 180 = 135, lower left; dx 10, dy -10 gives -45 +
            // 360 = 315, upper right; dx 10, dy 10 gives 45 + 0 = 45.
            if (dx < 0 && dy > 0) {
                // 第三象限
                f = 180;
            } else if (dx < 0 && dy < 0) {
                // 第二象限
                f = 180;
            } else if (dx > 0 && dy < 0) {
                // 第一象限
                f = 360;
            } else {
                // 第四象限
                f = 0;
            }

            // 实际角度
            float realDeg = f + tanDeg;

            // 触摸点和圆心的距离
            int p = (int) Math.sqrt(dx * dx + dy * dy);

            // A touch outside the disc leaves position unchanged but is still consumed.
            if (p < mRadius) {
                // When the angle is not a start angle, binarySearch returns -(insertion point) -
                // 1, so this yields the count of start angles below it: with eight sectors, 100
                // degrees gives insertion point 3, sector 3 counting from 1.
                position = -Arrays.binarySearch(angles, (int) realDeg) - 1;
            }

            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Sectors are drawn clockwise from 3 o'clock, and each start angle is recorded in angles;
     * touch handling searches that array, so it relies on a completed draw. sweepAngle
     * is whole degrees: with 7 items it is 51 and the sectors cover 357 degrees.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        // 圆盘画笔
        mArcPaint = new Paint();
        // Before setDatas runs, mCount is 8 and both lists are empty, so eight blank sectors are
        // drawn over the background image.
        mArcPaint.setAntiAlias(true);

        mBgPaint = new Paint();
        mBgPaint.setColor(Color.parseColor("#FF4500"));

        // 文本画笔
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.RED);
        mTextPaint.setTextSize(mTextSize);

        mPricePaint = new Paint();
        mPricePaint.setAntiAlias(true);
        mPricePaint.setColor(Color.RED);
        mPricePaint.setTextSize(mPriceTextSize);

        // 绘制背景图
        canvas.drawBitmap(mBigBitmap, null, new Rect(mPadding / 2, mPadding / 2, getMeasuredWidth() - mPadding / 2, getMeasuredHeight() - mPadding / 2), null);

        // 每一块的角度
        sweepAngle = mCount > 0 ? 360 / mCount : 0;
        // 初始角度
        startAngle = 0;

        // 绘制的范围
        sectorRectF = new RectF(getPaddingLeft(),
                getPaddingLeft(),
                mCenter * 2 - getPaddingLeft(),
                mCenter * 2 - getPaddingLeft()
        );

        // 遍历绘制
        for (int i = 0; i < mCount; i++) {
            // Odd and even sectors alternate between two fills; with an odd count, the last sector
            // and the first share a colour.
            if (i % 2 == 1) {
                mArcPaint.setColor(Color.parseColor("#FFF4CB"));
            } else {
                mArcPaint.setColor(Color.parseColor("#FFF1FA"));
            }
            // 绘制扇形
            canvas.drawArc(sectorRectF, startAngle, sweepAngle, true, mArcPaint);
            // 绘制文本
            if (mItemStrs != null && mItemStrs.size() > 0) {
                // drawTexts, drawPrices and drawIcons read the startAngle field, so they must run
                // before it is advanced below.
                drawTexts(canvas, mItemStrs.get(i).getName());
                drawPrices(canvas, mItemStrs.get(i).getPrice());
            }
            // 绘制bitmap
            if (bitmaps.size() == mCount && bitmaps.get(i) != null) {
                // Icons are drawn only when the list holds one image per prize; a partial list
                // draws none, and an image that did not decode (null) is left out.
                drawIcons(canvas, bitmaps.get(i));
            }

            // Start angles are stored in drawing order, so angles stays ascending for the binary
            // search in onTouchEvent; with 8 sectors it holds 0, 45, 90 and so on up to 315.
            angles[i] = startAngle;
            // 更新开始角度
            startAngle += sweepAngle;
        }

        super.onDraw(canvas);
    }

    /**
     * 绘制位图
     *
     * @param canvas
     * @param bitmap
     */
    private void drawIcons(Canvas canvas, Bitmap bitmap) {

        // 重新计算bitmap大小
        int bimapWidth = (int) (mRadius / mCount);

        // 计算内切圆上对应block的中心点
        float rad = (float) ((startAngle + sweepAngle / 2) * Math.PI / 180);
        // The icon centre sits halfway out along the sector's middle ray; sweepAngle / 2 and
        // mRadius / 2 are both integer halves.
        float centerX = (float) (mCenter + mRadius / 2 * Math.cos(rad));
        float centerY = (float) (mCenter + mRadius / 2 * Math.sin(rad));
        // The icon is stretched into a square with sides of 2 × (mRadius / mCount): with radius
        // 280 and 8 prizes it is 70 pixels wide, centred 140 pixels from the middle at startAngle
        // + 22 degrees.
        RectF rectF = new RectF(centerX - bimapWidth, centerY - bimapWidth, centerX + bimapWidth, centerY + bimapWidth);
        // 绘制bitmap
        canvas.drawBitmap(bitmap, null, rectF, null);
    }

    /**
     * 绘制文本
     *
     * @param canvas
     */
    private void drawTexts(Canvas canvas, String text) {

        // 计算一个block的path(绘制文字沿着的path)
        Path path = new Path();
        // 添加的是圆弧
        path.addArc(sectorRectF, startAngle, sweepAngle);
        // 绘制文字的宽度
        float textWidth = mTextPaint.measureText(text);

        // 文字长度大于弧长的4/5时分两行绘制
        if (textWidth > (int) (360 / mCount * Math.PI * mRadius / 180) * 4 / 5) {

            // 文字数量
            int strLength = text.length();

            // The length test above truncates the arc length before taking 4/5: radius 280 and 8
            // prizes give 219, then 175 pixels. A name that is too long is cut at half its
            // character count, and a one-character name leaves s1 empty.
            String s1 = text.substring(0, strLength / 2);
            String s2 = text.substring(strLength / 2, strLength);

            float textWidth1 = mTextPaint.measureText(s1);
            float textWidth2 = mTextPaint.measureText(s2);

            // 文字在弧上居中的偏移
            int step = (int) (Math.PI * mRadius * 2 / mCount / 2 - textWidth1 / 2);
            // 文字高度
            int step1 = (int) (1.5 * (mTextPaint.descent() + mTextPaint.ascent()));

            // Each line is centred on the arc: half the arc length (about 110 pixels in that
            // example) minus half the line's width. A vOffset of mRadius / 6 moves the text below
            // the clockwise path, which is toward the centre.
            canvas.drawTextOnPath(s1, path, step, mRadius / 6, mTextPaint);
            // ascent is negative, so when it outweighs descent, step1 is negative and the second
            // line lands further in than the first.
            canvas.drawTextOnPath(s2, path, (int) (Math.PI * mRadius * 2 / mCount / 2 - textWidth2 / 2), mRadius / 6 - step1, mTextPaint);

        } else {

            int offset = (int) (Math.PI * mRadius * 2 / mCount / 2 - textWidth / 2);

            // 文字长度小于弧长
            canvas.drawTextOnPath(text, path, offset, mRadius / 6, mTextPaint);
        }
    }

    private void getPicture() {
        // The list reference is read once, so a setDatas during the download does not change which
        // URLs this loop fetches; the result still replaces bitmaps afterwards.
        List<TurntableDetail.LotteryGiftBean> items = mItemStrs;
        List<Bitmap> loaded = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            HttpURLConnection connection = null;
            InputStream is = null;
            try {
                URL url = new URL(items.get(i).getImage());//初始化URL，里面传入的是String类型
                connection = (HttpURLConnection) url.openConnection();//打开连接
                int fileLength = connection.getContentLength();
                connection.connect();
                // 读取字节流并解码为Bitmap
                is = connection.getInputStream();
                // A positive Content-Length sizes the buffer to the whole body; when the server
                // reports none, getContentLength returns -1 and the default buffer size is used.
                BufferedInputStream stream = fileLength > 0
                        ? new BufferedInputStream(is, fileLength)
                        : new BufferedInputStream(is);
                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                // A stream that does not decode and any exception both skip the item, so loaded
                // can end up shorter than the prize list; onDraw then draws no icons at all,
                // because it needs one per prize.
                if (bitmap != null) {
                    loaded.add(bitmap);
                }
                stream.close();
                is.close();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The stream is closed here too, so it is released even when decoding throws.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ignored) {
                    }
                }
                // Each item gets its own connection, and it is disconnected before the next item
                // is fetched.
                if (connection != null) {
                    connection.disconnect();
                }
            }

        }
        // The handler created with the view receives the loaded list and redraws the wheel.
        handler.obtainMessage(200, loaded).sendToTarget();


    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view, so
     * handleMessage runs on that thread and not on the download thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only code 200 is acted on; its obj is the list built in getPicture, which replaces
            // bitmaps outright.
            if (msg.what == 200) {
                bitmaps = (List<Bitmap>) msg.obj;
                requestLayout();
                invalidate();
            }
        }
    };

    /**
     * 绘制文本
     *
     * @param canvas
     */
    private void drawPrices(Canvas canvas, String text) {

        // 计算一个block的path(绘制文字沿着的path)
        Path path = new Path();
        // 添加的是圆弧
        path.addArc(sectorRectF, startAngle, sweepAngle);
        // 绘制文字的宽度
        float textWidth = mPricePaint.measureText(text);

        // 文字长度大于弧长的4/5时分两行绘制
        if (textWidth > (int) (360 / mCount * Math.PI * mRadius / 180) * 4 / 5) {

            // 文字数量
            int strLength = text.length();

            // The layout matches drawTexts but uses mPricePaint and a vOffset of mRadius / 3, so
            // prices sit twice as far in from the rim as names.
            String s1 = text.substring(0, strLength / 2);
            String s2 = text.substring(strLength / 2, strLength);

            float textWidth1 = mPricePaint.measureText(s1);
            float textWidth2 = mPricePaint.measureText(s2);

            // 文字在弧上居中的偏移
            int step = (int) (Math.PI * mRadius * 2 / mCount / 2 - textWidth1 / 2);
            // 文字高度
            int step1 = (int) (1.5 * (mPricePaint.descent() + mPricePaint.ascent()));

            canvas.drawTextOnPath(s1, path, step, mRadius / 3, mPricePaint);
            canvas.drawTextOnPath(s2, path, (int) (Math.PI * mRadius * 2 / mCount / 2 - textWidth2 / 2), mRadius / 3 - step1, mPricePaint);

        } else {

            int offset = (int) (Math.PI * mRadius * 2 / mCount / 2 - textWidth / 2);

            // 文字长度小于弧长
            canvas.drawTextOnPath(text, path, offset, mRadius / 3, mPricePaint);
        }
    }


    public void rotate(int index) {
        // This aims the middle of sector index at 270 degrees, the top: with 8 prizes and index 2,
        // 270 - (90 + 22.5) = 157.5, cast to 157. At least one prize is needed, because 360 /
        // mCount throws when mCount is 0.
        rotateToPosition = (int) (270 - (360 / mCount * index + (360 / mCount) * 0.5));
        // The rotation always animates from 0, so each spin first snaps the wheel back, then turns
        // four full circles (1440) plus the offset.
        animator = ObjectAnimator.ofFloat(this, "rotation", 0, rotateToPosition + 1440f);
        //设置动画执行时间
        animator.setDuration(2000);
        //不重复
        animator.setRepeatCount(0);
        //减速插值器
        animator.setInterpolator(new DecelerateInterpolator());
        // With auto-cancel, a new spin on this view's rotation cancels a running one; the old
        // spin's listener then sees cancelled and stays silent, so only the latest spin reports.
        animator.setAutoCancel(true);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            private boolean cancelled;

            public void onAnimationStart(Animator animation) {

            }

            public void onAnimationEnd(Animator animation) {
                if (listener != null && !cancelled) {
                    // This undoes the 270 offset to get the chosen sector's centre on the
                    // unrotated disc, e.g. 157 becomes 113, in the third 45-degree sector: position 3, and the
                    // listener receives the item at position-1, index 2. Sectors are counted from the
                    // sweep, not from angles, which a reload of the prizes during the spin empties.
                    rotateToPosition = 270 - rotateToPosition;
                    // Index 7 of 8 shows the plain case: the offset -67 becomes 337, which gives
                    // position 8 and item 7.
                    if (rotateToPosition < 0) {
                        rotateToPosition = rotateToPosition + 360;
                    } else if (rotateToPosition == 0) {
                        rotateToPosition = 270;
                    }
                    // 目标位置
                    position = rotateToPosition / (360 / mCount) + 1;
                    Log.e("onAnimationEnd", "/////" + position + "//" + angles + "///" + rotateToPosition);
                    // The name is read from mItemStrs when the spin ends, so a setDatas during the
                    // spin decides which list is read.
                    listener.value(mItemStrs.get(position - 1).getName());

                }
            }

            public void onAnimationCancel(Animator animation) {
                // onAnimationEnd still fires after a cancel, and this flag keeps it from
                // reporting.
                cancelled = true;
            }

            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * This listener is optional; when it is null, spins finish without reporting.
     */
    private RotateListener listener;

    public void setListener(RotateListener listener) {
        this.listener = listener;
    }

    public void setValue(String value) {

    }

    /**
     * Receives the name of the prize the wheel stopped on.
     */
    public interface RotateListener {
        void value(String msg);
    }
}
