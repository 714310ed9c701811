/*
 * Lists up to six place titles from a map POI search and highlights one index. setSelectIndex
 * changes the highlight and redraws the list. A tap on a row is passed to OnChildViewClick with
 * the row's current adapter position.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.lorranor.live.R;

import java.util.List;

public class PoiSearchAdapter extends RecyclerView.Adapter<PoiSearchAdapter.ViewHolder> {
    private Context mContext;

    private List<PoiItem> firstItems;

    private OnChildViewClick childViewClick;

    /**
     * -1 means no row is highlighted.
     */
    private int selectIndex = -1;

    public PoiSearchAdapter(Context context, List<PoiItem> firstItems) {
        this.mContext = context;

        this.firstItems = firstItems;
    }

    public void setSelectIndex(int index) {
        this.selectIndex = index;
        // A full refresh restyles both the old and the new highlighted row.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_poisearch, null);
        ViewHolder holder = new ViewHolder(rootView);
        // The listener is attached once per holder and reads the position at click time, so it
        // stays correct after rebinding; it can be -1 (NO_POSITION) while a row is being removed.
        rootView.setOnClickListener(v -> {
            if (childViewClick != null) {
                childViewClick.itemOnclick(holder.getAdapterPosition(), v);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {


        viewHolder.tv_address.setText(firstItems.get(i).getTitle());
        // The selected row gets the selected state and the light text colour, and every other row
        // gets the grey one.
        if (selectIndex == i) {
            viewHolder.tv_address.setSelected(true);
            viewHolder.tv_address.setTextColor(mContext.getResources().getColor(R.color.gray_f8f8f8));
        } else {
            viewHolder.tv_address.setSelected(false);
            viewHolder.tv_address.setTextColor(mContext.getResources().getColor(R.color.gray_8C8C8C));
        }
        // Layout params are set on each bind because the row was inflated without a parent, giving
        // wrap-content width and full height.
        viewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

    }


    @Override
    public int getItemCount() {

        // Null and empty lists both give 0 rows; ten results give 6, so items beyond index 5 are
        // never bound.
        if (firstItems == null) {

            return 0;
        } else if (firstItems.size() == 0) {
            return 0;
        } else {

            // 最多显示6条
            if (firstItems.size() <= 6) {

                return firstItems.size();
            } else {

                return 6;

            }

        }


    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_address;

        public ViewHolder(View view) {
            super(view);
            tv_address = view.findViewById(R.id.tv_address);


        }
    }

    public void setOnChildViewClick(OnChildViewClick onChildViewClick) {
        childViewClick = onChildViewClick;
    }

    public interface OnChildViewClick {
        /**
         * parentPostion is the adapter position read at click time.
         */
        void itemOnclick(int parentPostion, View view);
    }
}
