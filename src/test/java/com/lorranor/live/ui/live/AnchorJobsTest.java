package com.lorranor.live.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.ui.activity.AuthActivity;
import com.lorranor.live.ui.live.activity.AnchorAddGoodsActivity;
import com.lorranor.live.ui.live.activity.AnchorApplicationActivity;
import com.lorranor.live.ui.live.activity.AnchorApplicationAgreeActivity;
import com.lorranor.live.ui.live.activity.GoodsShopWindowManagementActivity;
import com.lorranor.live.ui.live.activity.GoodsSortManagementActivity;
import com.lorranor.live.ui.live.activity.GoodsStoreManageActivity;
import com.lorranor.live.ui.live.activity.LiveProductsGoodsListActivity;
import com.lorranor.live.ui.live.activity.LiveStoreManageActivity;
import com.lorranor.live.ui.live.viewmodel.AnchorApplicationViewModel;
import com.lorranor.live.ui.live.viewmodel.EditLiveGoodsViewModel;
import com.lorranor.live.ui.login.viewmodel.LoginViewModel;
import com.star.baselibrary.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * An anchor's jobs against the backend stand-in, signed in: the personal anchor application goes
 * through both agreement pages and, without real-name verification, on to verification (LB10); goods
 * of the window picked for the live are listed among the live's goods (LB7); in the
 * shop window, goods put in the window are listed
 * in its management screen and removed from there (LC2); a category is added in the category screen and
 * listed (LC3); the store's name is saved in its settings and shown on the store page with its goods (LC4).
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorJobsTest {

    private Application app;
    private String tag;

    @Before
    public void signIn() throws Exception {
        for (Map.Entry<String, String> e : BackendServer.hostSettings().entrySet()) {
            SPUtils.getInstance().put(e.getKey(), e.getValue());
        }
        app = RuntimeEnvironment.getApplication();
        String phone = "138" + (10000000 + (int) (Math.random() * 89999999));
        LoginViewModel login = new LoginViewModel(app);
        login.sendSmsCode(phone, "86", "login");
        waitUntil(() -> BackendServer.store().smsCode(phone) != null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        login.invitationCodeLogin(phone, BackendServer.store().smsCode(phone), "", host);
        waitUntil(() -> login.getOneKeyLogin().getValue() != null);
        User user = login.getOneKeyLogin().getValue();
        MyApplication.getInstance().saveUserInfo(user);
        tag = phone.substring(7);
    }

    @Test
    public void personalAnchorApplicationIsSentAndAsksForVerification() throws Exception {
        AnchorApplicationActivity choose = Robolectric.buildActivity(AnchorApplicationActivity.class).setup().get();
        // the button answers "not open" until the application settings have arrived
        waitUntil(() -> {
            choose.findViewById(R.id.img_personal_anchor).performClick();
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        Intent first = nextStarted(AnchorApplicationAgreeActivity.class);
        assertEquals(1, first.getIntExtra("type", 0));

        // the first agreement leads to the personal one, whose "next" sends the application
        AnchorApplicationAgreeActivity agree = Robolectric.buildActivity(AnchorApplicationAgreeActivity.class, first).setup().get();
        ((CompoundButton) agree.findViewById(R.id.cb_box)).setChecked(true);
        agree.findViewById(R.id.img_next).performClick();
        Intent second = nextStarted(AnchorApplicationAgreeActivity.class);
        assertEquals(2, second.getIntExtra("type", 0));

        AnchorApplicationAgreeActivity personal = Robolectric.buildActivity(AnchorApplicationAgreeActivity.class, second).setup().get();
        ((CompoundButton) personal.findViewById(R.id.cb_box)).setChecked(true);
        personal.findViewById(R.id.img_next).performClick();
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
    public void goodsPutInTheWindowAreListedAndRemoved() throws Exception {
        String title = "手工皂" + tag;
        putInWindow(title);

        GoodsShopWindowManagementActivity window =
                Robolectric.buildActivity(GoodsShopWindowManagementActivity.class).setup().get();
        waitUntil(() -> shows(window, title));

        // select the row, then delete and confirm
        RecyclerView rows = window.findViewById(R.id.rc_goods);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).findViewById(R.id.img_select).performClick();
        window.findViewById(R.id.tv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_sure).performClick();
        waitUntil(() -> !shows(window, title));

        GoodsShopWindowManagementActivity again =
                Robolectric.buildActivity(GoodsShopWindowManagementActivity.class).setup().get();
        idle();
        assertFalse(shows(again, title));
    }

    @Test
    public void categoryIsAddedAndListed() throws Exception {
        String name = "夏季新品" + tag;
        GoodsSortManagementActivity sorts = Robolectric.buildActivity(GoodsSortManagementActivity.class,
                new Intent(app, GoodsSortManagementActivity.class).putExtra("isEdit", true)).setup().get();
        idle();
        assertEquals("新建分类", ((TextView) sorts.findViewById(R.id.tv_edit_sort)).getText().toString());

        // an empty name is refused and the dialog stays open
        sorts.findViewById(R.id.tv_edit_sort).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_sure).performClick();
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.et_sort_name)).setText(name);
        dialog.findViewById(R.id.tv_sure).performClick();
        assertFalse(dialog.isShowing());
        waitUntil(() -> shows(sorts, name));
    }

    @Test
    public void storeInfoIsSavedAndShownOnTheStorePageWithItsGoods() throws Exception {
        String goodsTitle = "竹编果篮" + tag;
        putInWindow(goodsTitle);
        String storeName = "小满杂货" + tag;
        GoodsStoreManageActivity settings = Robolectric.buildActivity(GoodsStoreManageActivity.class).setup().get();
        idle();
        ((EditText) settings.findViewById(R.id.et_store_name)).setText(storeName);
        ((EditText) settings.findViewById(R.id.et_store_introduce)).setText("手作小物");
        settings.findViewById(R.id.btn_add_goods).performClick();
        waitUntil(settings::isFinishing);

        LiveStoreManageActivity store = Robolectric.buildActivity(LiveStoreManageActivity.class).setup().get();
        waitUntil(() -> shows(store, storeName) && shows(store, goodsTitle));
    }

    @Test
    public void windowGoodsPickedForTheLiveAreListedAmongTheLiveGoods() throws Exception {
        String title = "青瓷茶杯" + tag;
        putInWindow(title);
        Intent notLive = new Intent(app, AnchorAddGoodsActivity.class).putExtra("isNotLive", true);
        AnchorAddGoodsActivity pick = Robolectric.buildActivity(AnchorAddGoodsActivity.class, notLive).setup().get();
        waitUntil(() -> shows(pick, title));
        RecyclerView rows = pick.findViewById(R.id.rc_goods);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).findViewById(R.id.img_explain).performClick();
        idle();

        LiveProductsGoodsListActivity live = Robolectric.buildActivity(LiveProductsGoodsListActivity.class,
                new Intent(app, LiveProductsGoodsListActivity.class).putExtra("isNotLive", true)).setup().get();
        waitUntil(() -> shows(live, title));
    }

    /** Puts goods in the signed-in user's window, as the add-goods screen does once its images are up. */
    private void putInWindow(String title) throws InterruptedException {
        EditLiveGoodsViewModel add = new EditLiveGoodsViewModel(app);
        Map<String, String> goods = new HashMap<>();
        goods.put("title", title);
        goods.put("price", "29.9");
        goods.put("shop_type", "Z");
        goods.put("cate_id", "0");
        goods.put("img", "");
        Activity form = Robolectric.buildActivity(Activity.class).setup().get();
        add.addGoods(goods, form);
        waitUntil(() -> add.getAddSuccessLiveData().getValue() != null);
    }

    private Intent nextStarted(Class<?> screen) {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    private static boolean shows(Activity activity, String text) {
        return contains(activity.getWindow().getDecorView(), text);
    }

    private static boolean contains(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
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

    /** runs the main looper for a while, its clock moving on so that layout passes and delayed posts run */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
