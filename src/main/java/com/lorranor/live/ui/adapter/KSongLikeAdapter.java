package com.lorranor.live.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.MusicRespone;

/**
 * The songs I collected for K-song: the rows of KSingChildAdapter, whose heart hands the song back
 * to onCollectCallback to un-collect it.
 */
public class KSongLikeAdapter extends KSingChildAdapter {

    public interface onCollectCallback {
        void onCollectCallBackListener(ImageView mIvCollect, String targetId, int pos);
    }

    private onCollectCallback onCollectCallback;

    public void setOnCollectCallback(onCollectCallback onCollectCallback) {
        this.onCollectCallback = onCollectCallback;
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicRespone item) {
        super.convert(helper, item);
        helper.setOnClickListener(R.id.iv_zan, v -> {
            if (onCollectCallback != null) {
                onCollectCallback.onCollectCallBackListener((ImageView) v, item.getMusic_id(), helper.getAdapterPosition() - getHeaderLayoutCount());
            }
        });
    }
}
