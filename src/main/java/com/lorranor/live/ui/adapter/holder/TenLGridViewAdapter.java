/*
 * Feeds a grid with one image per URL string. Each image loads after a delay that grows with its
 * position, so the pictures appear one after another. Each row view keeps its own Handler and
 * pending Runnable in a tag holder. Binding a position first cancels that view's pending load,
 * then schedules the new one.
 */
package com.lorranor.live.ui.adapter.holder;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorranor.live.R;
import com.lorranor.live.utils.GlideUtil;

import java.util.List;

/**
 * 十连刷送礼图片适配器
 */

public class TenLGridViewAdapter extends BaseAdapter {
    private List<String> giftList;
    private Context context;

    public TenLGridViewAdapter(Context context, List<String> giftList) {
        this.giftList = giftList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // giftList must not be null; its size is read on each call, so the caller's changes show
        // on the next layout.
        return giftList.size();
    }

    @Override
    public String getItem(int position) {
        return giftList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay with items when the list changes.
        return position;
    }
    @Override
    public View getView(final int position,  View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_show_gift_tenl,
                    null);
            holder = new ViewHolder();
            holder.mGiftViewImg = convertView.findViewById(R.id.iv_show_ten_gift_img);
            // With no Looper argument, the Handler uses the looper of the thread that calls
            // getView.
            holder.mHandler = new Handler();
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final, so the Runnable captures this position's URL rather than whatever the holder
        // shows later.
        final String gift = giftList.get(position);
            // Cancelling first stops a recycled view from later loading the image of the position
            // it showed before; on a new holder mPendingLoad is null and nothing is removed.
            holder.mHandler.removeCallbacks(holder.mPendingLoad);
            holder.mPendingLoad = new Runnable() {
                @Override
                public void run() {
                    GlideUtil.getInstance().loadUrlNoDefaultImg(context,gift,holder.mGiftViewImg);
                }
            };
            // Delay is position × 400 ms: position 0 loads at once, position 3 after 1200 ms,
            // position 9 after 3600 ms.
            holder.mHandler.postDelayed(holder.mPendingLoad, position*400);



        return convertView;
    }

    private class ViewHolder {
        public ImageView mGiftViewImg;
        public Handler mHandler;
        public Runnable mPendingLoad;
    }
}
