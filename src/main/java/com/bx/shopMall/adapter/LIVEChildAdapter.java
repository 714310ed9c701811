/*
 * Binds cart-item rows whose header image height and title text depend on the item's promotion
 * type, with the height scaled from the screen width.
 */
package com.bx.shopMall.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bx.shopMall.R;
import com.bx.shopMall.bean.ShoppingCartBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LIVEChildAdapter extends BaseQuickAdapter<ShoppingCartBean, BaseViewHolder> {

    private Context context;
    /**
     * This field is overwritten on each bind, so it refers to the header of the most recently
     * bound row.
     */
    private ImageView image_head;

    public LIVEChildAdapter(Context context) {
        super(R.layout.frag_adapter_focus_on_child);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCartBean item) {
        if (helper == null) {
            return;
        }
        image_head = helper.itemView.findViewById(R.id.image_head);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The cast requires the image's parent in frag_adapter_focus_on_child to be a
        // RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image_head.getLayoutParams();
        int promotionType = item.getPromotion_type();

        int height = 0;
        // Heights are fractions of the screen width, truncated to int: on a 1080 px screen type 3
        // gives 486, type 2 gives 702 and type 1 gives 378. Any other type leaves the height at 0
        // and does not set the title.
        switch (promotionType) {
            case 3:
                height = (int) (dm.widthPixels * 0.45);
                helper.setText(R.id.title_info, R.string.test_date_1_string_5);
                break;
            case 2:
                height = (int) (dm.widthPixels * 0.65);
                helper.setText(R.id.title_info, R.string.test_date_1_string_5);
                break;
            case 1:
                height = (int) (dm.widthPixels * 0.35);
                helper.setText(R.id.title_info, R.string.test_date_1_string_24);
                break;
        }

        // The height is applied on every bind, so a recycled row does not keep the height from
        // another type.
        params.height = height;
        image_head.setLayoutParams(params);
    }
}
