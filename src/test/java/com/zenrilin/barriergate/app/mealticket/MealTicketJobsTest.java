/*
 * Drives the meal-ticket screens under Robolectric: admin logs in, opens the coupon tile, finds
 * customers by phone or scanned code, issues coupons from the confirm screen, and browses records
 * and their detail. Each test starts from search(), and found() adds a phone search that waits for
 * the result list, so later taps can rely on rows being there. Assertions check both what the
 * screens show and what the server's mealProvides and mealCoupons tables hold, so a change in what
 * the confirm screen sends shows up as wrong row fields or stock.
 */
package com.zenrilin.barriergate.app.mealticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.washauth.WashTestBase;

import org.junit.Test;

import java.util.List;

/** Meal-ticket jobs W8-W10. */
public class MealTicketJobsTest extends WashTestBase {

    /**
     * Logs in and opens the tile labelled 发放餐券; the cast fails at once if that tile opens a
     * different screen.
     */
    private MTSearchAct search() {
        return (MTSearchAct) tile(login("admin", "123456"), "发放餐券");
    }

    /**
     * Waits only for the list to become visible, not for any row text, so callers still check the
     * rows they need.
     */
    private MTSearchAct found(String phone) {
        MTSearchAct search = search();
        type(search, R.id.mts_phone_et, phone);
        tap(search, R.id.mts_search_btn);
        waitFor("the customers", () -> search.findViewById(R.id.mts_recycleview).getVisibility() == View.VISIBLE);
        return search;
    }

    @Test
    public void w8_findCustomerByPhoneAndQrCode() {
        MTSearchAct search = found("13800138000");
        List<String> rows = texts(search.findViewById(R.id.mts_recycleview));
        // Passing rows.toString() as the message prints the whole list when the name or the TEL
        // row is missing.
        assertTrue(rows.toString(), rows.contains("王五") && rows.contains("TEL:13800138000"));

        tap(search, R.id.mts_scan_iv);
        scanCode(search, "202");
        // The scanned code leads to a different customer than the phone search, so this wait
        // passes only once the list is refilled from the scan.
        waitFor("the scanned customer", () -> texts(search.findViewById(R.id.mts_recycleview)).contains("微信用户"));
    }

    @Test
    public void w8_wrongPhoneUnknownCustomerAndUnreadableCode() {
        MTSearchAct search = search();
        type(search, R.id.mts_phone_et, "12345678901");
        tap(search, R.id.mts_search_btn);
        // An eleven-digit number that fails the format check is refused locally with a toast, and
        // the empty layout stays up, showing that no search ran.
        assertEquals("手机号码格式不正确", lastToast());
        assertEquals(View.VISIBLE, search.findViewById(R.id.mts_empty_layout).getVisibility());

        type(search, R.id.mts_phone_et, "13700000000");
        tap(search, R.id.mts_search_btn);
        // A well-formed number with no customer is refused in a dialog, which is dismissed before
        // the scanner is opened again.
        waitFor("the refusal", () -> dialogTexts().contains("未查询到该手机号的客户"));
        tapText(search, "知道了");

        // the scanner closed by the system, with no result: nothing happens
        tap(search, R.id.mts_scan_iv);
        // follow(search) gives the scanner started by the tap; its intent is answered with
        // RESULT_CANCELED and null data, which must leave the screen unchanged.
        shadowOf(search).receiveResult(follow(search).getIntent(), Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, search.findViewById(R.id.mts_empty_layout).getVisibility());

        tap(search, R.id.mts_scan_iv);
        scanCode(search, "");
        assertTrue(dialogTexts().contains("当前二维码不正确"));
    }

    @Test
    public void w9_issueMealCoupons() throws Exception {
        MTSearchAct search = found("13800138000");
        tapText(search, "王五");
        MTConfirmAct confirm = (MTConfirmAct) follow(search);
        // The commit button turning visible is taken as the sign that the coupon list has loaded.
        waitFor("the coupons", () -> confirm.findViewById(R.id.mtc_commit_btn).getVisibility() == View.VISIBLE);
        assertEquals("客户姓名：王五", text(confirm, R.id.mtc_name_tv));
        assertEquals("业务人员：admin", text(confirm, R.id.mtc_worker_tv));
        tap(confirm, R.id.mtc_count_add_iv);
        // One tap on add takes the count from 1 to 2; the limits test shows minus at the start
        // leaves it at 1.
        assertEquals("2", text(confirm, R.id.mtc_count_tv));

        tap(confirm, R.id.mtc_worker_layout);
        MTWorkerAct workers = (MTWorkerAct) follow(confirm);
        waitFor("the staff", () -> texts(workers.getWindow().getDecorView()).contains("gate()"));
        tapText(workers, "gate()");
        answer(confirm, workers);
        // The picker row reads gate() while the confirm screen shows gate, so the name passed back
        // drops the bracket part.
        assertEquals("业务人员：gate", text(confirm, R.id.mtc_worker_tv));

        type(confirm, R.id.mtc_remark_et, "首次到店");
        // The counter counts characters: the four in 首次到店 give 4 of 100.
        assertEquals("已输入4/100", text(confirm, R.id.mtc_remark_count_tv));
        tap(confirm, R.id.mtc_photo_iv);
        takePhoto(confirm, photo("receipt", 320, 240, 160, 120));
        // The delete icon appearing is the sign that the photo is attached; commit before that
        // would send no evidence.
        waitFor("the evidence", () -> confirm.findViewById(R.id.mtc_photo_delete_iv).getVisibility() == View.VISIBLE);
        tap(confirm, R.id.mtc_commit_btn);
        Activity done = started(confirm);
        assertTrue(done instanceof MTSendAct);

        // issued once: one record, the coupon's stock down by the count
        List<JsonObject> issued = server.select("mealProvides", p -> p.get("customerId").getAsLong() == 201);
        assertEquals(1, issued.size());
        assertEquals(2, issued.get(0).get("provideNum").getAsInt());
        assertEquals("gate", issued.get(0).get("recommendName").getAsString());
        assertEquals("首次到店", issued.get(0).get("provideDesc").getAsString());
        // The evidence is a URL under the server's files path, so the photo was uploaded before
        // the record was written.
        assertTrue(issued.get(0).get("provideEvidence").getAsString().startsWith(server.url() + "files/"));
        // 98 is the coupon's stock before the test less the 2 issued.
        assertEquals(98, server.find("mealCoupons", "id", "301").get("surplusNum").getAsInt());
        // the records list shows it first
        tap(done, R.id.mtse_record_btn);
        MTRecordAct records = (MTRecordAct) follow(done);
        waitFor("the records", () -> texts(records.findViewById(R.id.mtr_recycleview)).contains("王五 13800138000"));
    }

    @Test
    public void w9_countAndStockLimits() {
        MTSearchAct search = found("13800138000");
        tapText(search, "王五");
        MTConfirmAct confirm = (MTConfirmAct) follow(search);
        waitFor("the coupons", () -> confirm.findViewById(R.id.mtc_commit_btn).getVisibility() == View.VISIBLE);
        tap(confirm, R.id.mtc_count_minus_iv);
        assertEquals("1", text(confirm, R.id.mtc_count_tv));

        // 营养午餐券 has 2 left
        tapText(confirm, "营养午餐券");
        // Two taps from 1 give 3, one more than the 2 left, so commit is refused with the stock
        // dialog.
        for (int i = 0; i < 2; i++) tap(confirm, R.id.mtc_count_add_iv);
        tap(confirm, R.id.mtc_commit_btn);
        waitFor("the refusal", () -> dialogTexts().contains("剩余餐券张数不足"));
        tapText(confirm, "知道了");
        // at most 10 in one go
        for (int i = 0; i < 8; i++) tap(confirm, R.id.mtc_count_add_iv);
        tap(confirm, R.id.mtc_commit_btn);
        waitFor("the refusal", () -> dialogTexts().contains("单次最多发放10张餐券"));
        // Neither refusal reached the server: stock is still 2, mealProvides still holds a single
        // row and no screen was started.
        assertEquals(2, server.find("mealCoupons", "id", "302").get("surplusNum").getAsInt());
        assertTrue(server.table("mealProvides").size() == 1);
        assertNull(shadowOf(confirm).peekNextStartedActivity());
    }

    @Test
    public void w10_recordsAndDetail() {
        MTSearchAct search = search();
        // The header's right image opens the records list straight from the search screen.
        tap(search, R.id.base_header_rbtn_img);
        MTRecordAct records = (MTRecordAct) follow(search);
        waitFor("the records", () -> texts(records.findViewById(R.id.mtr_recycleview)).contains("发放数量：2张"));
        tapText(records, "营养早餐券");
        MTDetailAct detail = (MTDetailAct) follow(records);
        waitFor("the detail", () -> texts(detail.findViewById(R.id.mtd_recyclerview)).contains("城东店"));
        List<String> rows = texts(detail.findViewById(R.id.mtd_recyclerview));
        assertTrue(rows.toString(), rows.contains("微信用户") && rows.contains("13900139000") && rows.contains("admin"));
        assertEquals("老客户回访", text(detail, R.id.mtd_remark_content_tv));
        // This record carries no photo, so the placeholder layout is shown instead of an image.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mtd_photo_none_layout).getVisibility());
    }
}
