/*
 * Shows the user's vehicles as full-width cards whose image height keeps a fixed ratio to the
 * width. Each card has a state button whose text and background depend on whether the vehicle is
 * in use. Taps on that button are reported as child clicks for the owner of this adapter to
 * handle.
 */
package com.lorranor.live.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.MyHonorableCarResponse;
import com.lorranor.live.utils.GlideUtil;
import com.star.baselibrary.util.ScreenUtils;
import com.star.baselibrary.util.SizeUtils;

public class MyHonorableCarAdapter extends BaseQuickAdapter<MyHonorableCarResponse, BaseViewHolder> {

    public MyHonorableCarAdapter(){
        super(R.layout.adapter_myhonorable_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyHonorableCarResponse item) {
        ImageView iv_bg = helper.getView(R.id.bg);
        int screenWidth = ScreenUtils.getScreenWidth();
        ConstraintLayout.LayoutParams params
                = (ConstraintLayout.LayoutParams) iv_bg.getLayoutParams();
        // The width is the screen width minus 28 dp, and the height is that width times 0.5251397.
        // On a 1080 px screen at density 3, that gives 1080 − 84 = 996 px wide and 523 px high.
        params.width = screenWidth - SizeUtils.dp2px(28);
        params.height = (int) ((screenWidth - SizeUtils.dp2px(28)) * 0.5251397f);
        iv_bg.setLayoutParams(params);

        GlideUtil.getInstance().loadRectangleWHDefaultCorner(mContext, item.getIcon(),iv_bg);

        TextView tv_state = helper.getView(R.id.tv_state);
        // Only "1" counts as in use and shows the cancel style. Any other value, including null,
        // shows the use style.
        if(TextUtils.equals("1",item.getIs_use())){
            tv_state.setText("取消座驾");
            tv_state.setBackgroundResource(R.drawable.bg_honorable_cancel);
        }else {
            tv_state.setText("使用座驾");
            tv_state.setBackgroundResource(R.drawable.bg_honorable_sure);
        }

        // Registers tv_state as a child view, so taps go to the adapter's
        // OnItemChildClickListener.
        helper.addOnClickListener(R.id.tv_state);
    }
}
