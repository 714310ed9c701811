/*
 * Shows a paged list of recommended friends below a header that has entry points for contact
 * matching, friend codes, QR scanning and search. initData, pull-to-refresh and load-more all go
 * through loadData, which sends the shared offset field to recommendFriends. An offset of 0
 * replaces the list, and any other offset appends a page. On Android M and later, the contact and
 * camera entry points go through FindFriendActivityPermissionsDispatcher, which calls back into
 * getContacts or scanCode once the permissions are held. Dismissing a recommendation removes its
 * row locally through removeIndex, and an attention event resets offset and reloads the first
 * page.
 */
package com.lorranor.live.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.callback.DataCallback;
import com.lorranor.live.callback.ErrorCallback;
import com.lorranor.live.entity.response.ContactFindFriendResponse;
import com.lorranor.live.entity.response.SloganResponse;
import com.lorranor.live.event.UserAttentionAction;
import com.lorranor.live.ui.adapter.ContactFindFriendAdapter;
import com.lorranor.live.utils.AppManager;
import com.lorranor.live.utils.FastClickUtil;
import com.lorranor.live.view.InviteFriendDialog;
import com.lorranor.live.view.SloganDialog;
import com.lorranor.live.view.new_view.MyToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 *
 * 寻找朋友
 */

public class FindFriendActivity extends BaseActivity implements IEventBus{
    /**
     * Assigned by FindFriendActivity_ViewBinding, which throws if the layout has no view with this
     * id.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds only the last page returned by recommendFriends; the accumulated rows live in the
     * adapter.
     */
    private List<ContactFindFriendResponse> entityData;
    /**
     * Shared by loadData and its callbacks. It is 0 for the first page or a refresh; otherwise it
     * equals the number of data rows already shown, e.g. 20 when 20 rows are in the adapter.
     */
    private int offset=0;
    ContactFindFriendAdapter contactFindFriendAdapter;
    /**
     * The title and the empty view below are header views that loadData and the unrecommend
     * callback switch between: the title when rows exist, the empty view when none do.
     */
    TextView tv_recommend_title;
    View ll_empty;
    private TextView mTvInput;

    /**
     * Hands refreshLayout to the base class as the view for load states; loadData later drives
     * those states through loadService.showSuccess and showCallback.
     */
    @Override
    protected View layoutLoadService() {
        return refreshLayout;
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        contactFindFriendAdapter =new ContactFindFriendAdapter();
        recyclerView.setAdapter(contactFindFriendAdapter);
        // The header is inflated without a parent and added to the adapter, so it sits ahead of
        // every data row; removeIndex relies on that offset.
        View headView = LayoutInflater.from(mthis).inflate(R.layout.adapter_findfriend_headview, null);
        tv_recommend_title =headView.findViewById(R.id.tv_recommend_title);
        ll_empty =headView.findViewById(R.id.ll_empty);
        mTvInput = headView.findViewById(R.id.tv_input);
        contactFindFriendAdapter.addHeaderView(headView);
        //匹配通讯录好友
        headView.findViewById(R.id.contact_img).setOnClickListener(v->{
            // Below API 23 permissions are granted at install time, so the screen opens directly;
            // on newer versions the dispatcher checks or requests the contacts permissions first.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                getContacts();
            }else{
                FindFriendActivityPermissionsDispatcher.getContactsWithPermissionCheck(this);
            }
        });
        //好友口令
        headView.findViewById(R.id.command_img).setOnClickListener(v->{
                    // Sends no parameters, unlike getData, which sends an entered code under
                    // "friend"; both show the response's text, code and avatar in a SloganDialog.
                    AppApiService.getInstance().getfriendcode(null, new NetObserver<BaseResponse<SloganResponse>>(mthis, false) {
                        @Override
                        public void disposable(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onSuccess(BaseResponse<SloganResponse> response) {
                            SloganResponse responseData = response.getData();
                            SloganDialog sloganDialog = new SloganDialog(mthis);
                            sloganDialog.show();
                            sloganDialog.setText(responseData.getText());
                            sloganDialog.setSlogan(responseData.getCode());
                            sloganDialog.setAvatar(responseData.getAvatar());
                        }

                        @Override
                        public void onError(int code, String msg) {

                        }
                    });
                }
        );
        // A long press on the same command image, set up through FastClickUtil with the value
        // 3000, opens a dialog for typing a code. An empty entry keeps the dialog open and shows a
        // toast; otherwise getData looks the code up and the dialog closes.
        FastClickUtil.setLongClick(new Handler(), headView.findViewById(R.id.command_img), 3000, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                InviteFriendDialog dialog = new InviteFriendDialog(mthis);
                dialog.setPositiveButton((button)-> {
                        // Stored in the anchor field before it is checked, so an empty entry also
                        // overwrites any earlier code.
                        anchor = dialog.mTxtEdit.getText().toString();
                        if (!TextUtils.isEmpty(anchor)) {
                            getData(anchor);
                            dialog.dismiss();
                        }else {
                            MyToast.INSTANCE.show(mthis,getString(R.string.not_fill_in));
                        }
                }).setNegativeButton(button->dialog.dismiss());
                dialog.show();
                return true;
            }
        });

        //扫一扫加好友
        headView.findViewById(R.id.qrcode_img).setOnClickListener(v->{
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                scanCode();
            }else{
                FindFriendActivityPermissionsDispatcher.scanCodeWithPermissionCheck(this);
            }
        });

        // findViewById returns null if the header layout has no tv_input, so the search shortcut
        // is wired only when that view exists.
        if(mTvInput!=null) {
            mTvInput.setOnClickListener((View v)->{
                startActivity(SearchFriendActivity.class);
            });
        }
    }
    /**
     * Last code typed in the long-press dialog; it is empty until the first entry.
     */
    private String anchor = "";

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts after the rows already shown. The header is not counted,
                // because getData holds only data rows.
                offset = contactFindFriendAdapter.getData().size();
                loadData();
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 0 makes onSuccess replace the list instead of appending to it.
                offset=0;
                loadData();
            }
        });
        contactFindFriendAdapter.setOnItemClickListener((adapter, view, position)->{
            //去用户主页
            ContactFindFriendResponse itemData =  contactFindFriendAdapter.getItem(position);
            // Rows without a friend_id do not open a profile; clicking them does nothing.
            if(!TextUtils.isEmpty(itemData.getFriend_id())){
                Intent intent = new Intent(mthis, HomePageActivity.class);
                intent.putExtra("user_id", itemData.getFriend_id()  );
                startActivity(intent);
            }

        });
        // A click on any child view of a row sends that row's addbook_id to unrecommend. The row
        // is removed only when the response code is 0.
        contactFindFriendAdapter.setOnItemChildClickListener((adapter, view, position)->{
            ContactFindFriendResponse itemContactsResponse=  contactFindFriendAdapter.getItem(position);
            Map<String,Object> unRecommendParam=new HashMap<>();
            unRecommendParam.put("id",itemContactsResponse.getAddbook_id());
            AppApiService.getInstance().unrecommend(unRecommendParam, new NetObserver<BaseResponse>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addDisposable(d);
                }
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    if(baseResponse.getCode()==0){
                       MyToast.INSTANCE.show(mthis,baseResponse.getMsg());
                        removeIndex(position);
                        // getItemCount includes the header, so a count of 1 means no data rows
                        // remain; e.g. removing the last of one row leaves 1, which swaps the
                        // title for the empty view.
                        if(contactFindFriendAdapter.getItemCount()-1==0){
                            tv_recommend_title.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onError(int code, String msg) {

                }
            });

        });

    }

    /**
     * Looks up a code typed in the long-press dialog and shows the returned text, code and avatar
     * in a SloganDialog. onError does nothing, so a failed lookup shows no dialog.
     */
    private void getData(String code) {
        Map<String,Object> map=new HashMap<>();
        map.put("friend",code);
        AppApiService.getInstance().getfriendcode(map, new NetObserver<BaseResponse<SloganResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<SloganResponse> response) {
                SloganResponse responseData = response.getData();
                SloganDialog sloganDialog = new SloganDialog(mthis);
                sloganDialog.show();
                sloganDialog.setText(responseData.getText());
                sloganDialog.setSlogan(responseData.getCode());
                sloganDialog.setAvatar(responseData.getAvatar());
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // offset is still 0 here, so the first load takes the replace path in onSuccess.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();

        Map<String, Object> param=new HashMap<>();
        param.put("offset",offset);
        AppApiService.getInstance().recommendFriends(param, new NetObserver<BaseResponse<List<ContactFindFriendResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }
            @Override
            public void onSuccess(BaseResponse<List<ContactFindFriendResponse>> baseResponse) {
                // Replaced on every response; it is null when the response carries no data.
                entityData = baseResponse.getData();
                if(entityData!=null&&entityData.size()>0){
                    tv_recommend_title.setVisibility(View.VISIBLE);
                    ll_empty.setVisibility(View.GONE);
                    // A first page replaces all rows, resets the no-more-data flag that an earlier
                    // load-more may have set, and ends the refresh and loading states.
                    if(offset==0){
                        tv_recommend_title.setVisibility(View.VISIBLE);
                        tv_recommend_title.setText(R.string.all_recommend);
                        refreshLayout.finishRefresh();
                        contactFindFriendAdapter.setNewData(entityData);
                        refreshLayout.setNoMoreData(false);
                        loadService.showSuccess();
                    }else{
                        // A later page is appended after the existing rows, and only the load-more
                        // indicator is closed.
                        contactFindFriendAdapter.addData(entityData);
                        refreshLayout.finishLoadMore();
                    }
                    refreshLayout.setNoMoreData(false);
                    contactFindFriendAdapter.notifyDataSetChanged();
                }else{
                    // An empty first page clears the list and shows the empty view in the header.
                    // An empty later page keeps the current rows and marks the end so load-more
                    // stops.
                    if(offset==0){
                        if(entityData!=null){
                            entityData.clear();
                        }
                        contactFindFriendAdapter.setNewData(entityData);
                        tv_recommend_title.setVisibility(View.GONE);
                        ll_empty.setVisibility(View.VISIBLE);
                        loadService.showSuccess();
                    }else{
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // Closes whichever indicator is still open, covering the paths that did not call
                // finishRefresh or finishLoadMore.
                refreshLayout.closeHeaderOrFooter();
            }

            @Override
            public void onError(int code, String msg) {
                // Both indicators are stopped because the error may come from either gesture. Only
                // a first-page failure swaps the screen for a callback: code 600 shows
                // DataCallback and any other code shows ErrorCallback. A failed later page keeps
                // the rows already shown.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                switch (code) {
                    case 600:
                        //暂无数据
                        if (loadService != null && offset == 0) {
                            loadService.showCallback(DataCallback.class);
                        }
                        break;
                    default:
                        //错误
                        if (loadService != null && offset == 0) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                        break;
                }
            }
        });
    }

    /**
     * index is a data position, and the adapter's data list is the list it is removed from.
     */
    public void removeIndex(int index) {
        // Example: with 5 rows, index 2 removes the third row, notifies adapter position 3, then
        // refreshes 4 − 2 = 2 positions from 3, which are the rows that moved up.
        List<ContactFindFriendResponse> data = contactFindFriendAdapter.getData();
        data.remove(index);
        // adapter positions are shifted by one for the header view
        contactFindFriendAdapter.notifyItemRemoved(index + 1);
        contactFindFriendAdapter.notifyItemRangeChanged(index + 1, data.size() - index);
    }


    /**
     * Reached directly below API 23, or from the dispatcher once the contacts permissions are
     * granted.
     */
    void getContacts(){
        gotoActivity(MobilePhoneContactActivity.class);
    }

    void scanCode(){
        gotoActivity(QrCodeActivity.class);
    }

    void showNotAskForPostcover() {
        // Delegates to AppManager to show the missing-permission dialog for this activity.
        AppManager.getInstance().showMissingPermissionDialog(this, true);
    }

    void showDeniedByCamera() {
        MyToast.INSTANCE.show(mthis, "该功能需要访问相关权限，不开启将无法正常工作！");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The dispatcher matches the request code against the two codes it issued and runs the
        // gated action only if all the results are granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // hand the result to the permission dispatcher
        FindFriendActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Any non-null attention event reloads the first page.
     */
    @Subscribe
    public void onEvet(UserAttentionAction userAttentionAction){
        if(null==userAttentionAction){
            return;
        }
        offset=0;
        loadData();
    }

    @Override
    protected int getInflaterLayout() {
        // Provides the layout whose recyclerView and refreshLayout ids the binding class looks up.
        return R.layout.activity_find_friend;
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
    public boolean isResetStatsBarColor() {
        return true;
    }
}
