/*
 * Hosts a bottom comment composer for one video, with a rich text field, an emoji panel, an @
 * button and a publish button. People chosen in AtFriendActivity come back as DialogEvent posts
 * over EventBus. Each post inserts the names into the text and appends the user ids to a
 * comma-separated list. Publishing sends the video id, the real text and that id list. On success
 * it posts an AddCommendEvent carrying the position from the arguments, resets the text and ids,
 * and dismisses. The EventBus registration spans onCreateView to onDestroy.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.entity.response.AddComment;
import com.lorranor.live.event.AddCommendEvent;
import com.lorranor.live.event.DialogEvent;
import com.lorranor.live.listener.AddCommentSuccess;
import com.lorranor.live.ui.activity.AtFriendActivity;
import com.lorranor.live.view.new_view.MyToast;
import com.shuyu.textutillib.EmojiLayout;
import com.shuyu.textutillib.RichEditBuilder;
import com.shuyu.textutillib.RichEditText;
import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.KeyboardUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FollowCommentDialogFragment extends BaseDialogFragment {

    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.iv_refre)
    ImageView ivRefre;
    @BindView(R.id.edit_publishContent)
    RichEditText edit_publishContent;
    @BindView(R.id.emojiLayout)
    EmojiLayout emojiLayout;
    @BindView(R.id.text_publish)
    TextView textPublish;
    @BindView(R.id.rl_sendpanel)
    RelativeLayout rlSendpanel;

    /**
     * Assigned in onCreateView and used in onDestroyView to release the bound views.
     */
    Unbinder unbinder;
    Window window;
    ValueAnimator objectAnimator;

    /**
     * Holds the text captured at publish time; submitComment reads this field rather than the
     * editor.
     */
    private String content = "";
    /**
     * Collects the mentioned user ids, separated by commas, from every DialogEvent since the view
     * was created or since the last successful send.
     */
    private StringBuilder stringBuilder;
    private AddCommentSuccess mAddCommentSuccess;
    private View rootView;
    /**
     * Position read from the arguments and echoed back in AddCommendEvent; getInt gives 0 when the
     * argument is absent.
     */
    private int mPosition;
    private String video_id;

    public void setAddCommentSuccess(AddCommentSuccess addCommentSuccess) {
        mAddCommentSuccess = addCommentSuccess;
    }

    /**
     * When non-empty, the composer opens with the emoji panel visible and the selected face icon.
     */
    private String flag = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_addcomment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Registration comes after binding because onEvent writes into edit_publishContent as soon
        // as an event arrives.
        EventBus.getDefault().register(this);

        ArrayList<UserModel> sectModels = new ArrayList<>();

        // Emoji chosen in the panel are entered into edit_publishContent.
        emojiLayout.setEditTextSmile(edit_publishContent);

        RichEditBuilder richEditBuilder = new RichEditBuilder();
        richEditBuilder
                .setEditText(edit_publishContent)
                .setUserModels(sectModels)
                .setColorAtUser("#01D0C5")
                .setEditTextAtUtilJumpListener(new OnEditTextUtilJumpListener() {
                    // Opens the friend picker tagged "atnotify", which is the tag that onEvent
                    // matches to insert through resolveAtResultByEnterAt.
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
                })
                .builder();


        // Without arguments, video_id stays null and mPosition stays 0, and both are still sent on
        // publish.
        if (getArguments() != null) {
            video_id = getArguments().getString("video_id");
            mPosition = getArguments().getInt("position");
        }
        stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(flag)) {
            emojiLayout.setVisibility(View.VISIBLE);
            ivFace.setImageResource(R.mipmap.comment_icon_face_select);
        } else {
            ivFace.setImageResource(R.mipmap.comment_icon_face_unselect);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning from AtFriendActivity applies the window layout again
        // and refocuses the editor.
        window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the focusable dialog window interact with the soft
        // keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        edit_publishContent.requestFocus();
        edit_publishContent.setFocusableInTouchMode(true);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // setSoftInputMode replaces the whole mode, so with the emoji panel open the
        // always-visible keyboard request is dropped and only resize adjustment remains.
        if (emojiLayout.getVisibility() == View.VISIBLE) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // Tapping the text hides the emoji panel and brings the keyboard back, so only one of the
        // two input panels is open at a time.
        edit_publishContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emojiLayout.setVisibility(View.GONE);
                ivFace.setImageResource(R.mipmap.comment_icon_face_unselect);
                showKeyboard(getActivity(), edit_publishContent);
            }
        });
    }

    @Subscribe
    public void onEvent(DialogEvent dialogEvent) {
        if (dialogEvent != null) {
            ArrayList<UserModel> nameList = dialogEvent.getNameList();
            String tag = dialogEvent.getTag();
            if (TextUtils.equals(tag, "atnotify")) {//@他人回调
                // Every name, last or not, is inserted and its id appended with a leading comma
                // unless the builder is empty. For example, ids 7 then 9 on an empty builder give
                // "7,9", and a later event with id 12 gives "7,9,12".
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
                // "clickat" is the tag sent by the iv_refre button; its names go through
                // resolveAtResult, and their ids are appended in the same way.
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

    /**
     * Adds the fragment with commitAllowingStateLoss, so showing it after the host has saved its
     * state does not throw, though the dialog is then not restored with that state.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.iv_face, R.id.iv_refre, R.id.text_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_face:
                // The keyboard and the emoji panel alternate: opening the panel first hides the
                // keyboard, and closing it reopens the keyboard on the editor.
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
            case R.id.iv_refre:
                Intent intent = new Intent(getActivity(), AtFriendActivity.class);
                intent.putExtra("from", "second_dialog");
                intent.putExtra("tag", "clickat");
                getActivity().startActivity(intent);
                break;
            case R.id.text_publish:
                // An empty result from getRealText shows a toast and sends no request.
                if (edit_publishContent.getRealText().length() > 0) {
                    content = edit_publishContent.getRealText();
                    submitComment();
                } else {
                    MyToast.INSTANCE.show(getActivity(), "评论内容不能为空");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Flags of 0 ask for a normal, non-forced keyboard show for the given view.
     */
    private void showKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    private void submitComment() {
        Map<String, Object> params = new HashMap<>();
        params.put("video_id", video_id);
        params.put("content", content);
        // An empty string when nobody was mentioned.
        params.put("friends", stringBuilder.toString());
        AppApiService.getInstance().submitComment(params, new NetObserver<BaseResponse<AddComment>>(getActivity(), false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<AddComment> response) {
                // The editor and the id list are reset before dismissal, so the next comment from
                // this instance starts without the earlier text or mentions.
                edit_publishContent.setText("");
                // Receivers identify the commented item by mPosition and get the server's
                // AddComment data.
                EventBus.getDefault().post(new AddCommendEvent(mPosition, response.getData()));
                stringBuilder = new StringBuilder();
                FollowCommentDialogFragment.this.dismiss();
            }

            @Override
            public void onError(int code, String message) {
                // On failure the text and the collected ids stay in place, so a second publish
                // sends them again.
                MyToast.INSTANCE.show(getActivity(), "发送失败");
            }
        });
    }
}
