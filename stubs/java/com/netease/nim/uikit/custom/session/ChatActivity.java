// Plain stand-in for the NetEase NIM UIKit module's chat screen (com.netease.nim.uikit.custom.session):
// built in code. It shows the conversation's messages, sends the typed text through MsgService,
// and marks the conversation read while it is shown.
package com.netease.nim.uikit.custom.session;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ChatActivity extends Activity {
    public static final String EXTRA_SESSION_ID = "session_id";
    public static final String EXTRA_SESSION_TYPE = "session_type";

    private String sessionId;
    private SessionTypeEnum type;
    private TextView history;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionId = getIntent().getStringExtra(EXTRA_SESSION_ID);
        String t = getIntent().getStringExtra(EXTRA_SESSION_TYPE);
        type = t != null ? SessionTypeEnum.valueOf(t) : SessionTypeEnum.P2P;
        setTitle(sessionId);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        history = new TextView(this);
        input = new EditText(this);
        input.setHint("说点什么…");
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(v -> send());
        root.addView(history, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(input);
        root.addView(send);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        show();
    }

    private void send() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) return;
        IMMessage message = MessageBuilder.createTextMessage(sessionId, type, text);
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                input.setText("");
                show();
            }

            @Override
            public void onFailed(int code) {
                Toast.makeText(ChatActivity.this, "发送失败 " + code, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(Throwable exception) {
                onFailed(-1);
            }
        });
    }

    private void show() {
        MsgService service = NIMClient.getService(MsgService.class);
        service.clearUnreadCount(sessionId, type);
        StringBuilder sb = new StringBuilder();
        for (IMMessage m : service.queryMessageListBlock(sessionId, type)) {
            sb.append(m.getFromAccount()).append(": ").append(m.getContent()).append('\n');
        }
        history.setText(sb);
    }
}
