/*
 * Part of the plain stand-in for the app's backend (tests and the start command only). The shop's
 * endpoints (bxapi/..., coupon/... paths) that the app calls: categories and goods (stocked through the
 * back office, Store.addGoods), goods detail, collects, cart, order totals and orders, balance payment,
 * addresses and coupons. WeChat/Alipay payment is not rebuilt: Pay/getPay answers unpaid, and only
 * Store.payOrder (a test's or the start command's own call) settles such an order.
 */
package com.lorranor.live.devtools.server;

import com.google.gson.JsonElement;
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

import static com.lorranor.live.devtools.server.LiveEndpoints.map;
import static com.lorranor.live.devtools.server.LiveEndpoints.onPath;
import static com.lorranor.live.devtools.server.LiveEndpoints.page;

final class ShopEndpoints {

    private static final Map<Integer, String> STATUS_NAMES = Map.of(0, "待付款", 1, "待发货", 3, "待收货", 10, "已完成", -1, "已关闭");

    private ShopEndpoints() {
    }

    static void register(Map<String, Handler> t) {
        // ---- catalogue
        onPath(t, r -> new ArrayList<>(r.store.categories.values()), "bxapi/Goodscategory/getTree");
        onPath(t, ShopEndpoints::goodsList, "bxapi/Goodssku/getGoodsLists", "bxapi/Goodssku/getRecommandGoodsLists");
        onPath(t, ShopEndpoints::goodsDetail, "bxapi/Goodssku/getGoodsDetail");
        onPath(t, r -> goodsView(r.store, goods(r)), "bxapi/Goodssku/getGoodSkuBasicInfo");
        onPath(t, r -> String.valueOf(collects(r).contains(goodsId(r)) ? 1 : 0), "bxapi/Goodscollect/checkCollect");
        onPath(t, r -> {
            collects(r).add((String) goods(r).get("goods_id"));
            return "";
        }, "bxapi/Goodscollect/addCollect");
        onPath(t, r -> {
            collects(r).remove(goodsId(r));
            return "";
        }, "bxapi/Goodscollect/deleteCollect");
        onPath(t, r -> {
            List<Object> list = new ArrayList<>();
            for (String id : collects(r)) {
                if (r.store.goods.containsKey(id)) list.add(goodsView(r.store, r.store.goods.get(id)));
            }
            return listPage(r, list);
        }, "bxapi/Goodscollect/getCollectLists");
        // ---- cart
        onPath(t, ShopEndpoints::addToCart, "bxapi/Cart/add2Cart");
        onPath(t, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> row : cart(r)) out.add(cartRowView(r.store, row));
            return out;
        }, "bxapi/Cart/getCartList");
        onPath(t, r -> {
            int n = 0;
            for (Map<String, Object> row : cart(r)) n += (Integer) row.get("num");
            return String.valueOf(n);
        }, "bxapi/Cart/getCount");
        onPath(t, ShopEndpoints::editCart, "bxapi/Cart/editCart");
        onPath(t, r -> {
            List<String> ids = List.of(r.p("cart_id").split(","));
            cart(r).removeIf(row -> ids.contains(row.get("cart_id")));
            return "";
        }, "bxapi/Cart/delete");
        onPath(t, r -> {
            cart(r).clear();
            return "";
        }, "bxapi/Cart/clear");
        // a shop's full-reduction offers in the cart: the stand-in's shops keep none
        onPath(t, r -> map("commission", 0, "manjian_list", new ArrayList<>()), "bxapi/Cart/getCartShopInfo");
        onPath(t, r -> r.store.weappId, "bxapi/Config/weappConfig");
        // ---- orders
        onPath(t, r -> orderTotals(r, lines(r)), "bxapi/Ordercreate/calOrderData", "bxapi/Ordercreate/getWaitPayOrderInfo");
        onPath(t, ShopEndpoints::createOrder, "bxapi/Ordercreate/create");
        onPath(t, ShopEndpoints::orderList, "bxapi/Order/getLists");
        onPath(t, r -> orderView(order(r)), "bxapi/Order/getDetail");
        onPath(t, r -> {
            Map<String, String> counts = new LinkedHashMap<>();
            int[] n = new int[5];
            for (Map<String, Object> o : r.store.ordersOf(r.uid())) {
                int s = (Integer) o.get("order_status");
                if (s == 0) n[0]++;
                if (s == 1) n[1]++;
                if (s == 3) n[2]++;
                if (s == 10 && (Integer) o.get("evaluate_status") == 0) n[3]++;
            }
            return map("waitpay", n[0], "waitsend", n[1], "waitconfirm", n[2], "waitrate", n[3], "refunding", n[4]);
        }, "bxapi/Order/getOrderNum");
        onPath(t, r -> {
            Map<String, Object> o = order(r);
            if ((Integer) o.get("order_status") != 0) throw new Fail(1, "只能取消待付款的订单");
            setStatus(o, -1);
            // the reason comes as its id in the shop's list of cancel reasons
            int reason = r.num("cancle_reason", 0);
            o.put("cancle_reason_name", reason >= 1 && reason <= r.store.closeReasons.size() ? r.store.closeReasons.get(reason - 1) : r.p("cancle_reason"));
            for (Object line : (List<?>) o.get("order_goods")) {
                Map<?, ?> g = (Map<?, ?>) line;
                Map<String, Object> goods = r.store.goods.get(String.valueOf(g.get("sku_id")));
                if (goods != null) goods.put("stock", (Integer) goods.get("stock") + (Integer) g.get("num"));
            }
            return "";
        }, "bxapi/Order/close");
        onPath(t, r -> {
            Map<String, Object> o = order(r);
            if ((Integer) o.get("order_status") != 3) throw new Fail(1, "订单尚未发货");
            setStatus(o, 10);
            o.put("finish_time", System.currentTimeMillis() / 1000);
            return "";
        }, "bxapi/Order/takeDelivery");
        onPath(t, r -> {
            Map<String, Object> o = order(r);
            int s = (Integer) o.get("order_status");
            if (s != -1 && s != 10) throw new Fail(1, "该订单不能删除");
            r.store.orders.remove(String.valueOf(o.get("order_id")));
            return "";
        }, "bxapi/Order/delete");
        onPath(t, r -> {
            Map<String, Object> o = order(r);
            fillAddress(o, address(r, r.p("address_id")));
            return "";
        }, "bxapi/Order/editDeliveryAddress");
        onPath(t, r -> reasons(r.store.closeReasons), "bxapi/Order/getCloseReasonList");
        onPath(t, r -> reasons(r.store.refundReasons), "bxapi/Orderrefund/getReasonList");
        onPath(t, ShopEndpoints::askRefund, "bxapi/Orderrefund/createRefundOrder");
        // ---- payment
        onPath(t, r -> {
            String balance = Store.money(r.store.shopBalance.getOrDefault(r.uid(), 0.0));
            return map("pay_password", r.store.passwords.containsKey("pay:" + r.uid()) ? "1" : "",
                    "alipay", map("pay_status", "1"), "wechat", map("pay_status", "1"),
                    "balance", map("pay_status", "1", "need_password", "1", "balance", balance));
        }, "bxapi/System/getPayList");
        onPath(t, r -> {
            r.login();
            // a shop order or a top-up of the balance; either stays unpaid
            if (!r.store.rechargeOrders.containsKey(r.p("out_trade_no"))) order(r);
            throw new Fail(1, "未支付：本地后端不接入第三方支付");
        }, "bxapi/Pay/getPay");
        onPath(t, ShopEndpoints::payWithBalance, "bxapi/Order/orderPayBalance");
        onPath(t, ShopEndpoints::member, "bxapi/Member/detail");
        onPath(t, r -> {
            String pw = r.any("password", "pay_password", "new_password");
            if (pw.isEmpty()) throw new Fail(1, "请输入支付密码");
            AccountEndpoints.checkPayPassCode(r);
            r.store.passwords.put("pay:" + r.login().get("user_id"), pw);
            return "";
        }, "bxapi/Member/modifypaypassword");
        // ---- addresses
        onPath(t, r -> r.store.areas, "bxapi/Address/getAreaList");
        onPath(t, r -> listPage(r, new ArrayList<>(addresses(r))), "bxapi/Memberaddress/getPageLists");
        onPath(t, r -> saveAddress(r, null), "bxapi/Memberaddress/addAdress");
        onPath(t, r -> saveAddress(r, address(r, r.p("id"))), "bxapi/Memberaddress/editAdress");
        onPath(t, r -> {
            addresses(r).remove(address(r, r.p("id")));
            return "";
        }, "bxapi/Memberaddress/deleteAdress");
        onPath(t, r -> {
            Map<String, Object> a = address(r, r.any("id", "address_id"));
            for (Map<String, Object> other : addresses(r)) other.put("is_default", 0);
            a.put("is_default", 1);
            return "";
        }, "bxapi/Memberaddress/setDefault");
        // ---- coupons
        onPath(t, r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : r.store.coupons.values()) {
                if (r.p("site_id").isEmpty() || r.p("site_id").equals(c.get("site_id"))) list.add(c);
            }
            // getLists (a store's coupons) answers the bare list, getCouponPageLists a page of it
            return r.key.endsWith("/getlists") ? list : listPage(r, list);
        }, "coupon/api/Coupon/getCouponPageLists", "coupon/api/Coupon/getLists");
        onPath(t, ShopEndpoints::receiveCoupon, "coupon/api/Coupon/receiveCoupon");
        onPath(t, r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : userCoupons(r)) {
                if (r.p("state").isEmpty() || r.p("state").equals(String.valueOf(c.get("state")))) list.add(c);
            }
            return listPage(r, list);
        }, "coupon/api/Coupon/getUserCouponReceivedLists");
        onPath(t, r -> {
            List<String> ids = List.of(r.p("coupon_id").split(","));
            userCoupons(r).removeIf(c -> ids.contains(String.valueOf(c.get("coupon_id"))));
            return "";
        }, "coupon/api/Coupon/deleteReceivedCoupon");
    }

    // ---- catalogue ------------------------------------------------------------------------------

    private static String goodsId(Req r) {
        return r.any("sku_id", "goods_id", "id");
    }

    private static Map<String, Object> goods(Req r) throws Fail {
        Map<String, Object> g = r.store.goods.get(goodsId(r));
        if (g == null) throw new Fail(1, "商品不存在");
        return g;
    }

    private static Map<String, Object> goodsView(Store s, Map<String, Object> g) {
        Map<String, Object> v = new LinkedHashMap<>(g);
        v.put("title", g.get("goods_name"));
        v.put("is_new", 0);
        v.put("is_own", 1);
        v.put("is_recommand", 0);
        v.put("coupon_list", new ArrayList<>());
        v.put("goods_state", 1);
        v.put("unit", "件");
        v.put("min_buy", 1);
        v.put("max_buy", g.get("stock"));
        v.put("goods_spec_format", "");
        v.put("sku_spec_format", "");
        return v;
    }

    private static Object goodsList(Req r) {
        List<Object> list = new ArrayList<>();
        String kw = r.p("keyword").toLowerCase(Locale.ROOT);
        // a search (its first page) counts towards the hot keywords
        if (!kw.trim().isEmpty() && !r.key.contains("recommand") && r.num("page", 1) <= 1) r.store.searchCounts.merge(kw.trim(), 1, Integer::sum);
        for (Map<String, Object> g : r.store.goods.values()) {
            // a category lists the goods of its sub-categories too
            String category = r.p("category_id");
            if (!category.isEmpty() && !category.equals("0") && !category.equals(g.get("category_id")) && !category.equals(g.get("category_id_1"))) continue;
            if (!kw.isEmpty() && !String.valueOf(g.get("goods_name")).toLowerCase(Locale.ROOT).contains(kw)) continue;
            // newest first (and so among goods sold as often, for the recommendations)
            Map<String, Object> v = goodsView(r.store, g);
            v.put("good_evaluate_rate", goodRate(r.store, g));
            list.add(0, v);
        }
        if (r.key.contains("recommand")) list.sort((a, b) -> (Integer) ((Map<?, ?>) b).get("sale_num") - (Integer) ((Map<?, ?>) a).get("sale_num"));
        return listPage(r, list);
    }

    /** the share of the goods' reviews that are good (explain_type 1), in percent; a list shows it as 好评N% */
    private static String goodRate(Store s, Map<String, Object> g) {
        int all = 0, good = 0;
        for (Map<String, Object> e : s.evaluations) {
            if (!String.valueOf(g.get("goods_id")).equals(e.get("goods_id"))) continue;
            all++;
            if ("1".equals(e.get("explain_type"))) good++;
        }
        return String.valueOf(all == 0 ? 0 : good * 100 / all);
    }

    private static Object goodsDetail(Req r) throws Fail {
        Map<String, Object> g = goods(r);
        if (r.user() != null) ShopMoreEndpoints.browsed(r, g);
        // every goods here is the own store's, and shipping is free (delivery_money is always 0)
        Map<String, Object> shop = ShopMoreEndpoints.shopView(r, (String) g.get("site_id"));
        shop.put("is_own", 1);
        return map("goods_sku_detail", goodsView(r.store, g),
                "goods_info", map("can_buy", true, "level_name", "", "goods_name", g.get("goods_name"),
                        "goods_content", g.get("introduction"), "sale_num", String.valueOf(g.get("sale_num")),
                        "is_free_shipping", 1, "is_recommand", 0, "is_new", 0),
                "shop_info", shop);
    }

    private static LinkedHashSet<String> collects(Req r) throws Fail {
        return (LinkedHashSet<String>) r.store.goodsCollects.computeIfAbsent((String) r.login().get("user_id"), k -> new LinkedHashSet<>());
    }

    // ---- cart and orders ------------------------------------------------------------------------

    private static List<Map<String, Object>> cart(Req r) throws Fail {
        return r.store.carts.computeIfAbsent((String) r.login().get("user_id"), k -> new ArrayList<>());
    }

    private static Object addToCart(Req r) throws Fail {
        Map<String, Object> g = goods(r);
        int num = Math.max(1, r.num("num", 1));
        for (Map<String, Object> row : cart(r)) {
            if (row.get("sku_id").equals(g.get("sku_id"))) {
                row.put("num", (Integer) row.get("num") + num);
                return Integer.parseInt((String) row.get("cart_id"));
            }
        }
        Map<String, Object> row = Store.record("cart_id", r.store.id());
        row.put("sku_id", g.get("sku_id"));
        row.put("num", num);
        cart(r).add(row);
        return Integer.parseInt((String) row.get("cart_id"));
    }

    private static Map<String, Object> cartRowView(Store s, Map<String, Object> row) {
        Map<String, Object> v = goodsView(s, s.goods.get((String) row.get("sku_id")));
        v.putAll(row);
        return v;
    }

    private static Object editCart(Req r) throws Fail {
        for (Map<String, Object> row : cart(r)) {
            if (row.get("cart_id").equals(r.p("cart_id"))) {
                row.put("num", Math.max(1, r.num("num", 1)));
                return "";
            }
        }
        throw new Fail(1, "购物车中没有该商品");
    }

    /** the goods an order is for: cart rows (cart_ids) or one sku bought now (sku_id, num) */
    private static List<Map<String, Object>> lines(Req r) throws Fail {
        List<Map<String, Object>> out = new ArrayList<>();
        if (!r.p("cart_ids").isEmpty()) {
            List<String> ids = List.of(r.p("cart_ids").split(","));
            for (Map<String, Object> row : cart(r)) {
                if (ids.contains(row.get("cart_id"))) out.add(row);
            }
        } else {
            r.login();
            Map<String, Object> g = goods(r);
            out.add(map("sku_id", g.get("sku_id"), "num", Math.max(1, r.num("num", 1))));
        }
        if (out.isEmpty()) throw new Fail(1, "请选择商品");
        return out;
    }

    /** the totals of an order for these lines, with the user's coupons the shop may take */
    private static Map<String, Object> orderTotals(Req r, List<Map<String, Object>> rows) throws Fail {
        List<Object> goodsList = new ArrayList<>();
        double goodsMoney = 0;
        int count = 0;
        String siteId = "1";
        for (Map<String, Object> row : rows) {
            Map<String, Object> g = r.store.goods.get((String) row.get("sku_id"));
            int num = (Integer) row.get("num");
            if (num > (Integer) g.get("stock")) throw new Fail(1, g.get("goods_name") + " 库存不足");
            goodsMoney += Double.parseDouble((String) g.get("discount_price")) * num;
            count += num;
            siteId = (String) g.get("site_id");
            Map<String, Object> line = cartRowView(r.store, row);
            line.put("price", g.get("discount_price"));
            goodsList.add(line);
        }
        List<Object> usable = new ArrayList<>();
        for (Map<String, Object> c : userCoupons(r)) {
            if (Integer.valueOf(1).equals(c.get("state")) && goodsMoney >= Double.parseDouble((String) c.get("at_least"))) usable.add(c);
        }
        double couponMoney = chosenCoupon(r, siteId, goodsMoney);
        Map<String, Object> address = defaultAddress(r);
        double pay = Math.max(0, goodsMoney - couponMoney);
        return map("goods_money", Store.money(goodsMoney), "delivery_money", "0.00", "promotion_money", "0.00",
                "platform_coupon_money", "0.00", "coupon_money", Store.money(couponMoney),
                "order_money", Store.money(pay), "pay_money", Store.money(pay), "goods_num", count,
                "member_address", address, "member_account",
                Store.money(r.store.shopBalance.getOrDefault(r.uid(), 0.0)),
                "platform_coupon_list", new ArrayList<>(),
                "shop_goods_list_app", List.of(map("site_id", Integer.parseInt(siteId), "site_name", "自营店", "key", siteId,
                        "goods_list", goodsList, "goods_num", count, "coupon_list", usable,
                        "coupon_money", Store.money(couponMoney), "promotion_money", "0.00", "express_type", new ArrayList<>(),
                        "user_message", "")));
    }

    /** the money off of the coupon the request picked for the shop ("coupon": {site_id: {coupon_id}}) */
    private static double chosenCoupon(Req r, String siteId, double goodsMoney) throws Fail {
        Map<String, Object> c = pickedCoupon(r, siteId);
        if (c == null || goodsMoney < Double.parseDouble((String) c.get("at_least"))) return 0;
        return Math.min(goodsMoney, Double.parseDouble((String) c.get("money")));
    }

    private static Map<String, Object> pickedCoupon(Req r, String siteId) throws Fail {
        if (!r.p("coupon").startsWith("{")) return null;
        JsonObject picks = JsonParser.parseString(r.p("coupon")).getAsJsonObject();
        JsonElement pick = picks.get(siteId);
        if (pick == null || !pick.isJsonObject() || !pick.getAsJsonObject().has("coupon_id")) return null;
        String id = pick.getAsJsonObject().get("coupon_id").getAsString();
        for (Map<String, Object> c : userCoupons(r)) {
            if (id.equals(String.valueOf(c.get("coupon_id"))) && Integer.valueOf(1).equals(c.get("state"))) return c;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Object createOrder(Req r) throws Fail {
        String uid = (String) r.login().get("user_id");
        List<Map<String, Object>> rows = lines(r);
        Map<String, Object> totals = orderTotals(r, rows);
        Map<String, Object> shop = (Map<String, Object>) ((List<?>) totals.get("shop_goods_list_app")).get(0);
        String orderId = r.store.id();
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("order_id", Integer.parseInt(orderId));
        o.put("order_no", "SO" + orderId);
        o.put("out_trade_no", "PAY" + orderId);
        o.put("member_id", uid);
        o.put("site_id", shop.get("site_id"));
        o.put("site_name", shop.get("site_name"));
        List<Object> orderGoods = new ArrayList<>();
        for (Object x : (List<?>) shop.get("goods_list")) {
            Map<String, Object> line = new LinkedHashMap<>((Map<String, Object>) x);
            Map<String, Object> g = r.store.goods.get((String) line.get("sku_id"));
            int num = (Integer) line.get("num");
            g.put("stock", (Integer) g.get("stock") - num);
            line.put("order_goods_id", Integer.parseInt(r.store.id()));
            line.put("order_id", o.get("order_id"));
            line.put("order_no", o.get("order_no"));
            line.put("goods_money", Store.money(Double.parseDouble((String) g.get("discount_price")) * num));
            line.put("real_goods_money", line.get("goods_money"));
            line.put("refund_status", 0);
            orderGoods.add(line);
        }
        o.put("order_goods", orderGoods);
        for (String k : new String[]{"goods_money", "delivery_money", "coupon_money", "promotion_money", "platform_coupon_money", "pay_money", "goods_num"}) {
            o.put(k, totals.get(k));
        }
        Map<String, Object> coupon = pickedCoupon(r, String.valueOf(shop.get("site_id")));
        if (coupon != null && Double.parseDouble((String) totals.get("coupon_money")) > 0) coupon.put("state", 2);
        // the address the confirm screen showed (member_address: its area and street as one text), else the default
        Map<String, Object> address = defaultAddress(r);
        for (Map<String, Object> a : addresses(r)) {
            if (r.p("member_address").equals(a.get("full_address") + "" + a.get("address"))) address = a;
        }
        fillAddress(o, address);
        o.put("buyer_message", r.p("buyer_message"));
        o.put("anchor_id", r.p("anchor_id"));
        o.put("create_time", System.currentTimeMillis() / 1000);
        o.put("pay_time", 0L);
        o.put("evaluate_status", 0);
        setStatus(o, 0);
        r.store.orders.put(orderId, o);
        if (!r.p("cart_ids").isEmpty()) cart(r).removeAll(rows);
        return map("orderIdArr", List.of(orderId), "outTradeNo", o.get("out_trade_no"));
    }

    /** a list of the shop's reasons as the reason dialogs read them: {id, name} */
    static List<Object> reasons(List<String> names) {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) out.add(map("id", i + 1, "name", names.get(i)));
        return out;
    }

    /** a refund asked for one line of a paid order (order_goods_id), with its reason; the shop agrees to it (Store.agreeRefund) */
    private static Object askRefund(Req r) throws Fail {
        String uid = (String) r.login().get("user_id");
        for (Map<String, Object> o : r.store.ordersOf(uid)) {
            for (Object x : (List<?>) o.get("order_goods")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> line = (Map<String, Object>) x;
                if (!String.valueOf(line.get("order_goods_id")).equals(r.p("order_goods_id"))) continue;
                int s = (Integer) o.get("order_status");
                if (s != 1 && s != 3) throw new Fail(1, "该订单不能退款");
                if ((Integer) line.get("refund_status") != 0) throw new Fail(1, "退款已在处理中");
                if (r.p("refund_reason").isEmpty()) throw new Fail(1, "请选择退款原因");
                line.put("refund_status", 1);
                line.put("refund_type", r.num("refund_type", 1));
                line.put("refund_reason", r.p("refund_reason"));
                line.put("refund_remark", r.p("refund_remark"));
                return "";
            }
        }
        throw new Fail(1, "订单不存在");
    }

    /** the refunds asked for the order are paid back to the buyer's balance; the order closes */
    @SuppressWarnings("unchecked")
    static void refunded(Store s, Map<String, Object> o) {
        double back = 0;
        for (Object x : (List<?>) o.get("order_goods")) {
            Map<String, Object> line = (Map<String, Object>) x;
            if ((Integer) line.get("refund_status") != 1) continue;
            line.put("refund_status", 3);
            back += Double.parseDouble((String) line.get("real_goods_money"));
        }
        if (back == 0) return;
        String uid = (String) o.get("member_id");
        s.shopBalance.merge(uid, back, Double::sum);
        s.logBalance(uid, "订单退款", back);
        setStatus(o, -1);
        o.put("cancle_reason_name", "退款");
    }

    static void markPaid(Map<String, Object> o) {
        setStatus(o, 1);
        o.put("pay_time", System.currentTimeMillis() / 1000);
    }

    private static void setStatus(Map<String, Object> o, int status) {
        o.put("order_status", status);
        o.put("order_status_name", STATUS_NAMES.get(status));
    }

    static Map<String, Object> order(Req r) throws Fail {
        String uid = (String) r.login().get("user_id");
        for (Map<String, Object> o : r.store.orders.values()) {
            boolean match = String.valueOf(o.get("order_id")).equals(r.p("order_id"))
                    || o.get("out_trade_no").equals(r.p("out_trade_no"));
            if (match && uid.equals(o.get("member_id"))) return o;
        }
        throw new Fail(1, "订单不存在");
    }

    private static Map<String, Object> orderView(Map<String, Object> o) {
        Map<String, Object> v = new LinkedHashMap<>(o);
        // an unpaid order closes 30 minutes after it was placed: the seconds left
        long left = (Long) o.get("create_time") + 1800 - System.currentTimeMillis() / 1000;
        v.put("auto_close", (Integer) o.get("order_status") == 0 ? Math.max(0, left) : 0);
        v.put("delivery_type_name", "快递");
        v.put("total_vip_deduct_money", "0.00"); // no member levels are kept, so no VIP deduction
        v.put("pay_type_name", "1".equals(String.valueOf(o.get("paid_by_balance"))) ? "余额支付" : "");
        return v;
    }

    private static Object orderList(Req r) throws Fail {
        String filter = r.p("order_status");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> o : r.store.ordersOf((String) r.login().get("user_id"))) {
            int s = (Integer) o.get("order_status");
            boolean keep = filter.isEmpty() || filter.equals("all")
                    || filter.equals("waitpay") && s == 0 || filter.equals("waitsend") && s == 1
                    || filter.equals("waitconfirm") && s == 3
                    || filter.equals("waitrate") && s == 10 && (Integer) o.get("evaluate_status") == 0;
            if (keep) list.add(orderView(o));
        }
        return listPage(r, list);
    }

    private static Object payWithBalance(Req r) throws Fail {
        Map<String, Object> o = order(r);
        String uid = (String) o.get("member_id");
        if ((Integer) o.get("order_status") != 0) throw new Fail(1, "订单无需支付");
        String pw = r.store.passwords.get("pay:" + uid);
        if (pw == null) throw new Fail(1, "请先设置支付密码");
        if (!pw.equals(r.p("pay_password"))) throw new Fail(1, "支付密码错误");
        double due = Double.parseDouble((String) o.get("pay_money"));
        double balance = r.store.shopBalance.getOrDefault(uid, 0.0);
        if (balance < due) throw new Fail(1, "余额不足");
        r.store.shopBalance.put(uid, balance - due);
        r.store.logBalance(uid, "订单消费", -due);
        o.put("paid_by_balance", 1);
        markPaid(o);
        for (Object line : (List<?>) o.get("order_goods")) {
            Map<String, Object> g = r.store.goods.get(String.valueOf(((Map<?, ?>) line).get("sku_id")));
            if (g != null) g.put("sale_num", (Integer) g.get("sale_num") + (Integer) ((Map<?, ?>) line).get("num"));
        }
        return "";
    }

    private static Object member(Req r) throws Fail {
        Map<String, Object> u = r.login();
        String uid = (String) u.get("user_id");
        String balance = Store.money(r.store.shopBalance.getOrDefault(uid, 0.0));
        int coupons = 0;
        for (Map<String, Object> c : userCoupons(r)) {
            if (Integer.valueOf(1).equals(c.get("state"))) coupons++;
        }
        return map("user_id", Integer.parseInt(uid), "username", u.get("phone"), "nickname", u.get("nickname"),
                "avatar", u.get("avatar"), "gender", u.get("gender"), "invite_code", u.get("invite_code"),
                "balance", balance, "balance_money", balance, "balance_withdraw", "0.00",
                "pay_password", r.store.passwords.containsKey("pay:" + uid) ? "1" : "", "coupon_count", coupons,
                "follow_num", r.store.followsOf(uid).size(), "fans_num", LiveEndpoints.fansOf(r.store, uid).size(),
                "is_anchor", u.get("is_anchor"), "member_level", 1, "member_level_name", "");
    }

    // ---- addresses and coupons ------------------------------------------------------------------

    private static List<Map<String, Object>> addresses(Req r) throws Fail {
        return r.store.addresses.computeIfAbsent((String) r.login().get("user_id"), k -> new ArrayList<>());
    }

    private static Map<String, Object> address(Req r, String id) throws Fail {
        for (Map<String, Object> a : addresses(r)) {
            if (String.valueOf(a.get("id")).equals(id)) return a;
        }
        throw new Fail(1, "地址不存在");
    }

    private static Map<String, Object> defaultAddress(Req r) throws Fail {
        Map<String, Object> chosen = null;
        for (Map<String, Object> a : addresses(r)) {
            if (chosen == null || Integer.valueOf(1).equals(a.get("is_default"))) chosen = a;
        }
        return chosen;
    }

    private static void fillAddress(Map<String, Object> order, Map<String, Object> a) {
        if (a == null) return;
        order.put("name", a.get("name"));
        order.put("mobile", a.get("mobile"));
        order.put("address", a.get("address"));
        order.put("full_address", a.get("full_address"));
    }

    private static Object saveAddress(Req r, Map<String, Object> a) throws Fail {
        if (r.p("name").trim().isEmpty() || r.p("mobile").trim().isEmpty()) throw new Fail(1, "请填写收货人和手机号");
        List<Map<String, Object>> mine = addresses(r);
        if (a == null) {
            a = new LinkedHashMap<>();
            a.put("id", Integer.parseInt(r.store.id()));
            mine.add(a);
        }
        for (String k : new String[]{"name", "mobile", "address", "full_address", "province_id", "city_id", "district_id"}) {
            a.put(k, r.p(k));
        }
        boolean makeDefault = "1".equals(r.p("is_default")) || mine.size() == 1;
        if (makeDefault) {
            for (Map<String, Object> other : mine) other.put("is_default", 0);
        }
        a.put("is_default", makeDefault ? 1 : a.getOrDefault("is_default", 0));
        return String.valueOf(a.get("id"));
    }

    private static List<Map<String, Object>> userCoupons(Req r) throws Fail {
        return r.store.userCoupons.computeIfAbsent((String) r.login().get("user_id"), k -> new ArrayList<>());
    }

    private static Object receiveCoupon(Req r) throws Fail {
        Map<String, Object> type = r.store.coupons.get(r.p("coupon_type_id"));
        if (type == null) throw new Fail(1, "优惠券不存在");
        for (Map<String, Object> c : userCoupons(r)) {
            if (c.get("coupon_type_id").equals(type.get("coupon_type_id"))) throw new Fail(1, "已领取过该优惠券");
        }
        if ((Integer) type.get("lead_count") >= (Integer) type.get("count")) throw new Fail(1, "优惠券已领完");
        type.put("lead_count", (Integer) type.get("lead_count") + 1);
        Map<String, Object> c = new LinkedHashMap<>(type);
        c.put("coupon_id", Integer.parseInt(r.store.id()));
        c.put("state", 1);
        // times in seconds, as the coupon lists read them; a coupon holds for its fixed term from the day it is taken
        long fetched = System.currentTimeMillis() / 1000;
        c.put("fetch_time", String.valueOf(fetched));
        c.put("end_time", String.valueOf(fetched + 86400L * (Integer) type.getOrDefault("fixed_term", 30)));
        userCoupons(r).add(c);
        return "";
    }

    static Map<String, Object> listPage(Req r, List<Object> all) {
        int size = Math.max(1, r.num("page_size", 10));
        return map("list", page(r, all), "count", all.size(), "page_count", (all.size() + size - 1) / size);
    }
}
