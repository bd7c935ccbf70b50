/*
 * Exercises business collection orders from end to end. A form reached from a home tile creates an
 * order and starts the payment screen. The receipt list filters, shows, modifies and cancels
 * orders, and after each step the test checks the test server's collectOrders table. form logs in
 * and opens a business type's form. receipts continues to that form's receipt list once a given
 * row shows. started waits for the next started activity, takes it and asserts its class. Payment
 * is completed by posting the notify call a payment provider would make, which the open payment
 * screen notices by polling.
 */
package com.zenrilin.barriergate.app.businesscollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talralor.znlock.library.base.ActivityCollector;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.businesscollection.act.BusinessCollectionActivity;
import com.zenrilin.barriergate.app.businesscollection.act.BusinessCollectionCancelActivity;
import com.zenrilin.barriergate.app.businesscollection.act.BusinessCollectionDetailActivity;
import com.zenrilin.barriergate.app.businesscollection.act.CollectionInfoActivity;
import com.zenrilin.barriergate.app.businesscollection.act.MyReceiptListActivity;
import com.zenrilin.barriergate.app.businesscollection.act.PaySuccessActivity;
import com.zenrilin.barriergate.app.businesscollection.dto.CollectionInfoDTO;
import com.zenrilin.barriergate.app.main.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** Business collection jobs D1-D8: orders of four business types, paid by the customer. */
public class CollectionJobsTest extends CollectTestBase {
    /**
     * The receipt list's RecyclerView, which every receipt test reads and taps.
     */
    private static final int LIST = R.id.my_receipt_recycleview;

    /** A payment screen polls from its timer until destroyed: destroy what a test leaves open. */
    @After
    public void closePaymentScreens() {
        // Iterates a copy, so the loop is unaffected if destroying an activity changes the
        // collector's list.
        for (Activity open : new ArrayList<>(ActivityCollector.activities)) {
            if (open instanceof CollectionInfoActivity) {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(open);
            }
        }
    }

    /** The form of a business type from its home tile (both "新车定金" tiles exist: nth 1 is collection). */
    private BusinessCollectionActivity form(String tile, int nth) {
        MainActivity main = login("admin", "123456");
        // nth picks among tiles that share a label, counting from 0.
        tapTile(main, tile, nth);
        return (BusinessCollectionActivity) follow(main);
    }

    /** The receipts of a business type, opened from its form's header list icon, once a row shows. */
    private MyReceiptListActivity receipts(String tile, int nth, String row) {
        BusinessCollectionActivity form = form(tile, nth);
        tap(form, R.id.base_header_rbtn_img);
        MyReceiptListActivity list = (MyReceiptListActivity) follow(form);
        waitForRow(list, LIST, row);
        return list;
    }

    /**
     * Polls until the screen has started something, then takes the intent rather than peeking at
     * it, so a later call sees the next one. The class check reports a wrong screen straight away.
     */
    private static Intent started(Activity from, Class<?> screen) {
        waitFor(screen.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Fills the four fields every business type needs. The price is typed in yuan; see the payFee
     * checks for how it is stored.
     */
    private static void fillCommon(BusinessCollectionActivity form, String name, String price) {
        field(form, R.id.custom_name).setText(name);
        field(form, R.id.phone_number).setText("13812345678");
        field(form, R.id.order_number).setText("NO20261217");
        field(form, R.id.order_price).setText(price);
    }

    @Test
    public void d1_createCollectionOrder() {
        BusinessCollectionActivity form = form("售后工单", 0);
        fillCommon(form, "孙丽", "256.5");
        // The plate code is typed in lower case so the stored plate can be checked for upper case.
        type(form, R.id.order_code, "b12345");
        tap(form, R.id.bc_in);
        // The province is read from the screen rather than assumed, because the form fills it in
        // itself.
        String province = text(form, R.id.order_province);
        tap(form, R.id.confirm);

        Intent next = started(form, CollectionInfoActivity.class);
        CollectionInfoDTO info = (CollectionInfoDTO) next.getSerializableExtra("collection_info_dto");
        JsonObject order = record("collectOrders", info.getId());
        assertEquals("孙丽", str(order, "customerName"));
        // payFee is stored in hundredths: 256.5 × 100 = 25650.
        assertEquals("25650", str(order, "payFee"));
        assertEquals(province + "B12345", str(order, "plateNumber"));
        assertEquals("WORK_ORDER_PAY", str(order, "businessCode"));
        // This order, with the customer in store, gets onlineChannel 2. The photo test marks the
        // customer not in store and gets 1.
        assertEquals("2", str(order, "onlineChannel"));
        assertEquals("1", str(order, "payStatus"));
        // the form stays, emptied for the next order
        assertEquals("", field(form, R.id.custom_name).getText().toString());
    }

    @Test
    public void d1_formMistakesAreCaughtBeforeSending() {
        BusinessCollectionActivity form = form("售后工单", 0);
        // Counting first lets the end prove that none of the refused attempts reached the server.
        int before = server.table("collectOrders").size();
        tap(form, R.id.confirm);
        assertEquals("请输入客户名称!", lastToast());
        // Fields are fixed one at a time, so each toast names the next remaining mistake in the
        // order the form checks them: name, phone, plate, amount, then the in-store choice.
        fillCommon(form, "孙丽", "0");
        // A number starting with 129 is refused even though it has 11 digits.
        field(form, R.id.phone_number).setText("12912345678");
        pause();
        tap(form, R.id.confirm);
        assertEquals("请输入正确的手机号", lastToast());
        field(form, R.id.phone_number).setText("13812345678");
        type(form, R.id.order_code, "A123");
        pause();
        tap(form, R.id.confirm);
        assertEquals("请输入正确的车牌号！", lastToast());
        type(form, R.id.order_code, "A12345");
        pause();
        tap(form, R.id.confirm);
        assertEquals("付款金额不能为零!", lastToast());
        field(form, R.id.order_price).setText("0.");
        // Deleting the 0 of "0." leaves only the point. The price field keeps it as it is, without
        // putting a zero back.
        field(form, R.id.order_price).getText().delete(0, 1);
        assertEquals("deleting the leading zero", ".", field(form, R.id.order_price).getText().toString());
        field(form, R.id.order_price).setText("10");
        pause();
        tap(form, R.id.confirm);
        // An amount of 10 passes, which leaves only the missing in-store choice.
        assertEquals("请选择客户是否在店！", lastToast());
        assertEquals(before, server.table("collectOrders").size());
    }

    @Test
    public void d1_addedPhotosAreKeptAndSent() throws Exception {
        BusinessCollectionActivity form = form("新车定金", 1);
        addPhoto(form, R.id.photo_recyclerview);
        addPhoto(form, R.id.photo_recyclerview);
        RecyclerView grid = form.findViewById(R.id.photo_recyclerview);
        // The grid counts each added photo plus the trailing add tile, so two photos give 3.
        assertEquals("two photos and the add tile", 3, grid.getAdapter().getItemCount());
        fillCommon(form, "郑爽", "1000");
        field(form, R.id.order_brand).setText("Model 3");
        field(form, R.id.order_outcolor).setText("白色");
        field(form, R.id.order_innercolor).setText("黑色");
        tap(form, R.id.bc_not_in);
        tap(form, R.id.confirm);

        Intent next = started(form, CollectionInfoActivity.class);
        JsonObject order = record("collectOrders", ((CollectionInfoDTO) next.getSerializableExtra("collection_info_dto")).getId());
        // The photos are sent as one comma-joined string of uploaded file URLs. The two uploads
        // must get different names.
        String[] photos = str(order, "serviceOrderPhoto").split(",");
        assertEquals(2, photos.length);
        assertTrue(photos[0].startsWith(server.url() + "files/") && !photos[0].equals(photos[1]));
        // The brand field alone is stored as autoInfo.
        assertEquals("Model 3", str(order, "autoInfo"));
        assertEquals("1", str(order, "onlineChannel"));
    }

    @Test
    public void d2_takePaymentUntilPaid() throws Exception {
        BusinessCollectionActivity form = form("新车定金", 1);
        fillCommon(form, "郑爽", "2000");
        field(form, R.id.order_brand).setText("Model Y");
        field(form, R.id.order_outcolor).setText("灰色");
        field(form, R.id.order_innercolor).setText("白色");
        tap(form, R.id.bc_in);
        tap(form, R.id.confirm);
        // The payment screen is really opened here, because its polling is what notices the
        // payment later.
        CollectionInfoActivity pay = (CollectionInfoActivity) open(started(form, CollectionInfoActivity.class));
        String id = ((CollectionInfoDTO) pay.getIntent().getSerializableExtra("collection_info_dto")).getId();

        assertEquals("面对面扫码支付", text(pay, R.id.tv_type));
        // The header's right text reads 完成 for a newly created order, but it is empty when an
        // existing order is reopened from the receipts.
        assertEquals("完成", text(pay, R.id.base_header_rbtn_text));
        // Switching to POS and back to WeChat changes the payment type label each time.
        tapText(pay, "切换POS机收款");
        assertEquals("POS机支付", text(pay, R.id.tv_type));
        tapText(pay, "切换微信收款");
        assertEquals("面对面扫码支付", text(pay, R.id.tv_type));

        tap(pay, R.id.linear_msg);
        waitFor("the push", () -> "推送成功".equals(lastToast()));
        // The push stores a message that carries this order's id.
        assertEquals(id, str(server.table("payMessages").get(0), "orderId"));
        tap(pay, R.id.linear_weixin);
        // No WeChat client is installed under Robolectric, so the share button only shows a toast.
        assertEquals("您还未安装微信客户端", lastToast());

        // the payment provider tells the stand-in the order is paid; the screen's poll sees it
        assertTrue(post("pay/notify", "{\"orderId\":\"" + id + "\"}").contains("\"state\":200"));
        // started waits for the payment screen's poll, which sees the paid order, starts the
        // success screen and finishes itself.
        Intent success = started(pay, PaySuccessActivity.class);
        assertTrue(pay.isFinishing());
        assertEquals("new_car_deposit", success.getStringExtra("pay_success_type"));
        // payStatus goes from 1, as the order was created, to 2 once it is paid.
        assertEquals("2", str(record("collectOrders", id), "payStatus"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void d3_reopenPaymentCode() {
        MyReceiptListActivity list = receipts("保险保费", 0, "黄磊");
        tapInRow(list, LIST, "黄磊", R.id.tv_payment_code);
        CollectionInfoActivity pay = (CollectionInfoActivity) open(started(list, CollectionInfoActivity.class));
        // Order 5 comes from the server's initial data. An insurance order hides the POS switch,
        // and its QR code points at the order detail page with scene 5.
        assertEquals("5", ((CollectionInfoDTO) pay.getIntent().getSerializableExtra("collection_info_dto")).getId());
        assertEquals("", text(pay, R.id.base_header_rbtn_text));
        assertEquals("insurance takes no POS", View.GONE, pay.findViewById(R.id.tv_change).getVisibility());
        assertQrCode(pay.findViewById(R.id.iv_qr_code), "pages/order/order_detail?scene=5");
        tap(pay, R.id.linear_msg);
        // No toast is checked here, so the test waits on the table size instead. A single row
        // proves the tap sent exactly one push.
        waitFor("the push", () -> server.table("payMessages").size() == 1);
        assertEquals("5", str(server.table("payMessages").get(0), "orderId"));
    }

    @Test
    public void d4_paySuccessLeadsToTheReceipts() throws Exception {
        MyReceiptListActivity list = receipts("精品销售", 0, "周婷");
        tapInRow(list, LIST, "周婷", R.id.tv_payment_code);
        CollectionInfoActivity pay = (CollectionInfoActivity) open(started(list, CollectionInfoActivity.class));
        // Order 6 is this receipt. The notify reply is not checked here, only that the payment
        // screen moves on.
        post("pay/notify", "{\"orderId\":\"6\"}");
        PaySuccessActivity success = (PaySuccessActivity) open(started(pay, PaySuccessActivity.class));
        tapText(success, "查看票据");
        // Viewing the receipt closes the success screen and opens a fresh receipt list, whose row
        // must now read 已支付.
        assertTrue(success.isFinishing());
        MyReceiptListActivity paid = (MyReceiptListActivity) open(started(success, MyReceiptListActivity.class));
        waitFor("the paid receipt", () -> rowWith(paid, LIST, "周婷").contains("已支付"));
    }

    @Test
    public void d5_receiptsByStatus() {
        MyReceiptListActivity list = receipts("新车定金", 1, "张伟");
        assertEquals("定金列表", text(list, R.id.base_header_title));
        List<String> all = allRows(list, LIST);
        assertTrue(all.toString(), all.contains("张伟") && all.contains("刘洋") && all.contains("吴迪"));
        // The list holds only new-car deposit orders, so 陈静's after-sales order is absent.
        assertFalse("other business types stay out", all.contains("陈静"));
        assertTrue(all.contains("￥5000.00") && all.contains("Model 3-外观白色-内饰黑色"));

        tapText(list, "已支付");
        // The paid tab keeps 刘洋 and drops 张伟 and 吴迪. The confirmed tab then shows 吴迪 but not 刘洋.
        waitFor("the paid tab", () -> !allRows(list, LIST).contains("张伟"));
        assertTrue(allRows(list, LIST).contains("刘洋"));
        assertFalse(allRows(list, LIST).contains("吴迪"));
        tapText(list, "已确认");
        waitForRow(list, LIST, "吴迪");
        assertFalse(allRows(list, LIST).contains("刘洋"));
    }

    @Test
    public void d6_receiptDetail() {
        MyReceiptListActivity list = receipts("售后工单", 0, "陈静");
        // buttonId 0 taps the row itself, which opens the detail screen.
        tapInRow(list, LIST, "陈静", 0);
        BusinessCollectionDetailActivity detail = (BusinessCollectionDetailActivity) follow(list);
        waitForRow(detail, R.id.detail_recyclerview, "京A12345");
        List<String> shown = allRows(detail, R.id.detail_recyclerview);
        assertTrue(shown.toString(), shown.contains("待支付") && shown.contains("￥1288.00") && shown.contains("客户在店"));
        // A value is the text that follows its label in the detail list, so the label's index plus
        // one reads the order time.
        assertEquals("2026-12-03 10:00", shown.get(shown.indexOf("下单时间：") + 1));
        assertEquals("更换刹车片", text(detail, R.id.tv_describe));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.photo_layout).getVisibility());
    }

    @Test
    public void d7_modifyUnpaidReceipt() {
        // the province list answers a second late (wait frees the stand-in for the order's reply):
        // the order's own province must stay
        server.route("bsappapi/carEntrance/getProvinceName", req -> {
            try {
                server.wait(1000);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // Replies with every province name from the provinces table as a JSON array.
            JsonArray names = new JsonArray();
            for (JsonObject p : server.table("provinces")) names.add(p.get("name"));
            return names;
        });
        MyReceiptListActivity list = receipts("售后工单", 0, "陈静");
        tapInRow(list, LIST, "陈静", R.id.tv_modify);
        // Modify finishes the list and opens the form filled in with order 3.
        assertTrue(list.isFinishing());
        BusinessCollectionActivity form = (BusinessCollectionActivity) follow(list);
        waitFor("the order", () -> "陈静".equals(field(form, R.id.custom_name).getText().toString()));
        // Pausing and then settling gives the late province list time to arrive, so the asserts
        // below would catch it overwriting the order's province.
        pause();
        settle();
        assertEquals("1288.00", field(form, R.id.order_price).getText().toString());
        assertEquals("京", text(form, R.id.order_province));
        assertEquals("A12345", text(form, R.id.order_code));
        // The grid should hold the order's two photos plus the add tile. The count would grow if
        // the photos were loaded twice.
        assertEquals("each photo once", 3, ((RecyclerView) form.findViewById(R.id.photo_recyclerview)).getAdapter().getItemCount());
        assertEquals("提交修改", text(form, R.id.confirm));

        field(form, R.id.order_price).setText("1500");
        tap(form, R.id.confirm);
        MyReceiptListActivity after = (MyReceiptListActivity) open(started(form, MyReceiptListActivity.class));
        assertTrue(form.isFinishing());
        waitForRow(after, LIST, "￥1500.00");
        JsonObject order = record("collectOrders", "3");
        // 1500 yuan is stored as 150000, and the plate is kept whole. The table still holds 7
        // rows, so the edit updated order 3 instead of adding a new one.
        assertEquals("150000", str(order, "payFee"));
        assertEquals("京A12345", str(order, "plateNumber"));
        assertEquals(7, server.table("collectOrders").size());
    }

    @Test
    public void d8_cancelUnpaidReceipt() {
        MyReceiptListActivity list = receipts("售后工单", 0, "陈静");
        tapInRow(list, LIST, "陈静", R.id.tv_cancel);
        BusinessCollectionCancelActivity cancel = (BusinessCollectionCancelActivity) follow(list);
        waitFor("the reasons", () -> texts(cancel.findViewById(R.id.cancel_radiogroup)).contains("工单金额有误"));
        tapText(cancel, "工单金额有误");
        tap(cancel, R.id.cancel_commit);
        waitFor("the cancel", cancel::isFinishing);
        assertEquals("取消订单成功！", lastToast());
        // Once the cancel screen has finished, the list is returned to, and its row must come to
        // show 已取消.
        returnTo(cancel, list);
        waitFor("the list to show it", () -> rowWith(list, LIST, "陈静").contains("已取消"));
        JsonObject order = record("collectOrders", "3");
        // A cancelled order has payStatus 8, and the chosen reason is saved as cancelCause.
        assertEquals("8", str(order, "payStatus"));
        assertEquals("工单金额有误", str(order, "cancelCause"));
    }

    @Test
    public void d8_cancelNeedsAReason() {
        MyReceiptListActivity list = receipts("售后工单", 0, "陈静");
        tapInRow(list, LIST, "陈静", R.id.tv_cancel);
        BusinessCollectionCancelActivity cancel = (BusinessCollectionCancelActivity) follow(list);
        waitFor("the reasons", () -> texts(cancel.findViewById(R.id.cancel_radiogroup)).contains("其他原因"));
        tap(cancel, R.id.cancel_commit);
        assertEquals("请选择取消原因", lastToast());
        tapText(cancel, "其他原因");
        tap(cancel, R.id.cancel_commit);
        // Choosing 其他原因 requires typed text. Until a valid reason is sent, the order stays unpaid
        // at status 1.
        assertEquals("请输入取消原因", lastToast());
        assertEquals("1", str(record("collectOrders", "3"), "payStatus"));
        type(cancel, R.id.cancle_et, "客户要改期");
        // The counter shows the five characters typed, out of the 100 allowed.
        assertEquals("已输入5/100", text(cancel, R.id.bc_remark_count_tv));
        tap(cancel, R.id.cancel_commit);
        waitFor("the cancel", cancel::isFinishing);
        assertEquals("客户要改期", str(record("collectOrders", "3"), "cancelCause"));
    }
}
