/*
 * Shows one page of prop parts in a four-column grid and loads it from getUserFragmentPackage,
 * using the page type passed in its arguments. initData triggers the first refresh. Each
 * successful load replaces the adapter's list, counts the parts held and tells the parent
 * PropsParentFragment whether compounding is possible. getPropParts lets the parent read the
 * current list when the user changes page.
 */
package com.lorranor.live.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.ZBaseFragment;
import com.lorranor.live.entity.PropParts;
import com.lorranor.live.entity.PropPartsBean;
import com.lorranor.live.ui.adapter.GuaniuGiftAdapter;
import com.lorranor.live.ui.adapter.PropPartsAdapter;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PropsFragment extends ZBaseFragment implements GuaniuGiftAdapter.GuaniuGiftListener {

    @BindView(R.id.rvGift)
    RecyclerView rvGift;
    private PropPartsAdapter propPartsAdapter;
    private PropPartsBean data;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prop;
    }

    @Override
    protected void initView() {
        // Four columns per row in the grid.
        rvGift.setLayoutManager(new GridLayoutManager(getContext(), 4));
        propPartsAdapter = new PropPartsAdapter(1);
        rvGift.setAdapter(propPartsAdapter);
        Bundle arguments = getArguments();
        if (arguments == null) return;
        arguments.getString("id");
        arguments.getString("from");
        arguments.getString("send_to_uid");
    }

    @Override
    protected void initData() {
        refresh();
    }


    @Override
    public void onGiftItemCallback(boolean isClick, String data) {

    }

    /**
     * Needs arguments carrying an int "type". Without arguments, getArguments() returns null and
     * this line fails.
     */
    public void refresh(){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("fragment_type",getArguments().getInt("type"));
        AppApiService.getInstance().getUserFragmentPackage(paramsMap, new NetObserver<BaseResponse<PropPartsBean>>(getActivity(), false) {
            @Override
            public void onSuccess(BaseResponse<PropPartsBean> data) {
                PropsFragment.this.data = data.getData();
                // A response with no data leaves the previous list and the parent's button state
                // unchanged.
                if (PropsFragment.this.data == null) return;
                        List<PropParts> propPartsList = PropsFragment.this.data.getProps();
                        propPartsAdapter.setNewData(propPartsList);
                        int num =0;
                        for (PropParts propParts : propPartsList)
                            if (propParts.getNum()>0)
                                num++;
                        // The parent must be a PropsParentFragment, or the cast fails. The rule
                        // matches the parent's onPageSelected: exactly seven held parts enable
                        // compounding.
                        if (getParentFragment() != null)
                            ((PropsParentFragment)getParentFragment()).isCanCompound(num==7);

            }

            @Override
            public void disposable(Disposable disposable) {

            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    public List<PropParts> getPropParts(){
        // Returns null before initView has created the adapter, and callers check for that.
        return propPartsAdapter==null?null:propPartsAdapter.getData();
    }

}
