/*
 * Checks the Mine page's own screens against the backend: follow and fan counts with their lists,
 * the invitation code and copying it, the contribution rank, guards, and the mount shop. Each test
 * signs in a fresh user and uses the rule's extra accounts or the backend store to create follows,
 * gifts, mounts and coins. It then opens the Mine page, reaches a screen through its text or a
 * slide-menu item, and waits for the expected entry. Coin balances are read back from the store to
 * confirm what a purchase charged.
 */
package com.lorranor.live.ui.mine;

import static com.lorranor.live.ui.mine.MineTestSupport.fanGives;
import static com.lorranor.live.ui.mine.MineTestSupport.minePage;
import static com.lorranor.live.ui.mine.MineTestSupport.opened;
import static com.lorranor.live.ui.mine.MineTestSupport.shown;
import static com.lorranor.live.ui.mine.MineTestSupport.slideMenu;
import static com.lorranor.live.ui.mine.MineTestSupport.textsIn;
import static com.lorranor.live.ui.set.AccountTestSupport.latestToastText;
import static com.lorranor.live.ui.set.AccountTestSupport.signIn;
import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorranor.live.R;
import com.lorranor.live.devtools.UserTaps;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.ui.activity.BeanRankActivity;
import com.lorranor.live.ui.activity.FriendActivity;
import com.lorranor.live.ui.activity.HonorableCarActivity;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.activity.MyFansActivity;
import com.lorranor.live.ui.activity.MyGuardActivity;
import com.lorranor.live.ui.activity.MyHonorabbleCarActivity;
import com.lorranor.live.ui.activity.MyNewWalletActivity;
import com.lorranor.live.ui.activity.PromoteInviteActivity;
import com.lorranor.live.websocket.LiveTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Following and fans, invitation poster, rankings (contribution; the charm rank opens from a live room, LiveRoomTest), mounts,
 * guards: the Mine page's and the slide menu's "mine" screens, on a phone's screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineListsTest {

    @Rule
    public final LiveTestSupport live = new LiveTestSupport();

    @Test
    public void theMinePageCountsWhomIFollowAndMyFansAndListsThem() throws Exception {
        User me = signIn();
        String[] star = live.signIn();
        String[] fan = live.signIn();
        // My token follows the star's id and the fan's token follows mine, so each count should
        // become exactly 1.
        live.post("api.php/?s=Follow.addFollow", me.getAccess_token(), "user_id", star[0]);
        live.post("api.php/?s=Follow.addFollow", fan[1], "user_id", me.getUser_id());

        MainActivity main = minePage();
        View page = main.getWindow().getDecorView();
        // The counts arrive after the page loads, so both are polled; contentEquals compares
        // against the TextView's CharSequence.
        waitUntil(() -> "1".contentEquals(((TextView) main.findViewById(R.id.tv_follow_num)).getText())
                && "1".contentEquals(((TextView) main.findViewById(R.id.tv_fans_num)).getText()));
        UserTaps.shot(page, "mine-page");
        UserTaps.tapText(page, "关注");
        FriendActivity following = opened(main, FriendActivity.class);
        shown(following.findViewById(R.id.viewpager), "用户" + star[0]);
        UserTaps.shot(following.getWindow().getDecorView(), "friends");
        // This tap goes to the Mine page's own fans text, not to the following screen opened just
        // before.
        UserTaps.tapText(page, "粉丝");
        MyFansActivity fans = opened(main, MyFansActivity.class);
        shown(fans.findViewById(R.id.recyclerView_blacklist), "用户" + fan[0]);
        UserTaps.shot(fans.getWindow().getDecorView(), "fans");
    }

    @Test
    public void invitationScreenShowsMyCodeAndCopiesIt() throws Exception {
        User me = signIn();
        MainActivity main = minePage();
        UserTaps.tapText(main.getWindow().getDecorView(), "邀请好友");
        PromoteInviteActivity invite = opened(main, PromoteInviteActivity.class);
        TextView code = invite.findViewById(R.id.tv_invitation_code_num);
        // The code shown must equal the invite code carried by the signed-in User.
        waitUntil(() -> me.getInvite_code().contentEquals(code.getText()));
        UserTaps.shot(code, "mine-invite");
        UserTaps.shot(invite.getWindow().getDecorView(), "invite");

        UserTaps.tap(invite.findViewById(R.id.img_copy));
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying places the code as the clip's first item.
        assertEquals(me.getInvite_code(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void whoGaveMostHeadsMyContributionRank() throws Exception {
        User me = signIn();
        String rose = String.valueOf(BackendServer.store().addGift("rose", 10).get("id"));
        String car = String.valueOf(BackendServer.store().addGift("car", 300).get("id"));
        fanGives(live, me, rose, 10);
        // One fan gives the rose priced 10 and another the car priced 300. The car's giver should
        // head the rank, which text_firstUserName shows.
        String[] big = fanGives(live, me, car, 300);

        MainActivity main = minePage();
        slideMenu(main, R.id.ll_goldRank);
        BeanRankActivity rank = opened(main, BeanRankActivity.class);
        shown(rank.getWindow().getDecorView(), "用户" + big[0]);
        UserTaps.shot(rank.getWindow().getDecorView(), "mine-rank");
        TextView first = rank.findViewById(R.id.text_firstUserName);
        assertEquals("用户" + big[0], first.getText().toString());
        ImageView follow = rank.findViewById(R.id.text_firstFollow);
        // The drawable from before the tap is kept so that any change of image can be detected.
        Drawable notFollowed = follow.getDrawable();
        UserTaps.tap(follow);
        waitUntil(() -> follow.getDrawable() != notFollowed); // the server says followed: the art reads 已关注
        UserTaps.shot(rank.getWindow().getDecorView(), "mine-rank-followed");
    }

    @Test
    public void aFanWhoBoughtAGuardIsListedAmongMyGuards() throws Exception {
        User me = signIn();
        // The fan buys the guard gift priced 300 through fanGives, which should list them among my
        // guards.
        String guard = String.valueOf(BackendServer.store().addGuardGift("month guard", 300).get("id"));
        String[] fan = fanGives(live, me, guard, 300);

        MainActivity main = minePage();
        slideMenu(main, R.id.ll_mineGuard);
        MyGuardActivity guards = opened(main, MyGuardActivity.class);
        shown(guards.findViewById(R.id.recyclerView_guard), "用户" + fan[0]);
        UserTaps.shot(guards.getWindow().getDecorView(), "guards");
    }

    /** gives the user coins, stocks a mount of this price, and taps its 购买 in the mount shop (slide menu 座驾) */
    private static HonorableCarActivity buyMount(MainActivity main, User me, long coins, String kind, int price) throws Exception {
        // nanoTime makes the mount's name unique, so the row text matches only this mount.
        String name = kind + System.nanoTime();
        BackendServer.store().addMount(name, price);
        // Coins are paid in before the shop opens, so the purchase sees this balance.
        BackendServer.store().payCoins(me.getUser_id(), coins);
        slideMenu(main, R.id.ll_mineCar);
        HonorableCarActivity shop = opened(main, HonorableCarActivity.class);
        // A shop row reads name, price and 购买, separated by two spaces each.
        UserTaps.tap(shown(shop.findViewById(R.id.recyclerView_honorable), name + "  " + price + "  购买"));
        return shop;
    }

    @Test
    public void aMountBoughtWithCoinsIsPutInUse() throws Exception {
        User me = signIn();
        // 250 coins against a price of 200 should leave 50, which is checked at the end.
        HonorableCarActivity shop = buyMount(minePage(), me, 250, "跑车", 200);
        waitUntil(() -> "购买成功，可在我的座驾中使用".equals(latestToastText()));

        UserTaps.tapText(shop.getWindow().getDecorView(), "我的座驾");
        MyHonorabbleCarActivity mine = opened(shop, MyHonorabbleCarActivity.class);
        View owned = mine.findViewById(R.id.recyclerView_my_car);
        // Putting the mount to use turns its button into 取消座驾.
        UserTaps.tap(shown(owned, "使用座驾"));
        waitUntil(() -> textsIn(owned).contains("取消座驾"));
        UserTaps.shot(owned, "my-rides");
        assertEquals(50L, BackendServer.store().coinBalance(me.getUser_id()));
    }

    @Test
    public void tooFewCoinsForAMountOpenTheWallet() throws Exception {
        User me = signIn();
        // 100 coins cannot pay a price of 900, so the shop opens the wallet instead of buying.
        HonorableCarActivity shop = buyMount(minePage(), me, 100, "游艇", 900);
        MyNewWalletActivity wallet = opened(shop, MyNewWalletActivity.class);
        // The wallet is opened with rechargeType 1; the default -1 would mean the extra was
        // missing.
        assertEquals(1, wallet.getIntent().getIntExtra("rechargeType", -1));
        // Nothing was charged: the balance is still the 100 paid in.
        assertEquals(100L, BackendServer.store().coinBalance(me.getUser_id()));
    }
}
