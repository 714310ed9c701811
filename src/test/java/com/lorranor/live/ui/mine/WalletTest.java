/*
 * Drives the wallet through its real screens under Robolectric. Each test signs a user in and
 * seeds the backend store directly with packages, gifts, mounts, parts, coins or distribution
 * settings. It then opens the Mine page and swipes the wallet's pager to an index: 1 is recharge,
 * 2 earnings, 3 prop parts, 4 the climb page and 5 commission. The private helpers build on one
 * another: withdrawFrom opens the withdrawal screen, accountList opens the account list from it,
 * bindAlipay and choose both go through accountList, and withdrawToAlipay runs all of them before
 * it submits an amount. Results are checked on screen, by waiting for texts, and in the store, by
 * balances.
 */
package com.lorranor.live.ui.mine;

import static com.lorranor.live.ui.mine.MineTestSupport.fanGives;
import static com.lorranor.live.ui.mine.MineTestSupport.fragment;
import static com.lorranor.live.ui.mine.MineTestSupport.minePage;
import static com.lorranor.live.ui.mine.MineTestSupport.opened;
import static com.lorranor.live.ui.mine.MineTestSupport.shown;
import static com.lorranor.live.ui.mine.MineTestSupport.slideMenu;
import static com.lorranor.live.ui.mine.MineTestSupport.textsIn;
import static com.lorranor.live.ui.mine.MineTestSupport.walletPage;
import static com.lorranor.live.ui.set.AccountTestSupport.latestToastText;
import static com.lorranor.live.ui.set.AccountTestSupport.signIn;
import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.NoTitleJsbridgeWebFragment;
import com.lorranor.live.devtools.UserTaps;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.ui.activity.BeanCommonActivity;
import com.lorranor.live.ui.activity.BindWithdrawAccountActivity;
import com.lorranor.live.ui.activity.ChoiceAccountActivity;
import com.lorranor.live.ui.activity.ConsumerDetailsActivity;
import com.lorranor.live.ui.activity.HonorableCarActivity;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.activity.PropPartsDetailActivity;
import com.lorranor.live.ui.activity.RechargeRecordActivity;
import com.lorranor.live.ui.activity.SettlementRecordsActivity;
import com.lorranor.live.ui.activity.WithdrawCashActivity;
import com.lorranor.live.ui.fragment.GuaniuClimbFragment;
import com.lorranor.live.ui.fragment.IncomeMoneyFragment;
import com.lorranor.live.ui.fragment.PropPartsFragment;
import com.lorranor.live.ui.fragment.RechargeMoneyFragment;
import com.lorranor.live.ui.other.fragment.CommissionSettlementFragment;
import com.lorranor.live.websocket.LiveTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Recharge (the pay stand-ins answer unpaid; its record shows unpaid), earnings, commission and withdrawal
 * with the withdrawal accounts, the wallet's records, the prop parts granted and combined: from the Mine page's 钱包, on a phone's screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletTest {

    /**
     * fanGives and the commission test use this rule to sign a fan in, make the live room, open
     * the chat connections and post API calls.
     */
    @Rule
    public final LiveTestSupport live = new LiveTestSupport();

    /** the wallet's recharge page with a coin package of this price picked */
    private static RechargeMoneyFragment pickPackage(int yuan) throws Exception {
        // The package is added to the store before the Mine page opens, so the recharge list can
        // include it; the call gets yuan*10 and yuan, which is 60 and 6 for a 6-yuan package.
        BackendServer.store().addRechargePackage(yuan * 10, yuan);
        // walletPage asserts that the pager really sits on index 1 before it looks the fragment
        // up.
        RechargeMoneyFragment recharge = walletPage(minePage(), 1, RechargeMoneyFragment.class);
        RecyclerView amounts = recharge.getView().findViewById(R.id.recyclerview);
        // shown waits until the price text is on screen, e.g. "￥6.00" for 6.
        // findContainingItemView then climbs to the row that holds it, so the tap lands on the
        // whole item.
        UserTaps.tap(amounts.findContainingItemView(shown(amounts, "￥" + yuan + ".00")));
        return recharge;
    }

    /** ticks the recharge agreement, taps 立即充值 and pays with the given option */
    private static void pay(View page, String option) {
        // The agreement is ticked first; rechargeRules shows that without the tick, 立即充值 only
        // toasts and never opens the payment options.
        UserTaps.tap(page.findViewById(R.id.ivSelect));
        UserTaps.tap(page.findViewById(R.id.tv_chongzhi));
        // The payment options appear in the newest dialog, so the option is found by its text
        // inside that dialog's window.
        UserTaps.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option);
    }

    @Test
    public void aRechargeByAlipayMakesAnOrderThatStaysUnpaid() throws Exception {
        User me = signIn();
        RechargeMoneyFragment recharge = pickPackage(6);
        UserTaps.shot(recharge.getView(), "wallet-recharge");
        pay(recharge.getView(), "支付宝支付");
        // Once the failure toast shows, the balance is read straight from the backend store to
        // prove the failed payment credited no coins.
        waitUntil(() -> "支付失败".equals(latestToastText()));
        assertEquals(0L, BackendServer.store().coinBalance(me.getUser_id()));

        UserTaps.tap(recharge.getView().findViewById(R.id.tv_record_recharge));
        RechargeRecordActivity records = opened(recharge.getActivity(), RechargeRecordActivity.class);
        View orders = records.findViewById(R.id.recyclerView_blacklist);
        // The record list fills in later, so the test waits for 未支付 before it reads the list's
        // other texts.
        waitUntil(() -> textsIn(orders).contains("未支付"));
        UserTaps.shot(orders, "recharge-records");
        assertTrue(textsIn(orders).contains("支付宝"));
    }

    @Test
    public void rechargeRules() throws Exception {
        User me = signIn();
        RechargeMoneyFragment recharge = pickPackage(7);
        // without the agreement ticked no payment starts
        UserTaps.tap(recharge.getView().findViewById(R.id.tv_chongzhi));
        assertEquals("请阅读并勾选充值协议！", latestToastText());
        // If the newest dialog is not a PaymentDialog, the tap without the tick never reached the
        // payment step.
        assertFalse(ShadowDialog.getLatestDialog() instanceof com.lorranor.live.view.PaymentDialog);
        // WeChat Pay: WeChat is not installed, so nothing is sent and nothing paid
        pay(recharge.getView(), "微信支付");
        // With WeChat absent the app only toasts, and the store balance must still be 0.
        waitUntil(() -> "你没有安装微信".equals(latestToastText()));
        assertEquals(0L, BackendServer.store().coinBalance(me.getUser_id()));
    }

    @Test
    public void aCustomAmountTooLongForAnIntKeepsRechargeOn() throws Exception {
        signIn();
        RechargeMoneyFragment recharge = walletPage(minePage(), 1, RechargeMoneyFragment.class);
        RecyclerView amounts = recharge.getView().findViewById(R.id.recyclerview);
        UserTaps.tap(amounts.findContainingItemView(shown(amounts, "自定义")));
        // The custom-amount dialog is a DialogFragment that the recharge page's child fragment
        // manager holds under the tag "recharge".
        Dialog custom = ((DialogFragment) recharge.getChildFragmentManager().findFragmentByTag("recharge")).getDialog();
        ((EditText) custom.findViewById(R.id.etMoney)).setText("12345678901");
        // "12345678901" has eleven digits, which is beyond int's largest value 2147483647; the
        // button must stay enabled for an amount that cannot be parsed as an int.
        assertTrue(custom.findViewById(R.id.tvRecharge).isEnabled());
    }

    /** the withdrawal screen, from 提现 on the wallet's earnings page */
    private static WithdrawCashActivity withdrawFrom(View earnings) throws InterruptedException {
        // This id is the page's withdrawal entry; the commission test checks that on the
        // commission page it reads 佣金结算.
        UserTaps.tap(earnings.findViewById(R.id.rv_other_guzijiesuan));
        // The earnings view's context is the wallet activity, and that is the activity expected to
        // start the withdrawal screen.
        return opened((Activity) earnings.getContext(), WithdrawCashActivity.class);
    }

    /** the account list, from the withdrawal screen's account panel (or its 添加 while no account is bound) */
    private static ChoiceAccountActivity accountList(WithdrawCashActivity withdraw) throws InterruptedException {
        View panel = withdraw.findViewById(R.id.cons_accountType);
        // The account panel is on screen only once an account is bound; until then the 添加 link is
        // the way in, so the helper taps whichever one is visible.
        UserTaps.tap(UserTaps.onScreen(panel) ? panel : withdraw.findViewById(R.id.text_addAccount));
        return opened(withdraw, ChoiceAccountActivity.class);
    }

    /** binds an Alipay account from the account list's add icon: 支付宝, then the bind form with the SMS code sent to the user's phone */
    private static void bindAlipay(WithdrawCashActivity withdraw, User me, String account) throws Exception {
        ChoiceAccountActivity choice = accountList(withdraw);
        UserTaps.tap(choice.findViewById(R.id.img_right));
        // The add icon opens a dialog of account kinds; its Alipay icon leads to the bind form.
        UserTaps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_icon_alipay));
        BindWithdrawAccountActivity bind = opened(choice, BindWithdrawAccountActivity.class);
        UserTaps.shot(bind.getWindow().getDecorView(), "bind-account");
        UserTaps.tap(bind.findViewById(R.id.tv_reg_getcode));
        // The code is read from the store once it has recorded an SMS for the user's phone, so the
        // form gets the real code.
        waitUntil(() -> BackendServer.store().smsCode(me.getPhone()) != null);
        ((EditText) bind.findViewById(R.id.et_alipay_account)).setText(account);
        ((EditText) bind.findViewById(R.id.et_real_name)).setText("张三");
        ((EditText) bind.findViewById(R.id.et_auth_code)).setText(BackendServer.store().smsCode(me.getPhone()));
        UserTaps.tap(bind.findViewById(R.id.submit));
        // Submitting finishes the bind form. The list is then finished by hand so that the next
        // accountList call opens a new list screen.
        waitUntil(bind::isFinishing);
        choice.finish();
    }

    @Test
    public void aLongPressOnAnAccountAsksToDeleteItWithoutPickingIt() throws Exception {
        User me = signIn();
        WithdrawCashActivity withdraw = withdrawFrom(walletPage(minePage(), 2, IncomeMoneyFragment.class).getView());
        bindAlipay(withdraw, me, "kept@alipay.example");
        ChoiceAccountActivity choice = accountList(withdraw);
        RecyclerView accounts = choice.findViewById(R.id.rlc_choiceAccount);
        // The press is held for one second, which makes it a long press and not a tap; rows read
        // "账号 " followed by the account.
        UserTaps.press(accounts.findContainingItemView(shown(accounts, "账号 kept@alipay.example")), Duration.ofSeconds(1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A tap on a row finishes the list, as choose asserts, so a list still open shows that the
        // long press picked nothing.
        assertFalse(choice.isFinishing());
    }

    /** picks the account with this text in the account list, which hands the choice back to the withdrawal screen */
    private static void choose(WithdrawCashActivity withdraw, String account) throws Exception {
        ChoiceAccountActivity choice = accountList(withdraw);
        RecyclerView accounts = choice.findViewById(R.id.rlc_choiceAccount);
        UserTaps.shot(accounts, "withdraw-accounts");
        UserTaps.tap(accounts.findContainingItemView(shown(accounts, account)));
        assertTrue(choice.isFinishing());
        // The two screens were built apart by opened, so the list's result code and intent are
        // passed to the withdrawal screen by hand with receiveResult.
        shadowOf(withdraw).receiveResult(choice.getIntent(), shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
    }

    /**
     * withdraws the amount from the page's 提现 to an Alipay account bound and picked there (the withdrawal
     * shows it as its account): the settlement records the withdrawal opens
     */
    private static SettlementRecordsActivity withdrawToAlipay(View page, User me, String account, String amount) throws Exception {
        WithdrawCashActivity withdraw = withdrawFrom(page);
        bindAlipay(withdraw, me, account);
        choose(withdraw, "账号 " + account);
        // The picked account must show on the withdrawal screen before the amount is typed.
        assertEquals("账号 " + account, ((TextView) withdraw.findViewById(R.id.textPayAccount)).getText().toString());
        ((EditText) withdraw.findViewById(R.id.edt_tx_gz)).setText(amount);
        UserTaps.tap(withdraw.findViewById(R.id.btn_tx_next));
        // Submitting is expected to start the settlement records screen, which the helper returns
        // for the caller to check.
        return opened(withdraw, SettlementRecordsActivity.class);
    }

    @Test
    public void accountsAreAddedAndPickedFromTheAccountList() throws Exception {
        User me = signIn();
        IncomeMoneyFragment income = walletPage(minePage(), 2, IncomeMoneyFragment.class);
        WithdrawCashActivity withdraw = withdrawFrom(income.getView());
        bindAlipay(withdraw, me, "first@alipay.example");
        // After two bindings, picking the first checks that choose sets whichever row is tapped,
        // not only the newest.
        bindAlipay(withdraw, me, "second@alipay.example");
        choose(withdraw, "账号 first@alipay.example");
        assertEquals("账号 first@alipay.example", ((TextView) withdraw.findViewById(R.id.textPayAccount)).getText().toString());
        // the newest is the default of a new withdrawal
        WithdrawCashActivity again = withdrawFrom(income.getView());
        // The new withdrawal screen loads its default account by itself, so the test waits until
        // that account shows the second one bound.
        waitUntil(() -> "账号 second@alipay.example".contentEquals(((TextView) again.findViewById(R.id.textPayAccount)).getText()));
        UserTaps.shot(again.getWindow().getDecorView(), "wallet-withdraw");
    }

    @Test
    public void noMoreThanTheEarningsCanBeWithdrawn() throws Exception {
        signIn();
        WithdrawCashActivity withdraw = withdrawFrom(walletPage(minePage(), 2, IncomeMoneyFragment.class).getView());
        ((EditText) withdraw.findViewById(R.id.edt_tx_gz)).setText("1");
        // A new user has no earnings and no bound account, so even an amount of 1 keeps the next
        // button off, and the 添加 link stays visible.
        assertFalse(withdraw.findViewById(R.id.btn_tx_next).isEnabled());
        assertTrue(UserTaps.onScreen(withdraw.findViewById(R.id.text_addAccount)));
    }

    @Test
    public void anAmountBegunWithADecimalPointKeepsWithdrawalOff() throws Exception {
        signIn();
        WithdrawCashActivity withdraw = withdrawFrom(walletPage(minePage(), 2, IncomeMoneyFragment.class).getView());
        ((EditText) withdraw.findViewById(R.id.edt_tx_gz)).setText(".");
        // "." alone is no number; the next button stays off and the screen stays open.
        assertFalse(withdraw.findViewById(R.id.btn_tx_next).isEnabled());
        assertFalse(withdraw.isFinishing());
    }

    @Test
    public void coinsSpentOnAMountShowInTheConsumptionRecords() throws Exception {
        User me = signIn();
        // The nanoTime suffix keeps this mount's name apart from other mounts the store may hold,
        // so shown finds only its row.
        String name = "摩托" + System.nanoTime();
        BackendServer.store().addMount(name, 80);
        BackendServer.store().payCoins(me.getUser_id(), 100);
        MainActivity main = minePage();
        slideMenu(main, R.id.ll_mineCar);
        HonorableCarActivity shop = opened(main, HonorableCarActivity.class);
        UserTaps.tap(shown(shop.findViewById(R.id.recyclerView_honorable), name + "  80  购买"));
        UserTaps.shot(shop.getWindow().getDecorView(), "mounts");
        // The mount costs 80 of the 100 coins paid in, so the store balance settles at 100 − 80 =
        // 20.
        waitUntil(() -> BackendServer.store().coinBalance(me.getUser_id()) == 20L);

        // walletPage starts again from the same main screen, which is still on its Mine page.
        RechargeMoneyFragment recharge = walletPage(main, 1, RechargeMoneyFragment.class);
        UserTaps.tap(recharge.getView().findViewById(R.id.text_consumerDetails));
        ConsumerDetailsActivity records = opened(recharge.getActivity(), ConsumerDetailsActivity.class);
        View list = records.findViewById(R.id.recyclerView_consumer);
        waitUntil(() -> textsIn(list).contains("购买座驾 " + name));
        UserTaps.shot(list, "consumption");
        // The consumption list must show both the spend and what is left: -80 and 20.
        assertTrue(textsIn(list).containsAll(java.util.List.of("-80G币", "20G币")));
    }

    @Test
    public void earningsFromGiftsAreWithdrawnToABoundAlipayAccount() throws Exception {
        User me = signIn();
        // The gift's id from the store is turned into a string because fanGives sends it as the
        // gift_id field.
        String car = String.valueOf(BackendServer.store().addGift("car", 500).get("id"));
        // fanGives signs in a new fan and pays that fan 500 coins. The fan sends the gift in a
        // room made for the signed-in user, and the call waits until the anchor's connection gets
        // a giftMsg frame.
        String[] fan = fanGives(live, me, car, 500);

        IncomeMoneyFragment income = walletPage(minePage(), 2, IncomeMoneyFragment.class);
        TextView balance = income.getView().findViewById(R.id.yue_guzi);
        waitUntil(() -> "500".contentEquals(balance.getText()));
        UserTaps.shot(balance, "wallet-earnings");
        UserTaps.tap(income.getView().findViewById(R.id.rv_live_income_guzi));
        BeanCommonActivity earned = opened(income.getActivity(), BeanCommonActivity.class);
        // The earnings log names the sender by user id, which is taken from fan[0] as returned by
        // fanGives.
        waitUntil(() -> textsIn(earned.findViewById(R.id.recyclerView)).containsAll(java.util.List.of("用户" + fan[0] + "送的礼物", "+500")));
        UserTaps.shot(earned.getWindow().getDecorView(), "earnings-log");

        SettlementRecordsActivity records = withdrawToAlipay(income.getView(), me, "me@alipay.example", "200");
        // In this test, 200 withdrawn is expected to show as "+ ¥2.00"; the commission test pairs
        // 30 with "+ ¥0.30".
        waitUntil(() -> textsIn(records.findViewById(R.id.recyclerView_settlement)).contains("+ ¥2.00"));
        UserTaps.shot(records.getWindow().getDecorView(), "settlement");
        // onResume is called directly, and the test then waits for the page to show 500 − 200 =
        // 300.
        income.onResume();
        waitUntil(() -> "300".contentEquals(balance.getText()));
    }

    @Test
    public void commissionOnAnInviteesGiftsIsSettledToABoundAccount() throws Exception {
        User me = signIn();
        // the back office turns gift distribution on; the app learns it at start (App init)
        BackendServer.store().setDistribute("佣金", 10);
        // a friend registers with my invite code and sends a 500-coin gift: 10% of it is my commission
        String phone = "136" + (10000000 + (int) (Math.random() * 89999999));
        // The phone is 136 followed by eight digits from 10000000 upward. After the code request,
        // quickLogin with the stored code and my invite code registers the friend as my invitee.
        live.post("api.php/?s=Common.sendSmsCode", "", "phone", phone, "scene", "login");
        JsonObject friend = live.post("api.php/?s=Account.quickLogin", "", "phone", phone,
                "code", BackendServer.store().smsCode(phone), "invite_code", me.getInvite_code());
        String car = String.valueOf(BackendServer.store().addGift("car", 500).get("id"));
        // The friend's user_id and access_token from the quickLogin reply act as the fan, so the
        // 500-coin gift comes from the invitee.
        fanGives(live, me, new String[]{friend.get("user_id").getAsString(), friend.get("access_token").getAsString()}, car, 500);

        try {
            CommissionSettlementFragment commission = walletPage(minePage(), 5, CommissionSettlementFragment.class);
            TextView balance = commission.getView().findViewById(R.id.yue_guzi);
            // The share of 10 applied to the 500-coin gift gives 50, shown with two decimals.
            waitUntil(() -> "50.00".contentEquals(balance.getText()));
            assertEquals("佣金结算", ((TextView) commission.getView().findViewById(R.id.rv_other_guzijiesuan)).getText().toString());
            UserTaps.shot(balance, "commission");
            SettlementRecordsActivity records = withdrawToAlipay(commission.getView(), me, "me@alipay.example", "30");
            waitUntil(() -> textsIn(records.findViewById(R.id.recyclerView_settlement)).contains("+ ¥0.30"));
            commission.onResume();
            // After 30 of the commission is withdrawn, 50.00 − 30 leaves 20.00.
            waitUntil(() -> "20.00".contentEquals(balance.getText()));
        } finally {
            // The distribution setting is cleared in finally, so it is undone whether the test
            // passes or fails.
            BackendServer.store().setDistribute("", 0);
        }
    }

    @Test
    public void grantedPartsAreListedAndAFullSetCombinesIntoAVehicle() throws Exception {
        User me = signIn();
        String[] parts = {"车把", "车轮", "车座", "车灯", "油箱", "引擎", "排气管"};
        // Each of the seven parts is granted once except 车轮, which is granted twice: 7 + 1 = 8 in
        // all.
        for (String part : parts) BackendServer.store().grantPropParts(me.getUser_id(), 1, part, "车轮".equals(part) ? 2 : 1);
        PropPartsFragment page = walletPage(minePage(), 3, PropPartsFragment.class);
        View root = page.getView();
        shown(root, "零件共计:8件");
        waitUntil(() -> textsIn(root).containsAll(java.util.Arrays.asList("车轮", "2件", "排气管", "1件")));
        UserTaps.shot(root, "prop-parts");

        // The combine button turns on only after the page has loaded the parts, so the test waits
        // for it.
        waitUntil(() -> root.findViewById(R.id.tvHecheng).isEnabled());
        UserTaps.tapText(root, "合成");
        // The first 合成 opens a confirm dialog that has its own 合成 button, and the second tap
        // presses that one.
        UserTaps.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "合成");
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        assertTrue(textsIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("青蛙 × 1"));
        // Combining uses one of each part and leaves the second 车轮: 8 − 7 = 1. With kinds now
        // missing, the button turns off.
        shown(root, "零件共计:1件");
        assertFalse(root.findViewById(R.id.tvHecheng).isEnabled());

        UserTaps.tapText(root, "明细");
        // The details list is expected to record the combine as a 消耗 entry of -1.
        View records = opened(page.requireActivity(), PropPartsDetailActivity.class).findViewById(R.id.rvPropDetail);
        shown(records, "消耗");
        assertTrue(textsIn(records).contains("-1"));
    }

    /** The climb page the wallet opens gets the user from its bridge; a page it goes on to on another site gets none. */
    @Test
    public void theClimbPageGetsTheUserAndAPageOnAnotherSiteNone() throws Exception {
        User me = signIn();
        GuaniuClimbFragment climb = walletPage(minePage(), 4, GuaniuClimbFragment.class);
        // the page's pull-to-refresh layout holds its web view
        WebView page = (WebView) ((ViewGroup) ((ViewGroup) ((ViewGroup) climb.getView()).getChildAt(0)).getChildAt(0)).getChildAt(0);
        // The bridge is the object the web view holds under the name "WebViewJavascriptBridge",
        // taken through Robolectric's shadow rather than from a page script.
        NoTitleJsbridgeWebFragment.AndroidInterface bridge = (NoTitleJsbridgeWebFragment.AndroidInterface)
                shadowOf(page).getJavascriptInterface("WebViewJavascriptBridge");
        // getUser answers JSON, and here its user_id is the signed-in user's.
        assertEquals(me.getUser_id(), new JSONObject(bridge.getUser()).getString("user_id"));
        page.loadUrl("https://elsewhere.example/page.html");
        assertFalse(new JSONObject(bridge.getUser()).has("user_id"));
    }

    @Test
    public void theCombineTipKeepsItsTextWhenTheWalletIsRecreated() throws Exception {
        User me = signIn();
        for (String part : new String[]{"车把", "车轮", "车座", "车灯", "油箱", "引擎", "排气管"}) BackendServer.store().grantPropParts(me.getUser_id(), 1, part, 1);
        PropPartsFragment page = walletPage(minePage(), 3, PropPartsFragment.class);
        waitUntil(() -> page.getView().findViewById(R.id.tvHecheng).isEnabled());
        UserTaps.tapText(page.getView(), "合成");
        // The tip shown before recreation is kept so the test can prove that the dialog afterwards
        // is a new instance.
        Dialog tip = ShadowDialog.getLatestDialog();

        // a turn of the phone: the screen and its dialog are made anew from their saved state
        page.requireActivity().recreate();
        // Idling the main looper lets the recreated screen and its restored dialog come up before
        // they are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != tip && textsIn(again.getWindow().getDecorView()).contains("即将合成一辆摩托车"));
    }
}
