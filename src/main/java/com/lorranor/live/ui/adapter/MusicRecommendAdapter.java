/*
 * vlayout delegate adapter that draws one section per RecommendMusicResponse. Each section has a
 * title, a view-all link that opens MusicRecommendActivity with the title, and a sideways
 * three-row grid of tracks backed by a fresh TwoCategoriesAdapter. Tapping a track toggles
 * playback through the MediaPlayerUtils singleton, and the play flags in the track data decide
 * what the child rows show. Download-finished events from every child adapter come back through
 * this class and go to onParentClickListener.
 */
package com.lorranor.live.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.MusicRespone;
import com.lorranor.live.entity.response.RecommendMusicResponse;
import com.lorranor.live.listener.DownLoadFinishCallBack;
import com.lorranor.live.listener.MusicCallBack;
import com.lorranor.live.ui.activity.MusicRecommendActivity;
import com.lorranor.live.utils.DimensUtil;
import com.lorranor.live.utils.GravitySnapHelper;
import com.lorranor.live.utils.MediaPlayerUtils;
import com.lorranor.live.view.ViewWidthWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MusicRecommendAdapter extends DelegateAdapter.Adapter implements DownLoadFinishCallBack {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private List<RecommendMusicResponse> data;
    private onParentClickListener onParentClickListener;

    /**
     * Maps the section position to the child adapter most recently bound there. A rebind of the
     * same position overwrites the entry.
     */
    private Map<Integer, TwoCategoriesAdapter> cateMap;

    public Map<Integer, TwoCategoriesAdapter> getCateMap() {
        return cateMap;
    }

    public void setOnParentClickListener(onParentClickListener onParentClickListener) {
        this.onParentClickListener = onParentClickListener;
    }

    private MusicCallBack callBack;

    public void setCallBack(MusicCallBack callBack) {
        this.callBack = callBack;
    }

    public MusicRecommendAdapter(Context mContext, LayoutHelper mLayoutHelper, List<RecommendMusicResponse> data) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        this.data = data;
        cateMap = new HashMap<>();
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_choise_music_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderCommon, int position) {
        if (holderCommon instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) holderCommon;
            RecommendMusicResponse response = data.get(position);
            holder.textLookAll.setText("查看全部");
            holder.textClassifyTitle.setText(response.getTitle());
            // A span count of 3 with HORIZONTAL orientation gives three rows that scroll sideways.
            holder.rlvTwoCategories.setLayoutManager(new GridLayoutManager(mContext,3, GridLayoutManager.HORIZONTAL,false));

            // A new child adapter is built on every bind, so play state must live in the
            // MusicRespone items rather than in the adapter.
            TwoCategoriesAdapter categoriesAdapter = new TwoCategoriesAdapter(response.getItem());
            categoriesAdapter.setOnDownLoadFinishCallBack(this);
            holder.rlvTwoCategories.setAdapter(categoriesAdapter);

            // Snaps the grid to its start edge, one column at a time, with paging enabled.
            GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.START);
            snapHelper.setColumn(1);
            snapHelper.attachToRecyclerView(holder.rlvTwoCategories);
            snapHelper.setCanPageScroll(true);
            // cateMap is created in the constructor, so this check always passes here.
            if (cateMap != null) {
                cateMap.put(position, categoriesAdapter);
            }
            // The lambda captures this bind's response, so a recycled holder opens the title of
            // the section it currently shows.
            holder.textLookAll.setOnClickListener(v -> {
                //跳转到查看全部界面
                Intent intent = new Intent(mContext, MusicRecommendActivity.class);
                intent.putExtra("title",response.getTitle());
                mContext.startActivity(intent);
            });
            categoriesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    MusicRespone item = categoriesAdapter.getItem(position);
                    // A track that is not playing starts playing from its link. All other tracks
                    // in this section are marked not playing before the refresh.
                    if (!item.isPlay()){
                        MediaPlayerUtils.getInstance().play(item.getLink());
                        changePlayState(categoriesAdapter.getData(),view,true,position);
                        categoriesAdapter.notifyDataSetChanged();

                        // Sends "closeCommon" to the callback only when a track starts, not when
                        // one stops.
                        if (callBack != null) {
                            callBack.callback("closeCommon");
                        }
                    } else {
                        // A second tap stops the player and clears the flag.
                        MediaPlayerUtils.getInstance().stopPlayMusic();
                        item.setPlay(false);
                        // When the use icon is on screen, its width shrinks to 0 over 300 ms
                        // through ViewWidthWrapper, and the icon is set to GONE at the end.
                        if (view.findViewById(R.id.iv_use).isShown()) {
                            view.findViewById(R.id.iv_use).setVisibility(View.VISIBLE);
                            ObjectAnimator animator = ObjectAnimator.ofInt(new ViewWidthWrapper(view.findViewById(R.id.iv_use)), "width", DimensUtil.dp2px(mContext, 0));
                            animator.setDuration(300);
                            animator.start();
                            animator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    view.findViewById(R.id.iv_use).setVisibility(View.GONE);
                                }
                            });
                        }
                        categoriesAdapter.notifyDataSetChanged();

                    }
                }
            });
        }
    }

    /**
     * Marks only curPosition with b and every other item with its opposite. With b true,
     * curPosition 2 and four items, the flags become false, false, true, false.
     */
    private void changePlayState(List<MusicRespone> data, View view, boolean b,int curPosition) {
        for (int i = 0;i < data.size();i ++) {
            if (i != curPosition) {
                data.get(i).setPlay(!b);
            } else {
                data.get(i).setPlay(b);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no sections.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onDownLoadFinish(String url, String name, String id) {
        if (onParentClickListener != null) {
            onParentClickListener.onDownLoadMusicFinish(url, name, id);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every section uses the same single view type.
        return 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_classify_title)
        TextView textClassifyTitle;
        @BindView(R.id.text_lookAll)
        TextView textLookAll;
        @BindView(R.id.rlv_two_categories)
        RecyclerView rlvTwoCategories;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the url, name and id of a finished download from any section.
     */
    public interface onParentClickListener{
        void onDownLoadMusicFinish(String url, String name,  String id);
    }
}
