/*
 * Each category row gets a fresh child adapter over the category's songs, shown as a grid of three
 * rows that scrolls sideways. The child adapter is stored in cateMap under the row's position so
 * the host can reach a row's songs later. The sing listener is handed down to each child so a
 * song's sing button reports back to the host.
 */
package com.lorranor.live.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.MusicMoreResponse;
import com.lorranor.live.listener.SingSongListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The K-song home (Music.home): one row per song category, its songs in a sideways grid
 * (KSingChildAdapter). getCateMap gives each row's song list by position.
 */
public class KSingAdapter extends BaseQuickAdapter<MusicMoreResponse, BaseViewHolder> {

    /**
     * Keyed by adapter position; binding another category at the same position replaces the entry.
     */
    private final Map<Integer, KSingChildAdapter> cateMap = new HashMap<>();
    private SingSongListener singSongListener;

    public KSingAdapter() {
        super(R.layout.layout_choise_music_item);
    }

    public Map<Integer, KSingChildAdapter> getCateMap() {
        return cateMap;
    }

    public void setSingSongListener(SingSongListener singSongListener) {
        this.singSongListener = singSongListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicMoreResponse item) {
        helper.setText(R.id.text_classify_title, item.getTitle());
        helper.getView(R.id.text_lookAll).setVisibility(View.GONE);
        RecyclerView songs = helper.getView(R.id.rlv_two_categories);
        // Three rows laid out horizontally, so songs fill columns of three and the list scrolls
        // sideways.
        songs.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.HORIZONTAL, false));
        // A new child adapter on every bind, so play state lives in the song items and not in the
        // adapter.
        KSingChildAdapter child = new KSingChildAdapter(item.getItem());
        child.setSingSongListener(singSongListener);
        // A tap previews the song, or stops it if it is already playing.
        child.setOnItemClickListener((adapter, view, position) -> child.setPosition(position));
        songs.setAdapter(child);
        // The holder's adapter position counts any header views, so it equals the data index only
        // when there are none.
        cateMap.put(helper.getAdapterPosition(), child);
    }
}
