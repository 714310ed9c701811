/*
 * Exercises the message centre reached from the Mine page's message icon. A second account from
 * the LiveTestSupport rule acts on the signed-in user, either by sending an IM private message
 * from its own IM session or by liking, commenting, following and gifting through the backend API.
 * The tests then check unread counts and the list each centre entry opens. Gifts and system
 * messages are put straight into BackendServer's store, and views are found by their shown text
 * after waiting, since the lists load asynchronously.
 */
package com.lorranor.live.ui.mine;

import static com.lorranor.live.ui.mine.MineTestSupport.fanGives;
import static com.lorranor.live.ui.mine.MineTestSupport.minePage;
import static com.lorranor.live.ui.mine.MineTestSupport.opened;
import static com.lorranor.live.ui.mine.MineTestSupport.shown;
import static com.lorranor.live.ui.mine.MineTestSupport.textsIn;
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
import com.lorranor.live.devtools.UserTaps;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.push.im.NIMClientUtils;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.ui.activity.MsgAtMeActivity;
import com.lorranor.live.ui.activity.MsgCommentActivity;
import com.lorranor.live.ui.activity.MsgFollowActivity;
import com.lorranor.live.ui.activity.MsgLikeActivity;
import com.lorranor.live.ui.activity.MsgNotifyActivity;
import com.lorranor.live.ui.activity.MsgRewardActivity;
import com.lorranor.live.ui.activity.NewMassageActivity;
import com.lorranor.live.websocket.LiveTestSupport;
import com.netease.nim.uikit.custom.session.ChatActivity;
import com.netease.nim.uikit.custom.session.SessionHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The message centre and private chats (the IM stand-in), and the notification lists it leads to: likes, comments,
 * @me, fans, rewards, system; from the Mine page's message icon, on a phone's screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessagesTest {

    @Rule
    public final LiveTestSupport live = new LiveTestSupport();

    /** the message centre, from the Mine page's message icon */
    private static NewMassageActivity messageCentre(MainActivity main) throws InterruptedException {
        UserTaps.tap(main.findViewById(R.id.img_massage));
        return opened(main, NewMassageActivity.class);
    }

    /** signs the other user's account in to IM with the token the backend gives it, as their app does on start */
    private void imSignIn(String userId, String token) throws Exception {
        // The backend's Yunxin.createUserId call, made with the account's API token, returns the
        // IM token that the IM login takes.
        String imToken = live.post("api.php/api/public/?s=Yunxin.createUserId", token).get("token").getAsString();
        NIMClientUtils.login(new LoginInfo(userId, imToken));
        // Idling the main looper runs the login callbacks queued there before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPrivateMessageShowsUnreadInMyConversationsAndOpensTheChat() throws Exception {
        User me = signIn();
        String[] friend = live.signIn();
        imSignIn(friend[0], friend[1]);
        // A bare activity serves only as the context from which the friend's chat with me is
        // started.
        Activity somewhere = Robolectric.buildActivity(Activity.class).setup().get();
        SessionHelper.startP2PSession(somewhere, me.getUser_id());
        ChatActivity chat = opened(somewhere, ChatActivity.class);
        editTextIn(chat.getWindow().getDecorView()).setText("hello there");
        // The friend sends "hello there" to me by tapping the chat's send button, which is found
        // by its text.
        UserTaps.tapText(chat.getWindow().getDecorView(), "发送");

        // Granted before the main screen is built, so its permission checks find them already
        // given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.READ_PHONE_STATE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO");
        MainActivity main = minePage();
        // the main screen signs the user in to IM a while after it shows: then the friend's message is unread
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitUntil(() -> NIMClient.getService(MsgService.class).getTotalUnreadCount() == 1);
        NewMassageActivity centre = messageCentre(main);
        // The conversation row reads sender, message and unread count in brackets, so matching
        // this exact text also checks that the count is 1.
        View found = shown(centre.getWindow().getDecorView(), friend[0] + ": hello there  (1)");
        UserTaps.shot(found, "messages-centre");
        ListView conversations = (ListView) found.getParent();
        // performItemClick calls the list's click listener directly and bypasses touch handling,
        // so the row is first asserted to be reachable by a real tap.
        UserTaps.assertCanTap(found);
        // The position given is the row's child index, which equals its adapter position only
        // while the list shows its first row at the top.
        conversations.performItemClick(found, conversations.indexOfChild(found), 0);
        ChatActivity mine = opened(centre, ChatActivity.class);
        // The chat opened from the row must show the friend's message under their id.
        waitUntil(() -> textsIn(mine.getWindow().getDecorView()).contains(friend[0] + ": hello there\n"));
        UserTaps.shot(mine.getWindow().getDecorView(), "chat");
    }

    /** the app user posts a dynamic (as the publish screen sends it): its id */
    private String postDynamic(User me, String content) throws Exception {
        // Sends type 1 with the content, as the publish screen does. The response's id is what
        // later likes and comments refer to.
        return live.post("api/friend.friend/subMsg", me.getAccess_token(), "content", content, "type", "1").get("id").getAsString();
    }

    @Test
    public void aLikeOfMyDynamicIsCountedInTheCentreAndListed() throws Exception {
        User me = signIn();
        String dynamicId = postDynamic(me, "my first post");
        String[] fan = live.signIn();
        // The fan's msg_live call on the dynamic is the like that the centre should count.
        live.post("api/friend.friend/msg_live", fan[1], "fcmid", dynamicId);

        NewMassageActivity centre = messageCentre(minePage());
        View likesEntry = entry(centre, "赞");
        // The entry's tv_unread badge counts the single like.
        assertEquals("1", ((TextView) likesEntry.findViewById(R.id.tv_unread)).getText().toString());

        UserTaps.tap(likesEntry);
        MsgLikeActivity list = opened(centre, MsgLikeActivity.class);
        waitUntil(() -> textsIn(list.getWindow().getDecorView()).contains("用户" + fan[0]));
    }

    /** the message centre's entry (a header icon or a row) with this title */
    private static View entry(Activity centre, String title) throws InterruptedException {
        // Entries are children either of the horizontal header or of the vertical rows container.
        View header = centre.findViewById(R.id.header_view_horizonal);
        View rows = centre.findViewById(R.id.header_view_vertical);
        View entry = shown(centre.getWindow().getDecorView(), title);
        while (entry.getParent() != header && entry.getParent() != rows) entry = (View) entry.getParent();
        return entry;
    }

    @Test
    public void eachNotificationListShowsWhatOthersDidForMe() throws Exception {
        User me = signIn();
        String dynamicId = postDynamic(me, "my trip");
        String[] commenter = live.signIn();
        // Mentioning my nickname in the comment makes this one comment appear both in the comment
        // list and in the @ list.
        live.post("api/friend.Comment/CommentMsg", commenter[1], "fcmid", dynamicId, "content", "nice @" + me.getNickname());
        String[] follower = live.signIn();
        live.post("api.php/?s=Follow.addFollow", follower[1], "user_id", me.getUser_id());
        // The other account gives a gift priced 10. The returned array's first element goes into
        // the expected name, just as live.signIn's id does.
        String[] giver = fanGives(live, me, String.valueOf(BackendServer.store().addGift("rose", 10).get("id")), 10);
        BackendServer.store().sendSystemMessage(me.getUser_id(), "系统维护", "今晚十点维护");

        // Each row holds a centre entry title, the screen it opens and a text that screen must
        // show.
        Object[][] lists = {{"评论", MsgCommentActivity.class, "用户" + commenter[0]}, {"@我的", MsgAtMeActivity.class, "用户" + commenter[0]},
                {"粉丝", MsgFollowActivity.class, "用户" + follower[0]}, {"打赏", MsgRewardActivity.class, "用户" + giver[0]},
                {"系统通知", MsgNotifyActivity.class, "今晚十点维护"}};
        NewMassageActivity centre = messageCentre(minePage());
        for (Object[] list : lists) {
            UserTaps.tap(entry(centre, (String) list[0]));
            // The cast from Object to a Class type is unchecked; the table keeps each row's class
            // matched to its title.
            @SuppressWarnings("unchecked")
            Activity screen = opened(centre, (Class<? extends Activity>) list[1]);
            waitUntil(() -> textsIn(screen.getWindow().getDecorView()).contains((String) list[2]));
            UserTaps.shot(screen.getWindow().getDecorView(), "notifications-" + screen.getClass().getSimpleName());
        }
    }

    @Test
    public void systemNoticesPastTheFirstPageFollowWhenTheListIsPulledOn() throws Exception {
        User me = signIn();
        // Stores twenty-five notices numbered 1 to 25; the newest, 25, is expected on the first
        // page.
        for (int i = 1; i <= 25; i++) BackendServer.store().sendSystemMessage(me.getUser_id(), "系统维护", "第" + i + "次维护");

        NewMassageActivity centre = messageCentre(minePage());
        UserTaps.tap(entry(centre, "系统通知"));
        MsgNotifyActivity notices = opened(centre, MsgNotifyActivity.class);
        View list = notices.findViewById(R.id.recyclerView_msg_system);
        waitUntil(() -> textsIn(list).contains("第25次维护"));
        // the user scrolls on past the first page of 20: the five oldest notices follow
        for (int i = 0; i < 30 && !textsIn(list).contains("第1次维护"); i++) UserTaps.swipeUp(list);
        UserTaps.shot(notices.getWindow().getDecorView(), "system-notices-end");
        assertTrue(textsIn(list).contains("第1次维护"));
    }
}
