/*
 * Base for a gift page shown inside a ViewPager dialog. onCreateView inflates getLayoutId(), binds
 * vpGift and copies the id, from, send_to_uid and type arguments into fields. onViewCreated then
 * requests the gift list, sending type as gift_type and id as video_id. On success, while the
 * fragment is still added, the response is kept in guaniuGiftBean, passed to the subclass's
 * initView, and its coin value is pushed to the parent, which must be a GuaniuGiftDialogFragment
 * or the cast throws. Errors are ignored, so the bean stays null and getPrice returns an empty
 * string.
 */
package com.lorranor.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.entity.GuaniuGiftBean;
import com.lorranor.live.ui.fragment.dialog.GuaniuGiftDialogFragment;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseVPGiftFragment extends Fragment {
    protected String id;
    protected String from;
    protected String sendToUid;
    private int type;
    protected Unbinder bind;

    @BindView(R.id.vpGift)
    public ViewPager vpGift;

    protected GuaniuGiftBean guaniuGiftBean;

    protected abstract void initView(GuaniuGiftBean guaniuGiftBean);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        bind = ButterKnife.bind(this, view);
        // getArguments() must be non-null, so the fragment has to be created with a Bundle; absent
        // keys give null strings and a type of 0.
        Bundle arguments = getArguments();
        id = arguments.getString("id");
        from = arguments.getString("from");
        sendToUid = arguments.getString("send_to_uid");
        type= getArguments().getInt("type");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Map<String,Object> map=new HashMap<>();
        map.put("gift_type",type);
        map.put("video_id",id);

        AppApiService.getInstance().getGuaniuRewardGift(map,new NetObserver<BaseResponse<GuaniuGiftBean>>(getActivity(),false){

            @Override
            public void onSuccess(BaseResponse<GuaniuGiftBean> response) {
                // The reply is asynchronous and may arrive after the fragment is removed; without
                // this check getParentFragment() could be null.
                if (isAdded()){
                    guaniuGiftBean=response.getData();
                    initView( guaniuGiftBean);
                    ((GuaniuGiftDialogFragment) getParentFragment()).setGNNum(guaniuGiftBean.getCoin());
                }
            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    protected int getLayoutId() {
        return R.layout.fragment_gift_vp;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // bind stays null when onCreateView never ran; a second unbind throws
        // IllegalStateException, which is caught here.
        if (bind != null) {
            try {
                bind.unbind();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getPrice() {
        return guaniuGiftBean == null ? "" : guaniuGiftBean.getCoin();
    }
}
