/*
 * Stand-in backend: approvals, exit/entry recognition, booked inspection.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.StandInServer.ApiFail;
import static server.StandInServer.FAILED;

/**
 * Tables (seed-check.json): checkStores (stores and their service types), checkUpkeepOrders (inspection
 * bookings: orderStatus "0" awaiting approval, "1" booked, "2" entered, "3" left, "4" refused; upkeepDay =
 * days from today), checkApprovals (the approval forms of the bookings), checkWatchHouses (booths per park,
 * statusCode "LC" exit / "RC" entry), checkCars (cars known in a park), checkDiscernRecords and
 * checkDiscernFails (what the booth screens store).
 *
 * centerFlag as the tiles send it: "0" from 店内验车预约审批单 (the store's own approval of forms in status 1,
 * 待我审核, for the user's store), "1" from 验车中心预约审批单 (the centre's approval of forms in status 2,
 * 待验车中心审核, over all stores, which that screen opens summarised per store). ACUtils names 0/1 the other
 * way round; the code's flow (tile -> flag -> screen) is what is followed here.
 */
class CheckRoutes {

    static void register(StandInServer s) {
        // booked days are kept relative to today, so "booked today" holds whenever the seed is loaded
        for (JsonObject order : s.table("checkUpkeepOrders")) {
            order.addProperty("upkeepTime", LocalDate.now().plusDays(order.get("upkeepDay").getAsLong())
                    .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + 10 * 3600 * 1000L);
        }

        // ---- approvals ----
        s.route("newcarbossapi/upkeepOrderApprove/list", req -> {
            boolean center = "1".equals(req.str("centerFlag"));
            boolean done = "1".equals(req.str("approveFlag"));
            String store = req.str("serviceNetworkId");
            List<JsonObject> rows = s.select("checkApprovals", a -> onSide(a, center, done, req.user)
                    && (store.isEmpty() || a.get("serviceNetworkId").getAsString().equals(store)));
            rows.sort(Comparator.comparingLong((JsonObject a) -> a.get("createTime").getAsLong()).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject a : rows) list.add(form(s, a));
            JsonObject reply = new JsonObject();
            reply.addProperty("count", rows.size());
            reply.add("list", list);
            return reply;
        });
        s.route("newcarbossapi/upkeepOrderApprove/count", req -> {
            boolean center = "1".equals(req.str("centerFlag"));
            JsonObject reply = new JsonObject();
            reply.addProperty("waitCount", s.select("checkApprovals", a -> onSide(a, center, false, req.user)).size());
            reply.addProperty("alreadyCount", s.select("checkApprovals", a -> onSide(a, center, true, req.user)).size());
            return reply;
        });
        s.route("newcarbossapi/upkeepOrderApprove/storeList", req -> {
            boolean center = "1".equals(req.str("centerFlag"));
            JsonArray stores = new JsonArray();
            for (JsonObject store : s.table("checkStores")) {
                String id = store.get("id").getAsString();
                if (!center && !id.equals(userStore(req.user))) continue;
                JsonObject row = new JsonObject();
                row.add("serviceNetworkId", store.get("id"));
                row.add("simpleName", store.get("simpleName"));
                row.addProperty("approveCount", s.select("checkApprovals", a -> onSide(a, center, false, req.user)
                        && a.get("serviceNetworkId").getAsString().equals(id)).size());
                stores.add(row);
            }
            return stores;
        });
        s.route("newcarbossapi/upkeepOrderApprove/approve", req -> {
            boolean center = "1".equals(req.str("centerFlag"));
            List<JsonObject> forms = new ArrayList<>();
            for (String id : req.str("idString").split(",")) {
                if (id.trim().isEmpty()) continue;
                JsonObject form = s.find("checkApprovals", "id", id.trim());
                if (form == null || !onSide(form, center, false, req.user)) {
                    throw new ApiFail(1018, "审批单已被处理，请刷新后重试");
                }
                forms.add(form);
            }
            if (forms.isEmpty()) throw new ApiFail(FAILED, "请选择审批单");
            boolean yes = "1".equals(req.str("approveFlag"));
            long now = System.currentTimeMillis();
            for (JsonObject form : forms) {
                form.addProperty(center ? "centerTime" : "storeTime", now);
                form.add(center ? "centerUser" : "storeUser", req.user.get("id"));
                form.addProperty("approveStatus", !yes ? 4 : center ? 3 : 2);
                JsonObject order = s.find("checkUpkeepOrders", "id", form.get("orderId").getAsString());
                if (order != null && (!yes || center)) order.addProperty("orderStatus", yes ? "1" : "4");
            }
            return StandInServer.ok();
        });

        // ---- booths, exit (LC) and entry (RC) recognition ----
        s.route("bsappapi/watchHouse/queryWatchHouseList", req -> {
            JsonObject device = s.get("devices", "clientCode", req.str("clientCode"), "设备未注册");
            if (!"approved".equals(device.get("status").getAsString())) throw new ApiFail(FAILED, "设备注册待审核");
            String park = device.get("parkInfoId").getAsString();
            return StandInServer.array(s.select("checkWatchHouses", h -> h.get("parkInfoId").getAsString().equals(park)
                    && h.get("statusCode").getAsString().equals(req.str("statusCode"))));
        });
        s.route("bsappapi/carDiscernRecord/queryListSimilarVin", req -> {
            String vin = req.str("vin");
            JsonObject exact = null;
            JsonArray similar = new JsonArray();
            for (JsonObject car : s.select("checkCars", c -> c.get("parkInfoId").getAsString().equals(req.str("parkInfoId"))
                    && c.get("inYard").getAsBoolean())) {
                String other = car.get("vin").getAsString();
                if (other.equalsIgnoreCase(vin)) exact = car;
                else if (differences(other, vin) <= 2) similar.add(similarRow(s, other, car));
            }
            JsonArray reply = new JsonArray();
            // first row is this scan's VIN, then the VINs already known in the park that look like it
            if (similar.size() > 0 || exact != null) reply.add(similarRow(s, vin, exact));
            reply.addAll(similar);
            return reply;
        });
        s.route("bsappapi/carDiscernRecord/saveVinDiscernRecord", req -> {
            JsonObject house = s.get("checkWatchHouses", "id", req.str("watchHouseId"), "岗亭不存在");
            if (!req.has("vin")) throw new ApiFail(FAILED, "车架号不能为空");
            JsonObject record = new JsonObject();
            record.addProperty("watchHouseId", house.get("id").getAsLong());
            record.addProperty("photoPath", req.str("photoPath"));
            record.addProperty("vin", req.str("vin"));
            record.addProperty("statusCode", req.str("statusCode"));
            record.addProperty("createTime", System.currentTimeMillis());
            record.addProperty("status", "0");
            s.insert("checkDiscernRecords", record);

            JsonObject car = car(s, house, req.str("vin"));
            boolean commercial = car != null && car.get("commercialCarFlag").getAsInt() == 1;
            JsonObject info = new JsonObject();
            info.add("recordId", record.get("id"));
            info.addProperty("vin", req.str("vin"));
            info.add("gateName", house.get("watchHouseName"));
            info.add("roadGateName", house.get("roadGateName"));
            info.addProperty("serviceNetworkName", car == null ? "" : car.get("serviceNetworkName").getAsString());
            info.addProperty("commercialCarFlag", commercial ? 1 : 2);
            // an exit note issued at the barrier screens (their outVouchers) counts as the car's note
            JsonObject note = s.find("outVouchers", "vin", req.str("vin"));
            info.addProperty("outVoucherFlag", note != null ? 1 : car == null ? 2 : car.get("outVoucherFlag").getAsInt());
            info.addProperty("carOutVoucherName", note != null ? note.get("outTypeName").getAsString()
                    : car == null || !car.has("carOutVoucherName") ? null : car.get("carOutVoucherName").getAsString());
            info.addProperty("entranceFlag", car != null && car.get("inYard").getAsBoolean() ? 1 : 2);
            // entry: a car that is not commercial is received by a store and service type picked at the booth
            JsonArray stores = new JsonArray();
            if ("RC".equals(req.str("statusCode")) && !commercial) {
                for (JsonObject store : s.table("checkStores")) {
                    JsonObject row = new JsonObject();
                    row.addProperty("serviceNetworkId", store.get("id").getAsString());
                    row.add("simpleName", store.get("simpleName"));
                    row.add("entranceTypeList", store.get("entranceTypeList"));
                    stores.add(row);
                }
            }
            info.add("serviceNetworkList", stores);
            return info;
        });
        s.route("bsappapi/carDiscernRecord/confirmVinDiscernRecord", req -> {
            JsonObject record = s.get("checkDiscernRecords", "id", req.str("recordId"), "识别记录不存在");
            if ("1".equals(record.get("status").getAsString())) throw new ApiFail(FAILED, "该车辆已放行");
            JsonObject house = s.find("checkWatchHouses", "id", record.get("watchHouseId").getAsString());
            JsonObject car = car(s, house, req.str("vin"));
            boolean entry = "RC".equals(record.get("statusCode").getAsString());
            if (entry && (car == null || car.get("commercialCarFlag").getAsInt() != 1)) {
                JsonObject store = s.get("checkStores", "id", req.str("serviceNetworkId"), "请选择门店");
                JsonObject type = null;
                for (JsonElement t : store.getAsJsonArray("entranceTypeList")) {
                    if (t.getAsJsonObject().get("entranceTypeId").getAsString().equals(req.str("entranceTypeId"))) {
                        type = t.getAsJsonObject();
                    }
                }
                if (type == null) throw new ApiFail(FAILED, "请选择服务类型");
                record.addProperty("serviceNetworkId", req.str("serviceNetworkId"));
                record.add("entranceTypeId", type.get("entranceTypeId"));
                record.add("entranceTypeName", type.get("entranceTypeName"));
                if (car == null) {
                    car = new JsonObject();
                    car.addProperty("vin", req.str("vin"));
                    car.add("parkInfoId", house.get("parkInfoId"));
                    car.addProperty("commercialCarFlag", 2);
                    car.addProperty("outVoucherFlag", 2);
                    s.insert("checkCars", car);
                }
                car.add("serviceNetworkName", store.get("simpleName"));
            }
            record.addProperty("vin", req.str("vin"));
            record.addProperty("confirmPhotoPath", req.str("photoPath"));
            record.addProperty("confirmTime", System.currentTimeMillis());
            record.addProperty("status", "1");
            if (car != null) car.addProperty("inYard", entry);
            return StandInServer.ok();
        });
        s.route("bsappapi/carDiscernRecord/saveCarDiscernFailRecord", req -> {
            JsonObject house = s.get("checkWatchHouses", "id", req.str("watchHouseId"), "岗亭不存在");
            if (!req.has("photoPath")) throw new ApiFail(FAILED, "请上传照片");
            JsonObject fail = new JsonObject();
            fail.add("watchHouseId", house.get("id"));
            fail.add("watchHouseName", house.get("watchHouseName"));
            fail.addProperty("photoPath", req.str("photoPath"));
            fail.addProperty("statusCode", req.str("statusCode"));
            fail.addProperty("createTime", System.currentTimeMillis());
            s.insert("checkDiscernFails", fail);
            return StandInServer.ok();
        });

        // ---- booked inspection at the entry / exit ----
        s.route("newcarbossapi/upkeepOrder/getByVin", req -> {
            // entry ("1") takes a booking of today not yet in; exit ("2") one that came in today
            String wanted = "1".equals(req.str("entranceFlag")) ? "1" : "2";
            long dayStart = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            JsonObject reply = new JsonObject();
            reply.addProperty("orderFlag", 0);
            reply.addProperty("orderStatus", "");
            for (JsonObject order : s.select("checkUpkeepOrders", o -> o.get("autoVinNumber").getAsString()
                    .equalsIgnoreCase(req.str("autoVinNumber")))) {
                long time = order.get("upkeepTime").getAsLong();
                if (time >= dayStart && time < dayStart + 24 * 3600 * 1000L
                        && wanted.equals(order.get("orderStatus").getAsString())) {
                    reply.addProperty("orderFlag", 1);
                    reply.addProperty("orderId", order.get("id").getAsString());
                    reply.add("orderStatus", order.get("orderStatus"));
                }
            }
            return reply;
        });
        s.route("newcarbossapi/upkeepOrder/update", req -> {
            JsonObject order = s.get("checkUpkeepOrders", "id", req.str("id"), "预约单不存在");
            String status = order.get("orderStatus").getAsString();
            if (!status.equals(req.str("orderStatus"))) throw new ApiFail(FAILED, "预约单状态已变更，请重新识别");
            if (!"1".equals(status) && !"2".equals(status)) throw new ApiFail(FAILED, "该预约单不能进出场");
            order.addProperty("1".equals(status) ? "entryTime" : "exitTime", System.currentTimeMillis());
            order.addProperty("orderStatus", "1".equals(status) ? "2" : "3");
            return StandInServer.ok();
        });
    }

    private static String userStore(JsonObject user) {
        return user.getAsJsonObject("serviceNetwork").get("id").getAsString();
    }

    /** Pending (done = false) or already handled on the centre's or the store's side. */
    private static boolean onSide(JsonObject form, boolean center, boolean done, JsonObject user) {
        if (center) {
            return done ? form.get("centerTime").getAsLong() > 0 : form.get("approveStatus").getAsInt() == 2;
        }
        return form.get("serviceNetworkId").getAsString().equals(userStore(user))
                && (done ? form.get("storeTime").getAsLong() > 0 : form.get("approveStatus").getAsInt() == 1);
    }

    /** The form as ApproveBean reads it: its own fields, the booking's car and customer, the store's name. */
    private static JsonObject form(StandInServer s, JsonObject approval) {
        JsonObject row = approval.deepCopy();
        JsonObject order = s.find("checkUpkeepOrders", "id", approval.get("orderId").getAsString());
        for (String field : new String[]{"autoVinNumber", "autoStyleName", "customerName", "customerMobile", "upkeepTime"}) {
            row.add(field, order.get(field));
        }
        row.add("simpleName", s.find("checkStores", "id", approval.get("serviceNetworkId").getAsString()).get("simpleName"));
        return row;
    }

    private static JsonObject car(StandInServer s, JsonObject house, String vin) {
        for (JsonObject car : s.select("checkCars", c -> c.get("vin").getAsString().equalsIgnoreCase(vin)
                && c.get("parkInfoId").getAsString().equals(house.get("parkInfoId").getAsString()))) {
            return car;
        }
        return null;
    }

    private static int differences(String a, String b) {
        if (a.length() != b.length()) return Integer.MAX_VALUE;
        int n = 0;
        for (int i = 0; i < a.length(); i++) {
            if (Character.toUpperCase(a.charAt(i)) != Character.toUpperCase(b.charAt(i))) n++;
        }
        return n;
    }

    private static JsonObject similarRow(StandInServer s, String vin, JsonObject car) {
        JsonObject row = new JsonObject();
        row.addProperty("vin", vin);
        row.addProperty("outVoucherFlag", s.find("outVouchers", "vin", vin) != null
                || car != null && car.get("outVoucherFlag").getAsInt() == 1 ? 1 : 0);
        return row;
    }
}
