/*
 * Handles the server's answer to a follow or unfollow request made from one fan row. The
 * subscription is registered with the owning adapter. On success the row's FansResponse and its
 * button are updated from the returned status, and the server message is shown as a toast.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.entity.response.FansResponse;
import com.lorranor.live.entity.response.MasterClickItemResponse;
import com.lorranor.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

class FansFollowObserver extends NetObserver<BaseResponse<MasterClickItemResponse>> {
    final MyFansAdapter myFansAdapter;
    final FansResponse item;
    final BaseViewHolder helper;

    FansFollowObserver(MyFansAdapter adapter, Context context, boolean load, FansResponse fansResponse, BaseViewHolder holder) {
        super(context, load);
        myFansAdapter = adapter;
        item = fansResponse;
        helper = holder;
    }

    @Override
    public void disposable(Disposable d) {
        // Hands the subscription to the adapter's composite, so its lifetime is tied to the
        // adapter and not to this short-lived observer.
        myFansAdapter.addCompositeDisposable(d);
    }

    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onSuccess(BaseResponse<MasterClickItemResponse> response) {
        String msg = response.getMsg();
        // A status of 1 means the user is now followed, so the button offers cancel. Any other
        // status means not followed, so it offers follow. The flag on item is updated as well, so
        // a later rebind of the row draws the same state.
        if (response.getData().getStatus()==1){
            item.setIs_follow(1);
            helper.setBackgroundRes(R.id.tv_masterFollow, R.drawable.bg_i_know_light_style);
            helper.setTextColor(R.id.tv_masterFollow, context.getResources().getColor(R.color.gray_8C8C8C));
            helper.setText(R.id.tv_masterFollow, context.getResources().getString(R.string.cancel));

        }else {
            item.setIs_follow(0);
            helper.setTextColor(R.id.tv_masterFollow, context.getResources().getColor(R.color.gray_F8F8F8));
            helper.setBackgroundRes(R.id.tv_masterFollow, R.drawable.bg_restart_do_style);
            helper.setText(R.id.tv_masterFollow, context.getResources().getString(R.string.follow_str));
        }
        // The server message is shown in both branches.
        MyToast.INSTANCE.show(context, msg);
    }
}
