/*
 * Supplies a staggered grid of video cards to a vlayout DelegateAdapter. Each card's height
 * follows the video's aspect ratio, its image is an animated preview or the cover, and it shows
 * play count, likes, description and a treasure-chest marker. The layout helper passed in is
 * returned as this section's layout, and the screen width captured when a holder is created drives
 * every card height. Item clicks are reported by position through the nested OnClickListener.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.live.utils.DimensUtil;
import com.lorranor.live.utils.GlideUtil;

import java.util.List;

public class StaggeredAdapter extends DelegateAdapter.Adapter {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * This is the caller's own list, and setData and setAddData change it in place, so the caller
     * sees those changes.
     */
    private List<VideoInfo> videoInfoList;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    private float width;

    public void setAddData(List<VideoInfo> datas) {
        videoInfoList.addAll(datas);
        notifyDataSetChanged();
    }
    public void setData(List<VideoInfo> datas) {
        // Removing the list from itself empties it before the new items are added.
        videoInfoList.removeAll(videoInfoList);
        videoInfoList.addAll(datas);
        notifyDataSetChanged();
    }

    public StaggeredAdapter(Context mContext, LayoutHelper mLayoutHelper, List<VideoInfo> videoInfoList) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        this.videoInfoList = videoInfoList;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }


    @Override
    public int getItemCount() {
        return videoInfoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Screen width is read when a holder is created and reused by onBindViewHolder to compute
        // the column width.
        width = DimensUtil.getInsatance().getwidthPixels(mContext);
        return new StaggeredViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_staggered_view, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        StaggeredViewHolder staggeredViewHolder = ((StaggeredViewHolder) holder);
        // The 200 px height is a placeholder; both branches below overwrite it.
        VirtualLayoutManager.LayoutParams layoutParams = new VirtualLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 200);

        //按视频宽高比设置高度
        if(videoInfoList.get(position).getWidth()>0 && videoInfoList.get(position).getHeight()>0){
            // Column width is (screen width - 15dp) / 2, and the card height scales it by video
            // height over width. For example, on a 1080 px screen where dp2px gives 45, a
            // 1000x2000 video gets a 517.5 px column and a card 2 * 517.5 = 1035 px tall.
            layoutParams.height = (int)(videoInfoList.get(position).getHeight()/videoInfoList.get(position).getWidth()*((width-DimensUtil.dp2px(mContext,15))/2));
        }else{
            // Without positive dimensions the card is square, 517 px tall in the same example.
            layoutParams.height = (int)((width-DimensUtil.dp2px(mContext,15))/2);
        }

        staggeredViewHolder.itemView.setLayoutParams(layoutParams);

        // A non-empty animate_url takes priority. An empty or null one falls back to cover_url,
        // and when neither URL is usable the image view is left as it was.
        if(videoInfoList.get(position).getAnimate_url()!=null){
            if (videoInfoList.get(position).getAnimate_url().equals("")){
                if(videoInfoList.get(position).getCover_url()!=null) {
                    //渲染图片
                    GlideUtil.getInstance().loadCustomizeRoundImage(mContext, videoInfoList.get(position).getCover_url(), staggeredViewHolder.iv_videocover, R.mipmap.image_placeholder_long_2, 12);
                }
            }else{
                GlideUtil.getInstance().loadCustomizeRoundImage(mContext, videoInfoList.get(position).getAnimate_url(), staggeredViewHolder.iv_videocover, R.mipmap.image_placeholder_long_2, 12);
            }
        }else if(videoInfoList.get(position).getCover_url()!=null){
            GlideUtil.getInstance().loadCustomizeRoundImage(mContext, videoInfoList.get(position).getCover_url(), staggeredViewHolder.iv_videocover, R.mipmap.image_placeholder_long_2, 12);
        }
        // A null count or description skips setText, so the view keeps whatever it showed before.
        if(videoInfoList.get(position).getPlay_sum()!=null) {
            staggeredViewHolder.tv_playnum.setText(videoInfoList.get(position).getPlay_sum() + "次播放");
        }
        if (videoInfoList.get(position).getZan_sum()!=null){
            staggeredViewHolder.tv_commend_num.setText(videoInfoList.get(position).getZan_sum()+"赞");
        }
        if (videoInfoList.get(position).getDescribe()!=null){
            staggeredViewHolder.tv_title.setText(videoInfoList.get(position).getDescribe());
        }

        // The listener captures the position at bind time, and that value is what onItemClick
        // receives.
        staggeredViewHolder.itemView.setOnClickListener(view -> {
            if(onClickListener!=null) {
                onClickListener.onItemClick(position);
            }
        });

        // The marker is hidden first and shown only when treasure_chest equals "1", so a recycled
        // card loses an earlier marker.
        staggeredViewHolder.ivtreasure.setVisibility(View.GONE);
        if("1".equals(videoInfoList.get(position).getTreasure_chest())){
            staggeredViewHolder.ivtreasure.setVisibility(View.VISIBLE);
        }

    }


    static class StaggeredViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivtreasure;
        private ImageView iv_videocover;
        private TextView tv_playnum;
        private TextView tv_commend_num;
        private TextView tv_title;
        public StaggeredViewHolder(View itemView) {
            super(itemView);
            iv_videocover= itemView.findViewById(R.id.iv_videocover);
            ivtreasure = itemView.findViewById(R.id.ivtreasure);
            tv_playnum= itemView.findViewById(R.id.tv_playnum);
            tv_commend_num= itemView.findViewById(R.id.tv_commend_num);
            // The title id comes from the cn.tillusory.tiui resource class, not this app's R.
            tv_title= itemView.findViewById(cn.tillusory.tiui.R.id.tv_title);
        }
    }

    private OnClickListener onClickListener;
    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener=onClickListener;
    }
    public interface OnClickListener {
        void onItemClick(int positon);
    }
}
