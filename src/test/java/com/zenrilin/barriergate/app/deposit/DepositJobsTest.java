/*
 * Drives the new-car deposit flow: finding a customer by mobile number, adding and changing a
 * deposit order, the list's status tabs with confirmation, pick-up, refund and order-number edits,
 * the order detail, and cancellation. search opens the search screen. orders goes from there to
 * the order list and waits for a known customer. addFor finds a customer and opens the add form
 * from the result row, so each test starts at the screen it needs. Each action is checked by toast
 * or screen text and by the earnests record on the server, and table sizes taken before an action
 * show whether a row was added.
 */
package com.zenrilin.barriergate.app.deposit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.businesscollection.CollectTestBase;
import com.zenrilin.barriergate.app.deposit.act.DepositAddActivity;
import com.zenrilin.barriergate.app.deposit.act.DepositCancelActivity;
import com.zenrilin.barriergate.app.deposit.act.DepositDetailActivity;
import com.zenrilin.barriergate.app.deposit.act.DepositListActivity;
import com.zenrilin.barriergate.app.deposit.act.DepositSearchActivity;
import com.zenrilin.barriergate.app.main.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** New-car deposit jobs D15-D19. */
public class DepositJobsTest extends CollectTestBase {
    /**
     * The order list on the list screen and the customer results on the search screen.
     */
    private static final int LIST = R.id.list_recycleview;
    private static final int FOUND = R.id.adddeposit_recycleview;

    private DepositSearchActivity search() {
        MainActivity main = login("admin", "123456");
        tapTile(main, "新车定金", 0);
        return (DepositSearchActivity) follow(main);
    }

    private DepositListActivity orders() {
        DepositSearchActivity search = search();
        tap(search, R.id.base_header_rbtn_img);
        DepositListActivity list = (DepositListActivity) follow(search);
        waitForRow(list, LIST, "王芳");
        return list;
    }

    /**
     * Types the number, searches, waits for at least one result row, then taps the icon in the row
     * that contains that number; the form it opens is for that customer.
     */
    private DepositAddActivity addFor(String phone) {
        DepositSearchActivity search = search();
        type(search, R.id.adddeposit_phone, phone);
        tap(search, R.id.adddeposit_search);
        waitFor("the customer", () -> !rows(search, FOUND).isEmpty());
        tapInRow(search, FOUND, phone, R.id.item_icon);
        return (DepositAddActivity) follow(search);
    }

    /** Types into an input of the showing dialog. */
    private static void typeInDialog(int id, String text) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(id)).setText(text);
    }

    @Test
    public void d15_findCustomerByMobile() {
        DepositSearchActivity search = search();
        type(search, R.id.adddeposit_phone, "13922223333");
        tap(search, R.id.adddeposit_search);
        waitForRow(search, FOUND, "李雷");
        assertTrue(rows(search, FOUND).contains("13922223333"));
    }

    @Test
    public void d15_mobileMistakesAndUnknownCustomers() {
        DepositSearchActivity search = search();
        // Checks run in order: empty input, a ten-digit number, then a well-formed number the
        // server does not know. The first two give a toast at once; the last gives one only after
        // the server answers, and no result row appears.
        tap(search, R.id.adddeposit_search);
        assertEquals("请输入手机号", lastToast());
        type(search, R.id.adddeposit_phone, "1391111222");
        tap(search, R.id.adddeposit_search);
        assertEquals("请输入正确的手机号", lastToast());
        type(search, R.id.adddeposit_phone, "13900000000");
        tap(search, R.id.adddeposit_search);
        waitFor("the answer", () -> "该手机号尚未注册！".equals(lastToast()));
        assertTrue(rows(search, FOUND).isEmpty());
    }

    @Test
    public void d16_addDepositOrder() throws Exception {
        DepositAddActivity add = addFor("13911112222");
        assertEquals("王芳", text(add, R.id.customer_name));
        // The price, brand and colours are set straight on the fields, while the remark is typed.
        // One photo is attached, so the saved record has one entry in earnestPhotos.
        field(add, R.id.order_price).setText("6000");
        field(add, R.id.order_brand).setText("Model Y");
        field(add, R.id.order_outcolor).setText("蓝色");
        field(add, R.id.order_innercolor).setText("白色");
        type(add, R.id.order_other, "月底交车");
        addPhoto(add, R.id.photo_recyclerview);
        // The table size before committing is the index of the new row, which is read back once
        // the form finishes.
        int before = server.table("earnests").size();
        tap(add, R.id.adddeposit_commit);
        waitFor("the save", add::isFinishing);
        assertEquals("保存成功", lastToast());

        JsonObject earnest = server.table("earnests").get(before);
        assertEquals(6000, earnest.get("earnestAmount").getAsInt());
        // A new order is saved with earnestStatus 2, an amount of 6000 and customer 1, the
        // customer found by this number.
        assertEquals(2, earnest.get("earnestStatus").getAsInt());
        assertEquals(1, earnest.get("customerId").getAsInt());
        assertEquals(1, earnest.getAsJsonArray("earnestPhotos").size());
        DepositListActivity list = (DepositListActivity) follow(add);
        waitForRow(list, LIST, "￥6000");
        // The activity that follows the finished form is the list, and the new order must be its
        // first row.
        assertEquals("newest first", "王芳", allRows(list, LIST).get(0));
    }

    @Test
    public void d16_modifyDepositOrder() {
        DepositListActivity list = orders();
        // The right button of a row opens the same form in modify mode, with the stored price
        // shown to two decimals as "5000.00".
        tapInRow(list, LIST, "车型：Model 3-外观白色-内饰黑色", R.id.order_btn_right);
        DepositAddActivity modify = (DepositAddActivity) follow(list);
        assertEquals("修改定金", text(modify, R.id.base_header_title));
        assertEquals("5000.00", field(modify, R.id.order_price).getText().toString());
        field(modify, R.id.order_price).setText("5500");
        tap(modify, R.id.adddeposit_commit);
        waitFor("the change", modify::isFinishing);
        assertEquals("修改成功", lastToast());
        // Record 1 on the server must hold the new amount, and the list row must show it after
        // returning.
        assertEquals(5500, record("earnests", "1").get("earnestAmount").getAsInt());
        returnTo(modify, list);
        waitFor("the changed order", () -> rowWith(list, LIST, "车型：Model 3-外观白色-内饰黑色").contains("￥5500"));
    }

    @Test
    public void d16_formMistakesAreCaughtBeforeSending() {
        DepositAddActivity add = addFor("13911112222");
        int before = server.table("earnests").size();
        // Each commit stops at the first bad field with a toast: first an empty amount, then a
        // zero amount, then a missing car model.
        tap(add, R.id.adddeposit_commit);
        assertEquals("请输入定金金额!", lastToast());
        field(add, R.id.order_price).setText("0");
        pause();
        tap(add, R.id.adddeposit_commit);
        assertEquals("定金金额不能为零!", lastToast());
        // Setting "0." and deleting its first character must leave just the point in the amount
        // field.
        field(add, R.id.order_price).setText("0.");
        field(add, R.id.order_price).getText().delete(0, 1);
        assertEquals("deleting the leading zero", ".", field(add, R.id.order_price).getText().toString());
        field(add, R.id.order_price).setText("100");
        pause();
        tap(add, R.id.adddeposit_commit);
        assertEquals("请输入预定车型!", lastToast());
        // The form stays open and no earnests row was added, so none of these mistakes reached the
        // server.
        assertFalse(add.isFinishing());
        assertEquals(before, server.table("earnests").size());
    }

    @Test
    public void d17_depositOrdersByStatus() throws Exception {
        DepositListActivity list = orders();
        assertFalse("another store's order", allRows(list, LIST).contains("车型：Model X-外观蓝色-内饰白色"));
        // the customer pays on WeChat: the provider's notification moves the order on
        post("pay/notify", "{\"earnestId\":\"1\"}");
        tapText(list, "未确认");
        waitForRow(list, LIST, "待确认业务");
        List<String> unconfirmed = allRows(list, LIST);
        assertTrue(unconfirmed.toString(), unconfirmed.contains("李雷") && unconfirmed.contains("待确认收款"));
        assertFalse(unconfirmed.contains("赵敏"));

        // Confirming from the unconfirmed tab must move earnest 2 to status 6 and drop its row
        // from that tab. Confirming pick-up in the confirmed tab asks first and moves earnest 3 to
        // status 7.
        tapInRow(list, LIST, "车型：Model Y-外观灰色-内饰白色", R.id.order_btn_right);
        waitFor("the confirmation", () -> record("earnests", "2").get("earnestStatus").getAsInt() == 6);
        waitFor("the tab to drop it", () -> !allRows(list, LIST).contains("李雷"));

        tapText(list, "已确认");
        waitForRow(list, LIST, "李雷");
        tapInRow(list, LIST, "车型：Model S-外观黑色-内饰棕色", R.id.order_btn_right);
        assertTrue(dialogTexts().contains("是否确认客户已经提车？"));
        tapText(list, "确定");
        waitFor("the pick-up", () -> record("earnests", "3").get("earnestStatus").getAsInt() == 7);
        waitFor("the picked-up order", () -> rowWith(list, LIST, "赵敏").contains("已确认提车"));
    }

    @Test
    public void d17_refundAndOrderNumber() {
        DepositListActivity list = orders();
        tapText(list, "已确认");
        waitForRow(list, LIST, "赵敏");
        tapInRow(list, LIST, "赵敏", R.id.order_btn_left);
        // The refund dialog opens with the full deposit amount. The checks then go through no
        // reason, an amount of just ".", and an amount above the deposit, which the server
        // refuses.
        assertEquals("20000", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.refund_amout)).getText().toString());
        tapText(list, "确定");
        assertEquals("请输入退款原因！", lastToast());
        typeInDialog(R.id.refund_amout, ".");
        typeInDialog(R.id.refund_reason, "客户放弃购车");
        tapText(list, "确定");
        assertEquals("请输入金额！", lastToast());
        typeInDialog(R.id.refund_amout, "30000");
        typeInDialog(R.id.refund_reason, "客户放弃购车");
        tapText(list, "确定");
        waitFor("the refusal", () -> "退款金额须大于零且不超过定金金额".equals(lastToast()));
        // A fresh dialog with the prefilled amount and a reason gives the accepted refund: earnest
        // 3 moves to status 9 and earnestRecedes stores the reason.
        tapInRow(list, LIST, "赵敏", R.id.order_btn_left);
        typeInDialog(R.id.refund_reason, "客户放弃购车");
        tapText(list, "确定");
        waitFor("the refund", () -> "退车成功！".equals(lastToast()));
        assertEquals(9, record("earnests", "3").get("earnestStatus").getAsInt());
        assertEquals("客户放弃购车", str(server.table("earnestRecedes").get(0), "recedeContent"));

        tapText(list, "未确认");
        waitForRow(list, LIST, "待确认收款");
        tapInRow(list, LIST, "待确认收款", R.id.order_btn_right);
        // The order number is typed with spaces around it and must be saved on record 4 without
        // them.
        typeInDialog(R.id.order_number, " HT-2026-0042 ");
        tapText(list, "确定");
        waitFor("the number", () -> "订单编号修改成功！".equals(lastToast()));
        assertEquals("HT-2026-0042", str(record("earnests", "4"), "orderNo"));
    }

    @Test
    public void d17_failedLoadShowsTheErrorView() {
        DepositListActivity list = orders();
        // With the server stopped, the next tab's load fails, so the list must show the error view
        // and the toast.
        server.stop();
        tapText(list, "未支付");
        waitFor("the error view", () -> list.findViewById(R.id.error_info) != null);
        assertEquals("网络请求失败，请稍后重试", lastToast());
        // After 20 ms of main-looper time the list's top must be back at 0, so the refresh header
        // has closed, and the rows loaded earlier must be gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals("the refresh header closes", 0, list.findViewById(LIST).getTop());
        assertFalse(allRows(list, LIST).contains("王芳"));
    }

    @Test
    public void d18_depositDetail() {
        DepositListActivity list = orders();
        tapInRow(list, LIST, "车型：Model 3-外观白色-内饰黑色", 0);
        DepositDetailActivity detail = (DepositDetailActivity) follow(list);
        waitForRow(detail, R.id.detail_recyclerview, "DJ202612010001");
        List<String> shown = allRows(detail, R.id.detail_recyclerview);
        assertTrue(shown.toString(), shown.contains("未付款") && shown.contains("￥5000") && shown.contains("周末提车"));
        // An unpaid order shows its status, amount and remark but no payment-type row, and the
        // phone text carries the TEL: prefix.
        assertFalse("an unpaid order has no payment rows", shown.contains("支付类型："));
        assertEquals("TEL:13911112222", text(detail, R.id.customer_phone));
    }

    @Test
    public void d19_cancelDeposit() {
        DepositListActivity list = orders();
        tapInRow(list, LIST, "车型：Model 3-外观白色-内饰黑色", R.id.order_btn_left);
        DepositCancelActivity cancel = (DepositCancelActivity) follow(list);
        waitFor("the reasons", () -> texts(cancel.findViewById(R.id.cancel_radiogroup)).contains("车型缺货"));
        // Committing with no reason chosen gives a toast. Choosing a reason then cancels order 1
        // with status 8 and writes that reason's type id 2 to earnestCancels.
        tap(cancel, R.id.cancel_commit);
        assertEquals("请选择一个原因", lastToast());
        tapText(cancel, "车型缺货");
        tap(cancel, R.id.cancel_commit);
        waitFor("the cancel", cancel::isFinishing);
        assertEquals("取消订单成功！", lastToast());
        assertEquals(8, record("earnests", "1").get("earnestStatus").getAsInt());
        assertEquals(2, server.table("earnestCancels").get(0).get("cancleTypeId").getAsInt());
        returnTo(cancel, list);
        waitFor("the list to show it", () -> rowWith(list, LIST, "车型：Model 3-外观白色-内饰黑色").contains("已取消"));
    }
}
