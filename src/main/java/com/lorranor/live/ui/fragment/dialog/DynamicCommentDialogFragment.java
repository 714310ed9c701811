/*
 * Bottom-anchored dialog for writing a comment with emoji and @-mentions. onCreateView inflates
 * and binds the layout, registers on the default EventBus, and ties the rich edit text to the
 * emoji panel and the friend picker. onStart sizes the window, focuses the input and picks the
 * keyboard mode. Bound clicks arrive at onViewClicked, and the registrations are undone in
 * onDestroy and onDestroyView.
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
import android.widget.LinearLayout;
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
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.event.DialogEvent;
import com.lorranor.live.listener.AddCommentSuccess;
import com.lorranor.live.listener.SoftKeyBoardListener;
import com.lorranor.live.ui.activity.AtFriendActivity;
import com.lorranor.live.view.new_view.MyToast;
import com.shuyu.textutillib.EmojiLayout;
import com.shuyu.textutillib.RichEditBuilder;
import com.shuyu.textutillib.RichEditText;
import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.KeyboardUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DynamicCommentDialogFragment extends BaseDialogFragment {
    @BindView(R.id.edit_publishContent)
    RichEditText edit_publishContent;
    @BindView(R.id.emojiLayout)
    EmojiLayout emojiLayout;
    @BindView(R.id.img_image)
    ImageView imgImage;
    @BindView(R.id.img_expression)
    ImageView imgExpression;
    @BindView(R.id.text_publish)
    TextView textPublish;
    @BindView(R.id.llbuttom)
    LinearLayout llbuttom;
    Unbinder unbinder;
    Window window;
    int screen_height = 0,screen_width = 0;
    private View rootView;
    @BindView(R.id.rl_sendpanel)
    RelativeLayout rlSendpanel;
    ValueAnimator objectAnimator;
    private AppConfig instance;
    /**
     * Empty by default; onCreateView shows the emoji panel at once only when it holds text, which
     * in turn changes the keyboard mode chosen in onStart.
     */
    private String flag = "";
    private LinearLayoutManager layoutManager;
    private SoftKeyBoardListener softKeyBoardListener;
    private AddCommentSuccess listener;

    public void setListener(AddCommentSuccess listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the DialogFragment adds the returned view to its dialog
        // itself.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_dynamic_comment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // EventBus rejects registration of a class without @Subscribe methods, which onEvent
        // satisfies; the unregister in onDestroy balances this call.
        EventBus.getDefault().register(this);

        ArrayList<UserModel> userModels = new ArrayList<>();

        emojiLayout.setEditTextSmile(edit_publishContent);

        new RichEditBuilder()
                .setEditText(edit_publishContent)
                .setUserModels(userModels)
                .setColorAtUser("#01D0C5")
                .setEditTextAtUtilJumpListener(new OnEditTextUtilJumpListener() {
                    // Called when the user types the @ trigger in the comment field; starts
                    // AtFriendActivity from the hosting activity with the from and tag extras
                    // shown.
                    @Override
                    public void notifyAt() {
                        Intent intent = new Intent(getActivity(), AtFriendActivity.class);
                        intent.putExtra("from","second_dialog");
                        intent.putExtra("tag","atnotify");
                        getActivity().startActivity(intent);

                    }

                    @Override
                    public void notifyTopic() {
                    }
                }).builder();

        if(!TextUtils.isEmpty(flag)){
            emojiLayout.setVisibility(View.VISIBLE);
        }


        return rootView;

    }

    @Override
    public void onStart() {
        super.onStart();
        window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity=Gravity.BOTTOM;
        params.width=WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        edit_publishContent.requestFocus();
        edit_publishContent.setFocusableInTouchMode(true);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // setSoftInputMode replaces the whole mode, so when the emoji panel is already open this
        // call overrides ALWAYS_VISIBLE and the keyboard is not forced up over the panel.
        if (emojiLayout.getVisibility() == View.VISIBLE) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        // A view has one click listener, so this replaces the debounced one ButterKnife set and
        // taps on the input no longer reach onViewClicked; they close the emoji panel and bring
        // the keyboard back instead.
        edit_publishContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emojiLayout.setVisibility(View.GONE);
                showKeyboard(getActivity(),edit_publishContent);
            }
        });

    }


    public void showDialog(FragmentManager fm) {
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag(getTag());
        if (prev != null) {
            ft.remove(prev);
        }

        ft.addToBackStack(null);
        show(fm, getTag());
    }

    /**
     * Commits with commitAllowingStateLoss, so showing the dialog after the host has saved its
     * state does not throw, though the added fragment may be lost if that state is restored.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null when onCreateView never ran; unbinding clears the view fields and click
        // listeners so they do not outlive the view.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Receives clicks from all seven bound views but acts only on the emoji toggle and the publish
     * button; any other id falls through the switch.
     */
    @OnClick({R.id.edit_publishContent, R.id.img_image, R.id.img_expression, R.id.text_publish,R.id.rl_sendpanel,R.id.emojiLayout,R.id.llbuttom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_expression:
                // The keyboard is hidden through both the root view and the emoji layout before
                // toggling, so the panel does not open under a visible keyboard; closing the panel
                // asks for the keyboard again.
                KeyboardUtils.hideSoftInput(rootView);
                emojiLayout.hideKeyboard();
                if (emojiLayout.getVisibility() == View.VISIBLE) {
                    emojiLayout.setVisibility(View.GONE);
                    showKeyboard(getActivity(),edit_publishContent);
                } else {
                    emojiLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.text_publish:
                // A zero-length real text shows a toast saying the comment cannot be empty.
                if(edit_publishContent.getRealText().length() == 0){
                    MyToast.INSTANCE.show(getActivity(),"评论内容不能为空");
                }
                break;
        }
    }


    private void showKeyboard(Activity activity, View editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText,0);
    }



    @Override
    public void dismiss() {
        super.dismiss();
        onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private void submitComment() {

    }



    @Subscribe
    public void onEvent(DialogEvent event) {


    }
}
