/*
 * Lets the user pick interest tags in a multi-select flow layout and save them. On load it fetches
 * the tag list and fills the adapter. It then seeds ids with the comma-joined ids of items whose
 * selected flag is "1". Each later selection change rebuilds ids from the chosen positions. Save
 * posts ids, and on success asks whether to use the picks as a personalised home page, stores the
 * answer under "isSetInterest" and closes the screen. The ids string is the only state carried
 * from loading and selecting to saving.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.dialog.DialogHelp;
import com.lorranor.live.entity.response.bean.InterestindexBean;
import com.lorranor.live.ui.adapter.TagAdapter;
import com.lorranor.live.utils.SharedPreUtil;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.live.widget.floating.FlowTagLayout;
import com.lorranor.live.widget.floating.OnTagSelectListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 兴趣点
 */
public class InterestPointActivity extends BaseActivity {


    @BindView(R.id.ic_close)
    ImageView icClose;
    @BindView(R.id.flow_layout)
    FlowTagLayout flowLayout;
    private TagAdapter adapter;
    /**
     * Comma-separated ids of the chosen tags, with an empty string meaning none. For example, tags
     * with ids 3 and 7 give "3,7".
     */
    private String ids = "";
    @BindView(R.id.save)

    Button save;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_interest_point;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new TagAdapter(this);
        // 多选模式
        flowLayout.setTagCheckedMode(2);
        flowLayout.setAdapter(adapter);
        //标签选中监听
        flowLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {

                // Selected positions map to item ids through the adapter. For positions [0, 2]
                // holding ids 5 and 9, the builder holds "5,9,", and the substring drops the
                // trailing comma to give "5,9".
                if (selectedList != null && selectedList.size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int index : selectedList
                            ) {
                        stringBuilder.append(adapter.getItem(index).getId()).append(",");
                    }
                    ids = stringBuilder.toString().substring(0, stringBuilder.length() - 1);
                } else {
                    // Clearing every tag empties ids, so a save then sends an empty string.
                    ids = "";
                    Snackbar.make(parent, "没有选择标签", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }


            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getInterest();
    }

    /**
     * 获取兴趣点
     */
    private void getInterest() {

        AppApiService.getInstance().getInterest(null, new NetObserver<BaseResponse<List<InterestindexBean>>>(mthis,false) {

            @Override
            public void disposable(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<InterestindexBean>> data) {
                // ids is rebuilt only from entries whose selected flag is the string "1"; any
                // other value leaves the tag out.
                adapter.onlyAddAll(data.getData());
                if (data.getData().size()>0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (InterestindexBean bean : data.getData()) {
                        if (bean.getSelected().equals("1")) {
                            stringBuilder.append(bean.getId()).append(",");
                        }
                    }
                    // The guard skips the trim when no entry is marked, since substring(0, -1) on
                    // an empty builder would throw. ids then keeps its earlier value, which is
                    // empty on first load.
                    if (stringBuilder.length() > 0) {
                        ids = stringBuilder.toString().substring(0, stringBuilder.length() - 1);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                MyToast.INSTANCE.show(InterestPointActivity.this, errorMsg);
                // After a failed load the save button is disabled, so the screen can only be
                // closed.
                save.setEnabled(false);
            }
        });
    }

    @OnClick({R.id.ic_close, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_close:
                finish();
                break;
            case R.id.save:
                Map<String, Object> params = new HashMap<>();
                // ids is sent as it stands, including the empty string when nothing is selected.
                params.put("ids", ids);
                AppApiService.getInstance().getSaveInterest(params, new NetObserver<BaseResponse<List<String>>>(mthis,false) {
                    @Override
                    public void disposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<String>> data) {
                        // Only code 0 counts as success. Any other code shows the server message
                        // and leaves the screen open.
                        if (data.getCode()==0){


                            // The size of the returned list decides the flag. Confirming stores
                            // true only when the list is non-empty; declining always stores false.
                            // Both buttons close the screen.
                            int size=data.getData().size();
                            DialogHelp.getSelectDialog(InterestPointActivity.this,
                                    "是否将你喜欢的内容作为个性化首页？", (dialog, which) -> {
                                              if(size!=0){
                                                  SharedPreUtil.getInsatance().put(InterestPointActivity.this, "isSetInterest",true);
                                              }else{
                                                  SharedPreUtil.getInsatance().put(InterestPointActivity.this, "isSetInterest",false);
                                              }
                                              MyToast.INSTANCE.show(InterestPointActivity.this,"设置成功");
                                              finish();
                                          }, (dialog, which) -> {
                                              SharedPreUtil.getInsatance().put(InterestPointActivity.this, "isSetInterest",false);
                                              finish();
                                          }).setCancelable(false).show();
                        }else{
                            MyToast.INSTANCE.show(InterestPointActivity.this,data.getMsg());
                        }

                    }

                    // A failed save shows nothing and leaves the screen open.
                    @Override
                    public void onError(int errorCode, String errorMsg) {

                    }
                });
                break;
        }
    }
}
