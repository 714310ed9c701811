/*
 * Binds top-level video comments into rows, each holding its own nested reply list, and handles
 * their like, delete, reply, copy and report actions through network calls and two dialogs. The
 * isShopPlantGrass flag picks between two backends: the grass endpoints page replies by page_index
 * with three per page and key entries by "commentid", while the standard endpoints page by offset,
 * length and a last_id cursor. Reply paging state lives partly in the adapter (last_id, lastIds)
 * and partly on each parent VideoComment (offset, pageIndex, pageAllIndex, child_reply_count).
 * Results reach the rest of the app through EventCommentCount and PopReportViewEvent posts on
 * EventBus and through the OnChildViewClick listener, which the host must set.
 */
package com.lorranor.live.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.entity.response.ChangeState;
import com.lorranor.live.entity.response.ReportList;
import com.lorranor.live.entity.response.VideoComment;
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.live.event.EventCommentCount;
import com.lorranor.live.event.PopReportViewEvent;
import com.lorranor.live.listener.DialogListener;
import com.lorranor.live.thr.entity.GrassMessage;
import com.lorranor.live.ui.activity.HomePageActivity;
import com.lorranor.live.ui.adapter.base.BaseAppQuickAdapter;
import com.lorranor.live.ui.fragment.dialog.AddCommentDialogFragment;
import com.lorranor.live.ui.fragment.dialog.ClickCommentDialogFragment;
import com.lorranor.live.ui.login.activity.LoginActivity;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.GsonUtils;
import com.lorranor.live.view.new_view.MyToast;
import com.shuyu.textutillib.RichTextBuilder;
import com.shuyu.textutillib.RichTextView;
import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.SizeUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Each row is a top-level comment whose replies are shown by a SubCommentAdapter built inside
 * convert; a reply is itself a VideoComment.
 */
public class CommentAdapter extends BaseAppQuickAdapter<VideoComment, BaseViewHolder> {
    private int  ITEM_TITLE   = 1;
    private int  ITEM_CONTENT = 2;

    /**
     * Page size for every reply page after the first expansion in standard mode; the first
     * expansion asks for only 2.
     */
    private int length = 10; // 网络请求  条目数

    /**
     * Cursor sent as last_id by getCommentList. It is one value shared by all rows, so whichever
     * row expanded or received data last overwrites it; lastIds restores the right value for a
     * given parent from its second page on.
     */
    private String last_id = "";

    /** Last returned reply id per parent comment, used for that row's later pages. */
    private Map<String, String> lastIds = new HashMap<>();

    private LinearLayoutManager layoutManager;
    private boolean mInit;
    private String mShowReply;
    /**
     * Forwarded to AddCommentDialogFragment as "position"; set from outside through setPosition.
     */
    private int mPosition;
    private List<ReportList> reportLists;
    private String videoId = "";
    /**
     * Read on each bind and copied into every new sub-adapter, so changing it only affects rows
     * bound afterwards.
     */
    private boolean isShopPlantGrass; //是否是种草直播间
    public void setPosition(int pos){
        mPosition = pos;
    }
    /**
     * Host fragment whose fragment manager shows both the action dialog and the reply dialog.
     */
    Fragment fragment;
    public CommentAdapter(Fragment fragment) {
        super(R.layout.item_commentadapter);
        this.fragment = fragment;
    }

    /**
     * Rebuilds every part of a recycled row from item, since views are reused: avatar, name, rich
     * content with @ mentions, like state, anchor badge and a fresh reply list with its load-more
     * button.
     */
    @Override
    protected void convert(BaseViewHolder helper, VideoComment item) {
        ImageView iv_image = (ImageView) helper.getView(R.id.iv_image);
        TextView bt_name = (TextView) helper.getView(R.id.bt_name);
        TextView tv_zan = (TextView) helper.getView(R.id.tv_zan);
        ImageView iv_biaoqian = (ImageView) helper.getView(R.id.iv_biaoqian);
        RichTextView rich_text = (RichTextView) helper.getView(R.id.rich_text);

        TextView tv_loadmore = (TextView) helper.getView(R.id.tv_loadmore);
        RecyclerView subrecyclerview = (RecyclerView) helper.getView(R.id.subrecyclerview);
        GlideUtil.getInstance().loadRound(helper.itemView.getContext(), item.getAvatar(), iv_image);
        // Avatar and nickname taps open the author's profile when the "user_id" property is
        // non-empty, meaning someone is logged in; otherwise they open the login screen.
        iv_image.setOnClickListener(v -> {
            //头像点击事件
            if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", item.getUser_id());
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
            }
        });
        bt_name.setOnClickListener(view -> {
            //昵称点击事件
            if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", item.getUser_id());
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
            }
        });
        // Taps on an @ mention go straight to that user's profile without the login check;
        // clearing the highlight colour stops the tapped span from being tinted.
        SpanAtUserCallBack spanAtUserCallBack = (widget, userModel) -> {
            if (widget instanceof TextView) {
                ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
            }
            Intent intent = new Intent(mContext, HomePageActivity.class);
            intent.putExtra("user_id", userModel.getUser_id());
            mContext.startActivity(intent);
        };
        // Each friend_group entry becomes a UserModel so the builder can match @nickname text in
        // the content to a user id for the click callback.
        List<UserModel> listUser = new ArrayList<>();
        List<VideoInfo.FriendGroupBean> friendGroup = item.getFriend_group();
        if (friendGroup != null && friendGroup.size() > 0) {
            for (VideoInfo.FriendGroupBean userBean : item.getFriend_group()) {
                listUser.add(new UserModel(userBean.getNickname(), userBean.getUser_id()));
            }
        }
        // Content and publish time are joined with two tabs, and the same tab-prefixed time is
        // also handed to setTime.
        String str = item.getContent() + "\t\t" + item.getPublish_time();
        new RichTextBuilder(mContext).setContent(str)//内容
                .setAtColor(mContext.getResources().getColor(R.color.black28)) //@颜色
                .setListUser(listUser)//@用户列表 用于前面的@匹配
                .setTime("\t\t" + item.getPublish_time())
                .setTextView(rich_text)
                .setEmojiSize(SizeUtils.dp2px(18))
                .setSpanAtUserCallBack(spanAtUserCallBack).build();
        // An is_like of 1 shows the filled like icon; any other value shows the empty one.
        if (item.getIs_like() == 1) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.zanzanzan);
            tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);

        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.zannono);
            tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
        }
        // like_count is a String, so it is shown as text and is parsed back to a number when a
        // like is toggled in grass mode.
        tv_zan.setText(item.getLike_count()); // 点赞数量
        // is_anchor is compared as the string "1"; replies built by dataFormat always carry "0".
        if ("1".equals(item.getIs_anchor())) { // 是否主播
            iv_biaoqian.setVisibility(View.VISIBLE);
        } else {
            iv_biaoqian.setVisibility(View.GONE);
        }
        bt_name.setText(item.getNickname());
        // A new layout manager is made on every bind; the field only ever holds the one for the
        // row bound last.
        layoutManager = new LinearLayoutManager(mContext);
        subrecyclerview.setLayoutManager(layoutManager);
        // Hidden by default so a recycled row never keeps a previous row's button; it is shown
        // again only when replies exist and reply_count exceeds 1.
        tv_loadmore.setVisibility(View.GONE);
        // 二级评论
        final SubCommentAdapter subCommentAdapter= new SubCommentAdapter();
        subrecyclerview.setVisibility(View.VISIBLE);
        subrecyclerview.setAdapter(subCommentAdapter);
        subCommentAdapter.setShopPlantGrass(isShopPlantGrass);
        // With no child replies, no load-more listener and no reply click handler are installed
        // for this row.
        if (item.getChild_list() != null && item.getChild_list().size() > 0) {
            // Example in standard mode: reply_count 5 with one reply shown gives the label
            // "展开4条回复"; grass mode shows a fixed label because its total is fetched later.
            if (item.getReply_count() > 1) {
                tv_loadmore.setVisibility(View.VISIBLE);
                if (isShopPlantGrass){
                    tv_loadmore.setText("展开更多条回复");
                }else {
                    tv_loadmore.setText("展开" + (item.getReply_count() - 1) + "条回复");
                }
            }
            subCommentAdapter.addData(item.getChild_list());
            subCommentAdapter.notifyDataSetChanged();
            // offset means "replies already shown" and is what the next standard request sends.
            item.setOffset(subCommentAdapter.getItemCount());
            tv_loadmore.setOnClickListener(view -> {
                if (!isShopPlantGrass) {
                    // Recomputed at click time so it counts replies added by earlier pages as well
                    // as the seeded ones.
                    item.setOffset(subCommentAdapter.getItemCount());
                    // First expansion (one reply shown): the cursor is the last seeded reply and
                    // the request asks for 2. For offset 1 and reply_count 3, 1+2 >= 3, so
                    // everything will be loaded and the button hides after 500 ms; for reply_count
                    // 5 it stays with "展开更多回复".
                    if (item.getOffset() <= 1) {
                        last_id = item.getChild_list().get(item.getChild_list().size() - 1).getComment_id();
                        if (item.getOffset() + 2 >= item.getReply_count()) {
                            tv_loadmore.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    tv_loadmore.setVisibility(View.GONE);
                                }
                            }, 500);
                        } else {
                            last_id = item.getChild_list().get(item.getChild_list().size() - 1).getComment_id();
                            tv_loadmore.setText("展开更多回复");
                        }
                    } else {
                        // Later pages ask for length (10). For offset 3 and reply_count 12, 3+10
                        // >= 12, so the button hides at once and again after the delay; otherwise
                        // it stays visible.
                        if (item.getOffset() + length >= item.getReply_count()) {
                            tv_loadmore.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    tv_loadmore.setVisibility(View.GONE);
                                }
                            }, 500);
                            tv_loadmore.setVisibility(View.GONE);
                        } else {
                            tv_loadmore.setVisibility(View.VISIBLE);
                            tv_loadmore.setText("展开更多回复");
                        }
                    }
                    // The request is sent in every case; the button's state above is decided from
                    // the expected page size before any response arrives.
                    getCommentList(item.getOffset(), item.getVideo_id(), item.getComment_id(), item.getReply_count(), subCommentAdapter);
                }else {
                    // Grass mode fetches the next page while the loaded count differs from the
                    // server's child count and pageIndex has not passed the page count; otherwise
                    // the click collapses the list.
                    if (item.getChild_reply_count() != subCommentAdapter.getItemCount() && item.getPageIndex() <= item.getPageAllIndex()) {
                        getGrassCommentList(item.getPageIndex(), item.getVideo_id(), item.getComment_id(), item.getReply_count(), subCommentAdapter, item.getTotalCount(),item,tv_loadmore);
                    } else {
                        // Resets the label after 200 ms, the same delay dataFormat uses to set
                        // "收起", so that label is replaced once collapsing starts.
                        tv_loadmore.postDelayed(() -> {
                            tv_loadmore.setText("展开更多回复");
                        }, 200);
                        // The subList is taken from a copy, so clearing the adapter's own list
                        // does not disturb the three replies kept.
                        List<VideoComment> videoComments = new ArrayList<>();
                        videoComments.addAll(subCommentAdapter.getData());
                        if (videoComments.size() > 3) {
                            List<VideoComment> childList = videoComments.subList(0, 3);
                            subCommentAdapter.getData().clear();
                            // pageIndex goes back to 2 so that expanding again fetches from the
                            // second page, as page 1's three replies are still shown. Example: 7
                            // loaded, 3 kept, next fetch asks for page 2.
                            item.setPageIndex(2);
                            subCommentAdapter.addData(childList);
                        }
                        subCommentAdapter.notifyDataSetChanged();
                    }
                }
            });

            // Replies open the action dialog with a non-empty parent id, which sends delete, reply
            // and report down the reply paths.
            subCommentAdapter.setOnClildViewClick((childComment, pos) -> clickCommentDialogFragment(childComment, subCommentAdapter, pos, childComment.getComment_id()));
        }
        //点赞事件
        tv_zan.setOnClickListener(view -> {
            zanComment(item, tv_zan);
        });

        //点击事件
        helper.itemView.setOnClickListener(v -> clickCommentDialogFragment(item, subCommentAdapter, helper.getAdapterPosition(), ""));
    }
    /**
     * Fetches one page of three replies for commentId in grass mode, with offset used as the page
     * index; the parsed page goes to dataFormat, which appends it and advances the paging state on
     * commentBean.
     */
    private void getGrassCommentList(int offset, String videoId, String commentId, int reply_count, SubCommentAdapter msubCommentAdapter,String totalCount,VideoComment commentBean,TextView tv_loadmore) {
        Map<String, Object> map = new HashMap<>();
        if (isShopPlantGrass){
            map.put("page_size",3);
            map.put("page_index",offset);
            map.put("commentid",commentId);
            AppApiService.getInstance().grassMessageList(map,new NetObserver<BaseResponse<GrassMessage>>(mContext,false) {
                @Override
                public void disposable(Disposable disposable) {
                    // Every subscription is handed to the base adapter's composite so it is
                    // disposed together with the others.
                    addCompositeDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<GrassMessage> response) {
                    Log.e("种草短视频留言列表====", GsonUtils.getInsatance().beanToJson(response.getData()));
                    if (response!=null && response.getData()!=null){

                        dataFormat(response.getData(),videoId,totalCount,msubCommentAdapter,commentBean,tv_loadmore);
                    }
                }

                @Override
                public void onError(int errorCode, String message) {
                    // Grass-mode failures are shown to the user as a toast; no paging state
                    // changes.
                    MyToast.INSTANCE.show(mContext,message);
                }
            });
        }
    }

    /**
     * 点赞评论接口
     *
     * @param item
     * @param tv_zan
     */
    private void zanComment(VideoComment item, TextView tv_zan) {
        // Toggles the like on a comment. The standard endpoint returns the new state and total;
        // the grass endpoint returns only the state, so the total is adjusted locally.
        Map<String, Object> map = new HashMap<>();
        map.put("comment_id", item.getComment_id());

        // The grass endpoint gets the id under "commentid" as well as "comment_id".
        if (isShopPlantGrass){
            map.put("commentid", item.getComment_id());

            AppApiService.getInstance().onClickLike(map, new NetObserver<BaseResponse>(mContext, false) {
                @Override
                public void disposable(Disposable disposable) {
                    addCompositeDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse response) {
                    int status;
                    try {
                      // The data is parsed as a double then truncated, so a numeric result such as
                      // 1.0 becomes status 1; any parse failure skips the whole update, leaving
                      // icon and count as they were.
                      status=  (int) Double.parseDouble(response.getData().toString());
                      int total=  Integer.parseInt(item.getLike_count());
                      if (status==1){
                          total+=1;
                          Drawable drawable = mContext.getResources().getDrawable(R.drawable.zanzanzan);
                          tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);

                      }else{
                          // Unlike lowers the count by one, held at zero: like_count "0" with
                          // status 0 gives -1, stored as 0.
                          total-=1;
                          if (total<0){
                              total=0;
                          }
                          Drawable drawable = mContext.getResources().getDrawable(R.drawable.zannono);
                          tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
                      }
                        // State is written back into item so a rebind of the row shows the same
                        // icon and count.
                        item.setIs_like(status);
                        item.setLike_count(""+total);
                        tv_zan.setText("" + total);

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(int errorCode, String message) {
                    MyToast.INSTANCE.show(context,message);
                }
            });
        }else {
            // Standard mode trusts the server's status and total directly; errors are ignored, so
            // a failed toggle leaves the row unchanged.
            AppApiService.getInstance().zanComment(map, new NetObserver<BaseResponse<ChangeState>>(mContext, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<ChangeState> response) {
                    if (response.getData().getStatus() == 1) {
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.zanzanzan);
                        tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
                    } else {
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.zannono);
                        tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
                    }
                    item.setIs_like(response.getData().getStatus());
                    item.setLike_count(response.getData().getTotal());
                    tv_zan.setText("" + response.getData().getTotal());
                }

                @Override
                public void onError(int errorCode, String message) {

                }
            });
        }
    }

    /**
     *  删除评论
     * @param item
     */
    private void comment_delete(VideoComment item){
        // Deletes a comment on the server and posts an EventCommentCount whose third argument "0"
        // marks a removal ("1" is used after adding a reply).
        Map<String, Object> map = new HashMap<>();
        map.put("comment_id", item.getComment_id()); // 评论id
        // Grass mode lowers the cached totalCount by one only when the response data serializes to
        // "1.0", then posts the new total.
        if (isShopPlantGrass){
            map.put("commentid", item.getComment_id());
            AppApiService.getInstance().deleteComments(map,new NetObserver<BaseResponse>(mContext, false) {

                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse response) {
                    int total;
                    try {
                        total= Integer.parseInt(item.getTotalCount());
                       String st= GsonUtils.getInsatance().beanToJson(response.getData());
                        if ("1.0".equals(st)){
                            total-=1;
                        }
                        item.setTotalCount(""+total);
                        EventBus.getDefault().post(new EventCommentCount(""+total,item.getVideo_id(),"0"));

                    }catch (Exception e){
                        // A non-numeric totalCount ends up here and no count event is posted.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int errorCode, String message) {
                    MyToast.INSTANCE.show(context,message);
                }
            });
        }else {
            // Standard mode posts the total returned by the server instead of counting locally.
            AppApiService.getInstance().comment_delete(map, new NetObserver<BaseResponse<ChangeState>>(mContext, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<ChangeState> response) {
                    EventBus.getDefault().post(new EventCommentCount(response.getData().getTotal(), item.getVideo_id(), "0"));

                }

                @Override
                public void onError(int errorCode, String message) {

                }
            });
        }
    }

    /**
     * 主评论   请求二级评论列表
     * @param offset
     * @param videoId
     * @param commentId
     * @param reply_count
     * @param msubCommentAdapter
     */
    private void getCommentList(int offset, String videoId, String commentId, int reply_count, SubCommentAdapter msubCommentAdapter) {

        // Requests one page of replies under commentId in standard mode and appends it to the
        // given sub-adapter.
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", videoId);
        map.put("comment_id", commentId);
        map.put("offset", offset);
        // From the second page on, the cursor saved for this parent wins over the shared last_id,
        // which another row may have changed; on the first page the value set by the click handler
        // is used.
        if (offset > 1 && lastIds.containsKey(commentId)) {
            last_id = lastIds.get(commentId);
        }
        map.put("last_id", last_id);
        // Pairs with the click handler's check: 2 items on the first expansion, length items after
        // it.
        if (offset <= 1) {
            map.put("length", 2);
        } else {
            map.put("length", length);
        }
        AppApiService.getInstance().subCommentList(map, new NetObserver<BaseResponse<List<VideoComment>>>(mContext, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoComment>> response) {
                // An empty page changes nothing, neither the list nor either cursor; otherwise the
                // last reply's id becomes the cursor both globally and for this parent.
                if (response.getData().size() > 0) {
                    msubCommentAdapter.addData(response.getData());
                    last_id = response.getData().get(response.getData().size() - 1).getComment_id();
                    lastIds.put(commentId, last_id);
                    msubCommentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int errorCode, String message) {

            }
        });
    }


    /**
     * 格式化二级评论接口数据
     *
     * @param data
     * @param videoId
     * @param totalCount
     */
    private void dataFormat( GrassMessage data, String videoId, String totalCount,SubCommentAdapter subCommentAdapter,VideoComment commentBean,TextView tv_loadmore) {
        // Turns a grass-mode reply page into VideoComment rows and updates the parent's paging
        // state; a null list returns early, so pageIndex is not advanced and the same page is
        // asked for again on the next click.
        if (data.getList()==null){
            return;
        }
        int count=data.getList().size();
        List<VideoComment> stringList = new ArrayList<>();
        for (int i = 0; i <count ; i++) {
            GrassMessage.ListBean listBean=data.getList().get(i);
            VideoComment  videoComment = new VideoComment();
            // Entries without userdetail are skipped, so fewer rows than list entries can be
            // appended.
            if (listBean==null||listBean.getUserdetail()==null){
                continue;
            }
            videoComment.setNickname(listBean.getUserdetail().getNickname());
            videoComment.setAvatar(listBean.getUserdetail().getAvatar());
            // comment_id takes the entry's commentid and child_comment_id its own id; the latter
            // is what deleteChildComment sends as evalid and what a reply report uses.
            videoComment.setComment_id(listBean.getCommentid()+"");
            videoComment.setChild_comment_id(listBean.getId()+"");
            videoComment.setContent(listBean.getContent());
            videoComment.setIs_anchor("0");
            videoComment.setIs_like(listBean.getUserlivecheck());
            videoComment.setPublish_time(listBean.getCreate_time());
            videoComment.setLike_count(""+listBean.getLike_count());
            videoComment.setChild_list(new LinkedList<VideoComment>());
            if (listBean.getTouserdetail()!=null){
                videoComment.setReply_avatar(listBean.getTouserdetail().getAvatar());
                videoComment.setReply_nickname(listBean.getTouserdetail().getNickname());
                videoComment.setReply_uid(listBean.getTouserdetail().getUser_id());
            }
            if (listBean.getUserdetail()!=null){
                videoComment.setUser_id(listBean.getUserdetail().getUser_id());
            }
            videoComment.setVideo_id(videoId);
            // Each reply carries the parent's totalCount so deleting it from the dialog can lower
            // and post that count.
            videoComment.setTotalCount(totalCount);
            // is_reply is 1 only when a target user with a user_id exists.
            videoComment.setIs_reply(listBean.getTouserdetail()!=null&&!TextUtils.isEmpty(listBean.getTouserdetail().getUser_id())?1:0);
            videoComment.setFriend_group(new LinkedList<>());
            stringList.add(videoComment);
        }
        // child_list is replaced by a copy of all pages the sub-adapter holds.
        subCommentAdapter.addData(stringList);
        // child_list is replaced with a copy of everything the sub-adapter now holds, so a rebind
        // seeds all loaded pages, not just the first.
        commentBean.setChild_list(new ArrayList<>(subCommentAdapter.getData()));
        // The page just loaded moves pageIndex on by one; page_count and count come from the
        // server on every page.
        int pageIndex= commentBean.getPageIndex()+1;
        commentBean.setPageIndex(pageIndex);
        commentBean.setPageAllIndex(data.getPage_count());
        commentBean.setChild_reply_count(data.getCount());
        // reply_count is reused as a flag for convert: 2 (above 1) keeps the load-more button
        // after a rebind while replies remain, 0 hides it once all are loaded.
        commentBean.setReply_count(subCommentAdapter.getData().size()!=data.getCount()?2:0);
        subCommentAdapter.notifyDataSetChanged();
        // When every reply is loaded, or pageIndex has passed the last page (e.g. page_count 3 and
        // pageIndex now 4), the label turns to "收起" after 200 ms and the next click takes the
        // collapse branch.
        if (subCommentAdapter.getData().size() == data.getCount() || pageIndex> data.getPage_count()) {
            tv_loadmore.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tv_loadmore.setText("收起");
                }
            }, 200);
        }
    }


    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }

    /**
     * Implemented by the host for actions that touch the top-level list: deleteItem removes a row,
     * reportComment gets type 2 for a top-level comment and 3 for a reply.
     */
    public interface OnChildViewClick {
        /**
         * 举报
         */
        void reportComment(String commentId, int type);

        /**
         * 删除
         */
        void deleteItem(VideoComment item, int postion);
    }

    /**
     * Must be set before a top-level delete or any report is chosen, as both call it directly.
     */
    OnChildViewClick monChildViewClick;

    public void setOnClildViewClick(OnChildViewClick listener) {
        monChildViewClick = listener;
    }

    public void setShowReply(boolean init, String showReply) {
        mInit = init;
        mShowReply = showReply;
    }
    /**
     * One dialog instance serves all rows; tapping while it is already added dismisses it instead
     * of opening a second one.
     */
    ClickCommentDialogFragment clickCommentDialogFragment;
    SubCommentAdapter subCommentAdapter;
    /**
     * Call before rows are bound, because convert copies the flag into each row's sub-adapter.
     */
    public void setShopPlantGrass(boolean shopPlantGrass) {
        isShopPlantGrass = shopPlantGrass;
    }

    /**
     * 评论操作弹窗
     *
     * @param item
     * @param msubCommentAdapter
     * @param pos
     */
    public void clickCommentDialogFragment(VideoComment item, SubCommentAdapter msubCommentAdapter, int pos, String parentcommentId) {
        // Only the author's user_id goes into the dialog's arguments; the chosen action comes back
        // as a string to the listener, which captures this row's item, sub-adapter, position and
        // parent id.
        if (clickCommentDialogFragment == null) {
            clickCommentDialogFragment = new ClickCommentDialogFragment();
        }
        if (clickCommentDialogFragment.isAdded()) {
            clickCommentDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("user_id", item.getUser_id());
            clickCommentDialogFragment.setArguments(bundle);
            clickCommentDialogFragment.setListener(new DialogListener() {
                @Override
                public void onComplete(String action) {
                    switch (action) {
                        case "comment_delete": // 删除
                            // An empty or "0" parent id means a top-level comment: the host
                            // removes the row, then comment_delete runs. A reply is first removed
                            // from its sub-adapter if pos is in range; grass mode then deletes it
                            // by evalid and returns, skipping comment_delete, while standard mode
                            // falls through to comment_delete.
                            if (parentcommentId.equals("0") || parentcommentId.equals("")) {
                                monChildViewClick.deleteItem(item, pos);
                            } else {
                                if (msubCommentAdapter.getItemCount() > pos) {
                                    msubCommentAdapter.remove(pos);
                                }
                                if (isShopPlantGrass){
                                    deleteChildComment(item);
                                    return;
                                }
                            }
                            comment_delete(item);
                            break;
                        case "comment_repley":
                            // The parent id goes in as the user_id argument, so only replies
                            // (non-empty id) get the @ target added to the reply dialog.
                            addCommentDialogFragment(item, msubCommentAdapter, parentcommentId);
                            break;
                        case "comment_copy":
                            // Copies the raw content, without the appended time, as plain text;
                            // clipboard failures are ignored.
                            try {
                                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("Label", item.getContent());
                                clipboard.setPrimaryClip(clip);
                            } catch (Exception e) {
                            }
                            break;
                        case "comment_report":
                            // Both the report event and the host callback fire. Here only an empty
                            // parent id counts as top-level; a "0" parent id, treated as top-level
                            // on delete, is reported as a reply with child_comment_id.
                            EventBus.getDefault().post(new PopReportViewEvent("comment", item.getComment_id()));
                            if (TextUtils.isEmpty(parentcommentId)){
                                monChildViewClick.reportComment(item.getComment_id(),2);
                            }else {
                                monChildViewClick.reportComment(item.getChild_comment_id(),3);
                            }
                            break;
                    }
                }
            });
            clickCommentDialogFragment.show(fragment.getFragmentManager(), "clickCommentDialogFragment",true);
        }
    }

    /**
     *  二级评论  删除 接口
     * @param childComment
     */
    private void deleteChildComment(VideoComment childComment) {
        // Grass-mode reply delete keyed by child_comment_id as "evalid". The row has already been
        // removed locally, so a failure shows a toast but does not bring it back.
        Map<String, Object> map = new HashMap<>();
        map.put("evalid", childComment.getChild_comment_id());
        AppApiService.getInstance().evaluateDels(map, new NetObserver<BaseResponse>(mContext, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }
            @Override
            public void onSuccess(BaseResponse response) {
               MyToast.INSTANCE.show(mContext, "删除成功");
            }
            @Override
            public void onError(int errorCode, String message) {
                MyToast.INSTANCE.show(mContext,message);
            }
        });
    }

    /**
     * Also one shared instance; a call while it is added only dismisses it.
     */
    AddCommentDialogFragment addCommentDialogFragment;
    public void addCommentDialogFragment(VideoComment data, SubCommentAdapter subCommentAdapter, String user_id) {
        // Opens the reply box for data, passing video id, adapter position, the comment being
        // answered and the backend flag, with isReply always true.
        if (addCommentDialogFragment == null)
            addCommentDialogFragment = new AddCommentDialogFragment();
        if (addCommentDialogFragment.isAdded()) {
            addCommentDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("video_id", data.getVideo_id());
            bundle.putInt("position", mPosition);
            if (data == null) {
                bundle.putString("reply_id", "");
            } else {
                bundle.putString("reply_id", data.getComment_id());
                bundle.putString("reply_name", data.getNickname());
                // The @ target is added only when the caller passes a non-empty id, which happens
                // for replies to replies.
                if (!TextUtils.isEmpty(user_id)) {  // 评论@人
                    bundle.putString("user_id", data.getUser_id());
                }
            }
            bundle.putString("commentId", data.getComment_id());
            bundle.putBoolean("isShopPlantGrass", isShopPlantGrass);
            bundle.putBoolean("isReply", true);
            addCommentDialogFragment.setArguments(bundle);
            // Only "addsubcommentsuccess" changes anything: the returned reply is appended to the
            // sub-adapter it was started from, and the count event is posted with "1" to mark an
            // addition.
            addCommentDialogFragment.setListener((action, baseResponse, commentStatus) -> {
                switch (action) {
                    case "addcommentsuccess":
                        break;

                    case "addsubcommentsuccess":
                        subCommentAdapter.addData(baseResponse);
                        subCommentAdapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new EventCommentCount(commentStatus, baseResponse.getVideo_id(), "1"));
                        break;
                    case "exit":

                        break;
                }
            });
            addCommentDialogFragment.showDialog(fragment.getFragmentManager());
        }
    }

    public void setVideoId(String videoId) {
    }
}
