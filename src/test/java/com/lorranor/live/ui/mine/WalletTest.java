package com.lorranor.live.ui.mine;

import static com.lorranor.live.ui.mine.MineTestSupport.fanGives;
import static com.lorranor.live.ui.mine.MineTestSupport.opened;
import static com.lorranor.live.ui.mine.MineTestSupport.shown;
import static com.lorranor.live.ui.mine.MineTestSupport.textsIn;
import static com.lorranor.live.ui.mine.MineTestSupport.viewWithText;
import static com.lorranor.live.ui.set.AccountTestSupport.latestToastText;
import static com.lorranor.live.ui.set.AccountTestSupport.signIn;
import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.live.R;
import com.lorranor.live.devtools.server.BackendServer;
import com.google.gson.JsonObject;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.ui.activity.BeanCommonActivity;
import com.lorranor.live.ui.activity.BindWithdrawAccountActivity;
import com.lorranor.live.ui.activity.ChoiceAccountActivity;
import com.lorranor.live.ui.activity.ConsumerDetailsActivity;
import com.lorranor.live.ui.activity.MyNewWalletActivity;
import com.lorranor.live.ui.activity.RechargeRecordActivity;
import com.lorranor.live.ui.activity.SettlementRecordsActivity;
import com.lorranor.live.ui.activity.SplashActivity;
import com.lorranor.live.ui.activity.WithdrawCashActivity;
import com.lorranor.live.ui.fragment.IncomeMoneyFragment;
import com.lorranor.live.ui.fragment.RechargeMoneyFragment;
import com.lorranor.live.ui.other.fragment.CommissionSettlementFragment;
import com.lorranor.live.utils.AppStatsUtil;
import com.lorranor.live.websocket.LiveTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** P28 recharge (the pay stand-ins answer unpaid; its record shows unpaid), P29 earnings, commission and withdrawal, P30 the wallet's records. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Rule
    public final LiveTestSupport live = new LiveTestSupport();

    /** the wallet opened at one of its tabs (rechargeType), and that tab's fragment */
    private static <F extends Fragment> F walletTab(int rechargeType, Class<F> type) {
        MyNewWalletActivity wallet = Robolectric.buildActivity(MyNewWalletActivity.class,
                new Intent().putExtra("rechargeType", rechargeType)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : wallet.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " in the wallet");
    }

    /** picks a coin package of this price on the wallet's recharge tab, ticks the agreement or not, pays with the given option */
    private static RechargeMoneyFragment payFor(int yuan, boolean agree, String option) throws Exception {
        BackendServer.store().addRechargePackage(yuan * 10, yuan);
        RechargeMoneyFragment recharge = walletTab(1, RechargeMoneyFragment.class);
        RecyclerView amounts = recharge.getView().findViewById(R.id.recyclerview);
        View price = shown(amounts, "￥" + yuan + ".00");
        amounts.findContainingItemView(price).performClick();
        if (agree) {
            recharge.getView().findViewById(R.id.ivSelect).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        recharge.getView().findViewById(R.id.tv_chongzhi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (agree) viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option).performClick();
        return recharge;
    }

    @Test
    public void aRechargeByAlipayMakesAnOrderThatStaysUnpaid() throws Exception {
        User me = signIn();
        RechargeMoneyFragment recharge = payFor(6, true, "支付宝支付");
        waitUntil(() -> "支付失败".equals(latestToastText()));
        assertEquals(0L, BackendServer.store().coinBalance(me.getUser_id()));

        recharge.getView().findViewById(R.id.tv_record_recharge).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RechargeRecordActivity records = opened(recharge.getActivity(), RechargeRecordActivity.class);
        RecyclerView orders = records.findViewById(R.id.recyclerView_blacklist);
        waitUntil(() -> textsIn(orders).contains("未支付"));
        assertTrue(textsIn(orders).contains("支付宝"));
    }

    @Test
    public void rechargeRules() throws Exception {
        User me = signIn();
        // without the agreement ticked no payment starts
        payFor(7, false, null);
        assertEquals("请阅读并勾选充值协议！", latestToastText());
        assertFalse(ShadowDialog.getLatestDialog() instanceof com.lorranor.live.view.PaymentDialog);
        // WeChat Pay: WeChat is not installed, so nothing is sent and nothing paid
        payFor(8, true, "微信支付");
        waitUntil(() -> "你没有安装微信".equals(latestToastText()));
        assertEquals(0L, BackendServer.store().coinBalance(me.getUser_id()));
    }

    /** binds an Alipay account for withdrawals, with the SMS code sent to the user's phone (as the bind screen does) */
    private void bindAlipay(User me, String account) throws Exception {
        live.post("api.php/?s=Common.sendSmsCode", me.getAccess_token(), "phone", me.getPhone(), "scene", "auth_cash");
        live.post("api.php/?s=Millet.addAccount&api_v=v2", me.getAccess_token(), "account_type", "0", "account", account,
                "real_name", "张三", "phone", me.getPhone(), "code", BackendServer.store().smsCode(me.getPhone()));
    }

    @Test
    public void anotherBoundAccountIsPickedFromTheAccountList() throws Exception {
        User me = signIn();
        bindAlipay(me, "first@alipay.example");
        bindAlipay(me, "second@alipay.example");
        IncomeMoneyFragment income = walletTab(2, IncomeMoneyFragment.class);
        income.getView().findViewById(R.id.rv_other_guzijiesuan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WithdrawCashActivity withdraw = opened(income.getActivity(), WithdrawCashActivity.class);
        TextView payAccount = withdraw.findViewById(R.id.textPayAccount);
        assertEquals("账号 second@alipay.example", payAccount.getText().toString()); // the newest is the default

        withdraw.findViewById(R.id.cons_accountType).performClick();
        ChoiceAccountActivity choice = opened(withdraw, ChoiceAccountActivity.class);
        RecyclerView accounts = choice.findViewById(R.id.rlc_choiceAccount);
        accounts.findContainingItemView(shown(accounts, "账号 first@alipay.example")).performClick();
        assertTrue(choice.isFinishing());
        shadowOf(withdraw).receiveResult(choice.getIntent(), shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        assertEquals("账号 first@alipay.example", payAccount.getText().toString());
    }

    @Test
    public void noMoreThanTheEarningsCanBeWithdrawn() throws Exception {
        signIn();
        IncomeMoneyFragment income = walletTab(2, IncomeMoneyFragment.class);
        income.getView().findViewById(R.id.rv_other_guzijiesuan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WithdrawCashActivity withdraw = opened(income.getActivity(), WithdrawCashActivity.class);
        ((EditText) withdraw.findViewById(R.id.edt_tx_gz)).setText("1");
        assertFalse(withdraw.findViewById(R.id.btn_tx_next).isEnabled());
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.text_addAccount).getVisibility());
    }

    @Test
    public void coinsSpentOnAMountShowInTheConsumptionRecords() throws Exception {
        User me = signIn();
        String mount = String.valueOf(BackendServer.store().addMount("摩托", 80).get("id"));
        BackendServer.store().payCoins(me.getUser_id(), 100);
        live.post("api.php/api/public/?s=Props.payProps", me.getAccess_token(), "id", mount);

        RechargeMoneyFragment recharge = walletTab(1, RechargeMoneyFragment.class);
        recharge.getView().findViewById(R.id.text_consumerDetails).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ConsumerDetailsActivity records = opened(recharge.getActivity(), ConsumerDetailsActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerView_consumer);
        waitUntil(() -> textsIn(list).contains("购买座驾 摩托"));
        assertTrue(textsIn(list).containsAll(java.util.List.of("-80G币", "20G币")));
    }

    @Test
    public void earningsFromGiftsAreWithdrawnToABoundAlipayAccount() throws Exception {
        User me = signIn();
        String car = String.valueOf(BackendServer.store().addGift("car", 500).get("id"));
        String[] fan = fanGives(live, me, car, 500);

        // bind an Alipay account (as the account chooser opens it)
        BindWithdrawAccountActivity bind = Robolectric.buildActivity(BindWithdrawAccountActivity.class,
                new Intent().putExtra("pay_type", "alipay").putExtra("openid", "")).setup().get();
        bind.findViewById(R.id.tv_reg_getcode).performClick();
        waitUntil(() -> BackendServer.store().smsCode(me.getPhone()) != null);
        ((EditText) bind.findViewById(R.id.et_alipay_account)).setText("me@alipay.example");
        ((EditText) bind.findViewById(R.id.et_real_name)).setText("张三");
        ((EditText) bind.findViewById(R.id.et_auth_code)).setText(BackendServer.store().smsCode(me.getPhone()));
        bind.findViewById(R.id.submit).performClick();
        waitUntil(bind::isFinishing);

        IncomeMoneyFragment income = walletTab(2, IncomeMoneyFragment.class);
        TextView balance = income.getView().findViewById(R.id.yue_guzi);
        waitUntil(() -> "500".contentEquals(balance.getText()));
        income.getView().findViewById(R.id.rv_live_income_guzi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BeanCommonActivity earned = opened(income.getActivity(), BeanCommonActivity.class);
        waitUntil(() -> textsIn(earned.findViewById(R.id.recyclerView)).containsAll(java.util.List.of("用户" + fan[0] + "送的礼物", "+500")));
        income.getView().findViewById(R.id.rv_other_guzijiesuan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WithdrawCashActivity withdraw = opened(income.getActivity(), WithdrawCashActivity.class);
        assertEquals("账号 me@alipay.example", ((TextView) withdraw.findViewById(R.id.textPayAccount)).getText().toString());
        ((EditText) withdraw.findViewById(R.id.edt_tx_gz)).setText("200");
        withdraw.findViewById(R.id.btn_tx_next).performClick();

        SettlementRecordsActivity records = opened(withdraw, SettlementRecordsActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerView_settlement);
        waitUntil(() -> textsIn(list).contains("+ ¥2.00"));
        income.onResume();
        waitUntil(() -> "300".contentEquals(balance.getText()));
    }

    @Test
    public void commissionOnAnInviteesGiftsIsSettledToABoundAccount() throws Exception {
        User me = signIn();
        // the back office turns gift distribution on; the app learns it at start (App init)
        BackendServer.store().setDistribute("佣金", 10);
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        waitUntil(AppStatsUtil.INSTANCE.getGetDistributeStats()::invoke);

        // a friend registers with my invite code and sends a 500-coin gift: 10% of it is my commission
        String phone = "136" + (10000000 + (int) (Math.random() * 89999999));
        live.post("api.php/?s=Common.sendSmsCode", "", "phone", phone, "scene", "login");
        JsonObject friend = live.post("api.php/?s=Account.quickLogin", "", "phone", phone,
                "code", BackendServer.store().smsCode(phone), "invite_code", me.getInvite_code());
        String car = String.valueOf(BackendServer.store().addGift("car", 500).get("id"));
        fanGives(live, me, new String[]{friend.get("user_id").getAsString(), friend.get("access_token").getAsString()}, car, 500);
        bindAlipay(me, "me@alipay.example");

        CommissionSettlementFragment commission = walletTab(5, CommissionSettlementFragment.class);
        TextView balance = commission.getView().findViewById(R.id.yue_guzi);
        waitUntil(() -> "50.00".contentEquals(balance.getText()));
        assertEquals("佣金结算", ((TextView) commission.getView().findViewById(R.id.rv_other_guzijiesuan)).getText().toString());
        commission.getView().findViewById(R.id.rv_other_guzijiesuan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WithdrawCashActivity withdraw = opened(commission.getActivity(), WithdrawCashActivity.class);
        ((EditText) withdraw.findViewById(R.id.edt_tx_gz)).setText("30");
        withdraw.findViewById(R.id.btn_tx_next).performClick();

        SettlementRecordsActivity records = opened(withdraw, SettlementRecordsActivity.class);
        waitUntil(() -> textsIn(records.findViewById(R.id.recyclerView_settlement)).contains("+ ¥0.30"));
        commission.onResume();
        waitUntil(() -> "20.00".contentEquals(balance.getText()));
        BackendServer.store().setDistribute("", 0);
    }
}
