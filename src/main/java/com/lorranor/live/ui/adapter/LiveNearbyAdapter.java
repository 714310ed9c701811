/*
 * Binds each nearby live-room entry to a grid cell. It loads the cover image with rounded corners,
 * writes the audience count and distance, picks a gender icon and a corner label from the entry's
 * type code, and sizes the cell as a square about half the screen wide. BaseQuickAdapter calls
 * convert once per bound row and inflates the layout given to the constructor. Because holders are
 * recycled, the views each branch touches are set or reset on every call.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.ui.live.entity.LiveNearbyBean;
import com.lorranor.live.utils.DimensUtil;
import com.lorranor.live.utils.GlideUtil;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.star.baselibrary.util.SizeUtils;

public class LiveNearbyAdapter extends BaseQuickAdapter<LiveNearbyBean, BaseViewHolder> {

    private Context context;

    private GSYVideoHelper videoHelper;
    GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();//视频播放参数加载器

    /**
     * The base adapter inflates this layout id for every new row.
     */
    public LiveNearbyAdapter() {
        super(R.layout.adapter_live_nearby_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveNearbyBean item) {
        // The context is read again from the row view on each bind and is then used for the image
        // load.
        context = helper.itemView.getContext();
        ConstraintLayout dynamicImgRl = helper.itemView.findViewById(R.id.item_title);
        ImageView ivPic = helper.itemView.findViewById(R.id.ivPic);
        ImageView ivTopgro = helper.itemView.findViewById(R.id.iv_topgro);
        TextView useinfo_txt_distance = helper.itemView.findViewById(R.id.useinfo_txt_distance);

        // The final argument, 12, is the corner size passed to GlideUtil for rounding the cover.
        GlideUtil.getInstance().loadWebpCustomCorner(context, item.getCover_url(), ivPic,12);
        // Concatenating with "" turns the count into a string. That selects the text overload
        // rather than the one that takes a string resource id.
        helper.setText(R.id.rank_audience, "" + item.getAudience());
        // The distance is shown as-is with the unit appended, so 3.5 becomes "3.5Km".
        useinfo_txt_distance.setText(item.getDistance() + "Km");

        // "0" hides the gender icon, while "1" and "2" show it with the male or female image. A
        // null or unknown gender leaves it hidden.
        helper.setVisible(R.id.useinfo_gender, false);
        if (item.getGender() != null) {
            if (item.getGender().equals("0")) {
                helper.setVisible(R.id.useinfo_gender, false);
            } else if (item.getGender().equals("1")) {
                helper.setVisible(R.id.useinfo_gender, true);
                helper.setImageResource(R.id.useinfo_gender, R.mipmap.icon_label_gender_male);
            } else if (item.getGender().equals("2")) {
                helper.setVisible(R.id.useinfo_gender, true);
                helper.setImageResource(R.id.useinfo_gender, R.mipmap.icon_label_gender_female);
            }
        }

        // Recycled holders may have hidden the label for a previous item
        ivTopgro.setVisibility(View.VISIBLE);
        // Types 1 to 9 each pick one label image. Types 0, 10 and any other value hide the label,
        // which undoes the VISIBLE set just above.
        switch (item.getType()) {
            case 0:
                ivTopgro.setVisibility(View.GONE);
                break;
            case 1:
                ivTopgro.setImageResource(R.mipmap.icon_label_pass);
                break;
            case 2:
                ivTopgro.setImageResource(R.mipmap.icon_label_tickets);
                break;
            case 3:
                ivTopgro.setImageResource(R.mipmap.icon_label_timing);
                break;
            case 4:
                ivTopgro.setImageResource(R.mipmap.icon_label_vip);
                break;
            case 5:
                ivTopgro.setImageResource(R.mipmap.icon_label_guide);
                break;
            case 6:
                ivTopgro.setImageResource(R.mipmap.icon_label_pk);
                break;
            case 7:
                ivTopgro.setImageResource(R.mipmap.icon_label_heroes);
                break;
            case 8:
                ivTopgro.setImageResource(R.mipmap.icon_label_rmzb);
                break;
            case 9:
                ivTopgro.setImageResource(R.mipmap.icon_label_charm_list);
                break;
            case 10:
                ivTopgro.setVisibility(View.GONE);
                break;
            default:
                ivTopgro.setVisibility(View.GONE);
                break;
        }

        // Two cells share one screen row, so each gets the screen width in pixels minus a 33dp
        // gutter, halved. On a 1080px screen at density 3 that is (1080 - 99) / 2 = 490 with
        // integer division.
        ViewGroup.LayoutParams params = dynamicImgRl.getLayoutParams();
        int width = (DimensUtil.getInsatance().getwidthPixels(mContext) - SizeUtils.dp2px(33)) / 2;
        params.width = width;
        // The height copies the width, so the cover cell is square.
        params.height = params.width;
        dynamicImgRl.setLayoutParams(params);
    }
}
