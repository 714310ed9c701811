/*
 * Part of the plain stand-in for the app's backend (tests and the start command only). What an audience
 * member does inside a live room besides chat and gifts: share the room (the share card, and the room as a
 * dynamic's content); the turntable lottery, whose three zones (1 beginners, with FREE_DRAWS free draws a
 * day; 2 masters and 3 lucky, whose draws are bought with coins at DRAW_PRICE each, ten for TEN_PRICE) spin
 * for a random gift of the gift catalogue, with each user's draws left, a lucky value that grows with the
 * draws made, and the log of what was won; what is won goes to the winner's backpack (Props.getUserPackage), from
 * which it is given as a gift of type props. The live tab's banner and rank icons are the adverts the operator
 * placed at LIVE_SLIDER and at LIVE_NAV_ plus the list's nav_type (hot, pk). The first-charge packs the operator
 * stocks, offered (isFirstBuy 0) to a user who has not got one while there are any. All from what this run stored.
 */
package com.lorranor.live.devtools.server;

import com.lorranor.live.devtools.server.BackendServer.Fail;
import com.lorranor.live.devtools.server.BackendServer.Handler;
import com.lorranor.live.devtools.server.BackendServer.Req;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.lorranor.live.devtools.server.LiveEndpoints.map;
import static com.lorranor.live.devtools.server.LiveEndpoints.on;
import static com.lorranor.live.devtools.server.LiveEndpoints.onPath;

final class RoomEndpoints {

    static final int FREE_DRAWS = 3;
    static final int DRAW_PRICE = 10;
    static final int TEN_PRICE = 100;
    private static final String[] ZONES = {"新手区", "高手区", "幸运区"};

    /** user_id → zone → draws bought and not yet drawn */
    private final Map<String, Map<Integer, Integer>> bought = new HashMap<>();
    /** user_id → the day and the free draws used on it */
    private final Map<String, Map<String, Integer>> freeUsed = new HashMap<>();
    /** user_id → zone → draws made */
    private final Map<String, Map<Integer, Integer>> drawn = new HashMap<>();
    /** what was won, newest first */
    private final List<Map<String, Object>> wins = new ArrayList<>();
    private final Random random = new Random();

    private RoomEndpoints() {
    }

    static void register(Map<String, Handler> t) {
        RoomEndpoints e = new RoomEndpoints();
        on(t, RoomEndpoints::shareCard, "Share.getParams");
        on(t, r -> {
            List<Object> contents = new ArrayList<>();
            for (Map<String, Object> a : adverts(r, "LIVE_SLIDER")) {
                contents.add(map("url", a.get("app_url"), "image", map("common", a.get("adv_image"))));
            }
            return map("ad", map("contents", contents), "articleList", new ArrayList<>());
        }, "Slider.getSliderArt");
        on(t, r -> {
            List<Object> icons = new ArrayList<>();
            for (Map<String, Object> a : adverts(r, "LIVE_NAV_" + r.p("nav_type").toUpperCase())) {
                icons.add(map("icon", a.get("adv_image"), "link", a.get("app_url")));
            }
            return icons;
        }, "Room.getNavTree");
        onPath(t, RoomEndpoints::roomAsDynamic, "api/friend.friend/getLiveRoomMsg");
        onPath(t, r -> {
            synchronized (r.store) {
                return r.store.firstChargePacks.isEmpty() || r.store.firstCharged.contains((String) r.login().get("user_id")) ? 1 : 0;
            }
        }, "api/Firstinvest/isFirstBuy");
        onPath(t, r -> {
            synchronized (r.store) {
                return map("data", new ArrayList<>(r.store.firstChargePacks.values()),
                        "info", map("background_pic", "", "desc", "", "is_open", r.store.switches.get("firstinvest")));
            }
        }, "api/Firstinvest/investInfo");
        on(t, r -> {
            List<Object> zones = new ArrayList<>();
            for (int i = 0; i < ZONES.length; i++) zones.add(map("id", String.valueOf(i + 1), "name", ZONES[i]));
            return zones;
        }, "lottery.getLotteryType");
        on(t, RoomEndpoints::zoneDetail, "lottery.getLotteryDetail");
        on(t, r -> {
            List<Object> held = new ArrayList<>();
            synchronized (r.store) {
                r.store.backpacks.getOrDefault(r.uid(), Map.of()).forEach((id, num) -> {
                    Map<String, Object> gift = r.store.gifts.get(id);
                    if (num > 0 && gift != null) {
                        Map<String, Object> item = new HashMap<>(gift);
                        item.put("num", num);
                        held.add(item);
                    }
                });
            }
            return held;
        }, "Props.getUserPackage");
        on(t, e::drawsLeft, "lottery.hasLeftChanges");
        on(t, e::buyDraws, "lottery.buyLottery");
        on(t, e::draw, "lottery.getReward");
        on(t, r -> e.wins.subList(0, Math.min(20, e.wins.size())), "lottery.getLotteryLog");
        on(t, r -> (double) Math.min(100, e.drawn.getOrDefault(r.uid(), Map.of()).getOrDefault(zone(r), 0)),
                "lottery.getLuckyValue");
    }

    /** the zone a request names (lottery_type or lottery_id, 1 to 3) */
    private static int zone(Req r) throws Fail {
        int zone = r.num("lottery_id", r.num("lottery_type", 0));
        if (zone < 1 || zone > ZONES.length) throw new Fail(1, "抽奖类型错误");
        return zone;
    }

    /** the gifts of the catalogue a zone's wheel holds */
    private static List<Map<String, Object>> prizes(Req r) {
        List<Map<String, Object>> prizes = new ArrayList<>();
        for (Map<String, Object> g : r.store.gifts.values()) {
            if ("gift".equals(g.get("type"))) {
                prizes.add(map("id", String.valueOf(g.get("id")), "name", g.get("name"),
                        "price", String.valueOf(g.get("price")), "image", g.get("icon")));
            }
        }
        return prizes;
    }

    private static Object zoneDetail(Req r) throws Fail {
        int zone = zone(r);
        boolean free = zone == 1;
        return map("id", zone, "lottery_gift", prizes(r),
                "description", free ? "每日可免费抽奖" + FREE_DRAWS + "次" : "每次" + DRAW_PRICE + "币，十连" + TEN_PRICE + "币",
                "draw_count", List.of(String.valueOf(free ? FREE_DRAWS : 0)),
                "draw_money", free ? List.of("0", "0") : List.of(String.valueOf(DRAW_PRICE), String.valueOf(TEN_PRICE)),
                "lucky", "0", "lucky_color", "#FF2D52");
    }

    private int freeLeft(String uid) {
        return FREE_DRAWS - freeUsed.getOrDefault(uid, Map.of()).getOrDefault(LocalDate.now().toString(), 0);
    }

    private synchronized Object drawsLeft(Req r) throws Fail {
        String uid = (String) r.login().get("user_id");
        int zone = zone(r);
        int left = zone == 1 ? freeLeft(uid) : bought.getOrDefault(uid, Map.of()).getOrDefault(zone, 0);
        return map("hasTotal", left, "isFree", zone == 1 ? 1 : 0, "bean", r.store.coinsOf(uid));
    }

    private synchronized Object buyDraws(Req r) throws Fail {
        String uid = (String) r.login().get("user_id");
        int zone = zone(r);
        int num = r.num("num", 1);
        if (zone == 1) throw new Fail(1, "新手区只能免费抽奖");
        if (num != 1 && num != 10) throw new Fail(1, "抽奖次数错误");
        long price = num == 10 ? TEN_PRICE : DRAW_PRICE;
        if (r.store.coinsOf(uid) < price) throw new Fail(1005, "余额不足，请充值");
        r.store.coins.merge(uid, -price, Long::sum);
        bought.computeIfAbsent(uid, k -> new HashMap<>()).merge(zone, num, Integer::sum);
        return null;
    }

    /** spends the draws (a free one, or bought ones) and answers the gifts won */
    private synchronized Object draw(Req r) throws Fail {
        Map<String, Object> user = r.login();
        String uid = (String) user.get("user_id");
        int zone = zone(r);
        int num = Math.max(1, r.num("num", 1));
        List<Map<String, Object>> prizes = prizes(r);
        if (prizes.isEmpty()) throw new Fail(1, "暂无奖品");
        if (zone == 1) {
            if (num != 1 || freeLeft(uid) < 1) throw new Fail(1, "今日免费次数已使用完！");
            freeUsed.computeIfAbsent(uid, k -> new HashMap<>()).merge(LocalDate.now().toString(), 1, Integer::sum);
        } else {
            Map<Integer, Integer> mine = bought.computeIfAbsent(uid, k -> new HashMap<>());
            if (mine.getOrDefault(zone, 0) < num) throw new Fail(1, "请先购买抽奖次数");
            mine.merge(zone, -num, Integer::sum);
        }
        drawn.computeIfAbsent(uid, k -> new HashMap<>()).merge(zone, num, Integer::sum);
        List<Object> won = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            Map<String, Object> prize = prizes.get(random.nextInt(prizes.size()));
            won.add(prize);
            wins.add(0, map("nike_name", user.get("nickname"), "name", prize.get("name")));
            synchronized (r.store) {
                r.store.backpacks.computeIfAbsent(uid, k -> new HashMap<>()).merge(String.valueOf(prize.get("id")), 1, Integer::sum);
            }
        }
        return won;
    }

    /** the adverts placed at this keyword */
    private static List<Map<String, Object>> adverts(Req r, String keyword) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (r.store) {
            for (Map<String, Object> a : r.store.adverts) {
                if (keyword.equals(a.get("keyword"))) list.add(a);
            }
        }
        return list;
    }

    private static Map<String, Object> room(Req r) throws Fail {
        Map<String, Object> room = r.store.rooms.get(r.p("room_id"));
        if (room == null) throw new Fail(1, "直播间不存在");
        return room;
    }

    /** the card a share to another app shows: the room's page, its title, cover and anchor (else GrassEndpoints.shareCard) */
    private static Object shareCard(Req r) throws Fail {
        if (r.p("room_id").isEmpty()) return GrassEndpoints.shareCard(r);
        Map<String, Object> room = room(r);
        Map<String, Object> anchor = r.store.users.getOrDefault((String) room.get("user_id"), Map.of());
        return map("shareImage", false, "url", r.store.baseUrl + "h5/live?room_id=" + room.get("room_id"),
                "thumb", room.get("cover_url"), "title", room.get("title"),
                "descr", anchor.get("nickname") + "正在直播", "share_key", "live_" + room.get("room_id"));
    }

    /** what a dynamic that shares the room carries: its stream, cover, title, audience and anchor */
    private static Object roomAsDynamic(Req r) throws Fail {
        Map<String, Object> room = room(r);
        return map("pull", room.get("pull"), "cover_url", room.get("cover_url"), "title", room.get("title"),
                "audience", String.valueOf(r.store.inRoom.getOrDefault((String) room.get("room_id"), Map.of()).size()),
                "user_id", room.get("user_id"));
    }
}
