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
import com.lorranor.live.ui.live.activity.LiveStoreManageActivity;
import com.lorranor.live.ui.live.viewmodel.AnchorApplicationViewModel;
import com.lorranor.live.ui.live.viewmodel.EditLiveGoodsViewModel;
import com.lorranor.live.ui.set.AccountTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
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
 * From the shop window: an unverified user sends the real-name verification with its ID photos
 * uploaded, and it is under review (P20); a verified user applies to open the shop, which is approved
 * and waits for its fee, which WeChat Pay leaves unpaid (LC1).
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorJobsTest {

    private Application app;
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

    @Test
    public void realNameVerificationSendsTheUploadedIdPhotosForReview() throws Exception {
        GoodsShopWindowActivity window = Robolectric.buildActivity(GoodsShopWindowActivity.class).setup().get();
        waitUntil(() -> shows(window, "实名未申请"));
        window.findViewById(R.id.tv_apply).performClick();
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, nextStarted(AuthActivity.class)).setup().get();
        idle();
        ((EditText) auth.findViewById(R.id.et_real_name)).setText("林小满");
        ((EditText) auth.findViewById(R.id.et_id_card)).setText("11010519491231002X");

        // the hand-held photo from the album, both sides of the card from the card camera
        File photo = new File(app.getCacheDir(), "idcard.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        auth.findViewById(R.id.iv_handCard).performClick();
        idle();
        ShadowActivity.IntentForResult album = shadowOf(auth).getNextStartedActivityForResult();
        shadowOf(auth).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        NewestPhoto.path = photo.getPath();
        ProviderInfo media = new ProviderInfo();
        media.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(NewestPhoto.class).create(media);
        auth.findViewById(R.id.iv_cardFront).performClick();
        idle();
        auth.findViewById(R.id.iv_cardBehind).performClick();

        // submitting is refused until all three photos are up
        waitUntil(() -> {
            auth.findViewById(R.id.fb_auth_immediate).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return auth.isFinishing();
        });
        GoodsShopWindowActivity again = Robolectric.buildActivity(GoodsShopWindowActivity.class).setup().get();
        waitUntil(() -> shows(again, "实名审核中"));
    }

    @Test
    public void aVerifiedUserAppliesToOpenAShopWindowAndTheFeeStaysUnpaid() throws Exception {
        BackendServer.store().setVerified(user.getUser_id(), "1", "");
        GoodsShopWindowActivity window = Robolectric.buildActivity(GoodsShopWindowActivity.class).setup().get();
        waitUntil(() -> shows(window, "申请开店"));
        window.findViewById(R.id.tv_apply).performClick();
        VerifiedActivity apply = Robolectric.buildActivity(VerifiedActivity.class, nextStarted(VerifiedActivity.class)).setup().get();
        waitUntil(() -> shows(apply, "开通小店需满足以下条件"));
        ((CompoundButton) apply.findViewById(R.id.cb_protocol)).setChecked(true);
        apply.findViewById(R.id.img_apply).performClick();
        Intent[] next = new Intent[1];
        waitUntil(() -> next[0] != null || (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(AuditPaymentStatsActivity.class.getName(), next[0].getComponent().getClassName());

        // approved, to be paid: WeChat Pay is not here, so the order stays unpaid
        AuditPaymentStatsActivity pay = Robolectric.buildActivity(AuditPaymentStatsActivity.class, next[0]).setup().get();
        idle();
        TextView goPay = pay.findViewById(R.id.tv_i_know);
        assertEquals("去支付", goPay.getText().toString());
        goPay.performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat_pay).performClick();
        idle();
        GoodsShopWindowActivity again = Robolectric.buildActivity(GoodsShopWindowActivity.class).setup().get();
        waitUntil(() -> shows(again, "待支付"));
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

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
