package com.lorranor.live.ui.mine;

import static com.lorranor.live.ui.mine.MineTestSupport.fanGives;
import static com.lorranor.live.ui.mine.MineTestSupport.opened;
import static com.lorranor.live.ui.mine.MineTestSupport.shown;
import static com.lorranor.live.ui.mine.MineTestSupport.textsIn;
import static com.lorranor.live.ui.set.AccountTestSupport.latestToastText;
import static com.lorranor.live.ui.set.AccountTestSupport.signIn;
import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.ui.activity.BeanRankActivity;
import com.lorranor.live.ui.activity.HonorableCarActivity;
import com.lorranor.live.ui.activity.MyGuardActivity;
import com.lorranor.live.ui.activity.MyHonorabbleCarActivity;
import com.lorranor.live.ui.activity.MyNewWalletActivity;
import com.lorranor.live.ui.activity.PromoteInviteActivity;
import com.lorranor.live.ui.activity.RankActivity;
import com.lorranor.live.websocket.LiveTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** P23 invitation poster, P27 rankings (contribution and charm), P32 mounts, P33 guards: the slide menu's "mine" screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineListsTest {

    @Rule
    public final LiveTestSupport live = new LiveTestSupport();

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
    public void theCharmRankingFromALinkHeadsWithTheAnchorWhoEarnedMost() throws Exception {
        User me = signIn();
        fanGives(live, me, String.valueOf(BackendServer.store().addGift("castle", 1_000_000).get("id")), 1_000_000);

        Activity somewhere = Robolectric.buildActivity(Activity.class).setup().get();
        JsToJumpUtil.getInstance().JsTo("bx:///charm_rank", somewhere, "", false);
        RankActivity rank = opened(somewhere, RankActivity.class);
        waitUntil(() -> {
            TextView first = rank.findViewById(R.id.text_firstUserName);
            return first != null && me.getNickname().contentEquals(first.getText());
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

    /** gives the user coins, stocks a mount of this price, and taps its 购买 in the mount shop */
    private static HonorableCarActivity buyMount(User me, long coins, String kind, int price) throws Exception {
        String name = kind + System.nanoTime();
        BackendServer.store().addMount(name, price);
        BackendServer.store().payCoins(me.getUser_id(), coins);
        HonorableCarActivity shop = Robolectric.buildActivity(HonorableCarActivity.class).setup().get();
        shown(shop.findViewById(R.id.recyclerView_honorable), name + "  " + price + "  购买").performClick();
        return shop;
    }

    @Test
    public void aMountBoughtWithCoinsIsPutInUse() throws Exception {
        User me = signIn();
        buyMount(me, 250, "跑车", 200);
        waitUntil(() -> "购买成功，可在我的座驾中使用".equals(latestToastText()));

        MyHonorabbleCarActivity mine = Robolectric.buildActivity(MyHonorabbleCarActivity.class).setup().get();
        RecyclerView owned = mine.findViewById(R.id.recyclerView_my_car);
        shown(owned, "使用座驾").performClick();
        waitUntil(() -> textsIn(owned).contains("取消座驾"));
        assertEquals(50L, BackendServer.store().coinBalance(me.getUser_id()));
    }

    @Test
    public void tooFewCoinsForAMountOpenTheWallet() throws Exception {
        User me = signIn();
        HonorableCarActivity shop = buyMount(me, 100, "游艇", 900);
        MyNewWalletActivity wallet = opened(shop, MyNewWalletActivity.class);
        assertEquals(1, wallet.getIntent().getIntExtra("rechargeType", -1));
        assertEquals(100L, BackendServer.store().coinBalance(me.getUser_id()));
    }
}
