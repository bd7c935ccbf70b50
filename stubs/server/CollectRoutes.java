/*
 * Stand-in backend: business collection, coupon redemption, exit-voucher confirmation, deposits.
 *
 * Tables (seed-collect.json): businessTypes, cancelCauses, collectOrders (payStatus 1 待支付, 2 已支付, 8 已取消,
 * 9 已确认), payMessages; couponStores (stores with coupon redemption), coupons (status unused / used),
 * couponCancels; outVouchers (exit notes, shared with the barrier area: voucherStatus 3 awaiting confirmation,
 * 4 confirmed), earlyWarnings (push types 12-16 warnings, 17 car entrances); customers, earnests (deposits),
 * earnestCancelTypes, earnestCancels, earnestRecedes. Extra users: yard (801, store 5, with the message-centre
 * rows of types 11/12/17) and shop2 (802, store 6, which has no coupon redemption).
 * The payment provider's side is the open route pay/notify: it marks a collection order (orderId) or a
 * deposit order (earnestId) paid, as the provider's notification would. The mini-program code API's side
 * (host setting "mini_qr_host") is the open route wechatauthapi/miniwechat/getminiqrQr: a PNG of the QR code of
 * the requested page and scene.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

import static server.StandInServer.ApiFail;
import static server.StandInServer.FAILED;
import static server.StandInServer.Req;

/**
 * Registers in-memory routes on a StandInServer for business collection orders, coupon redemption,
 * exit-voucher confirmation and new-car deposits. The routes read and change rows of the server's
 * tables in place. Each action looks a row up by id, refuses with ApiFail when its status does not
 * allow the step, then rewrites the status fields. List routes filter by the signed-in user or
 * that user's store, sort newest first by createTime and page through StandInServer.page. The
 * shareImage array captured in businessCollection keeps what keepFile returned for the share PNG,
 * so the image is stored only on the first info call. Deposit status changes go through
 * earnestStatus, which keeps earnestStatusName and updateTime in step with the EARNEST_STATUS
 * table.
 */
class CollectRoutes {
    private static final String ORDERS = "collectOrders";
    private static final String VOUCHERS = "outVouchers";
    private static final String EARNESTS = "earnests";
    /** The store has no coupon redemption (CardPre shows its close-all dialog on this state). */
    private static final int STORE_NOT_ALLOWED = 322;
    /** A small PNG: the card image of the mini-program share (msgImg). */
    private static final String SHARE_PNG = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAFklEQVR4nGP8z8DAwMDAxMDAwMDAAAANHQEDasKb6QAAAABJRU5ErkJggg==";

    static void register(StandInServer s) {
        businessCollection(s);
        couponCancel(s);
        confirmVoucher(s);
        deposit(s);

        // the payment provider's notification: an unpaid collection order or deposit becomes paid
        s.openRoute("pay/notify", req -> {
            if (req.has("earnestId")) {
                JsonObject earnest = s.get(EARNESTS, "id", req.str("earnestId"), "定金订单不存在");
                if (earnest.get("earnestStatus").getAsInt() != 2) throw new ApiFail(FAILED, "定金订单不是未付款状态");
                earnestStatus(earnest, 3);
                return StandInServer.ok();
            }
            JsonObject order = s.get(ORDERS, "id", req.str("orderId"), "收款单不存在");
            if (!"1".equals(order.get("payStatus").getAsString())) throw new ApiFail(FAILED, "收款单不是待支付状态");
            boolean pos = "POS".equalsIgnoreCase(req.str("payChannel"));
            order.addProperty("payStatus", "2");
            order.addProperty("payTime", String.valueOf(System.currentTimeMillis()));
            order.addProperty("payChannelCode", pos ? "POS" : "WECHAT");
            order.addProperty("payChannelName", pos ? "POS机" : "微信支付");
            order.addProperty("payOrderNo", "P" + System.currentTimeMillis());
            return StandInServer.ok();
        });
        // the mini-program code API (payment and goods-card QR codes): the code of page?scene=scene
        s.imageRoute("wechatauthapi/miniwechat/getminiqrQr", req ->
                qrPng(req.str("page") + "?scene=" + req.str("scene"), (int) req.num("width", 200)));
    }

    // ---- business collection: orders of four business types, paid by the customer ----

    private static void businessCollection(StandInServer s) {
        String[] shareImage = {null};
        s.route("bsappapi/businesscollection/getbusinesstypelist", req -> StandInServer.array(s.table("businessTypes")));

        s.route("bsappapi/businesscollection/saveorder", req -> {
            JsonObject type = s.get("businessTypes", "businessCode", req.str("businessCode"), "收款业务不存在");
            if (!req.has("customerName")) throw new ApiFail(FAILED, "请输入客户名称");
            if (!req.str("customerTel").matches("^1[3-9]\\d{9}$")) throw new ApiFail(FAILED, "请输入正确的手机号");
            if (req.num("payFee", 0) <= 0) throw new ApiFail(FAILED, "付款金额不能为零");
            JsonObject order;
            if (req.has("id")) {
                order = unpaid(s, req.str("id"));
            } else {
                order = new JsonObject();
                order.addProperty("payStatus", "1");
                order.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
                order.add("createUserId", req.user.get("id"));
                order.add("createUser", req.user.get("userName"));
                order.add("serviceNetworkId", store(req).get("id"));
                order.add("serviceNetworkName", store(req).get("name"));
                order.add("businessId", type.get("businessId"));
                order.add("businessName", type.get("businessName"));
            }
            StandInServer.copy(req, order, "id", "_token", "payStatus", "createTime");
            if (!order.has("id")) s.insert(ORDERS, order);
            return info(s, order, shareImage);
        });

        // my receipts: the user's orders of one business type, newest first; pages from 1, status "-1" = all
        s.route("bsappapi/businesscollection/getmyreceiptlist", req -> {
            String status = req.str("payStatus");
            List<JsonObject> rows = s.select(ORDERS, o -> o.get("createUserId").getAsLong() == req.user.get("id").getAsLong()
                    && (!req.has("businessCode") || req.str("businessCode").equals(o.get("businessCode").getAsString()))
                    && (status.isEmpty() || "-1".equals(status) || status.equals(o.get("payStatus").getAsString())));
            rows.sort(newestFirst("createTime"));
            return StandInServer.page(rows, req.num("pageNum", 1), req.num("pageSize", 10), 1);
        });

        s.route("bsappapi/businesscollection/getdetail", req ->
                s.get(ORDERS, "id", req.str("orderId"), "收款单不存在").deepCopy());

        s.route("bsappapi/businesscollection/getpaymentcode", req -> info(s, unpaid(s, req.str("orderId")), shareImage));

        // the pay message pushed to the customer's phone is kept as a record
        s.route("bsappapi/businesscollection/sendpaymsg", req -> {
            JsonObject order = unpaid(s, req.str("orderId"));
            JsonObject message = new JsonObject();
            message.add("orderId", order.get("id"));
            message.add("customerTel", order.get("customerTel"));
            message.add("sendUserId", req.user.get("id"));
            message.addProperty("sendTime", System.currentTimeMillis());
            s.insert("payMessages", message);
            return StandInServer.ok();
        });

        s.route("bsappapi/businesscollection/getcancelcause", req -> {
            JsonArray causes = new JsonArray();
            for (JsonObject row : s.select("cancelCauses", c -> req.str("businessCode").equals(c.get("businessCode").getAsString()))) {
                causes.add(row.get("cause"));
            }
            return causes;
        });

        s.route("bsappapi/businesscollection/cancelorder", req -> {
            JsonObject order = unpaid(s, req.str("orderId"));
            if (!req.has("cancelCause")) throw new ApiFail(FAILED, "请选择取消原因");
            order.addProperty("payStatus", "8");
            order.addProperty("cancelCause", req.str("cancelCause"));
            order.addProperty("cancelTime", String.valueOf(System.currentTimeMillis()));
            order.add("cancelUserId", req.user.get("id"));
            order.add("cancelUser", req.user.get("userName"));
            return StandInServer.ok();
        });
    }

    private static JsonObject unpaid(StandInServer s, String orderId) {
        JsonObject order = s.get(ORDERS, "id", orderId, "收款单不存在");
        if (!"1".equals(order.get("payStatus").getAsString())) throw new ApiFail(FAILED, "该收款单已不是待支付状态");
        return order;
    }

    /** CollectionInfoDTO: what the payment screen needs for the QR code, POS and the WeChat share. */
    private static JsonObject info(StandInServer s, JsonObject order, String[] shareImage) {
        JsonObject type = s.find("businessTypes", "businessCode", order.get("businessCode").getAsString());
        if (shareImage[0] == null) {
            shareImage[0] = s.keepFile("share.png", Base64.getDecoder().decode(SHARE_PNG));
        }
        JsonObject info = new JsonObject();
        info.addProperty("id", order.get("id").getAsString());
        info.addProperty("ifPos", type.get("ifPos").getAsString());
        info.addProperty("msgImg", shareImage[0]);
        info.addProperty("title", type.get("businessName").getAsString() + "待支付");
        info.addProperty("describe", order.get("customerName").getAsString() + " 应付 ￥"
                + String.format("%.2f", Long.parseLong(order.get("payFee").getAsString()) / 100.0));
        return info;
    }

    // ---- coupon redemption in the user's store ----

    private static void couponCancel(StandInServer s) {
        s.route("servingappapi/couponcancel/getcancelcount", req -> {
            JsonObject shop = couponStore(s, req);
            long userId = req.user.get("id").getAsLong();
            LocalDate today = LocalDate.now();
            int month = 0, day = 0, monthMine = 0, dayMine = 0;
            for (JsonObject row : storeCancels(s, req)) {
                LocalDate date = Instant.ofEpochMilli(row.get("createTime").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate();
                boolean mine = row.get("userId").getAsLong() == userId;
                if (date.getYear() == today.getYear() && date.getMonth() == today.getMonth()) {
                    month++;
                    if (mine) monthMine++;
                    if (date.equals(today)) {
                        day++;
                        if (mine) dayMine++;
                    }
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("supplierName", shop.get("supplierName"));
            reply.addProperty("monthCount", month);
            reply.addProperty("dayCount", day);
            reply.addProperty("monthCountPerson", monthMine);
            reply.addProperty("dayCountPerson", dayMine);
            return reply;
        });

        // the store's redemption records, newest first; startRowNum is the page (from 1), endRowNum its size
        s.route("servingappapi/couponcancel/getcancelrecordlist", req -> {
            couponStore(s, req);
            List<JsonObject> rows = storeCancels(s, req);
            rows.sort(newestFirst("createTime"));
            return StandInServer.page(rows, req.num("startRowNum", 1), req.num("endRowNum", 10), 1);
        });

        // the scanned code in the body (POST) or the query (GET)
        s.route("servingappapi/couponcancel/cancelcoupon", req -> {
            JsonObject shop = couponStore(s, req);
            JsonObject coupon = s.find("coupons", "couponCode", req.str("couponCode").trim());
            if (coupon == null) throw new ApiFail(FAILED, "券码无效");
            if ("used".equals(coupon.get("status").getAsString())) throw new ApiFail(FAILED, "该券已核销");
            if (coupon.has("serviceNetworkId") && coupon.get("serviceNetworkId").getAsLong() != store(req).get("id").getAsLong()) {
                throw new ApiFail(FAILED, "该券不能在本门店核销");
            }
            long now = System.currentTimeMillis();
            coupon.addProperty("status", "used");
            coupon.addProperty("cancelTime", now);
            JsonObject record = new JsonObject();
            record.add("couponCode", coupon.get("couponCode"));
            record.add("couponName", coupon.get("couponName"));
            record.add("serviceNetworkId", shop.get("serviceNetworkId"));
            record.add("serviceNetworkName", store(req).get("name"));
            record.add("userId", req.user.get("id"));
            record.addProperty("createTime", now);
            s.insert("couponCancels", record);
            return StandInServer.ok();
        });
    }

    private static JsonObject couponStore(StandInServer s, Req req) {
        JsonObject shop = s.find("couponStores", "serviceNetworkId", store(req).get("id").getAsString());
        if (shop == null) throw new ApiFail(STORE_NOT_ALLOWED, "本门店未开通卡券核销");
        return shop;
    }

    private static List<JsonObject> storeCancels(StandInServer s, Req req) {
        long storeId = store(req).get("id").getAsLong();
        return s.select("couponCancels", c -> c.get("serviceNetworkId").getAsLong() == storeId);
    }

    // ---- exit vouchers awaiting confirmation, warnings and entrances ----

    private static void confirmVoucher(StandInServer s) {
        // the store's vouchers, newest first, searched by plate (or VIN); pages from 1
        s.route("/bsappapi/carOutVoucher/queryConfirmOutVoucherPage", req -> {
            long storeId = store(req).get("id").getAsLong();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : s.select(VOUCHERS, v -> v.has("serviceNetworkId") && v.get("serviceNetworkId").getAsLong() == storeId
                    && StandInServer.matches(v, req.str("numberPlate").trim(), "numberPlate", "vin"))) {
                JsonObject row = v.deepCopy();
                row.remove("carLogList");
                rows.add(row);
            }
            rows.sort(newestFirst("createTime"));
            return StandInServer.page(rows, req.num("pageNum", 1), req.num("pageSize", 10), 1);
        });

        s.route("/bsappapi/carOutVoucher/queryConfirmOutVoucherDetails", req -> {
            JsonObject voucher = s.get(VOUCHERS, "id", req.str("id"), "出门条不存在");
            return detail(voucher, "出门条确认");
        });

        s.route("/bsappapi/carOutVoucher/saveConfirmResult", req -> {
            JsonObject voucher = s.get(VOUCHERS, "id", req.str("id"), "出门条不存在");
            if (!"3".equals(voucher.get("voucherStatus").getAsString())) throw new ApiFail(FAILED, "该出门条已确认");
            voucher.addProperty("voucherStatus", "4");
            voucher.addProperty("entranceStatus", "已确认出门");
            JsonObject log = new JsonObject();
            log.addProperty("logTime", String.valueOf(System.currentTimeMillis()));
            log.addProperty("title", "确认出门");
            log.addProperty("describe", req.user.get("userName").getAsString() + " 确认了出门条");
            if (!voucher.has("carLogList")) voucher.add("carLogList", new JsonArray());
            voucher.getAsJsonArray("carLogList").add(log);
            return StandInServer.ok();
        });

        // a warning (push types 12-16) or a car entrance (17) by its record id and type
        s.route("/bsappapi/carEntrance/queryEarlyWarningDetails", req -> {
            for (JsonObject w : s.select("earlyWarnings", w -> w.get("id").getAsString().equals(req.str("openObjId"))
                    && w.get("openObjType").getAsString().equals(req.str("openObjType")))) {
                return detail(w, w.get("msgTitle").getAsString());
            }
            throw new ApiFail(FAILED, "记录不存在");
        });
    }

    /** ConfirmentranceDetailDTO: {info, msgTitle, carLogList}, the log newest first. */
    private static JsonObject detail(JsonObject record, String title) {
        JsonObject info = record.deepCopy();
        info.remove("carLogList");
        JsonArray logs = new JsonArray();
        JsonArray stored = record.has("carLogList") ? record.getAsJsonArray("carLogList") : new JsonArray();
        for (int i = stored.size() - 1; i >= 0; i--) logs.add(stored.get(i).deepCopy());
        JsonObject reply = new JsonObject();
        reply.add("info", info);
        reply.addProperty("msgTitle", title);
        reply.add("carLogList", logs);
        return reply;
    }

    // ---- new-car deposits: 2 unpaid -> (customer pays) 3 to confirm -> 6 paid -> 7 picked up / 9 refunding;
    // ---- 5 payment to confirm (order number); 1/2 may be changed or cancelled (8)

    private static final String[] EARNEST_STATUS = {"全部", "未签约", "未付款", "待确认业务", "签名驳回", "待确认收款",
            "已确认收款", "已确认提车", "已取消", "退款中", "退款完成"};

    private static void deposit(StandInServer s) {
        s.route("appapi/customerApi/getcustomerbytel", req -> {
            if (!req.has("customerPhone")) throw new ApiFail(FAILED, "请输入手机号");
            return StandInServer.array(s.select("customers", c -> req.str("customerPhone").equals(c.get("customerPhone").getAsString())));
        });

        s.route("appapi/earnestapi/insertearnest", req -> {
            JsonObject customer = s.get("customers", "id", req.str("customerId"), "客户不存在");
            checkEarnest(req);
            long now = System.currentTimeMillis();
            JsonObject earnest = new JsonObject();
            earnest.add("serviceNetworkId", store(req).get("id"));
            earnest.addProperty("departmentId", 0);
            earnest.add("customerId", customer.get("id"));
            earnest.add("customer", customer.deepCopy());
            earnest.add("customerName", req.has("customerName") ? req.body.get("customerName") : customer.get("chinaeseName"));
            earnest.add("customerPhone", customer.get("customerPhone"));
            earnest.add("wechatPlatformId", customer.get("platformId"));
            earnest.addProperty("signingWay", "1");
            earnest.addProperty("createTime", now);
            earnest.add("createPerson", req.user.get("id"));
            earnest.addProperty("updatePerson", 0);
            earnest.add("orderPayway", req.body.get("orderPayway"));
            s.insert(EARNESTS, earnest);
            fillEarnest(s, req, earnest, now);
            earnest.addProperty("orderNo", "DJ" + now + earnest.get("id").getAsString());
            earnestStatus(earnest, 2);
            return StandInServer.ok();
        });

        s.route("appapi/earnestapi/updateearnest", req -> {
            JsonObject earnest = earnest(s, req.str("id"), 1, 2);
            checkEarnest(req);
            fillEarnest(s, req, earnest, System.currentTimeMillis());
            earnest.add("updatePerson", req.user.get("id"));
            return StandInServer.ok();
        });

        s.route("appapi/earnestapi/findonebyid", req -> s.get(EARNESTS, "id", req.str("earnestId"), "定金订单不存在").deepCopy());

        // pages from 0
        s.route("appapi/earnestapi/selectearnestlist", req -> earnestPage(s, req, null));
        s.route("appapi/earnestapi/selectearnestbystatus", req -> earnestPage(s, req,
                Arrays.asList(req.str("earnestStatuses").split(","))));

        // the row actions: confirm the business (3 -> 6), confirm the pick-up (6 -> 7)
        s.route("appapi/earnestapi/updateeerneststatus", req -> {
            int to = (int) req.num("earnestStatus", -1);
            JsonObject earnest = earnest(s, req.str("earnestId"), to == 6 ? 3 : to == 7 ? 6 : -1);
            earnestStatus(earnest, to);
            return StandInServer.ok();
        });

        s.route("appapi/earnestapi/updateearnestorderno", req -> {
            JsonObject earnest = earnest(s, req.str("earnestId"), 5);
            if (!req.has("orderNo")) throw new ApiFail(FAILED, "请输入订单编号");
            earnest.addProperty("orderNo", req.str("orderNo"));
            earnestStatus(earnest, 5);
            return StandInServer.ok();
        });

        s.route("appapi/earnestrecedeapi/rejectcar", req -> {
            JsonObject earnest = earnest(s, req.str("earnestId"), 6);
            double amount = amount(req, "recedeAmount");
            if (amount <= 0 || amount > earnest.get("earnestAmount").getAsDouble()) {
                throw new ApiFail(FAILED, "退款金额须大于零且不超过定金金额");
            }
            if (!req.has("recedeContent")) throw new ApiFail(FAILED, "请输入退款原因");
            JsonObject recede = StandInServer.copy(req, new JsonObject(), "_token");
            recede.add("createPerson", req.user.get("id"));
            recede.addProperty("createTime", System.currentTimeMillis());
            s.insert("earnestRecedes", recede);
            earnestStatus(earnest, 9);
            return StandInServer.ok();
        });

        s.route("appapi/earnestdatatypeapi/selectdatatypelist", req -> StandInServer.array(s.table("earnestCancelTypes")));

        s.route("appapi/earnestcancleapi/insertearnestcancle", req -> {
            JsonObject earnest = earnest(s, req.str("earnestId"), 1, 2);
            JsonObject type = s.find("earnestCancelTypes", "id", req.str("cancleTypeId"));
            if (type == null && !req.has("cancleContent")) throw new ApiFail(FAILED, "请选择取消原因");
            JsonObject cancel = StandInServer.copy(req, new JsonObject(), "_token");
            cancel.addProperty("cancleReason", type != null ? type.get("typeName").getAsString() : req.str("cancleContent"));
            cancel.add("createPerson", req.user.get("id"));
            cancel.addProperty("createTime", System.currentTimeMillis());
            s.insert("earnestCancels", cancel);
            earnestStatus(earnest, 8);
            return StandInServer.ok();
        });
    }

    private static double amount(Req req, String field) {
        try {
            return Double.parseDouble(req.str(field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void checkEarnest(Req req) {
        if (amount(req, "earnestAmount") <= 0) throw new ApiFail(FAILED, "定金金额不能为零");
        if (!req.has("autoInfo") || !req.has("outsideColor") || !req.has("insideColor")) {
            throw new ApiFail(FAILED, "请填写预定车型和颜色");
        }
    }

    /** The fields the add / modify screen posts; photos (comma-joined URLs) become earnestPhotos. */
    private static void fillEarnest(StandInServer s, Req req, JsonObject earnest, long now) {
        for (String field : new String[]{"autoInfo", "outsideColor", "insideColor", "earnestDesc"}) {
            earnest.addProperty(field, req.str(field));
        }
        earnest.addProperty("earnestAmount", amount(req, "earnestAmount"));
        earnest.addProperty("updateTime", now);
        JsonArray photos = new JsonArray();
        for (String url : req.str("photos").split(",")) {
            if (url.trim().isEmpty()) continue;
            JsonObject photo = new JsonObject();
            photo.addProperty("id", photos.size() + 1);
            photo.add("earnestId", earnest.get("id"));
            photo.addProperty("fileName", url.substring(url.lastIndexOf('/') + 1));
            photo.addProperty("filePath", url.trim());
            photo.addProperty("createTime", now);
            photo.add("createPerson", req.user.get("id"));
            photos.add(photo);
        }
        earnest.add("earnestPhotos", photos);
    }

    /** The store's deposit, refused unless its status is one of the allowed ones. */
    private static JsonObject earnest(StandInServer s, String id, int... allowed) {
        JsonObject earnest = s.get(EARNESTS, "id", id, "定金订单不存在");
        int status = earnest.get("earnestStatus").getAsInt();
        for (int a : allowed) if (a == status) return earnest;
        throw new ApiFail(FAILED, "订单状态为" + EARNEST_STATUS[status] + "，不能进行此操作");
    }

    private static void earnestStatus(JsonObject earnest, int status) {
        earnest.addProperty("earnestStatus", status);
        earnest.addProperty("earnestStatusName", EARNEST_STATUS[status]);
        earnest.addProperty("updateTime", System.currentTimeMillis());
    }

    private static JsonObject earnestPage(StandInServer s, Req req, List<String> statuses) {
        long storeId = store(req).get("id").getAsLong();
        List<JsonObject> rows = s.select(EARNESTS, e -> e.get("serviceNetworkId").getAsLong() == storeId
                && (statuses == null || statuses.contains(e.get("earnestStatus").getAsString())));
        rows.sort(newestFirst("createTime"));
        return StandInServer.page(rows, req.num("pageNum", 0), req.num("pageSize", 10), 0);
    }

    // ---- shared ----

    private static JsonObject store(Req req) {
        return req.user.getAsJsonObject("serviceNetwork");
    }

    private static byte[] qrPng(String text, int size) {
        try {
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            BufferedImage image = new BufferedImage(code.getWidth(), code.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < code.getWidth(); x++) {
                for (int y = 0; y < code.getHeight(); y++) image.setRGB(x, y, code.get(x, y) ? 0 : 0xFFFFFF);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        } catch (WriterException | IOException e) {
            throw new ApiFail(FAILED, "小程序码生成失败");
        }
    }

    private static Comparator<JsonObject> newestFirst(String field) {
        return Comparator.comparingLong((JsonObject row) -> row.get(field).getAsLong()).reversed();
    }
}
