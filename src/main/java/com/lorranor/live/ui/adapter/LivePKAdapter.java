/*
 * Shows one vlayout section of PK match cards, one card per LiveHotPkBean in the list it was
 * given. DelegateAdapter asks for the section's LayoutHelper, then creates a ViewTopHolder for the
 * single view type and binds each position. The active side fills the left half and the target
 * side the right half. A progress bar shows the energy split, and four images are sized from the
 * screen width. Taps on either cover image go to listeners set through the two setters. Those
 * listeners are read at tap time, so they may be set after binding. The list is kept by reference,
 * so its size and contents at bind time decide what appears.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.bean.LiveHotPkBean;
import com.lorranor.live.ui.adapter.holder.MainViewHolder;
import com.lorranor.live.utils.DimensUtil;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.LiveUtils;
import com.lorranor.live.view.TrapezoniadaImageView;

import java.util.List;

public class LivePKAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * This backing list is read directly by getItemCount and onBindViewHolder and is not copied.
     */
    private List<LiveHotPkBean> mList;


    /**
     * Optional; while it is null, taps on the left image do nothing.
     */
    private onLeftClickImg onLeftClickImg;

    public void setOnLeftClickImg(LivePKAdapter.onLeftClickImg onLeftClickImg) {
        this.onLeftClickImg = onLeftClickImg;
    }

    private LivePKAdapter.onRightClickImg onRightClickImg;

    public void setOnRightClickImg(LivePKAdapter.onRightClickImg onRightClickImg) {
        this.onRightClickImg = onRightClickImg;
    }


    public LivePKAdapter(Context context, LayoutHelper helper, List<LiveHotPkBean> list) {
        this.mContext = context;
        this.mLayoutHelper = helper;
        this.mList = list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given to the constructor unchanged, so that helper decides how this
        // section is laid out among the other delegate adapters.
        return mLayoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same card layout, so a single type, 0, is reported.
        return 0;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new holder gets a freshly inflated card, and the holder's constructor fills its
        // view fields.
        return new ViewTopHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_hot_item, null));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        if (holder instanceof ViewTopHolder) {
            ViewTopHolder topHolder = (ViewTopHolder) holder;
            // The click lambdas below capture this bean, so each tap reports the entry that was
            // bound at that time.
            LiveHotPkBean liveHotPkBean = mList.get(position);

            // The font is loaded from assets on every bind and applied to both audience counts.
            Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "font/din1451alt_G.ttf");
            topHolder.left_watch_num.setTypeface(typeface);
            topHolder.right_watch_num.setTypeface(typeface);

            // With no active-side info, the else branch blanks the left texts and level icon, so a
            // recycled card does not keep the previous streamer's data.
            if (liveHotPkBean.getActive_info() != null) {
                topHolder.mLeftNickName.setText(liveHotPkBean.getActive_info().getNickname());
                topHolder.left_city.setText(liveHotPkBean.getActive_info().getCity());
                topHolder.left_level.setImageResource(LiveUtils.getLevelRes(liveHotPkBean.getActive_info().getLevel() + ""));
                topHolder.left_watch_num.setText(liveHotPkBean.getActive_info().getAudience() + "");
                // Concatenation with "" turns each number into text. A plain int passed to setText
                // would be taken as a string resource id.
                topHolder.tv_pk_progress_leftside.setText(liveHotPkBean.getActive_energy() + "");
            } else {
                topHolder.mLeftNickName.setText("");
                topHolder.left_city.setText("");
                topHolder.left_level.setImageDrawable(null);
                topHolder.left_watch_num.setText("");
                topHolder.tv_pk_progress_leftside.setText("");
            }

            // The target side on the right gets the same handling, with blanking when its info is
            // absent.
            if (liveHotPkBean.getTarget_info() != null) {
                topHolder.mRightNickName.setText(liveHotPkBean.getTarget_info().getNickname());
                topHolder.right_city.setText(liveHotPkBean.getTarget_info().getCity());
                topHolder.right_level.setImageResource(LiveUtils.getLevelRes(liveHotPkBean.getTarget_info().getLevel() + ""));
                topHolder.right_watch_num.setText(liveHotPkBean.getTarget_info().getAudience() + "");
                topHolder.tv_pk_progress_rightside.setText(liveHotPkBean.getTarget_energy() + "");
            } else {
                topHolder.mRightNickName.setText("");
                topHolder.right_city.setText("");
                topHolder.right_level.setImageDrawable(null);
                topHolder.right_watch_num.setText("");
                topHolder.tv_pk_progress_rightside.setText("");
            }

            // Energy is scaled by 100 and truncated by the int cast, so 0.637 gives a progress of
            // 63.
            topHolder.mIdProgressbar.setProgress((int) (liveHotPkBean.getEnergy() * 100.0));


            // Widths and margins are raw pixel offsets from half the screen width. On a 1080px
            // screen the left image is 540 - 25 = 515 wide, with a right margin of 540 + 150 =
            // 690.
            FrameLayout.LayoutParams trapeImg_lp = (FrameLayout.LayoutParams) topHolder.trapeImg_left.getLayoutParams();
            trapeImg_lp.width = DimensUtil.getInsatance().getwidthPixels(mContext) / 2 - 25;
            trapeImg_lp.rightMargin = DimensUtil.getInsatance().getwidthPixels(mContext) / 2 + 150;
            topHolder.trapeImg_left.setLayoutParams(trapeImg_lp);

            // image1 gets exactly the same width and right margin as the left cover.
            FrameLayout.LayoutParams image1lp = (FrameLayout.LayoutParams) topHolder.image1.getLayoutParams();
            image1lp.width = DimensUtil.getInsatance().getwidthPixels(mContext) / 2 - 25;
            image1lp.rightMargin = DimensUtil.getInsatance().getwidthPixels(mContext) / 2 + 150;
            topHolder.image1.setLayoutParams(image1lp);

            // On the same 1080px screen the right image is 540 + 110 = 650 wide, with a left
            // margin of 540 - 85 = 455. It is therefore wider than the left one and starts left of
            // the centre.
            FrameLayout.LayoutParams trapeImg_lp2 = (FrameLayout.LayoutParams) topHolder.trapeImg_right.getLayoutParams();
            trapeImg_lp2.width = DimensUtil.getInsatance().getwidthPixels(mContext) / 2 + 110;
            trapeImg_lp2.leftMargin = DimensUtil.getInsatance().getwidthPixels(mContext) / 2 - 85;
            topHolder.trapeImg_right.setLayoutParams(trapeImg_lp2);

            // image2 gets the same width and left margin as the right cover.
            FrameLayout.LayoutParams image2lp = (FrameLayout.LayoutParams) topHolder.image2.getLayoutParams();
            image2lp.width = DimensUtil.getInsatance().getwidthPixels(mContext) / 2 + 110;
            image2lp.leftMargin = DimensUtil.getInsatance().getwidthPixels(mContext) / 2 - 85;
            topHolder.image2.setLayoutParams(image2lp);

            // Only the two trapezoid covers get pictures here, with a corner argument of 1 and the
            // long placeholder passed to GlideUtil.
            if (liveHotPkBean.getActive_info() != null) {
                GlideUtil.getInstance().loadLiveRectangleHWCustomCorner(mContext, liveHotPkBean.getActive_info().getCover_url(), topHolder.trapeImg_left,1, R.mipmap.image_placeholder_long_2);
            } else {
                // Clearing any pending Glide request first stops a load started for a previous
                // item from replacing the placeholder later.
                Glide.with(mContext).clear(topHolder.trapeImg_left);
                topHolder.trapeImg_left.setImageResource(R.mipmap.image_placeholder_long_2);
            }
            if (liveHotPkBean.getTarget_info() != null) {
                GlideUtil.getInstance().loadLiveRectangleHWCustomCorner(mContext, liveHotPkBean.getTarget_info().getCover_url(), topHolder.trapeImg_right,1, R.mipmap.image_placeholder_long_2);
            } else {
                Glide.with(mContext).clear(topHolder.trapeImg_right);
                topHolder.trapeImg_right.setImageResource(R.mipmap.image_placeholder_long_2);
            }

            // The null checks run at tap time. A left tap passes the active side's jump value to
            // the listener.
            topHolder.trapeImg_left.setOnClickListener(v -> {
                if (onLeftClickImg != null && liveHotPkBean.getActive_info() != null) {
                    onLeftClickImg.onLeftImg(liveHotPkBean.getActive_info().getJump());
                }
            });
            topHolder.trapeImg_right.setOnClickListener(v -> {
                if (onRightClickImg != null && liveHotPkBean.getTarget_info() != null) {
                    onRightClickImg.onRightImg(liveHotPkBean.getTarget_info().getJump());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * ButterKnife fills these card views in the constructor, and they must match the ids bound in
     * LivePKAdapter$ViewTopHolder_ViewBinding.
     */
    class ViewTopHolder extends MainViewHolder {
        @BindView(R.id.id_progressbar)
        ProgressBar mIdProgressbar;

        @BindView(R.id.left_nickName)
        TextView mLeftNickName;

        @BindView(R.id.right_nickName)
        TextView mRightNickName;

        @BindView(R.id.trapeImg_left)
        TrapezoniadaImageView trapeImg_left;

        @BindView(R.id.trapeImg_right)
        TrapezoniadaImageView trapeImg_right;

        @BindView(R.id.image1)
        TrapezoniadaImageView image1;

        @BindView(R.id.image2)
        TrapezoniadaImageView image2;

        @BindView(R.id.left_level)
        ImageView left_level;

        @BindView(R.id.right_level)
        ImageView right_level;

        @BindView(R.id.left_city)
        TextView left_city;

        @BindView(R.id.tv_pk_progress_leftside)
        TextView tv_pk_progress_leftside;

        @BindView(R.id.tv_pk_progress_rightside)
        TextView tv_pk_progress_rightside;

        @BindView(R.id.right_city)
        TextView right_city;

        @BindView(R.id.left_watch_num)
        TextView left_watch_num;

        @BindView(R.id.right_watch_num)
        TextView right_watch_num;

        public ViewTopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Receives the jump value of the left side's info when its cover is tapped.
     */
    public interface onLeftClickImg {
        void onLeftImg(String url);
    }


    /**
     * Receives the jump value of the right side's info when its cover is tapped.
     */
    public interface onRightClickImg {
        void onRightImg(String url);
    }

}
