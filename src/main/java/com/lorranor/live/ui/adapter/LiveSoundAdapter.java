/*
 * Lists sound option strings and highlights the entry at the selected index with its own
 * background and a light text colour, while every other entry gets a grey style. The first row
 * always shows the no-sound icon as well.
 */
package com.lorranor.live.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;

import java.util.List;

public class LiveSoundAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Adapter position of the highlighted row; it starts at 0, the first row.
     */
    private int selected = 0;

    /**
     * Refreshes every row so that the old and the new selection both restyle; a value outside the
     * list leaves no row highlighted.
     */
    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    public LiveSoundAdapter(List<String> list) {
        super(R.layout.adapter_live_sound, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        // Only position 0 shows the no-sound icon.
        if (holder.getAdapterPosition() == 0) {
            holder.setVisible(R.id.iv_noSound, true);
        } else {
            holder.setVisible(R.id.iv_noSound, false);
        }
        holder.setText(cn.tillusory.tiui.R.id.tv_title, s);
        // The selected state, the background and the text colour are switched together, so
        // recycled rows never keep the previous row's style.
        if (selected == holder.getAdapterPosition()) {
            holder.getView(cn.tillusory.tiui.R.id.tv_title).setSelected(true);
            holder.setBackgroundRes(cn.tillusory.tiui.R.id.tv_title, R.drawable.bg_img_setting_select_dialog);
            holder.setTextColor(cn.tillusory.tiui.R.id.tv_title,  Color.parseColor("#F8F8F8"));
        } else {
            holder.getView(cn.tillusory.tiui.R.id.tv_title).setSelected(false);
            holder.setBackgroundRes(cn.tillusory.tiui.R.id.tv_title, R.drawable.bg_img_setting_no_select_dialog);
            holder.setTextColor(cn.tillusory.tiui.R.id.tv_title,  Color.parseColor("#8C8C8C"));
        }
    }


}
