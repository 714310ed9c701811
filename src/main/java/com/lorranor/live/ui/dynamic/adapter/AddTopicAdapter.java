/*
 * Binds topic groups into a list where each row shows a group title and its own nested list of
 * topic entries. For each bound row, convert builds a wrapping flexbox layout and a fresh
 * AddTopicItemAdapter filled with the group's entries. It then routes that inner adapter's item
 * taps to the listener given through setAddTopicAdapterListener. The listener is read when a tap
 * happens, not at bind time.
 */
package com.lorranor.live.ui.dynamic.adapter;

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
import com.lorranor.live.ui.live.entity.AddTopicBean;

public class AddTopicAdapter extends BaseQuickAdapter<AddTopicBean, BaseViewHolder> {
    private Context context;
    public AddTopicAdapter() {
        super(R.layout.view_item_new_topic);
    }

    @Override
    protected void convert(final BaseViewHolder helper, AddTopicBean item) {
        // Taken from the item view on every bind, so the field holds the context of the most
        // recently bound row.
        context = helper.itemView.getContext();
        RecyclerView mRecyclerView = helper.itemView.findViewById(R.id.rl_topic);
        helper.setText(R.id.tx_topic,item.getName());
        // Row direction with wrap and start justification lays the topic chips left to right and
        // starts a new line when one fills.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        mRecyclerView.setLayoutManager(manager);
        // A new inner adapter per bind keeps a recycled row from showing the previous group's
        // entries.
        final AddTopicItemAdapter addTopicItemAdapter = new AddTopicItemAdapter();
        addTopicItemAdapter.setNewData(item.getData());
        mRecyclerView.setAdapter(addTopicItemAdapter);
        addTopicItemAdapter.notifyDataSetChanged();
        addTopicItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the inner adapter, so the entry comes from this row's
                // group, not from the outer list.
                AddTopicBean.DataBean dataBean = addTopicItemAdapter.getItem(position);
                addTopicAdapterListener.onAddTopicListener(dataBean);

                Log.e("dataBean","//" + dataBean.getTopic_name());
            }
        });
    }

    public interface addTopicAdapterListener{
        void onAddTopicListener(AddTopicBean.DataBean addBean);
    }
    
    private addTopicAdapterListener addTopicAdapterListener;

    public void setAddTopicAdapterListener(addTopicAdapterListener addTopicAdapterListener) {
        this.addTopicAdapterListener = addTopicAdapterListener;
    }
}
