/*
 * Shows a bottom-sheet dialog listing the comments of one video, or of one "grass" post when the
 * isShopPlantGrass argument is set, and lets the user add or reply to comments and report them.
 * onCreateDialog sizes and styles the window, registers with EventBus, then initView reads the
 * arguments, wires the adapter, pull-to-dismiss and refresh listeners, and loads the first page
 * plus the report reasons. Video comments are paged by offset and last_id through getCommentList;
 * grass comments are paged by pageIndex through shopPlantGrassCommentList and converted into
 * VideoComment items by dataFormat. New comments are entered in a child AddCommentDialogFragment,
 * whose callback prepends the comment and updates the title count. EventBus events reopen the
 * input with @ mentions, update the title count, or reload the list after a sub-comment changes.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.callback.DataCallback;
import com.lorranor.live.callback.ErrorCallback;
import com.lorranor.live.callback.TranEmptyCallback;
import com.lorranor.live.callback.TranLottieLoadingCallback;
import com.lorranor.live.entity.ShopGrassBean;
import com.lorranor.live.entity.response.ReportList;
import com.lorranor.live.entity.response.VideoComment;
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.live.event.AddSubCommentEvent;
import com.lorranor.live.event.EventCommentCount;
import com.lorranor.live.event.ShowDialogEvent;
import com.lorranor.live.listener.AddCommentSuccess;
import com.lorranor.live.listener.DialogListener;
import com.lorranor.live.listener.SoftKeyBoardListener;
import com.lorranor.live.ui.activity.AtFriendActivity;
import com.lorranor.live.ui.adapter.CommentAdapter;
import com.lorranor.live.ui.dynamic.entity.CommentBean;
import com.lorranor.live.ui.dynamic.entity.CommentData;
import com.lorranor.live.ui.dynamic.entity.Evaluate;
import com.lorranor.live.utils.Constant;
import com.lorranor.live.utils.DimensUtil;
import com.lorranor.live.utils.GsonUtils;
import com.lorranor.live.view.PullDismissLayout;
import com.lorranor.live.view.ReportViewDialog;
import com.lorranor.live.view.new_view.MyToast;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The dialog depends on the arguments "video_id", "position", "commentId", "commentCount" and
 * "isShopPlantGrass" being set before it is shown, because initView reads them without a null
 * check on getArguments().
 */
public class CommentDialogFragment extends BaseDialogFragment {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(cn.tillusory.tiui.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_commentcontent)
    PullDismissLayout mLlCommentcontent;
    @BindView(R.id.view_addcomment)
    TextView viewAddcomment;
    @BindView(R.id.rl_buttom)
    RelativeLayout rlButtom;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_face01)
    ImageView iv_face01;
    @BindView(R.id.iv_releuser01)
    ImageView iv_releuser01;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Declared but not assigned anywhere in this class.
     */
    private AppConfig instance;
    private ReportViewDialog reportViewDialog;
    /**
     * Window decor view that the pull-to-dismiss listener translates vertically while the user
     * drags the sheet down.
     */
    private View decorView;
    /**
     * True from onCreateDialog until the first non-empty refresh of video comments, so the reply
     * box is opened automatically at most once per dialog creation.
     */
    private boolean mInit;
    /**
     * Mirror of the loaded comments; view_addcomment replies to its first element when a commentId
     * was passed in.
     */
    private List<VideoComment> mVideoComments;
    /**
     * Selected comment id from the arguments; when non-empty it is sent as selected_id and turns
     * the add button into a reply to the first comment.
     */
    private String mCommentId;
    int screen_height = 0;    //手机屏幕的高度
    int screen_width = 0;     //手机屏幕的宽度
    private String video_id;
    /**
     * Number of items already shown, sent to the server; 0 means a refresh, and any larger value
     * means the page is appended.
     */
    private int offset = 0;     // 默认从0开始查询评论
    private int length = 20;    // 每页显示20条
    /**
     * Id of the last comment in the most recent non-empty page, sent with the next request; reset
     * to empty on every refresh.
     */
    private String last_id = "";    // 最后一元素的id
    /**
     * Kept as a string because it is shown in the title and passed through as text; the grass add
     * path parses it as an integer.
     */
    private String commentCount = "0";
    private LinearLayoutManager layoutManager;
    private SoftKeyBoardListener softKeyBoardListener;
    private int supportSoftInputHeight; //软件盘的高度
    private boolean keyboardShown;//软键盘是否在显示中

    private int mPosition;
    private LoadService loadService;
    Unbinder unbinder;
    CommentAdapter commentAdapter;
    AddCommentDialogFragment addCommentDialogFragment;
    ClickCommentDialogFragment clickCommentDialogFragment;
    private DialogListener listener;
    /**
     * 1-based page number for the grass comment API; dataFormat increments it after each
     * successful page.
     */
    private int pageIndex = 1;
    private boolean isShopPlantGrass;// 是否为种草的评论列表
    /**
     * Only the latest grass list request is kept, so onDestroyView can dispose it.
     */
    private Disposable grassListDisposable;
    /**
     * Reasons offered by ReportViewDialog; filled from the cache, the comment report API or the
     * grass report API depending on the mode.
     */
    private List<ReportList> reportLists = new ArrayList<>();

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because the view becomes the dialog's content, not a child
        // of an existing layout.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_comment, null);
        mInit = true;
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent2);
        screen_height = DimensUtil.getInsatance().getheightPixels(getActivity());
        screen_width = DimensUtil.getInsatance().getwidthPixels(getActivity());
        // Binding must happen before initView, which uses the bound views.
        unbinder = ButterKnife.bind(this, view);
        mVideoComments = new ArrayList<>();
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        decorView = window.getDecorView();
        window.setBackgroundDrawableResource(android.R.color.transparent);  // 窗口背景透明
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;     // 宽度持平
        // Integer division happens before the multiply, so the sheet is about five sevenths of the
        // screen; for example 2340 / 7 = 334, then 334 * 5 = 1670 pixels.
        lp.height = screen_height / 7 * 5;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.BottomToTopAnim2);
        // The window is not resized when the keyboard opens; text entry happens in the separate
        // AddCommentDialogFragment.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);  // 软键盘弹出时不调整窗口
        // Registered here and unregistered in onDestroyView and onDestroy, so the event handlers
        // below only run while the dialog exists.
        EventBus.getDefault().register(this);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        video_id = getArguments().getString("video_id");
        mPosition = getArguments().getInt("position");
        mCommentId = getArguments().getString("commentId");
        // If this argument is absent, the title shows "null" before the count text.
        commentCount = getArguments().getString("commentCount");
        isShopPlantGrass = getArguments().getBoolean("isShopPlantGrass", false);
        tvTitle.setText(commentCount + "条评论");
        commentAdapter = new CommentAdapter(this);
        commentAdapter.setPosition(mPosition);
        commentAdapter.setVideoId(video_id);
        commentAdapter.setShopPlantGrass(isShopPlantGrass);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(commentAdapter);
        // Paging state is reset here because this fragment instance can create its dialog more
        // than once.
        offset = 0;
        last_id = "";
        pageIndex = 1;
        mLlCommentcontent.setRecyclerView(recyclerView);
        mLlCommentcontent.setPullDismissListener(new PullDismissLayout.OnPullDismissListener() {
            @Override
            public void onPullDismiss(float translation) {
                // Any running return animation is stopped first so the sheet follows the finger
                // without jumping.
                if (decorView.getAnimation() != null)
                    decorView.clearAnimation();
                decorView.animate().cancel();
                decorView.setTranslationY(translation);
            }

            @Override
            public void onRelease(boolean shouldDismiss) {
                // On release the sheet either closes, or slides back to its rest position over 100
                // ms if the drag was not far enough.
                if (shouldDismiss)
                    dismiss();
                else
                    decorView.animate().setInterpolator(new LinearInterpolator()).setDuration(100).translationY(0);
            }
        });
        // Grass mode skips the auto refresh; its first page is requested only by loadService()
        // below.
        if (refreshLayout != null && !isShopPlantGrass)
            refreshLayout.autoRefresh();    // 第一次进入触发自动刷新
        // loadService() also triggers getCommentList, so the first page request starts here even
        // before the refresh listener is attached.
        loadService().getLoadLayout();

        if (isShopPlantGrass) {
            getShopPlantGrassReportList();// 草走的举报接口
        } else {
            // 评论列表的举报
            if (TextUtils.isEmpty(MyApplication.getInstance().getProperty("reportlistcomment"))) {
                reportList();
            } else {
                reportLists = GsonUtils.getInsatance().jsonToList(MyApplication.getInstance().getProperty("reportlistcomment"), ReportList.class);
            }
        }

        commentAdapter.setOnClildViewClick(new CommentAdapter.OnChildViewClick() {
            @Override
            public void deleteItem(VideoComment comment, int mPosition) {
                // The position comes from the adapter, so the bound is checked before removing to
                // avoid removing past the end after the list changed.
                if (commentAdapter.getItemCount() > mPosition) {
                    commentAdapter.remove(mPosition);
                }
            }

            @Override
            public void reportComment(String comment_id, int mPosition) {
                // The report dialog gets the current reasons list, so if the reasons request has
                // not finished yet the list may still be empty.
                reportViewDialog = new ReportViewDialog(getActivity(), reportLists, comment_id, "comment", isShopPlantGrass, mPosition);
                reportViewDialog.showAtLocation(tvTitle, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        // 设置上下拉列表刷新监听
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Using the item count as offset means a load after 20 comments sends offset 20,
                // and onSuccess takes the append path because offset > 0.
                offset = commentAdapter.getItemCount();
                getCommentList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts both paging schemes, so the same listener serves video and
                // grass modes.
                offset = 0;
                last_id = "";
                pageIndex = 1;
                getCommentList();
                ToastUtils.showShort("onRefresh");
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Wraps refreshLayout in a LoadSir layout whose default state is the loading animation, and
     * whose other states are empty, error and data; showSuccess later swaps in the real content.
     * It also resets pageIndex and requests the first page as a side effect, and must run before
     * any response arrives because the callbacks use the loadService field.
     */
    private LoadService loadService() {
        loadService = new LoadSir.Builder()
                .addCallback(new TranEmptyCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new DataCallback())
                .addCallback(new TranLottieLoadingCallback())
                .setDefaultCallback(TranLottieLoadingCallback.class)
                .build()
                .register(refreshLayout, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                    }
                });
        pageIndex = 1;
        getCommentList();
        return loadService;
    }

    /**
     * Requests one page of video comments and routes the result either to a full replace or to an
     * append, based on offset; grass mode is delegated entirely to shopPlantGrassCommentList.
     */
    private void getCommentList() {
        if (isShopPlantGrass) {
            shopPlantGrassCommentList();// 草评论列表走的新的评论列表
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", video_id);
        map.put("offset", offset);
        map.put("length", length);
        map.put("last_id", last_id);
        // Sent only when a comment was selected when the dialog was opened.
        if (!TextUtils.isEmpty(mCommentId)) {
            map.put("selected_id", mCommentId);
        }
        AppApiService.getInstance().getCommentList(map, new NetObserver<BaseResponse<List<VideoComment>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                // Kept in the base class's disposable set, presumably cleared there, rather than
                // in a field of this class.
                addCompositeDisposable(disposable);// 添加到集合
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoComment>> response) {
                List<VideoComment> data = response.getData();
                if (data.size() > 0) {
                    // offset > 0 only after onLoadMore or after a comment was added, so anything
                    // else is treated as the first page.
                    if (offset > 0) {
                        //上拉加载
                        commentAdapter.addData(data);
                        refreshLayout.finishLoadMore();
                    } else {
                        //下拉刷新
                        mVideoComments.clear();
                        mVideoComments.addAll(data);
                        // When opened for a specific comment, the first refresh simulates a click
                        // on the add button, which opens a reply to mVideoComments.get(0).
                        if (mInit && !TextUtils.isEmpty(mCommentId)) {
                            viewAddcomment.performClick();
                        }
                        mInit = false;
                        commentAdapter.setNewData(data);
                        loadService.showSuccess();
                        refreshLayout.finishRefresh();
                    }
                    // The last item's id becomes the cursor for the next load more, together with
                    // offset.
                    last_id = response.getData().get(response.getData().size() - 1).getComment_id();
                    // Re-enables load more after a non-empty page, in case an earlier empty page
                    // had marked the list as finished.
                    refreshLayout.setNoMoreData(false);  //是否为没有更多数据
                } else {
                    // An empty first page shows the empty state; an empty later page only marks
                    // that there is no more data.
                    if (offset == 0) {
                        loadService.showCallback(TranEmptyCallback.class);
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();//没有更多数据
                    }
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                // Both finish calls are made because the failing request may have come from either
                // a refresh or a load more.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Requests one grass comment page by fcmid, page_index and page_size; results go through
     * dataFormat, which advances pageIndex, so the offset field is not used in this mode.
     */
    private void shopPlantGrassCommentList() {
        Map<String, Object> map = new HashMap<>();
        map.put("fcmid", video_id);
        map.put("page_index", pageIndex);
        map.put("page_size", Constant.pageSize);
        AppApiService.getInstance().grassCommentList(map, new NetObserver<BaseResponse<CommentBean>>(getContext(), false) {

            @Override
            public void onSuccess(BaseResponse<CommentBean> response) {
                // The mirror list is cleared only for the first page so later pages accumulate in
                // it.
                if (pageIndex == 1) {
                    mVideoComments.clear();
                }
                if (response != null && response.getData() != null) {
                    dataFormat(response.getData().getList());
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                MyToast.INSTANCE.show(context, errorMsg);
                // Only a failed first page switches to the empty state; a failed later page keeps
                // the items already shown.
                if (pageIndex == 1) {
                    loadService.showCallback(TranEmptyCallback.class);
                }
                refreshLayout.closeHeaderOrFooter();
            }

            @Override
            public void disposable(Disposable disposable) {
                // Overwrites the previous handle, so only the most recent request is disposed in
                // onDestroyView.
                grassListDisposable = disposable;
            }
        });
    }

    /**
     * Converts one page of grass CommentData into the VideoComment items the shared adapter
     * displays, with evaluations becoming child comments, then replaces or appends the adapter
     * data depending on pageIndex and advances pageIndex. A null list shows the empty state and
     * leaves pageIndex unchanged.
     */
    private void dataFormat(List<CommentData> dataList) {
        if (dataList == null) {
            loadService.showCallback(TranEmptyCallback.class);
            return;
        }
        VideoComment comment = null;
        List<VideoComment> videoComments = new ArrayList<>();
        for (int i = 0, size = dataList.size(); i < size; i++) {
            CommentData commentData = dataList.get(i);
            comment = new VideoComment();
            if (commentData.getUserdetail() != null) {
                comment.setAvatar(commentData.getUserdetail().getAvatar());
                comment.setNickname(commentData.getUserdetail().getNickname());
            }

            //子评论
            VideoComment child = null;
            // Child comments are built only when the evaluate list exists; otherwise the top-level
            // comment keeps no child list from this step.
            if (commentData.getEvaluate() != null) {
                List<VideoComment> childLists = new ArrayList<>();
                for (int j = 0, evaluateCount = commentData.getEvaluate().size(); j < evaluateCount; j++) {
                    Evaluate evaluate = commentData.getEvaluate().get(j);
                    child = new VideoComment();
                    // Evaluations that are null or lack user details are dropped, so childLists
                    // can be shorter than evaluateCount.
                    if (evaluate != null && evaluate.getUserdetail() != null) {
                        child.setNickname(evaluate.getUserdetail().getNickname());
                        child.setAvatar(evaluate.getUserdetail().getAvatar());
                        // Ids are numeric in the grass model, so they are turned into strings with
                        // + "" to fit the VideoComment fields.
                        child.setComment_id(evaluate.getCommentid() + "");
                        child.setChild_comment_id(evaluate.getId() + "");
                        child.setContent(evaluate.getContent());
                        child.setIs_anchor("0");
                        child.setIs_like(evaluate.getUserlivecheck());
                        child.setPublish_time(evaluate.getCreate_time());
                        child.setLike_count(evaluate.getLike_count() + "");
                        child.setChild_list(new LinkedList<VideoComment>());
                        if (evaluate.getTouid() != null) {
                            child.setReply_avatar(evaluate.getTouid().getAvatar());
                            child.setReply_nickname(evaluate.getTouid().getNickname());
                            child.setReply_uid(evaluate.getTouid().getUser_id() + "");
                        }

                        if (evaluate.getUserdetail() != null) {
                            child.setUser_id(evaluate.getUserdetail().getUser_id() + "");
                        }

                        child.setVideo_id(video_id);
                        child.setTotalCount(commentCount);
                        // The count stored is the size of the raw evaluate list, including entries
                        // dropped by the null checks above.
                        child.setChild_reply_count(evaluateCount);
                        Object toUserId = evaluate.getTouid() == null ? null : evaluate.getTouid().getUser_id();
                        // A child counts as a reply only when it has a target user whose id is
                        // non-null and not an empty string; otherwise is_reply is 0.
                        child.setIs_reply(toUserId != null && !TextUtils.isEmpty(toUserId.toString()) ? 1 : 0);
                        child.setFriend_group(new LinkedList<>());
                        childLists.add(child);
                    }
                }
                // With three or more kept children the reply count is set to 2, and otherwise to
                // 0; for example 3 kept children give 2, while 2 kept children give 0.
                comment.setReply_count(childLists.size() >= 3 ? 2 : 0);
                comment.setChild_list(childLists);
            }

            if (commentData.getPrivatemsg() != null) {
                //转json字符串
                String json = GsonUtils.getInsatance().beanToJson(commentData.getPrivatemsg());
                List<VideoInfo.FriendGroupBean> friendGroup = GsonUtils.getInsatance().jsonToList(json, VideoInfo.FriendGroupBean.class);
                comment.setFriend_group(friendGroup);
            }

            if (commentData.getUserdetail() != null) {
                comment.setUser_id(commentData.getUserdetail().getUser_id() + "");
                comment.setNickname(commentData.getUserdetail().getNickname());
                comment.setAvatar(commentData.getUserdetail().getAvatar());
            }
            comment.setPublish_time(commentData.getCreate_time());
            comment.setContent(commentData.getContent());
            comment.setComment_id(commentData.getId() + "");
            comment.setVideo_id(video_id);
            comment.setIs_anchor("0");
            // Every converted top-level comment gets page index 2, regardless of which page it
            // came from.
            comment.setPageIndex(2);
            comment.setLike_count(commentData.getLike_count() + "");
            comment.setIs_like(commentData.getUserlivecheck());
            comment.setIs_reply(0);
            comment.setTotalCount(commentCount);
            mVideoComments.add(comment);
            videoComments.add(comment);
        }

        // The first page replaces the adapter data, and later pages are appended; for example
        // after page 1 pageIndex becomes 2, so the next load more requests page 2 and appends it.
        if (pageIndex == 1) {
            commentAdapter.setNewData(videoComments);
        } else {
            commentAdapter.addData(videoComments);
        }
        loadService.showSuccess();
        // Closes whichever header or footer is active, covering both refresh and load more in one
        // call.
        refreshLayout.closeHeaderOrFooter();
        pageIndex++;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending grass list request so its callback does not touch views after they
        // are unbound.
        if (grassListDisposable != null) {
            grassListDisposable.dispose();
        }
        if (commentAdapter != null) {
            commentAdapter.onDestroyDisposable();
        }
        // Unbinding here releases the views bound in onCreateDialog; after this, bound fields must
        // not be used.
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back, R.id.view_addcomment, R.id.iv_face01, R.id.iv_releuser01})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.iv_face01:
                // Opens the comment input as a new top-level comment, with the flag value "flag"
                // instead of the empty string used by the add button.
                addCommentDialogFragment(video_id, null, "flag", null);
                break;
            case R.id.iv_releuser01:
                Intent intent = new Intent(getActivity(), AtFriendActivity.class);
                // The "from" extra identifies this dialog as the caller of the friend picker.
                intent.putExtra("from", "first_dialog");
                getActivity().startActivity(intent);
                break;
            case R.id.view_addcomment:
                // Without a selected comment this starts a new top-level comment; with one, it
                // replies to the first loaded comment, and does nothing if no comment has been
                // loaded yet.
                if (TextUtils.isEmpty(mCommentId)) {
                    addCommentDialogFragment(video_id, null, "", null);
                } else {
                    if (mVideoComments != null && mVideoComments.size() > 0) {
                        VideoComment videoComment = mVideoComments.get(0);
                        if (videoComment != null) {
                            addCommentDialogFragment(video_id, videoComment, "", null);
                        }
                    }
                }

                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the list focusable each time the dialog starts.
        recyclerView.setFocusable(true);
    }


    /**
     * 收到@好友列表后打开评论输入框
     */
    @Subscribe
    public void onEvent(ShowDialogEvent event) {
        if (event != null) {
            ArrayList<UserModel> nameList = event.getNameList();
            // Opens a new top-level comment with the chosen users passed on as mentions.
            addCommentDialogFragment(video_id, null, "", nameList);
        }
    }

    /**
     * 更新标题中的评论总数
     */
    @Subscribe
    public void onEvent(EventCommentCount event) {
        if (event != null) {
            // This also receives the EventCommentCount that this fragment posts itself after
            // adding a comment.
            tvTitle.setText(event.count + "条评论");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Creates a new input dialog configured through its arguments: reply_id "0" marks a top-level
     * comment, otherwise the replied comment's id and nickname are passed. Its success callback
     * prepends the new comment, updates the title count, sets offset to the new item count,
     * scrolls to the top and posts EventCommentCount so other screens can update.
     */
    public void addCommentDialogFragment(String video_id, VideoComment videoComment, String flag, ArrayList<UserModel> mUserModels) {
        addCommentDialogFragment = new AddCommentDialogFragment();
        if (addCommentDialogFragment.isAdded()) {
            addCommentDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("video_id", video_id);
            if (videoComment == null) {
                bundle.putString("reply_id", "0");
            } else {
                bundle.putString("reply_id", videoComment.getComment_id());
                bundle.putString("reply_name", videoComment.getNickname());
            }
            bundle.putString("flag", flag);
            bundle.putInt("position", mPosition);
            if (!TextUtils.isEmpty(mCommentId)) {
                // hasChild is set only when the dialog was opened for a selected comment.
                bundle.putInt("hasChild", 1);
            }
            if (mUserModels != null) {
                bundle.putParcelableArrayList("userModels", mUserModels);
            }
            bundle.putBoolean("isShopPlantGrass", isShopPlantGrass);
            bundle.putBoolean("isReply", false);
            addCommentDialogFragment.setArguments(bundle);
            addCommentDialogFragment.setListener(new AddCommentSuccess() {
                @Override
                public void addCommentSuccess(String action, VideoComment newComment, String newCommentCount) {
                    switch (action) {
                        case "addcommentsuccess":
                        case "addsubcommentsuccess":
                            loadService.showSuccess();
                            // For video comments the new total comes from the callback, and the
                            // list is then refreshed from the server with autoRefresh.
                            commentCount = newCommentCount;
                            tvTitle.setText(commentCount + "条评论");
                            commentAdapter.addData(0, newComment);
                            offset = commentAdapter.getItemCount();
                            commentAdapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(0);
                            EventBus.getDefault().post(new EventCommentCount(newCommentCount, newComment.getVideo_id(), "1"));
                            refreshLayout.autoRefresh();
                            break;
                        case "shopPlantGrassAddCommentSuccess":
                            loadService.showSuccess();
                            int count = 0;
                            // For grass comments the total is computed locally; for example "12"
                            // becomes 13. If commentCount is not a number, count stays 0 and the
                            // title shows 0.
                            try {
                                count = Integer.parseInt(commentCount) + 1;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            commentCount = count + "";
                            tvTitle.setText(commentCount + "条评论");
                            commentAdapter.addData(0, newComment);
                            // Setting offset to the item count means a following load more is
                            // treated as an append, not a refresh.
                            offset = commentAdapter.getItemCount();
                            commentAdapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(0);
                            EventBus.getDefault().post(new EventCommentCount(commentCount, newComment.getVideo_id(), "1"));
                            break;
                    }
                }
            });
            // Shown with the child fragment manager so the input dialog belongs to this dialog
            // fragment.
            addCommentDialogFragment.showDialog(getChildFragmentManager());
        }
    }

    /**
     * 举报列表
     */
    public void reportList() {
        Map<String, Object> map = new HashMap<>();
        map.put("target", "comment");
        AppApiService.getInstance().reportList(map, new NetObserver<BaseResponse<List<ReportList>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);// 添加到集合
            }

            @Override
            public void onSuccess(BaseResponse<List<ReportList>> response) {
                // The reasons list is cleared and refilled rather than replaced, and is also
                // stored as JSON for later dialogs; a failure leaves the list unchanged.
                reportLists.clear();
                reportLists.addAll(response.getData());
                MyApplication.getInstance().setProperty("reportlistcomment", GsonUtils.getInsatance().beanToJson(response.getData()));
            }

            @Override
            public void onError(int code, String errorMsg) {

            }
        });
    }

    /**
     * 草的举报单独走一个接口
     */
    private void getShopPlantGrassReportList() {
        // Grass reasons are fetched every time, never cached, and are mapped into ReportList items
        // so ReportViewDialog can show them the same way as comment reasons.
        AppApiService.getInstance().getShopPlantGrassReportList(new NetObserver<BaseResponse<List<ShopGrassBean>>>(getContext(), false) {
            @Override
            public void onSuccess(BaseResponse<List<ShopGrassBean>> response) {
                if (response != null && response.getData() != null) {
                    reportLists.clear();
                    int size = response.getData().size();
                    for (int i = 0; i < size; i++) {
                        ReportList reportList = new ReportList();
                        // report_id becomes the id and entry_name becomes the display name of each
                        // reason.
                        reportList.setId(response.getData().get(i).getReport_id() + "");
                        reportList.setName(response.getData().get(i).getEntry_name());
                        reportLists.add(reportList);
                    }
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                MyToast.INSTANCE.show(context, errorMsg);
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    /**
     * 关闭dialog
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the selected id stops later add clicks and requests from targeting it until
        // onCreateDialog reads the arguments again.
        mCommentId = "";
    }

    /**
     * 子评论变化后刷新数据
     */
    @Subscribe
    public void addSubComment(AddSubCommentEvent event) {
        offset = 0;
        last_id = "";
        pageIndex = 1;
        getCommentList();
    }
}
