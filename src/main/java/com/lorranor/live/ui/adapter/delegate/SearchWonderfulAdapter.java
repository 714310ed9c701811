/*
 * Supplies one vlayout DelegateAdapter section that shows VideoInfo items as cover tiles with a
 * description, each a third of the screen wide. The caller's LayoutHelper decides the arrangement.
 * The caller's list is stored without a copy. Binding sets the text and the cover image, and
 * resizes the frame and root views. It also adds a click that opens VideoListScrollActivity with
 * the whole list and the tapped index.
 */
package com.lorranor.live.ui.adapter.delegate;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.live.ui.activity.VideoListScrollActivity;
import com.lorranor.live.ui.adapter.holder.MainViewHolder;
import com.lorranor.live.utils.GlideUtil;
import com.star.baselibrary.util.ScreenUtils;
import com.star.baselibrary.util.SizeUtils;

import java.util.ArrayList;

public class SearchWonderfulAdapter extends DelegateAdapter.Adapter<MainViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * The caller's list, not copied; it may be null, which getItemCount treats as empty.
     */
    private ArrayList<VideoInfo> recommendsBeanList;

    public SearchWonderfulAdapter(Context context, LayoutHelper layoutHelper, ArrayList<VideoInfo> videoInfoArrayList) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.recommendsBeanList = videoInfoArrayList;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent leaves the root without layout params from the XML, so the
        // params read during binding can be null, a case the checks there skip.
        return new SearchRecommendHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_wonderful_item, null));

    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 5, so all items share one holder pool and onCreateViewHolder
        // ignores viewType.
        return 5;
    }


    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        if (holder instanceof SearchRecommendHolder) {
            SearchRecommendHolder searchRecommendHolder = (SearchRecommendHolder) holder;
            final VideoInfo roomInfo = recommendsBeanList.get(position);
            searchRecommendHolder.tv_desc.setText(roomInfo.getDescribe());
            GlideUtil.getInstance().loadWebp(mContext, roomInfo.getCover_url(), searchRecommendHolder.mIvCover);
            // The lambda captures the bind-time position and passes it with the full list, so the
            // opened activity can start at the tapped item; VideoInfo must be Parcelable for this
            // extra.
            searchRecommendHolder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, VideoListScrollActivity.class);
                intent.putParcelableArrayListExtra("videoinfolist", recommendsBeanList);
                intent.putExtra("pos", position);
                mContext.startActivity(intent);
            });
            // The cast assumes fl's params are ConstraintLayout params; if no params are set,
            // resizing is skipped.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) searchRecommendHolder.fl.getLayoutParams();
            if (layoutParams != null) {
                // Tile width is the screen width minus 32 dp, divided by three with integer
                // division; a 1080 px screen at density 3 gives (1080 - 96) / 3 = 328 px.
                int w = ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(16 + 16)) / 3);
                layoutParams.width = w;
                // Height is width times 1.5856353, truncated to int: 328 gives 520.
                layoutParams.height = (int) (w * 1.5856353f);
                searchRecommendHolder.fl.setLayoutParams(layoutParams);
            }
            // cons gets the same width and height, with its params cast to
            // RecyclerView.LayoutParams.
            RecyclerView.LayoutParams rootParams = (RecyclerView.LayoutParams) searchRecommendHolder.cons.getLayoutParams();
            if (rootParams != null) {
                int w = ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(16 + 16)) / 3);
                rootParams.width = w;
                rootParams.height = (int) (w * 1.5856353f);
                searchRecommendHolder.cons.setLayoutParams(rootParams);
            }
        }
    }

    @Override
    public int getItemCount() {
        return recommendsBeanList != null ? recommendsBeanList.size() : 0;
    }


    /**
     * Inner holder whose four fields are filled by the generated binding through ButterKnife.bind
     * in its constructor.
     */
    class SearchRecommendHolder extends MainViewHolder {

        @BindView(R.id.iv_cover)
        ImageView mIvCover;

        @BindView(R.id.tv_desc)
        TextView tv_desc;
        @BindView(R.id.cons)
        ConstraintLayout cons;
        @BindView(R.id.fl)
        FrameLayout fl;

        public SearchRecommendHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
