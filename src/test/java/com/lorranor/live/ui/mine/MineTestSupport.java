package com.lorranor.live.ui.mine;

import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.websocket.LiveTestSupport;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * For the mine and wallet tests: what other users do for the signed-in app user (a fan sends a gift in
 * the user's live room, through the chat server as any client does), the texts a screen shows, and
 * the screen a tap opened.
 */
final class MineTestSupport {

    private MineTestSupport() {
    }

    /** A new user enters the app user's live room and sends one of this gift (coins enough to pay given); answers {user_id, token}. */
    static String[] fanGives(LiveTestSupport live, User me, String giftId, long coins) throws Exception {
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

    /** every text shown under view, lists laid out on a 1080 x 4000 screen first */
    static List<String> textsIn(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** the shown view under root whose text is text, or null */
    static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** waits until a view with this text shows under root (lists laid out), and answers it */
    static View shown(View root, String text) throws InterruptedException {
        View[] found = {null};
        waitUntil(() -> {
            textsIn(root);
            return (found[0] = viewWithText(root, text)) != null;
        });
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
