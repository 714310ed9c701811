/*
 * Binds each topic category to a row that shows the category name above a wrapping grid of its
 * topics, and passes a tapped topic to the listener set through setAddGrassAdapterListener. Every
 * bind builds a new flexbox layout manager and a new AddGrassItemAdapter for the row's inner list,
 * so nothing from a recycled row carries over. The click handler reads the listener field at tap
 * time, so a listener set after binding still receives later taps.
 */
package com.lorranor.live.thr.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.lorranor.live.R;
import com.lorranor.live.thr.entity.GrassTopicBean;

public class AddGrassAdapter extends BaseQuickAdapter<GrassTopicBean, BaseViewHolder> {

    public AddGrassAdapter() {
        super(R.layout.view_item_new_topic);
    }

    private Context context;
    @Override
    protected void convert(BaseViewHolder helper, GrassTopicBean dataBean) {
        context = helper.itemView.getContext();
        RecyclerView listDTOList = helper.itemView.findViewById(R.id.rl_topic);
        helper.setText(R.id.tx_topic, dataBean.getCatename());




        // Row direction with wrapping lays topic chips out left to right and starts a new line
        // when the row is full, all packed against the start edge.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        listDTOList.setLayoutManager(layoutManager);

        AddGrassItemAdapter addTopicItemAdapter = new AddGrassItemAdapter();
        addTopicItemAdapter.setNewData(dataBean.getList());
        listDTOList.setAdapter(addTopicItemAdapter);
        addTopicItemAdapter.notifyDataSetChanged();

        addTopicItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               // The position counts within this category's own topic list, so the item must come
               // from the inner adapter, not from the outer one.
               GrassTopicBean.ListDTO data = addTopicItemAdapter.getItem(position);
                    AddGrassAdapterListener.onAddTopicListener(data);

                Log.e("dataBean","//"+data.getTopic_name());
            }
        });
    }

    public void setAddGrassAdapterListener(AddGrassAdapterListener listener) {
        this.AddGrassAdapterListener = listener;
    }
    private AddGrassAdapterListener AddGrassAdapterListener;
    public interface AddGrassAdapterListener {
        void onAddTopicListener(GrassTopicBean.ListDTO data);
    }
}
