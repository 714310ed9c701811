/*
 * Part of the plain stand-in for the app's backend (tests and the start command only). Everything the
 * requests of one run have stored, kept in memory: accounts, their tokens and profiles, follows, live
 * rooms, chat, gifts and balances, dynamics with their comments and likes, and the shop (goods, cart,
 * addresses, orders, coupons, reviews, followed shops, the shop wallet). The public methods are the
 * stand-in's back office: what an operator or a payment would do on the real server (stock the gift and
 * goods catalogues, settle a payment), called by a test or the start command itself, never by the app.
 */
package com.lorranor.live.devtools.server;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Store {

    private final SecureRandom random = new SecureRandom();
    private long nextId = 10000;

    String baseUrl = "";
    String chatHost = "";
    int chatPort;

    /** access_token → user_id ("" while the device has not signed in) */
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    final Map<String, String> passwords = new HashMap<>();
    /** phone → the last code sent to it */
    final Map<String, String> smsCodes = new HashMap<>();
    /** a one-key login's SecVerify token → the number the carrier vouches for (setCarrierNumber) */
    final Map<String, String> carrierNumbers = new HashMap<>();
    /** "type:openid" of a WeChat/QQ sign-in (Account.loginByThird) → the user_id it signs in */
    final Map<String, String> thirdAccounts = new HashMap<>();
    /** user_id → the user_ids it follows */
    final Map<String, Set<String>> follows = new HashMap<>();
    final Map<String, Set<String>> blacklist = new HashMap<>();
    /** user_id → coins (the in-app balance gifts are paid from) */
    final Map<String, Long> coins = new HashMap<>();
    /** user_id → millet (what gifts earned an anchor) */
    final Map<String, Long> millet = new HashMap<>();

    /** user_id → gift id → how many of the gift the user received */
    final Map<String, Map<String, Integer>> giftsReceived = new HashMap<>();
    /** user_id → gift id → how many of it the user holds in the backpack (won on the turntable) */
    final Map<String, Map<String, Integer>> backpacks = new HashMap<>();
    /** anchor user_id → sender user_id → coins given in gifts */
    final Map<String, Map<String, Long>> contributions = new HashMap<>();
    /**
     * The operator's switches that Common.appInit hands the app, "1" on and "0" off (setSwitch): the modules
     * (dynamics, youth mode, private letters, the turntable lottery, red packets, the shop window) on, the
     * register options (one-key login, the invitation step) off; the first-charge packs (firstinvest) on.
     */
    final Map<String, String> switches = new LinkedHashMap<>(Map.of("is_dynamic_open", "1", "teenager_model_switch", "1",
            "private_letter_status", "1", "lottery_status", "1", "red_packet_status", "1", "user_shop", "1",
            "one_key_login", "0", "invite_code", "0", "firstinvest", "1"));
    /** gift distribution (分销): its name, and the percent of an invitee's gifts the inviter earns as commission (0: off) */
    String distributeName = "";
    int distributeRate;
    /** how users become anchors (open_anchor_type): 0 through the platform's service, 1 by opening a shop window, 2 by applying in the app */
    int openAnchorType = 2;
    /** the beauty engine the operator picked (api/beauty/index): 0 the pusher's own filter, 1 and 2 the two beauty SDKs; no licence key is given */
    int beautyEngine = 2;
    /** the PK modes the operator offers anchors (pk_conf): pk_type → title, and the PK lengths in seconds they may pick */
    final Map<String, String> pkModes = new LinkedHashMap<>();
    {
        pkModes.put("rand", "随机PK");
        pkModes.put("friend", "好友PK");
        pkModes.put("pk_rank", "排位PK");
    }
    final List<String> pkDurations = new ArrayList<>(List.of("300", "600"));
    /** the PK requests anchors sent (Pk/requestPk): active_id, pk_topic, ac_topic, pk_duration, oldest first */
    final List<Map<String, Object>> pkAsked = new ArrayList<>();
    /** user_id → status of the user's anchor application (1 waits for verification, 2 under review) */
    final Map<String, Integer> anchorApplications = new HashMap<>();
    /** anchor user_id → guard user_id → coins paid for guard gifts */
    final Map<String, Map<String, Long>> guards = new HashMap<>();
    final Map<String, Map<String, Object>> vipPlans = new LinkedHashMap<>();
    /** user_id → VIP purchases */
    final Map<String, List<Map<String, Object>>> vipOrders = new HashMap<>();
    /** the coin packages sold in the wallet (Recharge.index) and the mounts sold (Props.getPropsList) */
    final Map<String, Map<String, Object>> rechargePackages = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> mounts = new LinkedHashMap<>();
    /** user_id → the user's coin recharge orders (Recharge.create), newest first: unpaid until payRecharge */
    final Map<String, List<Map<String, Object>>> coinOrders = new HashMap<>();
    /** the first-charge packs (首充礼包, Firstinvest.investInfo), and the users who got one (a first recharge of a pack's price) */
    final Map<String, Map<String, Object>> firstChargePacks = new LinkedHashMap<>();
    final Set<String> firstCharged = new HashSet<>();
    /** fragment_type (the vehicle a set combines into, 1–4) → the names of its parts, in the order first granted */
    final Map<Integer, List<String>> propParts = new HashMap<>();
    /** user_id → "type/name" → how many of that part the user holds */
    final Map<String, Map<String, Integer>> heldParts = new HashMap<>();
    /** user_id → fragment_type → the user's part records (granted, used in a synthesis), newest first */
    final Map<String, Map<Integer, List<Map<String, Object>>>> partLogs = new HashMap<>();
    /** music_id → the songs of the K-song catalogue (Room.musicHome, Music.search) */
    final Map<String, Map<String, Object>> songs = new LinkedHashMap<>();
    /** user_id → system notices sent to the user, oldest first */
    final Map<String, List<Map<String, Object>>> systemMessages = new HashMap<>();

    final Map<String, Map<String, Object>> channels = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> rooms = new LinkedHashMap<>();
    /** room_id → the last chat frames of the room (sent again to whoever enters) */
    final Map<String, List<Object>> roomChat = new HashMap<>();
    /** room_id → user_id → presence record of who is in the room now */
    final Map<String, Map<String, Map<String, Object>>> inRoom = new HashMap<>();
    final Map<String, Map<String, Object>> gifts = new LinkedHashMap<>();
    /** anchor user_id → the users the anchor made room managers (Room.manageSwitch) */
    final Map<String, Set<String>> managers = new HashMap<>();
    /** room_id → the red packets sent there (shares left and who took one are kept in each) */
    final Map<String, List<Map<String, Object>>> redPackets = new HashMap<>();
    /** room_id → the viewers who paid the ticket of a ticket room (Room.livepaa) */
    final Map<String, Set<String>> tickets = new HashMap<>();
    /** the H5 activity (e.g. a gashapon page) the rooms show their viewers: url and position; none when null */
    Map<String, Object> roomActivity;
    /** key → the bytes uploaded under it (POST /upload), served at files/key */
    final Map<String, byte[]> files = new HashMap<>();
    /** room_id → link_mic_id → a viewer's request to join the anchor's mic, until allowed or denied */
    final Map<String, Map<String, Map<String, Object>>> linkRequests = new HashMap<>();

    final List<Map<String, Object>> dynamics = new ArrayList<>();
    final Map<String, Set<String>> dynamicLikes = new HashMap<>();
    final List<Map<String, Object>> comments = new ArrayList<>();

    final Map<String, Map<String, Object>> categories = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> goods = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> coupons = new LinkedHashMap<>();
    /** user_id → coupons received (copies with their own id) */
    final Map<String, List<Map<String, Object>>> userCoupons = new HashMap<>();
    final Map<String, List<Map<String, Object>>> carts = new HashMap<>();
    final Map<String, List<Map<String, Object>>> addresses = new HashMap<>();
    final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    final Map<String, Set<String>> goodsCollects = new HashMap<>();
    /** user_id → shop balance (money), only raised by the back office */
    final Map<String, Double> shopBalance = new HashMap<>();
    /** user_id → the changes of the shop balance, oldest first (Memberaccount/getLists) */
    final Map<String, List<Map<String, Object>>> balanceLog = new HashMap<>();
    /** user_id → the accounts withdrawals are paid to (Memberaccount/addAccount) */
    final Map<String, List<Map<String, Object>>> withdrawAccounts = new HashMap<>();
    /** user_id → platform coupons given to the user */
    final Map<String, List<Map<String, Object>>> platformCoupons = new HashMap<>();
    /** user_id → the site_ids of the shops the user follows */
    final Map<String, Set<String>> shopFollows = new HashMap<>();
    /** goods reviews (Goodsevaluate/addEvaluate), oldest first */
    final List<Map<String, Object>> evaluations = new ArrayList<>();
    /** evaluate_id → the user_ids who praised the review */
    final Map<String, Set<String>> evaluatePraises = new HashMap<>();
    /** user_id → the goods the user looked at (id, sku_id, browse_time in seconds), oldest first */
    final Map<String, List<Map<String, Object>>> goodsBrowses = new HashMap<>();
    /** user_id → the order of the user's shop-window opening fee (pay_status "0" until a payment settles it) */
    final Map<String, Map<String, Object>> shopOpenings = new LinkedHashMap<>();
    /** out_trade_no → a top-up of the shop balance (member_id, money), unpaid: no payment settles it here */
    final Map<String, Map<String, Object>> rechargeOrders = new HashMap<>();
    /** keyword → how often goods were searched for it (Common/getHotKeywords) */
    final Map<String, Integer> searchCounts = new HashMap<>();
    final List<Map<String, Object>> adverts = new ArrayList<>();
    final List<Map<String, Object>> notices = new ArrayList<>();
    final List<Map<String, Object>> navs = new ArrayList<>();
    final List<String> banks = new ArrayList<>();
    /** provinces, each with its cities and their districts (Address/getAreaList), as addArea stocked them */
    final List<Map<String, Object>> areas = new ArrayList<>();
    /** the shop's settings: the reasons a buyer picks to cancel an order, to ask for a refund, to report a review; the mini program's id */
    final List<String> closeReasons = new ArrayList<>(List.of("不想买了", "信息填写错误，重新下单", "其他原因"));
    final List<String> refundReasons = new ArrayList<>(List.of("不想要了", "商品与描述不符", "其他原因"));
    final List<String> reportTypes = new ArrayList<>(List.of("广告", "虚假评价", "其他问题"));
    String weappId = "gh_localmall";
    /** reports of goods reviews (Evaluatereport/addReport) */
    final List<Map<String, Object>> evaluateReports = new ArrayList<>();

    // ---- back office ----------------------------------------------------------------------------

    /** The code last sent by Common.sendSmsCode to this phone (it is printed to the log as well). */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Back office, for a test only: what the carrier's gateway answers for a SecVerify token (one-key login). */
    public synchronized void setCarrierNumber(String token, String phone) {
        carrierNumbers.put(token, phone);
    }

    /** The user_id registered for a phone, or null. */
    public synchronized String userIdOfPhone(String phone) {
        for (Map<String, Object> u : users.values()) {
            if (phone.equals(u.get("phone"))) return (String) u.get("user_id");
        }
        return null;
    }

    /** Back office: makes one user follow another (as Follow.follow would). */
    public synchronized void follow(String who, String whom) {
        followsOf(who).add(whom);
    }

    /** The user_id of the user whose invite_code this one registered with, or null. */
    public synchronized String inviterOf(String userId) {
        Map<String, Object> u = users.get(userId);
        return u == null ? null : (String) u.get("inviter_id");
    }

    /** Back office: turns one of the operator's switches (the names of {@link #switches}) on or off. */
    public synchronized void setSwitch(String name, boolean on) {
        if (!switches.containsKey(name)) throw new IllegalArgumentException("no switch " + name);
        switches.put(name, on ? "1" : "0");
    }

    /** Back office: turns gift distribution on (rate > 0, percent of each gift an invitee sends) or off (0). */
    public synchronized void setDistribute(String name, int rate) {
        distributeName = name;
        distributeRate = rate;
    }

    /** Adds a gift to the catalogue the gift panel lists; price in coins. */
    public synchronized Map<String, Object> addGift(String name, int price) {
        Map<String, Object> g = record("id", id());
        g.put("name", name);
        g.put("price", price);
        g.put("type", "gift");
        g.put("picture_url", "");
        g.put("icon", "");
        return put(gifts, g);
    }

    /** Adds a guard gift (buying one makes the sender a guard of the anchor); price in coins. */
    public synchronized Map<String, Object> addGuardGift(String name, int price) {
        Map<String, Object> g = addGift(name, price);
        g.put("type", "guard");
        return g;
    }

    /** A gift with its animation package (a zip of frames, served at files/gift/), which Gift.getGiftResources names for the app to download. */
    public synchronized Map<String, Object> addGift(String name, int price, byte[] animation) {
        Map<String, Object> g = addGift(name, price);
        files.put("gift/" + g.get("id") + ".zip", animation);
        g.put("file", baseUrl + "files/gift/" + g.get("id") + ".zip");
        g.put("size", String.valueOf(animation.length));
        return g;
    }

    /** Adds a VIP plan that users buy with coins (Vip.buy): price in coins, length in days. */
    public synchronized Map<String, Object> addVipPlan(String name, int price, int days) {
        Map<String, Object> v = record("id", id());
        v.put("name", name);
        v.put("price", price);
        v.put("days", days);
        return put(vipPlans, v);
    }

    /** Adds a coin package to the wallet's recharge list: coins for a price in yuan. */
    public synchronized Map<String, Object> addRechargePackage(int coins, double price) {
        Map<String, Object> p = record("id", id());
        p.put("bean_num", String.valueOf(coins));
        p.put("name", "金币");
        p.put("price", money(price));
        return put(rechargePackages, p);
    }

    /** Adds a first-charge pack: a user's first recharge of this price (yuan) also brings these coins and gifts (gift id → how many, into the backpack). */
    public synchronized Map<String, Object> addFirstChargePack(String title, int price, int coins, Map<String, Integer> gifts) {
        Map<String, Object> p = record("id", id());
        p.put("title", title);
        p.put("price", price);
        List<Object> items = new ArrayList<>();
        if (coins > 0) items.add(packItem(2, "金币", "", "0", 0, coins));
        gifts.forEach((giftId, num) -> items.add(packItem(1, String.valueOf(this.gifts.get(giftId).get("name")),
                String.valueOf(this.gifts.get(giftId).get("picture_url")), giftId, num, 0)));
        p.put("gift", items);
        return put(firstChargePacks, p);
    }

    /** Takes a first-charge pack off sale. */
    public synchronized void removeFirstChargePack(String id) {
        firstChargePacks.remove(id);
    }

    private Map<String, Object> packItem(int type, String name, String img, String giftId, int giftNum, int coins) {
        Map<String, Object> i = record("id", id());
        i.put("type", type);
        i.put("gift_name", name);
        i.put("img", img);
        i.put("giftid", Integer.parseInt(giftId));
        i.put("giftnum", giftNum);
        i.put("coin", coins);
        i.put("carnum", 0);
        i.put("num", type == 1 ? giftNum : coins);
        i.put("props", "");
        return i;
    }

    /** Adds a mount (座驾) users buy with coins (Props.payProps). */
    public synchronized Map<String, Object> addMount(String name, int price) {
        Map<String, Object> m = record("id", id());
        m.put("name", name);
        m.put("price", String.valueOf(price));
        m.put("icon", "");
        return put(mounts, m);
    }

    /** A mount with the entrance animation (an SVGA file, served at files/mount/) shown when its user enters a room. */
    public synchronized Map<String, Object> addMount(String name, int price, byte[] animation) {
        Map<String, Object> m = addMount(name, price);
        files.put("mount/" + m.get("id") + ".svga", animation);
        m.put("mount_url", baseUrl + "files/mount/" + m.get("id") + ".svga");
        return m;
    }

    /** Grants a user count of a vehicle's part (道具零件; type 1–4); a part new to that vehicle joins its parts. */
    public synchronized void grantPropParts(String userId, int type, String name, int count) {
        List<String> parts = propParts.computeIfAbsent(type, k -> new ArrayList<>());
        if (!parts.contains(name)) parts.add(name);
        heldParts.computeIfAbsent(userId, k -> new HashMap<>()).merge(type + "/" + name, count, Integer::sum);
        logPart(userId, type, name, count, "平台发放");
    }

    /** notes a change of a user's parts (count below 0 for parts used) */
    void logPart(String userId, int type, String name, int count, String from) {
        partLogs.computeIfAbsent(userId, k -> new HashMap<>()).computeIfAbsent(type, k -> new ArrayList<>()).add(0,
                new LinkedHashMap<>(Map.of("create_time", String.valueOf(System.currentTimeMillis() / 1000), "from_remark", from,
                        "name", name, "type_remark", count < 0 ? "消耗" : "获得", "num", (count < 0 ? "" : "+") + count)));
    }

    /** Sends a system notice to a user (the message centre's 系统通知 list). */
    public synchronized void sendSystemMessage(String userId, String title, String content) {
        Map<String, Object> m = record("id", id());
        m.put("title", title);
        m.put("content", content);
        m.put("create_time", now());
        systemMessages.computeIfAbsent(userId, k -> new ArrayList<>()).add(m);
    }

    /** Adds a live channel (the broadcast's category, also a tab of the live lists). */
    public synchronized Map<String, Object> addChannel(String name) {
        Map<String, Object> c = record("id", id());
        c.put("name", name);
        c.put("title", name);
        return put(channels, c);
    }

    /** Adds a goods category of the shop. */
    public synchronized Map<String, Object> addCategory(String name) {
        Map<String, Object> c = record("category_id", id());
        c.put("category_name", name);
        c.put("level", 1);
        c.put("pid", 0);
        c.put("child_list", new ArrayList<>());
        categories.put((String) c.get("category_id"), c);
        return c;
    }

    /** Adds a sub-category under a goods category of the shop (the category is made if new); gives it, or the one of that name already there. */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> addSubCategory(String parent, String name) {
        Map<String, Object> top = null;
        for (Map<String, Object> c : categories.values()) {
            if (c.get("category_name").equals(parent)) top = c;
        }
        if (top == null) top = addCategory(parent);
        for (Object child : (List<?>) top.get("child_list")) {
            if (((Map<?, ?>) child).get("category_name").equals(name)) return (Map<String, Object>) child;
        }
        Map<String, Object> c = record("category_id", id());
        c.put("category_name", name);
        c.put("level", 2);
        c.put("pid", top.get("category_id"));
        c.put("image", "");
        ((List<Object>) top.get("child_list")).add(c);
        return c;
    }

    /** Adds goods to the shop: one sku, the given price and stock, in the category or sub-category (a category is made if new). */
    public synchronized Map<String, Object> addGoods(String name, double price, int stock, String category) {
        String categoryId = null;
        String topId = null;
        for (Map<String, Object> c : categories.values()) {
            if (c.get("category_name").equals(category)) categoryId = topId = (String) c.get("category_id");
            for (Object child : (List<?>) c.get("child_list")) {
                if (((Map<?, ?>) child).get("category_name").equals(category)) {
                    categoryId = (String) ((Map<?, ?>) child).get("category_id");
                    topId = (String) c.get("category_id");
                }
            }
        }
        if (categoryId == null) categoryId = topId = (String) addCategory(category).get("category_id");
        String id = id();
        Map<String, Object> g = record("goods_id", id);
        g.put("sku_id", id);
        g.put("goods_name", name);
        g.put("sku_name", name);
        g.put("price", money(price));
        g.put("discount_price", money(price));
        g.put("market_price", money(price));
        g.put("stock", stock);
        g.put("sale_num", 0);
        g.put("category_id", categoryId);
        g.put("category_id_1", topId);
        g.put("site_id", "1");
        g.put("site_name", "自营店");
        g.put("goods_image", "");
        g.put("sku_image", "");
        g.put("introduction", "");
        g.put("evaluate", 0);
        g.put("create_time", now());
        goods.put(id, g);
        return g;
    }

    /** Adds a shop coupon that users may receive: money off when the order reaches atLeast. */
    public synchronized Map<String, Object> addCoupon(String name, double money, double atLeast) {
        Map<String, Object> c = record("coupon_type_id", id());
        c.put("coupon_name", name);
        c.put("money", money(money));
        c.put("at_least", money(atLeast));
        c.put("site_id", "1");
        c.put("site_name", "自营店");
        c.put("type", "reward");
        c.put("count", 1000);
        c.put("lead_count", 0);
        c.put("fixed_term", 30);
        coupons.put((String) c.get("coupon_type_id"), c);
        return c;
    }

    /** Sets the H5 activity every room shows its viewers: its page and "right,bottom,width,height" in dp (url null: none). */
    public synchronized void setRoomActivity(String url, String position) {
        roomActivity = url == null ? null : record("url", url);
        if (url != null) roomActivity.put("position", position);
    }

    /** A payment settled outside the app (the billing stand-ins answer unpaid): coins for a user. */
    public synchronized void payCoins(String userId, long amount) {
        coins.merge(userId, amount, Long::sum);
    }

    /**
     * A WeChat/Alipay payment of a coin recharge order settled outside the app: the order's coins, and on the
     * user's first settled recharge of a first-charge pack's price (while the operator offers them) that pack.
     */
    public synchronized void payRecharge(String orderNo) {
        coinOrders.forEach((uid, list) -> {
            for (Map<String, Object> o : list) {
                if (!orderNo.equals(o.get("order_no")) || !"0".equals(o.get("pay_status")) || !"recharge".equals(o.get("order_type"))) continue;
                o.put("pay_status", "1");
                coins.merge(uid, Long.parseLong(String.valueOf(o.get("bean_num"))), Long::sum);
                if ("1".equals(switches.get("firstinvest")) && !firstCharged.contains(uid)) grantFirstCharge(uid, Double.parseDouble(String.valueOf(o.get("price"))));
            }
        });
    }

    /** the first-charge pack of this price, if one is offered: its coins, and its gifts into the backpack */
    @SuppressWarnings("unchecked")
    private void grantFirstCharge(String uid, double price) {
        for (Map<String, Object> p : firstChargePacks.values()) {
            if (price != ((Number) p.get("price")).doubleValue()) continue;
            firstCharged.add(uid);
            for (Map<String, Object> i : (List<Map<String, Object>>) p.get("gift")) {
                coins.merge(uid, ((Number) i.get("coin")).longValue(), Long::sum);
                if ((int) i.get("type") == 1) {
                    backpacks.computeIfAbsent(uid, k -> new HashMap<>()).merge(String.valueOf(i.get("giftid")), (int) i.get("giftnum"), Integer::sum);
                }
            }
            return;
        }
    }

    /** A user's coins now. */
    public synchronized long coinBalance(String userId) {
        return coinsOf(userId);
    }

    /** A top-up of a user's shop balance settled outside the app. */
    public synchronized void payShopBalance(String userId, double amount) {
        shopBalance.merge(userId, amount, Double::sum);
        logBalance(userId, "充值", amount);
    }

    /** Adds an advert to a position (keyword: e.g. SHOP_AUTOPLAY the shop home's banner, LIVE_SLIDER the live tab's banner, LIVE_NAV_HOT / LIVE_NAV_PK its rank icons). */
    public synchronized Map<String, Object> addAdvert(String keyword, String image, String appUrl) {
        Map<String, Object> a = record("adv_id", id());
        a.put("keyword", keyword);
        a.put("adv_image", image);
        a.put("background_pic", image);
        a.put("app_url", appUrl);
        adverts.add(a);
        return a;
    }

    /** Publishes a shop notice (the home headlines and OfferHeadlinesActivity). */
    public synchronized Map<String, Object> addNotice(String title, String content) {
        Map<String, Object> n = record("id", id());
        n.put("title", title);
        n.put("content", content);
        n.put("create_time", now());
        notices.add(n);
        return n;
    }

    /** Adds an icon to the shop home's navigation; appUrl is where it leads in the app. */
    public synchronized Map<String, Object> addNav(String title, String appUrl) {
        Map<String, Object> n = record("id", id());
        n.put("nav_title", title);
        n.put("nav_icon", "");
        n.put("url_type", 1);
        n.put("app_url", appUrl);
        n.put("wap_url", "");
        n.put("weapp_url", "");
        navs.add(n);
        return n;
    }

    /** Adds a song to the K-song catalogue under a category; its audio and its lyrics (LRC text) are served at files/music/. */
    public synchronized Map<String, Object> addSong(String title, String singer, String category, byte[] audio, String lrc) {
        String id = id();
        files.put("music/" + id + ".mp3", audio);
        files.put("music/" + id + ".lrc", lrc.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        Map<String, Object> m = record("music_id", id);
        m.put("title", title);
        m.put("singer", singer);
        m.put("category", category);
        m.put("image", "");
        m.put("link", baseUrl + "files/music/" + id + ".mp3");
        m.put("lrc", baseUrl + "files/music/" + id + ".lrc");
        m.put("use_num", "0");
        m.put("user_id", "0");
        songs.put(id, m);
        return m;
    }

    /** Decides a user's real-name verification: "1" approved, "3" rejected with this remark. */
    public synchronized void setVerified(String userId, String verified, String remark) {
        users.get(userId).put("verified", verified);
        users.get(userId).put("verified_remark", remark);
    }

    /** Approves a user's anchor application once the user's real name is verified: the user becomes an anchor. */
    public synchronized void approveAnchor(String userId) {
        if (!anchorApplications.containsKey(userId) || !"1".equals(String.valueOf(users.get(userId).get("verified")))) {
            throw new IllegalStateException("no application of a verified user: " + userId);
        }
        anchorApplications.remove(userId);
        users.get(userId).put("is_anchor", "1");
    }

    /** Adds a bank that withdrawal accounts may be opened at (Bank/getLists). */
    public synchronized void addBank(String title) {
        banks.add(title);
    }

    /** Gives a user a platform coupon: money off any shop's order that reaches atLeast, for 30 days from today. */
    public synchronized Map<String, Object> givePlatformCoupon(String userId, String name, double money, double atLeast) {
        Map<String, Object> c = record("platformcoupon_id", id());
        c.put("platformcoupon_type_id", Integer.parseInt(id()));
        c.put("platformcoupon_name", name);
        c.put("platformcoupon_code", "P" + c.get("platformcoupon_id"));
        c.put("member_id", Integer.parseInt(userId));
        c.put("money", money(money));
        c.put("at_least", money(atLeast));
        c.put("state", 1);
        c.put("get_type", 2);
        c.put("fetch_time", System.currentTimeMillis() / 1000);
        c.put("end_time", (Long) c.get("fetch_time") + 86400L * 30); // as long as a store coupon's fixed term
        c.put("use_scenario", 1);
        platformCoupons.computeIfAbsent(userId, k -> new ArrayList<>()).add(c);
        return c;
    }

    /** A WeChat/Alipay payment of a shop order settled outside the app: the order becomes paid. */
    public synchronized void payOrder(String orderId) {
        Map<String, Object> o = orders.get(orderId);
        if (o != null && "0".equals(String.valueOf(o.get("order_status")))) ShopEndpoints.markPaid(o);
    }

    /** A WeChat/Alipay payment of a user's shop-window opening fee settled outside the app: the shop opens. */
    public synchronized void payShopFee(String userId) {
        Map<String, Object> o = shopOpenings.get(userId);
        if (o != null) o.put("pay_status", "1");
    }

    /** Adds a district, under its city and province (made if new), to the areas an address is picked from. */
    @SuppressWarnings("unchecked")
    public synchronized void addArea(String province, String city, String district) {
        List<Map<String, Object>> level = areas;
        String[] names = {province, city, district};
        String[] children = {"city", "area", null};
        for (int i = 0; i < 3; i++) {
            Map<String, Object> found = null;
            for (Map<String, Object> a : level) {
                if (a.get("name").equals(names[i])) found = a;
            }
            if (found == null) {
                found = new LinkedHashMap<>();
                found.put("id", Integer.parseInt(id()));
                found.put("name", names[i]);
                if (i == 1) found.put("cityname", names[i]);
                if (i == 2) found.put("areaname", names[i]);
                if (children[i] != null) found.put(children[i], new ArrayList<>());
                level.add(found);
            }
            if (children[i] != null) level = (List<Map<String, Object>>) found.get(children[i]);
        }
    }

    /** The shop agrees to the refunds asked for an order: the money goes back to the buyer's balance and the order closes. */
    public synchronized void agreeRefund(String orderId) {
        Map<String, Object> o = orders.get(orderId);
        if (o != null) ShopEndpoints.refunded(this, o);
    }

    /** The shop ships a paid order: it waits for the buyer to confirm receipt. */
    public synchronized void shipOrder(String orderId) {
        Map<String, Object> o = orders.get(orderId);
        if (o != null && "1".equals(String.valueOf(o.get("order_status")))) {
            o.put("order_status", 3);
            o.put("order_status_name", "待收货");
            o.put("delivery_time", System.currentTimeMillis() / 1000);
        }
    }

    /** Sets a user's shop pay password (what bxapi/Member/modifypaypassword does after its SMS check). */
    public synchronized void setPayPassword(String userId, String password) {
        passwords.put("pay:" + userId, password);
    }

    /** Every order of a user, newest first (what AllOrderActivity lists). */
    public synchronized List<Map<String, Object>> ordersOf(String userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : orders.values()) {
            if (userId.equals(o.get("member_id"))) out.add(0, o);
        }
        return out;
    }

    /** Every shipping address of a user, as the last add or edit stored it (what ShippingAddressLActivity lists). */
    public synchronized List<Map<String, Object>> addressesOf(String userId) {
        return new ArrayList<>(addresses.getOrDefault(userId, new ArrayList<>()));
    }

    // ---- used by the handlers ---------------------------------------------------------------------

    String id() {
        return String.valueOf(++nextId);
    }

    String newToken() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) sb.append(Integer.toHexString(random.nextInt(16)));
        return sb.toString();
    }

    String newCode() {
        return String.valueOf(1000 + random.nextInt(9000));
    }

    /** notes a change of a user's shop balance (amount below 0 for money out) */
    void logBalance(String userId, String typeName, double amount) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("type_name", typeName);
        entry.put("create_time", (int) (System.currentTimeMillis() / 1000));
        entry.put("account_data", (amount >= 0 ? "+" : "") + money(amount));
        balanceLog.computeIfAbsent(userId, k -> new ArrayList<>()).add(entry);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    static Map<String, Object> record(String idKey, String id) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(idKey, id);
        return m;
    }

    private static Map<String, Object> put(Map<String, Map<String, Object>> into, Map<String, Object> r) {
        into.put((String) r.get("id"), r);
        return r;
    }

    Map<String, Object> userOfToken(String token) {
        if (token == null || token.isEmpty()) return null;
        String uid = tokens.get(token);
        return uid == null || uid.isEmpty() ? null : users.get(uid);
    }

    Set<String> followsOf(String uid) {
        return follows.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    long coinsOf(String uid) {
        return coins.getOrDefault(uid, 0L);
    }

    /** a new account for a phone */
    Map<String, Object> newUser(String phone, String phoneCode) {
        String uid = id();
        Map<String, Object> u = record("user_id", uid);
        u.put("nickname", "用户" + uid);
        u.put("avatar", "");
        u.put("cover", "");
        u.put("phone", phone);
        u.put("phone_code", phoneCode.isEmpty() ? "86" : phoneCode);
        u.put("gender", "0");
        u.put("sign", "");
        u.put("birthday", "");
        u.put("province_name", "");
        u.put("city_name", "");
        u.put("district_name", "");
        u.put("level", 1);
        u.put("anchor_level", 1);
        u.put("guaniu_id", uid);
        u.put("invite_code", Long.toString(Long.parseLong(uid) * 7919, 36).toUpperCase());
        u.put("is_anchor", "0");
        u.put("verified", "0");
        u.put("vip_status", "0");
        u.put("is_official", "0");
        u.put("is_creation", "0");
        u.put("rank_stealth", "0");
        u.put("credit_score", "100");
        u.put("create_time", now());
        users.put(uid, u);
        return u;
    }
}
