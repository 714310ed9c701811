/*
 * Shows a paged list of recommended friends beneath a header with shortcuts for phone contacts, a
 * friend code and QR scanning. loadData fetches one page from recommendFriends, using offset as
 * the start index. Refresh and the attention event reset offset to 0, load-more sets it to the row
 * count already in the adapter, and the success path either replaces or appends rows to match. On
 * Android 6.0 and above, the contact and scan shortcuts go through the permissions dispatcher,
 * which calls back into getContacts or scanCode. Each request's Disposable is passed to
 * addCompositeDisposable.
 */
package com.lorranor.live.ui.fragment;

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
import com.lorranor.live.base.BaseFragment;
import com.lorranor.live.callback.DataCallback;
import com.lorranor.live.callback.ErrorCallback;
import com.lorranor.live.entity.response.ContactFindFriendResponse;
import com.lorranor.live.entity.response.SloganResponse;
import com.lorranor.live.event.UserAttentionAction;
import com.lorranor.live.ui.activity.HomePageActivity;
import com.lorranor.live.ui.activity.MobilePhoneContactActivity;
import com.lorranor.live.ui.activity.QrCodeActivity;
import com.lorranor.live.ui.adapter.ContactFindFriendAdapter;
import com.lorranor.live.utils.AppManager;
import com.lorranor.live.utils.FastClickUtil;
import com.lorranor.live.utils.Toasty;
import com.lorranor.live.view.InviteFriendDialog;
import com.lorranor.live.view.SloganDialog;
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

public class ContactFindFriendFragment extends BaseFragment implements IEventBus {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    TextView tv_recommend_title;
    /**
     * Holds only the page returned by the latest load; the adapter keeps the accumulated rows.
     */
    private List<ContactFindFriendResponse> entityData;
    /**
     * Start index sent with every recommendFriends request; 0 marks the first page, which decides
     * replace versus append and which error or empty views appear.
     */
    private int offset = 0;
    ContactFindFriendAdapter contactFindFriendAdapter;
    /**
     * Empty-state view inside the header, shown when the first page is empty or the last remaining
     * row is unrecommended.
     */
    View ll_empty;
    /**
     * Last text entered in the invite dialog, checked for emptiness before getData is called.
     */
    private String anchor = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music_collect;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        mRecycler.setLayoutManager(new LinearLayoutManager(mthis));
        contactFindFriendAdapter = new ContactFindFriendAdapter();
        mRecycler.setAdapter(contactFindFriendAdapter);
        // The header is added with addHeaderView, so it takes adapter position 0 and every data
        // row sits one position later; removeIndex and the empty check after unrecommend depend on
        // this.
        View view = LayoutInflater.from(mthis).inflate(R.layout.adapter_findfriend_headview, null);
        TextView tv_head_title = view.findViewById(R.id.tv_head_title);
        tv_recommend_title = view.findViewById(R.id.tv_recommend_title);
        ll_empty = view.findViewById(R.id.ll_empty);
        tv_head_title.setTextColor(getResources().getColor(R.color._4A4F4F));
        tv_head_title.setText(getString(R.string.add_friend));
        contactFindFriendAdapter.addHeaderView(view);
        view.findViewById(R.id.contact_img).setOnClickListener(v -> {
            // Below Android 6.0 no runtime check is made and the contacts screen opens directly;
            // otherwise the dispatcher checks first and may request the permissions.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                getContacts();
            } else {
                ContactFindFriendFragmentPermissionsDispatcher.getContactsWithPermissionCheck(ContactFindFriendFragment.this);
            }

        });
        view.findViewById(R.id.command_img).setOnClickListener(v -> {
            // Called without params; getData sends the same request with a "friend" entry. A failed
            // request shows its message as a toast.
            AppApiService.getInstance().getfriendcode(null, new NetObserver<BaseResponse<SloganResponse>>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<SloganResponse> response) {
                    SloganResponse sloganResponse = response.getData();
                    SloganDialog sloganDialog = new SloganDialog(mthis);
                    sloganDialog.show();
                    sloganDialog.setText(sloganResponse.getText());
                    sloganDialog.setSlogan(sloganResponse.getCode());
                    sloganDialog.setAvatar(sloganResponse.getAvatar());

                }

                @Override
                public void onError(int code, String msg) {
                    Toasty.info(mthis, msg).show();
                }
            });

        });
        // A separate long-click path on the same icon opens the invite dialog; a non-empty entry
        // is stored in anchor and sent through getData, while an empty one keeps the dialog open
        // and shows a toast.
        FastClickUtil.setLongClick(new Handler(), view.findViewById(R.id.command_img), 3000, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final InviteFriendDialog inviteFriendDialog = new InviteFriendDialog(mthis);
                inviteFriendDialog.setPositiveButton(v1 -> {
                    anchor=inviteFriendDialog.mTxtEdit.getText().toString();
                    if (!TextUtils.isEmpty(anchor)) {
                        getData(anchor);
                        inviteFriendDialog.dismiss();
                    } else {
                        Toasty.info(mthis,getString(R.string.not_fill_in)).show();
                    }

                }).setNegativeButton(v1 -> {
                    inviteFriendDialog.dismiss();
                });

                inviteFriendDialog.show();
                return true;
            }
        });
        view.findViewById(R.id.qrcode_img).setOnClickListener(v -> {
            // Same version split as the contacts icon, but for the QR scan screen and its camera
            // and storage permissions.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                scanCode();
            } else {
                ContactFindFriendFragmentPermissionsDispatcher.scanCodeWithPermissionCheck(ContactFindFriendFragment.this);
            }

        });
    }

    /**
     * Same request as tapping the command icon, plus the entered "friend" value; the result opens
     * a SloganDialog and errors are shown as a toast.
     */
    private void getData(String anchor) {
        Map<String, Object> params = new HashMap<>();
        params.put("friend", anchor);
        AppApiService.getInstance().getfriendcode(params, new NetObserver<BaseResponse<SloganResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<SloganResponse> response) {
                SloganResponse sloganResponse = response.getData();
                SloganDialog sloganDialog = new SloganDialog(mthis);
                sloganDialog.show();
                sloganDialog.setText(sloganResponse.getText());
                sloganDialog.setSlogan(sloganResponse.getCode());
                sloganDialog.setAvatar(sloganResponse.getAvatar());

            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, msg).show();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // offset is still 0 here, so the first load takes the first-page branches.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> params = new HashMap<>();
        params.put("offset", offset);
        AppApiService.getInstance().recommendFriends(params, new NetObserver<BaseResponse<List<ContactFindFriendResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ContactFindFriendResponse>> response) {
                // A non-null, non-empty page fills the list; a null or empty page falls through to
                // the empty or end-of-data handling below.
                entityData = response.getData();
                if (entityData != null && entityData.size() > 0) {
                    tv_recommend_title.setVisibility(View.VISIBLE);
                    ll_empty.setVisibility(View.GONE);
                    // First page: replaces the adapter contents, clears any earlier no-more-data
                    // state so load-more works again, and switches the load service to success.
                    if (offset == 0) {
                        tv_recommend_title.setVisibility(View.VISIBLE);
                        tv_recommend_title.setText(R.string.all_recommend);
                        refreshLayout.finishRefresh();
                        contactFindFriendAdapter.setNewData(entityData);
                        refreshLayout.setNoMoreData(false);
                        loadService.showSuccess();
                    } else {
                        // Later pages are appended after the existing rows.
                        contactFindFriendAdapter.addData(entityData);
                        refreshLayout.finishLoadMore();
                    }
                    refreshLayout.setNoMoreData(false);
                    contactFindFriendAdapter.notifyDataSetChanged();
                } else {
                    // On the first page an empty result clears the list and shows the empty view.
                    // On later pages it marks the end, for example when 20 rows are loaded, offset
                    // 20 returns nothing and load-more stops.
                    if (offset == 0) {
                        refreshLayout.finishRefresh();
                        contactFindFriendAdapter.setNewData(null);
                        tv_recommend_title.setVisibility(View.GONE);
                        ll_empty.setVisibility(View.VISIBLE);
                        loadService.showSuccess();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

            }

            @Override
            public void onError(int code, String msg) {
                // Both finish calls run because an error can arrive during either a refresh or a
                // load-more.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // A failed load-more keeps the loaded rows. On the first page, code 600 shows
                // DataCallback; every other failure shows ErrorCallback.
                if (offset > 0) return;
                if (code == 600) {
                    if (loadService != null) loadService.showCallback(DataCallback.class);
                } else {
                    if (loadService != null) loadService.showCallback(ErrorCallback.class);
                }
            }
        });
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // getData excludes the header, so 15 loaded rows send offset 15, the index of the
                // next row.
                offset = contactFindFriendAdapter.getData().size();
                loadData();
            }
        });
        contactFindFriendAdapter.setOnItemClickListener((adapter, view, position) -> {
            ContactFindFriendResponse item = contactFindFriendAdapter.getItem(position);
            // Rows with an empty friend_id don't open a home page.
            if (!TextUtils.isEmpty(item.getFriend_id())) {
                Intent intent = new Intent(mthis, HomePageActivity.class);
                intent.putExtra("user_id", item.getFriend_id());
                startActivity(intent);
            }
        });
        contactFindFriendAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ContactFindFriendResponse item = contactFindFriendAdapter.getItem(position);
            Map<String, Object> params = new HashMap<>();
            // The child click asks the server to drop this recommendation by its addbook_id; the
            // row is removed locally only when the response code is 0.
            params.put("id", item.getAddbook_id());
            AppApiService.getInstance().unrecommend(params, new NetObserver<BaseResponse>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);

                }

                @Override
                public void onSuccess(BaseResponse response) {
                    if (response.getCode() == 0) {
                        Toasty.info(mthis, response.getMsg()).show();
                        removeIndex(position);
                        // getItemCount includes the header, so count minus one is the data rows
                        // left. For example, removing the last row leaves a count of 1, 1 - 1 is
                        // 0, and the empty view is shown.
                        if (contactFindFriendAdapter.getItemCount() - 1 == 0) {
                            tv_recommend_title.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    Toasty.info(mthis, msg).show();
                }
            });
        });
    }

    /**
     * Removes the row from the adapter's list, then notifies the header-shifted positions. For
     * example, with 5 rows, removing index 2 leaves 4, so adapter item 3 is removed and 2 items
     * starting at 3 are rebound.
     */
    public void removeIndex(int position) {
        List<ContactFindFriendResponse> data = contactFindFriendAdapter.getData();
        data.remove(position);
        // adapter positions are shifted by one for the header view
        contactFindFriendAdapter.notifyItemRemoved(position + 1);
        contactFindFriendAdapter.notifyItemRangeChanged(position + 1, data.size() - position);
    }


    /**
     * Called directly below Android 6.0, or by the dispatcher once the contact permissions are
     * held.
     */
    void getContacts() {
        gotoActivity(MobilePhoneContactActivity.class);
    }

    /**
     * Called directly below Android 6.0, or by the dispatcher once the camera and storage
     * permissions are held.
     */
    void scanCode() {
        gotoActivity(QrCodeActivity.class);
    }

    void showNotAskForPostcover() {
        AppManager.getInstance().showMissingPermissionDialog(getActivity(), true);
    }

    void showDeniedByCamera() {
        Toasty.info(mthis, "该功能需要访问相关权限，不开启将无法正常工作！").show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher matches the request code and runs the action only when the permissions
        // were granted; otherwise nothing happens.
        ContactFindFriendFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Any non-null event reloads the first page.
     */
    @Subscribe
    public void onEvet(UserAttentionAction userAttentionAction) {
        if (userAttentionAction == null) return;
        offset = 0;
        loadData();
    }
}
