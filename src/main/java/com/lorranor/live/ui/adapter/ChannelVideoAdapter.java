/*
 * Binds short-video channels to rows whose layout the caller picks, so that layout must contain
 * iv_channel and tv_channel. Each channel name is matched against a fixed set of names to pick a
 * local icon, which GlideUtil loads, and the name itself becomes the row label.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.FilmChannelResponse;
import com.lorranor.live.utils.GlideUtil;

import java.util.List;

/**
 * 短视频频道 Adapter
 *
 */
public class ChannelVideoAdapter extends BaseQuickAdapter<FilmChannelResponse, BaseViewHolder> {

    private Context context;

    public ChannelVideoAdapter(Context context, int layoutResId, List<FilmChannelResponse> list) {
        super(layoutResId, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final FilmChannelResponse item) {
        // A channel with an empty name gets the default icon, as an unknown name does, and no label.
        if (!TextUtils.isEmpty(item.getName())) {
            // Starts at 0. Any unmatched name ends with this value, and the empty-name branch
            // passes the same value to the loader.
            int ic = 0;
            String name = item.getName();

            // A switch on a String compares with equals, so a mipmap is picked only when the name
            // exactly matches one of the 13 cases. "音乐" yields ic_video_music, while "音乐 " with a
            // trailing space, or any name not listed, falls to default and yields 0.
            switch (name) {
                case "全部":
                    ic = R.mipmap.all;
                    break;
                case "电影":
                    ic = R.mipmap.ic_video_video;
                    break;
                case "搞笑":
                    ic = R.mipmap.ic_video_funny;
                    break;
                case "妹纸":
                    ic = R.mipmap.ic_video_sister;
                    break;
                case "综艺":
                    ic = R.mipmap.ic_video_variety;
                    break;
                case "生活":
                    ic = R.mipmap.ic_video_lift;
                    break;
                case "游戏":
                    ic = R.mipmap.ic_video_game;
                    break;
                case "萌宠":
                    ic = R.mipmap.ic_video_pets;
                    break;
                case "音乐":
                    ic = R.mipmap.ic_video_music;
                    break;
                case "美食":
                    ic = R.mipmap.ic_video_cate;
                    break;
                case "科技":
                    ic = R.mipmap.ic_video_science;
                    break;
                case "其他":
                    ic = R.mipmap.ic_video_other;
                    break;
                case "童趣":
                    ic = R.mipmap.ic_video_children;
                    break;
                default:
                    ic = 0;
                    break;
            }

            // 原生加载
            GlideUtil.getInstance().loadNativeResource(mContext, ic, (ImageView) helper.getView(R.id.iv_channel));

            if (!TextUtils.isEmpty(item.getName())) {
                helper.setText(R.id.tv_channel, item.getName());
            }
        } else {
            // Rows are recycled, so the label must be cleared here. Otherwise a row reused for a
            // nameless channel would keep the previous channel's name.
            GlideUtil.getInstance().loadNativeResource(mContext, 0, (ImageView) helper.getView(R.id.iv_channel));
            helper.setText(R.id.tv_channel, "");
        }
    }
}
