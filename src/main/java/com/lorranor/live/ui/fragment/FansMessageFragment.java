/*
 * Shows the current user's fans as a paged list inside a pull-to-refresh layout, and lets the user
 * open a fan's home page or start a chat. offset is the shared paging cursor: refresh resets it to
 * zero and load-more sets it to the adapter's item count. loadData sends offset with the fansList
 * request, and the result either replaces the list under a fresh header or is appended to it.
 * loadService switches between the list, an empty page and error pages. Chats start through
 * FansMessageFragmentPermissionsDispatcher, which calls startChat only once the permissions are
 * held.
 */
package com.lorranor.live.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseFragment;
import com.lorranor.live.callback.DataCallback;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.callback.ErrorCallback;
import com.lorranor.live.entity.response.FansResponse;
import com.lorranor.live.ui.activity.HomePageActivity;
import com.lorranor.live.ui.adapter.ContactFriendListAdapter;
import com.lorranor.live.utils.AppManager;
import com.lorranor.live.view.new_view.MyToast;
import com.netease.nim.uikit.custom.session.SessionHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FansMessageFragment extends BaseFragment {

   /**
    * Start index of the page to request, with zero meaning the first page. onSuccess and onError
    * read the value current when the response arrives to decide whether to replace or append.
    */
   private int offset = 0;

   @BindView(R.id.smart_refresh_layout)
   SmartRefreshLayout smartRefreshLayout;

   private ContactFriendListAdapter contactFriendListAdapter;


   @BindView(R.id.recycler_view)
   RecyclerView recyclerView;


   @Override
   protected void initView() {
      recyclerView.setLayoutManager(new LinearLayoutManager(mthis));
      // Created once here; later loads replace or extend its data instead of creating a new
      // adapter.
      contactFriendListAdapter = new ContactFriendListAdapter();
      recyclerView.setAdapter(contactFriendListAdapter);
   }

   @Override
   protected void initData() {
      super.initData();
      // The first load uses offset 0, as initialised on the field.
      loadData();
   }

   @Override
   public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      Log.d("zjp", "isVisibleToUser=" + isVisibleToUser);
   }

   @Override
   protected void initClickListener() {
      super.initClickListener();
      smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
         @Override
         public void onRefresh(RefreshLayout refreshLayout) {
            // Resetting to zero makes onSuccess rebuild the header and replace the whole list.
            offset = 0;
            loadData();
         }

         @Override
         public void onLoadMore(RefreshLayout refreshLayout) {
            // The next page is requested from the number of loaded fans, excluding the header.
            offset = contactFriendListAdapter.getData().size();
            // For example, with 20 fans loaded, offset becomes 20, the server is asked for entries
            // from 20 on, and the result is appended.
            loadData();
         }
      });
      /**
       * item点击事件
       */
      contactFriendListAdapter.setOnItemChildClickListener((adapter, view, position) -> FansMessageFragmentPermissionsDispatcher.startChatWithPermissionCheck(
          FansMessageFragment.this, contactFriendListAdapter.getItem(position)
      ));
      // Tapping a row opens HomePageActivity for that fan; rows whose user_id is null or empty do
      // nothing.
      contactFriendListAdapter.setOnItemClickListener((adapter, view, position) -> {
         FansResponse item = contactFriendListAdapter.getItem(position);
         if (!TextUtils.isEmpty(item.getUser_id())) {
            Intent intent = new Intent(mthis, HomePageActivity.class);
            intent.putExtra("user_id", item.getUser_id());
            startActivity(intent);
         }
      });
   }

   @Override
   protected void loadData() {
      super.loadData();
      // The request carries the paging offset and the logged-in user's id, read from the
      // application properties.
      Map<String, Object> map = new HashMap<>();
      map.put("offset", offset);
      map.put("user_id", MyApplication.getInstance().getProperty("user_id"));
      AppApiService.getInstance().fansList(map,
          new NetObserver<BaseResponse<List<FansResponse>>>(mthis, false) {
             // Registers the request's subscription with the fragment so it is disposed together
             // with the others.
             @Override
             public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
             }

             @Override
             public void onSuccess(BaseResponse<List<FansResponse>> response) {
                List<FansResponse> fansResponseList = response.getData();
                // A null or empty list counts as no data: the empty page on the first page, and
                // end of list on load-more.
                if (fansResponseList != null && fansResponseList.size() > 0) {
                   if (offset == 0) {
                      // Drops the header left by an earlier refresh, so repeated refreshes show
                      // only one header.
                      if (contactFriendListAdapter.getHeaderLayoutCount() != 0) {
                         contactFriendListAdapter.removeAllHeaderView();
                      }
                      // The header is inflated without a parent and attached through the adapter,
                      // so it scrolls above the fans in the RecyclerView.
                      View headerViews = LayoutInflater.from(mthis).inflate(R.layout.textview, null);
                      TextView viewById = headerViews.findViewById(R.id.tv_head_title);
                      viewById.setText("我的粉丝");
                      contactFriendListAdapter.addHeaderView(headerViews);
                      smartRefreshLayout.finishRefresh();
                      // setNewData replaces the whole list, unlike addData below, which appends.
                      contactFriendListAdapter.setNewData(fansResponseList);
                      smartRefreshLayout.setNoMoreData(false);
                      // Switches the page from any earlier empty or error state back to the list.
                      loadService.showSuccess();
                   } else {
                      contactFriendListAdapter.addData(fansResponseList);
                      smartRefreshLayout.finishLoadMore();
                   }
                   smartRefreshLayout.setNoMoreData(false);
                   contactFriendListAdapter.notifyDataSetChanged();
                } else {
                   if (offset == 0) {
                      smartRefreshLayout.finishRefresh();
                      // Clears fans from an earlier load before the empty page is shown.
                      contactFriendListAdapter.setNewData(null);
                      loadService.showCallback(EmptyCallback.class);
                   } else {
                      // Stops further load-more attempts until a refresh re-enables them through
                      // setNoMoreData(false).
                      smartRefreshLayout.finishLoadMoreWithNoMoreData();
                   }
                }
             }

             @Override
             public void onError(int code, String msg) {
                // The binding nulls the view fields on unbind, so a response arriving after the
                // view is gone must not touch them.
                if (smartRefreshLayout != null) {
                   smartRefreshLayout.finishRefresh();
                   smartRefreshLayout.finishLoadMore();
                }
                // On the first page, code 600 shows the DataCallback page and any other code shows
                // the error page. A failed load-more keeps the loaded list visible.
                if (offset == 0 && code != 600) {
                   if (loadService != null) loadService.showCallback(ErrorCallback.class);
                } else if (offset == 0) {
                   if (loadService != null) loadService.showCallback(DataCallback.class);
                }
             }
          });
   }

   /**
    * Reached only through the dispatcher, after every permission in its list is granted; opens a
    * one-to-one session keyed by the fan's user id.
    */
   void startChat(FansResponse response) {
      SessionHelper.startP2PSession(getActivity(), response.getUser_id());
   }

   /**
    * Used when the permissions are denied and the system will no longer show a rationale; the
    * dialog itself is left to AppManager.
    */
   void showNotAskForStartLive() {
      AppManager.getInstance().showMissingPermissionDialog(getActivity(), true);
   }


   /**
    * Used when the permissions are denied but can still be requested again, and when a parked
    * request is cancelled.
    */
   void showDeniedByCamera() {
      MyToast.INSTANCE.show(mthis, "该功能需要访问相关权限，不开启将无法正常工作！");
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // Forwarding the result lets the dispatcher resume a chat that was waiting for the
      // permission answer.
      FansMessageFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
   }

   @Override
   protected int getLayoutId() {
      return R.layout.base_refresh_layout_new;
   }

   /**
    * Returning true enables loadService, which loadData uses to show the empty and error pages.
    */
   @Override
   protected boolean isInitLoadService() {
      return true;
   }
}
