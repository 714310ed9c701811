package com.lorranor.live.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.live.R;
import com.lorranor.live.devtools.UserTaps;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.entity.response.bean.CreateRoomBean;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.activity.ReadyStartLiveActivity;
import com.lorranor.live.ui.activity.SplashActivity;
import com.lorranor.live.ui.activity.StartLiveActivity;
import com.lorranor.live.ui.live.activity.LiveStreamingGoodsActivity;
import com.bx.shopMall.activity.activity_l.AddGoodsActivity;
import com.bx.shopMall.activity.activity_l.EditToAddWindowActivity;
import com.bx.shopMall.activity.activity_l.GoodsSortSelectActivity;
import com.bx.shopMall.activity.activity_l.PromotionProductInfoActivity;
import com.bx.shopMall.entity.RecommendGoodsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import java.util.List;
import com.lorranor.live.ui.activity.AuthActivity;
import com.lorranor.live.ui.live.activity.AnchorAddGoodsActivity;
import com.lorranor.live.ui.live.activity.AuditPaymentStatsActivity;
import com.lorranor.live.ui.live.activity.GoodsShopWindowActivity;
import com.lorranor.live.ui.live.activity.VerifiedActivity;
import com.lorranor.live.ui.live.activity.AnchorApplicationActivity;
import com.lorranor.live.ui.live.activity.AnchorApplicationAgreeActivity;
import com.lorranor.live.ui.live.activity.GoodsShopWindowManagementActivity;
import com.lorranor.live.ui.live.activity.GoodsSortManagementActivity;
import com.lorranor.live.ui.live.activity.GoodsStoreManageActivity;
import com.lorranor.live.ui.live.activity.LiveProductsGoodsListActivity;
import com.lorranor.live.ui.live.activity.LiveDeliverySearchActivity;
import com.lorranor.live.ui.live.activity.LiveStoreManageActivity;
import com.lorranor.live.ui.live.viewmodel.AnchorApplicationViewModel;
import com.lorranor.live.ui.live.viewmodel.EditLiveGoodsViewModel;
import com.lorranor.live.service.GiftService;
import com.lorranor.live.ui.set.AccountTestSupport;
import com.lorranor.db.GiftResourcesManager;
import com.star.baselibrary.util.AppConfig;
import com.lorranor.live.websocket.LiveTestSupport;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * An anchor's jobs against the backend stand-in, signed in, from the launcher on a phone's screen (the
 * slide menu's live item and 开店): the personal anchor application goes
 * through both agreement pages and, without real-name verification, on to verification; goods
 * of the window picked for the live are listed among the live's goods, and a viewer in the room is told
 * of those the anchor puts on or takes off during the live; in the
 * shop window, goods put in the window are listed
 * in its management screen and removed from there; a category is added in the category screen and
 * listed; the store's name is saved in its settings and shown on the store page with its goods and
 * their count.
 * From the shop window: an unverified user sends the real-name verification with its ID photos
 * uploaded, and it is under review; a verified user applies to open the shop, which is approved
 * and waits for its fee, which WeChat Pay leaves unpaid until the back office settles it. Goods
 * reach the window from the mall's recommended goods, or from a goods' page, with a new window category.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnchorJobsTest {

    /** the room's viewers: plain clients of the chat stand-in */
    @Rule
    public final LiveTestSupport live = new LiveTestSupport();

    private Application app;
    private MainActivity main;
    private String tag;
    private User user;

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        user = AccountTestSupport.signIn();
        tag = user.getUser_id();
    }

    @Test
    public void personalAnchorApplicationIsSentAndAsksForVerification() throws Exception {
        // the slide menu's live item, for a user who is not an anchor: its application
        MainActivity main = AccountTestSupport.launch();
        AccountTestSupport.openSlideMenu(main);
        UserTaps.tap(main.findViewById(R.id.cons_live));
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        AnchorApplicationActivity choose = Robolectric.buildActivity(AnchorApplicationActivity.class,
                nextStarted(AnchorApplicationActivity.class)).setup().get();
        while (shadowOf(app).getNextStartedActivity() != null) { } // forget what the main screen started before
        // the button answers "not open" until the application settings have arrived
        waitUntil(() -> {
            UserTaps.tap(choose.findViewById(R.id.img_personal_anchor));
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        Intent first = nextStarted(AnchorApplicationAgreeActivity.class);
        assertEquals(1, first.getIntExtra("type", 0));

        // the first agreement leads to the personal one, whose "next" sends the application
        AnchorApplicationAgreeActivity agree = Robolectric.buildActivity(AnchorApplicationAgreeActivity.class, first).setup().get();
        UserTaps.tap(agree.findViewById(R.id.cb_box));
        UserTaps.shot(agree.getWindow().getDecorView(), "anchor-agreement");
        UserTaps.tap(agree.findViewById(R.id.img_next));
        Intent second = nextStarted(AnchorApplicationAgreeActivity.class);
        assertEquals(2, second.getIntExtra("type", 0));

        AnchorApplicationAgreeActivity personal = Robolectric.buildActivity(AnchorApplicationAgreeActivity.class, second).setup().get();
        UserTaps.tap(personal.findViewById(R.id.cb_box));
        UserTaps.tap(personal.findViewById(R.id.img_next));
        waitUntil(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && AuthActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertTrue(shadowOf(app).getNextStartedActivity().getBooleanExtra("isApplyAnchor", false));

        // the application is kept: its status now sends the user to verification
        AnchorApplicationViewModel status = new AnchorApplicationViewModel(app);
        status.getAnchorStats();
        waitUntil(() -> status.getAllLiveData().getValue() != null);
        assertEquals(1, status.getAllLiveData().getValue().getType());
    }

    @Test
    public void mallGoodsPutInTheWindowAreListedAndRemoved() throws Exception {
        String title = "手工皂" + tag;
        GoodsShopWindowActivity shop = openShop();
        putInWindow(shop, title, true);

        GoodsShopWindowManagementActivity window = manageGoods(shop);
        waitUntil(() -> shows(window, title));
        UserTaps.shot(window.getWindow().getDecorView(), "window-goods");

        // select the row, then delete and confirm
        UserTaps.tap(rowOf(window.findViewById(R.id.rc_goods), title).findViewById(R.id.img_select));
        UserTaps.tap(window.findViewById(R.id.tv_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        UserTaps.tap(confirm.findViewById(R.id.tv_sure));
        waitUntil(() -> !shows(window, title));

        GoodsShopWindowManagementActivity again = manageGoods(shop);
        idle();
        assertFalse(shows(again, title));
    }

    @Test
    public void categoryIsAddedAndListed() throws Exception {
        String name = "夏季新品" + tag;
        GoodsShopWindowManagementActivity window = manageGoods(openShop());
        UserTaps.tap(window.findViewById(R.id.tv_manage_sort));
        GoodsSortManagementActivity list = AccountTestSupport.nextScreen(window, GoodsSortManagementActivity.class);
        idle();
        UserTaps.tap(list.findViewById(R.id.tv_edit_sort));
        GoodsSortManagementActivity sorts = AccountTestSupport.nextScreen(list, GoodsSortManagementActivity.class);
        idle();
        assertEquals("新建分类", ((TextView) sorts.findViewById(R.id.tv_edit_sort)).getText().toString());

        // an empty name is refused and the dialog stays open
        UserTaps.tap(sorts.findViewById(R.id.tv_edit_sort));
        Dialog dialog = ShadowDialog.getLatestDialog();
        UserTaps.tap(dialog.findViewById(R.id.tv_sure));
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.et_sort_name)).setText(name);
        UserTaps.tap(dialog.findViewById(R.id.tv_sure));
        assertFalse(dialog.isShowing());
        waitUntil(() -> shows(sorts, name));
        UserTaps.shot(sorts.getWindow().getDecorView(), "categories");

        // renaming with the field left empty (the old name is only its hint) is refused too
        UserTaps.tap(rowOf(sorts.findViewById(R.id.rc_goods), name).findViewById(R.id.img_edit));
        UserTaps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit));
        Dialog rename = ShadowDialog.getLatestDialog();
        UserTaps.tap(rename.findViewById(R.id.tv_sure));
        assertTrue(rename.isShowing());
    }

    @Test
    public void storeInfoIsSavedAndShownOnTheStorePageWithItsGoods() throws Exception {
        String goodsTitle = "竹编果篮" + tag;
        GoodsShopWindowActivity shop = openShop();
        putInWindow(shop, goodsTitle, false);
        String storeName = "小满杂货" + tag;
        UserTaps.tap(shop.findViewById(R.id.tv_apply)); // 店铺设置
        GoodsStoreManageActivity settings = AccountTestSupport.nextScreen(shop, GoodsStoreManageActivity.class);
        idle();
        ((EditText) settings.findViewById(R.id.et_store_name)).setText(storeName);
        ((EditText) settings.findViewById(R.id.et_store_introduce)).setText("手作小物");
        UserTaps.tap(settings.findViewById(R.id.btn_add_goods));
        waitUntil(settings::isFinishing);

        UserTaps.tapText(shop.getWindow().getDecorView(), "橱窗预览");
        LiveStoreManageActivity store = AccountTestSupport.nextScreen(shop, LiveStoreManageActivity.class);
        waitUntil(() -> shows(store, storeName) && shows(store, goodsTitle) && shows(store, "全部商品 1"));
        UserTaps.shot(store.getWindow().getDecorView(), "store-page");
    }

    @Test
    public void clearingTheStoreSearchListsTheStoreGoodsAgain() throws Exception {
        String basket = "竹编果篮" + tag;
        String vase = "青瓷花瓶" + tag;
        GoodsShopWindowActivity shop = openShop();
        putInWindow(shop, basket, false);
        putInWindow(shop, vase, false);
        UserTaps.tapText(shop.getWindow().getDecorView(), "橱窗预览");
        LiveStoreManageActivity store = AccountTestSupport.nextScreen(shop, LiveStoreManageActivity.class);
        waitUntil(() -> shows(store, basket) && shows(store, vase));

        // the store's search: one goods found, then the search cleared lists the store's goods again
        UserTaps.tap(store.findViewById(R.id.llay_search));
        LiveDeliverySearchActivity search = AccountTestSupport.nextScreen(store, LiveDeliverySearchActivity.class);
        idle();
        ((EditText) search.findViewById(R.id.et_search)).setText("竹编");
        UserTaps.tap(search.findViewById(R.id.tv_search));
        waitUntil(() -> shows(search, basket));
        assertFalse(shows(search, vase));
        UserTaps.tap(search.findViewById(R.id.img_clear));
        waitUntil(() -> shows(search, basket) && shows(search, vase));
        UserTaps.shot(search.getWindow().getDecorView(), "store-search-cleared");
    }

    @Test
    public void windowGoodsPickedForTheLiveAreListedAmongTheLiveGoodsAndShownToTheViewers() throws Exception {
        String title = "青瓷茶杯" + tag;
        // the operator's catalogue holds a gift with its animation package (back office)
        String gift = String.valueOf(BackendServer.store().addGift("青花" + tag, 10, giftPackage()).get("id"));
        putInWindow(openShop(), title, false);
        // the user applied to be an anchor and is approved (back office)
        live.post("api.php/?s=anchor/apply", user.getAccess_token(), "apply_type", "person_apply");
        BackendServer.store().approveAnchor(tag);
        // the app starts again: the user's info carries the open shop; the gift service it starts
        // downloads the gift resources (Robolectric runs no started service by itself)
        MainActivity again = relaunch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ServiceController<GiftService> gifts = Robolectric.buildService(GiftService.class,
                firstStarted(() -> shadowOf(app).getNextStartedService(), GiftService.class)).create().startCommand(0, 1);
        waitUntil(() -> "1".equals(AppConfig.getAppConfig().getProperty(app, "isBigGiftDownFinish")));
        assertEquals(2, GiftResourcesManager.getInstance().unique(app, gift).getStatus());
        gifts.destroy();
        ReadyStartLiveActivity prepare = BroadcastTest.prepareFrom(again);

        // before the live, the prepare screen's 购物 picks them (the same screen, not live): they are
        // listed among the live's goods
        UserTaps.tap(prepare.findViewById(R.id.ll_shopping));
        AnchorAddGoodsActivity prepick = Robolectric.buildActivity(AnchorAddGoodsActivity.class,
                BroadcastTest.next(AnchorAddGoodsActivity.class)).setup().get();
        waitUntil(() -> shows(prepick, title));
        UserTaps.tap(rowOf(prepick.findViewById(R.id.rc_goods), title).findViewById(R.id.img_explain));
        idle();
        UserTaps.shot(prepick.getWindow().getDecorView(), "prepare-pick-goods");
        UserTaps.tap(prepick.findViewById(R.id.cl_shop_number));
        LiveProductsGoodsListActivity listed = Robolectric.buildActivity(LiveProductsGoodsListActivity.class,
                BroadcastTest.next(LiveProductsGoodsListActivity.class)).setup().get();
        waitUntil(() -> shows(listed, title));

        // live, with a viewer in the room: the room's 购物 lists them among the live's goods, its 添加 shows
        // the window goods
        StartLiveActivity room = BroadcastTest.startFrom(prepare, "带货直播");
        String roomId = ((CreateRoomBean) room.getIntent().getParcelableExtra("createRoom")).getRoom().getRoom_id();
        LiveTestSupport.ChatClient viewer = live.connect(BroadcastTest.chatServer(), live.signIn()[1], "enter", roomId);
        UserTaps.tap(room.findViewById(R.id.iv_live_shopping));
        LiveStreamingGoodsActivity goods = Robolectric.buildActivity(LiveStreamingGoodsActivity.class,
                BroadcastTest.next(LiveStreamingGoodsActivity.class)).setup().get();
        waitUntil(() -> shows(goods, "直播商品(1)") && shows(goods, title));
        UserTaps.shot(goods.getWindow().getDecorView(), "live-goods");
        UserTaps.tap(goods.findViewById(R.id.img_add_goods));
        AnchorAddGoodsActivity pick = Robolectric.buildActivity(AnchorAddGoodsActivity.class,
                BroadcastTest.next(AnchorAddGoodsActivity.class)).setup().get();
        waitUntil(() -> shows(pick, title));
        UserTaps.shot(pick.getWindow().getDecorView(), "live-pick-goods");
        // the anchor takes them off and puts them on again: the viewer is told each time
        UserTaps.tap(rowOf(pick.findViewById(R.id.rc_goods), title).findViewById(R.id.img_explain));
        waitUntil(() -> viewer.heard("\"emit\":\"switchDelGoods\"", title));
        idle();
        UserTaps.tap(rowOf(pick.findViewById(R.id.rc_goods), title).findViewById(R.id.img_explain));
        waitUntil(() -> viewer.heard("\"emit\":\"switchAddGoods\"", title));
    }

    @Test
    public void giftDownloadTheServerKeepsFailingEndsAsFinishedButFailed() throws Exception {
        // the operator's catalogue names a gift package that is not on the server (back office)
        Map<String, Object> broken = BackendServer.store().addGift("断链" + tag, 10, giftPackage());
        Object file = broken.put("file", broken.get("file") + ".gone");
        String gift = String.valueOf(broken.get("id"));
        // the app starts: the gift service it starts downloads the gift resources
        AccountTestSupport.launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ServiceController<GiftService> gifts = Robolectric.buildService(GiftService.class,
                firstStarted(() -> shadowOf(app).getNextStartedService(), GiftService.class)).create().startCommand(0, 1);
        // it tries again, then gives up: the download is finished, but failed
        waitUntil(() -> GiftResourcesManager.getInstance().unique(app, gift).getStatus() == 3
                && "1".equals(AppConfig.getAppConfig().getProperty(app, "isBigGiftDownFinish")));
        assertEquals("0", AppConfig.getAppConfig().getProperty(app, "isBigGiftDownSuccess"));
        gifts.destroy();
        broken.put("file", file); // the operator mends the link for the other jobs
    }

    /** a gift's animation package: a zip of one frame */
    private static byte[] giftPackage() throws java.io.IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("0001.png"));
            zip.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        return bytes.toByteArray();
    }

    /** the row of the list that shows this text */
    private static View rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    /** the app started again from the launcher (past the first launch's privacy dialog and guide) */
    private MainActivity relaunch() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return Robolectric.buildActivity(MainActivity.class, nextStartedOf(splash, MainActivity.class)).setup().get();
    }

    private Intent nextStartedOf(Activity from, Class<?> screen) throws InterruptedException {
        return firstStarted(() -> shadowOf(from).getNextStartedActivity(), screen);
    }

    @Test
    public void realNameVerificationSendsTheUploadedIdPhotosForReview() throws Exception {
        GoodsShopWindowActivity window = shopWindow();
        waitUntil(() -> shows(window, "实名未申请"));
        UserTaps.tap(window.findViewById(R.id.tv_apply));
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, nextStarted(AuthActivity.class)).setup().get();
        idle();
        ((EditText) auth.findViewById(R.id.et_real_name)).setText("林小满");
        ((EditText) auth.findViewById(R.id.et_id_card)).setText("11010519491231002X");
        UserTaps.shot(auth.getWindow().getDecorView(), "real-name");

        // the hand-held photo from the album, both sides of the card from the card camera
        File photo = new File(app.getCacheDir(), "idcard.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        UserTaps.tap(auth.findViewById(R.id.iv_handCard));
        idle();
        ShadowActivity.IntentForResult album = shadowOf(auth).getNextStartedActivityForResult();
        shadowOf(auth).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        NewestPhoto.path = photo.getPath();
        ProviderInfo media = new ProviderInfo();
        media.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(NewestPhoto.class).create(media);
        UserTaps.tap(auth.findViewById(R.id.iv_cardFront));
        idle();
        UserTaps.tap(auth.findViewById(R.id.iv_cardBehind));

        // submitting is refused until all three photos are up
        waitUntil(() -> {
            UserTaps.tap(auth.findViewById(R.id.fb_auth_immediate));
            return auth.isFinishing();
        });
        GoodsShopWindowActivity again = shopWindow();
        waitUntil(() -> shows(again, "实名审核中"));
    }

    @Test
    public void aVerifiedUserAppliesToOpenAShopWindowAndTheFeeStaysUnpaid() throws Exception {
        BackendServer.store().setVerified(user.getUser_id(), "1", "");
        AuditPaymentStatsActivity pay = applyForShop(shopWindow());

        // approved, to be paid: WeChat Pay is not here, so the order stays unpaid
        TextView goPay = pay.findViewById(R.id.tv_i_know);
        assertEquals("去支付", goPay.getText().toString());
        UserTaps.shot(pay.getWindow().getDecorView(), "shop-fee-payment");
        UserTaps.tap(goPay);
        idle();
        UserTaps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat_pay));
        idle();
        GoodsShopWindowActivity again = shopWindow();
        waitUntil(() -> shows(again, "待支付"));
        UserTaps.shot(again.getWindow().getDecorView(), "shop-window-unpaid");

        // the fee settled outside the app (back office): the shop opens
        BackendServer.store().payShopFee(user.getUser_id());
        GoodsShopWindowActivity open = shopWindow();
        waitUntil(() -> shows(open, "店铺设置"));
    }

    /** the shop-window screen, from the slide menu's 开店 (the app started once, its menu open) */
    private GoodsShopWindowActivity shopWindow() throws InterruptedException {
        if (main == null) {
            main = AccountTestSupport.launch();
            AccountTestSupport.openSlideMenu(main);
        }
        waitUntil(() -> main.findViewById(R.id.ll_open_store).isShown());
        UserTaps.scrollIntoView(main.findViewById(R.id.ll_open_store));
        UserTaps.tap(main.findViewById(R.id.ll_open_store));
        GoodsShopWindowActivity window = AccountTestSupport.nextScreen(main, GoodsShopWindowActivity.class);
        idle();
        return window;
    }

    /** a verified user applies to open the shop from its window: the payment screen */
    private AuditPaymentStatsActivity applyForShop(GoodsShopWindowActivity window) throws InterruptedException {
        waitUntil(() -> shows(window, "申请开店"));
        UserTaps.tap(window.findViewById(R.id.tv_apply));
        VerifiedActivity apply = Robolectric.buildActivity(VerifiedActivity.class, nextStarted(VerifiedActivity.class)).setup().get();
        waitUntil(() -> shows(apply, "开通小店需满足以下条件"));
        UserTaps.tap(apply.findViewById(R.id.cb_protocol));
        UserTaps.tap(apply.findViewById(R.id.img_apply));
        AuditPaymentStatsActivity pay = Robolectric.buildActivity(AuditPaymentStatsActivity.class,
                nextStarted(AuditPaymentStatsActivity.class)).setup().get();
        idle();
        return pay;
    }

    /** the verified user applies, the fee is settled (back office): the open shop's window */
    private GoodsShopWindowActivity openShop() throws InterruptedException {
        BackendServer.store().setVerified(user.getUser_id(), "1", "");
        applyForShop(shopWindow());
        BackendServer.store().payShopFee(user.getUser_id());
        GoodsShopWindowActivity open = shopWindow();
        waitUntil(() -> shows(open, "店铺设置"));
        return open;
    }

    /** the open shop's 商品管理 */
    private GoodsShopWindowManagementActivity manageGoods(GoodsShopWindowActivity shop) throws InterruptedException {
        UserTaps.tapText(shop.getWindow().getDecorView(), "商品管理");
        GoodsShopWindowManagementActivity window = AccountTestSupport.nextScreen(shop, GoodsShopWindowManagementActivity.class);
        idle();
        return window;
    }

    /** The device's media store, holding one photo: what the card camera stand-in takes. */
    public static class NewestPhoto extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Puts mall goods (stocked by the back office) in the open shop's window: 添加商品, the recommended goods,
     * 加入橱窗 on its row or, seen first, on its page
     */
    private void putInWindow(GoodsShopWindowActivity shop, String title, boolean seen) throws InterruptedException {
        BackendServer.store().addGoods(title, 29.9, 10, "家居");
        UserTaps.tapText(shop.getWindow().getDecorView(), "添加商品");
        AddGoodsActivity add = AccountTestSupport.nextScreen(shop, AddGoodsActivity.class);
        RecyclerView recommended = add.findViewById(R.id.rv_today_recommend);
        // the goods stocked last are further along the row: the user swipes to them
        waitUntil(() -> {
            List<?> goods = ((BaseQuickAdapter<?, ?>) recommended.getAdapter()).getData();
            for (int i = 0; i < goods.size(); i++) {
                if (title.equals(((RecommendGoodsBean.ListBean) goods.get(i)).getSku_name())) recommended.scrollToPosition(i);
            }
            return contains(recommended, title);
        });
        UserTaps.shot(add.getWindow().getDecorView(), "add-goods");
        View row = null;
        for (int i = 0; i < recommended.getChildCount(); i++) {
            if (contains(recommended.getChildAt(i), title)) row = recommended.getChildAt(i);
        }
        Activity from = add;
        if (seen) {
            // the goods' page: its name, price and sales trend, and 加入橱窗
            UserTaps.tap(row);
            from = AccountTestSupport.nextScreen(add, PromotionProductInfoActivity.class);
            Activity page = from;
            waitUntil(() -> shows(page, title));
            TextView price = page.findViewById(R.id.tv_price_num);
            UserTaps.scrollIntoView(price);
            assertTrue(UserTaps.onScreen(price) && "29.90".contentEquals(price.getText()));
            UserTaps.shot(page.getWindow().getDecorView(), "goods-page");
            row = page.findViewById(R.id.cl_commodity_operation); // the page's bar (its recommended goods have their own)
        }
        UserTaps.scrollIntoView(row.findViewById(R.id.tv_add_window));
        UserTaps.tap(row.findViewById(R.id.tv_add_window));
        EditToAddWindowActivity edit = AccountTestSupport.nextScreen(from, EditToAddWindowActivity.class);
        idle();
        // a window category for it: a new one, picked
        UserTaps.tap(edit.findViewById(R.id.tv_goods_sort));
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        GoodsSortSelectActivity sorts = Robolectric.buildActivity(GoodsSortSelectActivity.class, pick.intent).setup().get();
        idle();
        UserTaps.tap(sorts.findViewById(R.id.tv_add_sort));
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_sort_name)).setText("家居" + tag);
        UserTaps.tap(name.findViewById(R.id.tv_sure));
        RecyclerView categories = sorts.findViewById(R.id.rc_list_sort);
        waitUntil(() -> contains(categories, "家居" + tag));
        for (int i = 0; i < categories.getChildCount(); i++) {
            if (contains(categories.getChildAt(i), "家居" + tag)) UserTaps.tap(categories.getChildAt(i).findViewById(R.id.img_select));
        }
        UserTaps.tap(sorts.findViewById(R.id.tv_right_title));
        shadowOf(edit).receiveResult(pick.intent, shadowOf(sorts).getResultCode(), shadowOf(sorts).getResultIntent());
        idle();
        UserTaps.shot(edit.getWindow().getDecorView(), "edit-to-window");
        UserTaps.tap(edit.findViewById(R.id.img_carry_out));
        waitUntil(edit::isFinishing);
    }

    /** the next screen of this class the app started, once it has */
    private Intent nextStarted(Class<?> screen) throws InterruptedException {
        return firstStarted(() -> shadowOf(app).getNextStartedActivity(), screen);
    }

    /** the first of the started screens (taken one by one) that is of this class, once there is one */
    private static Intent firstStarted(java.util.function.Supplier<Intent> started, Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent next;
            while (found[0] == null && (next = started.get()) != null) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static boolean shows(Activity activity, String text) {
        return contains(activity.getWindow().getDecorView(), text);
    }

    /** whether a TextView under view (itself included) shows the text on the screen */
    static boolean contains(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return UserTaps.onScreen(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contains(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** runs the main looper for a while, its clock moving on so that layout passes and delayed posts run */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** waits up to 30 s of wall-clock time: a loaded machine answers slowly */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end && !condition.getAsBoolean(); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
