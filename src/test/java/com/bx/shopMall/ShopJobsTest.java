package com.bx.shopMall;

import static com.lorranor.live.ui.set.AccountTestSupport.signIn;
import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.activity.SearchActivity;
import com.bx.shopMall.activity.activity_l.AddAndEditShippingAddressLActivity;
import com.bx.shopMall.activity.activity_l.AllOrderActivity;
import com.bx.shopMall.activity.activity_l.ConfirmOrderInformationLActivity;
import com.bx.shopMall.activity.activity_l.CouponLActivity;
import com.bx.shopMall.activity.activity_l.PayMethodLActivity;
import com.bx.shopMall.activity.activity_l.ShippingAddressLActivity;
import com.bx.shopMall.activity.GoodsListActivity;
import com.bx.shopMall.model.GoodsManjianModel;
import com.bx.shopMall.view.dialog.CouponDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.ui.activity.MainGoodsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * The shop's jobs against the backend stand-in, signed in: goods listed and searched (P35), a goods
 * detail (P36), a store coupon taken and listed among mine (P42), an address saved and listed (P41),
 * an order placed (P37) that stays unpaid when paid by WeChat (P38) and is listed among the orders to
 * pay (P39).
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    private Application app;
    private String goodsName;
    private Map<String, Object> goods;

    @Before
    public void signInAndStock() throws Exception {
        app = RuntimeEnvironment.getApplication();
        signIn();
        goodsName = "桂花乌龙" + MyApplication.getInstance().getProperty("user_id");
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
        Intent detail = new Intent(app, MainGoodsDetailActivity.class)
                .putExtra("sku_id", Integer.parseInt(String.valueOf(goods.get("sku_id"))));
        Activity screen = Robolectric.buildActivity(MainGoodsDetailActivity.class, detail).setup().get();
        waitUntil(() -> shows(screen, goodsName));
    }

    @Test
    public void addressIsSavedAndListed() throws Exception {
        saveAddress("王小梅");
        ShippingAddressLActivity addresses = Robolectric.buildActivity(ShippingAddressLActivity.class).setup().get();
        waitUntil(() -> shows(addresses, "王小梅"));
    }

    @Test
    public void orderIsPlacedStaysUnpaidAndIsListed() throws Exception {
        saveAddress("李大同");
        String uid = MyApplication.getInstance().getProperty("user_id");
        Intent buy = new Intent(app, ConfirmOrderInformationLActivity.class)
                .putExtra("selectSkuId", Integer.parseInt(String.valueOf(goods.get("sku_id"))))
                .putExtra("selectNum", 2);
        Activity confirm = Robolectric.buildActivity(ConfirmOrderInformationLActivity.class, buy).setup().get();
        waitUntil(() -> ((TextView) confirm.findViewById(R.id.tv_address)).getText().length() > 0);
        confirm.findViewById(R.id.tv_submit_orders).performClick();
        // the screen asks to confirm the order before it is placed
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitUntil(() -> BackendServer.store().ordersOf(uid).size() == 1);
        Map<String, Object> order = BackendServer.store().ordersOf(uid).get(0);
        assertEquals(0, order.get("order_status"));

        // The order goes on to the payment screen; WeChat pay answers unpaid and the order stays so.
        Intent pay = nextStarted(PayMethodLActivity.class);
        PayMethodLActivity payScreen = Robolectric.buildActivity(PayMethodLActivity.class, pay).setup().get();
        payScreen.findViewById(R.id.img_wx_select).performClick();
        payScreen.findViewById(R.id.tv_go_pay).performClick();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(0, BackendServer.store().ordersOf(uid).get(0).get("order_status"));

        Intent waitPay = new Intent(app, AllOrderActivity.class).putExtra("position", 1);
        Activity orders = Robolectric.buildActivity(AllOrderActivity.class, waitPay).setup().get();
        waitUntil(() -> shows(orders, goodsName));
    }

    @Test
    public void couponIsTakenAndListedAmongMine() throws Exception {
        String couponName = "满30减5 " + goodsName;
        BackendServer.store().addCoupon(couponName, 5, 30);
        Activity host = Robolectric.buildActivity(MainGoodsDetailActivity.class,
                new Intent(app, MainGoodsDetailActivity.class).putExtra("sku_id", Integer.parseInt(String.valueOf(goods.get("sku_id")))))
                .setup().get();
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

    private Intent nextStarted(Class<?> screen) {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        assertNotNull(screen.getSimpleName() + " was not started", next);
        return null;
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
