package com.lorranor.live.ui.mine;

import static com.lorranor.live.ui.mine.MineTestSupport.opened;
import static com.lorranor.live.ui.mine.MineTestSupport.textsIn;
import static com.lorranor.live.ui.mine.MineTestSupport.viewWithText;
import static com.lorranor.live.ui.set.AccountTestSupport.editTextIn;
import static com.lorranor.live.ui.set.AccountTestSupport.signIn;
import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorranor.live.R;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.push.im.NIMClientUtils;
import com.lorranor.live.ui.activity.MsgLikeActivity;
import com.lorranor.live.ui.activity.NewMassageActivity;
import com.lorranor.live.websocket.LiveTestSupport;
import com.netease.nim.uikit.custom.session.ChatActivity;
import com.netease.nim.uikit.custom.session.SessionHelper;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** P24 the message centre and private chats (the IM stand-in), P25 the notification lists it leads to. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private final LiveTestSupport live = new LiveTestSupport();

    @Before
    public void setUp() {
        live.start();
    }

    @After
    public void tearDown() {
        live.stop();
    }

    /** signs the account in to IM with the token the backend gives it, as the main screen does on start */
    private void imSignIn(String userId, String token) throws Exception {
        String imToken = live.post("api.php/api/public/?s=Yunxin.createUserId", token).get("token").getAsString();
        NIMClientUtils.login(new LoginInfo(userId, imToken));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPrivateMessageShowsUnreadInMyConversationsAndOpensTheChat() throws Exception {
        User me = signIn();
        String[] friend = live.signIn();
        imSignIn(friend[0], friend[1]);
        Activity somewhere = Robolectric.buildActivity(Activity.class).setup().get();
        SessionHelper.startP2PSession(somewhere, me.getUser_id());
        ChatActivity chat = opened(somewhere, ChatActivity.class);
        editTextIn(chat.getWindow().getDecorView()).setText("hello there");
        viewWithText(chat.getWindow().getDecorView(), "发送").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        imSignIn(me.getUser_id(), me.getAccess_token());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.READ_PHONE_STATE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO");
        NewMassageActivity centre = Robolectric.buildActivity(NewMassageActivity.class).setup().get();
        String row = friend[0] + ": hello there  (1)";
        View[] found = {null};
        waitUntil(() -> {
            textsIn(centre.getWindow().getDecorView());
            return (found[0] = viewWithText(centre.getWindow().getDecorView(), row)) != null;
        });
        ListView conversations = (ListView) found[0].getParent();
        conversations.performItemClick(found[0], conversations.indexOfChild(found[0]), 0);
        ChatActivity mine = opened(centre, ChatActivity.class);
        assertTrue(textsIn(mine.getWindow().getDecorView()).contains(friend[0] + ": hello there\n"));
    }

    @Test
    public void aLikeOfMyDynamicIsCountedInTheCentreAndListed() throws Exception {
        User me = signIn();
        String dynamicId = live.post("api/friend.friend/subMsg", me.getAccess_token(), "content", "my first post", "type", "1")
                .get("id").getAsString();
        String[] fan = live.signIn();
        live.post("api/friend.friend/msg_live", fan[1], "fcmid", dynamicId);

        NewMassageActivity centre = Robolectric.buildActivity(NewMassageActivity.class).setup().get();
        View[] likes = {null};
        waitUntil(() -> (likes[0] = viewWithText(centre.findViewById(R.id.header_view_horizonal), "赞")) != null);
        View likesEntry = likes[0];
        while (likesEntry.getParent() != centre.findViewById(R.id.header_view_horizonal)) likesEntry = (View) likesEntry.getParent();
        assertEquals("1", ((TextView) likesEntry.findViewById(R.id.tv_unread)).getText().toString());

        likesEntry.performClick();
        MsgLikeActivity list = opened(centre, MsgLikeActivity.class);
        waitUntil(() -> textsIn(list.getWindow().getDecorView()).contains("用户" + fan[0]));
    }
}
