/*
 * Buys a VIP plan in the VIP centre, reached through the slide menu. The plan costs 300 coins and
 * the balance starts at 10, so the first purchase must open MyNewWalletActivity with rechargeType
 * 1 and leave both the balance and vip_status unchanged. After 290 more coins the second purchase
 * succeeds, sets vip_status to "1" and leaves 0 coins. buy finds the plan's row by its name, taps
 * the row's open button and confirms in the dialog.
 */
package com.lorranor.live.ui.activity;

import static com.lorranor.live.ui.set.AccountTestSupport.signIn;
import static com.lorranor.live.ui.set.AccountTestSupport.waitShown;
import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.devtools.UserTaps;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.ui.set.AccountTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** From the slide menu's VIP, a plan is bought from the coin balance; without enough coins the wallet opens instead. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VipCenterTest {

    /** taps the open button of the plan called name and confirms the purchase */
    private static void buy(VipCenterActivity vip, String name) throws Exception {
        RecyclerView plans = vip.findViewById(R.id.recyclerview_pay);
        // waitShown finds the name's view once the plans have loaded; findContainingItemView
        // climbs to its row, so the open button of that plan is tapped.
        View row = plans.findContainingItemView(waitShown(plans, name));
        UserTaps.tap(row.findViewById(R.id.tv_open_vip));
        // The confirmation is the latest dialog after the open tap; tv_sure accepts it.
        UserTaps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
    }

    @Test
    public void aPlanIsBoughtWithCoinsAndTooFewCoinsOpenTheWallet() throws Exception {
        User me = signIn();
        // nanoTime keeps the plan's name distinct from any other plan in the store, so waitShown
        // finds this one.
        String name = "月卡" + System.nanoTime();
        BackendServer.store().addVipPlan(name, 300, 30);
        BackendServer.store().payCoins(me.getUser_id(), 10);

        MainActivity main = AccountTestSupport.launch();
        AccountTestSupport.openSlideMenu(main);
        UserTaps.tap(main.findViewById(R.id.ll_mineVip));
        VipCenterActivity vip = AccountTestSupport.nextScreen(main, VipCenterActivity.class);
        UserTaps.shot(vip.getWindow().getDecorView(), "vip-centre");

        buy(vip, name);
        // A one-element array lets the lambda store the intent it finds, since a local captured by
        // a lambda must be effectively final.
        Intent[] wallet = {null};
        waitUntil(() -> {
            // Started activities are drained from the application's record until the wallet
            // appears; other screens started meanwhile are skipped.
            for (Intent next; wallet[0] == null && (next = shadowOf(vip.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && MyNewWalletActivity.class.getName().equals(next.getComponent().getClassName())) wallet[0] = next;
            }
            return wallet[0] != null;
        });
        assertEquals(1, wallet[0].getIntExtra("rechargeType", -1));
        assertNotEquals("1", MyApplication.getInstance().getProperty("vip_status"));
        // The balance is still 10, so the failed purchase took no coins.
        assertEquals(10L, BackendServer.store().coinBalance(me.getUser_id()));

        // 10 + 290 = 300, exactly the plan's price, so a successful purchase leaves 0.
        BackendServer.store().payCoins(me.getUser_id(), 290); // a recharge settled
        buy(vip, name);
        waitUntil(() -> "1".equals(MyApplication.getInstance().getProperty("vip_status")));
        assertTrue(UserTaps.onScreen(vip.findViewById(R.id.vip_iv)));
        assertEquals(0L, BackendServer.store().coinBalance(me.getUser_id()));
    }
}
