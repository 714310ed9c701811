/*
 * Sets up another user on the server with a gift from a fan and a report reason, then signs in a
 * second user, launches the app and opens the first user's profile through search. From there it
 * checks the card's received gifts and the contribution rank, then follows, reports through two
 * popups and sends a chat message. The LiveTestSupport rule is handed to MineTestSupport.fanGives
 * to drive the gift. Order matters: signIn saves each user as the current one, so the second call
 * leaves me as the user the app launches with.
 */
package com.lorranor.live.ui.set;

import static com.lorranor.live.ui.set.AccountTestSupport.launch;
import static com.lorranor.live.ui.set.AccountTestSupport.nextScreen;
import static com.lorranor.live.ui.set.AccountTestSupport.profileOf;
import static com.lorranor.live.ui.set.AccountTestSupport.signIn;
import static com.lorranor.live.ui.set.AccountTestSupport.waitShown;
import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;


import com.lorranor.live.R;
import com.lorranor.live.devtools.UserTaps;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.devtools.server.GrassEndpoints;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.mine.MineTestSupport;
import com.lorranor.live.ui.set.activity.ContributionRankActivity;
import com.lorranor.live.ui.set.activity.OtherUserInformationActivity;
import com.lorranor.live.websocket.LiveTestSupport;
import com.netease.nim.uikit.custom.session.ChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Map;

/**
 * Another user found by search opens their profile, where their card shows the gift a fan gave them
 * and their 贡献榜 that fan; I follow them, report them with one of the reasons the operator set up, and start
 * a private chat with them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FollowFromProfileTest {

    /**
     * JUnit runs this rule around the test; fanGives uses it to send the fan's gift.
     */
    @Rule
    public final LiveTestSupport live = new LiveTestSupport();


    private static PopupWindow latestPopup() {
        // Half a second of looper time lets a popup just asked for show before it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Robolectric records popups for the whole application, so this is simply the most recent
        // one.
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup shown", popup);
        return popup;
    }

    @Test
    public void followReportAndMessageFromTheirProfile() throws Exception {
        User other = signIn();
        // The gift is created on the server and its id passed as text; fan[2] is the text later
        // looked for on the rank screen.
        String[] fan = MineTestSupport.fanGives(live, other, String.valueOf(BackendServer.store().addGift("玫瑰", 10).get("id")), 10);
        // The reason's id is compared with the report_id sent later.
        Map<String, Object> reason = GrassEndpoints.addReportType("色情低俗");
        // The last sign-in becomes the saved user, so launch opens the app as me.
        User me = signIn();
        MainActivity main = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // the main screen signs in to IM a while after it shows
        // profileOf goes through the live tab's search and the 用户 tab to reach this profile.
        OtherUserInformationActivity profile = profileOf(main, other);
        View screen = profile.getWindow().getDecorView();
        waitShown(screen, other.getNickname());
        UserTaps.shot(screen, "profile-other");
        // The card tab's page must settle before its views can be checked.
        UserTaps.tapText(screen, "资料卡");
        waitShown(screen, "基本资料"); // the card's page, settled
        View gifts = profile.findViewById(R.id.layout_gift_received); // shown once they have received a gift
        // The gift block stays hidden until the received-gift data has loaded, so the wait
        // precedes scrolling to it.
        waitUntil(gifts::isShown);
        UserTaps.scrollIntoView(gifts);
        waitShown(screen, "x1"); // the gift a fan gave them
        UserTaps.shot(screen, "profile-card");
        UserTaps.scrollIntoView(profile.findViewById(R.id.tv_contribution_list));
        UserTaps.tap(profile.findViewById(R.id.tv_contribution_list));
        // The rank screen must be started by the profile itself.
        ContributionRankActivity rank = nextScreen(profile, ContributionRankActivity.class);
        // The fan's entry must appear on the rank list.
        waitShown(rank.getWindow().getDecorView(), fan[2]);
        UserTaps.shot(rank.getWindow().getDecorView(), "profile-rank");

        // Following is shown by the icon turning selected once the answer arrives, so the test
        // polls for it.
        UserTaps.tap(profile.findViewById(R.id.img_user_follow));
        waitUntil(() -> profile.findViewById(R.id.img_user_follow).isSelected());

        UserTaps.tap(profile.findViewById(R.id.img_more));
        // latestPopup returns the more menu; tapping report then shows a second popup, which the
        // next call picks up.
        View more = latestPopup().getContentView();
        UserTaps.shot(more, "profile-more");
        UserTaps.tap(more.findViewById(R.id.ibtn_report));
        View report = latestPopup().getContentView();
        UserTaps.shot(report, "profile-report");
        UserTaps.tapText(report, "色情低俗");
        // the report of this user (earlier tests' reports are kept too)
        waitUntil(() -> GrassEndpoints.reports().stream().anyMatch(m -> other.getUser_id().equals(m.get("to_uid"))));
        // Reports from earlier tests are kept, so the first one aimed at this user's id is taken.
        Map<String, Object> sent = GrassEndpoints.reports().stream().filter(m -> other.getUser_id().equals(m.get("to_uid"))).findFirst().get();
        assertEquals(other.getUser_id(), sent.get("to_uid"));
        // report_id is held as text, so the reason's id is turned into a string before comparing.
        assertEquals(String.valueOf(reason.get("id")), sent.get("report_id"));
        assertEquals(me.getUser_id(), sent.get("reporter"));

        // Clears screens recorded for the profile, so nextScreen below reads only what the message
        // button starts.
        shadowOf(profile).clearNextStartedActivities();
        UserTaps.tap(profile.findViewById(R.id.img_user_communication));
        ChatActivity chat = nextScreen(profile, ChatActivity.class);
        // The chat session is keyed by the other user's id.
        assertEquals(other.getUser_id(), chat.getIntent().getStringExtra(ChatActivity.EXTRA_SESSION_ID));
        View talk = chat.getWindow().getDecorView();
        // editTextIn takes the first EditText found in the chat layout, depth first.
        AccountTestSupport.editTextIn(talk).setText("你好");
        UserTaps.tapText(talk, "发送");
        waitShown(talk, me.getUser_id() + ": 你好\n"); // sent under my account to their conversation
    }
}
