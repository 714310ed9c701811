/*
 * Shows a paged list of messages left on one confession, lets the user post a message or a reply,
 * and offers report or delete on a message through a dialog. initView reads the confession and
 * owner ids from the intent and creates the adapter and dialog; initListener needs both, so it
 * must run after initView. pageIndex is shared state: refresh sets it to 1, load-more raises it,
 * loadData reads it to choose between replacing and appending rows, and a failed later page lowers
 * it again. selectId, pos and reportDetail carry the last tapped row from the click handler to
 * leaveMsg, delConfessionComment and the dialog callbacks.
 */
package com.lorranor.live.ui.dynamic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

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
import com.lorranor.live.ui.dynamic.adapter.ConfessionMessageListAdapter;
import com.lorranor.live.ui.fragment.dialog.ReportBlockDialogFragment;
import com.lorranor.live.ui.live.entity.ConfessionMessageListBean;
import com.lorranor.live.view.InputView;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sobot.chat.utils.ToastUtil;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfessionMessageListActivity extends BaseActivity {
    @BindView(R.id.tb_bar)
    TitleBar tbBar;
    @BindView(R.id.status_view)
    View statusView;
    @BindView(R.id.rc_confession_confession)
    RecyclerView rcConfessionConfession;
    /**
     * The page number sent as page_index, starting at 1.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private ConfessionMessageListAdapter confessionMessageListAdapter;
    /**
     * Sent as fcmid with both the list request and new messages. It is -1 when the intent has no
     * confessionId extra.
     */
    private int confessionId;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Owner id from the intent, or -1. tvReply compares it with both the row's author and the
     * logged-in user. As a result only that user may reply, and never to rows written by that
     * user.
     */
    private int userId;
    /**
     * Id of the user being replied to. It is -1 (no target) by default and again whenever the
     * keyboard hides, and leaveMsg sends it as touid only when positive.
     */
    private int selectId = -1;
    @BindView(R.id.ivInput)
    InputView ivInput;
    private ReportBlockDialogFragment reportBlockDialogFragment;
    /**
     * Row whose head was last tapped. It starts as an empty bean so the dialog callbacks have an
     * object before any tap.
     */
    private ConfessionMessageListBean.DataBean reportDetail = new ConfessionMessageListBean.DataBean();
    /**
     * True when the tapped row's author is the logged-in user. It picks 删除 rather than 举报 as the
     * dialog's third entry.
     */
    private boolean isMySelf = false;
    /**
     * Adapter position of the tapped row, removed after a successful delete. -1 means no row has
     * been tapped.
     */
    private int pos = -1;

    @Override
    protected void initBase() {
        systemUpdateBarColor(R.color.black, false);
        // ADJUST_RESIZE shrinks the window while the keyboard is shown, so the input view stays
        // visible above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected void initView() {
        super.initView();
        reportBlockDialogFragment = new ReportBlockDialogFragment();
        ivInput.prohibitImage(true);
        userId = getIntent().getIntExtra("userId", -1);
        confessionId = getIntent().getIntExtra("confessionId", -1);
        rcConfessionConfession.setLayoutManager(new LinearLayoutManager(mthis));
        // The adapter is attached to the RecyclerView only in loadData's success path, not here.
        confessionMessageListAdapter = new ConfessionMessageListAdapter();
    }

    @Override
    protected void initListener() {
        super.initListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request. onError lowers it if the page fails, so the next
                // load-more asks for the same page again.
                pageIndex++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadData();
            }
        });
        ivInput.setInputTextResult(new InputView.InputTextResult() {
            @Override
            public void keyBoardHide() {
                // Hiding the keyboard drops the reply target, so a later plain message is not sent
                // as a reply.
                selectId = -1;
            }

            @Override
            public void result(String result, List<String> pics) {
                // pics is ignored; leaveMsg always sends an empty imgs value.
                leaveMsg(result);
            }
        });

        confessionMessageListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rlHead:
                        // Saved for the dialog callbacks and for the delete, which read it after
                        // this handler returns.
                        reportDetail = confessionMessageListAdapter.getItem(position);
                        // getLoginUserId returns a String. Integer.valueOf throws on a non-numeric
                        // id, and comparing the Integer with the int unboxes it, so values are
                        // compared.
                        isMySelf = Integer.valueOf(MyApplication.getInstance().getLoginUserId()) == reportDetail.getUserdetail().getUser_id();
                        pos = position;
                        showDialogFragment();
                        break;
                    case R.id.tvReply:
                        // Checked first: a row written by the owner cannot be replied to. Next,
                        // the logged-in user must be the owner.
                        if (confessionMessageListAdapter.getItem(position).getUserdetail().getUser_id() == userId) {
                            ToastUtil.showToast(ConfessionMessageListActivity.this, "不能对自己进行回复!");
                            return;
                        }
                        if (!MyApplication.getInstance().getLoginUserId().equals(String.valueOf(userId))) {
                            ToastUtil.showToast(ConfessionMessageListActivity.this, "没有对留言进行回复的权限!");
                            return;
                        }
                        selectId = confessionMessageListAdapter.getItem(position).getUserdetail().getUser_id();
                        // The hint shows the numeric user id after the @, not a nickname.
                        ivInput.setHintTextContent("@" + confessionMessageListAdapter.getItem(position).getUserdetail().getUser_id());
                        ivInput.showInput();
                        break;
                }
            }
        });
        reportBlockDialogFragment.setOneTextListener(new ReportBlockDialogFragment.OneTextListener() {
            @Override
            public void onOneTextListener(String name) {

            }

            @Override
            public void onTwoTextListener(String name) {

            }

            @Override
            public void onThreeTextListener(String name) {
                // name is the label put in threeName by showDialogFragment. These text matches
                // must stay in step with those strings.
                if (name.equals("举报")) {
                    Intent intent = new Intent(ConfessionMessageListActivity.this, RepoetActicity.class);
                    intent.putExtra("repoetType", "dynamicMessage");
                    intent.putExtra("dynamicId", reportDetail.getId());
                    intent.putExtra("dynamicUserName", reportDetail.getUserdetail().getNickname());
                    intent.putExtra("dynamicContent", reportDetail.getContent());
                    intent.putExtra("uId", reportDetail.getUserdetail().getUser_id());
                    startActivity(intent);
                    reportBlockDialogFragment.dismiss();
                }
                if (name.equals("删除")) {
                    // Deletes the message whose id is in reportDetail; on success the row at pos
                    // is removed.
                    delConfessionComment();
                    reportBlockDialogFragment.dismiss();
                }

            }

            @Override
            public void onFourTextListener(String name) {

            }

            @Override
            public void onFiveTextListener(String name) {

            }
        });

        // Returns false so the RecyclerView still handles the touch and scrolls. A down event only
        // calls resetLayout on the input view first.
        rcConfessionConfession.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ivInput.resetLayout();
            }
            return false;
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The activity's onTouchEvent receives only touches that no view consumed. A down event
        // here resets the input view and reports the event as not consumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ivInput.resetLayout();
            return false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Request body: the confession id plus the current page and a fixed page size of 10.
        Map<String, Object> map = new HashMap<>();
        map.put("fcmid", confessionId);
        map.put("page_index", pageIndex);
        map.put("page_size", pageSize);
        AppApiService.getInstance().getConfessionMessageList(map, new NetObserver<BaseResponse<ConfessionMessageListBean>>(this, false) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<ConfessionMessageListBean> stringBaseResponse) {
                // Three outcomes. A null list clears the adapter and ends both refresh and
                // load-more. An empty list ends the refresh on page 1, or marks no more data on
                // later pages, and leaves the rows unchanged. Rows on page 1 replace the list and
                // reset the no-more-data flag; later pages append. For example, an empty page 3
                // calls finishLoadMoreWithNoMoreData, and only a later non-empty page 1 clears
                // that state.
                if (stringBaseResponse.getData().getData() != null) {
                    if (stringBaseResponse.getData().getData().size() > 0) {
                        if (pageIndex == 1) {
                            smartRefreshLayout.finishRefresh();
                            confessionMessageListAdapter.setNewData(stringBaseResponse.getData().getData());
                            smartRefreshLayout.setNoMoreData(false);
                        } else {
                            confessionMessageListAdapter.addData(stringBaseResponse.getData().getData());
                            smartRefreshLayout.finishLoadMore();
                        }
                        // Setting the adapter on each non-empty page rebinds the same instance.
                        // This is also how the list first receives its adapter.
                        rcConfessionConfession.setAdapter(confessionMessageListAdapter);
                    } else {
                        if (pageIndex == 1) {
                            smartRefreshLayout.finishRefresh();
                        } else {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    confessionMessageListAdapter.notifyDataSetChanged();
                } else {
                    confessionMessageListAdapter.setNewData(null);
                    rcConfessionConfession.setAdapter(confessionMessageListAdapter);
                    confessionMessageListAdapter.notifyDataSetChanged();
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(int code, String error) {
                // If page 3 fails, pageIndex returns to 2, so the next load-more retries page 3. A
                // failure on page 1 just ends the refresh as failed.
                if (pageIndex > 1) {
                    pageIndex--;
                    smartRefreshLayout.finishLoadMore(false);
                } else {
                    smartRefreshLayout.finishRefresh(false);
                }
            }
        });
    }

    private void delConfessionComment() {
        Map<String, Object> map = new HashMap<>();
        map.put("evalid", reportDetail.getId());
        AppApiService.getInstance().delConfessionEvaluate(map, new NetObserver<BaseResponse<Object>>(this, false) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<Object> stringBaseResponse) {
                // Only a code of 0 removes the row, at the position saved when its head was
                // tapped. The list is not reloaded.
                if (stringBaseResponse.getCode() == 0) {
                    if (pos != -1) {
                        confessionMessageListAdapter.remove(pos);
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                MyToast.INSTANCE.show(ConfessionMessageListActivity.this, error);
            }
        });
    }

    private void leaveMsg(String result) {
        Map<String, Object> map = new HashMap<>();
        map.put("fcmid", confessionId);
        map.put("content", result);
        // The reply target as a string, or empty for a plain message. For example, selectId 42
        // sends "42" and -1 sends "".
        map.put("touid", selectId > 0 ? selectId + "" : "");
        map.put("imgs", "");
        AppApiService.getInstance().leaveMsg(map, new NetObserver<BaseResponse<Object>>(this, false) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<Object> stringBaseResponse) {
                if (stringBaseResponse.getCode() == 0) {
                    ToastUtil.showToast(ConfessionMessageListActivity.this, "留言成功！");
                    // After success the list is reloaded from the first page and the input
                    // text is cleared.
                    pageIndex = 1;
                    loadData();
                    ivInput.clearText();
                }
            }

            @Override
            public void onError(int code, String error) {

            }
        });
    }

    private void showDialogFragment() {
        // Shows the single dialog instance only when it is not already added, showing or being
        // removed. Adding the same fragment twice, as on a fast double tap, would throw.
        if (!reportBlockDialogFragment.isAdded() && !reportBlockDialogFragment.isShowing() && !reportBlockDialogFragment.isRemoving()) {
            Bundle bundle = new Bundle();
            // Only threeName and showCancel are set to real values; onThreeTextListener matches
            // the threeName text.
            bundle.putString("oneName", "");
            bundle.putString("twoName", "");
            if (isMySelf) {
                bundle.putString("threeName", "删除");
            } else {
                bundle.putString("threeName", "举报");
            }
            bundle.putString("mFourName", "");
            bundle.putString("mFiveName", "");
            bundle.putBoolean("showCancel", true);
            reportBlockDialogFragment.setArguments(bundle);
            reportBlockDialogFragment.show(getSupportFragmentManager(), "SumbitRepoetDialogFragment");
        }
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_confession_message_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Every branch is empty, so taps on these three views pass through the debouncing listener and
     * do nothing.
     */
    @OnClick({R.id.tb_bar, R.id.status_view, R.id.smartRefreshLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.tb_bar:
                break;
            case R.id.status_view:
                break;
            case R.id.smartRefreshLayout:
                break;
        }
    }
}
