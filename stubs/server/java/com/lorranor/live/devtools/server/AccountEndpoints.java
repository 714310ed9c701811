/*
 * Part of the plain stand-in for the app's backend (tests and the start command only). The account
 * area's endpoints that must keep what was sent: the app packages an operator published (the back
 * office, publishPackage) and the last of them as the update check sees it; feedback sent from the
 * settings; the live privacy switch (rank stealth); the credit score, its changes (the back office,
 * changeCredit) and their list; the SMS code for setting the shop pay password; collections (a
 * toggle per type and target), listed newest first, videos as the home feed shows them. Each answer
 * is built from the request and from what earlier requests stored.
 */
package com.lorranor.live.devtools.server;

import static com.lorranor.live.devtools.server.LiveEndpoints.map;
import static com.lorranor.live.devtools.server.LiveEndpoints.on;
import static com.lorranor.live.devtools.server.LiveEndpoints.onPath;

import com.google.gson.JsonNull;
import com.lorranor.live.devtools.server.BackendServer.Fail;
import com.lorranor.live.devtools.server.BackendServer.Handler;
import com.lorranor.live.devtools.server.BackendServer.Req;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class AccountEndpoints {

    /** credit records shown on one page of the credit list */
    private static final int CREDIT_PAGE = 20;

    /** what this part keeps, beside the shared Store of the same run */
    private static final class State {
        /** published app packages, in the order published */
        final List<Map<String, Object>> packages = new ArrayList<>();
        final List<Map<String, Object>> feedback = new ArrayList<>();
        /** user_id → credit changes, newest first */
        final Map<String, List<Map<String, Object>>> credit = new HashMap<>();
        /** key handed out with a pay-password SMS code → the phone the code went to */
        final Map<String, String> payPassKeys = new HashMap<>();
        /** user_id → type → collected target ids, oldest first */
        final Map<String, Map<String, LinkedHashSet<String>>> collections = new HashMap<>();
    }

    private static final Map<Store, State> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private AccountEndpoints() {
    }

    private static State state(Store store) {
        return STATES.computeIfAbsent(store, s -> new State());
    }

    /** Back office: publishes an app package (code is the version number the app compares with its own). */
    public static Map<String, Object> publishPackage(int code, String version, String info, boolean forced) {
        Store store = BackendServer.store();
        synchronized (store) {
            Map<String, Object> p = map("code", String.valueOf(code), "appv", version, "update_info", info,
                    "update_type", forced ? "0" : "1", "download_url", "", "url", store.baseUrl + "h5/download");
            state(store).packages.add(p);
            return p;
        }
    }

    /** Back office: changes a user's credit score by delta for the reason given; answers the new score. */
    public static int changeCredit(String userId, String subject, int delta) {
        Store store = BackendServer.store();
        synchronized (store) {
            Map<String, Object> u = store.users.get(userId);
            int score = LiveEndpoints.parseInt(String.valueOf(u.get("credit_score"))) + delta;
            u.put("credit_score", String.valueOf(score));
            state(store).credit.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, map("create_time", Store.now(),
                    "subject", subject, "change_type", delta >= 0 ? "inc" : "dec", "score", String.valueOf(Math.abs(delta)),
                    "current_score", String.valueOf(score)));
            return score;
        }
    }

    /** The feedback a user sent (content, contact, cover_url), oldest first. */
    public static List<Map<String, Object>> feedbackOf(String userId) {
        Store store = BackendServer.store();
        synchronized (store) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : state(store).feedback) {
                if (userId.equals(f.get("user_id"))) out.add(new LinkedHashMap<>(f));
            }
            return out;
        }
    }

    static void register(Map<String, Handler> t) {
        on(t, AccountEndpoints::lastPackage, "Packages.getLastPackage");
        on(t, AccountEndpoints::feedback, "Feedback.viewBack");
        on(t, r -> {
            Map<String, Object> u = r.login();
            if (!r.p("rank_stealth").isEmpty()) u.put("rank_stealth", "1".equals(r.p("rank_stealth")) ? "1" : "0");
            return LiveEndpoints.userView(r.store, u, r.uid(), true);
        }, "User.switchStatus");
        on(t, AccountEndpoints::creditList, "user_credit.getList");
        on(t, r -> map("score", String.valueOf(r.login().get("credit_score"))), "user_credit.getScore");
        onPath(t, r -> {
            String phone = r.p("mobile");
            if (!phone.equals(r.login().get("phone"))) throw new Fail(1, "请使用绑定的手机号");
            r.store.smsCodes.put(phone, r.store.newCode());
            String key = "paypass-" + r.store.id();
            state(r.store).payPassKeys.put(key, phone);
            return map("key", key);
        }, "bxapi/Member/sendPaypassModifyCode");
        on(t, r -> {
            LinkedHashSet<String> mine = collected(r);
            if (r.p("target_id").isEmpty()) throw new Fail(1, "收藏对象不存在");
            boolean now = !mine.remove(r.p("target_id")) && mine.add(r.p("target_id"));
            return map("status", now ? 1 : 0, "total", String.valueOf(mine.size()));
        }, "Collection.add");
        on(t, r -> {
            List<String> ids = new ArrayList<>(collected(r));
            Collections.reverse(ids);
            List<Object> out = new ArrayList<>();
            if ("video".equals(r.p("type"))) {
                // the videos as the home feed shows them, in the order collected
                Map<String, Object> byId = new HashMap<>();
                Req all = new Req("home.apphome", Map.of("page_size", "100000"), r.token, r.store);
                for (Object v : (List<?>) t.get("home.apphome").handle(all)) byId.put(String.valueOf(((Map<?, ?>) v).get("id")), v);
                for (String id : ids) {
                    if (!byId.containsKey(id)) continue; // deleted since
                    @SuppressWarnings("unchecked")
                    Map<String, Object> row = new LinkedHashMap<>((Map<String, Object>) byId.get(id));
                    row.put("is_collect", 1);
                    out.add(row);
                }
            } else {
                for (String id : ids) out.add(map("id", id));
            }
            return LiveEndpoints.page(r, out);
        }, "Collection.ownList");
    }

    /** The pay-password change's SMS check (bxapi/Member/modifypaypassword): the key and the code sent with it. */
    static void checkPayPassCode(Req r) throws Fail {
        String phone = state(r.store).payPassKeys.get(r.p("key"));
        if (phone == null || !phone.equals(r.login().get("phone")) || !r.p("code").equals(r.store.smsCodes.get(phone))) {
            throw new Fail(1, "验证码错误");
        }
        state(r.store).payPassKeys.remove(r.p("key"));
        r.store.smsCodes.remove(phone);
    }

    private static LinkedHashSet<String> collected(Req r) throws Fail {
        String uid = (String) r.login().get("user_id");
        return state(r.store).collections.computeIfAbsent(uid, k -> new HashMap<>())
                .computeIfAbsent(r.p("type"), k -> new LinkedHashSet<>());
    }

    /** the package published last (a newer build, or the current one again to withdraw it); data null before any */
    private static Object lastPackage(Req r) {
        List<Map<String, Object>> packages = state(r.store).packages;
        return packages.isEmpty() ? JsonNull.INSTANCE : packages.get(packages.size() - 1);
    }

    private static Object feedback(Req r) throws Fail {
        Map<String, Object> u = r.login();
        if (r.p("content").trim().isEmpty()) throw new Fail(1, "请填写反馈内容");
        state(r.store).feedback.add(map("id", r.store.id(), "user_id", u.get("user_id"), "content", r.p("content"),
                "contact", r.p("contact"), "cover_url", r.p("cover_url"), "create_time", Store.now()));
        return null;
    }

    private static Object creditList(Req r) throws Fail {
        Map<String, Object> me = r.login();
        String uid = r.p("user_id").isEmpty() ? (String) me.get("user_id") : r.p("user_id");
        Map<String, Object> u = r.store.users.get(uid);
        if (u == null) throw new Fail(1, "用户不存在");
        List<Map<String, Object>> all = state(r.store).credit.getOrDefault(uid, List.of());
        int from = (Math.max(1, r.num("page", 1)) - 1) * CREDIT_PAGE;
        List<Map<String, Object>> page = from >= all.size() ? List.of()
                : all.subList(from, Math.min(all.size(), from + CREDIT_PAGE));
        return map("totalScope", String.valueOf(u.get("credit_score")), "list", new ArrayList<>(page));
    }
}
