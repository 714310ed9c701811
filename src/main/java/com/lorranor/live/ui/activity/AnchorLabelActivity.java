/*
 * Loads the impression labels for the user_id passed in the intent, shows them in a three-column
 * grid, lets the user select up to three and saves the selected ids. mAncherLabel holds every
 * label and backs the adapter. mLabelSparseArray holds the selected entries as the same objects,
 * and each entry's user_select flag is kept in step with that list. The load result moves
 * loadService to its success, empty or error state. The save button's selected state shows whether
 * anything is selected, and pressing it sends the ids joined with commas, then goes back on
 * success.
 */
package com.lorranor.live.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.callback.ErrorCallback;
import com.lorranor.live.entity.response.AnchorImpressionBean;
import com.lorranor.live.ui.adapter.AncherLabelAdapter;
import com.lorranor.live.view.new_view.MyToast;
import com.gyf.barlibrary.ImmersionBar;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.GsonUtils;
import com.star.baselibrary.util.LogUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnchorLabelActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.rv_anchor_label)
    RecyclerView mRvAnchorLabel;
    private List<AnchorImpressionBean.AnchorImpression> mAncherLabel;//存放所有标签
    private AncherLabelAdapter mLabelAdapter;
    private String mUserId;
    private List<AnchorImpressionBean.AnchorImpression> mLabelSparseArray;//存放选中的标签
    private boolean mIsSave;//是否保存 默认不保存

    /**
     * Returns the recycler view as the view for the base class's load service. The request
     * callbacks switch that service between success, empty and error.
     */
    @Override
    protected View layoutLoadService() {
        return mRvAnchorLabel;
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fullScreen(true)
                .statusBarDarkFont(true,0.2f)
                .titleBarMarginTop(R.id.layout_title)
                .init();
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_anchor_label;
    }

    @Override
    protected void initView() {
        super.initView();
        mAncherLabel=new ArrayList<>();
        mLabelSparseArray=new ArrayList<>();
        // initData fills the same mAncherLabel list later and then calls notifyDataSetChanged.
        mLabelAdapter=new AncherLabelAdapter(mAncherLabel);

        GridLayoutManager layoutManager=new GridLayoutManager(this,3);
        mRvAnchorLabel.setLayoutManager(layoutManager);
        mRvAnchorLabel.setAdapter(mLabelAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent=getIntent();
        mUserId=intent.getStringExtra("user_id");
        Map<String,Object> map=new HashMap<>();
        map.put("user_id",mUserId);
        // A null response, a null list or an empty list each show EmptyCallback. A request failure
        // shows ErrorCallback.
        AppApiService.getInstance().impression(map, new NetObserver<AnchorImpressionBean>(this,false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(AnchorImpressionBean anchorImpressionBean) {
                if (anchorImpressionBean!=null) {
                    List<AnchorImpressionBean.AnchorImpression> anchorImpressions = anchorImpressionBean.getData();
                    if (anchorImpressions!=null) {
                        if (anchorImpressions.size() > 0) {
                            mAncherLabel.addAll(anchorImpressions);
                            // Labels the server already marks with user_select 1 start out
                            // selected. This preset list is not capped at three.
                            for (AnchorImpressionBean.AnchorImpression labelBean : mAncherLabel) {
                                //收集已选中的标签
                                if (labelBean.getUser_select() == 1) {
                                    mLabelSparseArray.add(labelBean);
                                }
                            }
                            // The save button starts out selected only when the server preselected
                            // at least one label.
                            if (mLabelSparseArray.size() > 0) {
                                mIsSave = true;
                                mTvSave.setSelected(true);
                            }
                            mLabelAdapter.notifyDataSetChanged();
                            loadService.showSuccess();
                        } else {
                            loadService.showCallback(EmptyCallback.class);
                        }
                    }else {
                        loadService.showCallback(EmptyCallback.class);
                    }
                }else {
                    loadService.showCallback(EmptyCallback.class);
                }
            }

            @Override
            public void onError(int msgCode, String errorMsg) {
                loadService.showCallback(ErrorCallback.class);
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        mIvBack.setOnClickListener(v->onBackPressed());

        mTvSave.setOnClickListener(v->{
            // The JSON string is built only for the log line.
            String resultVal=GsonUtils.toJson(mLabelSparseArray);
            LogUtils.wTag("选择标签",mLabelSparseArray.size()+"     "+resultVal);
            // Saving requires at least one selected label. Otherwise the user is asked to pick
            // one.
            if (mLabelSparseArray!=null && mLabelSparseArray.size()>0) {
                saveImpression();
            }else {
                MyToast.INSTANCE.show(AnchorLabelActivity.this,"至少选择一个标签");
            }
        });

        mLabelAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mAncherLabel!=null){
                // position indexes into mAncherLabel, which is the list the adapter shows.
                AnchorImpressionBean.AnchorImpression labelBean= mAncherLabel.get(position);
                //点击已选中的标签则取消
                if (labelBean.getUser_select()==1){
                    labelBean.setUser_select(0);
                    // Entries are matched by name, so any selected entry named like the clicked
                    // label is unflagged and removed.
                    for (int i = 0; i < mLabelSparseArray.size(); i++) {
                        AnchorImpressionBean.AnchorImpression bean=mLabelSparseArray.get(i);
                        if (TextUtils.equals(bean.getName(),labelBean.getName())){
                            bean.setUser_select(0);
                            mLabelSparseArray.remove(bean);
                            mLabelAdapter.notifyDataSetChanged();
                        }
                    }
                    // The clicked cell is redrawn, and the save button's state is recomputed from
                    // what remains selected.
                    mLabelAdapter.notifyItemChanged(position);
                    if (mLabelSparseArray.size()>0){
                        mIsSave=true;
                        mTvSave.setSelected(true);
                    }else {
                        mIsSave=false;
                        mTvSave.setSelected(false);
                    }
                }else {
                    //如果已选三个 移除第一个 添加最新的
                    labelBean.setUser_select(1);
                    // The limit is three. For example, with [A,B,C] selected, clicking D unflags
                    // A, and the list becomes [B,C,D]. A full refresh is needed because A's cell
                    // changes too. Below three, only the clicked cell is redrawn.
                    if (mLabelSparseArray.size()==3){
                        mLabelSparseArray.get(0).setUser_select(0);
                        mLabelSparseArray.remove(0);
                        mLabelSparseArray.add(labelBean);
                        mLabelAdapter.notifyDataSetChanged();
                    }else {
                        mLabelSparseArray.add(labelBean);
                        mLabelAdapter.notifyItemChanged(position);
                    }
                    if (mLabelSparseArray.size()>0){
                        mIsSave=true;
                        mTvSave.setSelected(true);
                    }else {
                        mIsSave=false;
                        mTvSave.setSelected(false);
                    }
                }
            }

        });
    }

    /**
     * Sends the user_id with the selected label ids, then toasts the server's message and goes
     * back on success. On failure it toasts the error.
     */
    private void saveImpression() {
        Map<String,Object> map=new HashMap<>();
        map.put("user_id",mUserId);

        //拼接id
        StringBuilder impression = new StringBuilder();
        // Ids are joined in selection order. For example, ids 4, 9 and 12 give "4,9,12," and the
        // trailing comma is cut below, leaving "4,9,12".
        for (AnchorImpressionBean.AnchorImpression anchorImpression : mLabelSparseArray) {
            impression.append(anchorImpression.getId());
            impression.append(",");
        }
        String characters= impression.toString();
        // The string is empty only when nothing is selected. The click handler already rules that
        // out before calling, but this check keeps the request from going out with no ids.
        if (!TextUtils.isEmpty(characters)){
            if (characters.endsWith(",")){
                characters=characters.substring(0,characters.length()-1);
            }
            map.put("ids",characters);

            AppApiService.getInstance().saveImpression(map, new NetObserver<BaseResponse>(this,false) {
                @Override
                public void disposable(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    MyToast.INSTANCE.show(AnchorLabelActivity.this,baseResponse.getMsg());
                    // Leaves through onBackPressed once the save succeeds.
                    onBackPressed();
                }

                @Override
                public void onError(int msgCode, String errorMsg) {
                    MyToast.INSTANCE.show(AnchorLabelActivity.this,errorMsg);
                }
            });
        }else {
            MyToast.INSTANCE.show(this,"保存失败，重新选择后再试");
        }


    }


}
