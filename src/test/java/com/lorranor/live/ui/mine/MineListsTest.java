package com.lorranor.live.ui.mine;

import static com.lorranor.live.ui.mine.MineTestSupport.fanGives;
import static com.lorranor.live.ui.mine.MineTestSupport.textsIn;
import static com.lorranor.live.ui.set.AccountTestSupport.signIn;
import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.live.R;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.ui.activity.BeanRankActivity;
import com.lorranor.live.ui.activity.HonorableCarActivity;
import com.lorranor.live.ui.activity.MyGuardActivity;
import com.lorranor.live.ui.activity.MyHonorabbleCarActivity;
import com.lorranor.live.ui.activity.MyNewWalletActivity;
import com.lorranor.live.ui.activity.PromoteInviteActivity;
import com.lorranor.live.websocket.LiveTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** P23 invitation poster, P27 rankings, P32 mounts, P33 guards: the slide menu's "mine" screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineListsTest {

    private final LiveTestSupport live = new LiveTestSupport();

    @Before
    public void setUp() {
        live.start();
    }

    @After
    public void tearDown() {
        live.stop();
    }

    @Test
    public void invitationScreenShowsMyCodeAndCopiesIt() throws Exception {
        User me = signIn();
        PromoteInviteActivity invite = Robolectric.buildActivity(PromoteInviteActivity.class).setup().get();
        TextView code = invite.findViewById(R.id.tv_invitation_code_num);
        waitUntil(() -> me.getInvite_code().contentEquals(code.getText()));

        invite.findViewById(R.id.img_copy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(me.getInvite_code(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void whoGaveMostHeadsMyContributionRank() throws Exception {
        User me = signIn();
        String rose = String.valueOf(BackendServer.store().addGift("rose", 10).get("id"));
        String car = String.valueOf(BackendServer.store().addGift("car", 300).get("id"));
        fanGives(live, me, rose, 10);
        String[] big = fanGives(live, me, car, 300);

        BeanRankActivity rank = Robolectric.buildActivity(BeanRankActivity.class).setup().get();
        waitUntil(() -> {
            TextView first = rank.findViewById(R.id.text_firstUserName);
            return first != null && ("用户" + big[0]).contentEquals(first.getText());
        });
    }

    @Test
    public void aFanWhoBoughtAGuardIsListedAmongMyGuards() throws Exception {
        User me = signIn();
        String guard = String.valueOf(BackendServer.store().addGuardGift("month guard", 300).get("id"));
        String[] fan = fanGives(live, me, guard, 300);

        MyGuardActivity guards = Robolectric.buildActivity(MyGuardActivity.class).setup().get();
        RecyclerView list = guards.findViewById(R.id.recyclerView_guard);
        waitUntil(() -> textsIn(list).contains("用户" + fan[0]));
    }

    @Test
    public void aMountBoughtWithCoinsIsPutInUse() throws Exception {
        User me = signIn();
        String name = "跑车" + System.nanoTime();
        BackendServer.store().addMount(name, 200);
        BackendServer.store().payCoins(me.getUser_id(), 250);

        HonorableCarActivity shop = Robolectric.buildActivity(HonorableCarActivity.class).setup().get();
        RecyclerView onSale = shop.findViewById(R.id.recyclerView_honorable);
        View[] buy = {null};
        waitUntil(() -> {
            textsIn(onSale);
            return (buy[0] = MineTestSupport.viewWithText(onSale, name + "  200  购买")) != null;
        });
        buy[0].performClick();
        waitUntil(() -> "购买成功，可在我的座驾中使用".equals(com.lorranor.live.ui.set.AccountTestSupport.latestToastText()));

        MyHonorabbleCarActivity mine = Robolectric.buildActivity(MyHonorabbleCarActivity.class).setup().get();
        RecyclerView owned = mine.findViewById(R.id.recyclerView_my_car);
        View[] use = {null};
        waitUntil(() -> {
            textsIn(owned);
            return (use[0] = MineTestSupport.viewWithText(owned, "使用座驾")) != null;
        });
        use[0].performClick();
        waitUntil(() -> textsIn(owned).contains("取消座驾"));
        assertEquals(50L, BackendServer.store().coinBalance(me.getUser_id()));
    }

    @Test
    public void tooFewCoinsForAMountOpenTheWallet() throws Exception {
        User me = signIn();
        String name = "游艇" + System.nanoTime();
        BackendServer.store().addMount(name, 900);
        BackendServer.store().payCoins(me.getUser_id(), 100);

        HonorableCarActivity shop = Robolectric.buildActivity(HonorableCarActivity.class).setup().get();
        RecyclerView onSale = shop.findViewById(R.id.recyclerView_honorable);
        View[] buy = {null};
        waitUntil(() -> {
            textsIn(onSale);
            return (buy[0] = MineTestSupport.viewWithText(onSale, name + "  900  购买")) != null;
        });
        buy[0].performClick();
        MyNewWalletActivity wallet = MineTestSupport.opened(shop, MyNewWalletActivity.class);
        assertEquals(1, wallet.getIntent().getIntExtra("rechargeType", -1));
        assertEquals(100L, BackendServer.store().coinBalance(me.getUser_id()));
    }
}
