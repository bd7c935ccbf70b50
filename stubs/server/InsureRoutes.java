/*
 * Stand-in backend: insurance orders, work orders, mall goods.
 * Records: insureStores, insureCustomers (the customers who follow a store's WeChat account),
 * insureOrders, insureSms (register messages: recorded, not sent), insureWorkOrders, insureMallGoods, insureMallOrders
 * (orders placed in the mini program, with the staff member who recommended the goods),
 * insureSeedFiles (seeded images; a value "seed:<name>" is uploaded to the file store the first time it is served).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import static server.StandInServer.ApiFail;
import static server.StandInServer.FAILED;

/**
 * Registers routes for insurance payment orders, work orders and mall goods on a StandInServer,
 * storing rows in its tables. Replies are trimmed copies built by pick, so only the listed fields
 * go out. Fields are read through str and num, which turn a missing or null field into "" and 0,
 * and non-numeric text into 0. Image fields holding "seed:<name>" parts are rewritten by served,
 * which stores the seeded file on first use and caches its URL on the seed row.
 */
class InsureRoutes {

    private static final String[] CUSTOMER = {"id", "chinaeseName", "nickName", "petName", "customerPhone",
            "headImgUrl", "openId", "platformId", "wecatPlatformName"};
    private static final String[] INSURANCE = {"id", "serviceNetworkId", "simpleName", "customerId", "customerName",
            "customerMobile", "plateNumber", "payAmount", "status", "closeMsg", "descContent", "createTime",
            "wechatPlatformId", "wecatPlatformName", "openId", "headImgUrl"};
    private static final String[] WORK = {"id", "orderNo", "plateNum", "customerId", "customerName", "customerPhone",
            "headImgUrl", "amountOrder", "orderStatus", "serviceNetworkId", "serviceNetworkName", "orderImg",
            "createTime", "openId", "wecatPlatformId"};

    static void register(StandInServer s) {
        insurance(s);
        workOrders(s);
        mall(s);
    }

    // ---- insurance payment orders (status 1 待支付, 2 已支付, 3 已取消; 0 = all in the list) ----

    private static void insurance(StandInServer s) {
        String base = "servingappapi/autoinsurancepayorderapp/";
        // the stores matching the name, those the user has made most orders for first
        s.route(base + "getservicenetworkbyordercount", req -> {
            long userId = req.num("createUserId", 0);
            List<JsonObject> stores = s.select("insureStores",
                    st -> StandInServer.matches(st, req.str("simpleName"), "simpleName"));
            stores.sort(Comparator.comparingInt(st -> -s.select("insureOrders", o -> num(o, "createUserId") == userId
                    && num(o, "serviceNetworkId") == num(st, "id")).size()));
            JsonArray list = new JsonArray();
            for (JsonObject st : stores) list.add(pick(st, "id", "simpleName", "departmentId", "isQualification"));
            return list;
        });
        // 320: nobody registered with this phone; 321: registered, but not with this store's account
        s.route(base + "getcustomerbyphone", req -> {
            List<JsonObject> found = s.select("insureCustomers", c -> req.str("customerPhone").equals(str(c, "customerPhone")));
            if (found.isEmpty()) throw new ApiFail(320, "该手机号还未注册");
            for (JsonObject c : found) {
                if (num(c, "departmentId") == req.num("departmentId", -1)) return pick(c, CUSTOMER);
            }
            throw new ApiFail(321, "该客户未关注本店公众号");
        });
        s.route(base + "getregister", req -> {
            if (!req.str("mobile").matches("1[3-9]\\d{9}")) throw new ApiFail(FAILED, "手机号码格式不正确");
            JsonObject store = s.get("insureStores", "id", req.str("serviceNetworkId"), "门店不存在");
            JsonObject sms = new JsonObject();
            sms.addProperty("mobile", req.str("mobile"));
            sms.add("serviceNetworkId", store.get("id"));
            sms.addProperty("isQualification", req.num("isQualification", 0));
            sms.addProperty("content", "【" + str(store, "simpleName") + "】您好，请关注本店公众号并完成注册，即可在线支付保费。");
            sms.addProperty("createTime", System.currentTimeMillis());
            sms.add("createUserId", req.user.get("id"));
            s.insert("insureSms", sms);
            return StandInServer.ok();
        });
        s.route(base + "save", req -> {
            JsonObject customer = s.get("insureCustomers", "id", req.str("customerId"), "客户不存在");
            JsonObject store = s.get("insureStores", "id", req.str("serviceNetworkId"), "门店不存在");
            JsonObject order = new JsonObject();
            order.add("serviceNetworkId", store.get("id"));
            order.add("simpleName", store.get("simpleName"));
            order.add("customerId", customer.get("id"));
            order.addProperty("customerMobile", req.str("customerPhone"));
            order.addProperty("status", 1);
            order.addProperty("closeMsg", "");
            order.addProperty("createTime", System.currentTimeMillis());
            order.addProperty("wechatPlatformId", req.num("wechatPlatformId", 0));
            order.add("wecatPlatformName", customer.get("wecatPlatformName"));
            order.addProperty("openId", req.str("openId"));
            order.add("headImgUrl", customer.get("headImgUrl"));
            order.add("createUserId", req.user.get("id"));
            fillInsurance(req, order);
            return pick(s.insert("insureOrders", order), INSURANCE);
        });
        s.route(base + "updateorder", req -> {
            JsonObject order = s.get("insureOrders", "id", req.str("orderId"), "订单不存在");
            if (num(order, "status") != 1) throw new ApiFail(FAILED, "只有待支付的订单可以修改");
            fillInsurance(req, order);
            order.addProperty("upateUserId", req.num("upateUserId", 0));
            order.addProperty("updateTime", System.currentTimeMillis());
            return pick(order, INSURANCE);
        });
        s.route(base + "getdetail", req -> pick(s.get("insureOrders", "id", req.str("orderId"), "订单不存在"), INSURANCE));
        // the orders the signed-in user made; pages from 1
        s.route(base + "getlistbyperson", req -> {
            long status = req.num("orderStatus", 0);
            List<JsonObject> rows = s.select("insureOrders", o -> num(o, "createUserId") == num(req.user, "id")
                    && (status == 0 || num(o, "status") == status));
            return page(newestFirst(rows), req, INSURANCE, 1);
        });
    }

    private static void fillInsurance(StandInServer.Req req, JsonObject order) {
        if (req.str("customerName").trim().isEmpty()) throw new ApiFail(FAILED, "请输入投保人姓名");
        if (req.str("plateNumber").trim().isEmpty()) throw new ApiFail(FAILED, "请输入车牌号");
        order.addProperty("customerName", req.str("customerName"));
        order.addProperty("plateNumber", req.str("plateNumber"));
        order.addProperty("payAmount", amount(req.str("payAmount"), "支付金额"));
        order.addProperty("descContent", req.str("descContent"));
    }

    // ---- work orders (orderStatus 0 待支付, 1 已支付, 2 已结算, 4 已取消; -1 = all in the list) ----

    private static void workOrders(StandInServer s) {
        String base = "servingappapi/workorder/";
        s.route(base + "getcustomerbyphone", req -> {
            JsonObject c = s.find("insureCustomers", "customerPhone", req.str("customerPhone"));
            if (c == null) throw new ApiFail(FAILED, "未查询到该手机号的客户");
            JsonObject reply = pick(c, CUSTOMER);
            reply.add("plateNum", c.get("plateNum"));
            return reply;
        });
        // no id: a new order of the user's store; with the id: changes that order while it is unpaid
        s.route(base + "save", req -> {
            JsonObject customer = s.get("insureCustomers", "id", req.str("customerId"), "客户不存在");
            if (req.str("orderNo").trim().isEmpty()) throw new ApiFail(FAILED, "请输入工单号");
            if (req.str("plateNum").trim().isEmpty()) throw new ApiFail(FAILED, "请输入车牌号");
            JsonObject order;
            if (req.has("id")) {
                order = s.get("insureWorkOrders", "id", req.str("id"), "工单不存在");
                if (num(order, "orderStatus") != 0) throw new ApiFail(FAILED, "只有待支付的工单可以修改");
            } else {
                order = new JsonObject();
                JsonObject network = req.user.getAsJsonObject("serviceNetwork");
                order.addProperty("orderStatus", 0);
                order.add("serviceNetworkId", network.get("id"));
                order.add("serviceNetworkName", network.get("name"));
                order.addProperty("createTime", System.currentTimeMillis());
                order.add("createUserId", req.user.get("id"));
            }
            for (JsonObject other : s.select("insureWorkOrders", o -> req.str("orderNo").equals(str(o, "orderNo")))) {
                if (other != order) throw new ApiFail(FAILED, "工单号已存在");
            }
            order.addProperty("orderNo", req.str("orderNo"));
            order.addProperty("plateNum", req.str("plateNum"));
            order.add("customerId", customer.get("id"));
            order.addProperty("customerName", req.str("customerName"));
            order.add("customerPhone", customer.get("customerPhone"));
            order.add("headImgUrl", customer.get("headImgUrl"));
            order.addProperty("amountOrder", amount(req.str("amountOrder"), "工单金额"));
            order.addProperty("orderImg", req.str("orderImg"));
            order.addProperty("openId", req.str("openid"));
            order.addProperty("wecatPlatformId", req.num("wecatPlatformId", 0));
            if (!order.has("id")) s.insert("insureWorkOrders", order);
            return pick(order, WORK);
        });
        s.route(base + "detail", req -> served(s, pick(s.get("insureWorkOrders", "id", req.str("id"), "工单不存在"), WORK)));
        // the user's orders; pages from 1 (a GET: the fields come in the query)
        s.route(base + "myorder", req -> {
            long status = req.num("orderStatus", -1);
            List<JsonObject> rows = s.select("insureWorkOrders", o -> num(o, "createUserId") == num(req.user, "id")
                    && (status == -1 || num(o, "orderStatus") == status));
            JsonObject reply = page(newestFirst(rows), req, WORK, 1);
            for (JsonElement row : reply.getAsJsonArray("list")) served(s, row.getAsJsonObject());
            return reply;
        });
    }

    // ---- mall: goods, share card, orders recommended by the user ----

    private static void mall(StandInServer s) {
        // searchTitle absent or empty = all goods; pages from 1, 10 a page when no size is posted
        s.route("/mallappapi/mallGoodsInfoApi/queryGoodsInfoList", req -> {
            List<JsonObject> rows = s.select("insureMallGoods", g -> StandInServer.matches(g, req.str("searchTitle"), "title"));
            JsonObject reply = page(rows, req, new String[]{"id", "title", "retailPrice", "mainImg"}, 1);
            for (JsonElement row : reply.getAsJsonArray("list")) served(s, row.getAsJsonObject());
            return reply;
        });
        s.route("/mallappapi/mallGoodsInfoApi/shareGoodsInfo", req -> {
            JsonObject goods = s.get("insureMallGoods", "id", req.str("goodsId"), "商品不存在");
            JsonObject card = served(s, pick(goods, "title", "mainImg", "sellingPoints"));
            card.add("strbasePrice", goods.get("retailPrice"));
            card.addProperty("QRCode", "pages/mall/mall_detail?id=" + str(goods, "id"));
            card.add("serviceNetworkName", req.user.getAsJsonObject("serviceNetwork").get("name"));
            card.add("goodsId", goods.get("id"));
            return card;
        });
        s.route("/mallappapi/mallOrderApi/queryRecommendOrderList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : s.select("insureMallOrders", o -> num(o, "recommenderId") == num(req.user, "id"))) {
                JsonObject row = pick(o, "payFee", "createTime", "customerTel", "statusStr", "customerName");
                row.add("goodsTitle", s.get("insureMallGoods", "id", str(o, "goodsId"), "商品不存在").get("title"));
                rows.add(row);
            }
            rows.sort(Comparator.comparing((JsonObject o) -> str(o, "createTime")).reversed());
            return page(rows, req, new String[]{"goodsTitle", "payFee", "createTime", "customerTel", "statusStr",
                    "customerName"}, 1);
        });
    }

    // ---- helpers ----

    private static JsonObject page(List<JsonObject> rows, StandInServer.Req req, String[] fields, int firstPage) {
        List<JsonObject> picked = new ArrayList<>();
        for (JsonObject row : rows) picked.add(pick(row, fields));
        return StandInServer.page(picked, req.num("pageNum", firstPage), req.num("pageSize", 10), firstPage);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort(Comparator.comparingLong((JsonObject o) -> num(o, "createTime"))
                .thenComparingLong(o -> num(o, "id")).reversed());
        return rows;
    }

    /** A copy holding only the fields the app reads. */
    private static JsonObject pick(JsonObject row, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            if (row.has(f)) out.add(f, row.get(f).deepCopy());
        }
        return out;
    }

    /** Replaces "seed:<name>" image references (comma-separated) with the URL the seeded file is served from. */
    private static JsonObject served(StandInServer s, JsonObject row) {
        for (String field : new String[]{"mainImg", "orderImg"}) {
            if (!row.has(field) || !str(row, field).contains("seed:")) continue;
            List<String> urls = new ArrayList<>();
            for (String part : str(row, field).split(",")) {
                if (!part.startsWith("seed:")) {
                    urls.add(part);
                    continue;
                }
                JsonObject file = s.get("insureSeedFiles", "name", part.substring(5), "图片不存在");
                if (!file.has("url")) {
                    file.addProperty("url", s.keepFile(str(file, "name"), Base64.getDecoder().decode(str(file, "data"))));
                }
                urls.add(str(file, "url"));
            }
            row.addProperty(field, String.join(",", urls));
        }
        return row;
    }

    private static double amount(String text, String what) {
        try {
            double value = Double.parseDouble(text);
            if (value > 0) return value;
        } catch (NumberFormatException ignored) {
            // refused below
        }
        throw new ApiFail(FAILED, what + "须大于0");
    }

    private static String str(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    private static long num(JsonObject row, String field) {
        try {
            return (long) Double.parseDouble(str(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
