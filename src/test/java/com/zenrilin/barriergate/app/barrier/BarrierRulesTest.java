/*
 * Checks the refusals and rights the barrier jobs rest on: form checks that must stop a save
 * before any request, server refusals shown as toasts, and screens that change when the user lacks
 * a right or a link. Several tests edit fixture rows on the test server before opening a tile.
 * They then compare table sizes or stored fields to prove nothing was written, and assert that the
 * form stays open.
 */
package com.zenrilin.barriergate.app.barrier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.barrier.act.AddCustomerActivity;
import com.zenrilin.barriergate.app.barrier.act.AddNoteActivity;
import com.zenrilin.barriergate.app.barrier.act.AddOrderActivity;
import com.zenrilin.barriergate.app.barrier.act.AddWorksheetActivity;
import com.zenrilin.barriergate.app.barrier.act.AssessListActivity;
import com.zenrilin.barriergate.app.barrier.act.CarRecordActivity;
import com.zenrilin.barriergate.app.barrier.act.CustomerListActivity;
import com.zenrilin.barriergate.app.barrier.act.EntranceListActivity;
import com.zenrilin.barriergate.app.barrier.act.LiftListActivity;
import com.zenrilin.barriergate.app.barrier.act.OpenNoteActivity;
import com.zenrilin.barriergate.app.barrier.act.OrderListActivity;
import com.zenrilin.barriergate.app.barrier.act.ReceptionListActivity;
import com.zenrilin.barriergate.app.barrier.act.WorksheetListActivity;

import org.junit.Test;

/** The rules and error paths the barrier jobs rest on: one harmless mistake per form, refusals, rights. */
public class BarrierRulesTest extends BarrierTestBase {
    /**
     * Recycler of the yard list.
     */
    static final int YARD = R.id.entrance_recycleview;

    /**
     * Commits the add form three times: with an empty code, with the too-short plate A123, and,
     * after switching to VIN mode, with LSV123. Each must give its own toast while the voucher
     * count stays the same.
     */
    @Test
    public void newNote_emptyOrMalformedPlateOrVinIsRefusedWithoutARequest() {
        EntranceListActivity yard = tile("开出门条", EntranceListActivity.class);
        waitOn(yard, "the menu icon", () -> yard.findViewById(R.id.base_header_rbtn_img).isShown());
        tap(yard, R.id.base_header_rbtn_img);
        tapIn(popup(), "新增出门条");
        AddNoteActivity add = (AddNoteActivity) follow(yard);
        // Counted before the attempts, so any voucher they wrote would show in the comparison at
        // the end.
        int notes = server.table("outVouchers").size();
        commit(add, "请输入车牌号！");
        type(add, R.id.addnote_code, "A123");
        commit(add, "请输入正确的车牌号！");
        tap(add, R.id.addnote_change);
        type(add, R.id.addnote_code, "LSV123");
        commit(add, "请输入正确的车架号！");
        assertEquals(notes, server.table("outVouchers").size());
        assertFalse(add.isFinishing());
    }

    /**
     * 粤B99999 already has one note on entrance 106, so OK first asks in a dialog and writes
     * nothing until 确定, which then adds the second voucher.
     */
    @Test
    public void openNote_aCarThatHasANoteAsksBeforeASecondOne() {
        EntranceListActivity yard = tile("开出门条", EntranceListActivity.class);
        tapInRow(yard, YARD, "粤B99999", "开出门条");
        OpenNoteActivity note = (OpenNoteActivity) follow(yard);
        choose(note, R.id.opennote_entrance, "其他");
        tap(note, R.id.opennote_ok);
        waitOn(note, "the question", () -> texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow()
                .getDecorView()).contains("该车辆已开过出门条，确定再开一张吗？"));
        assertEquals(1, notesOf106());
        tapText(note, "确定");
        waitOn(note, "the second note", () -> note.isFinishing());
        assertEquals(2, notesOf106());
    }

    /**
     * Removes every positionAuth row of userId 1 before the tile opens; the header icon then opens
     * the records page directly rather than the menu with 新增出门条.
     */
    @Test
    public void yard_aUserWithoutTheNoteRightGoesStraightToTheRecords() {
        main = login("admin", "123456");
        server.table("positionAuth").removeIf(r -> r.get("userId").getAsInt() == 1);
        EntranceListActivity yard = tile("开出门条", EntranceListActivity.class);
        row(yard, YARD, "粤B12345");
        waitOn(yard, "the list icon", () -> yard.findViewById(R.id.base_header_rbtn_img).isShown());
        tap(yard, R.id.base_header_rbtn_img);
        assertTrue(follow(yard) instanceof CarRecordActivity);
    }

    /**
     * Without parkInfoId on the gate user, the queue shows the refusal toast and stays empty, and
     * the network error view must not appear for this refusal.
     */
    @Test
    public void gate_aUserWithoutAGatePostSeesAnEmptyQueue() {
        main = login("gate", "123456");
        server.find("users", "userName", "gate").remove("parkInfoId");
        LiftListActivity queue = tile("道闸抬杆", LiftListActivity.class);
        waitOn(queue, "the refusal", () -> "登录人岗位未关联车场".equals(lastToast()));
        assertTrue(column(queue, R.id.lift_recycleview, R.id.lift_number).isEmpty());
        assertFalse(texts(queue.getWindow().getDecorView()).contains("网络开小差了，请检查网络后再试，点击重试！"));
    }

    /**
     * An empty car search is refused at once, and the phone 12812345678 is refused by the form, so
     * no order for 粤B10008 reaches the server.
     */
    @Test
    public void workOrder_theCarSearchNeedsTextAndTheFormAValidPhone() {
        OrderListActivity orders = tile("现场工单", OrderListActivity.class);
        row(orders, R.id.entrance_recycleview, "粤B66666");
        tap(orders, R.id.base_header_rbtn_img);
        WorksheetListActivity cars = (WorksheetListActivity) follow(orders);
        tap(cars, R.id.base_search_btn);
        assertEquals("搜索内容不能为空！", lastToast());
        type(cars, R.id.base_search_et, "10008");
        tap(cars, R.id.base_search_btn);
        tapRow(cars, R.id.recycleview, "粤B10008");
        AddWorksheetActivity form = (AddWorksheetActivity) follow(cars);
        type(form, R.id.addworksheet_name_et, "王五");
        type(form, R.id.addworksheet_phone_et, "12812345678");
        tap(form, R.id.addworksheet_ok);
        assertEquals("请输入正确的手机号！", lastToast());
        assertTrue(server.select("siteWorkOrders", o -> "粤B10008".equals(o.get("numberPlate").getAsString())).isEmpty());
    }

    /**
     * A missing intended model is refused by the form, while 13812345678, already held by 张三, is
     * refused by the server; the form stays open and the table keeps its two customers.
     */
    @Test
    public void customer_theFormNeedsTheIntendedCarAndAKnownPhoneIsRefused() {
        CustomerListActivity customers = tile("潜客管理", CustomerListActivity.class);
        row(customers, R.id.entrance_recycleview, "李四");
        tap(customers, R.id.base_header_rbtn_img);
        AddCustomerActivity add = (AddCustomerActivity) follow(customers);
        type(add, R.id.addcusomter_name_et, "王五");
        type(add, R.id.addcusomter_phone_et, "13812345678");
        tap(add, R.id.addcustomer_ok);
        assertEquals("请输入客户的意向车型！", lastToast());
        type(add, R.id.addcusomter_car_et, "理想L7");
        tap(add, R.id.addcustomer_ok);
        waitOn(add, "the refusal", () -> "该手机号已登记为潜客".equals(lastToast()));
        assertFalse(add.isFinishing());
        assertEquals(2, server.table("potentialCustomers").size());
    }

    /**
     * The four-character code Z999 is refused; z99999 is saved as 粤Z99999, upper-cased with the
     * shown province in front, and the new row offers 修改派单. In VIN mode the lowercase VIN is saved
     * and listed upper-cased.
     */
    @Test
    public void reception_aNewOrderChecksThePlateThenBringsTheCarInByPlateOrVin() {
        ReceptionListActivity receptions = tile("待接车辆", ReceptionListActivity.class);
        row(receptions, R.id.entrance_recycleview, "粤B12345");
        tap(receptions, R.id.base_header_rbtn_img);
        AddOrderActivity add = (AddOrderActivity) follow(receptions);
        waitOn(add, "the provinces", () -> "粤".equals(text(add, R.id.addorder_province)));
        choose(add, R.id.addorder_service, "保养");
        choose(add, R.id.addorder_server, "李顾问");
        type(add, R.id.addorder_code, "Z999");
        tap(add, R.id.addorder_ok);
        assertEquals("请输入正确的车牌号！", lastToast());
        type(add, R.id.addorder_code, "z99999");
        tap(add, R.id.addorder_ok);
        waitOn(add, "the toast", () -> "新增派单成功！".equals(lastToast()));
        deliverResult(receptions, add);
        assertTrue(texts(row(receptions, R.id.entrance_recycleview, "粤Z99999")).contains("修改派单"));
        assertEquals("李顾问", server.find("carEntrances", "numberPlate", "粤Z99999").get("consultantName").getAsString());

        tap(receptions, R.id.base_header_rbtn_img);
        AddOrderActivity byVin = (AddOrderActivity) follow(receptions);
        tap(byVin, R.id.addorder_change);
        choose(byVin, R.id.addorder_service, "保养");
        choose(byVin, R.id.addorder_server, "李顾问");
        type(byVin, R.id.addorder_code, "lfv2a21k6g3000099");
        tap(byVin, R.id.addorder_ok);
        waitOn(byVin, "the toast", () -> "新增派单成功！".equals(lastToast()));
        deliverResult(receptions, byVin);
        row(receptions, R.id.entrance_recycleview, "LFV2A21K6G3000099"); // the row names the car by its VIN
    }

    /**
     * Record 202 of 粤C12121 is already handled, so tapping 评估 gets a refusal and its assessStatus
     * is 2 afterwards.
     */
    @Test
    public void assessment_aHandledRecordIsRefused() {
        AssessListActivity assess = tile("车辆评估", AssessListActivity.class);
        tapInRow(assess, R.id.entrance_recycleview, "粤C12121", "评估");
        waitOn(assess, "the refusal", () -> "该评估记录已处理".equals(lastToast()));
        assertEquals(2, server.find("carAssess", "id", "202").get("assessStatus").getAsInt());
    }

    /**
     * The has check skips vouchers without carEntranceId, on which get would return null and
     * getAsLong would throw.
     */
    private int notesOf106() {
        return server.select("outVouchers", v -> v.has("carEntranceId") && v.get("carEntranceId").getAsLong() == 106).size();
    }

    /**
     * Reads the toast right after the tap, without a wait, because these refusals are expected
     * from the form itself before any request.
     */
    private static void commit(AddNoteActivity add, String refusal) {
        pause();
        tap(add, R.id.addnote_ok);
        assertEquals(refusal, lastToast());
    }
}
