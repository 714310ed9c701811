/*
 * A quantity stepper that inflates a minus, count and plus layout into itself and keeps the chosen
 * amount in count, which each button click moves by one. setMinMaxNum sets the range and resets
 * count to the minimum, and setStockNum sets the stock ceiling that plus also checks. Each click
 * that changes count updates the text and reports the new value to the listener; the reset in
 * setMinMaxNum is not reported.
 */
package com.bx.shopMall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bx.shopMall.R;
import com.star.baselibrary.util.ToastUtils;

/**
 * 选择按钮项
 */
public class CountSelectView extends LinearLayout {
    TextView tvSub;
    TextView tvAdd;
    TextView tvCount;
    /**
     * Starts at 1 and changes only through setMinMaxNum and the two click handlers.
     */
    int count = 1;
    private int minNum = 1;//最小购买数量
    private int maxNum = 999;//最大购买数量
    private CountSelectViewListener listener;
    private int stockNum = 0;//库存

    public void setListener(CountSelectViewListener listener) {
        this.listener = listener;
    }

    public CountSelectView(Context context) {
        this(context, null);
    }

    public CountSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public interface CountSelectViewListener {
        void countChange(int count);
    }

    /**
     * A min of 0 is raised to 1 before count and the text are reset to it, e.g. setMinMaxNum(0,
     * 10) shows 1.
     */
    public void setMinMaxNum(int min, int max) {
        this.minNum = min;
        this.maxNum = max;
        if (min == 0) {
            minNum = 1;
        }
        tvCount.setText(String.valueOf(minNum));
        count = minNum;
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        tvSub = (TextView) view.findViewById(R.id.tvSub);
        tvAdd = (TextView) view.findViewById(R.id.tvAdd);
        tvCount = (TextView) view.findViewById(R.id.tvCount);
        tvSub.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //限制最小购买数量
                if (minNum > 0) {
                    // Only equality with minNum blocks: with minNum 2, a tap at count 3 drops it
                    // to 2 and a tap at 2 shows the toast.
                    if (count == minNum) {
                        ToastUtils.showLong(R.string.toast_buy_num_than_min);
                        return;
                    }
                }
                count--;
                tvCount.setText(String.valueOf(count));
                if (listener != null) {
                    listener.countChange(count);
                }

            }
        });
        tvAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //限制最大购买数量
                if (maxNum > 0) {
                    if (count == maxNum) {
                        ToastUtils.showLong(R.string.toast_buy_num_lesss_max);
                        return;
                    }
                }
                // Reached only after the max check, so at count equal to maxNum the max toast
                // wins; with stockNum 5 the count can reach 5 but not 6, and with stockNum at its
                // default 0 each tap shows the stock toast.
                if (count < stockNum) {
                    count++;
                    tvCount.setText(String.valueOf(count));
                    if (listener != null) {
                        listener.countChange(count);
                    }
                } else {
                    ToastUtils.showLong(R.string.toast_more_than_stock);
                }
            }
        });

    }

    /**
     * 获取数量
     */
    public int getCount() {
        return count;
    }

    /**
     * Only stores the value; the current count is neither clamped nor redisplayed.
     */
    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }
}
