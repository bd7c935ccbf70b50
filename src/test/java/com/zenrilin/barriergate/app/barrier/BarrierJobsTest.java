/*
 * Drives the barrier jobs end to end through the app's screens under Robolectric: open a home
 * tile, tap rows and buttons, then check both what the screens show and what the test server
 * stored. Screens are chained with follow, which takes the activity the previous screen started,
 * and deliverResult hands a finished child's result back to its parent. Where screens are stacked,
 * results go back child first. waitFor and waitOn take a condition, used wherever a list load or a
 * submission has to finish first. Server rows are read by id, such as entrance 101 for 粤B12345,
 * and openNote, addNote and takePhoto collect steps several jobs share.
 */
package com.zenrilin.barriergate.app.barrier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.gson.JsonObject;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.barrier.act.AddCustomerActivity;
import com.zenrilin.barriergate.app.barrier.act.AddNoteActivity;
import com.zenrilin.barriergate.app.barrier.act.AddOrderActivity;
import com.zenrilin.barriergate.app.barrier.act.AddWorksheetActivity;
import com.zenrilin.barriergate.app.barrier.act.AssessListActivity;
import com.zenrilin.barriergate.app.barrier.act.CarDetailActivity;
import com.zenrilin.barriergate.app.barrier.act.CarRecordActivity;
import com.zenrilin.barriergate.app.barrier.act.CustomerDetailActivity;
import com.zenrilin.barriergate.app.barrier.act.CustomerListActivity;
import com.zenrilin.barriergate.app.barrier.act.EntranceListActivity;
import com.zenrilin.barriergate.app.barrier.act.FeedbackActivity;
import com.zenrilin.barriergate.app.barrier.act.LiftActivity;
import com.zenrilin.barriergate.app.barrier.act.LiftListActivity;
import com.zenrilin.barriergate.app.barrier.act.LiftRecordActivity;
import com.zenrilin.barriergate.app.barrier.act.LiftSuccessActivity;
import com.zenrilin.barriergate.app.barrier.act.OpenNoteActivity;
import com.zenrilin.barriergate.app.barrier.act.OrderListActivity;
import com.zenrilin.barriergate.app.barrier.act.ReceptionListActivity;
import com.zenrilin.barriergate.app.barrier.act.RouteDetailActivity;
import com.zenrilin.barriergate.app.barrier.act.WorksheetListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/** Barrier jobs BR1-BR21 (shared/JOBS.md), from the tiles through the real screens. */
public class BarrierJobsTest extends BarrierTestBase {
    /**
     * Recycler of the yard list, the target of most row and column lookups in the entrance jobs.
     */
    static final int YARD = R.id.entrance_recycleview;

    /**
     * Waits for 粤B10012 so both pages are in, then checks that they give 12 distinct cars with
     * 粤B12345 first and a plateless car listed by its VIN; searching '66666' must leave exactly
     * that one car.
     */
    @Test
    public void br1_carsInTheYardPagedAndSearched() {
        EntranceListActivity yard = tile("开出门条", EntranceListActivity.class);
        row(yard, YARD, "粤B10012"); // the oldest car comes with page 2
        List<String> cars = column(yard, YARD, R.id.entrance_number);
        assertEquals(12, cars.size());
        // The set size equals the list size only if page 2 repeated none of page 1's rows.
        assertEquals(12, new HashSet<>(cars).size());
        assertEquals("粤B12345", cars.get(0));
        assertTrue(cars.contains("LFV2A21K6G3000003")); // no plate: the VIN
        search(yard, "66666");
        // The exact one-element list also proves the earlier rows were replaced rather than kept
        // beside the result.
        waitFor("the search result", () -> column(yard, YARD, R.id.entrance_number).equals(Collections.singletonList("粤B66666")));
    }

    /**
     * Opens the detail of 粤B66666 from the yard and checks its route log in the order shown, 派单
     * above 车辆进场, plus the VIN header and the store.
     */
    @Test
    public void br2_entranceDetailShowsTheRouteLog() {
        EntranceListActivity yard = tile("开出门条", EntranceListActivity.class);
        tapRow(yard, YARD, "粤B66666");
        CarDetailActivity detail = (CarDetailActivity) follow(yard);
        // Waiting for this row first means the route list has loaded before the column is read.
        row(detail, R.id.car_recycleview, "派单给李顾问");
        assertEquals(Arrays.asList("派单", "车辆进场"), column(detail, R.id.car_recycleview, R.id.route_entrance));
        assertEquals("车架号：LSVAU2180N2100002", text(detail, R.id.car_plate)); // the VIN wins over the plate
        assertEquals("城东店", text(detail, R.id.car_store));
    }

    /**
     * Opens a note for 粤B12345 with a type and a remark, then checks that the success page is
     * started, that the stored voucher carries both values, and that the yard row shows the new
     * status once the note's result is handed back.
     */
    @Test
    public void br3_openNoteForACarInTheYard() {
        EntranceListActivity yard = tile("开出门条", EntranceListActivity.class);
        OpenNoteActivity note = openNote(yard, "粤B12345", "维修出场", "修好了");
        assertTrue(shadowOf(note).peekNextStartedActivity().getComponent().getClassName().endsWith("LiftSuccessActivity"));
        // The voucher is found through carEntranceId 101, the entrance the fixture holds for
        // 粤B12345; br8 reads the same id after lifting.
        JsonObject voucher = server.find("outVouchers", "carEntranceId", "101");
        assertEquals("维修出场", text(voucher, "outTypeName"));
        assertEquals("修好了", text(voucher, "remarks"));
        // Hands the finished note's result to the yard, after which its row is expected to show
        // the new status.
        deliverResult(yard, note);
        waitFor("the new status in the yard", () -> texts(findRow(yard, YARD, "粤B12345")).contains("已开出门条"));
    }

    /**
     * Covers both ways of naming a car on the add form: by province plus typed code for a car with
     * no yard record, where a confirm dialog comes first, and by a VIN returned from the scan
     * screen, which ties the note to entrance 104.
     */
    @Test
    public void br4_newNoteByPlateAndByScannedVin() {
        EntranceListActivity yard = tile("开出门条", EntranceListActivity.class);
        AddNoteActivity add = addNote(yard);
        tap(add, R.id.addnote_province);
        tapIn(popup(), "京");
        // Typed in lower case; the stored plate 京A12345 shows the form upper-cases the code and
        // puts the chosen province in front.
        type(add, R.id.addnote_code, "a12345");
        choose(add, R.id.addnote_entrance, "其他");
        pause();
        tap(add, R.id.addnote_ok);
        // A plate with no yard record is not refused: the form asks in a dialog and saves only
        // after 确定.
        waitFor("the question", () -> texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("未查询到该车辆的在场记录，确定开出门条吗？"));
        tapText(add, "确定");
        waitFor("the success page", () -> add.isFinishing());
        assertEquals("京A12345", text(server.find("outVouchers", "outTypeName", "其他"), "numberPlate"));

        AddNoteActivity byVin = addNote(yard);
        tap(byVin, R.id.addnote_change);
        // Granted before tapping scan so that the tap starts the scan screen for a result, which
        // the next line takes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(byVin, R.id.addnote_vin_scan);
        ShadowActivity.IntentForResult camera = shadowOf(byVin).getNextStartedActivityForResult();
        // Answers the scan with result code 2 and the VIN in the intent_camera_code extra; the
        // form is expected to copy it into the code field.
        shadowOf(byVin).callOnActivityResult(camera.requestCode, 2,
                new Intent().putExtra("intent_camera_code", "LSVAU2180N2100004"));
        assertEquals("LSVAU2180N2100004", text(byVin, R.id.addnote_code));
        choose(byVin, R.id.addnote_entrance, "保养出场");
        pause();
        tap(byVin, R.id.addnote_ok);
        waitFor("the success page", () -> byVin.isFinishing());
        // Entrance 104 is the yard record the scanned VIN must resolve to.
        assertEquals("保养出场", text(server.find("outVouchers", "carEntranceId", "104"), "outTypeName"));
    }

    /**
     * Reaches the records through the header menu, checks that 粤B99999's row shows its note type,
     * then searches '99999' and waits until that plate is listed and 京B66666 no longer appears.
     */
    @Test
    public void br5_exitNoteRecordsSearched() {
        EntranceListActivity yard = tile("开出门条", EntranceListActivity.class);
        tap(yard, R.id.base_header_rbtn_img);
        tapIn(popup(), "出门条记录");
        CarRecordActivity records = (CarRecordActivity) follow(yard);
        row(records, R.id.car_recycleview, "粤B99999");
        assertTrue(texts(findRow(records, R.id.car_recycleview, "粤B99999")).contains("保养出场"));
        search(records, "99999");
        // Checking the whole window, not only the column, makes sure no old 京B66666 row is still
        // drawn.
        waitOn(records, "the matching notes", () -> column(records, R.id.car_recycleview, R.id.entrance_number).contains("粤B99999")
                && !texts(records.getWindow().getDecorView()).contains("京B66666"));
    }

    /**
     * After a note for 粤B66666, the success page's 查看出门条 must close the success page and open the
     * records with the new note in the first row.
     */
    @Test
    public void br6_successPageLeadsToTheNewNote() {
        EntranceListActivity yard = tile("开出门条", EntranceListActivity.class);
        OpenNoteActivity note = openNote(yard, "粤B66666", "保养出场", "");
        LiftSuccessActivity success = (LiftSuccessActivity) follow(note);
        tapText(success, "查看出门条");
        assertTrue(success.isFinishing());
        CarRecordActivity records = (CarRecordActivity) follow(success);
        row(records, R.id.car_recycleview, "粤B66666");
        assertEquals("粤B66666", column(records, R.id.car_recycleview, R.id.entrance_number).get(0));
    }

    /**
     * Switches the session to the gate account, whose queue holds three cars; the row of 粤B12345
     * shows the fixture time 10:58:10.
     */
    @Test
    public void br7_gateQueue() {
        main = login("gate", "123456");
        LiftListActivity queue = tile("道闸抬杆", LiftListActivity.class);
        // Waiting for 粤E55555 first makes sure the queue has loaded before it is counted.
        row(queue, R.id.lift_recycleview, "粤E55555");
        assertEquals(3, column(queue, R.id.lift_recycleview, R.id.lift_number).size());
        assertTrue(texts(findRow(queue, R.id.lift_recycleview, "粤B12345")).contains("10:58:10"));
    }

    /**
     * Lifting 粤B12345 sets discern record 301 to status 2 and takes entrance 101 out of the yard,
     * and the car leaves the queue once the result is delivered; ignoring 粤E55555 asks for
     * confirmation and sets record 302 to status 3.
     */
    @Test
    public void br8_liftTheBarrierOrIgnoreACar() {
        main = login("gate", "123456");
        LiftListActivity queue = tile("道闸抬杆", LiftListActivity.class);
        tapRow(queue, R.id.lift_recycleview, "粤B12345");
        LiftActivity lift = (LiftActivity) follow(queue);
        tap(lift, R.id.lift_ok);
        waitFor("the toast", () -> "放行成功！".equals(lastToast()));
        deliverResult(queue, lift);
        waitFor("the lifted car leaves the queue", () -> findRow(queue, R.id.lift_recycleview, "粤B12345") == null);
        assertEquals(2, server.find("discernRecords", "id", "301").get("status").getAsInt());
        assertFalse(server.find("carEntrances", "id", "101").get("inYard").getAsBoolean());

        tapRow(queue, R.id.lift_recycleview, "粤E55555");
        LiftActivity ignore = (LiftActivity) follow(queue);
        tap(ignore, R.id.lift_cancel);
        tapText(ignore, "确定");
        waitFor("the toast", () -> "忽略成功！".equals(lastToast()));
        assertEquals(3, server.find("discernRecords", "id", "302").get("status").getAsInt());
    }

    /**
     * The lift records include 粤B77777, and the search 'B123' must leave no row at all.
     */
    @Test
    public void br9_liftRecordsSearched() {
        main = login("gate", "123456");
        LiftListActivity queue = tile("道闸抬杆", LiftListActivity.class);
        tap(queue, R.id.base_header_rbtn_img);
        LiftRecordActivity records = (LiftRecordActivity) follow(queue);
        row(records, R.id.lift_recycleview, "粤B77777");
        search(records, "B123");
        waitFor("no match", () -> column(records, R.id.lift_recycleview, R.id.lift_number).isEmpty());
    }

    /**
     * Rows show the customer's name and phone together, and the order search also matches the
     * customer name: '张三' leaves only 粤C12121.
     */
    @Test
    public void br10_workOrdersSearched() {
        OrderListActivity orders = tile("现场工单", OrderListActivity.class);
        row(orders, R.id.entrance_recycleview, "粤B66666");
        assertTrue(texts(row(orders, R.id.entrance_recycleview, "粤C12121")).contains("张三 13812345678"));
        search(orders, "张三");
        waitFor("one order", () -> column(orders, R.id.entrance_recycleview, R.id.tv_bottom_left_upon)
                .equals(Collections.singletonList("粤C12121")));
    }

    /**
     * Creates an order from the order list's header: the car search '10008' finds 粤B10008, the
     * form is prefilled with that plate, and the saved order links entrance 108 and stores
     * customerSex 2 for the female choice.
     */
    @Test
    public void br11_createAWorkOrderForACar() {
        OrderListActivity orders = tile("现场工单", OrderListActivity.class);
        row(orders, R.id.entrance_recycleview, "粤B66666");
        tap(orders, R.id.base_header_rbtn_img);
        WorksheetListActivity cars = (WorksheetListActivity) follow(orders);
        type(cars, R.id.base_search_et, "10008");
        tap(cars, R.id.base_search_btn);
        tapRow(cars, R.id.recycleview, "粤B10008");
        AddWorksheetActivity form = (AddWorksheetActivity) follow(cars);
        assertEquals("粤B10008", text(form, R.id.addworksheet_plate_et));
        type(form, R.id.addworksheet_name_et, "王五");
        type(form, R.id.addworksheet_phone_et, "13912345678");
        tap(form, R.id.female_layout);
        tap(form, R.id.addworksheet_ok);
        waitFor("the toast", () -> "新增工单成功！".equals(lastToast()));
        JsonObject order = server.find("siteWorkOrders", "customerName", "王五");
        assertEquals(108, order.get("carEntranceId").getAsLong());
        assertEquals(2, order.get("customerSex").getAsInt());
        // The form finished over the car list, so its result goes to the car list first and the
        // car list's result then to the order list, which must then show the new name and phone.
        deliverResult(cars, form);
        deliverResult(orders, cars);
        assertTrue(texts(row(orders, R.id.entrance_recycleview, "粤B10008")).contains("王五 13912345678"));
    }

    /**
     * The assessment list holds three records; searching '88888' leaves 粤A88888, whose route page
     * names the receptionist and offers the 评估 button.
     */
    @Test
    public void br12_assessmentRecordsSearched() {
        AssessListActivity assess = tile("车辆评估", AssessListActivity.class);
        row(assess, R.id.entrance_recycleview, "粤C12121");
        assertEquals(3, column(assess, R.id.entrance_recycleview, R.id.tv_top_left).size());
        search(assess, "88888");
        waitFor("one record", () -> column(assess, R.id.entrance_recycleview, R.id.tv_top_left)
                .equals(Collections.singletonList("粤A88888")));
        tapRow(assess, R.id.entrance_recycleview, "粤A88888");
        RouteDetailActivity route = (RouteDetailActivity) follow(assess);
        waitFor("the assessment", () -> "接待人：王接待".equals(text(route, R.id.car_call)));
        assertEquals("评估", text(route, R.id.item_button));
    }

    /**
     * Starts an assessment from the car list behind the assessment header, which shows two cars.
     * After success on the route page the results go back through both screens, so the assessment
     * list marks the record as assessed.
     */
    @Test
    public void br13_startAnAssessment() {
        AssessListActivity assess = tile("车辆评估", AssessListActivity.class);
        row(assess, R.id.entrance_recycleview, "粤A88888");
        tap(assess, R.id.base_header_rbtn_img);
        WorksheetListActivity cars = (WorksheetListActivity) follow(assess);
        assertTrue(texts(row(cars, R.id.recycleview, "粤A88888")).contains("接待人：王接待"));
        assertEquals(2, column(cars, R.id.recycleview, R.id.tv_top_left).size());
        tapRow(cars, R.id.recycleview, "粤A88888");
        RouteDetailActivity route = (RouteDetailActivity) follow(cars);
        waitFor("the button", () -> route.findViewById(R.id.item_button).isShown());
        tap(route, R.id.item_button);
        waitFor("the toast", () -> "评估成功".equals(lastToast()));
        deliverResult(cars, route);
        deliverResult(assess, cars);
        waitFor("the record assessed", () -> texts(findRow(assess, R.id.entrance_recycleview, "粤A88888")).contains("已评估"));
    }

    /**
     * A route opened from the order list shows three steps in the asserted order and hides the
     * bottom buttons. The same screen launched as type 3 for entrance 102 offers 立即接单, which leads
     * to the order form for 粤B66666; saving marks order 401 as taken with the new customer name.
     */
    @Test
    public void br14_routeOfAnOrderAndAnOrderMessage() {
        OrderListActivity orders = tile("现场工单", OrderListActivity.class);
        tapRow(orders, R.id.entrance_recycleview, "粤C12121");
        RouteDetailActivity route = (RouteDetailActivity) follow(orders);
        row(route, R.id.car_recycleview, "车辆评估");
        assertEquals(Arrays.asList("车辆评估", "接单", "车辆进场"), column(route, R.id.car_recycleview, R.id.route_entrance));
        assertFalse(route.findViewById(R.id.button_bottom_layout).isShown());

        // an order message (push openObjType 4) opens the route of the dispatched car as type 3
        RouteDetailActivity message = launch(RouteDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RouteDetailActivity.class).putExtra("route_id", 102L).putExtra("route_type", 3));
        waitFor("the button", () -> "立即接单".equals(text(message, R.id.item_button)));
        tap(message, R.id.item_button);
        AddWorksheetActivity form = (AddWorksheetActivity) follow(message);
        assertEquals("粤B66666", text(form, R.id.addworksheet_plate_et));
        type(form, R.id.addworksheet_name_et, "赵六");
        type(form, R.id.addworksheet_phone_et, "13611112222");
        tap(form, R.id.addworksheet_ok);
        waitFor("the toast", () -> "新增工单成功！".equals(lastToast()));
        deliverResult(message, form);
        // The route page is expected to be finishing once the form's result has reached it.
        assertTrue(message.isFinishing());
        JsonObject order = server.find("siteWorkOrders", "id", "401");
        assertEquals("已接单", text(order, "entranceStatus"));
        assertEquals("赵六", text(order, "customerName"));
    }

    /**
     * Acts on the row buttons directly: 评估 on 粤A88888 marks it assessed, while 忽略 on 粤D20202 needs
     * a confirmation and leaves carAssess 203 with assessStatus 3.
     */
    @Test
    public void br15_evaluateOrIgnoreAssessmentsInTheList() {
        AssessListActivity assess = tile("车辆评估", AssessListActivity.class);
        tapInRow(assess, R.id.entrance_recycleview, "粤A88888", "评估");
        waitFor("the toast", () -> "评估成功".equals(lastToast()));
        waitFor("assessed", () -> texts(findRow(assess, R.id.entrance_recycleview, "粤A88888")).contains("已评估"));
        tapInRow(assess, R.id.entrance_recycleview, "粤D20202", "忽略");
        tapText(assess, "确定");
        waitFor("ignored", () -> texts(findRow(assess, R.id.entrance_recycleview, "粤D20202")).contains("已忽略"));
        assertEquals(3, server.find("carAssess", "id", "203").get("assessStatus").getAsInt());
    }

    /**
     * Ignoring from the route page of 粤D20202 is done with no confirmation tap; it closes the page
     * and stores 已忽略 on carAssess 203.
     */
    @Test
    public void br15_ignoreAnAssessmentFromItsRoute() {
        AssessListActivity assess = tile("车辆评估", AssessListActivity.class);
        row(assess, R.id.entrance_recycleview, "粤D20202");
        tap(assess, R.id.base_header_rbtn_img);
        WorksheetListActivity cars = (WorksheetListActivity) follow(assess);
        tapRow(cars, R.id.recycleview, "粤D20202");
        RouteDetailActivity route = (RouteDetailActivity) follow(cars);
        waitFor("the buttons", () -> route.findViewById(R.id.button_left).isShown());
        tap(route, R.id.button_left);
        waitFor("the toast", () -> "忽略成功".equals(lastToast()));
        assertTrue(route.isFinishing());
        assertEquals("已忽略", text(server.find("carAssess", "id", "203"), "entranceStatus"));
    }

    /**
     * Ignoring 粤B10008 in the yard must remove only that row: 粤B12345 has to stay listed, so the
     * wait cannot pass on an empty list.
     */
    @Test
    public void br15_ignoreAnEntrance() {
        EntranceListActivity yard = tile("开出门条", EntranceListActivity.class);
        tapInRow(yard, YARD, "粤B10008", "忽略");
        tapText(yard, "确定");
        waitFor("the toast", () -> "忽略成功".equals(lastToast()));
        waitFor("the car leaves the list", () -> findRow(yard, YARD, "粤B10008") == null && findRow(yard, YARD, "粤B12345") != null);
        // Entrance 108 is the yard record for 粤B10008.
        assertEquals("已忽略", text(server.find("carEntrances", "id", "108"), "entranceStatus"));
    }

    /**
     * Taking 粤B66666's order from its row turns 待接单 into 已接单 and sets receptionStatus 3 on
     * entrance 102.
     */
    @Test
    public void br15_takeAnOrderInTheOrderList() {
        OrderListActivity orders = tile("现场工单", OrderListActivity.class);
        assertTrue(texts(row(orders, R.id.entrance_recycleview, "粤B66666")).contains("待接单"));
        tapInRow(orders, R.id.entrance_recycleview, "粤B66666", "接单");
        waitFor("the toast", () -> "接单成功".equals(lastToast()));
        waitFor("taken", () -> texts(findRow(orders, R.id.entrance_recycleview, "粤B66666")).contains("已接单"));
        assertEquals(3, server.find("carEntrances", "id", "102").get("receptionStatus").getAsInt());
    }

    /**
     * On the reception route page the right button takes the car and the left one ignores it.
     * Taking 粤B12345 removes it once the result is delivered and marks its order taken; ignoring
     * 粤B66666 sets receptionStatus 4 on entrance 102.
     */
    @Test
    public void br15_takeOrIgnoreAReceptionFromItsRoute() {
        ReceptionListActivity receptions = tile("待接车辆", ReceptionListActivity.class);
        tapRow(receptions, R.id.entrance_recycleview, "粤B12345");
        RouteDetailActivity route = (RouteDetailActivity) follow(receptions);
        waitFor("the buttons", () -> route.findViewById(R.id.button_right).isShown());
        tap(route, R.id.button_right);
        waitFor("the toast", () -> "接单成功".equals(lastToast()));
        deliverResult(receptions, route);
        waitFor("taken", () -> findRow(receptions, R.id.entrance_recycleview, "粤B12345") == null);
        assertEquals("已接单", text(server.find("siteWorkOrders", "carEntranceId", "101"), "entranceStatus"));

        tapRow(receptions, R.id.entrance_recycleview, "粤B66666");
        RouteDetailActivity other = (RouteDetailActivity) follow(receptions);
        waitFor("the buttons", () -> other.findViewById(R.id.button_left).isShown());
        tap(other, R.id.button_left);
        waitFor("the toast", () -> "忽略成功".equals(lastToast()));
        assertEquals(4, server.find("carEntrances", "id", "102").get("receptionStatus").getAsInt());
    }

    /**
     * A dispatched car offers 修改派单 and an undispatched one 派单; ignoring 粤B12345 from its row is
     * done with no confirmation tap and leaves a single row.
     */
    @Test
    public void br16_receptionListIgnore() {
        ReceptionListActivity receptions = tile("待接车辆", ReceptionListActivity.class);
        assertTrue(texts(row(receptions, R.id.entrance_recycleview, "粤B66666")).contains("修改派单"));
        assertTrue(texts(row(receptions, R.id.entrance_recycleview, "粤B12345")).contains("派单"));
        tapInRow(receptions, R.id.entrance_recycleview, "粤B12345", "忽略");
        waitFor("the toast", () -> "忽略成功".equals(lastToast()));
        waitFor("ignored", () -> findRow(receptions, R.id.entrance_recycleview, "粤B12345") == null);
        assertEquals(1, column(receptions, R.id.entrance_recycleview, R.id.entrance_number).size());
    }

    /**
     * Dispatches 粤B12345 with service, consultant, the sell-car choice and one photo, then reopens
     * the dispatch from the row and changes the consultant.
     */
    @Test
    public void br17_dispatchWithAPhotoThenModify() throws Exception {
        ReceptionListActivity receptions = tile("待接车辆", ReceptionListActivity.class);
        tapInRow(receptions, R.id.entrance_recycleview, "粤B12345", "派单");
        AddOrderActivity dispatch = (AddOrderActivity) follow(receptions);
        assertEquals("粤B12345", text(dispatch, R.id.plate_tv));
        choose(dispatch, R.id.addorder_service, "维修");
        choose(dispatch, R.id.addorder_server, "王顾问");
        tap(dispatch, R.id.car_yes);
        takePhoto(dispatch);
        // The grid count reaches 2 with one photo beside the add cell, so the photo is in before
        // the form is sent.
        waitOn(dispatch, "the uploaded photo", () -> ((android.support.v7.widget.RecyclerView)
                dispatch.findViewById(R.id.photo_recyclerview)).getAdapter().getItemCount() == 2);
        tap(dispatch, R.id.addorder_ok);
        waitFor("the toast", () -> "新增派单成功！".equals(lastToast()));
        JsonObject car = server.find("carEntrances", "id", "101");
        assertEquals("王顾问", text(car, "consultantName"));
        // Tapping car_yes is stored as sellCarFlag 1.
        assertEquals(1, car.get("sellCarFlag").getAsInt());
        // The photo field holds an address under the test server's files path, so the image went
        // through the upload and its returned address was saved.
        assertTrue(text(car, "vechilesPhoto").startsWith(server.url() + "files/"));
        assertEquals("待接单", text(server.find("siteWorkOrders", "carEntranceId", "101"), "entranceStatus"));
        deliverResult(receptions, dispatch);
        waitFor("dispatched", () -> texts(findRow(receptions, R.id.entrance_recycleview, "粤B12345")).contains("修改派单"));

        tapInRow(receptions, R.id.entrance_recycleview, "粤B12345", "修改派单");
        AddOrderActivity modify = (AddOrderActivity) follow(receptions);
        // Waits until the spinner shows the stored consultant, so the change below starts from the
        // loaded form.
        waitFor("the consultant preselected", () -> modify.<android.widget.Spinner>findViewById(R.id.addorder_server)
                .getSelectedItem() != null && "王顾问".equals(modify.<android.widget.Spinner>findViewById(R.id.addorder_server).getSelectedItem()));
        choose(modify, R.id.addorder_server, "李顾问");
        tap(modify, R.id.addorder_ok);
        waitFor("the toast", () -> "修改派单成功！".equals(lastToast()));
        assertEquals("李顾问", text(server.find("carEntrances", "id", "101"), "consultantName"));
    }

    /**
     * With sellCarFlag 1 stored beforehand, the form opens with car_no checked, and sending it
     * unchanged must store 2, the flag car_no gives. The flag sent has to match the radio shown,
     * not the stored value.
     */
    @Test
    public void br17_dispatchSendsTheSellCarFlagItShows() {
        server.find("carEntrances", "id", "101").addProperty("sellCarFlag", 1);
        ReceptionListActivity receptions = tile("待接车辆", ReceptionListActivity.class);
        tapInRow(receptions, R.id.entrance_recycleview, "粤B12345", "派单");
        AddOrderActivity dispatch = (AddOrderActivity) follow(receptions);
        assertEquals(R.id.car_no, dispatch.<android.widget.RadioGroup>findViewById(R.id.car_rg).getCheckedRadioButtonId());
        choose(dispatch, R.id.addorder_service, "维修");
        choose(dispatch, R.id.addorder_server, "王顾问");
        tap(dispatch, R.id.addorder_ok);
        waitFor("the toast", () -> "新增派单成功！".equals(lastToast()));
        assertEquals(2, server.find("carEntrances", "id", "101").get("sellCarFlag").getAsInt());
    }

    /**
     * Potential customers are listed 张三 then 李四, with the phone shown after TEL:.
     */
    @Test
    public void br18_potentialCustomers() {
        CustomerListActivity customers = tile("潜客管理", CustomerListActivity.class);
        row(customers, R.id.entrance_recycleview, "李四");
        assertEquals(Arrays.asList("张三", "李四"), column(customers, R.id.entrance_recycleview, R.id.customer_name));
        assertTrue(texts(findRow(customers, R.id.entrance_recycleview, "张三")).contains("TEL:13812345678"));
    }

    /**
     * The detail shows name and phone, and its item list holds Model Y, 粤C12121 and 周末试驾 in that
     * order.
     */
    @Test
    public void br19_customerDetail() {
        CustomerListActivity customers = tile("潜客管理", CustomerListActivity.class);
        tapRow(customers, R.id.entrance_recycleview, "张三");
        CustomerDetailActivity detail = (CustomerDetailActivity) follow(customers);
        waitFor("the customer", () -> "张三".equals(text(detail, R.id.customer_name)));
        assertEquals("TEL:13812345678", text(detail, R.id.customer_phone));
        assertEquals(Arrays.asList("Model Y", "粤C12121", "周末试驾"), column(detail, R.id.detail_recyclerview, R.id.item_content));
    }

    /**
     * Registering 王五 with the female choice stores customerSex 2, and after the result is
     * delivered the list shows the new customer above the existing two.
     */
    @Test
    public void br20_registerAPotentialCustomer() {
        CustomerListActivity customers = tile("潜客管理", CustomerListActivity.class);
        row(customers, R.id.entrance_recycleview, "李四");
        tap(customers, R.id.base_header_rbtn_img);
        AddCustomerActivity add = (AddCustomerActivity) follow(customers);
        type(add, R.id.addcusomter_name_et, "王五");
        type(add, R.id.addcusomter_phone_et, "13912345678");
        type(add, R.id.addcusomter_car_et, "理想L7");
        type(add, R.id.addcusomter_plate_et, "粤B12345");
        tap(add, R.id.female_layout);
        tap(add, R.id.addcustomer_ok);
        waitFor("the toast", () -> "新增潜客成功！".equals(lastToast()));
        deliverResult(customers, add);
        waitFor("the new customer first", () -> column(customers, R.id.entrance_recycleview, R.id.customer_name)
                .equals(Arrays.asList("王五", "张三", "李四")));
        assertEquals(2, server.find("potentialCustomers", "customerName", "王五").get("customerSex").getAsInt());
    }

    /**
     * With serviceNetwork removed from the admin user, the customer list is refused with a toast
     * and shows its error view; tapping that view's retry text opens the feedback page with the
     * group QR hint.
     */
    @Test
    public void br21_feedbackFromAListsErrorView() {
        main = login("admin", "123456");
        server.find("users", "userName", "admin").remove("serviceNetwork");
        CustomerListActivity customers = tile("潜客管理", CustomerListActivity.class);
        waitFor("the refusal", () -> "当前账号未关联门店".equals(lastToast()));
        assertTrue("the failed refresh is finished, so a new one can start", customers.getRefreshLayout().autoRefresh());
        tapText(customers, "网络开小差了，请检查网络后再试，点击重试！");
        FeedbackActivity feedback = (FeedbackActivity) follow(customers);
        assertTrue(texts(feedback.getWindow().getDecorView()).contains("长按保存二维码进入反馈群"));
    }

    // ---- steps shared by the jobs ----

    /** Exit note for a car of the yard, through the row's 开出门条 button. */
    private OpenNoteActivity openNote(EntranceListActivity yard, String plate, String type, String remark) {
        // Taps the row's own button rather than the row, which would open the detail page as in
        // br2.
        tapInRow(yard, YARD, plate, "开出门条");
        OpenNoteActivity note = (OpenNoteActivity) follow(yard);
        // The note form must be prefilled with the row's plate.
        assertEquals(plate, text(note, R.id.opennote_plate));
        choose(note, R.id.opennote_entrance, type);
        type(note, R.id.opennote_other, remark);
        tap(note, R.id.opennote_ok);
        // Returns once the form is finishing, so callers can follow it to the success page or
        // deliver its result.
        waitFor("the note saved", () -> note.isFinishing());
        return note;
    }

    /** The yard's ⋮ menu (shown to a user who may add exit notes): 新增出门条. */
    private AddNoteActivity addNote(EntranceListActivity yard) {
        // Waited for before tapping; for a user without the note right the same icon leads
        // straight to the records instead of this menu.
        waitFor("the menu icon", () -> yard.findViewById(R.id.base_header_rbtn_img).isShown());
        tap(yard, R.id.base_header_rbtn_img);
        tapIn(popup(), "新增出门条");
        AddNoteActivity add = (AddNoteActivity) follow(yard);
        // The province field reading 粤 marks the form as ready, so callers start from a loaded
        // form.
        waitFor("the provinces", () -> "粤".equals(text(add, R.id.addnote_province)));
        return add;
    }

    /** The photo grid's add cell opens the camera, which writes a picture and answers OK. */
    static void takePhoto(Activity screen) throws Exception {
        // Granted first so the add cell's tap starts the capture intent for a result, which the
        // next line takes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tapText(screen, "+ 添加照片");
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        // The capture must use the standard image-capture action.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Any small bitmap will do; 8 by 8 pixels keeps the written JPEG tiny.
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Intent answer = new Intent();
        // With EXTRA_OUTPUT set, the picture is written to that path at JPEG quality 90 and the
        // answer intent stays empty.
        if (out != null) {
            try (FileOutputStream file = new FileOutputStream(new File(out.getPath()))) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, file);
            }
        } else {
            answer.putExtra("data", picture); // a camera without an output file answers a thumbnail
        }
        // The answer is delivered with RESULT_OK in both cases.
        shadowOf(screen).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, answer);
    }
}
