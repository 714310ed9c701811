/*
 * Part of the plain stand-in for the app's backend (tests and the start command only). More of the
 * shop's endpoints: the shop home (adverts, notices, navigation, hot goods; no seckill or magic bar is
 * kept), stores and their followers, hot search keywords (from the searches of this run), goods reviews
 * and their praise, goods promotions and customer service, platform coupons, the browsing history, the
 * distribution condition, and the shop wallet (bank accounts, balance details, withdrawals from the stored
 * balance, top-up orders that stay unpaid). All from what this run stored.
 */
package com.lorranor.live.devtools.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.lorranor.live.devtools.server.BackendServer.Fail;
import com.lorranor.live.devtools.server.BackendServer.Handler;
import com.lorranor.live.devtools.server.BackendServer.Req;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.lorranor.live.devtools.server.LiveEndpoints.map;
import static com.lorranor.live.devtools.server.LiveEndpoints.onPath;
import static com.lorranor.live.devtools.server.ShopEndpoints.listPage;

final class ShopMoreEndpoints {

    private ShopMoreEndpoints() {
    }

    static void register(Map<String, Handler> t) {
        // ---- shop home
        onPath(t, r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> a : r.store.adverts) {
                if (r.p("keyword").isEmpty() || r.p("keyword").equals(a.get("keyword"))) list.add(a);
            }
            return list;
        }, "bxapi/Adv/getList");
        onPath(t, r -> listPage(r, new ArrayList<>(r.store.notices)), "bxapi/Notice/getLists");
        onPath(t, r -> listPage(r, new ArrayList<>(r.store.navs)), "bxapi/Nav/getLists");
        // no seckill and no magic bar are kept: the home page leaves those blocks out
        onPath(t, r -> JsonNull.INSTANCE, "seckill/api/Seckill/getIndexSeckill", "bxapi/System/getIndexConfig");
        onPath(t, ShopMoreEndpoints::hotGoods, "bxapi/Special/getHotList");
        onPath(t, r -> {
            List<Map.Entry<String, Integer>> counts = new ArrayList<>(r.store.searchCounts.entrySet());
            counts.sort((a, b) -> b.getValue() - a.getValue());
            List<String> words = new ArrayList<>();
            for (Map.Entry<String, Integer> e : counts.subList(0, Math.min(10, counts.size()))) words.add(e.getKey());
            return map("search_keywords", words);
        }, "bxapi/Common/getHotKeywords");
        // ---- stores and who follows them
        onPath(t, r -> shopView(r, site(r)), "bxapi/Shop/getShopInfo");
        onPath(t, r -> {
            String siteId = site(r);
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map<String, Object> g : r.store.goods.values()) {
                Map<String, Object> c = r.store.categories.get((String) g.get("category_id"));
                if (siteId.equals(g.get("site_id")) && c != null) {
                    out.put((String) c.get("category_id"), map("category_id", c.get("category_id"),
                            "category_name", c.get("category_name"), "child_list", new ArrayList<>()));
                }
            }
            return new ArrayList<>(out.values());
        }, "bxapi/Shopgoodscategory/getAllShopGoodsCateList");
        onPath(t, ShopMoreEndpoints::newGoods, "bxapi/Goodssku/goodsNewList");
        onPath(t, r -> followed(r).contains(r.p("site_id")) ? "1" : "0", "bxapi/Shopmember/isSubscribe");
        onPath(t, r -> {
            followed(r).add(site(r));
            return "";
        }, "bxapi/Shopmember/addConcern");
        onPath(t, r -> {
            followed(r).removeAll(List.of(r.p("site_id").split(",")));
            return "";
        }, "bxapi/Shopmember/deleteConcern");
        onPath(t, r -> {
            List<Object> list = new ArrayList<>();
            for (String siteId : followed(r)) list.add(shopView(r, siteId));
            return listPage(r, list);
        }, "bxapi/Shopmember/getUserSubShopList");
        // ---- browsing history (getGoodsDetail notes each goods a signed-in user opens)
        onPath(t, r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> b : browses(r)) {
                Map<String, Object> g = r.store.goods.get((String) b.get("sku_id"));
                if (g != null) {
                    list.add(0, map("id", b.get("id"), "browse_time", b.get("browse_time"), "sku_id", g.get("sku_id"),
                            "sku_image", g.get("sku_image"), "sku_name", g.get("sku_name"), "discount_price", g.get("discount_price")));
                }
            }
            return listPage(r, list);
        }, "bxapi/Goodsbrowse/getBrowseList");
        onPath(t, r -> {
            List<String> ids = List.of(r.p("id").split(","));
            browses(r).removeIf(b -> ids.contains(b.get("id")));
            return "";
        }, "bxapi/Goodsbrowse/deleteBrowse");
        // ---- distribution: the stand-in's rule has no condition, every member distributes (index page)
        onPath(t, r -> {
            r.login();
            return map("fenxiao_condition", "0", "hasfenxiao", 1);
        }, "fenxiao/api/Apply/fenxiaoCondition");
        // ---- reviews
        onPath(t, ShopMoreEndpoints::addEvaluate, "bxapi/Goodsevaluate/addEvaluate");
        onPath(t, ShopMoreEndpoints::appendEvaluate, "bxapi/Goodsevaluate/appendEvaluate");
        onPath(t, ShopMoreEndpoints::evaluateList, "bxapi/Goodsevaluate/getEvaluateLists");
        onPath(t, r -> evaluateView(r, evaluation(r)), "bxapi/Goodsevaluate/getDetail");
        onPath(t, r -> {
            praises(r, evaluation(r)).add((String) r.login().get("user_id"));
            return "";
        }, "bxapi/Goodsevaluate/addPraise");
        onPath(t, r -> {
            praises(r, evaluation(r)).remove((String) r.login().get("user_id"));
            return "";
        }, "bxapi/Goodsevaluate/canclePraise");
        onPath(t, r -> ShopEndpoints.reasons(r.store.reportTypes), "bxapi/Evaluatereport/getReportTypeList");
        onPath(t, r -> {
            Map<String, Object> e = evaluation(r);
            if (r.p("type").isEmpty()) throw new Fail(1, "请选择举报类型");
            r.store.evaluateReports.add(map("evaluate_id", e.get("evaluate_id"), "member_id", r.login().get("user_id"),
                    "type", r.p("type"), "content", r.p("content"), "create_time", System.currentTimeMillis() / 1000));
            return "";
        }, "bxapi/Evaluatereport/addReport");
        // a picture of a review: the upload is kept under its file name (the multipart's filename)
        onPath(t, r -> {
            r.login();
            if (r.p("file").isEmpty()) throw new Fail(1, "请选择图片");
            return map("pic_path", "evaluate/" + r.p("file"), "path", "evaluate/" + r.p("file"));
        }, "bxapi/Upload/evaluateimg");
        // ---- goods detail
        onPath(t, r -> {
            List<Object> coupons = new ArrayList<>();
            for (Map<String, Object> c : r.store.coupons.values()) {
                if (r.p("site_id").isEmpty() || r.p("site_id").equals(c.get("site_id"))) {
                    coupons.add(map("coupon_type_id", Integer.parseInt((String) c.get("coupon_type_id")), "is_appoint", 0,
                            "at_least", c.get("at_least"), "money", c.get("money")));
                }
            }
            return map("manjian_info", new ArrayList<>(), "rule_json_app", new ArrayList<>(), "coupon_info", coupons,
                    "commission_info", map("commission_money", "0.00"));
        }, "bxapi/Goodssku/getGoodsPromotion");
        // the shop's own contact page (kefu_type 1) with the contacts the shop keeps (none here)
        onPath(t, r -> map("kefu_type", "1", "qq", "", "wechat", "", "shop_avatar", "", "online_count", 0), "bxapi/Kefu/index");
        // no member levels are kept, so there is no next level
        onPath(t, r -> map("level_name", "", "remark", ""), "bxapi/Memberlevel/getNextLevelInfo");
        // ---- platform coupons
        onPath(t, r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : platformCoupons(r)) {
                if (r.p("state").isEmpty() || r.p("state").equals(String.valueOf(c.get("state")))) list.add(c);
            }
            return listPage(r, list);
        }, "platformcoupon/api/Platformcoupon/getUserCouponList");
        onPath(t, r -> {
            List<String> ids = List.of(r.p("platformcoupon_id").split(","));
            platformCoupons(r).removeIf(c -> ids.contains(String.valueOf(c.get("platformcoupon_id"))));
            return "";
        }, "platformcoupon/api/Platformcoupon/deleteReceivedCoupon");
        // ---- wallet
        onPath(t, r -> {
            String phone = r.any("mobile", "phone");
            if (phone.isEmpty()) throw new Fail(1, "请填写手机号码");
            String code = r.store.newCode();
            r.store.smsCodes.put(phone, code);
            System.out.println("[backend] bind code for " + phone + ": " + code);
            return map("key", r.store.newToken(), "limit", 60);
        }, "bxapi/Memberaccount/sendBindCode");
        onPath(t, r -> {
            checkCode(r);
            return "";
        }, "bxapi/Memberaccount/verifyCode");
        onPath(t, ShopMoreEndpoints::addAccount, "bxapi/Memberaccount/addAccount");
        onPath(t, r -> new ArrayList<>(accounts(r)), "bxapi/Memberaccount/getAccountList");
        onPath(t, r -> {
            Map<String, Object> a = account(r, r.any("id", "account_id"));
            for (Map<String, Object> other : accounts(r)) other.put("is_default", 0);
            a.put("is_default", 1);
            return "";
        }, "bxapi/Memberaccount/setDefault");
        onPath(t, r -> {
            Map<String, Object> a = account(r, r.any("account_id", "id"));
            List<Map<String, Object>> mine = accounts(r);
            mine.remove(a);
            if (Integer.valueOf(1).equals(a.get("is_default")) && !mine.isEmpty()) mine.get(0).put("is_default", 1);
            return "";
        }, "bxapi/Memberaccount/delAccount");
        onPath(t, r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> e : r.store.balanceLog.getOrDefault((String) r.login().get("user_id"), List.of())) list.add(0, e);
            return listPage(r, list);
        }, "bxapi/Memberaccount/getLists");
        // the stand-in's withdrawal rule: no fee, to any kind of account the app can bind
        onPath(t, r -> map("withdraw_config", map("rate", "0", "transfer_type", "alipay,wechatpay,bank", "is_use", 1),
                "recharge_card_config", map("is_use", 0)), "bxapi/Memberwithdraw/getConfig");
        onPath(t, ShopMoreEndpoints::withdraw, "bxapi/Memberwithdraw/apply");
        // no recharge packages are kept (recharge_card_config is off): a top-up is of the amount typed
        onPath(t, r -> map("list", new ArrayList<>()), "memberrecharge/api/Memberrecharge/getLists");
        onPath(t, r -> {
            throw new Fail(1, "充值套餐不存在");
        }, "memberrecharge/api/Ordercreate/create");
        onPath(t, ShopMoreEndpoints::createRecharge, "bxapi/MemberRecharge/createRechargeOrder");
        onPath(t, r -> {
            List<Object> list = new ArrayList<>();
            for (String b : r.store.banks) list.add(map("title", b));
            return list;
        }, "bxapi/Bank/getLists");
    }

    // ---- home and stores ------------------------------------------------------------------------

    /** the goods that sold, most sold first (no goods sold yet: no hot block) */
    private static Object hotGoods(Req r) {
        List<Map<String, Object>> sold = new ArrayList<>();
        for (Map<String, Object> g : r.store.goods.values()) {
            if ((Integer) g.get("sale_num") > 0) sold.add(g);
        }
        if (sold.isEmpty()) return JsonNull.INSTANCE;
        sold.sort((a, b) -> (Integer) b.get("sale_num") - (Integer) a.get("sale_num"));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> g : sold) {
            list.add(map("sku_id", g.get("sku_id"), "goods_id", g.get("goods_id"), "goods_name", g.get("goods_name"),
                    "sku_image", g.get("sku_image"), "price", g.get("discount_price"), "sale_num", g.get("sale_num")));
        }
        return map("info", map("topic_name", "热销"), "goods_list", listPage(r, list));
    }

    /** a shop's goods by the day they were stocked, newest day first */
    private static Object newGoods(Req r) throws Fail {
        String siteId = site(r);
        Map<String, List<Object>> days = new LinkedHashMap<>();
        List<Map<String, Object>> all = new ArrayList<>(r.store.goods.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Map<String, Object> g = all.get(i);
            if (!siteId.equals(g.get("site_id"))) continue;
            days.computeIfAbsent(((String) g.get("create_time")).substring(0, 10), k -> new ArrayList<>())
                    .add(map("sku_id", g.get("sku_id"), "goods_name", g.get("goods_name"), "sku_image", g.get("sku_image"),
                            "price", g.get("discount_price"), "sale_num", String.valueOf(g.get("sale_num"))));
        }
        List<Object> dayList = new ArrayList<>();
        for (Map.Entry<String, List<Object>> d : days.entrySet()) dayList.add(map("update_time", d.getKey(), "good_list", d.getValue()));
        return map("day_list", LiveEndpoints.page(r, dayList));
    }

    /** the site_id of the request; a shop exists while it has goods */
    private static String site(Req r) throws Fail {
        String siteId = r.p("site_id");
        for (Map<String, Object> g : r.store.goods.values()) {
            if (siteId.equals(g.get("site_id"))) return siteId;
        }
        throw new Fail(1, "店铺不存在");
    }

    static Map<String, Object> shopView(Req r, String siteId) {
        String name = "";
        for (Map<String, Object> g : r.store.goods.values()) {
            if (siteId.equals(g.get("site_id"))) name = (String) g.get("site_name");
        }
        int followers = 0;
        for (Set<String> sites : r.store.shopFollows.values()) {
            if (sites.contains(siteId)) followers++;
        }
        String[] kinds = {"shop_desccredit", "shop_servicecredit", "shop_deliverycredit"};
        double[] credit = new double[kinds.length];
        int rated = 0;
        for (Map<String, Object> e : r.store.evaluations) {
            if (siteId.equals(e.get("site_id"))) {
                for (int i = 0; i < kinds.length; i++) credit[i] += (Double) e.get(kinds[i]);
                rated++;
            }
        }
        Map<String, Object> v = map("site_id", Integer.parseInt(siteId), "site_name", name, "logo", "", "avatar", "",
                "star_level", rated == 0 ? 0 : (float) (credit[0] / rated), "sub_num", String.valueOf(followers),
                "service_qq", "", "service_wx", "");
        // the average scores of the shop's reviews, as the goods page shows them
        for (int i = 0; i < kinds.length; i++) {
            v.put(kinds[i], String.format(Locale.ROOT, "%.2f", rated == 0 ? 0 : credit[i] / rated));
        }
        return v;
    }

    private static Set<String> followed(Req r) throws Fail {
        return r.store.shopFollows.computeIfAbsent((String) r.login().get("user_id"), k -> new LinkedHashSet<>());
    }

    // ---- reviews ----------------------------------------------------------------------------------

    /** reviews of a received order's goods: goods_evaluate is a JSON array, one entry per goods */
    private static Object addEvaluate(Req r) throws Fail {
        Map<String, Object> u = r.login();
        Map<String, Object> o = ShopEndpoints.order(r);
        if ((Integer) o.get("order_status") != 10) throw new Fail(1, "确认收货后才能评价");
        if ((Integer) o.get("evaluate_status") != 0) throw new Fail(1, "该订单已评价");
        List<Map<String, Object>> added = new ArrayList<>();
        for (JsonElement x : goodsEvaluate(r)) {
            JsonObject in = x.getAsJsonObject();
            Map<?, ?> line = orderLine(o, text(in, "order_goods_id"));
            Map<String, Object> e = Store.record("evaluate_id", r.store.id());
            e.put("order_id", String.valueOf(o.get("order_id")));
            e.put("order_goods_id", Integer.parseInt(String.valueOf(line.get("order_goods_id"))));
            e.put("goods_id", String.valueOf(line.get("goods_id")));
            e.put("sku_id", Integer.parseInt(String.valueOf(line.get("sku_id"))));
            e.put("site_id", String.valueOf(o.get("site_id")));
            e.put("site_name", o.get("site_name"));
            e.put("sku_name", line.get("sku_name"));
            e.put("sku_image", line.get("sku_image"));
            e.put("release_member_id", u.get("user_id"));
            e.put("member_name", u.get("nickname"));
            e.put("member_headimg", u.get("avatar"));
            e.put("content", text(in, "content"));
            e.put("images", text(in, "images"));
            e.put("video", text(in, "video"));
            e.put("scores", (float) LiveEndpoints.parseInt(text(in, "scores")));
            e.put("explain_type", text(in, "explain_type"));
            e.put("shop_desccredit", number(r.p("shop_desccredit")));
            e.put("shop_servicecredit", number(r.p("shop_servicecredit")));
            e.put("shop_deliverycredit", number(r.p("shop_deliverycredit")));
            e.put("create_time", System.currentTimeMillis() / 1000);
            e.put("again_content", "");
            e.put("again_images", "");
            e.put("again_time", 0);
            added.add(e);
        }
        if (added.isEmpty()) throw new Fail(1, "请填写评价内容");
        r.store.evaluations.addAll(added);
        for (Map<String, Object> e : added) {
            Map<String, Object> g = r.store.goods.get(String.valueOf(e.get("sku_id")));
            if (g != null) g.put("evaluate", (Integer) g.get("evaluate") + 1);
        }
        o.put("evaluate_status", 1);
        return "";
    }

    /** a second review of goods already reviewed: again_content and again_images per order_goods_id */
    private static Object appendEvaluate(Req r) throws Fail {
        String uid = (String) r.login().get("user_id");
        Map<String, Object> o = ShopEndpoints.order(r);
        if ((Integer) o.get("evaluate_status") != 1) throw new Fail(1, "该订单不能追评");
        for (JsonElement x : goodsEvaluate(r)) {
            JsonObject in = x.getAsJsonObject();
            for (Map<String, Object> e : r.store.evaluations) {
                if (uid.equals(e.get("release_member_id")) && String.valueOf(e.get("order_goods_id")).equals(text(in, "order_goods_id"))) {
                    e.put("again_content", text(in, "again_content"));
                    e.put("again_images", text(in, "again_images"));
                    e.put("again_time", System.currentTimeMillis() / 1000);
                }
            }
        }
        o.put("evaluate_status", 2);
        return "";
    }

    private static JsonArray goodsEvaluate(Req r) throws Fail {
        try {
            return JsonParser.parseString(r.p("goods_evaluate")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Fail(1, "评价内容有误");
        }
    }

    private static Map<?, ?> orderLine(Map<String, Object> o, String orderGoodsId) throws Fail {
        for (Object x : (List<?>) o.get("order_goods")) {
            Map<?, ?> line = (Map<?, ?>) x;
            if (String.valueOf(line.get("order_goods_id")).equals(orderGoodsId)) return line;
        }
        throw new Fail(1, "订单中没有该商品");
    }

    /** the reviews of one goods (goods_id) or one shop (site_id), by explain_type (0 or none: all) */
    private static Object evaluateList(Req r) {
        String type = r.p("explain_type");
        List<Object> list = new ArrayList<>();
        for (int i = r.store.evaluations.size() - 1; i >= 0; i--) {
            Map<String, Object> e = r.store.evaluations.get(i);
            if (!r.p("goods_id").isEmpty() && !r.p("goods_id").equals("0") && !r.p("goods_id").equals(e.get("goods_id"))) continue;
            if (!r.p("site_id").isEmpty() && !r.p("site_id").equals("0") && !r.p("site_id").equals(e.get("site_id"))) continue;
            if (!type.isEmpty() && !type.equals("0") && !type.equals(e.get("explain_type"))) continue;
            list.add(evaluateView(r, e));
        }
        return listPage(r, list);
    }

    private static Map<String, Object> evaluation(Req r) throws Fail {
        for (Map<String, Object> e : r.store.evaluations) {
            if (e.get("evaluate_id").equals(r.p("evaluate_id"))) return e;
        }
        throw new Fail(1, "评价不存在");
    }

    private static Set<String> praises(Req r, Map<String, Object> e) {
        return r.store.evaluatePraises.computeIfAbsent((String) e.get("evaluate_id"), k -> new LinkedHashSet<>());
    }

    private static Map<String, Object> evaluateView(Req r, Map<String, Object> e) {
        Map<String, Object> v = new LinkedHashMap<>(e);
        Set<String> praised = praises(r, e);
        v.put("evaluate_id", Integer.parseInt((String) e.get("evaluate_id")));
        v.put("praise_count", praised.size());
        v.put("is_praised", praised.contains(r.uid()) ? 1 : 0);
        v.put("level_pic", "");
        v.put("logo", "");
        return v;
    }

    private static String text(JsonObject in, String name) {
        JsonElement v = in.get(name);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- coupons and wallet -----------------------------------------------------------------------

    private static List<Map<String, Object>> platformCoupons(Req r) throws Fail {
        return r.store.platformCoupons.computeIfAbsent((String) r.login().get("user_id"), k -> new ArrayList<>());
    }

    private static List<Map<String, Object>> browses(Req r) throws Fail {
        return r.store.goodsBrowses.computeIfAbsent((String) r.login().get("user_id"), k -> new ArrayList<>());
    }

    /** notes that the signed-in user opened the goods: one entry a goods, moved to the newest */
    static void browsed(Req r, Map<String, Object> g) throws Fail {
        List<Map<String, Object>> mine = browses(r);
        mine.removeIf(b -> b.get("sku_id").equals(g.get("sku_id")));
        Map<String, Object> b = Store.record("id", r.store.id());
        b.put("sku_id", g.get("sku_id"));
        b.put("browse_time", System.currentTimeMillis() / 1000);
        mine.add(b);
    }

    /** a top-up of the shop balance by the amount typed: its out_trade_no, for the payment screen */
    private static Object createRecharge(Req r) throws Fail {
        String uid = (String) r.login().get("user_id");
        double money = number(r.p("money"));
        if (money <= 0) throw new Fail(1, "请输入充值金额");
        String no = "RC" + r.store.id();
        r.store.rechargeOrders.put(no, map("out_trade_no", no, "member_id", uid, "money", Store.money(money)));
        return no;
    }

    /** the code last sent to the phone (sendBindCode) must be given back */
    private static void checkCode(Req r) throws Fail {
        String sent = r.store.smsCodes.get(r.any("phone", "mobile"));
        if (sent == null || !sent.equals(r.p("code"))) throw new Fail(1, "验证码错误");
    }

    private static List<Map<String, Object>> accounts(Req r) throws Fail {
        return r.store.withdrawAccounts.computeIfAbsent((String) r.login().get("user_id"), k -> new ArrayList<>());
    }

    private static Map<String, Object> account(Req r, String id) throws Fail {
        for (Map<String, Object> a : accounts(r)) {
            if (a.get("id").equals(id)) return a;
        }
        throw new Fail(1, "账户不存在");
    }

    /** account_type 0 alipay, 1 wechat, 2 bank card (bankname) */
    private static Object addAccount(Req r) throws Fail {
        List<Map<String, Object>> mine = accounts(r);
        int type = r.num("account_type", -1);
        if (type < 0 || type > 2) throw new Fail(1, "账户类型有误");
        if (r.p("account").trim().isEmpty() || r.p("real_name").trim().isEmpty()) throw new Fail(1, "请填写账号和姓名");
        if (type == 2 && r.p("bankname").trim().isEmpty()) throw new Fail(1, "请选择银行");
        checkCode(r);
        Map<String, Object> a = Store.record("id", r.store.id());
        a.put("account_type", type);
        a.put("account", r.p("account").trim());
        a.put("name", r.p("real_name").trim());
        a.put("mobile", r.p("phone"));
        a.put("bankname", r.p("bankname"));
        a.put("card_name", type == 0 ? "支付宝" : type == 1 ? "微信" : r.p("bankname"));
        a.put("is_default", mine.isEmpty() ? 1 : 0);
        mine.add(a);
        return a.get("id");
    }

    /** a withdrawal of the shop balance: the amount leaves the stored balance at once */
    private static Object withdraw(Req r) throws Fail {
        String uid = (String) r.login().get("user_id");
        double amount = number(r.p("apply_money"));
        if (amount <= 0) throw new Fail(1, "请输入提现金额");
        double balance = r.store.shopBalance.getOrDefault(uid, 0.0);
        if (amount > balance) throw new Fail(1, "余额不足");
        r.store.shopBalance.put(uid, balance - amount);
        r.store.logBalance(uid, "提现", -amount);
        return "";
    }
}
