/*
 * Runs a circle's member-management screen with two lists: the circle's managers, fetched by
 * circleMemeberManager, and a page of ordinary members, fetched by loadData. Both lists load at
 * start and load again on every resume. While reading the managers list, the code finds the
 * logged-in user's entry and keeps that entry's power in circleAuthority. Tapping an item's report
 * view stores the target's uid and power in shared fields, then opens ReportBlockDialogFragment
 * with option labels chosen from circleAuthority and the target's power. The dialog callbacks
 * match the chosen label and either call the set-power, mute or expel request, which reload both
 * lists and close the dialog on response code 0, or open the report screen.
 */
package com.lorranor.live.ui.dynamic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.ui.dynamic.adapter.MemberAdapter;
import com.lorranor.live.ui.dynamic.adapter.MemberMangementAdapter;
import com.lorranor.live.ui.fragment.dialog.ReportBlockDialogFragment;
import com.lorranor.live.ui.live.entity.MemberBean;
import com.lorranor.live.ui.live.entity.MemberManagementBean;
import com.lorranor.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sobot.chat.utils.ToastUtil;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity whose views are bound with ButterKnife; the fields below hold state shared by the list
 * tap callbacks, the dialog callbacks and the network requests.
 */
public class MemberManagementactivity extends BaseActivity {
    @BindView(R.id.tx_lin_t)
    TextView txLinT;
    @BindView(R.id.tx_lin_o)
    TextView txLinO;
    @BindView(R.id.rv_founder_administrator_item)
    RecyclerView rvFounderAdministratorItem;
    @BindView(R.id.tv_founder_administrator)
    TextView tvFounderAdministrator;
    @BindView(R.id.rv_member_item)
    RecyclerView rvMemberItem;
    /**
     * Adapter for the managers list; it holds MemberManagementBean entries from
     * circleMemeberManager.
     */
    private MemberMangementAdapter memberMangementAdapter;
    /**
     * Circle id as a string, sent as circle_id in every request; set from the intent in initView
     * and overwritten with the tapped item's circle id whenever a managers-list child view is
     * clicked.
     */
    private String circleId = "";
    /**
     * Page number sent as page_index; loadData replaces the member list when it is 1 and appends
     * to it otherwise.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    @BindView(R.id.tb_bar)
    TitleBar tbBar;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    /**
     * Arguments for the last dialog opened; a new Bundle is built on each tap of a report view.
     */
    private Bundle bundle;
    /**
     * One dialog instance reused for every tap; its label listeners are set once in initListener.
     */
    private ReportBlockDialogFragment reportBlockDialogFragment;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tx_name_comment)
    TextView tvNameComment;//禁言成员
    @BindView(R.id.tv_member)
    TextView tvMember;
    /**
     * uid of the member last tapped in either list; the set-power, mute, expel and report actions
     * all act on this value.
     */
    private int mUid;
    private MemberAdapter memberAdapter;
    /**
     * Power of the member last tapped, compared with circleAuthority to choose the dialog options.
     */
    private int type;
    /**
     * Logged-in user's own power in this circle, taken from their entry in the managers list; it
     * stays 0 until that list loads, or if the user has no entry, so taps then offer only the
     * report option.
     */
    private int circleAuthority = 0;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_member_mangement;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        reportBlockDialogFragment = new ReportBlockDialogFragment();
        // The id arrives as an int extra; if it is missing, getIntExtra returns -1 and circleId
        // becomes the string "-1".
        circleId = String.valueOf(getIntent().getIntExtra("circleId", -1));
        rvFounderAdministratorItem.setLayoutManager(new LinearLayoutManager(mthis));
        rvMemberItem.setLayoutManager(new LinearLayoutManager(mthis));
        // Adapters are created here but attached to their RecyclerViews only inside the onSuccess
        // callbacks, when data first arrives.
        memberMangementAdapter = new MemberMangementAdapter();
        memberAdapter = new MemberAdapter(this);
        // Starts the managers request, which also fills circleAuthority.
        circleMemeberManager();

    }

    @Override
    protected void initListener() {
        super.initListener();
        // Managers-list taps: the item's circle id, uid and power are stored before the view id is
        // checked, so they change on any child click, not only on the report view.
        memberMangementAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                circleId = String.valueOf(memberMangementAdapter.getItem(position).getCircle_id());
                mUid = memberMangementAdapter.getItem(position).getUid();
                type = memberMangementAdapter.getItem(position).getPower();
                if (view.getId() == R.id.tv_report) {
                    // Dialog options depend on own power and the selected member's power
                    switch (circleAuthority) {
                        // Example: with circleAuthority 2, a target of power 0 gets mute, expel
                        // and report, while a target of power 1 or 2 gets report only.
                        case 2: {
                            if (type == 0) {
                                bundle = new Bundle();
                                bundle.putString("oneName", "");
                                bundle.putString("twoName", "禁言");
                                bundle.putString("threeName", "驱逐");
                                bundle.putString("mFourName", "举报");
                                bundle.putString("mFiveName", "");
                                bundle.putBoolean("showCancel", true);
                                showReportBlockDialog(bundle);
                            }
                            if (type == 1) {
                                bundle = new Bundle();
                                bundle.putString("oneName", "");
                                bundle.putString("twoName", "");
                                bundle.putString("threeName", "");
                                bundle.putString("mFourName", "举报");
                                bundle.putString("mFiveName", "");
                                bundle.putBoolean("showCancel", true);
                                showReportBlockDialog(bundle);
                            }
                            if (type == 2) {
                                bundle = new Bundle();
                                bundle.putString("oneName", "");
                                bundle.putString("twoName", "");
                                bundle.putString("threeName", "");
                                bundle.putString("mFourName", "举报");
                                bundle.putString("mFiveName", "");
                                bundle.putBoolean("showCancel", true);
                                showReportBlockDialog(bundle);
                            }
                            break;
                        }
                        // With circleAuthority 1, every target gets mute, expel and report; the
                        // first option reads "set as ordinary member" for a target of power 2 and
                        // "set as administrator" for any other power.
                        case 1: {
                            if (type == 2) {
                                bundle = new Bundle();
                                bundle.putString("oneName", "设置为普通成员");
                                bundle.putString("twoName", "禁言");
                                bundle.putString("threeName", "驱逐");
                                bundle.putString("mFourName", "举报");
                                bundle.putString("mFiveName", "");
                                bundle.putBoolean("showCancel", true);
                                showReportBlockDialog(bundle);
                            } else {
                                bundle = new Bundle();
                                bundle.putString("oneName", "设置为管理员");
                                bundle.putString("twoName", "禁言");
                                bundle.putString("threeName", "驱逐");
                                bundle.putString("mFourName", "举报");
                                bundle.putString("mFiveName", "");
                                bundle.putBoolean("showCancel", true);
                                showReportBlockDialog(bundle);
                            }
                            break;
                        }
                        // circleAuthority 0 offers only report, whatever the target's power; any
                        // authority value other than 0, 1 or 2 matches no case and opens no
                        // dialog.
                        case 0: {
                            bundle = new Bundle();
                            bundle.putString("oneName", "");
                            bundle.putString("twoName", "");
                            bundle.putString("threeName", "");
                            bundle.putString("mFourName", "举报");
                            bundle.putString("mFiveName", "");
                            bundle.putBoolean("showCancel", true);
                            showReportBlockDialog(bundle);
                            break;
                        }
                    }
                }
            }
        });
        // Ordinary-member taps take only uid and power from the tapped MemberBean and keep the
        // current circleId; the option choice below uses the same rules as the managers list.
        memberAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mUid = memberAdapter.getItem(position).getUid();
                type = memberAdapter.getItem(position).getPower();
                if (view.getId() == R.id.tv_report) {
                    if (view.getId() == R.id.tv_report) {
                        // Dialog options depend on own power and the selected member's power
                        switch (circleAuthority) {
                            case 2: {
                                if (type == 0) {
                                    bundle = new Bundle();
                                    bundle.putString("oneName", "");
                                    bundle.putString("twoName", "禁言");
                                    bundle.putString("threeName", "驱逐");
                                    bundle.putString("mFourName", "举报");
                                    bundle.putString("mFiveName", "");
                                    bundle.putBoolean("showCancel", true);
                                    showReportBlockDialog(bundle);
                                }
                                if (type == 1) {
                                    bundle = new Bundle();
                                    bundle.putString("oneName", "");
                                    bundle.putString("twoName", "");
                                    bundle.putString("threeName", "");
                                    bundle.putString("mFourName", "举报");
                                    bundle.putString("mFiveName", "");
                                    bundle.putBoolean("showCancel", true);
                                    showReportBlockDialog(bundle);
                                }
                                if (type == 2) {
                                    bundle = new Bundle();
                                    bundle.putString("oneName", "");
                                    bundle.putString("twoName", "");
                                    bundle.putString("threeName", "");
                                    bundle.putString("mFourName", "举报");
                                    bundle.putString("mFiveName", "");
                                    bundle.putBoolean("showCancel", true);
                                    showReportBlockDialog(bundle);
                                }
                                break;
                            }
                            case 1: {
                                if (type == 2) {
                                    bundle = new Bundle();
                                    bundle.putString("oneName", "设置为普通成员");
                                    bundle.putString("twoName", "禁言");
                                    bundle.putString("threeName", "驱逐");
                                    bundle.putString("mFourName", "举报");
                                    bundle.putString("mFiveName", "");
                                    bundle.putBoolean("showCancel", true);
                                    showReportBlockDialog(bundle);
                                } else {
                                    bundle = new Bundle();
                                    bundle.putString("oneName", "设置为管理员");
                                    bundle.putString("twoName", "禁言");
                                    bundle.putString("threeName", "驱逐");
                                    bundle.putString("mFourName", "举报");
                                    bundle.putString("mFiveName", "");
                                    bundle.putBoolean("showCancel", true);
                                    showReportBlockDialog(bundle);
                                }
                                break;
                            }
                            case 0: {
                                bundle = new Bundle();
                                bundle.putString("oneName", "");
                                bundle.putString("twoName", "");
                                bundle.putString("threeName", "");
                                bundle.putString("mFourName", "举报");
                                bundle.putString("mFiveName", "");
                                bundle.putBoolean("showCancel", true);
                                showReportBlockDialog(bundle);
                                break;
                            }
                        }
                    }
                }
            }
        });
        // One listener serves both lists; each callback compares the label text it receives, so a
        // slot carrying any other label does nothing.
        reportBlockDialogFragment.setOneTextListener(new ReportBlockDialogFragment.OneTextListener() {
            @Override
            public void onOneTextListener(String oneText) {
                // The chosen label decides the power string sent to the server: "2" for the
                // administrator label and "0" for the ordinary-member label.
                if (oneText.equals("设置为管理员")) {
                    actSetAdminOrMember("2");
                }
                if (oneText.equals("设置为普通成员")) {
                    actSetAdminOrMember("0");
                }
            }

            @Override
            public void onTwoTextListener(String twoText) {
                // The dialog stays open until the mute request returns code 0.
                if (twoText.equals("禁言")) {
                    //请求
                    actEstoppel();
                }
            }

            @Override
            public void onThreeTextListener(String mThreeName) {
                if (mThreeName.equals("驱逐")) {
                    actsetexpel();
                }

            }

            @Override
            public void onFourTextListener(String mFourName) {
                // Report makes no request here; it opens RepoetActicity with the circle id string,
                // the target uid and the report type "circleMember", then closes the dialog at
                // once.
                if (mFourName.equals("举报")) {
                    Intent intent = new Intent(MemberManagementactivity.this, RepoetActicity.class);
                    intent.putExtra("circleId", circleId);
                    intent.putExtra("uId", mUid);
                    intent.putExtra("repoetType", "circleMember");
                    startActivity(intent);
                    if (reportBlockDialogFragment.isShowing()) {
                        reportBlockDialogFragment.dismiss();
                    }
                }
            }


            @Override
            public void onFiveTextListener(String mFiveName) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Of the bound ids, only tx_name_comment has a case; it opens MuteMemberActivity for the
     * current circleId.
     */
    @OnClick({R.id.tb_bar, R.id.img_avatar, R.id.tx_name_comment, 2131367268, 2131366632, 2131365220, 2131367269, 2131366825, 2131365235})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tx_name_comment: {
                //禁言成员
                Intent intent = new Intent(this, MuteMemberActivity.class);
                intent.putExtra("circleId", circleId);
                startActivity(intent);
                break;
            }
        }
    }


    @Override
    protected void initData() {
        super.initData();
        loadData();

    }

    @Override
    protected void loadData() {
        super.loadData();
        /**
         * 普通成员管理
         */
        Map<String, Object> map = new HashMap<>();
        map.put("circle_id", circleId);
        map.put("page_index", pageIndex);
        map.put("page_size", pageSize);
        AppApiService.getInstance().getCommonMember(map, new NetObserver<BaseResponse<MemberBean>>(this, false) {


            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<MemberBean> response) {
                // The returned list goes to the adapter, and the adapter is attached, before any
                // null or size check.
                memberAdapter.setNewData(response.getData().getData());
                rvMemberItem.setAdapter(memberAdapter);
                if (response.getData().getData() != null) {
                    if (response.getData().getData().size() > 0) {
                        // Example: page 1 with 3 items finishes the refresh, replaces the data and
                        // allows loading more; page 2 with 3 items appends them and finishes the
                        // load-more.
                        if (pageIndex == 1) {
                            smartRefreshLayout.finishRefresh();
                            memberAdapter.setNewData(response.getData().getData());
                            smartRefreshLayout.setNoMoreData(false);
                        } else {
                            memberAdapter.addData(response.getData().getData());
                            smartRefreshLayout.finishLoadMore();
                        }
                        rvMemberItem.setAdapter(memberAdapter);
                        memberAdapter.notifyDataSetChanged();

                    }
                    // Runs for empty and non-empty lists alike: page 1 finishes the refresh, and
                    // later pages finish load-more in the no-more-data state.
                    if (pageIndex == 1) {
                        smartRefreshLayout.finishRefresh();
                    } else {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

            }

            @Override
            public void onError(int code, String errorMsg) {

            }
        });
    }

    /**
     * 获取圈子管理员列表
     */
    private void circleMemeberManager() {
        // Only circle_id is sent; the managers list has no paging.
        Map<String, Object> map = new HashMap<>();
        map.put("circle_id", circleId);
        AppApiService.getInstance().circleMemeberManager(map, new NetObserver<BaseResponse<List<MemberManagementBean>>>(this, false) {
            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse<List<MemberManagementBean>> data) {
                memberMangementAdapter.setNewData(data.getData());
                rvFounderAdministratorItem.setAdapter(memberMangementAdapter);
                memberMangementAdapter.notifyDataSetChanged();
                // Checks every entry, so if the logged-in uid appears more than once, the last
                // match sets circleAuthority.
                for (MemberManagementBean datum : data.getData()) {
                    // getLoginUserId() must be a numeric string, because Integer.valueOf throws
                    // NumberFormatException otherwise.
                    if (datum.getUid() == Integer.valueOf(MyApplication.getInstance().getLoginUserId())) {
                        circleAuthority = datum.getPower();

                    }
                }
            }

            @Override
            public void onError(int code, String errorMsg) {

            }
        });
    }

    /**
     * 设置/取消 管理员
     */
    private void actSetAdminOrMember(String power) {
        // power is the string chosen in onOneTextListener; circleId and mUid come from the last
        // tap.
        Map<String, Object> map = new HashMap<>();
        map.put("circle_id", circleId);
        map.put("uid", mUid);
        map.put("power", power);
        AppApiService.getInstance().actSetAdminOrMember(map, new NetObserver<BaseResponse<Object>>(this, false) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<Object> data) {
                // Only code 0 counts as success: both lists reload, which also recomputes
                // circleAuthority, and the dialog closes; any other code leaves the dialog open
                // with no message.
                if (data.getCode() == 0) {
                    circleMemeberManager();
                    loadData();
                    if (reportBlockDialogFragment.isShowing()) {
                        reportBlockDialogFragment.dismiss();
                    }
                }
            }

            @Override
            public void onError(int code, String errorMsg) {

                // Failures are only logged; the dialog stays as it is.
                Log.e("actSetAdminOrMember", "///" + errorMsg);
            }
        });
    }

    /**
     * 禁言
     */
    private void actEstoppel() {
        Map<String, Object> map = new HashMap<>();
        map.put("circle_id", circleId);
        map.put("uid", mUid);
        // Mute always sends status "1" from this screen.
        map.put("status", "1");
        AppApiService.getInstance().actEstoppel(map, new NetObserver<BaseResponse<Object>>(this, false) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<Object> data) {
                // On code 0 a toast confirms the mute, both lists reload so the change shows, and
                // the dialog closes.
                if (data.getCode() == 0) {
                    ToastUtil.showToast(MemberManagementactivity.this, "禁言成功！");
                    circleMemeberManager();
                    loadData();
                    if (reportBlockDialogFragment.isShowing()) {
                        reportBlockDialogFragment.dismiss();
                    }
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                Log.e("actEstoppel", "///" + errorMsg);
            }
        });
    }

    /**
     * 成员驱逐
     */
    private void actsetexpel() {
        Map<String, Object> map = new HashMap<>();
        // Expel sends only circle_id and uid, both from the last tap.
        map.put("circle_id", circleId);
        map.put("uid", mUid);
        AppApiService.getInstance().actsetexpel(map, new NetObserver<BaseResponse<Object>>(this, false) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<Object> data) {
                // On code 0 a toast confirms the expel, both lists reload and the dialog closes;
                // any other code does nothing visible.
                if (data.getCode() == 0) {
                    ToastUtil.showToast(MemberManagementactivity.this, "驱逐成功！");
                    circleMemeberManager();
                    loadData();
                    if (reportBlockDialogFragment.isShowing()) {
                        reportBlockDialogFragment.dismiss();
                    }
                }

            }

            @Override
            public void onError(int code, String errorMsg) {
                Log.e("actsetexpel", "///" + errorMsg);
            }
        });
    }

    /**
     * Toggles the shared dialog: if it is not yet added, the bundle becomes its arguments and it
     * is shown; if it is already added, the call dismisses it and the new bundle is not used.
     */
    private void showReportBlockDialog(Bundle bundle) {
        if (!reportBlockDialogFragment.isAdded()) {
            reportBlockDialogFragment.setArguments(bundle);
            reportBlockDialogFragment.show(getSupportFragmentManager(), "ReportBlockDialogFragment", false);
        } else
            reportBlockDialogFragment.dismiss(false);
    }

    @Override
    protected void onResume() {
        // Fetches both lists again each time the activity resumes, including after coming back
        // from the report or mute-member screens, so changes made there appear here.
        super.onResume();
        circleMemeberManager();
        loadData();

    }

    private void getCommonMember() {


    }
}
