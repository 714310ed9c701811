/*
 * A one-row vlayout section that draws a header whose look depends on the type string. For type
 * "1" it is a recommended-follow header with a swap action, shown or collapsed by isemty. For "2"
 * it is a now-playing header with a layout-mode toggle whose icon comes from the app property
 * "switchmode". For "4" it is a plain discover header. The two click actions are passed to
 * listeners set from outside. Any other type leaves the inflated layout as it is.
 */
package com.lorranor.live.ui.adapter.delegate;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.ui.adapter.holder.MainViewHolder;
import com.tencent.liteav.demo.common.utils.DensityUtil;

/**
 * 分类头部
 * */
public class FollowCategoryAdapter extends DelegateAdapter.Adapter<MainViewHolder> {
    private Activity mContext;
    private LayoutHelper mLayoutHelper;
    private String type;
    /**
     * Defaults to showing the header, and only the type "1" branch reads it. A change applies on
     * the next bind.
     */
    private boolean isemty=true;
    /**
     * Keeps the last row view inflated by onCreateViewHolder.
     */
    private View view;
    private onChangeLayoutClickListener onChangeLayoutClickListener;

    public void setIsEmty(boolean isemty) {
        this.isemty = isemty;
    }

    /**
     * Called with the swap icon and the header's layout position when the swap text or icon is
     * tapped.
     */
    public interface OnExchangeClickListener {
        void onExchangeClickListener(ImageView ivChange, int position);
    }
    protected OnExchangeClickListener onExchangeClickListener;

    public void setOnExchangeClickListener(OnExchangeClickListener onExchangeClickListener) {
        this.onExchangeClickListener = onExchangeClickListener;
    }

    /**
     * Called with the layout toggle icon when it is tapped, so the receiver can change that icon's
     * image.
     */
    public interface onChangeLayoutClickListener {
        void  onChangeLayoutClick(ImageView ivChange );
    }

    public void setOnChangeLayoutClickListener(FollowCategoryAdapter.onChangeLayoutClickListener onChangeLayoutClickListener) {
        this.onChangeLayoutClickListener = onChangeLayoutClickListener;
    }
    public FollowCategoryAdapter(Activity context, LayoutHelper layoutHelper, String type) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        this.type = type;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(mContext).inflate(R.layout.commonmore_recommend_live, parent, false);
        return new ViewItemHeadHolder(view);
    }

    @Override
    public void onBindViewHolder(MainViewHolder mainViewHolder, int i) {
        // onCreateViewHolder only creates ViewItemHeadHolder, so this check passes for holders
        // made by this adapter.
        if (mainViewHolder instanceof ViewItemHeadHolder) {
            final ViewItemHeadHolder holder = (ViewItemHeadHolder) mainViewHolder;
            if (TextUtils.equals("1", type)) {
                holder.mSpace.setVisibility(View.GONE);
                holder.mPkIv.setImageResource(R.mipmap.follow_icon_tuijianguanzhu);
                holder.mTvPk.setText("推荐关注");
                holder.mTvPkMore.setText("换一换");
                holder.mIvRightIcon.setVisibility(View.VISIBLE);
                holder.mIvRightIcon.setImageResource(R.mipmap.follow_icon_huanyihuan);
                // The icon's left margin is set to 10 dp, converted to pixels for the device
                // density.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mPkIv.getLayoutParams();
                layoutParams.leftMargin = DensityUtil.dip2px(mContext, 10);
                holder.mPkIv.setLayoutParams(layoutParams);
                // When isemty is true, the header is shown at its natural height. When false, it
                // is hidden and given a 1-pixel height, not 0.
                if (isemty) {
                    holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    holder.itemView.setVisibility(View.VISIBLE);
                }else {
                    holder.itemView.setVisibility(View.GONE);
                    holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  1));
                }
                // The text and the icon report the same event with the same arguments.
                // getLayoutPosition is read at tap time, not at bind time.
                holder.mTvPkMore.setOnClickListener((view)->{
                    if (onExchangeClickListener != null) {
                        onExchangeClickListener.onExchangeClickListener(holder.mIvRightIcon, holder.getLayoutPosition());
                    }
                });
                holder.mIvRightIcon.setOnClickListener((view)->{
                    if (onExchangeClickListener != null) {
                        onExchangeClickListener.onExchangeClickListener(holder.mIvRightIcon,holder.getLayoutPosition());
                    }
                });

            } else if (TextUtils.equals("2", type)) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mPkIv.getLayoutParams();
                layoutParams.leftMargin = DensityUtil.dip2px(mContext, 10);
                holder.mPkIv.setLayoutParams(layoutParams);
                holder.mSpace.setVisibility(View.VISIBLE);
                holder.mPkIv.setImageResource(R.mipmap.follow_icon_tuijianguanzhu);
                holder.mTvPk.setText("正在热播");
                // INVISIBLE keeps the space these views take, so the title's layout does not move,
                // while iv_change is shown instead.
                holder.mTvPkMore.setVisibility(View.INVISIBLE);
                holder.mIvRightIcon.setVisibility(View.INVISIBLE);
                holder.iv_change.setVisibility(View.VISIBLE);
                // The icon comes from the "switchmode" property. A missing or empty value and
                // "GRIDLAYOUT" both show more_layout_icon, and any other value shows
                // single_layout_icon.
                if(TextUtils.isEmpty(MyApplication.getInstance().getProperty("switchmode"))){
                    holder.iv_change.setImageResource(R.mipmap.more_layout_icon);
                }else if(TextUtils.equals(MyApplication.getInstance().getProperty("switchmode"),"GRIDLAYOUT")){
                    holder.iv_change.setImageResource(R.mipmap.more_layout_icon);
                }else{
                    holder.iv_change.setImageResource(R.mipmap.single_layout_icon);
                }

                holder.iv_change.setOnClickListener(v->{
                    if(onChangeLayoutClickListener!=null){
                        onChangeLayoutClickListener.onChangeLayoutClick(holder.iv_change);
                    }
                });


            } else if (TextUtils.equals("4", type)) {
                holder.mSpace.setVisibility(View.GONE);
                holder.mPkIv.setImageResource(R.mipmap.icon_tuijianguanzhu);
                holder.mTvPk.setText("发现精彩");
                // Only this branch sets the title colour, so a reused holder keeps whatever colour
                // it last had.
                holder.mTvPk.setTextColor(mContext.getResources().getColor(R.color.black28));
                holder.mTvPkMore.setVisibility(View.GONE);
                holder.mIvRightIcon.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mPkIv.getLayoutParams();
                // Type "4" uses a 13 dp left margin instead of the 10 dp used by the other two
                // branches.
                layoutParams.leftMargin = DensityUtil.dip2px(mContext, 13);
                holder.mPkIv.setLayoutParams(layoutParams);

            }
        }
    }

    @Override
    public int getItemCount() {
        // The section always has one row; the type "1" header is hidden through visibility and
        // height, not the count.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports view type 6, whatever the type string is.
        return 6;
    }



    /**
     * The fields are not private because the generated binding class in the same package assigns
     * them directly.
     */
    class ViewItemHeadHolder extends MainViewHolder {
        @BindView(R.id.pk_iv)
        ImageView mPkIv;
        @BindView(R.id.tv_pk)
        TextView mTvPk;
        @BindView(R.id.tv_pk_more)
        TextView mTvPkMore;
        @BindView(R.id.iv_right_icon)
        ImageView mIvRightIcon;
        @BindView(R.id.iv_change)
        ImageView iv_change;
        @BindView(R.id.space)
        View mSpace;
        public ViewItemHeadHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView. A missing id fails here, when the holder
            // is created.
            ButterKnife.bind(this, itemView);
        }
    }
}
