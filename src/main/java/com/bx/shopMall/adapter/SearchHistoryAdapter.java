/*
 * Binds search history groups, each with a title, an optional delete button and its entries shown
 * as tags in a TagFlowLayout. Delete taps go through the base adapter's child click listener. Tag
 * taps go to the SearchHistoryAdapterListener set by the caller, together with the group position
 * and the tag position.
 */
package com.bx.shopMall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bx.shopMall.R;
import com.bx.shopMall.model.SearchHistoryModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHistoryModel, BaseViewHolder> {

    public SearchHistoryAdapter(int layoutResId, List<SearchHistoryModel> data) {
        super(layoutResId, data);
    }

    /**
     * Stays null until setListener is called; while it is null, tag taps are ignored.
     */
    SearchHistoryAdapterListener listener = null;

    public void setListener(SearchHistoryAdapterListener listener) {
        this.listener = listener;
    }

    public interface SearchHistoryAdapterListener{
        /**
         * Receives the flow layout that was tapped, the group row's adapter position, and the
         * index of the tag within that group.
         */
        void itemClick(TagFlowLayout tagFlowLayout, int adapterPosition, int position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, SearchHistoryModel item) {
        // Registering this id sends delete taps to the base adapter's child click listener instead
        // of handling them here.
        helper.addOnClickListener(R.id.imgBtnDele);
        helper.setText(R.id.tvName, item.getName());

        final TagFlowLayout tfContent = helper.getView(R.id.tfContent);
        tfContent.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (listener != null){
                    // The adapter position is read at tap time, so it reflects any moves made
                    // after the row was bound.
                    listener.itemClick(tfContent, helper.getAdapterPosition(), position);
                }
                return false;
            }
        });
        // Only groups of type 1 show the delete button; every other type hides it.
        if (item.getType() == 1){
            helper.setVisible(R.id.imgBtnDele, true);
        }else{
            helper.setVisible(R.id.imgBtnDele, false);
        }
        tfContent.setAdapter(new TagAdapter<String>(item.getHistorys()) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_content, parent, false);
                TextView textView = view.findViewById(R.id.tvName);
                textView.setText(s);
                return view;
            }
        });
    }
}
