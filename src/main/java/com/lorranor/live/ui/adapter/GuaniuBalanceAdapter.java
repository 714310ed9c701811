/*
 * Lists recharge options as single-choice rows. The adapter keeps the index of the chosen row and
 * highlights it by marking its item layout selected. A click selects a row, or clears the choice
 * if that row was already chosen, then reports the item and whether any row is now chosen to the
 * registered listener. Every row is redrawn after each click so the old highlight is cleared.
 */
package com.lorranor.live.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.MyBeanResponse;

public class GuaniuBalanceAdapter extends BaseQuickAdapter<MyBeanResponse.ListBean, BaseViewHolder> {

    private OnChildViewClick onChildViewClick;

    public GuaniuBalanceAdapter() {
        super(R.layout.view_chongzhi);
    }

    /**
     * -1 means no row is chosen.
     */
    private int curIndex = -1;

    public void setCurIndex(int curIndex){
        this.curIndex = curIndex;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MyBeanResponse.ListBean item) {
        // With no id, only the amount is shown and the price view is hidden. Otherwise the name
        // follows the amount and the price is shown after a yuan sign.
        if (TextUtils.isEmpty(item.getId())) {
            holder.setText(R.id.tv_goldcoin, item.getFrog_num());
            holder.getView(R.id.tv_millet).setVisibility(View.GONE);
        } else {
            holder.setText(R.id.tv_goldcoin, item.getFrog_num() + item.getName());
            holder.setText(R.id.tv_millet, "￥"+ item.getPrice());
            holder.setVisible(R.id.tv_millet,true);
        }
        holder.getView(R.id.ll_item).setSelected(curIndex == holder.getAdapterPosition());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                // Clicking the chosen row clears it; any other row becomes chosen. With curIndex
                // 2, tapping row 2 gives -1 and flag false, while tapping row 4 gives 4 and flag
                // true.
                curIndex = curIndex == adapterPosition?-1:adapterPosition;
                if(onChildViewClick != null){
                    onChildViewClick.onClickItem(item.getId(), item,curIndex!=-1);
                }
                notifyDataSetChanged();
            }
        });
    }

    public void setOnChildViewClick(OnChildViewClick onChildViewClick) {
        this.onChildViewClick = onChildViewClick;
    }

    public interface OnChildViewClick {
        void onClickItem(String id, MyBeanResponse.ListBean item, boolean flag) ;
    }
}
