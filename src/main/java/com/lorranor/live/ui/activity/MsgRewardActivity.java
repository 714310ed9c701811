/*
 * Shows a paged list of gift reward messages and lets the user open the sender's page, open the
 * rewarded video, or reply. loadData sends offset and cat_type "reward"; responses replace the
 * list at offset 0 or are appended one row per item. Tapping a row's reply button stores that
 * row's position and message id and opens the reply box. The bound send click then posts the text
 * and, on success, marks that row replied. Touching the list closes the reply box again.
 */
package com.lorranor.live.ui.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.callback.DataCallback;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.callback.ErrorCallback;
import com.lorranor.live.entity.response.RewardMineBean;
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.live.ui.adapter.MsgRewardAdapter;
import com.lorranor.live.view.new_view.MyToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.KeyboardUtils;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgRewardActivity extends BaseActivity {

    @BindView(2131364912)
    RecyclerView recyclerView;
    @BindView(R.id.text_reply_btn)
    TextView textReplyBtn;
    @BindView(R.id.edit_text_content)
    EditText editTextContent;
    @BindView(R.id.ll_reply)
    LinearLayout llReply;

    @BindView(2131364939)
    SmartRefreshLayout refreshLayout;

    private int offset = 0;
    private List<RewardMineBean> data;
    private MsgRewardAdapter msgRewardAdapter;

    /**
     * msgId and mPosition are set when a row's reply button is tapped, and read when the reply is
     * sent and when its success is applied.
     */
    private String msgId = "";
    private String giftId = "";
    /**
     * -1 until a reply button has been tapped.
     */
    private int mPosition = -1;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_msg_reward;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected View layoutLoadService() {
        return refreshLayout;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        data = new ArrayList<>();
        msgRewardAdapter = new MsgRewardAdapter(data);
        recyclerView.setAdapter(msgRewardAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // One row per reward, so the row count is the next start; for example, 20 rows
                // held means the next request sends offset 20.
                offset = data.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Offset 0 makes onSuccess replace the list and lets the error and empty states
                // take over the screen.
                offset = 0;
                loadData();
            }
        });

        msgRewardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RewardMineBean item = msgRewardAdapter.getItem(position);
                Intent i;
                switch (view.getId()) {
                    // Both of these child views open the sender's home page, keyed by send_uid.
                    case 2131361997:
                    case 2131366860:
                        i = new Intent(MsgRewardActivity.this, HomePageActivity.class);
                        i.putExtra("user_id", item.getSend_uid());
                        startActivity(i);
                        break;
                    case R.id.btn_reply:
                        // Captures which row and message the reply belongs to, then makes the edit
                        // box focusable and focused so the soft keyboard opens ready for input.
                        mPosition = position;
                        msgId = item.getId();
                        giftId = item.getGift_id();
                        llReply.setVisibility(View.VISIBLE);
                        editTextContent.setFocusable(true);
                        editTextContent.setFocusableInTouchMode(true);
                        editTextContent.requestFocus();
                        KeyboardUtils.showSoftInput();
                        break;
                    case R.id.video_cover:
                        showDialog("请稍后...", false);
                        // The video id is turned into a string for the request map; the dialog
                        // shown just above is dismissed in both callbacks of
                        // getVideoDetailActivity.
                        getVideoDetailActivity(item.getVideo_id()+"");
                        break;
                    default:
                        break;
                }
            }
        });



        //触摸列表时收起回复框和软键盘
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On finger up, the keyboard is hidden only if the reply box was visible, and the
                // box is hidden every time. Returning false leaves scrolling and item clicks to
                // the RecyclerView.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (llReply.isShown()) {
                        KeyboardUtils.hideSoftInput(MsgRewardActivity.this);
                    }
                    llReply.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    //获取视频详情
    public void getVideoDetailActivity(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        AppApiService.getInstance().getVideoDetailActivity(map, new NetObserver<BaseResponse<VideoInfo>>(mthis, false) {
            @Override
            public void onSuccess(BaseResponse<VideoInfo> response) {
                MsgRewardActivity.this.dismissDialog();
                if (response.getData() != null) {
                    VideoInfo data = response.getData();

                    List<VideoInfo> videoinfolist = new ArrayList<>();
                    videoinfolist.add(data);
                    Intent i = new Intent(context, VideoListScrollActivity.class);
                    // putParcelableArrayListExtra needs an ArrayList of Parcelable, and
                    // videoinfolist is created as an ArrayList, so the cast holds.
                    i.putParcelableArrayListExtra("videoinfolist", (ArrayList<? extends Parcelable>) videoinfolist);
                    i.putExtra("pos", 0);
                    i.putExtra("from", 12);
                    i.putExtra("isWorks", "N");
                    context.startActivity(i);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                // Dismisses the wait dialog on failure as well, so it cannot stay on screen.
                MsgRewardActivity.this.dismissDialog();
                MyToast.INSTANCE.show(MsgRewardActivity.this, errorMsg);
            }

            @Override
            public void disposable(Disposable disposable) {
                addDisposable(disposable);
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("cat_type", "reward");
        // Same paging flow as the system notice list, except the items are added to data as they
        // arrive.
        AppApiService.getInstance().getRewardMineList(map, new NetObserver<BaseResponse<List<RewardMineBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<RewardMineBean>> response) {
                if (response.getData().size() > 0) {
                    //有数据
                    if (offset == 0) {
                        data.clear();
                        refreshLayout.finishRefresh();
                        loadService.showSuccess();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    // Rows are the response items themselves, so data.size() matches the server
                    // offset used by onLoadMore.
                    data.addAll(response.getData());
                    refreshLayout.setNoMoreData(false);//恢复上拉状态
                    msgRewardAdapter.notifyDataSetChanged(); //更新数据
                } else {
                    if (offset == 0) {
                        //无数据
                        refreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        //无更多数据
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                if (code != 600) {
                    if (loadService != null && offset == 0) loadService.showCallback(ErrorCallback.class);
                } else {
                    //加载提示
                    if (loadService != null && offset == 0) loadService.showCallback(DataCallback.class);
                }
            }
        });
    }

    /**
     * The binding class wires the send button to this method. TextUtils.isEmpty only rejects null
     * or zero length, so whitespace-only text is still sent.
     */
    @OnClick(2131366017)
    public void onViewClicked() {
        //点击回复按钮
        String editMsg = editTextContent.getText().toString();
        if (!TextUtils.isEmpty(editMsg)) {
            getRewardReplyMsg(editMsg);
        } else {
            ToastUtils.showShort("回复内容为空！");
        }
    }

    //回复礼物打赏消息服务
    private void getRewardReplyMsg(final String editMsg) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "reward_gift");
        map.put("id", msgId);
        map.put("content", editMsg);
        AppApiService.getInstance().getRewardReplyMsg(map, new NetObserver<BaseResponse<Object>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<Object> response) {
                // The check guards against the list having shrunk, for example through a refresh,
                // between tapping reply and the response arriving.
                if (mPosition < msgRewardAdapter.getData().size()){
                    RewardMineBean itemData = msgRewardAdapter.getItem(mPosition);
                    itemData.setReply_msg(editMsg);
                    // Status "2" is set locally together with the reply text, and only that one
                    // row is redrawn.
                    itemData.setMsg_status("2"); //回复成功，状态变为已回复
                    msgRewardAdapter.notifyItemChanged(mPosition);
                    editTextContent.setText("");
                    KeyboardUtils.hideSoftInput(MsgRewardActivity.this);
                    llReply.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                // On failure the reply box and its text are left as they are, so the user can send
                // again.
                MyToast.INSTANCE.show(MsgRewardActivity.this, errorMsg);
            }
        });
    }

}
