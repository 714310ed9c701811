/*
 * Shows a bottom-anchored dialog for writing a comment or reply, with an emoji panel and @-mention
 * support, and sends the text to one of three server endpoints chosen by the arguments.
 * onCreateView reads the arguments and inserts any preset mentions. onStart sizes the window and
 * forces the keyboard open. Clicks on the face, @ and publish views arrive through onViewClicked.
 * Mentioned user ids collect in stringBuilder, from the arguments and from DialogEvent posts sent
 * back by AtFriendActivity, and two of the send paths pass them to the server. On success the
 * result goes out through the AddCommentSuccess listener and/or EventBus events, and the dialog
 * dismisses itself.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.entity.response.AddComment;
import com.lorranor.live.entity.response.VideoComment;
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.live.event.AddCommendEvent;
import com.lorranor.live.event.AddSubCommentEvent;
import com.lorranor.live.event.DialogEvent;
import com.lorranor.live.listener.AddCommentSuccess;
import com.lorranor.live.listener.SoftKeyBoardListener;
import com.lorranor.live.thr.entity.GrassComment;
import com.lorranor.live.ui.activity.AtFriendActivity;
import com.lorranor.live.view.new_view.MyToast;
import com.shuyu.textutillib.EmojiLayout;
import com.shuyu.textutillib.RichEditBuilder;
import com.shuyu.textutillib.RichEditText;
import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.GsonUtils;
import com.star.baselibrary.util.KeyboardUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Needs an arguments Bundle set before it is shown, because onCreateView reads getArguments()
 * without a null check.
 */
public class AddCommentDialogFragment extends BaseDialogFragment {
    Window window;
    int screen_height = 0;
    int screen_width = 0;
    @BindView(R.id.edit_publishContent)
    RichEditText edit_publishContent;
    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.iv_refre)
    ImageView ivRefre;
    @BindView(R.id.text_publish)
    TextView textPublish;
    @BindView(R.id.rl_sendpanel)
    RelativeLayout rlSendpanel;

    @BindView(R.id.emojiLayout)
    EmojiLayout emojiLayout;
    ValueAnimator objectAnimator;
    Unbinder unbinder;
    private View rootView;
    private ArrayList<UserModel> userModels;
    /**
     * Holds the comma-separated ids of mentioned users, for example "12,34". It is only appended
     * to, except after a successful regular comment, where it is replaced by an empty builder.
     */
    private StringBuilder stringBuilder;
    /**
     * video_id is the target post id. reply_id is the comment being replied to and is empty or
     * null for a top-level comment; dataFormat also treats "0" as top level.
     */
    private String video_id, reply_id = "";
    private String reply_name = "";
    /**
     * Set from the "hasChild" argument. Only the value 1 makes a successful regular reply post
     * AddSubCommentEvent, and dismiss resets it to 0.
     */
    private int mHasChild;//是二级评论还是顶级评论
    private String content = "";
    private LinearLayoutManager layoutManager;
    /**
     * Any non-empty value opens the dialog with the emoji panel already showing.
     */
    private String flag = "";
    private SoftKeyBoardListener softKeyBoardListener;
    private AppConfig instance;
    private AddCommentSuccess listener;
    private String toUserId = "";
    /**
     * When true, submitComment uses the plant-grass endpoints, with isReply choosing reply or new
     * comment, instead of the regular comment endpoint.
     */
    private boolean isShopPlantGrass;
    private String commentId = "";
    private boolean isReply;
    /**
     * Passed in AddCommendEvent when a top-level regular comment succeeds.
     */
    private int mPosition;
    /**
     * Holds the last request sent to either plant-grass endpoint so onDestroyView can dispose it.
     * Regular comments go through addCompositeDisposable instead.
     */
    private Disposable grassSendDisposable;

    public void setListener(AddCommentSuccess listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_addcomment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // This registration is ended in onDestroy, which dismiss also calls directly.
        EventBus.getDefault().register(this);
        // The rich editor starts with an empty mention list; preset mentions are applied further
        // down through resolveAtResult, once the arguments are read.
        ArrayList<UserModel> userModels1 = new ArrayList<>();

        emojiLayout.setEditTextSmile(edit_publishContent);
        // Mentions are drawn in the given colour. Typing @ calls notifyAt, which opens
        // AtFriendActivity tagged "atnotify", and the picked users come back through onEvent.
        RichEditBuilder richEditBuilder = new RichEditBuilder().setEditText(edit_publishContent)
                .setUserModels(userModels1)
                .setColorAtUser("#01D0C5")
                .setEditTextAtUtilJumpListener(new OnEditTextUtilJumpListener() {
                    @Override
                    public void notifyAt() {
                        Intent intent = new Intent(getActivity(), AtFriendActivity.class);
                        intent.putExtra("from", "second_dialog");
                        intent.putExtra("tag", "atnotify");
                        getActivity().startActivity(intent);
                    }

                    @Override
                    public void notifyTopic() {

                    }
                });
        richEditBuilder.builder();
        // String extras read without a default (video_id, reply_id, reply_name, flag) become null
        // when missing, which overrides the field initializers.
        mHasChild = getArguments().getInt("hasChild");
        video_id = getArguments().getString("video_id");
        reply_id = getArguments().getString("reply_id");
        reply_name = getArguments().getString("reply_name");
        toUserId = getArguments().getString("user_id", "");
        commentId = getArguments().getString("commentId", "");
        flag = getArguments().getString("flag");
        isShopPlantGrass = getArguments().getBoolean("isShopPlantGrass", false);
        isReply = getArguments().getBoolean("isReply", false);
        mPosition = getArguments().getInt("position");
        userModels = getArguments().getParcelableArrayList("userModels");
        // Only a non-null reply_name sets the hint, so an empty name still gives "回复@:".
        if (reply_name != null) {
            edit_publishContent.setHint("回复@" + reply_name + ":");
        }
        stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(flag)) {
            emojiLayout.setVisibility(View.VISIBLE);
            ivFace.setImageResource(R.mipmap.comment_icon_face_select);
        } else {
            ivFace.setImageResource(R.mipmap.comment_icon_face_unselect);
        }
        // Each preset user is inserted into the text and its id is appended. For users 5 and 8,
        // stringBuilder becomes "5,8". Both branches append the same way, adding a comma only when
        // the builder already holds an id.
        if (userModels != null && userModels.size() > 0) {
            for (int i = 0; i < userModels.size(); i++) {
                edit_publishContent.resolveAtResult(userModels.get(i));
                if (i != userModels.size() - 1) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(userModels.get(i).getUser_id());
                } else {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(userModels.get(i).getUser_id());
                }
            }
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the dialog becomes visible, so the window setup and the edit-text click
        // listener are applied again on every start.
        window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's edit text receive the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        edit_publishContent.requestFocus();
        edit_publishContent.setFocusableInTouchMode(true);
        // The keyboard is forced visible on show. If the emoji panel is already open, the whole
        // mode is replaced by ADJUST_RESIZE, so the always-visible request no longer applies.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        if (emojiLayout.getVisibility() == View.VISIBLE) {
            window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            );
        }
        // Tapping the text closes the emoji panel, resets the face icon and brings the keyboard
        // back.
        edit_publishContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emojiLayout.setVisibility(View.GONE);
                ivFace.setImageResource(R.mipmap.comment_icon_face_unselect);
                showKeyboard(getActivity(), edit_publishContent);
            }
        });
    }

    /**
     * Receives the users chosen in AtFriendActivity. "atnotify" (the user typed @) uses
     * resolveAtResultByEnterAt, while "clickat" (the @ button) uses resolveAtResult. Ids are
     * appended as in onCreateView, so picks from several rounds accumulate. nameList must be
     * non-null for either tag.
     */
    @Subscribe
    public void onEvent(DialogEvent dialogEvent) {
        if (dialogEvent != null) {
            ArrayList<UserModel> nameList = dialogEvent.getNameList();
            String tag = dialogEvent.getTag();
            if (TextUtils.equals(tag, "atnotify")) {
                for (int i = 0; i < nameList.size(); i++) {
                    edit_publishContent.resolveAtResultByEnterAt(nameList.get(i));
                    if (i != nameList.size() - 1) {
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append(",");
                        }
                        stringBuilder.append(nameList.get(i).getUser_id());
                    } else {
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append(",");
                        }
                        stringBuilder.append(nameList.get(i).getUser_id());
                    }
                }
            } else if (TextUtils.equals(tag, "clickat")) {
                for (int i = 0; i < nameList.size(); i++) {
                    edit_publishContent.resolveAtResult(nameList.get(i));
                    if (i != nameList.size() - 1) {
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append(",");
                        }
                        stringBuilder.append(nameList.get(i).getUser_id());
                    } else {
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append(",");
                        }
                        stringBuilder.append(nameList.get(i).getUser_id());
                    }
                }
            }
        }
    }

    public void showDialog(FragmentManager manager) {
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment prev = manager.findFragmentByTag(getTag());
        if (prev != null) {
            transaction.remove(prev);
        }
        transaction.addToBackStack(null);
        show(manager, getTag());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        // Disposes the pending plant-grass request before unbinding, so a late response does not
        // reach views whose fields unbind has cleared.
        super.onDestroyView();
        if (grassSendDisposable != null)
            grassSendDisposable.dispose();
        if (unbinder != null)
            unbinder.unbind();

    }

    /**
     * 表情切换、@好友、发布评论
     */
    @OnClick({R.id.iv_face, R.id.iv_refre, R.id.text_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_face:
                // Both the system keyboard and the emoji layout's keyboard are hidden first. The
                // face button then toggles the panel and reopens the keyboard when the panel
                // closes.
                KeyboardUtils.hideSoftInput(rootView);
                emojiLayout.hideKeyboard();
                if (emojiLayout.getVisibility() == View.VISIBLE) {
                    emojiLayout.setVisibility(View.GONE);
                    ivFace.setImageResource(R.mipmap.comment_icon_face_unselect);
                    showKeyboard(getActivity(), edit_publishContent);
                } else {
                    ivFace.setImageResource(R.mipmap.comment_icon_face_select);
                    emojiLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_refre://艾特

                // Opens the friend picker tagged "clickat"; the chosen users arrive later in
                // onEvent.
                Intent intent = new Intent(getActivity(), AtFriendActivity.class);
                intent.putExtra("from", "second_dialog");
                intent.putExtra("tag", "clickat");
                getActivity().startActivity(intent);

                break;
            case R.id.text_publish:
                // Only non-empty getRealText content is copied into content and submitted;
                // otherwise a toast is shown and nothing is sent.
                if (edit_publishContent.getRealText().length() > 0) {
                    content = edit_publishContent.getRealText();
                    submitComment();
                } else {
                    MyToast.INSTANCE.show(getActivity(), "评论内容不能为空");
                }

                break;
            default:
        }
    }

    private void showKeyboard(final Activity activity, final View view) {
        // Passing 0 as flags requests the keyboard without SHOW_IMPLICIT or SHOW_FORCED.
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }


    @Override
    public void dismiss() {
        // After the base dismiss, mHasChild is reset and onDestroy is called directly, so the
        // EventBus unregistration happens right away.
        super.dismiss();
        mHasChild = 0;
        onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //提交评论
    private void submitComment() {
        //如果是草商城相关的一些评论提交
        if (isShopPlantGrass) {
            //是回复别人评论的信息
            if (isReply) {
                // Plant-grass replies go to evaluateMsg, and new plant-grass comments go to
                // sendComments.
                shopPlantGrassReplyRelease();
            } else {
                shopPlantGrassRelease();
            }
        } else {
            // Regular comment path. reply_id may be empty or null for a top-level comment, and
            // friends carries the comma-separated mention ids.
            Map<String, Object> params = new HashMap<>();
            params.put("video_id", video_id);
            params.put("content", content);
            params.put("reply_id", reply_id);
            params.put("friends", stringBuilder.toString());
            AppApiService.getInstance().submitComment(params, new NetObserver<BaseResponse<AddComment>>(getActivity(), false) {
                @Override
                public void disposable(Disposable disposable) {
                    addCompositeDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<AddComment> baseResponse) {
                    // Clears the text and the mention ids so they are not sent again, and drops
                    // focus before the dialog closes.
                    edit_publishContent.setText("");
                    stringBuilder = new StringBuilder();
                    edit_publishContent.setFocusable(false);
                    //刚开始评论如果reply_id为null则传position参数，如果不为null，代表的是二级评论
                    if (TextUtils.isEmpty(reply_id)) {
                        // For a top-level comment, AddCommendEvent carries mPosition and the
                        // response data. The listener gets "addcommentsuccess" with the new
                        // comment and the updated count, and the dialog dismisses itself only when
                        // a listener is set.
                        EventBus.getDefault().post(new AddCommendEvent(mPosition, baseResponse.getData()));
                        if (listener != null) {
                            listener.addCommentSuccess("addcommentsuccess", baseResponse.getData().getNow_comment_data(), baseResponse.getData().getVideo_comment_count());
                            AddCommentDialogFragment.this.dismiss();
                        }
                    } else {
                        // For a reply, AddSubCommentEvent is posted only when mHasChild is 1, and
                        // the listener receives "addsubcommentsuccess".
                        if (mHasChild == 1) {
                            EventBus.getDefault().post(new AddSubCommentEvent(baseResponse.getData()));
                        }
                        if (listener != null) {
                            listener.addCommentSuccess("addsubcommentsuccess", baseResponse.getData().getNow_comment_data(), baseResponse.getData().getVideo_comment_count());
                            AddCommentDialogFragment.this.dismiss();
                        }
                    }
                }


                @Override
                public void onError(int errorcode, String message) {
                    // The server message is dropped in favour of a fixed failure toast; the dialog
                    // stays open with the text intact.
                    MyToast.INSTANCE.show(getActivity(), "发送失败");
                }
            });
        }

    }

    //草商城评论回复信息
    private void shopPlantGrassReplyRelease() {
        // commentid takes the reply_id argument, and touid is added only when a user_id argument
        // was given. Mention ids are not sent on this path.
        Map<String, Object> params = new HashMap();
        params.put("commentid", reply_id);
        params.put("content", content);

        if (!TextUtils.isEmpty(toUserId)) {
            params.put("touid", toUserId);
        }
        AppApiService.getInstance().evaluateMsg(params, new NetObserver<BaseResponse>(getContext(), false) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                MyToast.INSTANCE.show(getActivity(), "发布成功");
                edit_publishContent.setText("");
                edit_publishContent.setFocusable(false);
                // Dismisses first, then posts AddSubCommentEvent with null data, so subscribers
                // must handle a null payload.
                AddCommentDialogFragment.this.dismiss();
                EventBus.getDefault().post(new AddSubCommentEvent(null));
            }

            @Override
            public void disposable(Disposable disposable) {
                // Kept so onDestroyView can cancel the request.
                grassSendDisposable = disposable;
            }

            @Override
            public void onError(int errorcode, String message) {
                // Shows the server's message as given; the dialog stays open.
                MyToast.INSTANCE.show(getActivity(), message);
            }
        });
    }


    //草商城评论信息
    private void shopPlantGrassRelease() {
        Map<String, Object> params = new HashMap();
        // fcmid takes video_id, and privateid takes the comma-separated mention ids.
        params.put("fcmid", video_id);
        params.put("content", content);
        params.put("privateid", stringBuilder.toString());
        AppApiService.getInstance().sendComments(params, new NetObserver<BaseResponse>(getContext(), false) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // A null response is ignored and the dialog stays open.
                if (baseResponse == null) return;
                MyToast.INSTANCE.show(getActivity(), "发布成功");
                // The untyped data is turned into JSON and parsed back as GrassComment.ListBean to
                // obtain a typed list item.
                String s = GsonUtils.toJson(baseResponse.getData());
                GrassComment.ListBean listBean = GsonUtils.fromJson(s, GrassComment.ListBean.class);
                edit_publishContent.setText("");
                edit_publishContent.setFocusable(false);
                // dataFormat reports the new comment and dismisses the dialog.
                dataFormat(listBean);

            }

            @Override
            public void disposable(Disposable disposable) {
                grassSendDisposable = disposable;
            }

            @Override
            public void onError(int errorcode, String message) {
                MyToast.INSTANCE.show(getActivity(), message);

            }
        });

    }

    /**
     * Converts the plant-grass list item into a VideoComment, so the listener receives the same
     * type as on the regular path.
     */
    private void dataFormat(GrassComment.ListBean listBean) {
        //刚开始评论
        VideoComment comment = new VideoComment();
        if (listBean.getUserdetail() != null) {
            comment.setAvatar(listBean.getUserdetail().getAvatar());
            comment.setNickname(listBean.getUserdetail().getNickname());
        }
        if (listBean.getEvaluate() != null) {
            // Each evaluate entry that has user details becomes a child reply with is_reply 1 and
            // empty child and friend lists. Entries without user details are skipped, so childList
            // can be shorter than size.
            int size = listBean.getEvaluate().size();
            List<VideoComment> childList = new ArrayList<>();
            //这里属于是回复对方的内容
            for (int i = 0; i < size; i++) {
                GrassComment.ListBean.EvaluateBean evaluateBean = listBean.getEvaluate().get(i);
                VideoComment childComment = new VideoComment();
                if (evaluateBean != null && evaluateBean.getUserdetail() != null) {
                    childComment.setNickname(evaluateBean.getUserdetail().getNickname());
                    childComment.setAvatar(evaluateBean.getUserdetail().getAvatar());
                    childComment.setComment_id("" + evaluateBean.getCommentid());
                    childComment.setContent(evaluateBean.getContent());
                    childComment.setIs_anchor("0");
                    childComment.setIs_like(evaluateBean.getUserlivecheck());
                    childComment.setIs_reply(1);
                    childComment.setPublish_time(evaluateBean.getCreate_time());
                    childComment.setLike_count("" + evaluateBean.getLike_count());
                    childComment.setChild_list(new LinkedList<>());
                    if (evaluateBean.getUserdetail() != null) {
                        childComment.setReply_avatar(evaluateBean.getUserdetail().getAvatar());
                        childComment.setReply_count(1);
                        childComment.setReply_nickname(evaluateBean.getUserdetail().getNickname());
                        childComment.setUser_id(evaluateBean.getUserdetail().getUser_id());
                    }
                    childComment.setFriend_group(new LinkedList<>());
                    childList.add(childComment);
                }

            }
            comment.setChild_list(childList);
        }
        if (listBean.getPrivatemsg() != null) {
            // privatemsg goes to JSON and back into FriendGroupBean items for the friend group.
            String s = com.lorranor.live.utils.GsonUtils.getInsatance().beanToJson(listBean.getPrivatemsg());
            List<VideoInfo.FriendGroupBean> friendGroupBeanList = com.lorranor.live.utils.GsonUtils.getInsatance().jsonToList(s, VideoInfo.FriendGroupBean.class);
            comment.setFriend_group(friendGroupBeanList);
        }
        if (listBean.getUserdetail() != null) {
            comment.setUser_id(listBean.getUserdetail().getUser_id());
            comment.setNickname(listBean.getUserdetail().getNickname());
            comment.setAvatar(listBean.getUserdetail().getAvatar());
        }
        comment.setPublish_time(listBean.getCreate_time());
        comment.setContent(listBean.getContent());
        // Numeric ids and counts become strings by concatenation with "", so id 42 becomes "42".
        comment.setComment_id("" + listBean.getId());
        comment.setIs_anchor("0");
        comment.setLike_count("" + listBean.getLike_count());
        comment.setIs_like(listBean.getUserlivecheck());
        comment.setIs_reply(0);
        comment.setVideo_id("" + listBean.getFcmid());
        // The listener is told only about a top-level comment, with reply_id empty, null or "0",
        // and the count argument is fixed at "1". The dialog is dismissed either way.
        if (TextUtils.isEmpty(reply_id) || "0".equals(reply_id)) {
            if (listener != null) {
                listener.addCommentSuccess("shopPlantGrassAddCommentSuccess", comment, "1");
            }
        }
        dismiss();
    }

}
