package com.lorranor.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.MusicRespone;
import com.lorranor.live.listener.SingSongListener;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.MediaPlayerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Songs to sing in a live room (K-song): cover, title and singer; a tap previews the song
 * (setPosition) and shows its "sing" button, which hands the song to the SingSongListener.
 */
public class KSingChildAdapter extends BaseQuickAdapter<MusicRespone, BaseViewHolder> {

    private SingSongListener singSongListener;

    public KSingChildAdapter() {
        this(new ArrayList<>());
    }

    public KSingChildAdapter(List<MusicRespone> data) {
        super(R.layout.layout_two_categories_item, data);
    }

    public void setSingSongListener(SingSongListener singSongListener) {
        this.singSongListener = singSongListener;
    }

    /** Previews the tapped song, or stops it when it is the one playing. */
    public void setPosition(int position) {
        MusicRespone item = getItem(position);
        if (item == null) {
            return;
        }
        boolean start = !item.isPlay();
        for (MusicRespone music : getData()) {
            music.setPlay(false);
        }
        if (start) {
            item.setPlay(true);
            MediaPlayerUtils.getInstance().play(item.getLink());
        } else {
            MediaPlayerUtils.getInstance().stopPlayMusic();
        }
        notifyDataSetChanged();
    }

    /** Stops the preview when the list goes away. */
    public void onDestroyDisposable() {
        MediaPlayerUtils.getInstance().stopPlayMusic();
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicRespone item) {
        helper.setText(R.id.music_name, item.getTitle())
                .setText(R.id.music_author, item.getSinger())
                .setImageResource(R.id.iv_use, R.mipmap.music_use)
                .setImageResource(R.id.music_play_state, item.isPlay() ? R.mipmap.music_playing : R.mipmap.music_pause)
                .setImageResource(R.id.iv_zan, item.getIs_collect() == 0 ? R.mipmap.comment_unfocus : R.mipmap.collection_btn_select);
        GlideUtil.getInstance().loadSquareDefaultCorner(mContext, item.getImage(), (ImageView) helper.getView(R.id.music_iv));
        helper.getView(R.id.iv_use).setVisibility(item.isPlay() ? View.VISIBLE : View.GONE);
        helper.setOnClickListener(R.id.iv_use, v -> {
            if (singSongListener != null) {
                singSongListener.onSingSongItem(item);
            }
        });
    }
}
