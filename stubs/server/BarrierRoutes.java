/*
 * Stand-in backend: barrier: yard, gate, exit notes, orders, assessments, customers.
 *
 * Tables (seed-barrier.json): carEntrances (a car in the yard; its id is the carEntranceId, and it also
 * carries the car's reception: receptionStatus 0 none, 1 待派单, 2 已派单, 3 已接单, 4 已忽略), carLogs (the
 * route log of an entrance), outTypes, provinces, outVouchers (exit notes, shared with the exit-note confirmation of another area: voucherStatus 3 待确认出门), discernRecords (cars the gate
 * cameras recognised: status 1 waiting, 2 lifted, 3 ignored), consultants, entranceTypes, workOrders,
 * carAssess (assessStatus 1 待评估, 2 已评估, 3 已忽略), potentialCustomers, positionAuth (who may add exit
 * notes). carEntrance / carOutVoucher / carDiscernRecord pages start at 1, the others at 0.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Comparator;
import java.util.List;

import static server.StandInServer.ApiFail;
import static server.StandInServer.FAILED;
import static server.StandInServer.matches;
import static server.StandInServer.ok;
import static server.StandInServer.page;

class BarrierRoutes {
    /** 现场工单 (another area keeps its own workOrders). */
    private static final String ORDERS = "siteWorkOrders";

    static void register(StandInServer s) {
        yard(s);
        gate(s);
        reception(s);
        assessment(s);
        customers(s);
    }

    // ---- yard and exit notes ----

    private static void yard(StandInServer s) {
        s.route("/bsappapi/carEntrance/queryAppCarEntrancePage", req -> {
            List<JsonObject> rows = s.select("carEntrances", e -> bool(e, "inYard")
                    && matches(e, req.str("search").trim(), "numberPlate", "vin"));
            return page(newest(rows, "entranceTime"), req.num("pageNum", 1), req.num("pageSize", 10), 1);
        });
        s.route("bsappapi/carentrance/getentrancebynumnopermit", req -> {
            List<JsonObject> rows = s.select("carEntrances", e -> bool(e, "inYard")
                    && text(e, "numberPlate").isEmpty() && matches(e, req.str("search").trim(), "vin"));
            return page(newest(rows, "entranceTime"), 1, rows.size(), 1);
        });
        // 1 may add exit notes, 2 may not
        s.route("/bsappapi/positionAuth/judgePositionAuth", req -> {
            JsonObject auth = s.find("positionAuth", "userId", req.user.get("id").getAsString());
            return new JsonPrimitive(auth == null ? 2 : auth.get("auth").getAsInt());
        });
        s.route("/bsappapi/carEntrance/queryAppCarEntranceDetails", req ->
                StandInServer.array(logs(s, entrance(s, req.str("carEntranceId")))));
        s.route("/bsappapi/carOutType/queryCarOutTypeSelect2", req -> StandInServer.array(s.table("outTypes")));
        s.route("/bsappapi/carEntrance/getProvinceName", req -> {
            JsonArray names = new JsonArray();
            for (JsonObject p : s.table("provinces")) names.add(p.get("name"));
            return names;
        });
        StandInServer.Handler open = req -> saveVoucher(s, req, entrance(s, req.str("carEntranceId")), null, null);
        StandInServer.Handler add = req -> {
            String plate = req.str("numberPlate").toUpperCase();
            String vin = req.str("vin").toUpperCase();
            if (plate.isEmpty() && vin.isEmpty()) throw new ApiFail(FAILED, "请输入车牌号或车架号");
            if (!vin.isEmpty() && vin.length() != 17) throw new ApiFail(FAILED, "请输入正确的车架号");
            return saveVoucher(s, req, inYard(s, plate, vin), plate, vin);
        };
        s.route("/bsappapi/carOutVoucher/saveOpenVoucher", open);
        s.route("/bsappapi/carOutVoucher/saveNewVoucher", add);
        // the older paths of the same two saves, and the check made before them
        s.route("bsappapi/caroutvoucher/makepremissionentrance", open);
        s.route("bsappapi/caroutvoucher/insertpremissionentrance", add);
        s.route("bsappapi/caroutvoucher/judgeDrawAndAdd", req -> {
            String warning = warning(s, inYard(s, req.str("numberPlate").toUpperCase(), req.str("vin").toUpperCase()));
            return result(warning == null ? 0 : 1, warning == null ? "" : warning);
        });
        // the in and out records of the entrance's car
        s.route("bsappapi/carentrance/selecentrancerecordlist", req -> {
            JsonObject e = entrance(s, req.str("carEntranceId"));
            return StandInServer.array(newest(s.select("carEntrances", o -> text(e, "numberPlate").isEmpty()
                    ? same(o, e, "vin") : same(o, e, "numberPlate")), "entranceTime"));
        });
        s.route("/bsappapi/carOutVoucher/queryAppOutVoucherPage", req -> {
            List<JsonObject> rows = s.select("outVouchers", v -> matches(v, req.str("search").trim(), "numberPlate", "vin"));
            return page(newest(rows, "createTime"), req.num("pageNum", 1), req.num("pageSize", 10), 1);
        });
        // ignore an entrance: it leaves the yard list
        s.route("bsappapi/carentrance/losecarentrance", req -> {
            JsonObject e = entrance(s, req.str("carEntranceId"));
            if (!bool(e, "inYard")) throw new ApiFail(FAILED, "该进场记录已处理");
            e.addProperty("inYard", false);
            e.addProperty("entranceStatus", "已忽略");
            log(s, e, "忽略进场记录", req.user.get("userName").getAsString() + "忽略了此条进场记录");
            return ok();
        });
    }

    /** State 1 asks the user to confirm (nothing is saved); ignore "1" is the confirmed resend. */
    private static JsonElement saveVoucher(StandInServer s, StandInServer.Req req, JsonObject entrance,
                                           String plate, String vin) {
        JsonObject outType = s.get("outTypes", "id", req.str("outTypeId"), "请选择出门条类型！");
        String warning = warning(s, entrance);
        if (!"1".equals(req.str("ignore")) && warning != null) return result(1, warning);
        JsonObject v = new JsonObject();
        v.addProperty("carEntranceId", entrance == null ? 0 : entrance.get("id").getAsLong());
        v.addProperty("numberPlate", entrance == null ? plate : text(entrance, "numberPlate"));
        v.addProperty("vin", entrance == null ? vin : text(entrance, "vin"));
        v.addProperty("simpleName", entrance == null ? store(req) : text(entrance, "simpleName"));
        v.addProperty("createTime", System.currentTimeMillis());
        v.addProperty("entranceTime", entrance == null ? 0 : entrance.get("entranceTime").getAsLong());
        v.addProperty("entranceTypeId", entrance == null ? 0 : entrance.get("entranceTypeId").getAsLong());
        v.addProperty("entranceTypeName", entrance == null ? "" : text(entrance, "entranceTypeName"));
        v.add("outTypeId", outType.get("id"));
        v.add("outTypeName", outType.get("text"));
        v.addProperty("remarks", req.str("remarks"));
        v.addProperty("entranceStatus", "待确认出门");
        v.addProperty("voucherStatus", "3");
        v.add("customerPhone", req.user.get("userName")); // the confirmation list shows it as 开具人
        v.add("serviceNetworkId", entrance == null ? req.user.getAsJsonObject("serviceNetwork").get("id") : entrance.get("serviceNetworkId"));
        v.addProperty("roadGateName", entrance == null ? "" : text(entrance, "roadGateName"));
        v.addProperty("photoPath", entrance == null ? "" : text(entrance, "carPhoto"));
        v.add("createUserName", req.user.get("userName"));
        JsonArray route = new JsonArray();
        if (entrance != null) {
            entrance.addProperty("entranceStatus", "已开出门条");
            log(s, entrance, "开出门条", outType.get("text").getAsString()
                    + (req.has("remarks") ? "：" + req.str("remarks") : ""));
            List<JsonObject> logs = logs(s, entrance);
            java.util.Collections.reverse(logs);
            for (JsonObject l : logs) {
                JsonObject step = new JsonObject();
                for (String f : new String[]{"logTime", "title", "describe"}) step.add(f, l.get(f));
                route.add(step);
            }
        }
        v.add("carLogList", route);
        s.insert("outVouchers", v);
        return result(0, "开出门条成功");
    }

    /** What the user must confirm before a note for this car (null: nothing). */
    private static String warning(StandInServer s, JsonObject entrance) {
        if (entrance == null) return "未查询到该车辆的在场记录，确定开出门条吗？";
        if (s.find("outVouchers", "carEntranceId", entrance.get("id").getAsString()) != null) {
            return "该车辆已开过出门条，确定再开一张吗？";
        }
        return null;
    }

    private static JsonObject result(int state, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("state", state);
        r.addProperty("message", message);
        return r;
    }

    // ---- gate ----

    private static void gate(StandInServer s) {
        s.route("/bsappapi/carDiscernRecord/page", req -> {
            long park = gatePark(req);
            List<JsonObject> rows = s.select("discernRecords", r -> r.get("status").getAsInt() == 1
                    && r.get("parkInfoId").getAsLong() == park);
            return page(newest(rows, "discernTime"), req.num("pageNum", 1), req.num("pageSize", 10), 1);
        });
        s.route("/bsappapi/carDiscernRecord/pageRecord", req -> {
            long park = gatePark(req);
            List<JsonObject> rows = s.select("discernRecords", r -> r.get("status").getAsInt() != 1
                    && r.get("parkInfoId").getAsLong() == park && matches(r, req.str("search").trim(), "numberPlate", "vin"));
            return page(newest(rows, "disposeTime"), req.num("pageNum", 1), req.num("pageSize", 10), 1);
        });
        // status 2 lifts the barrier, 3 ignores the car
        s.route("bsappapi/carDiscernRecord/dispose", req -> {
            JsonObject r = s.get("discernRecords", "id", req.str("id"), "识别记录不存在");
            if (r.get("status").getAsInt() != 1) throw new ApiFail(FAILED, "该车辆已处理");
            String status = req.str("status");
            if (!"2".equals(status) && !"3".equals(status)) throw new ApiFail(FAILED, "处理状态不正确");
            r.addProperty("status", Integer.parseInt(status));
            r.addProperty("statusName", "2".equals(status) ? "已放行" : "已忽略");
            r.addProperty("disposeTime", System.currentTimeMillis());
            r.add("disposeUserName", req.user.get("userName"));
            // a lifted car that is in the yard leaves it
            JsonObject e = "2".equals(status) ? inYard(s, text(r, "numberPlate"), text(r, "vin")) : null;
            if (e != null) {
                e.addProperty("inYard", false);
                e.addProperty("entranceStatus", "已出场");
                log(s, e, "车辆出场", text(r, "roadGateName") + "抬杆放行");
            }
            return ok();
        });
    }

    /** The gate lists belong to the user's car park; a user without one has no gate post. */
    private static long gatePark(StandInServer.Req req) {
        if (!req.user.has("parkInfoId")) throw new ApiFail(FAILED, "登录人岗位未关联车场");
        return req.user.get("parkInfoId").getAsLong();
    }

    // ---- reception, dispatch, work orders ----

    private static void reception(StandInServer s) {
        s.route("bsappapi/carreceptionprocessapi/getreceptionprocess", req -> {
            store(req);
            List<JsonObject> rows = s.select("carEntrances", e -> (num(e, "receptionStatus") == 1
                    || num(e, "receptionStatus") == 2) && matches(e, req.str("search").trim(), "numberPlate", "vin"));
            return page(newest(rows, "createTime"), req.num("pageNum", 0), req.num("pageSize", 10), 0);
        });
        s.route("bsappapi/carreceptionprocessapi/ignoreorder", req -> {
            JsonObject e = entrance(s, req.str("id"));
            long status = num(e, "receptionStatus");
            if (status != 1 && status != 2) throw new ApiFail(FAILED, "该接待已处理");
            reception(e, 4, "已忽略");
            log(s, e, "忽略接待", req.user.get("userName").getAsString() + "忽略了此车辆的接待");
            return ok();
        });
        s.route("bsappapi/userapi/getconsultantlist", req -> StandInServer.array(s.table("consultants")));
        s.route("bsappapi/carentrancetype/getcarentrancetypes", req -> StandInServer.array(s.table("entranceTypes")));
        s.route("bsappapi/caroutvoucher/judgeentrancetypebyentranceid", req -> {
            entrance(s, req.str("carEntranceId"));
            return StandInServer.array(s.table("entranceTypes"));
        });
        // 派单: the reception goes to a consultant, who gets a work order waiting to be taken
        s.route("bsappapi/carreceptionprocessapi/distributeorder", req -> {
            JsonObject e;
            if (req.has("id")) {
                e = entrance(s, req.str("id"));
                if (num(e, "receptionStatus") != 1) throw new ApiFail(FAILED, "该车辆已派单");
            } else {
                String plate = req.str("numberPlate").toUpperCase();
                String vin = req.str("vin").toUpperCase();
                if (plate.isEmpty() && vin.isEmpty()) throw new ApiFail(FAILED, "请输入车牌号或车架号");
                e = inYard(s, plate, vin);
                if (e != null && num(e, "receptionStatus") != 0 && num(e, "receptionStatus") != 4) {
                    throw new ApiFail(FAILED, "该车辆已有接待单");
                }
                if (e == null) e = newEntrance(s, req, plate, vin);
            }
            JsonObject consultant = dispatch(s, req, e);
            reception(e, 2, "已派单");
            JsonObject order = new JsonObject();
            order.add("carEntranceId", e.get("id"));
            order.add("numberPlate", e.get("numberPlate"));
            order.add("serviceNetworkName", e.get("serviceNetworkName"));
            order.addProperty("customerName", "");
            order.addProperty("customerTel", "");
            order.addProperty("customerSex", 0);
            order.addProperty("disposeTime", System.currentTimeMillis());
            order.add("disposeUserId", consultant.get("id"));
            order.add("disposeUserName", consultant.get("name"));
            order.addProperty("entranceStatus", "待接单");
            order.add("carPhoto", e.get("carPhoto"));
            order.addProperty("sourceType", 1);
            s.insert(ORDERS, order);
            log(s, e, "派单", "派单给" + consultant.get("name").getAsString());
            return ok();
        });
        s.route("bsappapi/carreceptionprocessapi/updatedistribute", req -> {
            JsonObject e = entrance(s, req.str("id"));
            if (num(e, "receptionStatus") != 2) throw new ApiFail(FAILED, "该车辆尚未派单或已接单");
            JsonObject consultant = dispatch(s, req, e);
            JsonObject order = pendingOrder(s, e);
            if (order != null) {
                order.add("disposeUserId", consultant.get("id"));
                order.add("disposeUserName", consultant.get("name"));
            }
            log(s, e, "修改派单", "改派给" + consultant.get("name").getAsString());
            return ok();
        });
        // 接单: the id is the car entrance's
        s.route("bsappapi/carreceptionprocessapi/receiptorder", req -> {
            JsonObject e = entrance(s, req.str("id"));
            JsonObject order = pendingOrder(s, e);
            long status = num(e, "receptionStatus");
            if (status == 4) throw new ApiFail(FAILED, "该接待已忽略");
            if (order == null && status != 1) throw new ApiFail(FAILED, "该车辆已接单");
            reception(e, 3, "已接单");
            if (order == null) {
                order = new JsonObject();
                order.add("carEntranceId", e.get("id"));
                order.add("numberPlate", e.get("numberPlate"));
                order.add("serviceNetworkName", e.get("serviceNetworkName"));
                order.add("carPhoto", e.get("carPhoto"));
                order.addProperty("customerName", "");
                order.addProperty("customerTel", "");
                order.addProperty("sourceType", 1);
                s.insert(ORDERS, order);
            }
            order.addProperty("entranceStatus", "已接单");
            order.addProperty("disposeTime", System.currentTimeMillis());
            order.add("disposeUserId", req.user.get("id"));
            order.add("disposeUserName", req.user.get("userName"));
            log(s, e, "接单", req.user.get("userName").getAsString() + "已接单");
            return ok();
        });

        s.route("bsappapi/workorder/workorderlist", req -> {
            store(req);
            List<JsonObject> rows = s.select(ORDERS, o -> matches(o, req.str("search").trim(),
                    "numberPlate", "customerName", "customerTel"));
            return page(newest(rows, "disposeTime"), req.num("pageNum", 0), req.num("pageSize", 10), 0);
        });
        s.route("bsappapi/workorder/getcarentrance", req -> {
            List<JsonObject> rows = s.select("carEntrances", e -> bool(e, "inYard")
                    && matches(e, req.str("search").trim(), "numberPlate", "vin"));
            return page(newest(rows, "entranceTime"), req.num("pageNum", 0), req.num("pageSize", 10), 0);
        });
        // the customer already known for this car: its last work order, else a potential customer
        s.route("bsappapi/workorder/getuserinfo", req -> {
            JsonObject e = entrance(s, req.str("carEntranceId"));
            JsonObject known = null;
            for (JsonObject o : newest(s.select(ORDERS, o -> same(o, e, "numberPlate")
                    && !text(o, "customerName").isEmpty()), "disposeTime")) {
                known = o;
                break;
            }
            if (known == null) known = s.select("potentialCustomers", c -> same(c, e, "numberPlate")).stream()
                    .findFirst().orElse(null);
            JsonObject info = new JsonObject();
            if (known != null) {
                info.add("customerName", known.get("customerName"));
                info.add("customerTel", known.get("customerTel"));
                info.add("customerSex", known.get("customerSex"));
            }
            return info;
        });
        // a work order with the customer; it takes the car's order that waits for this, if any
        s.route("bsappapi/workorder/createworkorder", req -> {
            String plate = req.str("numberPlate").toUpperCase();
            if (plate.isEmpty()) throw new ApiFail(FAILED, "请输入车牌号");
            if (!req.has("customerName")) throw new ApiFail(FAILED, "请输入客户姓名");
            if (!req.str("customerTel").matches("^1[3-9]\\d{9}$")) throw new ApiFail(FAILED, "请输入正确的手机号");
            JsonObject e = req.num("entranceId", 0) != 0 ? entrance(s, req.str("entranceId")) : inYard(s, plate, "");
            JsonObject order = e == null ? null : pendingOrder(s, e);
            if (order == null) {
                order = new JsonObject();
                order.addProperty("carEntranceId", e == null ? 0 : e.get("id").getAsLong());
                order.addProperty("serviceNetworkName", e == null ? store(req) : text(e, "serviceNetworkName"));
                order.addProperty("carPhoto", e == null ? "" : text(e, "carPhoto"));
                order.addProperty("sourceType", 2);
                s.insert(ORDERS, order);
            }
            order.addProperty("numberPlate", plate);
            order.addProperty("customerName", req.str("customerName"));
            order.addProperty("customerTel", req.str("customerTel"));
            order.addProperty("customerSex", req.num("customerSex", 1));
            order.addProperty("disposeTime", System.currentTimeMillis());
            order.add("disposeUserId", req.user.get("id"));
            order.add("disposeUserName", req.user.get("userName"));
            order.addProperty("entranceStatus", "已接单");
            if (e != null) {
                if (num(e, "receptionStatus") == 1 || num(e, "receptionStatus") == 2) reception(e, 3, "已接单");
                log(s, e, "生成工单", "客户" + req.str("customerName") + "，" + req.str("customerTel"));
            }
            return ok();
        });
        s.route("bsappapi/carentrance/selectcardetail", req -> {
            JsonObject e = entrance(s, req.str("carEntranceId"));
            JsonObject detail = e.deepCopy();
            detail.add("logList", StandInServer.array(logs(s, e)));
            return detail;
        });
    }

    private static JsonObject dispatch(StandInServer s, StandInServer.Req req, JsonObject e) {
        JsonObject consultant = s.get("consultants", "id", req.str("consultantId"), "请选择服务顾问！");
        JsonObject type = s.get("entranceTypes", "id", req.str("entranceTypeId"), "请选择服务类型！");
        e.add("consultantId", consultant.get("id"));
        e.add("consultantName", consultant.get("name"));
        e.add("entranceTypeId", type.get("id"));
        e.add("entranceTypeName", type.get("typeName"));
        e.add("typeName", type.get("typeName"));
        e.addProperty("sellCarFlag", req.num("sellCarFlag", 2));
        e.addProperty("vechilesPhoto", req.str("vechilesPhoto"));
        if (text(e, "carPhoto").isEmpty() && req.has("vechilesPhoto")) {
            e.addProperty("carPhoto", req.str("vechilesPhoto").split(",")[0]);
        }
        return consultant;
    }

    private static JsonObject pendingOrder(StandInServer s, JsonObject e) {
        return s.select(ORDERS, o -> same(o, e, "carEntranceId", "id")
                && "待接单".equals(text(o, "entranceStatus"))).stream().findFirst().orElse(null);
    }

    private static void reception(JsonObject e, int status, String name) {
        e.addProperty("receptionStatus", status);
        e.addProperty("statusName", name);
    }

    /** A car typed in at the service desk that has no entrance record yet. */
    private static JsonObject newEntrance(StandInServer s, StandInServer.Req req, String plate, String vin) {
        long now = System.currentTimeMillis();
        JsonObject e = new JsonObject();
        // a car known by its VIN alone goes by it where the lists show the plate
        e.addProperty("numberPlate", plate.isEmpty() ? vin : plate);
        e.addProperty("vin", vin);
        e.addProperty("entranceTime", now);
        e.addProperty("createTime", now);
        e.addProperty("simpleName", store(req));
        e.addProperty("serviceNetworkName", store(req));
        e.add("serviceNetworkId", req.user.getAsJsonObject("serviceNetwork").get("id"));
        e.addProperty("entranceStatus", "在场");
        e.addProperty("roadGateName", "");
        e.addProperty("carPhoto", "");
        e.addProperty("inYard", true);
        e.addProperty("consultantName", "");
        e.addProperty("recommendFlag", 2);
        e.addProperty("disposeUserName", "");
        s.insert("carEntrances", e);
        e.add("carEntranceId", e.get("id"));
        log(s, e, "新增接待单", "服务台登记进店");
        return e;
    }

    // ---- assessments ----

    private static void assessment(StandInServer s) {
        s.route("bsappapi/carassess/getcarassesslist", req -> {
            store(req);
            List<JsonObject> rows = s.select("carAssess", a -> matches(a, req.str("search").trim(), "numberPlate"));
            return page(newest(rows, "assessTime"), req.num("pageNum", 0), req.num("pageSize", 10), 0);
        });
        // cars uploaded for assessment and not yet assessed
        s.route("bsappapi/carassess/getpotentialcustomerforassess", req -> {
            List<JsonObject> rows = new java.util.ArrayList<>();
            for (JsonObject a : s.select("carAssess", a -> num(a, "assessStatus") == 1
                    && matches(a, req.str("search").trim(), "numberPlate"))) {
                JsonObject row = entrance(s, a.get("carEntranceId").getAsString()).deepCopy();
                row.add("recommendFlag", a.get("recommendFlag"));
                row.add("disposeUserName", a.get("disposeUserName"));
                row.add("assessTime", a.get("assessTime"));
                rows.add(row);
            }
            return page(newest(rows, "assessTime"), req.num("pageNum", 0), req.num("pageSize", 10), 0);
        });
        s.route("bsappapi/carassess/detail/{id}", req -> {
            JsonObject a = s.get("carAssess", "carEntranceId", req.str("pathId"), "该车辆没有评估记录");
            JsonObject e = entrance(s, req.str("pathId"));
            JsonObject detail = a.deepCopy();
            for (String f : new String[]{"entranceTime", "serviceNetworkName", "numberPlate", "entranceTypeName", "carPhoto"}) {
                detail.add(f, e.get(f));
            }
            detail.add("logList", StandInServer.array(logs(s, e)));
            return detail;
        });
        s.route("bsappapi/carassess/savecarassess", req -> {
            JsonObject a = s.get("carAssess", "carEntranceId", req.str("carEntranceId"), "该车辆没有评估记录");
            assess(s, req, a, 2, "已评估");
            return ok();
        });
        s.route("bsappapi/carassess/setcarassessevaluate", req -> {
            assess(s, req, s.get("carAssess", "id", req.str("carAssessId"), "评估记录不存在"), 2, "已评估");
            return ok();
        });
        s.route("bsappapi/carassess/setcarassessignore", req -> {
            assess(s, req, s.get("carAssess", "id", req.str("carAssessId"), "评估记录不存在"), 3, "已忽略");
            return ok();
        });
    }

    private static void assess(StandInServer s, StandInServer.Req req, JsonObject a, int status, String name) {
        if (num(a, "assessStatus") != 1) throw new ApiFail(FAILED, "该评估记录已处理");
        a.addProperty("assessStatus", status);
        a.addProperty("entranceStatus", name);
        a.addProperty("assessTime", System.currentTimeMillis());
        log(s, entrance(s, a.get("carEntranceId").getAsString()), "车辆评估",
                req.user.get("userName").getAsString() + name);
    }

    // ---- potential customers ----

    private static void customers(StandInServer s) {
        s.route("bsappapi/potentialcustomer/getpotentialcustomer", req -> {
            store(req);
            return page(newest(s.table("potentialCustomers"), "disposeTime"), req.num("pageNum", 0), req.num("pageSize", 10), 0);
        });
        s.route("bsappapi/potentialcustomer/getpotentialbyid", req ->
                s.get("potentialCustomers", "id", req.str("id"), "客户不存在"));
        s.route("bsappapi/potentialcustomer/savepotential", req -> {
            if (!req.has("customerName")) throw new ApiFail(FAILED, "请输入客户姓名");
            if (!req.str("customerTel").matches("^1[3-9]\\d{9}$")) throw new ApiFail(FAILED, "请输入正确的手机号");
            if (!req.has("customerIntentionCar")) throw new ApiFail(FAILED, "请输入客户的意向车型");
            if (s.find("potentialCustomers", "customerTel", req.str("customerTel")) != null) {
                throw new ApiFail(FAILED, "该手机号已登记为潜客");
            }
            JsonObject c = new JsonObject();
            c.addProperty("serviceNetworkName", store(req));
            for (String f : new String[]{"customerName", "customerTel", "customerIntentionCar", "numberPlate", "remark"}) {
                c.addProperty(f, req.str(f));
            }
            c.addProperty("customerSex", req.num("customerSex", 1));
            c.addProperty("disposeTime", System.currentTimeMillis());
            s.insert("potentialCustomers", c);
            return ok();
        });
    }

    // ---- helpers ----

    private static JsonObject entrance(StandInServer s, String id) {
        return s.get("carEntrances", "id", id, "进场记录不存在");
    }

    /** The car in the yard with this plate (or, without a plate, this VIN). */
    private static JsonObject inYard(StandInServer s, String plate, String vin) {
        return s.select("carEntrances", e -> bool(e, "inYard") && (!plate.isEmpty()
                ? plate.equalsIgnoreCase(text(e, "numberPlate")) : !vin.isEmpty() && vin.equalsIgnoreCase(text(e, "vin"))))
                .stream().findFirst().orElse(null);
    }

    /** The store of the logged-in user; the store lists refuse a user without one. */
    private static String store(StandInServer.Req req) {
        if (!req.user.has("serviceNetwork")) throw new ApiFail(FAILED, "当前账号未关联门店");
        return req.user.getAsJsonObject("serviceNetwork").get("name").getAsString();
    }

    private static void log(StandInServer s, JsonObject e, String title, String describe) {
        JsonObject log = new JsonObject();
        log.add("carEntranceId", e.get("id"));
        log.add("entranceId", e.get("id"));
        log.add("numberPlate", e.get("numberPlate"));
        log.add("vin", e.get("vin"));
        log.addProperty("title", title);
        log.addProperty("describe", describe);
        log.addProperty("disposeDescribe", "");
        log.addProperty("receptionDescribe", "");
        log.addProperty("logTime", System.currentTimeMillis());
        log.addProperty("logPhoto", "");
        s.insert("carLogs", log);
    }

    /** The route log of an entrance, newest first. */
    private static List<JsonObject> logs(StandInServer s, JsonObject e) {
        return newest(s.select("carLogs", l -> same(l, e, "carEntranceId", "id")), "logTime");
    }

    /** Newest first by a time field (ms, or "yyyy-MM-dd HH:mm:ss" text); ties: the later record first. */
    private static List<JsonObject> newest(List<JsonObject> rows, String field) {
        List<JsonObject> sorted = new java.util.ArrayList<>(rows);
        java.util.Collections.reverse(sorted);
        Comparator<String> byValue = Comparator.<String>comparingInt(String::length).thenComparing(Comparator.<String>naturalOrder());
        sorted.sort(Comparator.comparing((JsonObject r) -> text(r, field), byValue).reversed());
        return sorted;
    }

    private static boolean same(JsonObject a, JsonObject b, String field) {
        return same(a, b, field, field);
    }

    private static boolean same(JsonObject a, JsonObject b, String fieldA, String fieldB) {
        return !text(a, fieldA).isEmpty() && text(a, fieldA).equals(text(b, fieldB));
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    private static long num(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsLong() : 0;
    }

    private static boolean bool(JsonObject row, String field) {
        return row.has(field) && row.get(field).getAsBoolean();
    }
}
