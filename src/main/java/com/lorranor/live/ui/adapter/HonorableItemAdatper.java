/*
 * Lists the purchasable items one per row, as a picture and a single buy button whose text joins
 * the item's name, price and a buy label. A tap on the button sends the item's id to
 * Props.payProps. On success it shows a toast telling the user the item can now be used from their
 * own list.
 */
package com.lorranor.live.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.entity.response.HonorableCarBean;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * The mounts (座驾) on sale: each with its picture, name and price, bought with Props.payProps from
 * the coin balance (a short balance is answered by the observer, which opens the wallet).
 */
public class HonorableItemAdatper extends BaseQuickAdapter<HonorableCarBean.ListBean, BaseViewHolder> {

    public HonorableItemAdatper() {
        super(R.layout.adapter_myhonorable_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HonorableCarBean.ListBean item) {
        ImageView picture = helper.getView(R.id.bg);
        GlideUtil.getInstance().loadRectangleWHDefaultCorner(mContext, item.getIcon(), picture);
        TextView buy = helper.getView(R.id.tv_state);
        // Two spaces separate the parts, so a name "Rose" at price 100 reads "Rose  100  购买".
        buy.setText(item.getName() + "  " + item.getPrice() + "  购买");
        buy.setBackgroundResource(R.drawable.bg_honorable_sure);
        // The listener captures this row's item at bind time; a recycled row gets a fresh listener
        // on its next bind.
        buy.setOnClickListener(v -> pay(item));
    }

    private void pay(HonorableCarBean.ListBean item) {
        Map<String, Object> map = new HashMap<>();
        // The server identifies the item only by this id; name and price are not sent.
        map.put("id", item.getId());
        AppApiService.getInstance().payProps(map, new NetObserver<BaseResponse>(mContext, false) {
            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse response) {
                // Only the success path gives feedback here; the toast tells the user the item can
                // be used from their own list.
                MyToast.INSTANCE.show(mContext, "购买成功，可在我的座驾中使用");
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }
}
