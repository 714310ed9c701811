package com.lorranor.live.ui.mine;

import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.lorranor.live.R;
import com.lorranor.live.devtools.UserTaps;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.activity.MyNewWalletActivity;
import com.lorranor.live.ui.set.AccountTestSupport;
import com.lorranor.live.websocket.LiveTestSupport;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * For the mine and wallet tests, run on a phone's screen: the app started from the launcher on its Mine page, the
 * slide menu and the wallet's pages reached as a user does, the texts a screen shows, the screen a tap opened, and
 * what other users do for the signed-in app user (a fan sends a gift in the user's live room, through the chat
 * server as any client does).
 */
public final class MineTestSupport {

    private MineTestSupport() {
    }

    /** The app started from the launcher by the signed-in user, with the Mine tab tapped: the main screen. */
    static MainActivity minePage() throws InterruptedException {
        MainActivity main = AccountTestSupport.launch();
        UserTaps.tap(main.findViewById(R.id.tv_mine));
        waitUntil(() -> UserTaps.shownWithText(main.getWindow().getDecorView(), "钱包") != null);
        return main;
    }

    /** Opens the slide menu from the Mine page's settings icon and taps its item of this id. */
    static void slideMenu(MainActivity main, int item) {
        UserTaps.tap(main.findViewById(R.id.img_setting));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        UserTaps.tap(main.findViewById(item));
    }

    /** Taps 钱包 on the Mine page and swipes to the wallet's page of this index: that page's fragment. */
    static <F extends Fragment> F walletPage(MainActivity main, int page, Class<F> type) throws InterruptedException {
        UserTaps.tapText(main.getWindow().getDecorView(), "钱包");
        MyNewWalletActivity wallet = opened(main, MyNewWalletActivity.class);
        ViewPager pages = wallet.findViewById(R.id.vp_wallet);
        for (int i = 0; i < page; i++) UserTaps.swipeLeft(pages);
        assertEquals("the wallet's page after " + page + " swipes", page, pages.getCurrentItem());
        return fragment(wallet, type);
    }

    /** the fragment of this type that screen shows */
    static <F extends Fragment> F fragment(FragmentActivity screen, Class<F> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " on " + screen.getClass().getSimpleName());
    }

    /** A new user enters the app user's live room and sends one of this gift (coins enough to pay given); answers {user_id, token}. */
    public static String[] fanGives(LiveTestSupport live, User me, String giftId, long coins) throws Exception {
        return fanGives(live, me, live.signIn(), giftId, coins);
    }

    /** the same, by this fan {user_id, token} */
    static String[] fanGives(LiveTestSupport live, User me, String[] fan, String giftId, long coins) throws Exception {
        String[] anchor = {me.getUser_id(), me.getAccess_token()};
        JsonObject room = live.makeRoom(anchor, "room of " + me.getUser_id());
        String roomId = room.get("room_id").getAsString();
        LiveTestSupport.ChatClient anchorClient = live.connect(room, anchor[1], "create", roomId);
        BackendServer.store().payCoins(fan[0], coins);
        LiveTestSupport.ChatClient fanClient = live.connect(room, fan[1], "enter", roomId);
        fanClient.send("Live", "sendGift", fan[1], "room_id", roomId, "gift_id", giftId, "gift_amount", "1");
        waitUntil(() -> anchorClient.frame("giftMsg") != null);
        return fan;
    }

    /** every text a user sees under view, once the main looper has run */
    public static List<String> textsIn(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && UserTaps.onScreen(view)) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** waits until a view with this text shows on screen under root, and answers it */
    static View shown(View root, String text) throws InterruptedException {
        View[] found = {null};
        waitUntil(() -> (found[0] = UserTaps.shownWithText(root, text)) != null);
        return found[0];
    }

    /** waits until from starts an activity of type, and sets that screen up */
    static <T extends Activity> T opened(Activity from, Class<T> type) throws InterruptedException {
        Intent[] next = {null};
        waitUntil(() -> {
            for (Intent i; next[0] == null && (i = shadowOf(from.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) next[0] = i;
            }
            return next[0] != null;
        });
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }
}
