/*
 * Part of the plain stand-in for the app's backend (tests and the start command only). The account
 * area's endpoints that must keep what was sent: the app packages an operator published (the back
 * office, publishPackage) and the last of them as the update check sees it; feedback sent from the
 * settings; the live privacy switch (rank stealth) and the video settings (download, autoplay), which
 * appInit hands back; the credit score, its changes (the back office,
 * changeCredit) and their list; the SMS code for setting the shop pay password; collections (a
 * toggle per type and target), listed newest first, videos as the home feed shows them; the notices shown over
 * the main screen (the back office, addNotice) until a device closes them. Each answer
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
        /** the impression tags users may choose (addImpression), and user_id → the ids chosen */
        final List<Map<String, Object>> impressions = new ArrayList<>();
        final Map<String, List<String>> userImpressions = new HashMap<>();
        /** user_id → the pictures of the user's album, newest first */
        final Map<String, List<Map<String, Object>>> albums = new HashMap<>();
        /** the regions users may choose as their city (addRegion): province → city → areas */
        final Map<String, Map<String, List<String>>> regions = new LinkedHashMap<>();
        /** user_id → the video ids the user liked (Video.support), newest last */
        final Map<String, LinkedHashSet<String>> videoLikes = new HashMap<>();
        /** user_id → the rewards of the climb (爬坡) game, newest first */
        final Map<String, List<Map<String, Object>>> climbRewards = new HashMap<>();
        /** confession wall categories (addConfessionTemplate): name → the templates of the category */
        final Map<String, List<Map<String, Object>>> confessionTemplates = new LinkedHashMap<>();
        /** the notices shown over the main screen (addNotice), and device mark → the ids closed on it */
        final List<Map<String, Object>> notices = new ArrayList<>();
        final Map<String, LinkedHashSet<String>> noticesClosed = new HashMap<>();
    }

    /** the coins (挂牛) a user is rewarded when the climb is unlocked by finishing the growth tasks */
    private static final int CLIMB_REWARD = 10;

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

    /** Back office: an impression tag users may choose for themselves (colour as "#rrggbb"). */
    public static Map<String, Object> addImpression(String name, String color) {
        Store store = BackendServer.store();
        synchronized (store) {
            Map<String, Object> tag = map("id", Integer.parseInt(store.id()), "name", name, "color", color);
            state(store).impressions.add(tag);
            return tag;
        }
    }

    /** A video's likes (Video.support) as the video lists show them: their count, and whether this user is among them. */
    static Map<String, Object> videoLikes(Store store, String uid, String videoId) {
        int total = 0;
        for (LinkedHashSet<String> l : state(store).videoLikes.values()) total += l.contains(videoId) ? 1 : 0;
        return map("zan_sum", String.valueOf(total), "is_zan", state(store).videoLikes.getOrDefault(uid, new LinkedHashSet<>()).contains(videoId) ? 1 : 0);
    }

    /** Back office: a region users may choose as their city. */
    public static void addRegion(String province, String city, String... areas) {
        Store store = BackendServer.store();
        synchronized (store) {
            state(store).regions.computeIfAbsent(province, k -> new LinkedHashMap<>())
                    .computeIfAbsent(city, k -> new ArrayList<>()).addAll(List.of(areas));
        }
    }

    /** Back office: a confession template under a category of the confession wall's suggestions. */
    public static void addConfessionTemplate(String category, String content, String from) {
        Store store = BackendServer.store();
        synchronized (store) {
            state(store).confessionTemplates.computeIfAbsent(category, k -> new ArrayList<>())
                    .add(map("content", content, "fromname", from));
        }
    }

    /** Back office: a notice the main screen shows over itself until closed on the device: a picture of this size, opening url when tapped. */
    public static Map<String, Object> addNotice(String url, String picture, int width, int height) {
        Store store = BackendServer.store();
        synchronized (store) {
            Map<String, Object> n = map("id", store.id(), "url", url, "allow_close", "1", "image", map("common", picture),
                    "image_info", map("common", map("width", width, "height", height)));
            state(store).notices.add(n);
            return n;
        }
    }

    /** The pictures of a user's album (image, thumb), newest first. */
    public static List<Map<String, Object>> albumOf(String userId) {
        Store store = BackendServer.store();
        synchronized (store) {
            return new ArrayList<>(state(store).albums.getOrDefault(userId, List.of()));
        }
    }

    /** Task.unlock of a user who finished the growth tasks: the climb's reward, once. */
    static void climbUnlocked(Req r) {
        List<Map<String, Object>> rewards = state(r.store).climbRewards.computeIfAbsent(r.uid(), k -> new ArrayList<>());
        if (rewards.isEmpty()) {
            rewards.add(0, map("create_time", Store.now(), "num", String.valueOf(CLIMB_REWARD), "name", "解锁爬坡",
                    "color_type", "1", "type", "task", "from", 1, "has_click", 0, "icon", ""));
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

    /**
     * The H5 pages (h5/page, Common.getH5Urls and appInit's h5_urls) as a web view shows them: the level page
     * (level?uid=…) gives that user's level, the invitation poster (invite_poster?code=…) is a plain picture,
     * every other page a plain page named for what it is. Answers the content type and the bytes.
     */
    static Map.Entry<String, byte[]> h5Page(Store store, String page, Map<String, String> params) throws java.io.IOException {
        if (page.equals("invite_poster")) {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(540, 960, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < img.getHeight(); y++) {
                for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, 0xF5A623);
            }
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", png);
            return Map.entry("image/png", png.toByteArray());
        }
        String body = page;
        Map<String, Object> u = store.users.get(params.getOrDefault("uid", params.getOrDefault("user_id", "")));
        if (page.equals("level")) {
            body = u == null ? "用户不存在" : u.get("nickname") + " 等级 Lv." + u.get("level") + " 主播等级 Lv." + u.get("anchor_level");
        } else if (page.equals("invite")) {
            body = "邀请码 " + params.getOrDefault("code", "");
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>" + page + "</title></head><body>" + body + "</body></html>";
        return Map.entry("text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    static void register(Map<String, Handler> t) {
        on(t, AccountEndpoints::lastPackage, "Packages.getLastPackage");
        on(t, AccountEndpoints::feedback, "Feedback.viewBack");
        on(t, r -> {
            Map<String, Object> u = r.login();
            for (String key : new String[]{"rank_stealth", "download_switch", "autoplay_switch"}) {
                if (!r.p(key).isEmpty()) u.put(key, "1".equals(r.p(key)) ? "1" : "0");
            }
            return LiveEndpoints.userView(r.store, u, r.uid(), true);
        }, "User.switchStatus");
        on(t, AccountEndpoints::creditList, "user_credit.getList");
        on(t, r -> { // the notices the device (mark) has not closed; with an id, that one is closed
            LinkedHashSet<String> closed = state(r.store).noticesClosed.computeIfAbsent(r.p("mark"), k -> new LinkedHashSet<>());
            if (!r.p("id").isEmpty()) closed.add(r.p("id"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> n : state(r.store).notices) if (!closed.contains(String.valueOf(n.get("id")))) out.add(n);
            return out;
        }, "Common.getNotices");
        // ---- reports, against the reasons an operator set up (GrassEndpoints.addReportType)
        on(t, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> type : GrassEndpoints.reportTypes(r)) out.add(map("id", String.valueOf(type.get("id")), "name", type.get("entry_name")));
            return out;
        }, "Feedback.reportList");
        on(t, r -> {
            if (!r.p("to_uid").isEmpty() && !r.store.users.containsKey(r.p("to_uid"))) throw new Fail(1, "用户不存在");
            r.params.put("report_id", r.p("id")); // the reason chosen (the report itself gets an id of its own)
            GrassEndpoints.report(r);
            return null;
        }, "Feedback.complaint");
        // ---- impressions (tags)
        on(t, r -> new ArrayList<>(state(r.store).impressions), "User.getAllImpression");
        on(t, r -> {
            String uid = r.p("user_id").isEmpty() ? (String) r.login().get("user_id") : r.p("user_id");
            List<Object> out = new ArrayList<>();
            for (String id : state(r.store).userImpressions.getOrDefault(uid, List.of())) out.add(impression(r, id));
            return out;
        }, "User.getUserImpression");
        on(t, r -> {
            String uid = (String) r.login().get("user_id");
            List<String> ids = new ArrayList<>();
            for (String id : r.p("ids").split(",")) {
                if (id.trim().isEmpty()) continue;
                if (impression(r, id.trim()) == null) throw new Fail(1, "标签不存在");
                ids.add(id.trim());
            }
            state(r.store).userImpressions.put(uid, ids);
            return null;
        }, "User.saveUserImpression");
        // ---- the album
        on(t, r -> {
            String uid = r.p("user_id").isEmpty() ? (String) r.login().get("user_id") : r.p("user_id");
            return LiveEndpoints.page(r, new ArrayList<>(state(r.store).albums.getOrDefault(uid, List.of())));
        }, "UserAlbum.getList");
        on(t, r -> {
            List<Map<String, Object>> album = state(r.store).albums.computeIfAbsent((String) r.login().get("user_id"), k -> new ArrayList<>());
            for (String image : r.p("image").split(",")) {
                if (!image.trim().isEmpty()) album.add(0, map("id", r.store.id(), "image", image.trim(), "thumb", image.trim()));
            }
            if (r.p("image").trim().isEmpty()) throw new Fail(1, "请选择图片");
            return new ArrayList<>(album);
        }, "UserAlbum.save", "Useralbum.savaPhoto");
        on(t, r -> {
            List<Map<String, Object>> album = state(r.store).albums.getOrDefault((String) r.login().get("user_id"), new ArrayList<>());
            if (!album.removeIf(p -> p.get("id").equals(r.p("id")))) throw new Fail(1, "图片不存在");
            return null;
        }, "UserAlbum.delete");
        // ---- another user's card: received gifts, top contributor, live room
        on(t, r -> {
            List<Object> out = new ArrayList<>();
            String uid = r.p("user_id").isEmpty() ? r.uid() : r.p("user_id");
            for (Map.Entry<String, Integer> e : r.store.giftsReceived.getOrDefault(uid, Map.of()).entrySet()) {
                Map<String, Object> g = r.store.gifts.get(e.getKey());
                if (g == null) continue;
                out.add(map("id", LiveEndpoints.parseInt(e.getKey()), "gift_id", LiveEndpoints.parseInt(e.getKey()), "name", g.get("name"),
                        "picture_url", g.get("picture_url"), "price", String.valueOf(g.get("price")), "num", e.getValue(),
                        "to_uid", LiveEndpoints.parseInt(uid)));
            }
            return LiveEndpoints.page(r, out);
        }, "User.getGift");
        on(t, r -> {
            String top = null;
            for (Map.Entry<String, Long> e : r.store.contributions.getOrDefault(r.p("user_id"), Map.of()).entrySet()) {
                if (top == null || e.getValue() > r.store.contributions.get(r.p("user_id")).get(top)) top = e.getKey();
            }
            Map<String, Object> best = top == null ? null : LiveEndpoints.userView(r.store, r.store.users.get(top), r.uid(), false);
            int status = best == null ? 0 : 1;
            return map("todey_result_status", status, "week_result_status", status, "monthk_result_status", status,
                    "todey_result", best, "week_result", best, "monthk_result", best);
        }, "User.getOneContrRank");
        on(t, r -> {
            Map<String, Object> u = r.store.users.get(r.p("user_id"));
            if (u == null) throw new Fail(1, "用户不存在");
            Map<String, Object> room = LiveEndpoints.liveRoomOf(r.store, r.p("user_id"));
            return map("anchor_lv", u.get("anchor_level"), "is_anchor", u.get("is_anchor"),
                    "room_id", room == null ? 0 : LiveEndpoints.parseInt(String.valueOf(room.get("room_id"))));
        }, "User.getIsLive");
        on(t, r -> {
            List<Object> out = new ArrayList<>();
            int id = 0;
            for (Map.Entry<String, Map<String, List<String>>> p : state(r.store).regions.entrySet()) {
                List<Object> cities = new ArrayList<>();
                for (Map.Entry<String, List<String>> c : p.getValue().entrySet()) {
                    List<Object> areas = new ArrayList<>();
                    for (String a : c.getValue()) areas.add(map("areaname", a, "id", ++id));
                    cities.add(map("cityname", c.getKey(), "id", ++id, "area", areas));
                }
                out.add(map("provincename", p.getKey(), "id", ++id, "city", cities));
            }
            return out;
        }, "Common.getRegionTree");
        // ---- youth mode's forgotten password: the SMS code sent to the bound phone closes it
        on(t, r -> {
            Map<String, Object> u = r.login();
            String phone = String.valueOf(u.get("phone"));
            if (!r.p("code").equals(r.store.smsCodes.get(phone))) throw new Fail(1, "验证码错误");
            r.store.smsCodes.remove(phone);
            u.remove("teenager_pass");
            return null;
        }, "User.confirmTeenCode");
        // ---- videos: likes, the liked list, counts, the search page's recommendations and the video search
        on(t, r -> {
            String uid = (String) r.login().get("user_id");
            LinkedHashSet<String> liked = state(r.store).videoLikes.computeIfAbsent(uid, k -> new LinkedHashSet<>());
            String id = r.any("video_id", "id");
            if (films(r, t, "").stream().noneMatch(v -> id.equals(String.valueOf(((Map<?, ?>) v).get("id"))))) throw new Fail(1, "视频不存在");
            boolean now = !liked.remove(id) && liked.add(id);
            Map<String, Object> likes = videoLikes(r.store, uid, id);
            return map("status", now ? 1 : 0, "is_zan", now ? 1 : 0, "zan_sum", likes.get("zan_sum"), "zan_sum_str", likes.get("zan_sum"));
        }, "Video.support");
        on(t, r -> {
            String uid = r.p("user_id").isEmpty() ? (String) r.login().get("user_id") : r.p("user_id");
            List<String> ids = new ArrayList<>(state(r.store).videoLikes.getOrDefault(uid, new LinkedHashSet<>()));
            Collections.reverse(ids);
            List<Object> out = new ArrayList<>();
            for (String id : ids) {
                for (Object v : films(r, t, "")) {
                    if (id.equals(String.valueOf(((Map<?, ?>) v).get("id")))) out.add(v);
                }
            }
            return LiveEndpoints.page(r, out);
        }, "Personal.getLikeList");
        on(t, r -> {
            String uid = r.p("user_id").isEmpty() ? r.uid() : r.p("user_id");
            int total = 0;
            for (Object v : films(r, t, "")) total += uid.equals(String.valueOf(((Map<?, ?>) v).get("user_id"))) ? 1 : 0;
            return map("total", total);
        }, "Personal.getUserVideoCount");
        on(t, r -> map("recommends", films(r, t, "")), "Search.index");
        on(t, t.get("home.apphome"), "Video.getTeenagerVideoList"); // youth mode's home feed: the published videos
        on(t, t.get(Shapes.key("api/friend.friend/searchDynamic")), "Search.complexNew"); // the search's 动态 tab
        // ---- choosing whom to confess to: recent contacts (follows both ways), my follows, my fans, search
        onPath(t, r -> {
            String me = (String) r.login().get("user_id");
            LinkedHashSet<String> ids = new LinkedHashSet<>(r.store.followsOf(me));
            ids.addAll(LiveEndpoints.fansOf(r.store, me));
            List<Object> out = new ArrayList<>();
            for (Object u : contacts(r, new ArrayList<>(ids), "usermsg")) out.add(u);
            return map("data", out);
        }, "api/friend.friend/atelyConnect");
        onPath(t, r -> map("data", contacts(r, new ArrayList<>(r.store.followsOf((String) r.login().get("user_id"))), "userdetail")),
                "api/friend.friend/myFocuse");
        onPath(t, r -> map("data", contacts(r, LiveEndpoints.fansOf(r.store, (String) r.login().get("user_id")), "userdetail")),
                "api/friend.friend/focuseMe");
        onPath(t, r -> {
            r.login();
            List<String> ids = new ArrayList<>();
            for (Map<String, Object> u : r.store.users.values()) {
                if (!r.p("key_words").trim().isEmpty() && String.valueOf(u.get("nickname")).contains(r.p("key_words").trim())
                        && !u.get("user_id").equals(r.uid())) ids.add((String) u.get("user_id"));
            }
            List<Object> out = new ArrayList<>();
            for (Object c : contacts(r, ids, null)) out.add(c);
            return out;
        }, "api/friend.friend/searchFriend");
        onPath(t, r -> {
            List<Object> out = new ArrayList<>();
            int i = 0;
            for (String name : state(r.store).confessionTemplates.keySet()) out.add(map("name", name, "value", String.valueOf(++i)));
            return out;
        }, "api/friend.Profess/getProfessClassfy");
        onPath(t, r -> {
            List<List<Map<String, Object>>> all = new ArrayList<>(state(r.store).confessionTemplates.values());
            int i = r.num("classid", 0) - 1;
            return map("data", LiveEndpoints.page(r, i < 0 || i >= all.size() ? new ArrayList<>() : new ArrayList<>(all.get(i))));
        }, "api/friend.Profess/getProfessClassfyList");
        // ---- the climb (爬坡) game's rewards, unlocked with the growth tasks (Task.unlock)
        on(t, r -> LiveEndpoints.page(r, new ArrayList<>(state(r.store).climbRewards.getOrDefault((String) r.login().get("user_id"), List.of()))),
                "frog_climb.getColorFrogList");
        on(t, AccountEndpoints::climbDetail, "frog_climb.getColorFrogDetail");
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

    private static Map<String, Object> impression(Req r, String id) {
        for (Map<String, Object> tag : state(r.store).impressions) {
            if (String.valueOf(tag.get("id")).equals(id)) return tag;
        }
        return null;
    }

    /** the published videos as the home feed shows them, newest first, those whose title holds keyword */
    private static List<Object> films(Req r, Map<String, Handler> t, String keyword) throws Fail {
        List<Object> out = new ArrayList<>();
        Req all = new Req("home.apphome", Map.of("page_size", "100000"), r.token, r.store);
        for (Object v : (List<?>) t.get("home.apphome").handle(all)) {
            if (String.valueOf(((Map<?, ?>) v).get("title")).contains(keyword)) out.add(v);
        }
        return out;
    }

    /** The video search (Search.complex, type film): the videos whose title holds the keyword. */
    static List<Object> filmSearch(Req r, Map<String, Handler> t) throws Fail {
        return r.p("keyword").trim().isEmpty() ? new ArrayList<>() : LiveEndpoints.page(r, films(r, t, r.p("keyword").trim()));
    }

    /** users as the confession wall's pickers show them: the user's fields, or under detailKey */
    private static List<Object> contacts(Req r, List<String> ids, String detailKey) {
        List<Object> out = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> u = r.store.users.get(id);
            if (u == null) continue;
            Map<String, Object> who = map("user_id", id, "nickname", u.get("nickname"), "avatar", u.get("avatar"), "gender", u.get("gender"));
            out.add(detailKey == null ? who : map("user_id", id, "uid", id, detailKey, who));
        }
        return LiveEndpoints.page(r, out);
    }

    /** the climb's rewards of the signed-in user, summed by day and month */
    private static Object climbDetail(Req r) throws Fail {
        List<Map<String, Object>> all = state(r.store).climbRewards.getOrDefault((String) r.login().get("user_id"), List.of());
        java.time.LocalDate today = java.time.LocalDate.now();
        String[] days = {today.toString(), today.minusDays(1).toString()};
        String[] months = {today.toString().substring(0, 7), today.minusMonths(1).toString().substring(0, 7)};
        List<List<Object>> lists = new ArrayList<>();
        long[] sums = new long[4];
        long total = 0;
        for (int i = 0; i < 4; i++) lists.add(new ArrayList<>());
        for (Map<String, Object> reward : all) {
            String time = String.valueOf(reward.get("create_time"));
            long num = LiveEndpoints.parseInt(String.valueOf(reward.get("num")));
            total += num;
            String[] keys = {days[0], days[1], months[0], months[1]};
            for (int i = 0; i < 4; i++) {
                if (time.startsWith(keys[i])) {
                    sums[i] += num;
                    lists.get(i).add(reward);
                }
            }
        }
        return map("total", String.valueOf(total), "todayTotal", String.valueOf(sums[0]), "yesterdayTotal", String.valueOf(sums[1]),
                "monthTotal", String.valueOf(sums[2]), "lastMonthTotal", String.valueOf(sums[3]), "upTotalName", "", "upTotal", "0",
                "today", lists.get(0), "yesterday", lists.get(1), "month", lists.get(2), "last_month", lists.get(3));
    }

    /** gives a user frogs (挂牛) won otherwise than by climbing, listed with the climb's rewards */
    static void addFrogs(Store store, String userId, int num, String name) {
        state(store).climbRewards.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, map("create_time", Store.now(),
                "num", String.valueOf(num), "name", name, "color_type", "", "type", "inc", "from", 2, "has_click", 0, "icon", ""));
    }

    /** The coins (挂牛) a user won in the climb game. */
    static long climbCoins(Store store, String userId) {
        long sum = 0;
        for (Map<String, Object> reward : state(store).climbRewards.getOrDefault(userId, List.of())) {
            sum += LiveEndpoints.parseInt(String.valueOf(reward.get("num")));
        }
        return sum;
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
