/*
 * Part of the plain stand-in for the app's backend (tests and the start command only). The wallet and
 * the "mine" lists: invitations and the promotion poster, mounts (座驾) bought with coins and put in use,
 * the prop parts (道具零件) of the four vehicles a user was granted, a full set combined into a frog, and their records,
 * coin recharges (orders are made and stay unpaid: no payment is taken here, ThirdOrder.unifiedorder
 * only hands the order to the pay SDK stand-ins, which answer unpaid; the back office may settle one: Store.payRecharge), earnings with withdrawal
 * accounts and cash-outs, gift distribution commission (an inviter's share of the gifts their invitees send, while
 * the back office has it on) and its cash-outs, the message centre's categories with their unread counts and the
 * notification lists (computed from the likes, comments, follows, gifts and orders stored), and the
 * IM account of a user. All from what this run stored.
 */
package com.lorranor.live.devtools.server;

import com.lorranor.live.devtools.server.BackendServer.Fail;
import com.lorranor.live.devtools.server.BackendServer.Handler;
import com.lorranor.live.devtools.server.BackendServer.Req;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.lorranor.live.devtools.server.LiveEndpoints.detail;
import static com.lorranor.live.devtools.server.LiveEndpoints.fansOf;
import static com.lorranor.live.devtools.server.LiveEndpoints.isFollowing;
import static com.lorranor.live.devtools.server.LiveEndpoints.map;
import static com.lorranor.live.devtools.server.LiveEndpoints.on;
import static com.lorranor.live.devtools.server.LiveEndpoints.onPath;
import static com.lorranor.live.devtools.server.LiveEndpoints.page;
import static com.lorranor.live.devtools.server.LiveEndpoints.userView;

final class WalletEndpoints {

    /** cash (yuan) one millet of earnings is worth when withdrawn */
    private static final String CASH_RATE = "0.01";
    /** the message centre's categories: cat_type and title; the first four are the header icons */
    private static final String[][] CATEGORIES = {{"like", "赞"}, {"comment", "评论"}, {"at", "@"}, {"follow", "粉丝"},
            {"reward", "打赏"}, {"system", "系统通知"}, {"system_shop_push", "账户通知"}};

    /** user_id → mount id → the user's copy (is_use "1" for the one in use) */
    private final Map<String, Map<String, Map<String, Object>>> ownMounts = new HashMap<>();
    /** user_id → accounts earnings are withdrawn to */
    private final Map<String, List<Map<String, Object>>> cashAccounts = new HashMap<>();
    /** user_id → withdrawals, newest first */
    private final Map<String, List<Map<String, Object>>> cashLogs = new HashMap<>();
    /** user_id → withdrawals of commission, newest first */
    private final Map<String, List<Map<String, Object>>> commissionCashLogs = new HashMap<>();
    /** user_id → cat_type → how many of that list the user has read */
    private final Map<String, Map<String, Integer>> read = new HashMap<>();
    /** user_id → the user's IM token */
    private final Map<String, String> imTokens = new HashMap<>();

    static void register(Map<String, Handler> t) {
        WalletEndpoints w = new WalletEndpoints();
        on(t, WalletEndpoints::invite, "Invite.generate");
        on(t, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> u : r.store.users.values()) {
                if (r.login().get("user_id").equals(u.get("inviter_id"))) out.add(userView(r.store, u, r.uid(), false));
            }
            return page(r, out);
        }, "Invite.getList");
        on(t, w::imAccount, "Yunxin.createUserId");
        // mounts
        on(t, r -> map("banner", map("contents", new ArrayList<>()), "list", page(r, new ArrayList<>(r.store.mounts.values()))),
                "Props.getPropsList");
        on(t, w::buyMount, "Props.payProps");
        on(t, r -> new ArrayList<>(w.mountsOf(r.p("user_id").isEmpty() ? r.uid() : r.p("user_id")).values()), "Props.getUserProps");
        on(t, w::useMount, "Props.useProps");
        // prop parts (道具零件): the parts of a vehicle a user holds, a full set combined into the vehicle (one frog)
        on(t, r -> {
            List<Object> parts = new ArrayList<>();
            Map<String, Integer> held = r.store.heldParts.getOrDefault(r.uid(), Map.of());
            int type = r.num("fragment_type", 0);
            for (String name : r.store.propParts.getOrDefault(type, List.of())) {
                parts.add(map("name", name, "num", held.getOrDefault(type + "/" + name, 0), "cover_icon", ""));
            }
            // num: all the parts the user holds, of every vehicle (零件共计)
            return map("num", held.values().stream().mapToInt(Integer::intValue).sum(), "props", parts);
        }, "Video.getUserFragmentPackage");
        on(t, WalletEndpoints::combineParts, "frog_package_log.addFrogProps");
        on(t, r -> {
            List<Object> all = new ArrayList<>(r.store.partLogs.getOrDefault(r.uid(), Map.of()).getOrDefault(r.num("type", 0), List.of()));
            int from = Math.max(0, r.num("offset", 0)) * 20;
            return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + 20));
        }, "frog_synthetize_log.getSynthetizeList");
        // recharge (this replaces LiveEndpoints' Recharge.index and ThirdOrder.unifiedorder: registered after it)
        on(t, r -> map("bean", String.valueOf(r.store.coinsOf(r.uid())), "fre_bean", "0", "frog", "0",
                "list", new ArrayList<>(r.store.rechargePackages.values())), "Recharge.index");
        on(t, w::createRecharge, "Recharge.create", "recharge_frog.create");
        on(t, w::unifiedOrder, "ThirdOrder.unifiedorder");
        on(t, r -> page(r, w.rechargeOrdersOf(r, "recharge")), "Recharge.getOrders");
        // the 挂牛 balance: the climb game's rewards (AccountEndpoints); its top-up orders stay unpaid like the coins'
        on(t, r -> {
            List<Object> packs = new ArrayList<>();
            for (Map<String, Object> p : r.store.rechargePackages.values()) {
                Map<String, Object> pack = new LinkedHashMap<>(p);
                pack.put("frog_num", p.get("bean_num"));
                packs.add(pack);
            }
            return map("bean", String.valueOf(r.store.coinsOf(r.uid())), "fre_bean", "0",
                    "frog", String.valueOf(AccountEndpoints.climbCoins(r.store, r.uid())), "list", packs);
        }, "recharge_frog.index");
        on(t, r -> page(r, w.rechargeOrdersOf(r, "frog")), "recharge_frog.getOrders");
        // earnings and withdrawal
        on(t, r -> w.flowAccount(r, String.valueOf(r.store.millet.getOrDefault(r.uid(), 0L))), "Millet.getFlowAccount");
        on(t, r -> map("list", w.cashAccounts.getOrDefault((String) r.login().get("user_id"), List.of())), "Millet.getAccountList");
        on(t, w::addAccount, "Millet.addAccount");
        on(t, r -> {
            if (!w.cashAccounts.getOrDefault((String) r.login().get("user_id"), new ArrayList<>())
                    .removeIf(a -> a.get("id").equals(r.p("id")))) throw new Fail(1, "账号不存在");
            return null;
        }, "Millet.delAccount");
        on(t, w::spending, "Millet.consumerDetails");
        on(t, WalletEndpoints::earnings, "Millet.logs");
        on(t, w::cash, "Millet.cash");
        on(t, r -> page(r, new ArrayList<>(w.cashLogs.getOrDefault((String) r.login().get("user_id"), List.of()))), "Millet.getCashLogs");
        on(t, r -> w.flowLogs(r, w.cashLogs), "Millet.getFlowLogs");
        // gift distribution commission
        onPath(t, w::commission, "giftdistribute/with_draw/index");
        onPath(t, r -> page(r, new ArrayList<>(commissions(r, r.p("trade_type")))), "giftdistribute/with_draw/logs");
        onPath(t, r -> w.flowAccount(r, Store.money(w.commissionLeft(r))), "giftdistribute/with_draw/getFlowAccount");
        onPath(t, w::commissionCash, "giftdistribute/with_draw/commisson_cash");
        onPath(t, r -> w.flowLogs(r, w.commissionCashLogs), "giftdistribute/with_draw/commisson_cash_list");
        // messages
        on(t, w::messageCentre, "Message.index");
        on(t, w::messageList, "Message.getList");
        on(t, r -> {
            int total = 0;
            for (String[] c : CATEGORIES) total += w.unread(r, c[0]);
            return map("unread_total", total);
        }, "Message.getUnreadTotal");
        on(t, r -> {
            for (String[] c : CATEGORIES) w.markRead(r, c[0], notices(r, c[0]).size());
            return null;
        }, "Message.clearUnread");
    }

    // ---- invitations ------------------------------------------------------------------------------

    private static Object invite(Req r) throws Fail {
        Map<String, Object> u = r.login();
        String code = String.valueOf(u.get("invite_code"));
        int invited = 0;
        for (Map<String, Object> other : r.store.users.values()) {
            if (u.get("user_id").equals(other.get("inviter_id"))) invited++;
        }
        String url = r.store.baseUrl + "h5/invite?code=" + code;
        String poster = r.store.baseUrl + "h5/invite_poster?code=" + code;
        return map("user_id", u.get("user_id"), "nickname", u.get("nickname"), "invite_code", code, "url", url,
                "img_url", poster, "allImageUrl", List.of(poster), "invite_people_num", invited, "reward_millet", 0,
                "invite_apply_url", url);
    }

    private synchronized Object imAccount(Req r) throws Fail {
        String uid = (String) r.login().get("user_id");
        return map("user_id", uid, "token", imTokens.computeIfAbsent(uid, k -> r.store.newToken()));
    }

    // ---- mounts -----------------------------------------------------------------------------------

    private synchronized Map<String, Map<String, Object>> mountsOf(String uid) {
        return ownMounts.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    /** paid from the in-app coins; short of them the answer is 1005 (the app opens the wallet) */
    private synchronized Object buyMount(Req r) throws Fail {
        String uid = (String) r.login().get("user_id");
        Map<String, Object> mount = r.store.mounts.get(r.p("id"));
        if (mount == null) throw new Fail(1, "该座驾不存在");
        if (mountsOf(uid).containsKey(r.p("id"))) throw new Fail(1, "您已拥有该座驾");
        long price = Long.parseLong(String.valueOf(mount.get("price")));
        if (r.store.coinsOf(uid) < price) throw new Fail(1005, "余额不足，请先充值");
        r.store.coins.merge(uid, -price, Long::sum);
        mountsOf(uid).put(r.p("id"), map("id", mount.get("id"), "name", mount.get("name"), "icon", mount.get("icon"), "is_use", "0",
                "price", mount.get("price"), "create_time", Store.now()));
        return map("bean", r.store.coinsOf(uid));
    }

    /** uses one of each part of the vehicle (type) and gives the user a frog; refused unless the user holds them all */
    private static Object combineParts(Req r) throws Fail {
        String uid = (String) r.login().get("user_id");
        int type = r.num("type", 0);
        List<String> parts = r.store.propParts.getOrDefault(type, List.of());
        Map<String, Integer> held = r.store.heldParts.getOrDefault(uid, new HashMap<>());
        if (parts.isEmpty() || parts.stream().anyMatch(n -> held.getOrDefault(type + "/" + n, 0) < 1)) throw new Fail(1, "零件不足");
        for (String n : parts) {
            held.merge(type + "/" + n, -1, Integer::sum);
            r.store.logPart(uid, type, n, -1, "合成");
        }
        AccountEndpoints.addFrogs(r.store, uid, 1, "零件合成");
        return map("frog", "1", "coupon", "");
    }

    /** puts the mount in use (the others out of use), or out of use when it already is */
    private synchronized Object useMount(Req r) throws Fail {
        Map<String, Map<String, Object>> own = mountsOf((String) r.login().get("user_id"));
        Map<String, Object> mount = own.get(r.p("id"));
        if (mount == null) throw new Fail(1, "您还没有该座驾");
        boolean use = !"1".equals(mount.get("is_use"));
        for (Map<String, Object> m : own.values()) m.put("is_use", "0");
        mount.put("is_use", use ? "1" : "0");
        // the entrance ride the chat server shows when this user enters a room
        r.login().put("mount_url", use ? String.valueOf(r.store.mounts.get(r.p("id")).getOrDefault("mount_url", "")) : "");
        r.login().put("mount_name", use ? mount.get("name") : "");
        return map("is_use", use ? 1 : 0);
    }

    // ---- recharge ---------------------------------------------------------------------------------

    private synchronized Object createRecharge(Req r) throws Fail {
        String uid = (String) r.login().get("user_id");
        Map<String, Object> pack = r.store.rechargePackages.get(r.p("id"));
        double price;
        String beans;
        if (pack != null) {
            price = Double.parseDouble(String.valueOf(pack.get("price")));
            beans = String.valueOf(pack.get("bean_num"));
        } else {
            try {
                price = Double.parseDouble(r.p("money"));
            } catch (NumberFormatException e) {
                throw new Fail(1, "请选择充值金额");
            }
            if (price <= 0) throw new Fail(1, "请选择充值金额");
            beans = String.valueOf(Math.round(price * 10));
        }
        Map<String, Object> order = map("order_no", "R" + r.store.id(), "order_type", r.key.startsWith("recharge_frog") ? "frog" : "recharge", "price", Store.money(price),
                "bean_num", beans, "pay_status", "0", "pay_time", Store.now(), "pay_platform", "");
        r.store.coinOrders.computeIfAbsent(uid, k -> new ArrayList<>()).add(0, order);
        return map("order_no", order.get("order_no"), "order_type", "recharge");
    }

    /** the signed-in user's top-up orders of one type (recharge: coins, frog: 挂牛), newest first */
    private synchronized List<Object> rechargeOrdersOf(Req r, String type) throws Fail {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> o : r.store.coinOrders.getOrDefault((String) r.login().get("user_id"), List.of())) {
            if (type.equals(o.get("order_type"))) out.add(o);
        }
        return out;
    }

    /** hands an unpaid order to the chosen pay SDK; the order stays unpaid (no payment is taken here) */
    private synchronized Object unifiedOrder(Req r) throws Fail {
        String uid = (String) r.login().get("user_id");
        Map<String, Object> order = null;
        for (Map<String, Object> o : r.store.coinOrders.getOrDefault(uid, List.of())) {
            if (o.get("order_no").equals(r.p("order_no"))) order = o;
        }
        if (order == null) throw new Fail(1, "订单不存在");
        if (!"0".equals(order.get("pay_status"))) throw new Fail(1, "订单已支付");
        boolean ali = r.p("pay_method").startsWith("alipay");
        if (!ali && !r.p("pay_method").startsWith("wxpay")) throw new Fail(1, "不支持的支付方式");
        order.put("pay_platform", ali ? "支付宝" : "微信");
        Map<String, Object> trade = map("trade_no", order.get("order_no"), "rel_no", order.get("order_no"),
                "rel_type", order.get("order_type"), "pay_method", r.p("pay_method"), "total_fee", order.get("price"));
        if (ali) {
            return map("third_data", "out_trade_no=" + order.get("order_no") + "&total_amount=" + order.get("price")
                    + "&subject=recharge", "trade_data", trade);
        }
        return map("third_data", map("appid", "wx_local_backend", "partnerid", "local", "prepayid", order.get("order_no"),
                "noncestr", r.store.newToken(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "package", "Sign=WXPay", "sign", ""), "trade_data", trade);
    }

    /** where the user's coins went (VIP plans, mounts, then gifts by anchor), newest first, with the balance after each */
    private synchronized Object spending(Req r) throws Fail {
        String uid = (String) r.login().get("user_id");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : r.store.vipOrders.getOrDefault(uid, List.of())) {
            out.add(spend("VIP", "购买VIP " + v.get("name"), v.get("price"), v.get("create_time")));
        }
        for (Map<String, Object> m : mountsOf(uid).values()) {
            out.add(spend("座驾", "购买座驾 " + m.get("name"), m.get("price"), m.get("create_time")));
        }
        out.sort((a, b) -> String.valueOf(b.get("create_time")).compareTo(String.valueOf(a.get("create_time"))));
        for (Map.Entry<String, Map<String, Long>> e : r.store.contributions.entrySet()) {
            Long given = e.getValue().get(uid);
            Map<String, Object> anchor = r.store.users.get(e.getKey());
            if (given != null && anchor != null) out.add(spend("礼物", "送礼给" + anchor.get("nickname"), given, ""));
        }
        long balance = r.store.coinsOf(uid);
        for (Map<String, Object> entry : out) {
            entry.put("bean", String.valueOf(balance));
            balance += Long.parseLong(String.valueOf(entry.get("total")).substring(1));
        }
        int from = Math.max(0, r.num("p", 0)) * 10; // pages from 0 here
        return new ArrayList<Object>(out.subList(Math.min(from, out.size()), Math.min(from + 10, out.size())));
    }

    private static Map<String, Object> spend(String kind, String remark, Object coins, Object time) {
        return map("type", "exp", "trade_type", kind, "type_remark", remark, "total", "-" + coins, "create_time", time);
    }

    // ---- earnings and withdrawal ------------------------------------------------------------------

    /** what can be withdrawn (the earnings, or the commission) and the account it goes to */
    private synchronized Object flowAccount(Req r, String can) throws Fail {
        String uid = (String) r.login().get("user_id");
        List<Map<String, Object>> accounts = cashAccounts.getOrDefault(uid, List.of());
        return map("system_limit", "1", "change_ratio", CASH_RATE, "can_millet", can,
                "default_account", accounts.isEmpty() ? null : accounts.get(0));
    }

    /** what the user earned, of one trade_type: live (the gifts received, by sender), film or other (none earned here) */
    private static Object earnings(Req r) throws Fail {
        String uid = (String) r.login().get("user_id");
        List<Object> out = new ArrayList<>();
        if (r.p("trade_type").isEmpty() || "live".equals(r.p("trade_type"))) {
            for (Map.Entry<String, Long> e : r.store.contributions.getOrDefault(uid, Map.of()).entrySet()) {
                Map<String, Object> sender = r.store.users.get(e.getKey());
                out.add(map("title", (sender == null ? "已注销" : sender.get("nickname")) + "送的礼物", "create_time", "",
                        "descr", "+" + e.getValue()));
            }
        }
        return page(r, out);
    }

    /** the code is the one Common.sendSmsCode last sent to the phone */
    private synchronized Object addAccount(Req r) throws Fail {
        Map<String, Object> u = r.login();
        String sent = r.store.smsCodes.get(r.p("phone"));
        if (sent == null || !sent.equals(r.p("code"))) throw new Fail(1, "验证码错误");
        if (r.p("account").isEmpty() || r.p("real_name").isEmpty()) throw new Fail(1, "请填写账号和真实姓名");
        r.store.smsCodes.remove(r.p("phone"));
        boolean alipay = "0".equals(r.p("account_type"));
        Map<String, Object> account = map("id", r.store.id(), "account_type", alipay ? "0" : "1",
                "card_name", alipay ? "支付宝" : "微信", "account", r.p("account"), "real_name", r.p("real_name"));
        cashAccounts.computeIfAbsent((String) u.get("user_id"), k -> new ArrayList<>()).add(0, account);
        return map("id", account.get("id"));
    }

    /** takes the millet from the earnings at once; the cash-out waits for review */
    private synchronized Object cash(Req r) throws Fail {
        String uid = (String) r.login().get("user_id");
        long amount = r.num("millet", 0);
        cashOut(r, amount, r.store.millet.getOrDefault(uid, 0L), String.valueOf(amount), cashLogs);
        r.store.millet.merge(uid, -amount, Long::sum);
        String left = String.valueOf(r.store.millet.getOrDefault(uid, 0L));
        return map("millet", left, "fre_millet", "0", "total_millet", left, "cash_no", cashLogs.get(uid).get(0).get("cash_no"));
    }

    /** checks a cash-out of amount (no more than balance) to one of the user's accounts and logs it, waiting for review */
    private void cashOut(Req r, double amount, double balance, String shown, Map<String, List<Map<String, Object>>> logs)
            throws Fail {
        String uid = (String) r.login().get("user_id");
        Map<String, Object> account = null;
        for (Map<String, Object> a : cashAccounts.getOrDefault(uid, List.of())) {
            if (a.get("id").equals(r.p("cash_account"))) account = a;
        }
        if (account == null) throw new Fail(1, "提现账号不存在");
        if (amount <= 0) throw new Fail(1, "请输入提现金额数量");
        if (amount > balance) throw new Fail(1, "提现金额不能超过当前余额");
        String rmb = Store.money(amount * Double.parseDouble(CASH_RATE));
        Map<String, Object> log = map("cash_no", "C" + r.store.id(), "title", "提现到" + account.get("card_name"),
                "descr", account.get("card_name") + " " + account.get("account") + " ¥" + rmb, "status", "0",
                "status_str", "审核中", "millet", shown, "rmb", rmb, "number", "",
                "card_name", account.get("card_name"), "account", account.get("account"),
                "account_type", account.get("account_type"), "create_time", Store.now(), "create_time_str", Store.now(),
                "flow_time", Store.now(), "remark", "");
        logs.computeIfAbsent(uid, k -> new ArrayList<>()).add(0, log);
    }

    // ---- gift distribution commission -------------------------------------------------------------

    /** the commission the user earned on gifts their invitees sent (all in live rooms; gifts carry no date: this run's count as today's) */
    private static List<Map<String, Object>> commissions(Req r, String tradeType) throws Fail {
        String uid = (String) r.login().get("user_id");
        List<Map<String, Object>> out = new ArrayList<>();
        if (!tradeType.isEmpty() && !"live".equals(tradeType)) return out;
        for (Map.Entry<String, Map<String, Long>> e : r.store.contributions.entrySet()) {
            for (Map.Entry<String, Long> given : e.getValue().entrySet()) {
                if (r.store.distributeRate <= 0 || !uid.equals(r.store.inviterOf(given.getKey()))) continue;
                String money = Store.money(given.getValue() * r.store.distributeRate / 100.0);
                out.add(map("id", out.size() + 1, "promoter_id", uid, "cont_uid", given.getKey(), "to_uid", e.getKey(), "gift_id", 0,
                        "trade_type", "live", "type", "income", "trade_no", "", "create_time", "", "total", String.valueOf(given.getValue()),
                        "commission_rate", r.store.distributeRate, "commission_money", money, "descr", "+" + money,
                        "title", r.store.users.get(given.getKey()).get("nickname") + "送礼给"
                                + r.store.users.get(e.getKey()).get("nickname")));
            }
        }
        return out;
    }

    private static double commissionEarned(Req r) throws Fail {
        double earned = 0;
        for (Map<String, Object> c : commissions(r, "")) earned += Double.parseDouble(String.valueOf(c.get("commission_money")));
        return earned;
    }

    /** earned less what was withdrawn */
    private synchronized double commissionLeft(Req r) throws Fail {
        double left = commissionEarned(r);
        for (Map<String, Object> log : commissionCashLogs.getOrDefault(r.uid(), List.of())) {
            left -= Double.parseDouble(String.valueOf(log.get("millet")));
        }
        return left;
    }

    private synchronized Object commission(Req r) throws Fail {
        Map<String, Object> u = r.login();
        String earned = Store.money(commissionEarned(r));
        Map<String, Object> details = map("film", "0.00", "live", earned, "other", "0.00");
        return map("user_id", u.get("user_id"), "nickname", u.get("nickname"), "avatar", u.get("avatar"), "phone", u.get("phone"),
                "commission_total_price", earned, "commission_price", Store.money(commissionLeft(r)), "commission_pre_price", "0.00",
                "today_details", details, "month_details", details);
    }

    private synchronized Object commissionCash(Req r) throws Fail {
        double amount;
        try {
            amount = Double.parseDouble(r.p("millet"));
        } catch (NumberFormatException e) {
            throw new Fail(1, "请输入提现金额数量");
        }
        cashOut(r, amount, Math.round(commissionLeft(r) * 100) / 100.0, Store.money(amount), commissionCashLogs);
        String left = Store.money(commissionLeft(r));
        return map("millet", left, "fre_millet", "0", "total_millet", left, "cash_no", commissionCashLogs.get(r.uid()).get(0).get("cash_no"));
    }

    /** the withdrawals grouped by month (yyyy-MM), newest first; year "yyyy-MM" keeps one month */
    private synchronized Object flowLogs(Req r, Map<String, List<Map<String, Object>>> logs) throws Fail {
        String uid = (String) r.login().get("user_id");
        Map<String, List<Object>> months = new LinkedHashMap<>();
        for (Map<String, Object> log : logs.getOrDefault(uid, List.of())) {
            String month = String.valueOf(log.get("create_time")).substring(0, 7);
            if (r.p("year").isEmpty() || r.p("year").startsWith(month) || month.startsWith(r.p("year"))) {
                months.computeIfAbsent(month, k -> new ArrayList<>()).add(log);
            }
        }
        List<Object> groups = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : months.entrySet()) {
            BigDecimal millet = BigDecimal.ZERO;
            double rmb = 0;
            for (Object o : e.getValue()) {
                millet = millet.add(new BigDecimal(String.valueOf(((Map<?, ?>) o).get("millet"))));
                rmb += Double.parseDouble(String.valueOf(((Map<?, ?>) o).get("rmb")));
            }
            groups.add(map("month", e.getKey(), "total_millet", millet.toPlainString(), "total_rmb", Store.money(rmb),
                    "list", e.getValue()));
        }
        List<Object> page = page(r, groups);
        return map("pages", page.size(), "list", page);
    }

    // ---- messages ---------------------------------------------------------------------------------

    private synchronized int unread(Req r, String cat) {
        return Math.max(0, notices(r, cat).size() - read.computeIfAbsent(r.uid(), k -> new HashMap<>()).getOrDefault(cat, 0));
    }

    private synchronized void markRead(Req r, String cat, int count) {
        read.computeIfAbsent(r.uid(), k -> new HashMap<>()).merge(cat, count, Math::max);
    }

    private Object messageCentre(Req r) throws Fail {
        r.login();
        List<Object> out = new ArrayList<>();
        for (String[] c : CATEGORIES) {
            List<Map<String, Object>> list = notices(r, c[0]);
            String summary = list.isEmpty() ? "暂无消息" : String.valueOf(list.get(0).getOrDefault("summary", ""));
            out.add(map("title", c[1], "icon", "", "unread", unread(r, c[0]), "summary", summary,
                    "last_send_time", list.isEmpty() ? "" : list.get(0).get("time_before"),
                    "url", "bx:///message_list?cat_type=" + c[0]));
        }
        return out;
    }

    /** a page of one category (cat_type); the first page marks the whole category read */
    private Object messageList(Req r) throws Fail {
        r.login();
        List<Map<String, Object>> list = notices(r, r.p("cat_type"));
        if (r.num("offset", 0) == 0) markRead(r, r.p("cat_type"), list.size());
        return page(r, new ArrayList<>(list));
    }

    /** the notices of one category for the signed-in user, newest first */
    private static List<Map<String, Object>> notices(Req r, String cat) {
        Store s = r.store;
        String me = r.uid();
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object> myself = s.users.get(me);
        switch (cat) {
            case "like":
                for (Map<String, Object> d : s.dynamics) {
                    if (!me.equals(String.valueOf(d.get("uid")))) continue;
                    for (String liker : s.dynamicLikes.getOrDefault(String.valueOf(d.get("id")), Set.of())) {
                        if (!liker.equals(me)) out.add(0, notice(s, liker, "赞了你的动态", d, ""));
                    }
                }
                break;
            case "comment":
            case "at":
                String at = myself == null ? null : "@" + myself.get("nickname");
                if ("at".equals(cat)) {
                    for (Map<String, Object> d : s.dynamics) {
                        String text = String.valueOf(detail(d).get("content"));
                        if (at != null && text.contains(at) && !me.equals(String.valueOf(d.get("uid")))) {
                            out.add(notice(s, String.valueOf(d.get("uid")), "在动态中@了你", d, text));
                        }
                    }
                }
                for (Map<String, Object> c : s.comments) {
                    String from = String.valueOf(c.get("uid"));
                    if (from.equals(me)) continue;
                    Map<String, Object> d = null;
                    for (Map<String, Object> x : s.dynamics) {
                        if (String.valueOf(x.get("id")).equals(String.valueOf(c.get("fcmid")))) d = x;
                    }
                    if (d == null) continue;
                    String text = String.valueOf(c.get("content"));
                    boolean mine = me.equals(String.valueOf(d.get("uid")));
                    if ("comment".equals(cat) ? mine : at != null && text.contains(at)) {
                        out.add(0, notice(s, from, "at".equals(cat) ? "在评论中@了你" : "评论了你的动态", d, text));
                    }
                }
                break;
            case "follow":
                for (String fan : fansOf(s, me)) {
                    Map<String, Object> n = notice(s, fan, "关注了你", null, "");
                    n.put("is_follow", isFollowing(s, me, fan) ? 1 : 0);
                    out.add(0, n);
                }
                break;
            case "reward":
                for (Map.Entry<String, Long> e : s.contributions.getOrDefault(me, Map.of()).entrySet()) {
                    Map<String, Object> n = notice(s, e.getKey(), "送给你礼物", null, "");
                    n.put("id", e.getKey());
                    n.put("cat_type", "reward");
                    n.put("price", String.valueOf(e.getValue()));
                    n.put("summary", n.get("send_nickname") + "送给你" + e.getValue() + "金币的礼物");
                    out.add(n);
                }
                break;
            case "system":
                for (Map<String, Object> m : s.systemMessages.getOrDefault(me, List.of())) {
                    out.add(0, map("msg_title", m.get("title"), "content", m.get("content"), "summary", m.get("content"),
                            "url", "", "time_before", m.get("create_time"), "itemType", 0));
                }
                break;
            case "system_shop_push":
            case "delivery":
                for (Map<String, Object> o : s.ordersOf(me)) {
                    String text = "订单" + o.getOrDefault("order_no", o.get("order_id")) + " " + o.getOrDefault("order_status_name", "");
                    out.add(map("msg_title", o.getOrDefault("order_status_name", "订单通知"), "send_nickname", "商城",
                            "send_avatar", "", "time_before", o.getOrDefault("create_time", ""), "summary", text,
                            "content_msg", map("text", text, "url", "", "img", "")));
                }
                break;
            default:
                break;
        }
        return out;
    }

    /** one notice from a user, about a dynamic when d is given */
    private static Map<String, Object> notice(Store s, String from, String alt, Map<String, Object> d, String content) {
        Map<String, Object> u = s.users.getOrDefault(from, map("nickname", "已注销", "avatar", "", "gender", "0"));
        Map<String, Object> n = map("send_uid", from, "send_nickname", u.get("nickname"), "send_avatar", u.get("avatar"),
                "gender", u.get("gender"), "alt", alt, "content", content, "time_before", "刚刚",
                "summary", u.get("nickname") + alt);
        if (d != null) {
            n.put("film_id", String.valueOf(d.get("id")));
            n.put("msg_content", String.valueOf(detail(d).get("content")));
            n.put("content_msg", map("fcomment_title", String.valueOf(detail(d).get("content")), "cover_url", "", "url", ""));
        }
        return n;
    }
}
