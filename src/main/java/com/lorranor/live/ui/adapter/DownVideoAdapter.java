/*
 * Lists downloaded videos with cover, title, duration, file size and watch progress. In edit mode
 * each row also shows a selection mark drawn from the item's own isSelect flag. setEditMode stores
 * the mode and redraws every row, and convert reads the mode on each bind. Selection state lives
 * in the items, not in the adapter.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.db.VideoDown;
import com.lorranor.live.R;
import com.lorranor.live.utils.GlideUtil;

import java.util.List;

public class DownVideoAdapter extends BaseQuickAdapter<VideoDown, BaseViewHolder> {
    /**
     * Caller-supplied context, used for cover loading with Glide.
     */
    Context context;
    /**
     * These view fields are overwritten on every convert call and hold only the views of the row
     * bound last; nothing outside convert reads them.
     */
    private ImageView iv_uploadimage;
    private TextView videotitle,tvsize;
    private TextView tvprogress;
    private List<VideoDown> itemBeanList;
    private TextView tv_duration;
    private List<VideoDown> list;
    public DownVideoAdapter(int layoutResId, List<VideoDown> data, Context context) {
        super(layoutResId, data);
        this.context=context;
        this.list = data;
    }
    // 浏览模式，不显示选择框
    private static final int MYLIVE_MODE_CHECK = 0;
    //默认为浏览模式
    int mEditMode = MYLIVE_MODE_CHECK;
    private ImageView checkbox_iv;
    /**
     * Any value other than 0 means edit mode. The full refresh is needed because every visible row
     * must show or hide its mark.
     */
    public void setEditMode(int editMode) {
        mEditMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoDown item) {

        iv_uploadimage=helper.getView(R.id.iv_uploadimage);
        checkbox_iv=helper.getView(R.id.checkbox_iv);
        videotitle = helper.getView(R.id.tv_videoname);
        tvprogress = helper.getView(R.id.tv_progress);
        tvsize = helper.getView(R.id.tv_size);
        tv_duration = helper.getView(R.id.tv_duration);
        GlideUtil.getInstance().loadRectangleWHDefaultCorner(context,item.getCover_url(),iv_uploadimage);

        tv_duration.setText(item.getDuration());
        // In browse mode the mark is hidden whatever isSelect says.
        if (mEditMode == MYLIVE_MODE_CHECK) {
            checkbox_iv.setVisibility(View.GONE);
        } else {
            checkbox_iv.setVisibility(View.VISIBLE);
            if (item.getIsSelect()) {//如果当前位置true
                checkbox_iv.setImageResource(R.mipmap.focus_delete);
            } else {
                checkbox_iv.setImageResource(R.mipmap.un_delete);
            }
        }
        videotitle.setText(item.getTitle());
        // Progress 0 shows 未观看; any other value shows as a percentage, for example 45 gives
        // 已观看：45%.
        if(item.getProgress()==0){
            tvprogress.setText("未观看");
        }else{
            tvprogress.setText("已观看："+item.getProgress()+"%");
        }
        tvsize.setText(item.getFilm_size());

    }


}
