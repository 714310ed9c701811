package com.bx.shopMall;

import static com.lorranor.live.ui.set.AccountTestSupport.latestToastText;
import static com.lorranor.live.ui.set.AccountTestSupport.signIn;
import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.activity.EvaluateActivity;
import com.bx.shopMall.activity.SearchActivity;
import com.bx.shopMall.activity.ShopActivity;
import com.bx.shopMall.activity.activity_l.AddBankLActivity;
import com.bx.shopMall.activity.activity_l.BalanceDetailLActivity;
import com.bx.shopMall.activity.activity_l.BrowseLActivity;
import com.bx.shopMall.activity.activity_l.EvaluationGoodsLActivity;
import com.bx.shopMall.activity.activity_l.GoodsShopFavoritesActivity;
import com.bx.shopMall.activity.activity_l.MyWalletLActivity;
import com.bx.shopMall.activity.activity_l.WalletRechargeLActivity;
import com.bx.shopMall.activity.activity_l.WithdrawLActivity;
import com.bx.shopMall.activity.activity_l.WithdrawMethodLActivity;
import com.bx.shopMall.activity.activity_l.AddAndEditShippingAddressLActivity;
import com.bx.shopMall.activity.activity_l.AllOrderActivity;
import com.bx.shopMall.activity.activity_l.ConfirmOrderInformationLActivity;
import com.bx.shopMall.activity.activity_l.CouponLActivity;
import com.bx.shopMall.activity.activity_l.PayMethodLActivity;
import com.bx.shopMall.activity.activity_l.ShippingAddressLActivity;
import com.bx.shopMall.activity.GoodsListActivity;
import com.bx.shopMall.entity.OrderTypeItemLBean;
import com.bx.shopMall.model.GoodsManjianModel;
import com.bx.shopMall.view.dialog.CouponDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.ui.activity.AgnetWebViewActivity;
import com.lorranor.live.ui.activity.MainEvaluateDetailActivity;
import com.lorranor.live.ui.activity.MainGoodsDetailActivity;
import com.lorranor.live.ui.dynamic.view.MyShoppingView;
import com.lorranor.live.ui.shop.ShopMallWebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * The shop's jobs against the backend stand-in, signed in: goods listed and searched (P35), a goods
 * detail (P36), a store coupon taken and listed among mine (P42), an address saved and listed (P41),
 * an order placed (P37) that stays unpaid when paid by WeChat (P38) and is listed among the orders to
 * pay (P39), a received order reviewed and the review read (P40), a store visited and followed (P43),
 * favorites and browsing history (P44), the shop wallet: balance, an unpaid top-up, a bank card bound
 * and a withdrawal to it (P45), and the shop's web pages from Mine (P47).
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    private Application app;
    private String uid;
    private String goodsName;
    private Map<String, Object> goods;

    @Before
    public void signInAndStock() throws Exception {
        app = RuntimeEnvironment.getApplication();
        signIn();
        uid = MyApplication.getInstance().getProperty("user_id");
        goodsName = "桂花乌龙" + uid;
        goods = BackendServer.store().addGoods(goodsName, 18.5, 20, "茶饮");
    }

    @Test
    public void goodsAreListedByCategoryAndFoundBySearch() throws Exception {
        Intent list = new Intent(app, GoodsListActivity.class)
                .putExtra("title", "茶饮")
                .putExtra("category_id", String.valueOf(goods.get("category_id")));
        Activity goodsList = Robolectric.buildActivity(GoodsListActivity.class, list).setup().get();
        waitUntil(() -> shows(goodsList, goodsName));

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText keyword = search.findViewById(R.id.edtSearch);
        keyword.setText("乌龙" + goodsName.substring(4));
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> shows(search, goodsName));
    }

    @Test
    public void goodsDetailShowsTheGoods() throws Exception {
        openGoodsDetail();
    }

    @Test
    public void addressIsSavedAndListed() throws Exception {
        saveAddress("王小梅");
        ShippingAddressLActivity addresses = Robolectric.buildActivity(ShippingAddressLActivity.class).setup().get();
        waitUntil(() -> shows(addresses, "王小梅"));
    }

    @Test
    public void orderIsPlacedStaysUnpaidAndIsListed() throws Exception {
        Map<String, Object> order = placeOrder("李大同");
        assertEquals(0, order.get("order_status"));

        // The order goes on to the payment screen; WeChat pay answers unpaid and the order stays so.
        Intent pay = nextStarted(PayMethodLActivity.class);
        PayMethodLActivity payScreen = Robolectric.buildActivity(PayMethodLActivity.class, pay).setup().get();
        payScreen.findViewById(R.id.img_wx_select).performClick();
        payScreen.findViewById(R.id.tv_go_pay).performClick();
        waitUntil(() -> "未支付：本地后端不接入第三方支付".equals(latestToastText())); // the server's answer to the pay request
        assertEquals(0, BackendServer.store().ordersOf(uid).get(0).get("order_status"));

        Intent waitPay = new Intent(app, AllOrderActivity.class).putExtra("position", 1);
        Activity orders = Robolectric.buildActivity(AllOrderActivity.class, waitPay).setup().get();
        waitUntil(() -> shows(orders, goodsName));
    }

    @Test
    public void couponIsTakenAndListedAmongMine() throws Exception {
        String couponName = "满30减5 " + goodsName;
        BackendServer.store().addCoupon(couponName, 5, 30);
        Activity host = openGoodsDetail();
        CouponDialog coupons = new CouponDialog(host, new GoodsManjianModel());
        coupons.setId(Integer.parseInt(String.valueOf(goods.get("site_id"))), String.valueOf(goods.get("goods_id")));
        coupons.show();
        RecyclerView list = coupons.findViewById(R.id.rvCoupon);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitUntil(() -> rows.getData().size() > 0);
        rows.getOnItemClickListener().onItemClick(rows, null, 0);

        CouponLActivity mine = Robolectric.buildActivity(CouponLActivity.class).setup().get();
        waitUntil(() -> shows(mine, couponName));
    }

    @Test
    public void reviewIsWrittenForAReceivedOrderAndRead() throws Exception {
        String orderId = String.valueOf(placeOrder("赵一鸣").get("order_id"));
        BackendServer.store().payOrder(orderId);
        BackendServer.store().shipOrder(orderId);

        // Mine → 待收货: confirm receipt
        RecyclerView toReceive = orderRows(3, "waitconfirm");
        pressInFirstRow(toReceive, R.id.tv_confirm_receipt);
        pressInDialog(R.id.tv_sure);
        waitUntil(() -> Integer.valueOf(10).equals(BackendServer.store().ordersOf(uid).get(0).get("order_status")));

        // Mine → 待评价: review the goods
        pressInFirstRow(orderRows(4, "waitrate"), R.id.tv_confirm_receipt);
        EvaluationGoodsLActivity form = Robolectric.buildActivity(EvaluationGoodsLActivity.class,
                nextStarted(EvaluationGoodsLActivity.class)).setup().get();
        ((TextView) form.findViewById(R.id.et_score_content)).setText("茶香清雅，回甘很好");
        ((RatingBar) form.findViewById(R.id.rb_score)).setRating(5);
        ((RatingBar) form.findViewById(R.id.rb_logistics)).setRating(4);
        ((RatingBar) form.findViewById(R.id.rb_attitude)).setRating(5);
        form.findViewById(R.id.tv_right_title).performClick();
        waitUntil(form::isFinishing);

        // the goods' reviews (goods detail → 全部评价) show it
        Intent all = new Intent(app, EvaluateActivity.class)
                .putExtra("goods_id", Integer.parseInt(String.valueOf(goods.get("goods_id"))))
                .putExtra("site_id", Integer.parseInt(String.valueOf(goods.get("site_id"))));
        Activity reviews = Robolectric.buildActivity(EvaluateActivity.class, all).setup().get();
        waitUntil(() -> shows(reviews, "茶香清雅"));
        // and so does the review's own page
        pressInFirstRow(reviews.findViewById(R.id.rvEvaluate), 0);
        Activity review = Robolectric.buildActivity(MainEvaluateDetailActivity.class,
                nextStarted(MainEvaluateDetailActivity.class)).setup().get();
        waitUntil(() -> shows(review, "茶香清雅"));
    }

    @Test
    public void storeIsVisitedFromTheGoodsAndFollowed() throws Exception {
        Activity detail = openGoodsDetail();
        detail.findViewById(R.id.tvStore).performClick();
        Intent visit = nextStarted(ShopActivity.class);
        ShopActivity store = Robolectric.buildActivity(ShopActivity.class, visit).setup().get();
        waitUntil(() -> followIcon(store) == R.mipmap.icon_shop_attention);
        store.findViewById(R.id.isFollowIv).performClick();
        waitUntil(() -> followIcon(store) == R.mipmap.icon_shop_followed);

        // visited again, the store shows it is followed
        ShopActivity again = Robolectric.buildActivity(ShopActivity.class, visit).setup().get();
        waitUntil(() -> followIcon(again) == R.mipmap.icon_shop_followed);
    }

    @Test
    public void collectedGoodsIsAFavoriteAndViewedGoodsIsInTheHistory() throws Exception {
        Activity detail = openGoodsDetail();
        pressInFirstRow(detail.findViewById(R.id.rvGoods), R.id.tvSubNum);
        waitUntil(() -> app.getString(R.string.toast_add_collection_success).equals(latestToastText()));

        Activity favorites = Robolectric.buildActivity(GoodsShopFavoritesActivity.class).setup().get();
        waitUntil(() -> shows(favorites, goodsName));
        Activity history = Robolectric.buildActivity(BrowseLActivity.class).setup().get();
        waitUntil(() -> shows(history, goodsName));
        // 管理: select today's goods and delete them from the history
        history.findViewById(R.id.tvRight).performClick();
        RecyclerView days = history.findViewById(R.id.recyclerView);
        pressInFirstRow(days, R.id.img_type_select);
        history.findViewById(R.id.tv_cancel).performClick();
        waitUntil(() -> days.getAdapter().getItemCount() == 0);
    }

    @Test
    public void walletShowsTheBalanceAndATopUpStaysUnpaid() throws Exception {
        BackendServer.store().payShopBalance(uid, 100);
        Activity wallet = Robolectric.buildActivity(MyWalletLActivity.class).setup().get();
        waitUntil(() -> shows(wallet, "100.00"));
        wallet.findViewById(R.id.cl_balance).performClick();
        Activity topUp = Robolectric.buildActivity(WalletRechargeLActivity.class, nextStarted(WalletRechargeLActivity.class)).setup().get();
        ((EditText) topUp.findViewById(R.id.et_recharge_num)).setText("50");
        topUp.findViewById(R.id.tv_next).performClick();

        Intent pay = nextStarted(PayMethodLActivity.class);
        assertEquals("50", pay.getStringExtra("payMoney"));
        Activity payScreen = Robolectric.buildActivity(PayMethodLActivity.class, pay).setup().get();
        payScreen.findViewById(R.id.img_wx_select).performClick();
        payScreen.findViewById(R.id.tv_go_pay).performClick();
        waitUntil(() -> String.valueOf(latestToastText()).contains("未支付"));

        // the details list only the top-up settled outside the app, and the balance stays
        Activity details = Robolectric.buildActivity(BalanceDetailLActivity.class).setup().get();
        waitUntil(() -> shows(details, "+100.00"));
        assertFalse(shows(details, "50.00"));
        Activity walletAgain = Robolectric.buildActivity(MyWalletLActivity.class).setup().get();
        waitUntil(() -> shows(walletAgain, "100.00"));
    }

    @Test
    public void bankAccountIsAddedAndTheBalanceWithdrawnToIt() throws Exception {
        BackendServer.store().payShopBalance(uid, 100);
        BackendServer.store().addBank("招商银行");
        Activity topUp = Robolectric.buildActivity(WalletRechargeLActivity.class).setup().get();
        TextView withdrawEntry = topUp.findViewById(R.id.tv_consumer_details);
        waitUntil(() -> "提现".contentEquals(withdrawEntry.getText()));
        withdrawEntry.performClick();
        ActivityController<WithdrawLActivity> withdrawing =
                Robolectric.buildActivity(WithdrawLActivity.class, nextStarted(WithdrawLActivity.class)).setup();
        WithdrawLActivity withdraw = withdrawing.get();
        EditText amount = withdraw.findViewById(R.id.et_num);
        waitUntil(() -> String.valueOf(amount.getHint()).contains("100.00"));

        // no account yet: pick the kind to bind, a bank card
        withdraw.findViewById(R.id.cv_method).performClick();
        pressInDialog(R.id.tv_bank);
        Activity bind = Robolectric.buildActivity(AddBankLActivity.class, nextStarted(AddBankLActivity.class)).setup().get();
        String phone = "138" + (10000000 + Integer.parseInt(uid));
        ((TextView) bind.findViewById(R.id.et_name)).setText("王小梅");
        ((TextView) bind.findViewById(R.id.et_bank_num)).setText("6225880112345678");
        ((TextView) bind.findViewById(R.id.et_phone_num)).setText(phone);
        bind.findViewById(R.id.tv_reg_getcode).performClick();
        waitUntil(() -> BackendServer.store().smsCode(phone) != null);
        ((TextView) bind.findViewById(R.id.et_auth_code)).setText(BackendServer.store().smsCode(phone));
        bind.findViewById(R.id.ll_select_bank).performClick();
        RecyclerView banks = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        pressInFirstRow(banks, 0);
        bind.findViewById(R.id.tv_submit).performClick();
        waitUntil(bind::isFinishing);

        // back on the withdraw screen the card is the account paid to
        withdrawing.pause().resume();
        waitUntil(() -> shows(withdraw, "6225880112345678"));
        amount.setText("30");
        withdraw.findViewById(R.id.tv_withdraw).performClick();
        waitUntil(withdraw::isFinishing);

        Activity accounts = Robolectric.buildActivity(WithdrawMethodLActivity.class).setup().get();
        waitUntil(() -> shows(accounts, "招商银行"));
        Activity details = Robolectric.buildActivity(BalanceDetailLActivity.class).setup().get();
        waitUntil(() -> shows(details, "-30.00"));
        Activity wallet = Robolectric.buildActivity(MyWalletLActivity.class).setup().get();
        waitUntil(() -> shows(wallet, "70.00"));
    }

    @Test
    public void shopPagesOfMineOpenInTheWebView() throws Exception {
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        String h5 = "https://shop.livemall.example/h5/#/";
        Object[][] pages = {
                {R.id.img_now_buy, "memberpages/member/index/index"},
                {R.id.rl_income, "memberpages/member/earnings/earnings"},
                {R.id.rl_commission, "fenxiaopages/fenxiao/index/index"},
                {R.id.tv_my_team, "fenxiaopages/fenxiao/team/team"},
                {R.id.tv_refund_after_sale, "goodspages/order/activist/activist"},
                {R.id.tv_help, "memberpages/help/index/index"},
                {R.id.tv_rule, "noticepages/publicProtocol/publicProtocol"},
                // the distribution entry asks the server for its condition first (none here: the index page)
                {R.id.tv_distribution, "fenxiaopages/fenxiao/index/index"},
        };
        for (Object[] page : pages) {
            // the view takes one tap a second (by the wall clock, which starts near 0 here)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            new MyShoppingView(mine).findViewById((Integer) page[0]).performClick();
            Activity web = Robolectric.buildActivity(ShopMallWebviewActivity.class, nextStarted(ShopMallWebviewActivity.class)).setup().get();
            assertEquals(h5 + page[1], loadedUrl(web.getWindow().getDecorView()));
        }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        new MyShoppingView(mine).findViewById(R.id.tv_open_shop).performClick();
        Intent open = nextStarted(AgnetWebViewActivity.class);
        Activity web = Robolectric.buildActivity(AgnetWebViewActivity.class, open).setup().get();
        waitUntil(() -> loadedUrl(web.getWindow().getDecorView()) != null);
        assertEquals("https://shop.livemall.example/seller/apply/applyshopone?access_token=" + MyApplication.getInstance().getAccessToken(),
                loadedUrl(web.getWindow().getDecorView()));
    }

    @Test
    public void reviewWithoutAGoodsScoreIsNotSent() throws Exception {
        OrderTypeItemLBean.ListBean.OrderGoodsBean line = new OrderTypeItemLBean.ListBean.OrderGoodsBean();
        line.setSku_name(goodsName);
        Activity form = Robolectric.buildActivity(EvaluationGoodsLActivity.class,
                new Intent(app, EvaluationGoodsLActivity.class).putExtra("goodsDetail", line)).setup().get();
        ((TextView) form.findViewById(R.id.et_score_content)).setText("还不错");
        ((RatingBar) form.findViewById(R.id.rb_logistics)).setRating(4);
        ((RatingBar) form.findViewById(R.id.rb_attitude)).setRating(4);
        form.findViewById(R.id.tv_right_title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请对商品评分", latestToastText());
        assertFalse(form.isFinishing());
    }

    @Test
    public void withdrawalAboveTheBalanceIsCutBack() throws Exception {
        BackendServer.store().payShopBalance(uid, 100);
        Activity withdraw = Robolectric.buildActivity(WithdrawLActivity.class).setup().get();
        EditText amount = withdraw.findViewById(R.id.et_num);
        waitUntil(() -> String.valueOf(amount.getHint()).contains("100.00"));
        amount.setText("1000");
        assertEquals("100", amount.getText().toString());
        assertEquals(app.getString(R.string.toast_tixian_jine_max, "100.00"), latestToastText());
    }

    private Activity openGoodsDetail() throws InterruptedException {
        Intent detail = new Intent(app, MainGoodsDetailActivity.class)
                .putExtra("sku_id", Integer.parseInt(String.valueOf(goods.get("sku_id"))));
        Activity screen = Robolectric.buildActivity(MainGoodsDetailActivity.class, detail).setup().get();
        waitUntil(() -> shows(screen, goodsName));
        return screen;
    }

    /** The rows of a tab of my orders (Mine → the order entry at that position), once the order is listed. */
    private RecyclerView orderRows(int position, String type) throws InterruptedException {
        AllOrderActivity orders = Robolectric.buildActivity(AllOrderActivity.class,
                new Intent(app, AllOrderActivity.class).putExtra("position", position)).setup().get();
        RecyclerView[] rows = new RecyclerView[1];
        waitUntil(() -> {
            for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
                if (f.getView() != null && type.equals(f.requireArguments().getString("type"))) rows[0] = f.getView().findViewById(R.id.recyclerView);
            }
            return rows[0] != null && rows[0].getAdapter().getItemCount() == 1;
        });
        return rows[0];
    }

    /** Presses the view of that id in the first row of the list (0: the row itself). */
    private static void pressInFirstRow(RecyclerView rows, int id) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        View row = rows.getChildAt(0);
        (id == 0 ? row : row.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the view of that id in the newest dialog showing that has it (once one shows). */
    private static void pressInDialog(int id) throws InterruptedException {
        View[] button = new View[1];
        waitUntil(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && button[0] == null; i--) {
                if (shown.get(i).isShowing()) button[0] = shown.get(i).findViewById(id);
            }
            return button[0] != null;
        });
        button[0].performClick();
    }

    private static int followIcon(Activity store) {
        ImageView icon = store.findViewById(R.id.isFollowIv);
        return icon == null || icon.getDrawable() == null ? 0 : shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /** The page a web view on the screen loaded (the app's own view may hold the one that loads). */
    private static String loadedUrl(View view) {
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadedUrl() != null) return shadowOf((WebView) view).getLastLoadedUrl();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = loadedUrl(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Buys two of the goods now from the confirm-order screen, to an address saved first; gives the order placed. */
    private Map<String, Object> placeOrder(String consignee) throws InterruptedException {
        saveAddress(consignee);
        Intent buy = new Intent(app, ConfirmOrderInformationLActivity.class)
                .putExtra("selectSkuId", Integer.parseInt(String.valueOf(goods.get("sku_id"))))
                .putExtra("selectNum", 2);
        Activity confirm = Robolectric.buildActivity(ConfirmOrderInformationLActivity.class, buy).setup().get();
        waitUntil(() -> ((TextView) confirm.findViewById(R.id.tv_address)).getText().toString().contains("文三路"));
        confirm.findViewById(R.id.tv_submit_orders).performClick();
        // the screen asks to confirm the order before it is placed
        pressInDialog(R.id.tv_sure);
        waitUntil(() -> BackendServer.store().ordersOf(uid).size() == 1);
        return BackendServer.store().ordersOf(uid).get(0);
    }

    /** Saves an address through the add-address screen, as a user fills it in. */
    private void saveAddress(String consignee) throws InterruptedException {
        Intent add = new Intent(app, AddAndEditShippingAddressLActivity.class).putExtra("addressType", 1);
        Activity form = Robolectric.buildActivity(AddAndEditShippingAddressLActivity.class, add).setup().get();
        ((TextView) form.findViewById(R.id.et_consignee)).setText(consignee);
        ((TextView) form.findViewById(R.id.et_mobile)).setText("13912345678");
        ((TextView) form.findViewById(R.id.et_area)).setText("浙江省-杭州市-西湖区");
        ((TextView) form.findViewById(R.id.et_more_address)).setText("文三路 90 号");
        form.findViewById(R.id.img_save_address).performClick();
        waitUntil(form::isFinishing);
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

    private static boolean shows(Activity activity, String text) {
        return contains(activity.getWindow().getDecorView(), text);
    }

    private static boolean contains(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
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
