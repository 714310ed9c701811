/*
 * Part of the plain stand-in for the app's backend (tests and the start command only). The anchor's
 * shop window (taoke shop): its own categories (added, renamed, removed, listed with their goods count),
 * the goods put in it (added by hand, listed a page at a time by category or keyword, pinned to the top,
 * moved to a category, taken out of one, removed), the store's title, description and cover, and the
 * window goods an anchor picks to sell in the live, and the mall goods an anchor collects for the live
 * and puts in the window (livegoods/api; a mall goods' page, its sales trend's days). Each user's window is the shop
 * whose shop_id is that user's id. Opening the shop: its conditions (real-name verification), the
 * application of a verified user, the order of its opening fee (SHOP_FEE), paid through
 * ThirdOrder.unifiedorder like the other orders, whose pay SDK stand-ins answer unpaid: the fee stays
 * unpaid and the shop unopened until the back office settles it as a payment would (Store.payShopFee).
 * All from what this run stored.
 */
package com.lorranor.live.devtools.server;

import com.lorranor.live.devtools.server.BackendServer.Fail;
import com.lorranor.live.devtools.server.BackendServer.Handler;
import com.lorranor.live.devtools.server.BackendServer.Req;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.lorranor.live.devtools.server.LiveEndpoints.map;
import static com.lorranor.live.devtools.server.LiveEndpoints.on;
import static com.lorranor.live.devtools.server.LiveEndpoints.onPath;

final class ShopWindowEndpoints {

    /** cate_id -> category, of every window */
    private final Map<Integer, Map<String, Object>> categories = new LinkedHashMap<>();
    /** goods_id -> goods, of every window */
    private final Map<Integer, Map<String, Object>> goods = new LinkedHashMap<>();
    /** shop_id -> what its owner saved (title, desc, bg_img) */
    private final Map<Integer, Map<String, Object>> stores = new LinkedHashMap<>();
    /** anchor's user_id -> goods_id -> what the anchor sells in the live (added time, selling point) */
    private final Map<Integer, Map<Integer, Map<String, Object>>> liveGoods = new LinkedHashMap<>();
    /** the shop opening fee */
    static final String SHOP_FEE = "99.00";
    private int nextId = 1;

    static ShopWindowEndpoints register(Map<String, Handler> t) {
        ShopWindowEndpoints w = new ShopWindowEndpoints();
        on(t, w::applyStatus, "taokeshop.getApplyStatus");
        on(t, w::conditions, "taokeshop.getcondition");
        on(t, w::apply, "taokeshop.applytaokeshop");
        on(t, w::feeOrder, "dredge.createTaoke");
        PAYMENTS.add(w);
        on(t, w::categoryList, "taokegoods.getcatelist", "taokegoods.getshopcatelist");
        on(t, w::addCategory, "taokegoods.addcate");
        on(t, w::renameCategory, "taokegoods.updatecate");
        on(t, w::removeCategory, "taokegoods.removecate");
        on(t, w::addGoods, "taokegoods.addselfgoods");
        on(t, w::goodsList, "taokegoods.getshopgoodslist", "Taokegoods.getGoodsList");
        on(t, w::removeGoods, "taokegoods.removegoods");
        on(t, w::pinGoods, "Taokegoods.setTop");
        on(t, r -> moveGoods(w, r, r.num("cate_id", 0)), "taokegoods.movetocate");
        on(t, r -> moveGoods(w, r, 0), "taokegoods.removeGoodCate");
        on(t, w::shopDetail, "taokeshop.getshopdetail");
        on(t, w::saveShop, "taokeshop.updateshopinfo");
        // ---- goods an anchor sells in the live
        on(t, w::anchorGoods, "taokegoods.getAllAnchorGoods");
        on(t, w::sellInLive, "Goods.add");
        on(t, w::stopSelling, "Goods.deleteGoods");
        on(t, w::liveGoodsList, "taokegoods.getLiveGoodsList", "goods.getList", "Goods.getLiveList");
        on(t, w::sellingPoint, "goods.sellGoods");
        on(t, w::pinLiveGoods, "goods.topGoods");
        // ---- the mall's goods an anchor picks: its live collection, and goods put in the window
        onPath(t, r -> w.mallGoods(r, false), "livegoods/api/Goodslivesku/getGoodsLists");
        onPath(t, r -> map("list", w.mallGoods(r, true).get("list"), "icos", new ArrayList<>(), "carousel", new ArrayList<>()),
                "livegoods/api/Goodslivesku/getRecommandGoodsLists");
        onPath(t, w::mallDetail, "livegoods/api/Goodslivesku/getGoodsDetail");
        onPath(t, r -> map("time", lastDays(30)), "livegoods/api/Goodslivesku/getStatList");
        onPath(t, w::collect, "livegoods/api/Goodslivecollect/addCollect");
        onPath(t, w::uncollect, "livegoods/api/Goodslivecollect/deleteCollect");
        onPath(t, w::collected, "livegoods/api/Goodslivecollect/getCollectListsAll");
        // the shop module reads the new category's id as text
        onPath(t, r -> String.valueOf(((Map<?, ?>) w.addCategory(r)).get("cate_id")), "livegoods/api/Goodslivecollect/addCate");
        onPath(t, w::categoryList, "livegoods/api/Goodslivecollect/getCateList");
        onPath(t, w::addMallGoods, "livegoods/api/Goods/addGoodsToShopWindow");
        return w;
    }

    /** anchor's user_id -> the mall sku_ids the anchor collected for the live */
    private final Map<Integer, Set<String>> collects = new LinkedHashMap<>();

    /** a mall goods as the pick-goods lists show it to this anchor */
    private Map<String, Object> mallView(Req r, Map<String, Object> g) throws Fail {
        int me = own(r);
        boolean inWindow = false;
        for (Map<String, Object> w : goods.values()) {
            inWindow |= (int) w.get("shop_id") == me && g.get("sku_id").equals(w.get("mall_sku_id"));
        }
        return map("goods_id", g.get("goods_id"), "sku_id", parseInt(g.get("sku_id")), "site_id", parseInt(g.get("site_id")),
                "sku_name", g.get("sku_name"), "sku_image", g.get("sku_image"), "discount_price", g.get("discount_price"),
                "sale_num", String.valueOf(g.get("sale_num")), "stock", g.get("stock"), "anchor_make_money", "0.00",
                "shop_type", "Z", "short_title", "", "is_inlivewindow", inWindow ? 1 : 0,
                "has_collect", collects.getOrDefault(me, Set.of()).contains(String.valueOf(g.get("sku_id"))) ? 1 : 0);
    }

    /** the mall's goods, narrowed by category_id, site_id and keyword; the best sellers first when recommended */
    private synchronized Map<String, Object> mallGoods(Req r, boolean bestFirst) throws Fail {
        List<Map<String, Object>> found = new ArrayList<>();
        String kw = r.p("keyword").trim();
        for (Map<String, Object> g : r.store.goods.values()) {
            if (!r.p("category_id").isEmpty() && !r.p("category_id").equals(g.get("category_id"))) continue;
            if (!r.p("site_id").isEmpty() && !r.p("site_id").equals(String.valueOf(g.get("site_id")))) continue;
            if (!kw.isEmpty() && !String.valueOf(g.get("sku_name")).contains(kw)) continue;
            found.add(g);
        }
        if (bestFirst) found.sort((a, b) -> parseInt(b.get("sale_num")) - parseInt(a.get("sale_num")));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> g : found) list.add(mallView(r, g));
        return map("list", pageOf(r, list), "count", list.size());
    }

    private Map<String, Object> mallSku(Req r) throws Fail {
        for (Map<String, Object> g : r.store.goods.values()) {
            if (g.get("sku_id").equals(r.p("sku_id")) || g.get("goods_id").equals(r.p("goods_id"))) return g;
        }
        throw new Fail(1, "商品不存在");
    }

    /** a mall goods' page for the anchor (by sku_id): its shop, and the goods as the pick lists show it with its pictures */
    private synchronized Object mallDetail(Req r) throws Fail {
        Map<String, Object> g = mallSku(r);
        Map<String, Object> detail = new LinkedHashMap<>(mallView(r, g));
        detail.put("sku_images", g.get("sku_image"));
        detail.put("live_commission_percent", "0");
        return map("shop_info", map("avatar", "", "site_name", g.get("site_name"), "site_id", String.valueOf(g.get("site_id"))),
                "goods_sku_detail", detail);
    }

    /** the days of a sales trend's axis, the last of them today (MM-dd) */
    private static List<String> lastDays(int days) {
        List<String> list = new ArrayList<>();
        java.time.LocalDate today = java.time.LocalDate.now();
        for (int i = days - 1; i >= 0; i--) list.add(today.minusDays(i).format(java.time.format.DateTimeFormatter.ofPattern("MM-dd")));
        return list;
    }

    private synchronized Object collect(Req r) throws Fail {
        collects.computeIfAbsent(own(r), k -> new LinkedHashSet<>()).add(String.valueOf(mallSku(r).get("sku_id")));
        return "";
    }

    private synchronized Object uncollect(Req r) throws Fail {
        collects.getOrDefault(own(r), new LinkedHashSet<>()).remove(String.valueOf(mallSku(r).get("sku_id")));
        return "";
    }

    private synchronized Object collected(Req r) throws Fail {
        List<Object> list = new ArrayList<>();
        for (String sku : collects.getOrDefault(own(r), Set.of())) {
            if (r.store.goods.containsKey(sku)) list.add(mallView(r, r.store.goods.get(sku)));
        }
        return map("list", pageOf(r, list), "count", list.size());
    }

    /** a mall goods (its sku_id, shop_type Z) put in the anchor's window under a short title */
    private synchronized Object addMallGoods(Req r) throws Fail {
        Map<String, Object> g = r.store.goods.get(r.p("goods_id"));
        if (g == null || !"Z".equals(r.p("shop_type"))) throw new Fail(1, "商品不存在");
        int shop = own(r);
        int cate = r.num("cate_id", 0);
        if (cate != 0) categoryOf(r, cate);
        for (Map<String, Object> w : goods.values()) {
            if ((int) w.get("shop_id") == shop && g.get("sku_id").equals(w.get("mall_sku_id"))) throw new Fail(1, "商品已在橱窗中");
        }
        int id = nextId++;
        String img = String.valueOf(g.get("sku_image"));
        goods.put(id, map("id", id, "goods_id", String.valueOf(id), "cate_id", cate, "create_time", now(),
                "img", img, "gallery_imgs", img, "is_top", 0, "price", g.get("price"), "discount_price", g.get("discount_price"),
                "shop_id", shop, "shop_type", "Z", "sort", id, "status", 1, "title", g.get("sku_name"),
                "short_title", r.p("short_title"), "top_time", 0L, "update_time", now(), "user_id", shop,
                "volume", String.valueOf(g.get("sale_num")), "item_url", "", "mall_sku_id", g.get("sku_id")));
        return map("goods_id", id);
    }

    private static final List<ShopWindowEndpoints> PAYMENTS = new ArrayList<>();

    /**
     * Once every part has registered: ThirdOrder.unifiedorder answers the shop fee orders here and
     * hands every other order to the handler registered for it before.
     */
    static void chainPayments(Map<String, Handler> t) {
        for (ShopWindowEndpoints w : PAYMENTS) {
            Handler others = t.get(Shapes.key("?s=ThirdOrder/unifiedorder").replace('/', '.'));
            on(t, r -> {
                Map<String, Object> order = r.store.shopOpenings.get(r.uid());
                if (order == null || !order.get("order_no").equals(r.p("order_no"))) {
                    if (others == null) throw new Fail(1, "订单不存在");
                    return others.handle(r);
                }
                return w.payFee(r, order);
            }, "ThirdOrder.unifiedorder");
        }
        PAYMENTS.clear();
    }

    /** the shop state: 10010 not verified, 10003 verification under review, 10004 rejected, 0 may apply, 7 fee unpaid, 1 open */
    private synchronized Object applyStatus(Req r) throws Fail {
        int state = shopState(r);
        return map("taoke_shop", state, "shop_id", state == 1 ? own(r) : 0);
    }

    private int shopState(Req r) throws Fail {
        Map<String, Object> user = r.login();
        String verified = String.valueOf(user.get("verified"));
        if (!"1".equals(verified)) return "2".equals(verified) ? 10003 : "3".equals(verified) ? 10004 : 10010;
        Map<String, Object> order = r.store.shopOpenings.get(String.valueOf(user.get("user_id")));
        return order == null ? 0 : "1".equals(order.get("pay_status")) ? 1 : 7;
    }

    private synchronized Object conditions(Req r) throws Fail {
        boolean verified = "1".equals(String.valueOf(r.login().get("verified")));
        return map("audit_status", String.valueOf(shopState(r)), "condition_title", "开通小店需满足以下条件",
                "condition", List.of(map("name", "实名认证", "type", 1, "requirement", List.of(
                        map("type", "verify", "title", "实名认证", "condition", "已认证", "icon", "", "judge", 1, "isFinish", verified ? 1 : 0)))),
                "shop", map("title", "开通小店", "rights", List.of("橱窗带货", "直播间卖货", "开店费" + SHOP_FEE + "元")));
    }

    private synchronized Object apply(Req r) throws Fail {
        String uid = String.valueOf(r.login().get("user_id"));
        int state = shopState(r);
        if (state >= 10000) throw new Fail(1, "请先完成实名认证");
        if (state == 0) {
            String no = "TK" + r.store.id();
            r.store.shopOpenings.put(uid, map("id", no, "name", "开通小店", "order_no", no, "order_type", "taoke_shop",
                    "pay_status", "0", "price", SHOP_FEE, "total_fee", Double.parseDouble(SHOP_FEE), "user_id", uid));
        }
        return map("taoke_shop", 7, "shop_id", 0);
    }

    private synchronized Object feeOrder(Req r) throws Fail {
        Map<String, Object> order = r.store.shopOpenings.get(String.valueOf(r.login().get("user_id")));
        if (order == null) throw new Fail(1, "请先申请开店");
        return order;
    }

    /** what the pay SDK is handed for the fee order */
    private synchronized Object payFee(Req r, Map<String, Object> order) throws Fail {
        boolean ali = r.p("pay_method").startsWith("alipay");
        if (!ali && !r.p("pay_method").startsWith("wxpay")) throw new Fail(1, "不支持的支付方式");
        String no = String.valueOf(order.get("order_no"));
        Map<String, Object> trade = map("trade_no", no, "rel_no", no, "rel_type", "taoke_shop", "pay_method", r.p("pay_method"), "total_fee", SHOP_FEE);
        if (ali) {
            return map("third_data", "out_trade_no=" + no + "&total_amount=" + SHOP_FEE + "&subject=taoke_shop", "trade_data", trade);
        }
        return map("third_data", map("appid", "wx_local_backend", "partnerid", "local", "prepayid", no, "package", "Sign=WXPay",
                "noncestr", r.store.newToken(), "timestamp", String.valueOf(now()), "sign", ""), "trade_data", trade);
    }

    private synchronized Object categoryList(Req r) throws Fail {
        int shop = shopOf(r);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> c : categories.values()) {
            if ((int) c.get("shop_id") != shop) continue;
            int count = 0;
            for (Map<String, Object> g : goods.values()) {
                if (c.get("cate_id").equals(g.get("cate_id"))) count++;
            }
            Map<String, Object> view = new LinkedHashMap<>(c);
            view.put("goods_num", count);
            list.add(view);
        }
        return page(r, list);
    }

    private synchronized Object addCategory(Req r) throws Fail {
        String name = r.p("cate_name").trim();
        if (name.isEmpty()) throw new Fail(1, "请填写分类名称");
        int shop = own(r);
        for (Map<String, Object> c : categories.values()) {
            if ((int) c.get("shop_id") == shop && name.equals(c.get("cate_name"))) throw new Fail(1, "分类已存在");
        }
        int id = nextId++;
        categories.put(id, map("cate_id", id, "cate_name", name, "create_time", now(), "shop_id", shop,
                "sort", id, "status", 1, "user_id", shop));
        return map("cate_id", id);
    }

    private synchronized Object renameCategory(Req r) throws Fail {
        String name = r.p("cate_name").trim();
        if (name.isEmpty()) throw new Fail(1, "请填写分类名称");
        categoryOf(r, r.num("cate_id", 0)).put("cate_name", name);
        return null;
    }

    private synchronized Object removeCategory(Req r) throws Fail {
        int id = r.num("cate_id", 0);
        categoryOf(r, id);
        categories.remove(id);
        for (Map<String, Object> g : goods.values()) {
            if (g.get("cate_id").equals(id)) g.put("cate_id", 0);
        }
        return null;
    }

    private synchronized Object addGoods(Req r) throws Fail {
        String title = r.p("title").trim();
        if (title.isEmpty()) throw new Fail(1, "请填写商品名称");
        int shop = own(r);
        int cate = r.num("cate_id", 0);
        if (cate != 0) categoryOf(r, cate);
        int id = nextId++;
        String img = r.p("img");
        goods.put(id, map("id", id, "goods_id", String.valueOf(id), "cate_id", cate, "create_time", now(),
                "img", img, "gallery_imgs", r.p("gallery_imgs").isEmpty() ? img : r.p("gallery_imgs"),
                "is_top", 0, "price", r.p("price"), "discount_price", r.p("discount_price"), "shop_id", shop,
                "shop_type", r.p("shop_type").isEmpty() ? "Z" : r.p("shop_type"), "sort", id, "status", 1,
                "title", title, "short_title", r.p("short_title"), "top_time", 0L, "update_time", now(),
                "user_id", shop, "volume", r.p("volume").isEmpty() ? "0" : r.p("volume"), "item_url", r.p("item_url")));
        // the app reads the new goods id as text (addSuccessLiveData, then toInt)
        return String.valueOf(id);
    }

    /** a page of a window's goods, pinned first, then newest; cate_id and keyword narrow it */
    private synchronized Object goodsList(Req r) throws Fail {
        int shop = r.num("shop_id", 0) > 0 ? r.num("shop_id", 0) : own(r);
        int cate = r.num("cate_id", 0);
        String keyword = r.p("keyword").trim();
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> g : goods.values()) {
            if ((int) g.get("shop_id") != shop) continue;
            if (cate != 0 && !g.get("cate_id").equals(cate)) continue;
            if (!keyword.isEmpty() && !String.valueOf(g.get("title")).contains(keyword)) continue;
            all.add(g);
        }
        all.sort((a, b) -> {
            int top = Long.compare((long) b.get("top_time"), (long) a.get("top_time"));
            return top != 0 ? top : Integer.compare((int) b.get("id"), (int) a.get("id"));
        });
        return map("list", page(r, new ArrayList<>(all)), "total", all.size());
    }

    private synchronized Object removeGoods(Req r) throws Fail {
        for (int id : ids(r)) {
            goodsOf(r, id);
            goods.remove(id);
        }
        return null;
    }

    private synchronized Object pinGoods(Req r) throws Fail {
        Map<String, Object> g = goodsOf(r, r.num("goods_id", 0));
        boolean top = r.num("is_top", 1) == 1;
        g.put("is_top", top ? 1 : 0);
        g.put("top_time", top ? System.currentTimeMillis() : 0L);
        return null;
    }

    private static Object moveGoods(ShopWindowEndpoints w, Req r, int cate) throws Fail {
        synchronized (w) {
            if (cate != 0) w.categoryOf(r, cate);
            for (int id : w.ids(r)) w.goodsOf(r, id).put("cate_id", cate);
            return null;
        }
    }

    /** the store page's head: the title, description and cover its owner saved, else empty */
    private synchronized Object shopDetail(Req r) throws Fail {
        int shop = shopOf(r);
        if (!r.store.users.containsKey(String.valueOf(shop))) throw new Fail(1, "店铺不存在");
        Map<String, Object> info = stores.getOrDefault(shop, map());
        return map("id", shop, "user_id", shop, "status", 1, "create_time", 0L,
                "title", info.getOrDefault("title", ""), "desc", info.getOrDefault("desc", ""),
                "bg_img", info.getOrDefault("bg_img", ""), "avatar", r.store.users.get(String.valueOf(shop)).get("avatar"));
    }

    private synchronized Object saveShop(Req r) throws Fail {
        String title = r.p("title").trim();
        if (title.isEmpty()) throw new Fail(1, "请填写小店名称");
        stores.put(own(r), map("title", title, "desc", r.p("desc"), "bg_img", r.p("bg_img")));
        return null;
    }

    /** the anchor's window goods to pick from for the live, each marked whether it is sold there */
    private synchronized Object anchorGoods(Req r) throws Fail {
        int me = own(r);
        Map<Integer, Map<String, Object>> selling = liveGoods.getOrDefault(me, Map.of());
        String keyword = r.p("keyword").trim();
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> g : goods.values()) {
            if ((int) g.get("shop_id") != me) continue;
            if (!keyword.isEmpty() && !String.valueOf(g.get("title")).contains(keyword)) continue;
            Map<String, Object> v = new LinkedHashMap<>(g);
            v.put("goods_id", g.get("id"));
            v.put("volume", parseInt(g.get("volume")));
            v.put("top_time", 0);
            v.put("site_id", String.valueOf(me));
            v.put("is_add", selling.containsKey((Integer) g.get("id")) ? 1 : 0);
            list.add(v);
        }
        return map("list", page(r, list));
    }

    private synchronized Object sellInLive(Req r) throws Fail {
        int me = own(r);
        for (int id : ids(r)) {
            goodsOf(r, id);
            liveGoods.computeIfAbsent(me, k -> new LinkedHashMap<>())
                    .putIfAbsent(id, map("add_time", (int) now(), "content", ""));
        }
        Map<String, Object> room = LiveEndpoints.liveRoomOf(r.store, String.valueOf(me));
        if (room != null) room.put("shop_type", 1); // the room shows its viewers the goods bag
        return null;
    }

    private synchronized Object stopSelling(Req r) throws Fail {
        int me = own(r);
        for (int id : ids(r)) liveGoods.getOrDefault(me, new LinkedHashMap<>()).remove(id);
        return null;
    }

    private synchronized Object sellingPoint(Req r) throws Fail {
        Map<String, Object> g = liveGoods.getOrDefault(own(r), Map.of()).get(r.num("goods_id", 0));
        if (g == null) throw new Fail(1, "商品不存在");
        g.put("content", r.p("content"));
        return null;
    }

    private synchronized Object pinLiveGoods(Req r) throws Fail {
        Map<String, Object> g = liveGoods.getOrDefault(own(r), Map.of()).get(r.num("goods_id", 0));
        if (g == null) throw new Fail(1, "商品不存在");
        g.put("top_time", System.currentTimeMillis());
        return null;
    }

    /** what the anchor of room_id (or the signed-in user) sells in the live: pinned first, then newest */
    private synchronized Object liveGoodsList(Req r) throws Fail {
        Map<String, Object> room = r.store.rooms.get(r.p("room_id"));
        int anchor = room != null ? parseInt(room.get("user_id")) : own(r);
        List<Map.Entry<Integer, Map<String, Object>>> picked = new ArrayList<>(liveGoods.getOrDefault(anchor, Map.of()).entrySet());
        picked.sort((a, b) -> {
            long ta = (long) a.getValue().getOrDefault("top_time", 0L), tb = (long) b.getValue().getOrDefault("top_time", 0L);
            return ta != tb ? Long.compare(tb, ta) : Integer.compare(b.getKey(), a.getKey());
        });
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, Map<String, Object>> e : picked) {
            if (goods.containsKey(e.getKey())) list.add(liveItem(room, e.getKey(), e.getValue()));
        }
        return page(r, list);
    }

    /** a goods the anchor sells in the live, as the room's goods list and its chat frames carry it */
    private Map<String, Object> liveItem(Map<String, Object> room, int id, Map<String, Object> picked) {
        Map<String, Object> g = goods.get(id);
        return map("add_time", picked.get("add_time"), "content", picked.get("content"),
                "detail", map("discount_price", g.get("discount_price"), "coupon_price", "", "img", g.get("img"),
                        "shop_type", g.get("shop_type"), "short_title", g.get("short_title"), "title", g.get("title")),
                "goods_id", id, "goods_type", 1, "live_status", picked.getOrDefault("live_status", 0),
                "room_id", room != null ? parseInt(room.get("room_id")) : 0, "sort", 0,
                "top_time", picked.getOrDefault("top_time", 0L), "select", false,
                "goods_activty", map("promotion_type", 0, "start_time", 0, "end_time", 0)); // sold at its price, no time-limited offer
    }

    /**
     * What the anchor of the room does with one of its window goods during the live (the chat's
     * Live/switchLiveGoods, live_status 0 sell it, -1 stop, 1 explain it, 2 stop explaining, 3 its selling
     * point, 4 pin it): the goods as the room's viewers are told of it, or null if the anchor has no such goods.
     */
    synchronized Map<String, Object> switchInLive(Map<String, Object> room, int anchor, int id, int status, String content) {
        Map<String, Object> g = goods.get(id);
        if (g == null || (int) g.get("shop_id") != anchor) return null;
        Map<Integer, Map<String, Object>> selling = liveGoods.computeIfAbsent(anchor, k -> new LinkedHashMap<>());
        if (status == 0) selling.putIfAbsent(id, map("add_time", (int) now(), "content", ""));
        Map<String, Object> picked = status == -1 ? selling.remove(id) : selling.get(id);
        if (picked == null) return null;
        if (status == 0) room.put("shop_type", 1); // the room shows its viewers (and those entering later) the goods bag
        if (status == 1 || status == 2) picked.put("live_status", status == 1 ? 1 : 0);
        if (status == 3) picked.put("content", content);
        if (status == 4) picked.put("top_time", System.currentTimeMillis());
        return liveItem(room, id, picked);
    }

    // ---- helpers

    private static int parseInt(Object o) {
        try {
            return Integer.parseInt(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }


    private static int own(Req r) throws Fail {
        return Integer.parseInt(String.valueOf(r.login().get("user_id")));
    }

    private static int shopOf(Req r) throws Fail {
        return r.num("shop_id", 0) > 0 ? r.num("shop_id", 0) : own(r);
    }

    private Map<String, Object> categoryOf(Req r, int id) throws Fail {
        Map<String, Object> c = categories.get(id);
        if (c == null || (int) c.get("shop_id") != own(r)) throw new Fail(1, "分类不存在");
        return c;
    }

    private Map<String, Object> goodsOf(Req r, int id) throws Fail {
        Map<String, Object> g = goods.get(id);
        if (g == null || (int) g.get("shop_id") != own(r)) throw new Fail(1, "商品不存在");
        return g;
    }

    /** goods_id holds one id or several joined by commas */
    private Set<Integer> ids(Req r) throws Fail {
        Set<Integer> ids = new HashSet<>();
        for (String s : Arrays.asList(r.p("goods_id").split(","))) {
            try {
                if (!s.trim().isEmpty()) ids.add(Integer.parseInt(s.trim()));
            } catch (NumberFormatException e) {
                throw new Fail(1, "商品不存在");
            }
        }
        if (ids.isEmpty()) throw new Fail(1, "请选择商品");
        return ids;
    }

    /** the page the shop module asks for (page, page_size), or the whole list when it asks for none (today's recommendations) */
    private static List<Object> pageOf(Req r, List<Object> all) {
        if (r.p("page").isEmpty() && r.p("page_size").isEmpty()) return all;
        int size = Math.max(1, r.num("page_size", 20));
        int from = (Math.max(1, r.num("page", 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static List<Object> page(Req r, List<Object> all) {
        int size = Math.max(1, r.num("pageSize", 20));
        int from = (Math.max(1, r.num("page", 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
