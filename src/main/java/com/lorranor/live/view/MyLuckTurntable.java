/*
 * Draws a square prize wheel with one sector per prize, each showing a name, a price and an
 * optional icon, then spins it to a chosen prize. setDatas supplies the prizes and either
 * ready-made bitmaps or a background download, which returns its images through the handler to the
 * UI thread for a redraw. onDraw sets the shared startAngle and sweepAngle fields, which the draw
 * helpers read, and fills angles, which onTouchEvent searches. rotate animates the view's rotation
 * property and reports the prize name under the top to the listener when the spin ends.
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
 * 大转盘
 */
public class MyLuckTurntable extends View {

    private static final String TAG = MyLuckTurntable.class.getSimpleName();
    /**
     * Starts at 8 so angles has a size before any data arrives; setDatas replaces it with the real
     * prize count.
     */
    private int mCount = 8;              //奖品数量
    private Paint mArcPaint;                /*扇形画笔*/

    private Paint mBgPaint;                 /*转盘背景色*/

    private Paint mTextPaint;              /*转盘文字*/
    private Paint mPricePaint;              /*转盘文字*/

    private int mRadius;                    /*转盘半径*/
    private RectF sectorRectF;              /*扇形*/

    private int mPadding;
    private int mCenter;                //中心点
    private Bitmap mBigBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.act_image_xyds);              //背景图片
    private List<Bitmap> bitmaps=new ArrayList<>();
    private List<TurntableDetail.LotteryGiftBean> mItemStrs=new ArrayList<>();
    private ObjectAnimator animator;
    /**
     * Start angle of each sector in degrees, measured clockwise from east and ascending; onDraw
     * writes it and onTouchEvent searches it.
     */
    private int[] angles = new int[mCount];
    private RotateListener listener;
    /**
     * One-based sector index, written by onTouchEvent and by the end-of-spin handling in rotate.
     */
    private int position;
    /**
     * Working values for the sector being drawn; drawTexts, drawPrices and drawIcons read them
     * rather than taking parameters.
     */
    private int startAngle, sweepAngle;
    private Bitmap bitmap;

    /**
     * 12sp converted to pixels with the current display density, so text keeps the same physical
     * size on every screen.
     */
    private float mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
         private float mPriceTextSize= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
    private int rotateToPosition;

    public MyLuckTurntable(Context context) {
        super(context);
    }

    public MyLuckTurntable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLuckTurntable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The square side is the smaller of the two offered sizes, e.g. 600x800 with left padding
        // 20 gives side 600, centre 300 and radius 280. Only the left padding is used, for all
        // four sides.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        width = Math.min(width, height);
        mPadding = getPaddingLeft();
        mCenter = width / 2;                        //中心点
        mRadius = (width - getPaddingLeft() * 2) / 2;           //半径
        setMeasuredDimension(width, width);
    }
    /**
     * Resizes angles to the new prize count before drawing so onDraw can write one entry per
     * sector.
     */
    public void setDatas(TurntableDetail icons, List<Bitmap> bitmaps){
        mItemStrs=icons.getLottery_gift();
        mCount=mItemStrs.size();
        //角度表与奖品数量保持一致
        angles = new int[mCount];
        // Bitmaps are used directly only when there is exactly one per prize; otherwise images are
        // fetched from each prize's URL.
        if (bitmaps!=null&&bitmaps.size()==icons.getLottery_gift().size()){
            this.bitmaps=new ArrayList<>(bitmaps);
            requestLayout();
            invalidate();
        }else {

            // The network fetch must run off the UI thread; its result comes back through handler.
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
        // Only a press is handled; the touch is turned into an angle in the same
        // clockwise-from-east system that drawArc uses.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX() - mCenter, y = event.getY() - mCenter;//触摸点距离中心点的坐标
            float angle = 0;//已知直角三角形两直角边求角度
            // atan gives -90..90, so quadrants are corrected: x=-10, y=10 gives atan(-1) = -45,
            // plus 180 = 135; x=10, y=-10 gives -45 + 360 = 315.
            if ((x < 0 && y > 0) || (x < 0 && y < 0))
                angle = 180;
            else if (x > 0 && y < 0)
                angle = 360;
            angle += Math.toDegrees(Math.atan(y / x));
            int dx = (int) Math.sqrt(x * x + y * y);//触摸点距离中心点的距离
            // With 8 sectors, angles is 0,45,...,315; a touch at 100 degrees gets insertion point
            // 3, so position 3 is the one-based sector spanning 90 to 135.
            if (dx < mRadius) {
                int binarySearch = Arrays.binarySearch(angles, (int) angle);
                //二分查找,返回索引值，没找到返回(-插入点-1)
                position = -binarySearch - 1;
            }
            // Every press is consumed, inside the wheel or not, so this view receives the rest of
            // the gesture.
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Created with no Looper argument, so it is bound to the thread that constructs the view;
     * message 200 carries the downloaded bitmap list.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    bitmaps = (List<Bitmap>) msg.obj;
                    requestLayout();
                    invalidate();
                    break;
            }
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        // All paints are rebuilt on every draw.
        mArcPaint = new Paint();
        mArcPaint.setAntiAlias(true);

        /* 转盘背景色 */
        mBgPaint = new Paint();
        mBgPaint.setColor(Color.parseColor("#FF4500"));

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.RED);
        mTextPaint.setTextSize(mTextSize);

        mPricePaint = new Paint();
        mPricePaint.setAntiAlias(true);
        mPricePaint.setColor(Color.RED);
        mPricePaint.setTextSize(mPriceTextSize);

        //绘制背景图片
        canvas.drawBitmap(mBigBitmap, null, new Rect(mPadding / 2, mPadding / 2, getMeasuredWidth() - mPadding / 2, getMeasuredHeight() - mPadding / 2), null);

        // With no items no sector is drawn. Integer division leaves a gap when 360 is not a multiple, e.g. 7
        // items give 51° each and cover 357°.
        sweepAngle = mCount > 0 ? 360 / mCount : 0;
        //每个扇形的起始角度，注意：扇形的起始角度是正东
        startAngle = 0;
        //绘制扇形
        sectorRectF = new RectF(getPaddingLeft(), getPaddingLeft(),
                mCenter * 2 - getPaddingLeft() //getPaddingLeft() 代表控件的左上角坐标
                , mCenter * 2 - getPaddingLeft());
        // Colours alternate by index; with an odd count, the first and last sectors share a
        // colour.
        for (int i = 0; i < mCount; i++) {
            if (i % 2 == 1) {
                mArcPaint.setColor(Color.parseColor("#FFF4CB"));
            } else {
                mArcPaint.setColor(Color.parseColor("#FFF1FA"));
            }
            canvas.drawArc(sectorRectF, startAngle, sweepAngle, true, mArcPaint);
            if (mItemStrs!=null&&mItemStrs.size()>0){
                // drawTexts, drawPrices and drawIcons read the startAngle field, so they must run
                // before it advances below.
                drawTexts(canvas, mItemStrs.get(i).getName());
                drawPrices(canvas, mItemStrs.get(i).getPrice());
            }
            //绘制转盘图标
            if (bitmaps.size()==mCount&&bitmaps.get(i)!=null){
                drawIcons(canvas, bitmaps.get(i));
            }

            // Record the start before advancing so angles stays ascending for the binary search in
            // onTouchEvent.
            angles[i] = startAngle;
            startAngle += sweepAngle;
        }

        super.onDraw(canvas);
    }


    /**
     * 绘制转盘文字
     */
    private void drawTexts(Canvas canvas, String text) {
        // The text follows the sector's outer arc, with positive vertical offsets moving it toward
        // the centre.
        Path path = new Path();
        path.addArc(sectorRectF, startAngle, sweepAngle);
        float textWidth = mTextPaint.measureText(text);
        // This centres the text along the arc. With radius 280 and 8 prizes the arc is about
        // 219.9px, so 40px of text starts about 109.9 - 20 = 89px in.
        int hOffset1 = (int) (mRadius * 2 * Math.PI / mCount / 2 - textWidth / 2);
        // This is the same arc length, but built from whole degrees (360/mCount is integer
        // division), e.g. 45*pi*280/180 gives 219.
        int vOffset1 = (int) (360 / mCount * Math.PI * mRadius / 180);

        // With a 219px arc, the int arithmetic gives a limit of 175px; wider text is split into
        // two lines.
        if (textWidth > (vOffset1) * 4 / 5) {  //当文字宽度大于扇形宽度的4/5时，换行显示
            int len = text.length();
            // A split at half the characters gives the second line the extra character when the
            // length is odd, e.g. 5 characters become 2 and 3.
            int half = len / 2;
            String text1 = text.substring(0, half);
            String text2 = text.substring(half, len);
            float text_Width1 = mTextPaint.measureText(text1);
            float text_Width2 = mTextPaint.measureText(text2);
            //竖直偏移

            int vOffset = (int) ((mTextPaint.ascent() + mTextPaint.descent()) * 1.5);
            //水平偏移
            int hOffset = (int) (mRadius * 2 * Math.PI / mCount / 2 - text_Width1 / 2);
            int hOffset2 = (int) (mRadius * 2 * Math.PI / mCount / 2 - text_Width2 / 2);
            // Each half is centred on its own width, and the first line sits one sixth of the
            // radius inside the rim.
            canvas.drawTextOnPath(text1, path, hOffset, mRadius / 6, mTextPaint);
            // Ascent is negative and larger than descent, so vOffset is negative and the second
            // line moves further toward the centre.
            canvas.drawTextOnPath(text2, path, hOffset2, mRadius / 6 - vOffset, mTextPaint);
        } else {
            canvas.drawTextOnPath(text, path, hOffset1, mRadius / 6, mTextPaint);
        }
    }

    /**
     * 绘制转盘文字
     */
    private void drawPrices(Canvas canvas, String text) {
        // This follows the same layout as drawTexts, with its own paint and a third of the radius
        // inside the rim, so prices appear inward of the names.
        Path path = new Path();
        path.addArc(sectorRectF, startAngle, sweepAngle);
        float textWidth = mPricePaint.measureText(text);
        int hOffset1 = (int) (mRadius * 2 * Math.PI / mCount / 2 - textWidth / 2);
        int vOffset1 = (int) (360 / mCount * Math.PI * mRadius / 180);

        if (textWidth > (vOffset1) * 4 / 5) {  //当文字宽度大于扇形宽度的4/5时，换行显示
            int len = text.length();
            int half = len / 2;
            String text1 = text.substring(0, half);
            String text2 = text.substring(half, len);
            float text_Width1 = mPricePaint.measureText(text1);
            float text_Width2 = mPricePaint.measureText(text2);
            //竖直偏移

            int vOffset = (int) ((mPricePaint.ascent() + mPricePaint.descent()) * 1.5);
            //水平偏移
            int hOffset = (int) (mRadius * 2 * Math.PI / mCount / 2 - text_Width1 / 2);
            int hOffset2 = (int) (mRadius * 2 * Math.PI / mCount / 2 - text_Width2 / 2);
            // The split price keeps its first line at radius/3 and places its second line further
            // inward by the same 1.5-line step.
            canvas.drawTextOnPath(text1, path, hOffset, mRadius / 3, mPricePaint);
            canvas.drawTextOnPath(text2, path, hOffset2, mRadius / 3 - vOffset, mPricePaint);
        } else {
            canvas.drawTextOnPath(text, path, hOffset1, mRadius / 3, mPricePaint);
        }
    }

    private void drawIcons(Canvas canvas, Bitmap bitmap) {
        // The icon side shrinks as prizes are added, e.g. radius 280 with 8 prizes gives a 70px
        // square.
        int halfIconSize = mRadius / mCount;//调节图片的大小
        //计算图片中心的的位置
        float angle = (float) ((startAngle + sweepAngle / 2) * Math.PI / 180);
        // The icon centre lies at half the radius along the sector's middle angle; for sector 0 of
        // 8 that is about 22 degrees, roughly (430, 352) with centre 300.
        float x = (float) (mCenter + mRadius / 2 * Math.cos(angle));
        float y = (float) (mCenter + mRadius / 2 * Math.sin(angle));

        //绘制图片
        RectF dst=new RectF(x - halfIconSize, y - halfIconSize, x + halfIconSize, y + halfIconSize);

        canvas.drawBitmap(bitmap, null, dst, null);
    }
    /**
     * This runs on a worker thread and reads the prize list as it stands when the thread starts.
     */
    private void getPicture(){
        List<TurntableDetail.LotteryGiftBean> items = mItemStrs;
        List<Bitmap> loaded = new ArrayList<>();
        for (int i=0;i<items.size();i++){
            HttpURLConnection conn = null;
            InputStream is = null;
            try {
                URL imgUrl = new URL(items.get(i).getImage());
                conn = (HttpURLConnection) imgUrl.openConnection();
                // A known length sizes the stream buffer; an unknown length (-1) falls back to the
                // default buffer.
                int length = conn.getContentLength();
                conn.connect();
                is = conn.getInputStream();
                BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
                Bitmap bm = BitmapFactory.decodeStream(bis);
                // An undecodable image or a thrown exception skips that prize, so the list can end
                // up shorter than the prizes, and onDraw then draws no icons.
                if (bm != null) {
                    loaded.add(bm);
                }
                bis.close();
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The finally block releases this item's stream and connection whether or not the
                // download succeeded.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ignored) {
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        // Hands the loaded list to the main thread, where the wheel is laid out and redrawn.
        handler.obtainMessage(200, loaded).sendToTarget();
    }

    /**
     * 旋转转盘，使第 index 项最终停在正上方
     *
     * @param index 从 0 开始
     */
    public void rotate(int index) {
        // 270 degrees points straight up in the clockwise-from-east system. With 8 prizes, index 2
        // has its centre at 112.5, so the wheel turns 270 - 112.5, and the int cast gives 157.
        rotateToPosition=(int) (270 - (360/mCount * index + 360/mCount* 0.5));
        // Each spin runs from rotation 0 through four full turns plus the offset, so a second spin
        // starts from the initial orientation.
        animator = ObjectAnimator.ofFloat(MyLuckTurntable.this, "rotation", 0f, 360f * 4f+rotateToPosition);
        animator.setDuration(2000);
        animator.setRepeatCount(0);
        animator.setInterpolator(new DecelerateInterpolator());
        // Starting another animator on this view's rotation cancels the running one.
        animator.setAutoCancel(true);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            // Android calls onAnimationEnd after a cancel as well, so this flag keeps a cancelled
            // spin from reporting a prize.
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null && !cancelled) {
                    // This undoes the offset to find the original angle now under the top. For
                    // index 2 that is 270 - 157 = 113, so position = 113/45 + 1 = 3; for index 7,
                    // -67 becomes 337, so position = 8.
                    rotateToPosition=270- rotateToPosition;
                    if (rotateToPosition<0){
                        rotateToPosition += 360;
                    }else if (rotateToPosition==0){
                        rotateToPosition=270;
                    }
                    // the sector under the top, counted from the sweep (angles is emptied by a
                    // reload of the prizes during the spin)
                    position = rotateToPosition / (360 / mCount) + 1;
                    Log.e( "onAnimationEnd", "/////" +position+"//"+angles+"///"+rotateToPosition);
                    // Position is one-based, so the prize is read at position - 1.
                    listener.value(mItemStrs.get(position-1).getName());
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

    /**
     * 旋转监听
     */
    public interface RotateListener {
        /**
         * Receives the name of the prize the wheel stopped on.
         */
        void value(String gitBean);
    }

    public void setValue(String value) {
    }

    /**
     * Only one listener is held, and a new call replaces it.
     */
    public void setListener(MyLuckTurntable.RotateListener listener) {
        this.listener = listener;
    }
}
