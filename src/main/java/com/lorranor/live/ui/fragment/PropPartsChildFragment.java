/*
 * Shows one page of prop fragments in a four-column grid, choosing the page by the "type"
 * argument, and reports to the parent PropPartsFragment. Each refresh asks getUserFragmentPackage
 * for that type, stores the reply and fills the adapter. It then passes the synthesis count to the
 * parent and, for the visible page only, whether compounding is possible. Pending requests are
 * held in a CompositeDisposable that is cleared in onDestroy.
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
import com.lorranor.live.ui.adapter.PropPartsAdapter;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PropPartsChildFragment extends ZBaseFragment {
    @BindView(R.id.rvProp)
    RecyclerView rvProp;


    private PropPartsAdapter propPartsAdapter;

    /**
     * The last reply's payload: null before any reply, or when the reply carried none.
     */
    private PropPartsBean data;

    private final CompositeDisposable disposables = new CompositeDisposable();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prop_parts_child;
    }

    @Override
    protected void initView() {
        rvProp.setLayoutManager(new GridLayoutManager(getContext(),4));
        propPartsAdapter = new PropPartsAdapter(0);
        rvProp.setAdapter(propPartsAdapter);
    }

    @Override
    protected void initData() {
        refresh();
    }

    @Override
    public void onDestroy() {
        // Cancels pending requests so that no reply reaches the views or the parent after the
        // fragment is gone.
        disposables.clear();
        super.onDestroy();
    }

    public List<PropParts> getPropParts(){
       // Null until initView has created the adapter.
       return propPartsAdapter == null ? null :propPartsAdapter.getData();
    }

    public PropPartsBean getPropPartData(){
        return data;
    }

    public void refresh() {
        Map<String, Object> map = new HashMap<>();
        Bundle bundle = getArguments();
        // getInt gives 0 when the "type" key is absent.
        map.put("fragment_type", bundle.getInt("type"));
        AppApiService.getInstance().getUserFragmentPackage(map, new NetObserver<BaseResponse<PropPartsBean>>(getActivity(),false) {
            @Override
            public void onSuccess(BaseResponse<PropPartsBean> datas) {
                data = datas.getData();
                if (data != null) {
                    List<PropParts> parts = data.getProps();
                    // The parent fragment must be a PropPartsFragment, otherwise this cast throws.
                    PropPartsFragment propPartsFragment = (PropPartsFragment) getParentFragment();
                    propPartsAdapter.setNewData(parts);
                    propPartsFragment.setNum(data.getNum());//设置合成次数

                    int count = 0;
                    for (PropParts part : parts) {
                        if (part.getNum() > 0) {
                            count++;
                        }
                    }
                    boolean iFlag;
                    // Compounding is allowed only when exactly seven parts have a count above
                    // zero; six or eight such parts both give false.
                    iFlag = count == 7;
                    // Only the page shown sets the button (each page loads at once, the last answer would win).
                    if (propPartsFragment.vpProp.getCurrentItem() + 1 == bundle.getInt("type")) propPartsFragment.isCanCompound(iFlag);
                }
            }

            @Override
            public void onError(int error, String msg) {

            }

            @Override
            public void disposable(Disposable d) {
                disposables.add(d);
            }
        });
    }

}
