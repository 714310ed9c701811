/*
 * Lists ranked users with avatar, nickname, rank number, level and gender badges, plus either a
 * contribution amount or an "online" label. Which one depends on the type passed to the
 * constructor: type "z" hides the rank block and shows the online label, and any other type shows
 * the millet amount. Row taps reach the listener set by setOnAdapterClickListener as adapter
 * positions.
 */
package com.lorranor.live.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.entity.response.BeanRankResponse;
import com.lorranor.live.ui.adapter.base.BaseAppQuickAdapter;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.LiveUtils;

import java.text.DecimalFormat;
import java.util.List;

public class AnchorContributionAdapter extends BaseAppQuickAdapter<BeanRankResponse.ListBean, BaseViewHolder> {

    private OnAdapterClickListener onAdapterClickListener;

    /**
     * Mode flag fixed at construction; only the value "z" changes the rendering.
     */
    private String type;


    public AnchorContributionAdapter(List<BeanRankResponse.ListBean> data,String type) {
        super(R.layout.anchor_contribution_item, data);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanRankResponse.ListBean item) {
        // rl_rank is only ever hidden, never shown again. This holds because type is the same for
        // every row of this adapter.
        if(("z").equals(type)){
            helper.setVisible(R.id.rl_rank,false);
        }
        GlideUtil.getInstance().loadRound(helper.itemView.getContext(), item.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_user_nick, item.getNickname());
       // Ranks 1 to 3 are drawn in the highlight red and later ranks in grey; the text is the same
       // in both cases.
       if(item.getNum()<=3){
           helper.setText(R.id.tv_contribution_num,item.getNum()+"");
           helper.setTextColor(R.id.tv_contribution_num, Color.parseColor("#FF2D52"));
       }else{
           helper.setText(R.id.tv_contribution_num,item.getNum()+"");
           helper.setTextColor(R.id.tv_contribution_num, Color.parseColor("#8C8C8C"));
       }
        helper.setImageResource(R.id.iv_user_level, LiveUtils.getLevelRes(item.getLevel() + ""));
        // Clearing the gender icon and age background first means a recycled row shows neither
        // when gender is null or is neither "1" nor "2".
        helper.setImageDrawable(R.id.iv_gender, null);
        helper.setBackgroundRes(R.id.tv_age, 0);
        if(item.getGender()!=null){
            if(item.getGender().equals("1")){
                helper.setImageResource(R.id.iv_gender,R.mipmap.icon_gender_male_online);
                helper.setBackgroundRes(R.id.tv_age, R.drawable.background_man_r6_5);
            }else if(item.getGender().equals("2")){
                helper.setImageResource(R.id.iv_gender,R.mipmap.icon_gender_female_online);
                helper.setBackgroundRes(R.id.tv_age, R.drawable.background_wuman_r6_5);
            }

        }
        if(("z").equals(type)){
            helper.setText(R.id.tv_contribution_att,"在线");
            helper.setTextColor(R.id.tv_contribution_att,ContextCompat.getColor(mContext,R.color.gray_8C8C8C));
        }else {
            // Amounts above 10000 are shown in units of ten thousand with two decimals, e.g. 25000
            // becomes "2.50万" followed by the recharge unit. Exactly 10000 takes the plain branch
            // and shows "10000".
            if(item.getMillet()>10000){
                float n=item.getMillet()/10000f;
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                helper.setText(R.id.tv_contribution_att,decimalFormat.format(n)+"万"+ MyApplication.getInstance().getProperty("app_recharge_unit"));
            }else {
                helper.setText(R.id.tv_contribution_att,item.getMillet()+""+ MyApplication.getInstance().getProperty("app_recharge_unit"));
            }

        }
        helper.getView(R.id.layout_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAdapterClickListener != null) {
                    // getAdapterPosition is read at click time, so it stays correct after rows
                    // move. It can be NO_POSITION (-1) while a layout change is pending.
                    onAdapterClickListener.click(helper.getAdapterPosition());
                }
            }
        });


    }

    public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener) {
        this.onAdapterClickListener = onAdapterClickListener;
    }

    /**
     * Callback that receives the clicked row's adapter position.
     */
    public interface OnAdapterClickListener {
        void click(int position);

    }

}
