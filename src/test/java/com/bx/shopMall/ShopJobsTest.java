package com.bx.shopMall;

import static com.lorranor.live.devtools.UserTaps.scrollIntoView;
import static com.lorranor.live.devtools.UserTaps.shot;
import static com.lorranor.live.devtools.UserTaps.shownWithText;
import static com.lorranor.live.devtools.UserTaps.swipeUp;
import static com.lorranor.live.devtools.UserTaps.tap;
import static com.lorranor.live.devtools.UserTaps.tapText;
import static com.lorranor.live.ui.set.AccountTestSupport.latestToastText;
import static com.lorranor.live.ui.set.AccountTestSupport.signIn;
import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bx.shopMall.activity.ClassifyActivity;
import com.bx.shopMall.activity.EvaluateActivity;
import com.bx.shopMall.activity.GoodsListActivity;
import com.bx.shopMall.activity.ReportActivity;
import com.bx.shopMall.activity.SearchActivity;
import com.bx.shopMall.activity.ShopActivity;
import com.bx.shopMall.activity.activity_l.AddAndEditShippingAddressLActivity;
import com.bx.shopMall.activity.activity_l.AddBankLActivity;
import com.bx.shopMall.activity.activity_l.AllOrderActivity;
import com.bx.shopMall.activity.activity_l.BalanceDetailLActivity;
import com.bx.shopMall.activity.activity_l.BrowseLActivity;
import com.bx.shopMall.activity.activity_l.ConfirmOrderInformationLActivity;
import com.bx.shopMall.activity.activity_l.CouponLActivity;
import com.bx.shopMall.activity.activity_l.EvaluationGoodsLActivity;
import com.bx.shopMall.activity.activity_l.GoodsShopFavoritesActivity;
import com.bx.shopMall.activity.activity_l.MyWalletLActivity;
import com.bx.shopMall.activity.activity_l.OrderPaymentInformationLActivity;
import com.bx.shopMall.activity.activity_l.PayMethodLActivity;
import com.bx.shopMall.activity.activity_l.ShippingAddressLActivity;
import com.bx.shopMall.activity.activity_l.WalletRechargeLActivity;
import com.bx.shopMall.activity.activity_l.WithdrawLActivity;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.ui.activity.AgnetWebViewActivity;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.activity.MySetActivity;
import com.lorranor.live.ui.activity.PaymentPasswordSetActivity;
import com.lorranor.live.ui.activity.MainEvaluateDetailActivity;
import com.lorranor.live.ui.activity.MainGoodsDetailActivity;
import com.lorranor.live.push.umeng.UmengLiveActivity;
import com.lorranor.live.ui.set.activity.UserInformationCenterFragment;
import com.lorranor.live.ui.shop.ShopMallWebviewActivity;
import com.star.baselibrary.api.Constants;
import com.bx.shopMall.fragment.HomeMallFragment;
import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The shop's jobs as a signed-in user does them on a phone's screen, from the main screen's shop tab or
 * Mine, against the backend stand-in: a goods card opens its detail, a category's sub-category and a
 * search list the goods; an address gets its area from the picker; goods put in the cart
 * are listed under their shop and checked out; an order is placed and paid with the shop balance,
 * shown in its detail, refunded with a reason and deleted once closed; an unpaid order
 * counts down and is cancelled with a reason; a received order is reviewed with a picture (not without a
 * score) and the review reported; a store coupon is taken; a store is followed;
 * favorites and history; the shop wallet; the shop's web pages and 小程序.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopJobsTest {

    private static final String PAY_PASSWORD = "135790";

    private Application app;
    private String uid;
    private String goodsName;
    private Map<String, Object> goods;
    private MainActivity main;
    private final Map<Activity, ActivityController<?>> screens = new java.util.HashMap<>();

    @Before
    public void signInAndStock() throws Exception {
        app = RuntimeEnvironment.getApplication();
        signIn();
        uid = MyApplication.getInstance().getProperty("user_id");
        goodsName = "桂花乌龙" + uid;
        // the shop stocks its goods (the back office)
        BackendServer.store().addSubCategory("茶饮", "乌龙茶");
        goods = BackendServer.store().addGoods(goodsName, 18.5, 20, "乌龙茶");
        BackendServer.store().addArea("浙江省", "杭州市", "西湖区");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void goodsCardOnTheShopTabOpensItsDetail() throws Exception {
        View shop = shopTab();
        View card = cardOf(shop, goodsName);
        shot(shop, "shop-tab");
        tap(card);
        Activity detail = opened(MainGoodsDetailActivity.class);
        waitUntil(() -> shows(detail, goodsName));
        shot(detail.getWindow().getDecorView(), "goods-detail");
        // the bottom bar's actions are on the screen
        for (int id : new int[]{R.id.tvStore, R.id.tvCustomer, R.id.tvShopCar, R.id.tvAddShopCar, R.id.tvBuy, R.id.ibBack}) {
            com.lorranor.live.devtools.UserTaps.assertCanTap(detail.findViewById(id));
        }
    }

    @Test
    public void liveWindowOnTheGoodsDetailMovesOnAQuickDragAndOpensTheRoomOnATap() throws Exception {
        Intent fromRoom = new Intent(app, MainGoodsDetailActivity.class)
                .putExtra("sku_id", Integer.parseInt((String) goods.get("sku_id")))
                .putExtra("live_room_pull", "rtmp://live.example/room-7")
                .putExtra("live_room_id", "7")
                .putExtra("live_room_cover", "");
        Activity detail = Robolectric.buildActivity(MainGoodsDetailActivity.class, fromRoom).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View window = detail.findViewById(R.id.video_goods);
        // a drag released at once only moves the window
        quickGesture(window, 100);
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNotEquals(UmengLiveActivity.class.getName(), next.getComponent() == null ? null : next.getComponent().getClassName());
        }
        assertFalse(detail.isFinishing());
        // a tap whose finger jitters a pixel opens the room
        quickGesture(window, 1);
        Intent room = shadowOf(app).getNextStartedActivity();
        assertNotNull(room);
        assertEquals(UmengLiveActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("7", room.getStringExtra("room_id"));
    }

    @Test
    public void shopTabLoadsItsCategoriesWhenShownAgainAfterTheyFailedToLoad() throws Exception {
        View shop;
        // the network drops out as the user opens the shop tab: no answer comes before the request times out
        synchronized (BackendServer.store()) {
            shop = shopTab();
            for (long end = System.currentTimeMillis() + 8_000; System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        }
        TabLayout tabs = shop.findViewById(R.id.homeTabLayout);
        assertEquals(0, tabs.getTabCount());
        // the network is back; the user goes to the live tab and back to the shop
        tap(main.findViewById(R.id.tv_live));
        shopTab();
        waitUntil(() -> tabs.getTabCount() > 0);
        cardOf(shop, goodsName);
    }

    @Test
    public void subCategoryAndSearchListTheGoodsAndOpenIt() throws Exception {
        View shop = shopTab();
        tap(shop.findViewById(R.id.homeLeftIv));
        Activity classify = opened(ClassifyActivity.class);
        waitUntil(() -> shownWithText(classify.getWindow().getDecorView(), "乌龙茶") != null);
        shot(classify.getWindow().getDecorView(), "classify");
        tapText(classify.getWindow().getDecorView(), "乌龙茶");
        Activity list = opened(GoodsListActivity.class);
        waitUntil(() -> ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.recyclerView)).getChildCount() > 0);
        scrollUntilShown(list.findViewById(R.id.recyclerView), goodsName);
        shot(list.getWindow().getDecorView(), "goods-list");
        tapContaining(list.getWindow().getDecorView(), goodsName);
        Activity detail = opened(MainGoodsDetailActivity.class);
        waitUntil(() -> shows(detail, goodsName));

        idleSeconds(2);
        tap(shop.findViewById(R.id.tvSearch));
        SearchActivity search = opened(SearchActivity.class);
        EditText keyword = search.findViewById(R.id.edtSearch);
        tap(keyword);
        keyword.setText("乌龙" + goodsName.substring(4));
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> shownContaining(search.getWindow().getDecorView(), goodsName) != null);
        shot(search.getWindow().getDecorView(), "search");
        tapContaining(search.getWindow().getDecorView(), goodsName);
        Activity found = opened(MainGoodsDetailActivity.class);
        waitUntil(() -> shows(found, goodsName));
    }

    @Test
    public void categoryTabKeepsItsGoodsWhenLoadMoreBringsNoMore() throws Exception {
        String category = "花茶" + uid;
        String jasmine = "茉莉花茶" + uid;
        BackendServer.store().addGoods(jasmine, 12, 10, category);
        View shop = shopTab();
        TabLayout tabs = shop.findViewById(R.id.homeTabLayout);
        View[] tab = {null};
        waitUntil(() -> {
            for (int i = 0; i < tabs.getTabCount(); i++) {
                View custom = tabs.getTabAt(i).getCustomView();
                if (custom != null && category.contentEquals(((TextView) custom.findViewById(R.id.homeTabItemView)).getText())) tab[0] = tabs.getTabAt(i).view;
            }
            return tab[0] != null;
        });
        scrollIntoView(tab[0]);
        tap(tab[0]);
        // the pager scrolls to the category's page while the screen is drawn
        Fragment home = androidx.fragment.app.FragmentManager.findFragment(shop);
        android.graphics.Canvas screen = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                shop.getRootView().getWidth(), shop.getRootView().getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        View[] list = {null};
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            shop.getRootView().draw(screen);
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                if (f instanceof com.bx.shopMall.fragment.OtherFragment && f.getView() != null
                        && shownContaining(f.getView(), jasmine) != null) list[0] = f.getView().findViewById(R.id.smartRl);
            }
            return list[0] != null;
        });
        shot(shop, "category-goods");
        // the user pulls the list up at its end: the next page holds no more goods
        swipeUp(list[0]);
        waitUntil(() -> shownWithText(list[0], "正在加载…") == null);
        shot(shop, "category-goods-loaded-more");
        assertNotNull(jasmine + " is gone after loading more", shownContaining(list[0], jasmine));
    }

    @Test
    public void addressGetsItsAreaFromThePicker() throws Exception {
        ShippingAddressLActivity addresses = saveAddress("王小梅");
        assertTrue(shows(addresses, "西湖区"));
    }

    @Test
    public void addressEditedWithoutThePickerKeepsItsArea() throws Exception {
        ShippingAddressLActivity addresses = saveAddress("王小梅");
        Map<String, Object> saved = new java.util.HashMap<>(BackendServer.store().addressesOf(uid).get(0));
        // the user edits the address and changes only the consignee
        tap(shownIn(addresses, R.id.img_change_address));
        AddAndEditShippingAddressLActivity form = opened(AddAndEditShippingAddressLActivity.class);
        assertEquals("浙江省-杭州市-西湖区", ((TextView) form.findViewById(R.id.et_area)).getText().toString());
        type(form, R.id.et_consignee, "王小兰");
        tap(form.findViewById(R.id.img_save_set));
        waitUntil(form::isFinishing);
        Map<String, Object> edited = BackendServer.store().addressesOf(uid).get(0);
        assertEquals("王小兰", edited.get("name"));
        for (String region : new String[]{"province_id", "city_id", "district_id"}) {
            assertEquals(region, saved.get(region), edited.get(region));
        }
    }

    @Test
    public void orderIsPaidWithTheBalanceShownRefundedAndDeleted() throws Exception {
        saveAddress("李大同");
        BackendServer.store().payShopBalance(uid, 100); // the operator tops the balance up
        PayMethodLActivity payScreen = buyOne();
        tap(payScreen.findViewById(R.id.img_ye_select));
        tap(payScreen.findViewById(R.id.tv_go_pay));
        // no pay password yet: the screen offers to set one, in the settings' 支付密码 with an SMS code
        tap(inDialog(R.id.tv_sure));
        screens.get(payScreen).pause().stop();
        MySetActivity settings = opened(MySetActivity.class);
        tap(settings.findViewById(R.id.rv_payment_password_setting));
        PaymentPasswordSetActivity setPassword = opened(PaymentPasswordSetActivity.class);
        type(setPassword, R.id.ce_get_auth_code, PAY_PASSWORD);
        tap(setPassword.findViewById(R.id.tv_getCode));
        String phone = ((TextView) setPassword.findViewById(R.id.ce_repeat_pwd)).getText().toString();
        // the code is typed once the screen says it was sent (its countdown runs)
        TextView getCode = setPassword.findViewById(R.id.tv_getCode);
        waitUntil(() -> getCode.getText().toString().endsWith(" s"));
        type(setPassword, R.id.et_code, BackendServer.store().smsCode(phone));
        tap(setPassword.findViewById(R.id.tv_submit));
        waitUntil(setPassword::isFinishing);
        returnTo(settings, setPassword);
        settings.finish();
        // back on the pay screen, which learns of the password again
        screens.get(payScreen).restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        tap(payScreen.findViewById(R.id.tv_go_pay));
        EditText password = editTextIn(payScreen.findViewById(R.id.passwordInputView));
        password.setText(PAY_PASSWORD);
        Map<String, Object> order = BackendServer.store().ordersOf(uid).get(0);
        waitUntil(() -> Integer.valueOf(1).equals(order.get("order_status")));
        shot(opened(com.bx.shopMall.activity.activity_l.PaymentCompletedActivity.class).getWindow().getDecorView(), "paid");

        // Mine → 待发货: the order's detail shows its number and the times
        OrderPaymentInformationLActivity detail = orderDetail(R.id.tv_delivered, goodsName);
        waitUntil(() -> shows(detail, String.valueOf(order.get("order_no"))));
        String paid = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertTrue(shows(detail, paid));
        assertEquals("浙江省-杭州市-西湖区文三路 90 号", ((TextView) detail.findViewById(R.id.tv_address)).getText().toString());
        shot(detail.getWindow().getDecorView(), "order-detail");
        // the user scrolls down to the number and the times
        View last = detail.findViewById(R.id.tv_courier_name);
        last.requestRectangleOnScreen(new Rect(0, 0, last.getWidth(), last.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        shot(detail.getWindow().getDecorView(), "order-detail-times");

        // 退款: a reason is picked and the refund asked
        tap(detail.findViewById(R.id.tv_continue_to_pay));
        pickReason(detail, "商品与描述不符");
        waitUntil(detail::isFinishing);
        Map<?, ?> line = (Map<?, ?>) ((List<?>) order.get("order_goods")).get(0);
        assertEquals("商品与描述不符", line.get("refund_reason"));

        // the shop agrees: the money is back and the order is closed; then it is deleted from 全部订单
        BackendServer.store().agreeRefund(String.valueOf(order.get("order_id")));
        assertEquals(-1, order.get("order_status"));
        deleteFromAllOrders();
    }

    @Test
    public void unpaidOrderCountsDownAndIsCancelledWithAReason() throws Exception {
        saveAddress("赵一鸣");
        PayMethodLActivity payScreen = buyOne();
        waitUntil(() -> shows(payScreen, "SO"));
        // the pay screen counts down the 30 minutes the order stays open
        idleSeconds(1);
        String left = ((TextView) payScreen.findViewById(R.id.tv_pay_time)).getText().toString();
        assertTrue(left, left.matches(".* 00:29:\\d\\d"));
        shot(payScreen.getWindow().getDecorView(), "pay-countdown");
        // WeChat pay answers unpaid and the order stays so
        tap(payScreen.findViewById(R.id.img_wx_select));
        tap(payScreen.findViewById(R.id.tv_go_pay));
        waitUntil(() -> "未支付：本地后端不接入第三方支付".equals(latestToastText()));
        Map<String, Object> order = BackendServer.store().ordersOf(uid).get(0);
        assertEquals(0, order.get("order_status"));

        OrderPaymentInformationLActivity detail = orderDetail(R.id.tv_pending_payment, goodsName);
        waitUntil(() -> shows(detail, String.valueOf(order.get("order_no"))));
        // the order closes 30 minutes after it was placed: a second later the countdown shows 29 minutes left
        idleSeconds(1);
        assertEquals("29", ((TextView) detail.findViewById(R.id.tv_minute)).getText().toString());
        shot(detail.getWindow().getDecorView(), "order-to-pay");
        tap(detail.findViewById(R.id.tv_cancel_order));
        pickReason(detail, "不想买了");
        waitUntil(detail::isFinishing);
        assertEquals(-1, order.get("order_status"));
        assertEquals("不想买了", order.get("cancle_reason_name"));
        deleteFromAllOrders();
    }

    @Test
    public void receivedOrderIsReviewedWithAPictureAndTheReviewReported() throws Exception {
        saveAddress("孙小美");
        PayMethodLActivity payScreen = buyOne();
        waitUntil(() -> shows(payScreen, "SO"));
        String orderId = String.valueOf(BackendServer.store().ordersOf(uid).get(0).get("order_id"));
        BackendServer.store().payOrder(orderId); // settled outside the app
        BackendServer.store().shipOrder(orderId); // the shop ships it

        // Mine → 待收货: confirm receipt
        AllOrderActivity toReceive = orders(R.id.tv_received);
        waitUntil(() -> shownContaining(toReceive.getWindow().getDecorView(), goodsName) != null);
        shot(toReceive.getWindow().getDecorView(), "orders-to-receive");
        tap(shownIn(toReceive, R.id.tv_confirm_receipt));
        tap(inDialog(R.id.tv_sure));
        waitUntil(() -> Integer.valueOf(10).equals(BackendServer.store().ordersOf(uid).get(0).get("order_status")));

        // Mine → 待评价: review the goods, with a picture
        AllOrderActivity toRate = orders(R.id.tv_commented);
        // the list may still show the order as it was before the receipt: wait for its 评价 button (tag 4)
        waitUntil(() -> shownIn(toRate, R.id.tv_confirm_receipt) != null
                && Integer.valueOf(4).equals(shownIn(toRate, R.id.tv_confirm_receipt).getTag()));
        tap(shownIn(toRate, R.id.tv_confirm_receipt));
        EvaluationGoodsLActivity form = opened(EvaluationGoodsLActivity.class);
        shot(form.getWindow().getDecorView(), "review-form");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        tap(form.findViewById(R.id.img_upload));
        ShadowActivity.IntentForResult album = shadowOf(form).getNextStartedActivityForResult();
        assertNotNull("the album did not open", album);
        File picture = new File(app.getCacheDir(), "tea.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3});
        ArrayList<String> picked = new ArrayList<>(List.of(picture.getPath()));
        shadowOf(form).receiveResult(album.intent, 20001, new Intent().putStringArrayListExtra("pic_list", picked));
        tap(form.findViewById(R.id.et_score_content));
        ((TextView) form.findViewById(R.id.et_score_content)).setText("茶香清雅，回甘很好");
        ((RatingBar) form.findViewById(R.id.rb_logistics)).setRating(4);
        ((RatingBar) form.findViewById(R.id.rb_attitude)).setRating(5);
        // without a score for the goods the review is not sent
        tap(form.findViewById(R.id.tv_right_title));
        assertEquals("请对商品评分", latestToastText());
        assertFalse(form.isFinishing());
        ((RatingBar) form.findViewById(R.id.rb_score)).setRating(5);
        tap(form.findViewById(R.id.tv_right_title));
        waitUntil(form::isFinishing);

        // another buyer reads the goods' reviews (goods detail → the reviews' head), the review's page with its
        // picture, and reports it (one's own review has no report button)
        signIn();
        Activity detail = openGoodsFromTheShopTab();
        tap(scrolledTo(detail.findViewById(R.id.rvGoods), R.id.cl_evaluate_head));
        Activity reviews = opened(EvaluateActivity.class);
        waitUntil(() -> shownWithText(reviews.getWindow().getDecorView(), "茶香清雅，回甘很好") != null);
        // its title bar sits below the status bar
        int[] title = new int[2];
        shownWithText(reviews.getWindow().getDecorView(), "商品评价").getLocationOnScreen(title);
        assertTrue(title[1] >= ImmersionBar.getStatusBarHeight(reviews));
        shot(reviews.getWindow().getDecorView(), "reviews");
        tapText(reviews.getWindow().getDecorView(), "茶香清雅，回甘很好");
        Activity review = opened(MainEvaluateDetailActivity.class);
        waitUntil(() -> shownIn(review, R.id.ivReport) != null);
        shot(review.getWindow().getDecorView(), "review");
        assertEquals(1, ((android.widget.GridView) shownIn(review, R.id.gvPic)).getAdapter().getCount());
        tap(shownIn(review, R.id.ivReport));
        tapText(dialogOf((FragmentActivity) review, "举报"), "举报");
        Activity report = opened(ReportActivity.class);
        waitUntil(() -> shownWithText(report.getWindow().getDecorView(), "虚假评价") != null);
        tapText(report.getWindow().getDecorView(), "虚假评价");
        tapText(report.getWindow().getDecorView(), "提交");
        // the page closes once the server took the report
        waitUntil(report::isFinishing);
    }

    @Test
    public void cartListsTheGoodsUnderItsShopAndChecksThemOut() throws Exception {
        Activity detail = openGoodsFromTheShopTab();
        waitUntil(() -> detail.findViewById(R.id.bottomView).isShown());
        tap(detail.findViewById(R.id.tvAddShopCar));
        waitUntil(() -> app.getString(R.string.toast_add_car_success).equals(latestToastText()));
        tap(detail.findViewById(R.id.tvShopCar));
        Activity cart = opened(com.bx.shopMall.activity.activity_l.ShoppingCarActivity.class);
        waitUntil(() -> shownContaining(cart.getWindow().getDecorView(), goodsName) != null);
        assertTrue(shows(cart, "自营店"));
        tap(cart.findViewById(R.id.tv_all_select));
        TextView total = cart.findViewById(R.id.tv_total_num);
        waitUntil(() -> "￥18.50".contentEquals(total.getText()));
        shot(cart.getWindow().getDecorView(), "cart");
        tap(cart.findViewById(R.id.tv_cancel));
        ConfirmOrderInformationLActivity confirm = opened(ConfirmOrderInformationLActivity.class);
        waitUntil(() -> shows(confirm, goodsName));
        shot(confirm.getWindow().getDecorView(), "cart-confirm");
    }

    @Test
    public void cartQuantityAboveTheLimitIsCutToTheLimit() throws Exception {
        Activity detail = openGoodsFromTheShopTab();
        waitUntil(() -> detail.findViewById(R.id.bottomView).isShown());
        tap(detail.findViewById(R.id.tvAddShopCar));
        waitUntil(() -> app.getString(R.string.toast_add_car_success).equals(latestToastText()));
        tap(detail.findViewById(R.id.tvShopCar));
        Activity cart = opened(com.bx.shopMall.activity.activity_l.ShoppingCarActivity.class);
        waitUntil(() -> shownContaining(cart.getWindow().getDecorView(), goodsName) != null);
        // the goods may be bought up to its stock of 20
        type(cart, R.id.tv_goods_num, "25");
        assertEquals("20", ((TextView) cart.findViewById(R.id.tv_goods_num)).getText().toString());
    }

    @Test
    public void storeCouponIsTakenAndListedAmongMine() throws Exception {
        String couponName = "满30减5 " + goodsName;
        BackendServer.store().addCoupon(couponName, 5, 30);
        Map<String, Object> platform = BackendServer.store().givePlatformCoupon(uid, "平台满50减10", 10, 50);
        Activity detail = openGoodsFromTheShopTab();
        tap(rowOf(scrolledTo(detail.findViewById(R.id.rvGoods), R.id.llCoupon)));
        View coupons = inDialog(R.id.rvCoupon);
        waitUntil(() -> shownContaining(coupons, couponName) != null);
        shot(coupons.getRootView(), "coupon-sheet");
        tapContaining(coupons, couponName);
        waitUntil(() -> latestToastText() != null);

        tapInMine(R.id.tv_coupon);
        Activity mine = opened(CouponLActivity.class);
        waitUntil(() -> shownWithText(mine.getWindow().getDecorView(), couponName) != null);
        shot(mine.getWindow().getDecorView(), "my-coupons");
        // the platform coupon given shows the days it holds
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        String dates = day.format(new java.util.Date((Long) platform.get("fetch_time") * 1000)) + "~" + day.format(new java.util.Date((Long) platform.get("end_time") * 1000));
        tapText(mine.getWindow().getDecorView(), "平台优惠券");
        View row = rowOf(com.lorranor.live.ui.set.AccountTestSupport.waitShown(mine.getWindow().getDecorView(), "平台满50减10")); // the page settles as it is drawn
        assertEquals(dates, ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        shot(mine.getWindow().getDecorView(), "my-platform-coupons");
    }

    @Test
    public void quantityOnTheOrderScreenStaysAtLeastOne() throws Exception {
        Activity detail = openGoodsFromTheShopTab();
        waitUntil(() -> detail.findViewById(R.id.bottomView).isShown());
        tap(detail.findViewById(R.id.tvBuy));
        ConfirmOrderInformationLActivity confirm = opened(ConfirmOrderInformationLActivity.class);
        waitUntil(() -> confirm.findViewById(R.id.img_less) != null);
        View less = confirm.findViewById(R.id.img_less);
        com.lorranor.live.devtools.UserTaps.scrollIntoView(less);
        tap(less);
        assertEquals(app.getString(R.string.toast_buy_num_than_min), latestToastText());
        assertEquals(app.getString(R.string.goods_order_confirm_num, "1"),
                ((TextView) confirm.findViewById(R.id.tv_purchase_quantity_num)).getText().toString());
    }

    @Test
    public void deletingAllOnMyCouponsDeletesTheShopCouponsAndLeavesThePlatformCoupons() throws Exception {
        String couponName = "满30减5 " + goodsName;
        BackendServer.store().addCoupon(couponName, 5, 30);
        BackendServer.store().givePlatformCoupon(uid, "平台满50减10", 10, 50);
        Activity detail = openGoodsFromTheShopTab();
        tap(rowOf(scrolledTo(detail.findViewById(R.id.rvGoods), R.id.llCoupon)));
        View coupons = inDialog(R.id.rvCoupon);
        waitUntil(() -> shownContaining(coupons, couponName) != null);
        tapContaining(coupons, couponName);
        waitUntil(() -> latestToastText() != null);
        tapInMine(R.id.tv_coupon);
        Activity mine = opened(CouponLActivity.class);
        waitUntil(() -> shownWithText(mine.getWindow().getDecorView(), couponName) != null);
        // the page opens on the shop coupons: 全选 and 删除 act on those and leave the platform's
        tap(mine.findViewById(R.id.tv_all_select));
        tap(mine.findViewById(R.id.tv_cancel));
        waitUntil(() -> app.getString(R.string.toase_del_success).equals(latestToastText()));
        waitUntil(() -> shownWithText(mine.getWindow().getDecorView(), couponName) == null);
        tapText(mine.getWindow().getDecorView(), "平台优惠券");
        com.lorranor.live.ui.set.AccountTestSupport.waitShown(mine.getWindow().getDecorView(), "平台满50减10");
    }

    @Test
    public void storeIsVisitedFromTheGoodsAndFollowed() throws Exception {
        Activity detail = openGoodsFromTheShopTab();
        tap(detail.findViewById(R.id.tvStore));
        ShopActivity store = opened(ShopActivity.class);
        waitUntil(() -> followIcon(store) == R.mipmap.icon_shop_attention);
        shot(store.getWindow().getDecorView(), "store");
        tap(shownIn(store, R.id.isFollowIv));
        waitUntil(() -> followIcon(store) == R.mipmap.icon_shop_followed);
        shot(store.getWindow().getDecorView(), "store-followed");
    }

    @Test
    public void collectedGoodsIsAFavoriteAndViewedGoodsIsInTheHistory() throws Exception {
        Activity detail = openGoodsFromTheShopTab();
        tap(shownIn(detail, R.id.tvSubNum));
        waitUntil(() -> app.getString(R.string.toast_add_collection_success).equals(latestToastText()));

        tapInMine(R.id.tv_favorites);
        Activity favorites = opened(GoodsShopFavoritesActivity.class);
        waitUntil(() -> shownContaining(favorites.getWindow().getDecorView(), goodsName) != null);
        shot(favorites.getWindow().getDecorView(), "favorites");
        // a favorite opens its goods
        tapContaining(favorites.getWindow().getDecorView(), goodsName);
        Activity again = opened(MainGoodsDetailActivity.class);
        waitUntil(() -> shows(again, goodsName));

        idleSeconds(2);
        tapInMine(R.id.tv_footprint);
        Activity history = opened(BrowseLActivity.class);
        waitUntil(() -> shownContaining(history.getWindow().getDecorView(), goodsName) != null);
        shot(history.getWindow().getDecorView(), "history");
        // 管理: select today's goods and delete them from the history
        tap(history.findViewById(R.id.tvRight));
        tap(shownIn(history, R.id.img_type_select));
        tap(history.findViewById(R.id.tv_cancel));
        waitUntil(() -> shownContaining(history.getWindow().getDecorView(), goodsName) == null);
    }

    @Test
    public void walletShowsTheBalanceAndATopUpStaysUnpaid() throws Exception {
        BackendServer.store().payShopBalance(uid, 100);
        tapInMine(R.id.cl_purse);
        Activity wallet = opened(MyWalletLActivity.class);
        waitUntil(() -> shows(wallet, "100.00"));
        shot(wallet.getWindow().getDecorView(), "my-wallet");
        tap(wallet.findViewById(R.id.cl_balance));
        Activity topUp = opened(WalletRechargeLActivity.class);
        waitUntil(() -> shows(topUp, "100.00"));
        shot(topUp.getWindow().getDecorView(), "wallet");
        tap(topUp.findViewById(R.id.et_recharge_num));
        ((EditText) topUp.findViewById(R.id.et_recharge_num)).setText("50");
        tap(topUp.findViewById(R.id.tv_next));
        Intent pay = nextStarted(PayMethodLActivity.class);
        assertEquals("50", pay.getStringExtra("payMoney"));
        Activity payScreen = Robolectric.buildActivity(PayMethodLActivity.class, pay).setup().get();
        tap(payScreen.findViewById(R.id.img_wx_select));
        tap(payScreen.findViewById(R.id.tv_go_pay));
        waitUntil(() -> String.valueOf(latestToastText()).contains("未支付"));

        // the details list only the top-up settled outside the app, and the balance stays
        tapText(topUp.getWindow().getDecorView(), "明细");
        Activity details = opened(BalanceDetailLActivity.class);
        waitUntil(() -> shows(details, "+100.00"));
        shot(details.getWindow().getDecorView(), "balance-details");
        assertFalse(shows(details, "50.00"));
    }

    @Test
    public void bankAccountIsAddedAndTheBalanceWithdrawnToIt() throws Exception {
        BackendServer.store().payShopBalance(uid, 100);
        BackendServer.store().addBank("招商银行");
        WithdrawLActivity withdraw = openWithdraw();
        EditText amount = withdraw.findViewById(R.id.et_num);
        waitUntil(() -> String.valueOf(amount.getHint()).contains("100.00"));


        shot(withdraw.getWindow().getDecorView(), "withdraw");        // no account yet: pick the kind to bind, a bank card
        tap(withdraw.findViewById(R.id.cv_method));
        tap(inDialog(R.id.tv_bank));
        Activity bind = opened(AddBankLActivity.class);
        String phone = "138" + (10000000 + Integer.parseInt(uid));
        type(bind, R.id.et_name, "王小梅");
        type(bind, R.id.et_bank_num, "6225880112345678");
        type(bind, R.id.et_phone_num, phone);
        shot(bind.getWindow().getDecorView(), "add-bank");
        tap(bind.findViewById(R.id.tv_reg_getcode));
        waitUntil(() -> BackendServer.store().smsCode(phone) != null);
        type(bind, R.id.et_auth_code, BackendServer.store().smsCode(phone));
        tap(bind.findViewById(R.id.ll_select_bank));
        View banks = shadowOf(app).getLatestPopupWindow().getContentView();
        waitUntil(() -> shownWithText(banks, "招商银行") != null);
        tapText(banks, "招商银行");
        tap(bind.findViewById(R.id.tv_submit));
        waitUntil(bind::isFinishing);

        // back on the withdraw screen the card is the account paid to
        backTo(withdraw);
        waitUntil(() -> shows(withdraw, "6225880112345678"));
        tap(amount);
        amount.setText("30");
        tap(withdraw.findViewById(R.id.tv_withdraw));
        waitUntil(withdraw::isFinishing);
        idleSeconds(2);
        tapInMine(R.id.rl_balance);
        Activity after = opened(WalletRechargeLActivity.class);
        waitUntil(() -> shows(after, "70.00"));
        tapText(after.getWindow().getDecorView(), "明细");
        Activity details = opened(BalanceDetailLActivity.class);
        waitUntil(() -> shows(details, "-30.00"));
    }

    @Test
    public void shopPagesOfMineOpenInTheWebView() throws Exception {
        String h5 = "https://shop.livemall.example/h5/#/";
        Object[][] pages = {
                {R.id.img_now_buy, "memberpages/member/index/index"},
                {R.id.tv_my_team, "fenxiaopages/fenxiao/team/team"},
                {R.id.tv_refund_after_sale, "goodspages/order/activist/activist"},
                {R.id.tv_help, "memberpages/help/index/index"},
                {R.id.tv_rule, "noticepages/publicProtocol/publicProtocol"},
                // the distribution entry asks the server for its condition first (none here: the index page)
                {R.id.tv_distribution, "fenxiaopages/fenxiao/index/index"},
        };
        for (Object[] page : pages) {
            // the view takes one tap a second
            idleSeconds(2);
            tapInMine((Integer) page[0]);
            Activity web = opened(ShopMallWebviewActivity.class);
            waitUntil(() -> loadedUrl(web.getWindow().getDecorView()) != null);
            assertEquals(h5 + page[1], loadedUrl(web.getWindow().getDecorView()));
        }

        // 小程序: the app asks the server for the mini program's id, which it hands to WeChat (not installed here)
        idleSeconds(2);
        tapInMine(R.id.tv_applets);
        idleSeconds(2);
        assertNotEquals("获取小程序ID失败", latestToastText());

        idleSeconds(2);
        tapInMine(R.id.tv_open_shop);
        Activity web = opened(AgnetWebViewActivity.class);
        waitUntil(() -> loadedUrl(web.getWindow().getDecorView()) != null);
        assertEquals("https://shop.livemall.example/seller/apply/applyshopone?access_token=" + MyApplication.getInstance().getAccessToken(),
                loadedUrl(web.getWindow().getDecorView()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame: the page is laid out
        WebView page = loadingPage(web.getWindow().getDecorView());
        // (Robolectric's web view keeps no frame of its own: its measured size is what the screen gives it)
        assertTrue("the page gets " + page.getMeasuredWidth() + "x" + page.getMeasuredHeight(), page.getMeasuredWidth() > 0 && page.getMeasuredHeight() > 0);
    }

    @Test
    public void couponRulesPageGetsTheTokenAndAPageItLinksToGetsNone() throws Exception {
        tapInMine(R.id.tv_coupon);
        Activity coupons = opened(CouponLActivity.class);
        tap(coupons.findViewById(R.id.tvRight));
        Activity rules = opened(com.bx.shopMall.webView.ShopMallWebviewActivity.class);
        WebView page = loadingPage(rules.getWindow().getDecorView());
        com.bx.shopMall.webView.ShopMallWebviewActivity.AndroidInterface bridge = (com.bx.shopMall.webView.ShopMallWebviewActivity.AndroidInterface)
                shadowOf(page).getJavascriptInterface("WebViewJavascriptBridge");
        // the web view starts the page it was given, then one the user follows a link to on another site
        shadowOf(page).getWebViewClient().onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
        assertFalse(Constants.getToken().isEmpty());
        assertEquals(Constants.getToken(), bridge.getToken());
        shadowOf(page).getWebViewClient().onPageStarted(page, "https://elsewhere.example/page.html", null);
        assertEquals("", bridge.getToken());
    }

    @Test
    public void memberPageOfMineGetsTheTokenAndAPageItLinksToGetsNone() throws Exception {
        tapInMine(R.id.img_now_buy);
        Activity member = opened(ShopMallWebviewActivity.class);
        WebView page = loadingPage(member.getWindow().getDecorView());
        ShopMallWebviewActivity.AndroidInterface bridge = (ShopMallWebviewActivity.AndroidInterface)
                shadowOf(page).getJavascriptInterface("WebViewJavascriptBridge");
        // the web view starts the page it was given, then one the user follows a link to on another site
        shadowOf(page).getWebViewClient().onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
        assertFalse(MyApplication.getInstance().getAccessToken().isEmpty());
        assertEquals(MyApplication.getInstance().getAccessToken(), bridge.getToken());
        shadowOf(page).getWebViewClient().onPageStarted(page, "https://elsewhere.example/page.html", null);
        assertEquals("", bridge.getToken());
    }

    @Test
    public void withdrawalAboveTheBalanceIsCutBack() throws Exception {
        BackendServer.store().payShopBalance(uid, 100);
        Activity withdraw = openWithdraw();
        EditText amount = withdraw.findViewById(R.id.et_num);
        waitUntil(() -> String.valueOf(amount.getHint()).contains("100.00"));
        tap(amount);
        amount.setText("1000");
        assertEquals("100", amount.getText().toString());
        assertEquals(app.getString(R.string.toast_tixian_jine_max, "100.00"), latestToastText());
    }

    // ---- the ways there ------------------------------------------------------------------------

    /** The main screen's shop tab, tapped; gives its page. */
    private View shopTab() {
        tap(main.findViewById(R.id.tv_message));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeMallFragment) return f.getView();
        }
        throw new AssertionError("no shop tab");
    }

    /** Taps the Mine tab, opens its shopping section, scrolls to the entry and taps that. */
    private void tapInMine(int id) {
        tap(main.findViewById(R.id.tv_mine));
        View mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserInformationCenterFragment) mine = f.getView();
        }
        // 导购订单 shows the shopping section (the other choice, the video dynamics, hides it)
        View shopping = mine.findViewById(R.id.view_my_shop);
        if (!shopping.isShown()) tap(mine.findViewById(R.id.shopping_guide_order));
        View entry = shopping.findViewById(id);
        shot(mine, "mine-shopping");
        // the user scrolls the page until the entry shows
        entry.requestRectangleOnScreen(new Rect(0, 0, entry.getWidth(), entry.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        shot(mine, "mine-shopping-scrolled");
        tap(entry);
    }

    /** The goods detail, opened from its card on the shop tab. */
    private Activity openGoodsFromTheShopTab() throws InterruptedException {
        tap(cardOf(shopTab(), goodsName));
        Activity detail = opened(MainGoodsDetailActivity.class);
        waitUntil(() -> shows(detail, goodsName));
        return detail;
    }

    /** Buys the goods from its detail (立即购买, submit and confirm); gives the pay screen. */
    private PayMethodLActivity buyOne() throws InterruptedException {
        Activity detail = openGoodsFromTheShopTab();
        waitUntil(() -> detail.findViewById(R.id.bottomView).isShown());
        tap(detail.findViewById(R.id.tvBuy));
        ConfirmOrderInformationLActivity confirm = opened(ConfirmOrderInformationLActivity.class);
        waitUntil(() -> shows(confirm, "文三路"));
        shot(confirm.getWindow().getDecorView(), "confirm-order");
        tap(confirm.findViewById(R.id.tv_submit_orders));
        // the screen asks to confirm the order before it is placed
        tap(inDialog(R.id.tv_sure));
        waitUntil(() -> BackendServer.store().ordersOf(uid).size() == 1);
        PayMethodLActivity pay = opened(PayMethodLActivity.class);
        shot(pay.getWindow().getDecorView(), "pay");
        return pay;
    }

    /** Mine → 余额 (the top-up screen) → 提现 (shown there while withdrawals are on). */
    private WithdrawLActivity openWithdraw() throws InterruptedException {
        tapInMine(R.id.rl_balance);
        Activity topUp = opened(WalletRechargeLActivity.class);
        TextView withdrawEntry = topUp.findViewById(R.id.tv_consumer_details);
        waitUntil(() -> "提现".contentEquals(withdrawEntry.getText()));
        tap(withdrawEntry);
        return opened(WithdrawLActivity.class);
    }

    /** Mine → the order entry, then the order's row: its detail. */
    private OrderPaymentInformationLActivity orderDetail(int entry, String text) throws InterruptedException {
        AllOrderActivity orders = orders(entry);
        waitUntil(() -> shownContaining(orders.getWindow().getDecorView(), text) != null);
        tapContaining(orders.getWindow().getDecorView(), text);
        return opened(OrderPaymentInformationLActivity.class);
    }

    private AllOrderActivity orders(int entry) throws InterruptedException {
        idleSeconds(2);
        tapInMine(entry);
        return opened(AllOrderActivity.class);
    }

    /** Picks the reason in the reason dialog now shown and confirms it. */
    private static void pickReason(FragmentActivity screen, String reason) throws InterruptedException {
        View dialog = dialogOf(screen, reason);
        shot(dialog.getRootView(), "reason-" + reason);
        tapText(dialog, reason);
        tap(dialog.findViewById(R.id.tv_sure));
    }

    /** The dialog (of a dialog fragment) the screen shows, once it shows this text. */
    private static View dialogOf(FragmentActivity screen, String text) throws InterruptedException {
        View[] dialog = {null};
        waitUntil(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                    dialog[0] = ((DialogFragment) f).getDialog().getWindow().getDecorView();
                }
            }
            return dialog[0] != null && shownWithText(dialog[0], text) != null;
        });
        return dialog[0];
    }

    /** Mine → 全部订单: the closed order's delete, confirmed; the list is then empty. */
    private void deleteFromAllOrders() throws InterruptedException {
        AllOrderActivity all = orders(R.id.tv_my_all_order);
        waitUntil(() -> shownIn(all, R.id.img_del) != null);
        shot(all.getWindow().getDecorView(), "all-orders");
        tap(shownIn(all, R.id.img_del));
        tap(inDialog(R.id.tv_sure));
        waitUntil(() -> BackendServer.store().ordersOf(uid).isEmpty());
    }

    /** Mine → 地址 → add: the form filled as a user does, the area picked in the picker; saved. */
    private ShippingAddressLActivity saveAddress(String consignee) throws InterruptedException {
        tapInMine(R.id.tv_address);
        ShippingAddressLActivity addresses = opened(ShippingAddressLActivity.class);
        // the list screen loads the areas in the background (kept for the form's picker) while the user looks at it
        waitUntil(() -> !com.star.baselibrary.util.SPUtils.getInstance().getString("allAreaList", "").isEmpty());
        shot(addresses.getWindow().getDecorView(), "addresses");
        tap(addresses.findViewById(R.id.img_add_address));
        AddAndEditShippingAddressLActivity form = opened(AddAndEditShippingAddressLActivity.class);
        assertEquals("", ((TextView) form.findViewById(R.id.et_area)).getText().toString());
        type(form, R.id.et_consignee, consignee);
        type(form, R.id.et_mobile, "13912345678");
        tap(form.findViewById(R.id.ll_area));
        View picker = latestDialogView();
        for (String place : new String[]{"浙江省", "杭州市", "西湖区"}) {
            assertNotNull("the wheels show no " + place, shownWithText(picker, place));
        }
        shot(picker.getRootView(), "area-picker");
        tapText(picker, "确定");
        assertEquals("浙江省-杭州市-西湖区", ((TextView) form.findViewById(R.id.et_area)).getText().toString());
        type(form, R.id.et_more_address, "文三路 90 号");
        shot(form.getWindow().getDecorView(), "address-form");
        tap(form.findViewById(R.id.img_save_address));
        waitUntil(form::isFinishing);
        // the list shows it when the user is back on it
        returnTo(addresses, form);
        waitUntil(() -> shows(addresses, consignee));
        return addresses;
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** The goods card on the shop tab's 精选 list, once listed, scrolled to as a user does. */
    private static View cardOf(View shop, String name) throws InterruptedException {
        androidx.recyclerview.widget.RecyclerView[] lists = {null};
        waitUntil(() -> (lists[0] = shop.findViewById(R.id.recyclerView)) != null
                && lists[0].getAdapter() != null && lists[0].getAdapter().getItemCount() > 5);
        androidx.recyclerview.widget.RecyclerView list = lists[0];
        scrollUntilShown(list, name);
        View text = shownContaining(list, name);
        assertNotNull(name + " is not listed", text);
        while (text.getId() != R.id.recommendCl) text = (View) text.getParent();
        return text;
    }

    /** Swipes the list up (it loads more at its end) until it shows a view with this text in it. */
    private static void scrollUntilShown(View list, String text) throws InterruptedException {
        for (int i = 0; i < 80 && shownContaining(list, text) == null; i++) {
            list.scrollBy(0, list.getHeight() / 2);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Swipes the list up, a screen part at a time, until the view of that id shows in it; gives that view. */
    private static View scrolledTo(View list, int id) {
        for (int i = 0; i < 30; i++) {
            View found = shownWithId(list, id);
            if (found != null) {
                Rect inList = new Rect();
                found.getGlobalVisibleRect(inList);
                if (inList.height() == found.getHeight()) return found;
            }
            list.scrollBy(0, list.getHeight() / 3);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("nothing of that id shows in the list");
    }

    /** The list row that holds view. */
    private static View rowOf(View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** The user waits: the looper's clock and the wall clock (some views count taps by it) move on. */
    private static void idleSeconds(int seconds) throws InterruptedException {
        Thread.sleep(seconds * 600L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** A finger goes down on the view's middle, moves dx to the left and lifts, all well within 200 ms. */
    private static void quickGesture(View view, int dx) {
        Rect at = new Rect();
        assertTrue(view.getGlobalVisibleRect(at));
        View root = view.getRootView();
        long start = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(start, start + 20, MotionEvent.ACTION_MOVE, at.centerX() - dx, at.centerY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(start, start + 40, MotionEvent.ACTION_UP, at.centerX() - dx, at.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the field and types the text into it. */
    private static void type(Activity screen, int id, String text) {
        TextView field = screen.findViewById(id);
        tap(field);
        field.setText(text);
    }

    /** The next screen of that class started (waits for it), created and shown. */
    private <T extends Activity> T opened(Class<T> screen) throws InterruptedException {
        ActivityController<T> controller = Robolectric.buildActivity(screen, nextStarted(screen)).setup();
        screens.put(controller.get(), controller);
        return controller.get();
    }

    /** The screen above finished with a result: the user is back on the screen that started it, which gets the result. */
    private void returnTo(Activity screen, Activity finished) {
        shadowOf(screen).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        backTo(screen);
    }

    /** The user comes back to that screen from the one above it. */
    private void backTo(Activity screen) {
        screens.get(screen).pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen of that class started (waits for it), passing over others started before it. */
    private Intent nextStarted(Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent next;
            while (found[0] == null && (next = shadowOf(app).getNextStartedActivity()) != null) {
                // an implicit intent (an action) opens the screen the manifest gives it to
                ResolveInfo target = next.getComponent() == null ? app.getPackageManager().resolveActivity(next, 0) : null;
                String name = next.getComponent() != null ? next.getComponent().getClassName() : target == null ? null : target.activityInfo.name;
                if (screen.getName().equals(name)) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps the shown view with this text in it (or its nearest clickable parent). */
    private static void tapContaining(View root, String text) {
        View target = shownContaining(root, text);
        assertNotNull("no view shown with " + text, target);
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        tap(target);
    }

    /** The first view under root that a user sees with this text in it (the card's name comes after its tag), or null. */
    private static View shownContaining(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)
                && com.lorranor.live.devtools.UserTaps.onScreen(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shownContaining(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown view of that id on the screen (the first one, e.g. in a list's first row), or null. */
    private static View shownIn(Activity screen, int id) {
        return shownWithId(screen.getWindow().getDecorView(), id);
    }

    private static View shownWithId(View root, int id) {
        if (root.getId() == id && com.lorranor.live.devtools.UserTaps.onScreen(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shownWithId(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view of that id in the newest dialog showing that has it (once one shows). */
    private static View inDialog(int id) throws InterruptedException {
        View[] found = new View[1];
        waitUntil(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                if (shown.get(i).isShowing()) found[0] = shown.get(i).findViewById(id);
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static View latestDialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    private static EditText editTextIn(View view) {
        return com.lorranor.live.ui.set.AccountTestSupport.editTextIn(view);
    }

    private static int followIcon(Activity store) {
        ImageView icon = store.findViewById(R.id.isFollowIv);
        return icon == null || icon.getDrawable() == null ? 0 : shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /** The page a web view on the screen loaded (the app's own view may hold the one that loads). */
    private static String loadedUrl(View view) {
        WebView page = loadingPage(view);
        return page == null ? null : shadowOf(page).getLastLoadedUrl();
    }

    /** The web view on the screen that loaded a page, or null. */
    private static WebView loadingPage(View view) {
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadedUrl() != null) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = loadingPage(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean shows(Activity activity, String text) {
        return contains(activity.getWindow().getDecorView(), text);
    }

    private static boolean contains(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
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
}
