/*
 * A bottom-anchored chat input dialog for video playback. It reads a per-message barrage fee from
 * its arguments and lets the float button toggle between plain chat and barrage mode. On send it
 * posts the typed text, tagged with the current type, as a chatMessage event on the default
 * EventBus and then dismisses itself. The toggle flag and chatType change together, so chatType is
 * "2" only while barrage mode is on.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorranor.live.R;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.entity.response.ChatMessageText;
import com.lorranor.live.utils.AppInitDataUtil;
import com.star.baselibrary.interf.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频播放输入框
 */
public class MovieLiveDialogFragment extends BaseDialogFragment {

    @BindView(R.id.btn_float)
    Button btnFloat;
    @BindView(R.id.edit_chat)
    EditText editChat;
    @BindView(R.id.btn_sendChat)
    Button btnSendChat;

    private String barrageFee;
    /**
     * Type code attached to each sent message: "1" for plain chat, "2" once the barrage toggle is
     * switched on.
     */
    private String chatType = "1";
    protected boolean mDanMuIsOpen = false;//弹幕开启状态

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_movie_live_dialog, null);
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_movie);
        // Binds the fields and click handlers to the inflated view, so they are ready before
        // initView runs and before any click arrives.
        ButterKnife.bind(this, view);
        dialog.setContentView(view);
        Window mWindow = dialog.getWindow();
        mWindow.setWindowAnimations(R.style.BottomToTopAnim);
        WindowManager.LayoutParams wl = mWindow.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(wl);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
       // Falls back to "5" when the bundle has no barrageFee key; the dialog needs its arguments
       // set before it is shown, or getArguments returns null here.
       barrageFee = this.getArguments().getString("barrageFee","5");
    }

    @OnClick({R.id.btn_float, R.id.btn_sendChat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_float:
                openOrCloseDanMu();
                break;
            case R.id.btn_sendChat:
                sendChat();
                break;
        }
    }

    private void sendChat() {
        // Empty input does nothing and leaves the dialog open.
        if(!TextUtils.isEmpty(editChat.getText().toString())){
            ChatMessageText info = new ChatMessageText();
            info.setType(chatType);
            info.setContent(editChat.getText().toString());
            EventBus.getDefault().post(new MessageEvent("chatMessage",info));
            dismiss();
        }

    }

    protected void openOrCloseDanMu() {
        mDanMuIsOpen = !mDanMuIsOpen;
        if (mDanMuIsOpen) {
            chatType = "2";
            // The fee hint is set only on an empty field. For example, with barrageFee "5" the
            // hint shows the prefix, then 5, then the currency name, then the per-message suffix.
            if(editChat.getText().toString().equals("")){
                editChat.setHint("开启大喇叭，" + barrageFee + AppInitDataUtil.Companion_2.getInstant().getCurrencyName()+"/条");
            }
        } else {
            chatType = "1";
            editChat.setHint("");
        }

        btnFloat.setBackgroundResource(mDanMuIsOpen ? R.mipmap.tanmubutton_on : R.mipmap.tuanmubutton_off);
    }
}
