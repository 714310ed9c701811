/*
 * Shows one page of a paged gift grid: the full gift list is shared, and the adapter for page
 * mIndex shows at most mPagerSize of its gifts, starting at mIndex * mPagerSize. Each page-local
 * position is mapped to that global index for item lookup, item id and the click callback. As a
 * result, OnPositionClick receives an index into the full list. Rows reuse convertView with a
 * tagged holder, and gifts flagged as selected get the effect background.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorranor.live.R;
import com.lorranor.live.entity.response.NewGiftDialogResponse;
import com.lorranor.live.utils.AppInitDataUtil;
import com.lorranor.live.utils.GlideUtil;

import java.util.Collections;
import java.util.List;

public class NewRewardGiftAdapter extends BaseAdapter {

    private List<NewGiftDialogResponse.GiftBean> posts = Collections.emptyList();
    private Context mContext;
    private int mIndex;
    private int mPagerSize;
    private LayoutInflater inflater;
    private OnPositionClick mOnPositionClick;
    private int mPosition = -1;

    public NewRewardGiftAdapter(Context context, List<NewGiftDialogResponse.GiftBean> data, int index, int pagerSize) {
        mContext = context;
        posts = data;
        mIndex = index;
        mPagerSize = pagerSize;
        inflater = LayoutInflater.from(mContext);
    }


    public void setOnPositionClick(OnPositionClick onPositionClick) {
        mOnPositionClick = onPositionClick;
    }

    @Override
    public int getCount() {
        // Example with 20 gifts and 8 per page: page 0 and page 1 show 8 each, and page 2 shows 20
        // - 16 = 4.
        return posts.size() > (mIndex + 1) * mPagerSize ? mPagerSize : posts.size() - mIndex * mPagerSize;
    }

    @Override
    public Object getItem(int position) {
        return posts.get(position + mIndex * mPagerSize);
    }

    @Override
    public long getItemId(int position) {
        // The global index doubles as the stable item id.
        return position + mIndex * mPagerSize;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 总索引 = 当前位置 + 每页显示的数目 * 页码
        final int i = position + mIndex * mPagerSize;
        ViewHolder mHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.new_gift_item, parent, false);
            mHolder = new ViewHolder();
            mHolder.iv_icon = convertView.findViewById(R.id.iv_icon);
            mHolder.icon_name = convertView.findViewById(R.id.icon_name);
            mHolder.nums_tv = convertView.findViewById(R.id.nums_tv);
            mHolder.tv_price = convertView.findViewById(R.id.tv_price);
            mHolder.cons = convertView.findViewById(R.id.cons);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        NewGiftDialogResponse.GiftBean giftBean = posts.get(i);
        mHolder.icon_name.setText(giftBean.getName());
        // The price is followed directly by the app's currency name, with no separator.
        mHolder.tv_price.setText("" + giftBean.getPrice() + AppInitDataUtil.Companion.getInstant().getCurrencyName());
        GlideUtil.getInstance().loadSquareDefaultCorner(mContext, giftBean.getIcon(), mHolder.iv_icon);
        // A count of 0 hides the badge, and any other count is shown as text.
        if (giftBean.getNum() == 0) {
            mHolder.nums_tv.setVisibility(View.GONE);
        } else {
            mHolder.nums_tv.setVisibility(View.VISIBLE);
            mHolder.nums_tv.setText(giftBean.getNum() + "");
        }
        // Selection is read from the bean and never changed here, so the caller must update
        // isSelected and refresh the grid.
        if (posts.get(i).isSelected()) {
            mHolder.cons.setBackgroundResource(R.drawable.effect_bg);
        } else {
            mHolder.cons.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        }
        // The listener is reassigned on each getView call, so a reused view reports the global
        // index it currently shows.
        convertView.setOnClickListener(v -> {
            if (mOnPositionClick != null) {

                mOnPositionClick.click(i);
            }
        });

        return convertView;
    }


    /**
     * Cached in the row's tag so that reused rows skip findViewById.
     */
    class ViewHolder {
        private ImageView iv_icon;
        private TextView icon_name;
        private TextView tv_price;
        private TextView nums_tv;
        private ConstraintLayout cons;
    }

    /**
     * 点击回调
     */
    public interface OnPositionClick {
        void click(int position);
    }
}
