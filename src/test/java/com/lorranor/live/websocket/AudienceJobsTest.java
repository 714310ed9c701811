package com.lorranor.live.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.lorranor.live.R;
import com.lorranor.live.ui.activity.AgnetWebViewActivity;
import com.lorranor.live.devtools.UserTaps;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.entity.response.bean.ClientLiveIncomeBean;
import com.lorranor.live.ui.fragment.LiveHotNewFragment;
import com.lorranor.live.ui.fragment.LiveOtherFragment;
import com.lorranor.live.ui.live.activity.LiveProductsActivity;
import com.lorranor.live.ui.other.activity.LiveRedEnvelopeActivity;
import com.lorranor.live.ui.set.AccountTestSupport;
import com.netease.nim.uikit.custom.session.ChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The audience's jobs in the live part against the backend stand-in, on a phone's screen with a user's
 * taps, from the main screen's Live tab or the room the viewer entered from it: the Live tab lists a live room in its hot list and under its category, and
 * the operator's banner and rank icon over it open their pages; a
 * recharge from the room's gift panel makes an order that the pay stand-in leaves unpaid, and the room's
 * first-charge pack, bought through that recharge, comes with the payment the back office settles; the
 * anchor's card in the room follows the anchor, opens a private chat and @s them in the chat box;
 * the room's leaderboard lists who is in the room and who gave; a viewer grabs the anchor's red
 * packet and sends one to the room; the turntable's free draw shows the gift the server drew,
 * which the viewer then gives from the gift panel's backpack, and the wheel on the screen shows the prizes of each load of it; the room is shared as a dynamic; the goods the anchor sells open from the room's goods
 * bag; the room's gashapon page opens in its sheet and asks for a recharge; when the
 * anchor closes the room, the viewer sees the end screen with other live rooms and follows the anchor
 * there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AudienceJobsTest {

    @Rule
    public final LiveTestSupport live = new LiveTestSupport();

    @Test
    public void theLiveTabListsARoomInItsHotListAndUnderItsCategory() throws Exception {
        String channel = String.valueOf(BackendServer.store().addChannel("dance").get("id"));
        String[] anchor = live.signIn();
        live.post("api.php/api/public/?s=Room.makeRoom", anchor[1], "title", "dance night", "room_channel", channel);

        live.useAccount(live.signIn());
        // the program's start: the agreement, then the app's settings (the Live tab's categories among them)
        MainActivity main = LiveTestSupport.liveTab();
        // each tile shows the room's anchor
        live.waitFor(() -> shown(LiveTestSupport.pageOf(main, LiveHotNewFragment.class), anchor[2]));
        UserTaps.shot(main.findViewById(R.id.vp_live), "live-tab");

        // the category's tab lies past the strip's end: the user swipes the strip to it
        HorizontalScrollView strip = (HorizontalScrollView) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.magic_indicator)).getChildAt(0)).getChildAt(0);
        strip.scrollTo(strip.getChildAt(0).getWidth(), 0);
        idle();
        UserTaps.tapText(main.findViewById(R.id.magic_indicator), "dance");
        UserTaps.shot(main.findViewById(R.id.vp_live), "live-tab-dance"); // the screen draws: the pager scrolls to the page
        live.waitFor(() -> shown(LiveTestSupport.pageOf(main, LiveOtherFragment.class), anchor[2]));
    }

    @Test
    public void theLiveTabShowsTheOperatorsBannerAndRankIconWhichOpenTheirPages() throws Exception {
        // the operator places a banner and a rank icon on the live tab (back office)
        BackendServer.store().addAdvert("LIVE_SLIDER", "", "http://h5.example/live-week");
        BackendServer.store().addAdvert("LIVE_NAV_HOT", "", "http://h5.example/hot-rank");
        live.useAccount(live.signIn());
        MainActivity main = LiveTestSupport.liveTab();
        View[] page = {null};
        live.waitFor(() -> (page[0] = LiveTestSupport.pageOf(main, LiveHotNewFragment.class)) != null
                && shownClickable(page[0].findViewById(R.id.banner_hot_live)) != null
                && ((RecyclerView) page[0].findViewById(R.id.rc_rank)).getChildCount() > 0);
        UserTaps.shot(main.findViewById(R.id.vp_live), "live-tab-banner");
        UserTaps.tap(shownClickable(page[0].findViewById(R.id.banner_hot_live)));
        assertEquals("http://h5.example/live-week", webPageOpened());
        UserTaps.tap(((RecyclerView) page[0].findViewById(R.id.rc_rank)).getChildAt(0));
        assertEquals("http://h5.example/hot-rank", webPageOpened());
    }

    /** the clickable view under view that the user sees, or null */
    private static View shownClickable(View view) {
        if (view.isClickable() && UserTaps.onScreen(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shownClickable(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** the page the app opened last in its web screen */
    private static String webPageOpened() {
        Intent next;
        Intent web = null;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && AgnetWebViewActivity.class.getName().equals(next.getComponent().getClassName())) web = next;
        }
        return web == null ? null : web.getStringExtra("url");
    }

    @Test
    public void aViewerOpensTheAnchorsCardFollowsMessagesAndAtsThem() throws Exception {
        LiveTestSupport.Room room = live.liveRoom("card room");
        String[] viewer = live.signIn();
        Activity screen = live.enter(room, viewer);
        UserTaps.shot(screen.findViewById(R.id.rl_live_root), "live-room");

        Dialog card = openCard(screen);
        UserTaps.shot(card.findViewById(R.id.img_follow_btn), "user-card");
        assertEquals(room.anchor[2], ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        UserTaps.tap(card.findViewById(R.id.img_follow_btn));
        live.waitFor(() -> room.anchorClient.frame("followMsg") != null);
        assertEquals(1, live.post("api.php/api/public/?s=Room.isFollow", viewer[1], "user_id", room.anchor[0]).get("is_follow").getAsInt());

        UserTaps.tap(card.findViewById(R.id.img_send_msg));
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(room.anchor[0], chat.getStringExtra(ChatActivity.EXTRA_SESSION_ID));

        UserTaps.tap(card.findViewById(R.id.about_me_btn));
        assertEquals("@" + room.anchor[2] + " ", ((EditText) screen.findViewById(R.id.et_live_chat_input)).getText().toString());
    }

    @Test
    public void theLeaderboardListsWhoIsInTheRoomAndWhoGave() throws Exception {
        LiveTestSupport.Room room = live.liveRoom("ranked room");
        String[] fan = live.fanGives(room, "star", 20, 2);

        Activity screen = live.enter(room, live.signIn());
        UserTaps.tap(screen.findViewById(R.id.per_num));
        live.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.vp_connect) != null);
        View board = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        live.waitFor(() -> shown(board, fan[2]));
        UserTaps.tapText(board, "日贡献榜");
        live.waitFor(() -> shown(board, fan[2]) && shown(board, "日贡献榜"));
        UserTaps.shot(board, "leaderboard");
    }

    @Test
    public void whenTheAnchorClosesTheRoomTheViewerSeesTheEndAndFollowsThere() throws Exception {
        LiveTestSupport.Room room = live.liveRoom("last song");
        String[] other = live.signIn();
        String otherRoom = live.makeRoom(other, "still on").get("room_id").getAsString();
        String[] viewer = live.signIn();
        live.enter(room, viewer);

        room.anchorClient.send("Live", "close", room.anchor[1], "room_id", room.id);
        live.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_user_nick) != null
                && room.anchor[2].contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_user_nick)).getText()));
        Dialog end = ShadowDialog.getLatestDialog();
        GridView recommended = end.findViewById(R.id.gridview);
        boolean listed = false;
        for (int i = 0; i < recommended.getAdapter().getCount(); i++) {
            listed |= ((ClientLiveIncomeBean.RecommendLiveBean.ItemBean) recommended.getAdapter().getItem(i))
                    .getJump().contains(otherRoom);
        }
        assertTrue("another live room is recommended", listed);

        UserTaps.tap(end.findViewById(R.id.tv_follow));
        live.waitFor(() -> "已关注".contentEquals(((TextView) end.findViewById(R.id.tv_follow)).getText()));
        assertEquals(1, live.post("api.php/api/public/?s=Room.isFollow", viewer[1], "user_id", room.anchor[0]).get("is_follow").getAsInt());
    }

    @Test
    public void aViewerRechargesFromTheRoomsGiftPanelAndTheOrderStaysUnpaid() throws Exception {
        LiveTestSupport.Room room = live.liveRoom("recharge room");
        BackendServer.store().addRechargePackage(60, 6.0);
        String[] viewer = live.signIn();
        Activity screen = live.enter(room, viewer);

        UserTaps.tap(screen.findViewById(R.id.iv_live_gift));
        live.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_giftRecharge) != null);
        UserTaps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_giftRecharge));
        // the packages and the balance come in together
        live.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_gold_balance) != null
                && "G币余额：0".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_gold_balance)).getText()));
        Dialog recharge = ShadowDialog.getLatestDialog();
        UserTaps.tap(recharge.findViewById(R.id.ivSelect)); // the recharge agreement
        UserTaps.tap(recharge.findViewById(R.id.tv_pay));
        live.waitFor(() -> "支付失败".equals(AccountTestSupport.latestToastText()));
        assertEquals(0, BackendServer.store().coinBalance(viewer[0]));
    }

    @Test
    public void aViewerBuysTheRoomsFirstChargePackAndItIsOfferedNoMore() throws Exception {
        LiveTestSupport.Room room = live.liveRoom("first charge room");
        String rose = String.valueOf(BackendServer.store().addGift("首充玫瑰", 5).get("id"));
        BackendServer.store().addRechargePackage(180, 18.0);
        String pack = String.valueOf(BackendServer.store().addFirstChargePack("首充18元再送50金币", 18, 50, Map.of(rose, 3)).get("id"));
        try {
            String[] viewer = live.signIn();
            Activity screen = live.enter(room, viewer);
            View icon = screen.findViewById(R.id.img_first_charge);
            live.waitFor(icon::isShown);
            // on the first entry the room offers the pack by itself; the viewer closes it, then taps the icon
            live.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.img_by_first_charge) != null);
            ShadowDialog.getLatestDialog().onBackPressed();
            idle();
            UserTaps.tap(icon);
            Dialog offer = ShadowDialog.getLatestDialog();
            View packs = offer.getWindow().getDecorView();
            UserTaps.tapText(packs, "18");
            live.waitFor(() -> shown(packs, "首充玫瑰") && shown(packs, "x3个") && shown(packs, "首充18元再送50金币"));
            UserTaps.shot(packs, "first-charge");

            // buying opens the room's recharge, where the viewer pays the package of the pack's price
            UserTaps.tap(offer.findViewById(R.id.img_by_first_charge));
            live.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_gold_balance) != null
                    && shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "￥18.00"));
            Dialog recharge = ShadowDialog.getLatestDialog();
            UserTaps.tapText(recharge.getWindow().getDecorView(), "￥18.00");
            UserTaps.tap(recharge.findViewById(R.id.ivSelect)); // the recharge agreement
            UserTaps.shot(recharge.getWindow().getDecorView(), "first-charge-recharge");
            UserTaps.tap(recharge.findViewById(R.id.tv_pay));
            live.waitFor(() -> "支付失败".equals(AccountTestSupport.latestToastText()));
            assertEquals(0, BackendServer.store().coinBalance(viewer[0]));

            // the payment comes in: the package's coins and the pack's coins and gifts
            BackendServer.store().payRecharge(live.call("api.php/api/public/?s=Recharge.getOrders", viewer[1])
                    .getAsJsonArray().get(0).getAsJsonObject().get("order_no").getAsString());
            assertEquals(230, BackendServer.store().coinBalance(viewer[0]));
            JsonObject held = live.call("api.php/api/public/?s=Props.getUserPackage", viewer[1]).getAsJsonArray().get(0).getAsJsonObject();
            assertEquals(rose + " x3", held.get("id").getAsString() + " x" + held.get("num").getAsString());

            // entering again, the room offers it no more
            assertEquals(1, live.call("api/Firstinvest/isFirstBuy", viewer[1]).getAsInt());
            Activity again = live.enter(room, viewer);
            long until = System.currentTimeMillis() + 2000;
            live.waitFor(() -> System.currentTimeMillis() > until);
            assertEquals(View.GONE, again.findViewById(R.id.img_first_charge).getVisibility());
        } finally {
            BackendServer.store().removeFirstChargePack(pack);
        }
    }

    @Test
    public void aViewerGrabsTheAnchorsRedPacketAndSendsOneToTheRoom() throws Exception {
        LiveTestSupport.Room room = live.liveRoom("red room");
        BackendServer.store().payCoins(room.anchor[0], 10);
        room.anchorClient.send("RedPacket", "sendRedPacket", room.anchor[1], "room_id", room.id, "price", "10", "num", "1",
                "timing_time", "0", "red_type", "0", "send_mode", "1", "title", "lucky");
        live.waitFor(() -> room.anchorClient.frame("send_red_packet") != null);
        room.anchorClient.frames.clear();

        String[] viewer = live.signIn();
        BackendServer.store().payCoins(viewer[0], 30);
        Activity screen = live.enter(room, viewer);
        View packets = screen.findViewById(R.id.rv_red_package);
        live.waitFor(() -> shown(packets, "立刻开抢"));
        UserTaps.shot(screen.findViewById(R.id.rl_live_root), "red-packet-room");
        UserTaps.tap(packets);
        Dialog grab = ShadowDialog.getLatestDialog();
        UserTaps.tap(grab.findViewById(R.id.img_open_red_package));
        live.waitFor(() -> "10".contentEquals(((TextView) grab.findViewById(R.id.tv_money)).getText()));
        assertEquals(40, BackendServer.store().coinBalance(viewer[0]));
        grab.onBackPressed();

        UserTaps.tap(screen.findViewById(R.id.iv_live_more));
        UserTaps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_red_package));
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity sendScreen = Robolectric.buildActivity(LiveRedEnvelopeActivity.class, send).setup().get();
        ((EditText) sendScreen.findViewById(R.id.et_fill_quantity)).setText("30");
        ((EditText) sendScreen.findViewById(R.id.et_number_red_packets)).setText("3");
        UserTaps.shot(sendScreen.getWindow().getDecorView(), "red-packet-send");
        UserTaps.tap(sendScreen.findViewById(R.id.btn_send_red_envelope));
        live.waitFor(() -> room.anchorClient.frame("send_red_packet") != null);
        assertEquals(10, BackendServer.store().coinBalance(viewer[0]));
    }

    @Test
    public void aViewerSharesTheRoomAsADynamic() throws Exception {
        LiveTestSupport.Room room = live.liveRoom("shared room");
        String[] viewer = live.signIn();
        Activity screen = live.enter(room, viewer);

        UserTaps.tap(screen.findViewById(R.id.img_share));
        live.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ibtn_share_news) != null);
        UserTaps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ibtn_share_news));
        live.waitFor(() -> "发布成功！".equals(AccountTestSupport.latestToastText()));
        JsonObject shared = live.post("api/friend.friend/mySender", viewer[1]).getAsJsonArray("data").get(0)
                .getAsJsonObject().getAsJsonObject("msgdetail");
        assertEquals("shared room", shared.get("dynamic_title").getAsString());
        assertEquals(room.id, shared.getAsJsonObject("systemplus").get("id").getAsString());
    }

    @Test
    public void theRoomsGashaponPageOpensInItsSheetAndOpensRecharge() throws Exception {
        String page = "http://127.0.0.1/h5/gashapon?game=1";
        BackendServer.store().setRoomActivity(page, "10,20,80,100");
        LiveTestSupport.Room room = live.liveRoom("gashapon room");
        String[] viewer = live.signIn();
        Activity screen = live.enter(room, viewer);
        BackendServer.store().setRoomActivity(null, null); // the rooms of later tests have none

        WebView banner = screen.findViewById(R.id.webview_niudanji);
        assertEquals(page + "&user_id=" + viewer[0] + "&room_id=" + room.id, shadowOf(banner).getLastLoadedUrl());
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
        LiveTestSupport.Room room = live.liveRoom("selling room");
        String goodsId = live.call("api.php/api/public/?s=taokegoods.addselfgoods", room.anchor[1], "title", "silk scarf",
                "price", "30", "discount_price", "25").getAsString();
        live.post("api.php/api/public/?s=Goods.add", room.anchor[1], "goods_id", goodsId);
        Activity screen = live.enter(room, live.signIn());

        View bag = screen.findViewById(R.id.iv_live_goods);
        live.waitFor(() -> UserTaps.onScreen(bag));
        UserTaps.tap(bag);
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity goods = Robolectric.buildActivity(LiveProductsActivity.class, list).setup().get();
        RecyclerView rows = goods.findViewById(R.id.rc_goods_list);
        live.waitFor(() -> shown(rows, "silk scarf"));
        UserTaps.tap(rows.getChildAt(0));
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.guaniu.live.ui.activity.MainGoodsDetailActivity", detail.getAction());
        assertEquals(Integer.parseInt(goodsId), detail.getIntExtra("sku_id", 0));
    }

    @Test
    public void aViewerSpinsTheTurntableForFreeAndIsShownTheGiftWon() throws Exception {
        BackendServer.store().addGift("lucky star", 5); // the catalogue's gifts are the wheel's prizes
        LiveTestSupport.Room room = live.liveRoom("lottery room");
        String[] viewer = live.signIn();
        Activity screen = live.enter(room, viewer);

        Dialog wheel = openTurntable(screen);
        UserTaps.shot(wheel.findViewById(R.id.tex_btn), "turntable");
        UserTaps.tap(wheel.findViewById(R.id.tex_btn));
        // the wheel spins as the screen draws it frame by frame: drawing lays its prizes out round it
        View disc = wheel.findViewById(R.id.my_MTV);
        Canvas screenCanvas = new Canvas(Bitmap.createBitmap(disc.getWidth(), disc.getHeight(), Bitmap.Config.ARGB_8888));
        // one main-thread task at a time, each followed by a draw: a wheel load (the dialog asks for the
        // wheel more than once) answered while the spin runs is laid out again before the spin ends
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10_000;
        do {
            assertTrue("timed out", System.currentTimeMillis() < end);
            runOneTask(main);
            disc.draw(screenCanvas);
        } while (ShadowDialog.getLatestDialog().findViewById(R.id.gift_o) == null);
        String won = live.call("api.php/api/public/?s=lottery.getLotteryLog", viewer[1]).getAsJsonArray().get(0)
                .getAsJsonObject().get("name").getAsString();
        assertEquals(won, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.gift_o)).getText().toString());
        live.waitFor(() -> "免费2次".contentEquals(((TextView) wheel.findViewById(R.id.tex_btn)).getText()));

        // the gift won waits in the backpack, and is given to the anchor from there
        ShadowDialog.getLatestDialog().onBackPressed();
        wheel.onBackPressed();
        UserTaps.tap(screen.findViewById(R.id.iv_live_gift));
        live.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tb_layout_gift) != null);
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        UserTaps.tapText(panel, "背包");
        View pack = panel.findViewById(R.id.vp_pagegridview);
        live.waitFor(() -> shown(pack, won));
        UserTaps.tapText(pack, won);
        UserTaps.tap(panel.findViewById(R.id.btn_sendpack));
        live.waitFor(() -> room.anchorClient.frame("giftMsg") != null);
        assertTrue(room.anchorClient.frame("giftMsg").contains(won));
    }

    @Test
    public void theTurntableOnTheScreenShowsThePrizesOfItsNewLoad() throws Exception {
        BackendServer.store().addGift("lucky star", 5);
        LiveTestSupport.Room room = live.liveRoom("wheel room");
        Activity screen = live.enter(room, live.signIn());
        Dialog wheel = openTurntable(screen);
        View disc = wheel.findViewById(R.id.my_MTV);
        // the screen shows the wheel as it was drawn, and draws it again each time the wheel says it changed
        Bitmap first = drawing(disc);
        Bitmap shown = first;

        // the operator adds a prize, and the viewer picks the free zone again, which loads its wheel anew
        BackendServer.store().addGift("moon cake", 8);
        UserTaps.tapText(wheel.getWindow().getDecorView(), "新手区");
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            if (disc.isDirty()) shown = drawing(disc);
            Bitmap now = drawing(disc);
            if (!now.sameAs(first) && shown.sameAs(now)) break;
            assertTrue("the screen still shows the wheel's old prizes", System.currentTimeMillis() < end);
            runOneTask(main);
        }
    }

    /** the room's more menu opens the turntable: its dialog once the free zone's three spins show */
    private Dialog openTurntable(Activity screen) {
        UserTaps.tap(screen.findViewById(R.id.iv_live_more));
        UserTaps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_setting_turntable));
        live.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tex_btn) != null
                && "免费3次".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tex_btn)).getText()));
        return ShadowDialog.getLatestDialog();
    }

    /** one main-thread task, or, with none due, 20 ms of the clock */
    private static void runOneTask(ShadowLooper main) throws InterruptedException {
        if (main.isIdle()) {
            ShadowSystemClock.advanceBy(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        } else {
            main.runOneTask();
        }
    }

    /** what view draws now */
    private static Bitmap drawing(View view) {
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        return drawn;
    }

    /** taps the anchor's avatar in the room: the user card it opens */
    private Dialog openCard(Activity screen) {
        Dialog before = ShadowDialog.getLatestDialog();
        UserTaps.tap(screen.findViewById(R.id.iv_live_head));
        live.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.img_follow_btn) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** ButterKnife's click listeners take one click per main-looper turn: let the turn end */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** whether a view under view shows the user a text holding this one */
    static boolean shown(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return UserTaps.onScreen(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shown(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
