/*
 * Stand-in backend: wash authorisation, wash check-in, meal tickets and the outside VIN-recognition API.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import static server.StandInServer.ApiFail;
import static server.StandInServer.FAILED;

class WashRoutes {

    private static final long DAY = 24L * 3600 * 1000;

    static void register(StandInServer s) {
        // seed records give their age in days; they get a creation time relative to now
        for (String table : new String[]{"washAuths", "washConsumes", "mealProvides"}) {
            for (JsonObject row : s.table(table)) {
                if (row.has("daysAgo")) {
                    row.addProperty("createTime", System.currentTimeMillis() - (long) (row.remove("daysAgo").getAsDouble() * DAY));
                }
            }
        }
        washAuth(s);
        washCheck(s);
        mealTicket(s);
        ocr(s);
    }

    // ---- 洗车授权 ----

    private static void washAuth(StandInServer s) {
        // a car by vin, plate or member card; authStatus 0 = it has no open authorisation yet
        s.route("servingappapi/washauth/querycar", req -> {
            JsonObject car = car(s, req);
            JsonObject reply = new JsonObject();
            reply.addProperty("authStatus", openAuth(s, car.get("vin").getAsString(), "") == null ? 0 : 1);
            for (String field : new String[]{"departmentId", "memberCardNo", "memberName", "memberId", "numberPlate", "vin"}) {
                reply.add(field, car.get(field));
            }
            return reply;
        });
        s.route("servingappapi/washauth/getwashtypelist", req ->
                list(s.select("washTypes", t -> "1".equals(t.get("authTypeStatus").getAsString()))));
        s.route("servingappapi/washauth/getmembercoupons", req ->
                list(s.select("washCoupons", c -> c.get("memberId").getAsString().equals(req.str("memberId"))
                        && !c.get("used").getAsBoolean())));
        s.route("servingappapi/washauth/saveauth", req -> {
            JsonObject car = car(s, req);
            JsonObject type = s.find("washTypes", "id", req.str("authTypeId"));
            if (type == null) throw new ApiFail(410, "洗车类型不存在");
            if (openAuth(s, car.get("vin").getAsString(), "") != null) throw new ApiFail(412, "该车辆已授权洗车，尚未核销");
            JsonObject auth = new JsonObject();
            if (req.num("washType", 1) == 2) {
                // 使用洗车卡：用掉会员的一张洗车券
                List<JsonObject> coupons = s.select("washCoupons", c -> c.get("memberId").equals(car.get("memberId"))
                        && !c.get("used").getAsBoolean());
                if (type.get("showCoupon").getAsInt() != 1 || coupons.isEmpty()) {
                    throw new ApiFail(402, "该会员没有可用的洗车券");
                }
                coupons.get(0).addProperty("used", true);
                auth.add("couponClaimId", coupons.get(0).get("id"));
                auth.add("couponId", coupons.get(0).get("couponId"));
            }
            for (String field : new String[]{"memberId", "memberName", "numberPlate", "vin", "departmentId"}) {
                auth.add(field, car.get(field));
            }
            auth.add("authTypeId", type.get("id"));
            auth.add("authTypeName", type.get("authTypeName"));
            auth.addProperty("authDesc", req.str("authDesc"));
            auth.addProperty("washType", req.str("washType"));
            auth.addProperty("authStatus", "1");
            stamp(req, auth);
            s.insert("washAuths", auth);
            return StandInServer.ok();
        });
        // pages from 1: startRowNum = page, endRowNum = page size; dateSign 7day / 1month / 3month
        s.route("servingappapi/washauth/getauthrecordlist", req -> {
            long days = "7day".equals(req.str("dateSign")) ? 7 : "1month".equals(req.str("dateSign")) ? 30 : 90;
            long from = System.currentTimeMillis() - days * DAY;
            List<JsonObject> rows = newestFirst(s.select("washAuths", a -> a.get("createTime").getAsLong() >= from));
            return StandInServer.page(rows, req.num("startRowNum", 1), req.num("endRowNum", 10), 1);
        });
        s.route("servingappapi/washauth/updatewashtype", req -> {
            JsonObject auth = s.get("washAuths", "id", req.str("id"), "授权记录不存在");
            if (!"1".equals(auth.get("authStatus").getAsString())) throw new ApiFail(413, "该授权已核销，不能修改洗车类型");
            JsonObject type = s.find("washTypes", "id", req.str("authTypeId"));
            if (type == null) throw new ApiFail(410, "洗车类型不存在");
            if (auth.get("authTypeId").getAsLong() == type.get("id").getAsLong()) throw new ApiFail(412, "洗车类型未改变");
            auth.add("authTypeId", type.get("id"));
            auth.add("authTypeName", type.get("authTypeName"));
            return StandInServer.ok();
        });
    }

    /** The car the request names (vin, numberPlate or memberCardNo); 401/402 when none is known. */
    private static JsonObject car(StandInServer s, StandInServer.Req req) {
        if (req.has("memberCardNo")) {
            JsonObject car = s.find("washCars", "memberCardNo", req.str("memberCardNo"));
            if (car == null) throw new ApiFail(402, "会员码无效，未查询到会员");
            return car;
        }
        JsonObject car = req.has("vin") ? s.find("washCars", "vin", req.str("vin").toUpperCase())
                : s.find("washCars", "numberPlate", req.str("numberPlate"));
        if (car == null) throw new ApiFail(401, "未查询到该车辆信息");
        return car;
    }

    /** The authorisation not yet checked in (authStatus "1") of a vin, or else of a plate; null when none. */
    private static JsonObject openAuth(StandInServer s, String vin, String plate) {
        List<JsonObject> open = s.select("washAuths", a -> "1".equals(a.get("authStatus").getAsString())
                && (vin.isEmpty() ? !plate.isEmpty() && plate.equals(a.get("numberPlate").getAsString())
                : vin.equalsIgnoreCase(a.get("vin").getAsString())));
        return open.isEmpty() ? null : open.get(0);
    }

    // ---- 洗车打卡 ----

    private static void washCheck(StandInServer s) {
        s.route("servingappapi/washcheck/querycar", req -> {
            JsonObject auth = openAuth(s, req.str("vin"), req.str("numberPlate"));
            if (auth == null) throw new ApiFail(421, "该车辆没有可核销的洗车授权");
            JsonObject reply = new JsonObject();
            reply.add("id", auth.get("id"));
            reply.add("authTypeName", auth.get("authTypeName"));
            reply.add("authDesc", auth.get("authDesc"));
            reply.add("consumeType", auth.get("washType"));
            return reply;
        });
        s.route("servingappapi/washcheck/saveconsume", req -> {
            JsonObject auth = s.find("washAuths", "id", req.str("id"));
            if (auth == null || !"1".equals(auth.get("authStatus").getAsString())) {
                throw new ApiFail(421, "该车辆没有可核销的洗车授权");
            }
            auth.addProperty("authStatus", "2");
            JsonObject store = s.find("washStores", "id", auth.get("serviceNetworkId").getAsString());
            JsonObject consume = new JsonObject();
            consume.add("authRecordId", auth.get("id"));
            for (String field : new String[]{"authTypeName", "numberPlate", "vin", "memberId", "couponClaimId", "departmentId"}) {
                consume.add(field, auth.get(field));
            }
            consume.addProperty("carPhoto", req.str("carPhoto"));
            consume.addProperty("consumeType", req.str("consumeType"));
            consume.add("consumeDesc", auth.get("authDesc"));
            consume.add("authPersonName", auth.get("createName"));
            consume.add("authServiceNetWorkName", store == null ? null : store.get("simpleName"));
            stamp(req, consume);
            consume.addProperty("createPerson", req.user.get("id").getAsString());
            s.insert("washConsumes", consume);
            return StandInServer.ok();
        });
        // pages from 1; serviceNetworkId "0" = every store; dateSign "3month" or one day (yyyy-MM-dd)
        s.route("servingappapi/washcheck/getconsumerecordlist", req -> {
            String store = req.str("serviceNetworkId");
            String day = req.str("specificDate");
            long from = System.currentTimeMillis() - 90 * DAY;
            List<JsonObject> rows = newestFirst(s.select("washConsumes", c ->
                    ("0".equals(store) || store.equals(c.get("serviceNetworkId").getAsString()))
                            && (day.isEmpty() ? c.get("createTime").getAsLong() >= from
                            : day.equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(c.get("createTime").getAsLong()))))));
            return StandInServer.page(rows, req.num("startRowNum", 1), req.num("endRowNum", 10), 1);
        });
        s.route("servingappapi/washcheck/getservicenetworklist", req -> {
            JsonArray stores = new JsonArray();
            JsonObject all = new JsonObject();
            all.addProperty("id", "0");
            all.addProperty("simpleName", "全部经销店");
            stores.add(all);
            stores.addAll(StandInServer.array(s.table("washStores")));
            return stores;
        });
        s.route("servingappapi/washcheck/getcurtime", req -> new JsonPrimitive(System.currentTimeMillis()));
    }

    // ---- 营养餐券 ----

    private static void mealTicket(StandInServer s) {
        s.route("servingappapi/mealticket/getcustomerbyphone", req -> {
            List<JsonObject> rows = s.select("mealCustomers", c -> c.get("customerPhone").getAsString().equals(req.str("mobile")));
            if (rows.isEmpty()) throw new ApiFail(327, "未查询到该手机号的客户");
            return StandInServer.array(rows);
        });
        s.route("servingappapi/mealticket/getcustomerbyid", req -> {
            List<JsonObject> rows = s.select("mealCustomers", c -> c.get("id").getAsString().equals(req.str("id")));
            if (rows.isEmpty()) throw new ApiFail(328, "二维码无效，未查询到客户");
            return StandInServer.array(rows);
        });
        s.route("servingappapi/mealticket/getcouponlist", req -> StandInServer.array(s.table("mealCoupons")));
        s.route("servingappapi/mealticket/getuserlist", req -> {
            JsonArray workers = new JsonArray();
            for (JsonObject user : s.select("users", u -> StandInServer.matches(u, req.str("userName"), "userName"))) {
                JsonObject worker = new JsonObject();
                worker.add("id", user.get("id"));
                worker.add("userName", user.get("userName"));
                worker.addProperty("userPhone", user.has("userPhone") ? user.get("userPhone").getAsString() : "");
                workers.add(worker);
            }
            return workers;
        });
        s.route("servingappapi/mealticket/checkprovide", req -> {
            long most = s.setting("mealTicket").get("maxPerProvide").getAsLong();
            if (req.num("num", 0) > most) throw new ApiFail(324, "单次最多发放" + most + "张餐券");
            return StandInServer.ok();
        });
        s.route("servingappapi/mealticket/provide", req -> {
            JsonObject coupon = s.find("mealCoupons", "id", req.str("couponId"));
            if (coupon == null) throw new ApiFail(325, "该餐券不存在");
            long num = req.num("presentNum", 0);
            if (coupon.get("surplusNum").getAsLong() < num) throw new ApiFail(326, "剩余餐券张数不足");
            JsonObject customer = s.get("mealCustomers", "id", req.str("customerId"), "客户不存在");
            coupon.addProperty("surplusNum", coupon.get("surplusNum").getAsLong() - num);
            JsonObject provide = new JsonObject();
            provide.add("couponId", coupon.get("id"));
            provide.add("couponName", coupon.get("couponName"));
            provide.add("customerId", customer.get("id"));
            for (String field : new String[]{"chinaeseName", "nickName", "customerPhone"}) {
                provide.add(field, customer.get(field));
            }
            provide.addProperty("provideNum", num);
            provide.add("recommendPerson", req.body.get("recommendPerson"));
            provide.add("recommendName", req.body.get("recommendPersonName"));
            if (req.has("presentDesc")) provide.add("provideDesc", req.body.get("presentDesc"));
            if (req.has("presentEvidence")) provide.add("provideEvidence", req.body.get("presentEvidence"));
            stamp(req, provide);
            provide.add("createPersonName", req.user.get("userName"));
            provide.add("simpleName", req.user.getAsJsonObject("serviceNetwork").get("name"));
            s.insert("mealProvides", provide);
            return StandInServer.ok();
        });
        s.route("servingappapi/mealticket/getprovidelist", req ->
                StandInServer.page(newestFirst(s.table("mealProvides")), req.num("startRowNum", 1), req.num("endRowNum", 10), 1));
        s.route("servingappapi/mealticket/getprovidedetail", req ->
                s.get("mealProvides", "id", req.str("couponProvideId"), "发放记录不存在").deepCopy());
    }

    // ---- 照片识别 ----

    private static void ocr(StandInServer s) {
        // the app's own recognition of an uploaded photo (imgurl): the code printed on it as a barcode
        s.route("servingappapi/ocr/vin", req -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("vin", recognise(fetch(req.str("imgurl")), "未识别到VIN码"));
            return reply;
        });
        s.route("servingappapi/ocr/plate", req -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("txt", recognise(fetch(req.str("imgurl")), "未识别到车牌号"));
            return reply;
        });
        // the outside VIN API (CameraApi, host setting "vin_api_host"): {image: base64} -> {vin}
        s.rawRoute("api/vin", req -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("vin", recognise(Base64.getMimeDecoder().decode(req.str("image")), "图片中未识别到VIN码"));
            return reply;
        });
    }

    private static byte[] fetch(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new ApiFail(FAILED, "图片读取失败");
        }
    }

    /** The text of the barcode in the image; refused with message when there is none. */
    private static String recognise(byte[] image, String message) {
        try {
            BufferedImage picture = ImageIO.read(new ByteArrayInputStream(image));
            if (picture == null) throw new ApiFail(FAILED, message);
            int w = picture.getWidth(), h = picture.getHeight();
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(w, h, picture.getRGB(0, 0, w, h, null, 0, w))));
            return new MultiFormatReader().decode(bitmap, Collections.singletonMap(DecodeHintType.TRY_HARDER, true)).getText();
        } catch (IOException | ReaderException e) {
            throw new ApiFail(FAILED, message);
        }
    }

    // ---- helpers ----

    /** {count, list} of all rows. */
    private static JsonObject list(List<JsonObject> rows) {
        return StandInServer.page(rows, 0, Math.max(1, rows.size()), 0);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows = new ArrayList<>(rows);
        rows.sort(Comparator.comparingLong((JsonObject r) -> r.get("createTime").getAsLong()).reversed());
        return rows;
    }

    /** createTime = now, the user who made the record and the user's store. */
    private static void stamp(StandInServer.Req req, JsonObject row) {
        row.addProperty("createTime", System.currentTimeMillis());
        row.add("createPerson", req.user.get("id"));
        row.add("createName", req.user.get("userName"));
        row.add("serviceNetworkId", req.user.getAsJsonObject("serviceNetwork").get("id"));
    }
}
