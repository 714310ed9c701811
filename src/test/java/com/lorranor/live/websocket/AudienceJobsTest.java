package com.lorranor.live.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import com.lorranor.live.R;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.activity.SplashActivity;
import com.lorranor.live.entity.response.bean.ClientLiveIncomeBean;
import com.lorranor.live.ui.fragment.LiveHotNewFragment;
import com.lorranor.live.ui.fragment.LiveOtherFragment;
import com.lorranor.live.ui.live.activity.LiveProductsActivity;
import com.lorranor.live.ui.other.activity.LiveRedEnvelopeActivity;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.ui.set.AccountTestSupport;
import com.netease.nim.uikit.custom.session.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.List;

/**
 * The audience's jobs in the live part against the backend stand-in, from the Live tab or the room
 * the viewer entered: the Live tab lists a live room in its hot list and under its category (LA1); the
 * anchor's card in the room follows the anchor, opens a private chat and @s them in the chat box (LA7);
 * the room's leaderboard lists who is in the room and who gave (LA9); when the anchor closes the room,
 * the viewer sees the end screen with other live rooms and follows the anchor there (LA17).
 */
@RunWith(RobolectricTestRunner.class)
public class AudienceJobsTest {

    private final LiveTestSupport live = new LiveTestSupport();

    @Before
    public void setUp() {
        org.robolectric.shadows.ShadowLog.stream = System.out; // DEBUG
        live.start();
    }

    @After
    public void tearDown() {
        live.stop();
    }

    @Test
    public void theLiveTabListsARoomInItsHotListAndUnderItsCategory() throws Exception {
        String channel = String.valueOf(BackendServer.store().addChannel("dance").get("id"));
        String[] anchor = live.signIn();
        live.post("api.php/api/public/?s=Room.makeRoom", anchor[1], "title", "dance night", "room_channel", channel);

        live.useAccount(live.signIn());
        // the program's start: the agreement, then the app's settings (the Live tab's categories among them)
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        live.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        live.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.tv_live).performClick();
        idle();
        // each row shows the room's anchor
        live.waitFor(() -> textIn(pageOf(main, LiveHotNewFragment.class), anchor[2]) != null);

        textIn(main.findViewById(R.id.magic_indicator), "dance").performClick();
        idle();
        live.waitFor(() -> textIn(pageOf(main, LiveOtherFragment.class), anchor[2]) != null);
    }

    @Test
    public void aViewerOpensTheAnchorsCardFollowsMessagesAndAtsThem() throws Exception {
        String[] anchor = live.signIn();
        JsonObject room = live.makeRoom(anchor, "card room");
        String roomId = room.get("room_id").getAsString();
        LiveTestSupport.ChatClient anchorClient = live.connect(room, anchor[1], "create", roomId);
        String[] viewer = live.signIn();
        live.useAccount(viewer);
        Activity screen = live.openRoomFromList(roomId);
        live.waitFor(() -> anchorClient.frame("enterMsg") != null);

        Dialog card = openCard(screen);
        assertEquals(anchor[2], ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        card.findViewById(R.id.img_follow_btn).performClick();
        idle();
        live.waitFor(() -> anchorClient.frame("followMsg") != null);
        assertEquals(1, live.post("api.php/api/public/?s=Room.isFollow", viewer[1], "user_id", anchor[0]).get("is_follow").getAsInt());

        card.findViewById(R.id.img_send_msg).performClick();
        idle();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(anchor[0], chat.getStringExtra(ChatActivity.EXTRA_SESSION_ID));

        card.findViewById(R.id.about_me_btn).performClick();
        idle();
        assertEquals("@" + anchor[2] + " ", ((EditText) screen.findViewById(R.id.et_live_chat_input)).getText().toString());
    }

    @Test
    public void theLeaderboardListsWhoIsInTheRoomAndWhoGave() throws Exception {
        String[] anchor = live.signIn();
        JsonObject room = live.makeRoom(anchor, "ranked room");
        String roomId = room.get("room_id").getAsString();
        LiveTestSupport.ChatClient anchorClient = live.connect(room, anchor[1], "create", roomId);
        String[] fan = live.signIn();
        LiveTestSupport.ChatClient fanClient = live.connect(room, fan[1], "enter", roomId);
        String giftId = String.valueOf(BackendServer.store().addGift("star", 20).get("id"));
        BackendServer.store().payCoins(fan[0], 100);
        fanClient.send("Live", "sendGift", fan[1], "room_id", roomId, "gift_id", giftId, "gift_amount", "2");
        live.waitFor(() -> anchorClient.frame("giftMsg") != null);

        live.useAccount(live.signIn());
        Activity screen = live.openRoomFromList(roomId);
        live.waitFor(() -> anchorClient.frame("enterMsg") != null);
        screen.findViewById(R.id.per_num).performClick();
        idle();
        live.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.vp_connect) != null);
        ViewPager tabs = ShadowDialog.getLatestDialog().findViewById(R.id.vp_connect);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) tabs.getAdapter();
        live.waitFor(() -> textIn(pages.getItem(0).getView(), fan[2]) != null);
        tabs.setCurrentItem(1);
        idle();
        live.waitFor(() -> textIn(pages.getItem(1).getView(), fan[2]) != null);
    }

    @Test
    public void whenTheAnchorClosesTheRoomTheViewerSeesTheEndAndFollowsThere() throws Exception {
        String[] anchor = live.signIn();
        JsonObject room = live.makeRoom(anchor, "last song");
        String roomId = room.get("room_id").getAsString();
        LiveTestSupport.ChatClient anchorClient = live.connect(room, anchor[1], "create", roomId);
        String[] other = live.signIn();
        String otherRoom = live.makeRoom(other, "still on").get("room_id").getAsString();
        String[] viewer = live.signIn();
        live.useAccount(viewer);
        Activity screen = live.openRoomFromList(roomId);
        live.waitFor(() -> anchorClient.frame("enterMsg") != null);

        anchorClient.send("Live", "close", anchor[1], "room_id", roomId);
        live.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_user_nick) != null
                && anchor[2].contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_user_nick)).getText()));
        Dialog end = ShadowDialog.getLatestDialog();
        GridView recommended = end.findViewById(R.id.gridview);
        boolean listed = false;
        for (int i = 0; i < recommended.getAdapter().getCount(); i++) {
            listed |= ((ClientLiveIncomeBean.RecommendLiveBean.ItemBean) recommended.getAdapter().getItem(i))
                    .getJump().contains(otherRoom);
        }
        assertTrue("another live room is recommended", listed);

        end.findViewById(R.id.tv_follow).performClick();
        idle();
        live.waitFor(() -> "已关注".contentEquals(((TextView) end.findViewById(R.id.tv_follow)).getText()));
        assertEquals(1, live.post("api.php/api/public/?s=Room.isFollow", viewer[1], "user_id", anchor[0]).get("is_follow").getAsInt());
        assertTrue(screen.getClass().getName().length() > 0);
    }

    @Test
    public void aViewerRechargesFromTheRoomsGiftPanelAndTheOrderStaysUnpaid() throws Exception {
        String[] anchor = live.signIn();
        JsonObject room = live.makeRoom(anchor, "recharge room");
        String roomId = room.get("room_id").getAsString();
        LiveTestSupport.ChatClient anchorClient = live.connect(room, anchor[1], "create", roomId);
        BackendServer.store().addRechargePackage(60, 6.0);
        String[] viewer = live.signIn();
        live.useAccount(viewer);
        Activity screen = live.openRoomFromList(roomId);
        live.waitFor(() -> anchorClient.frame("enterMsg") != null);

        screen.findViewById(R.id.iv_live_gift).performClick();
        idle();
        live.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_giftRecharge) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_giftRecharge).performClick();
        idle();
        // the packages and the balance come in together
        live.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_gold_balance) != null
                && "G币余额：0".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_gold_balance)).getText()));
        Dialog recharge = ShadowDialog.getLatestDialog();
        recharge.findViewById(R.id.ivSelect).performClick(); // the recharge agreement
        idle();
        recharge.findViewById(R.id.tv_pay).performClick();
        idle();
        live.waitFor(() -> "支付失败".equals(AccountTestSupport.latestToastText()));
        assertEquals(0, BackendServer.store().coinBalance(viewer[0]));
    }

    @Test
    public void aViewerGrabsTheAnchorsRedPacketAndSendsOneToTheRoom() throws Exception {
        String[] anchor = live.signIn();
        JsonObject room = live.makeRoom(anchor, "red room");
        String roomId = room.get("room_id").getAsString();
        LiveTestSupport.ChatClient anchorClient = live.connect(room, anchor[1], "create", roomId);
        BackendServer.store().payCoins(anchor[0], 10);
        anchorClient.send("RedPacket", "sendRedPacket", anchor[1], "room_id", roomId, "price", "10", "num", "1",
                "timing_time", "0", "red_type", "0", "send_mode", "1", "title", "lucky");
        live.waitFor(() -> anchorClient.frame("send_red_packet") != null);
        anchorClient.frames.clear();

        String[] viewer = live.signIn();
        live.useAccount(viewer);
        MyApplication.getInstance().setProperty("red_packet_status", "1"); // red packets switched on, as appInit does
        BackendServer.store().payCoins(viewer[0], 30);
        Activity screen = live.openRoomFromList(roomId);
        live.waitFor(() -> anchorClient.frame("enterMsg") != null);
        View packets = screen.findViewById(R.id.rv_red_package);
        live.waitFor(() -> packets.getVisibility() == View.VISIBLE && textIn(packets, "立刻开抢") != null);
        packets.performClick();
        idle();
        Dialog grab = ShadowDialog.getLatestDialog();
        grab.findViewById(R.id.img_open_red_package).performClick();
        live.waitFor(() -> "10".contentEquals(((TextView) grab.findViewById(R.id.tv_money)).getText()));
        assertEquals(40, BackendServer.store().coinBalance(viewer[0]));

        screen.findViewById(R.id.iv_live_more).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_red_package).performClick();
        idle();
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity sendScreen = Robolectric.buildActivity(LiveRedEnvelopeActivity.class, send).setup().get();
        ((EditText) sendScreen.findViewById(R.id.et_fill_quantity)).setText("30");
        ((EditText) sendScreen.findViewById(R.id.et_number_red_packets)).setText("3");
        sendScreen.findViewById(R.id.btn_send_red_envelope).performClick();
        live.waitFor(() -> anchorClient.frame("send_red_packet") != null);
        assertEquals(10, BackendServer.store().coinBalance(viewer[0]));
    }

    @Test
    public void aViewerSharesTheRoomAsADynamic() throws Exception {
        String[] anchor = live.signIn();
        JsonObject room = live.makeRoom(anchor, "shared room");
        String roomId = room.get("room_id").getAsString();
        LiveTestSupport.ChatClient anchorClient = live.connect(room, anchor[1], "create", roomId);
        String[] viewer = live.signIn();
        live.useAccount(viewer);
        Activity screen = live.openRoomFromList(roomId);
        live.waitFor(() -> anchorClient.frame("enterMsg") != null);

        screen.findViewById(R.id.img_share).performClick();
        idle();
        live.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ibtn_share_news) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.ibtn_share_news).performClick();
        idle();
        live.waitFor(() -> "发布成功！".equals(AccountTestSupport.latestToastText()));
        JsonObject shared = live.post("api/friend.friend/mySender", viewer[1]).getAsJsonArray("data").get(0)
                .getAsJsonObject().getAsJsonObject("msgdetail");
        assertEquals("shared room", shared.get("dynamic_title").getAsString());
        assertEquals(roomId, shared.getAsJsonObject("systemplus").get("id").getAsString());
    }

    @Test
    public void theRoomsGashaponPageOpensInItsSheetAndOpensRecharge() throws Exception {
        String page = "http://127.0.0.1/h5/gashapon?game=1";
        BackendServer.store().setRoomActivity(page, "10,20,80,100");
        String[] anchor = live.signIn();
        JsonObject room = live.makeRoom(anchor, "gashapon room");
        String roomId = room.get("room_id").getAsString();
        LiveTestSupport.ChatClient anchorClient = live.connect(room, anchor[1], "create", roomId);
        String[] viewer = live.signIn();
        live.useAccount(viewer);
        Activity screen = live.openRoomFromList(roomId);
        live.waitFor(() -> anchorClient.frame("enterMsg") != null);

        WebView banner = screen.findViewById(R.id.webview_niudanji);
        assertEquals(page + "&user_id=" + viewer[0] + "&room_id=" + roomId, shadowOf(banner).getLastLoadedUrl());
        // the page's link to the whole game opens it in the room's sheet
        String game = page + "&active_type=1&view_height=0.8";
        shadowOf(banner).getWebViewClient().shouldOverrideUrlLoading(banner, game);
        idle();
        live.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.wvview) != null);
        WebView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.wvview);
        assertEquals(game, shadowOf(sheet).getLastLoadedUrl());
        // the game page asks for a recharge through its bridge
        Object bridge = shadowOf(sheet).getJavascriptInterface("WebViewJavascriptBridge");
        Method recharge = bridge.getClass().getMethod("recharge");
        recharge.setAccessible(true);
        recharge.invoke(bridge);
        idle();
        live.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay) != null);
    }

    @Test
    public void aViewerOpensTheGoodsTheAnchorSellsInTheRoom() throws Exception {
        String[] anchor = live.signIn();
        JsonObject room = live.makeRoom(anchor, "selling room");
        String roomId = room.get("room_id").getAsString();
        LiveTestSupport.ChatClient anchorClient = live.connect(room, anchor[1], "create", roomId);
        String goodsId = live.call("api.php/api/public/?s=taokegoods.addselfgoods", anchor[1], "title", "silk scarf",
                "price", "30", "discount_price", "25").getAsString();
        live.post("api.php/api/public/?s=Goods.add", anchor[1], "goods_id", goodsId);
        live.useAccount(live.signIn());
        Activity screen = live.openRoomFromList(roomId);
        live.waitFor(() -> anchorClient.frame("enterMsg") != null);

        View bag = screen.findViewById(R.id.iv_live_goods);
        assertEquals(View.VISIBLE, bag.getVisibility());
        bag.performClick();
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity goods = Robolectric.buildActivity(LiveProductsActivity.class, list).setup().get();
        live.waitFor(() -> textIn(goods.findViewById(R.id.rc_goods_list), "silk scarf") != null);
        ((RecyclerView) goods.findViewById(R.id.rc_goods_list)).getChildAt(0).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.guaniu.live.ui.activity.MainGoodsDetailActivity", detail.getAction());
        assertEquals(Integer.parseInt(goodsId), detail.getIntExtra("sku_id", 0));
    }

    /** taps the anchor's avatar in the room: the user card it opens */
    private Dialog openCard(Activity screen) {
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.iv_live_head).performClick();
        idle();
        live.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.img_follow_btn) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** the view of the Live tab's page of this kind, or null */
    private static View pageOf(MainActivity main, Class<?> kind) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.isAdded() ? tab.getChildFragmentManager().getFragments() : List.<Fragment>of()) {
                if (kind.isInstance(page)) return page.getView();
            }
        }
        return null;
    }

    static void dump(View v, String ind) { // DEBUG
        if (v == null) { System.out.println(ind + "null"); return; }
        System.out.println(ind + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "")
                + (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null ? " items=" + ((RecyclerView) v).getAdapter().getItemCount() : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    /** ButterKnife's click listeners take one click per main-looper turn: let the turn end */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The first shown TextView under view with this text, or null. A list is laid out on a screen's
     * size first (the plain layouts give it no height of its own), so that its rows are bound.
     */
    static TextView textIn(View view, String text) {
        if (view == null) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 4000);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = textIn(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
