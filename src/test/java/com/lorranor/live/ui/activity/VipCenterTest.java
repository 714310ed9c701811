package com.lorranor.live.ui.activity;

import static com.lorranor.live.ui.set.AccountTestSupport.signIn;
import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.entity.response.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** P31: a VIP plan is bought from the coin balance; without enough coins the wallet opens instead. */
@RunWith(RobolectricTestRunner.class)
public class VipCenterTest {

    /** opens the VIP centre and confirms the purchase of the plan called name */
    private static VipCenterActivity buy(String name) throws Exception {
        VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        RecyclerView plans = vip.findViewById(R.id.recyclerview_pay);
        View[] open = {null};
        waitUntil(() -> (open[0] = openButtonOf(plans, name)) != null);
        open[0].performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_sure).performClick();
        return vip;
    }

    private static View openButtonOf(RecyclerView plans, String name) {
        plans.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        plans.layout(0, 0, 1080, 4000);
        for (int i = 0; i < plans.getChildCount(); i++) {
            View row = plans.getChildAt(i);
            TextView title = row.findViewById(R.id.vip_date);
            if (title != null && name.equals(title.getText().toString())) return row.findViewById(R.id.tv_open_vip);
        }
        return null;
    }

    @Test
    public void planBoughtWithCoinsMakesVip() throws Exception {
        User me = signIn();
        String name = "月卡" + System.nanoTime();
        BackendServer.store().addVipPlan(name, 300, 30);
        BackendServer.store().payCoins(me.getUser_id(), 300);

        VipCenterActivity vip = buy(name);
        waitUntil(() -> "1".equals(MyApplication.getInstance().getProperty("vip_status")));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.vip_iv).getVisibility());
    }

    @Test
    public void tooFewCoinsOpensTheWalletInstead() throws Exception {
        User me = signIn();
        String name = "年卡" + System.nanoTime();
        BackendServer.store().addVipPlan(name, 3000, 365);
        BackendServer.store().payCoins(me.getUser_id(), 10);

        VipCenterActivity vip = buy(name);
        Intent[] wallet = {null};
        waitUntil(() -> {
            for (Intent next; wallet[0] == null && (next = shadowOf(vip.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && MyNewWalletActivity.class.getName().equals(next.getComponent().getClassName())) wallet[0] = next;
            }
            return wallet[0] != null;
        });
        assertEquals(1, wallet[0].getIntExtra("rechargeType", -1));
        assertNotEquals("1", MyApplication.getInstance().getProperty("vip_status"));
    }
}
