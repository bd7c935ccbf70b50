/*
 * Drives the wash check-in screens. A typed VIN leads from the main screen to the check-in screen,
 * where a photo and a commit close an open authorisation, and the records screen filters washes by
 * store and by day on date wheels. The check-in screen loads the authorisation after it opens, so
 * tests wait for the commit button before acting. Results are checked on the test server through
 * the authorisation's status and the consume rows written for it. The date and store pickers are
 * driven through pickRow and list from the base class.
 */
package com.zenrilin.barriergate.app.washcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.washauth.WashTestBase;

import org.junit.Test;

import jsc.kit.wheel.base.DateItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** Wash check-in jobs W4-W5. */
public class WashCheckJobsTest extends WashTestBase {

    private static final String LI_VIN = "LFV2A21K5M4000017"; // 李四's car, authorised for 精致洗车

    private WCMainAct washCheck() {
        return (WCMainAct) tile(login("admin", "123456"), "洗车核销");
    }

    /** The check-in screen for a typed VIN. */
    private WCEndAct endFor(WCMainAct main, String vin) {
        // Unlike the auth flow, the check-in screen is followed right away, without waiting for a
        // lookup; the callers wait for its content instead.
        tap(main, R.id.wcm_intput_tv);
        Activity input = follow(main);
        type(input, R.id.wcv_search_et, vin);
        tap(input, R.id.wcv_search_btn);
        return (WCEndAct) follow(input);
    }

    @Test
    public void w4_washCheckIn() throws Exception {
        WCMainAct main = washCheck();
        WCEndAct end = endFor(main, LI_VIN);
        // The commit button becomes visible only once an open authorisation has been loaded for
        // the car.
        waitFor("the authorisation", () -> end.findViewById(R.id.wce_commit_btn).getVisibility() == View.VISIBLE);
        assertEquals("洗车类型：精致洗车", text(end, R.id.wce_type_tv));
        assertEquals("授权备注：内饰一并清洁", text(end, R.id.wce_remark_tv));
        tap(end, R.id.wce_photo_iv);
        // A 640 x 480 photo with a code centred at (320, 240) answers the picker's camera choice,
        // and the delete icon shows once the screen holds the photo.
        takePhoto(end, photo("car", 640, 480, 320, 240));
        waitFor("the photo", () -> end.findViewById(R.id.wce_photo_delete_iv).getVisibility() == View.VISIBLE);
        tap(end, R.id.wce_commit_btn);
        waitFor("the check-in", () -> "打卡成功".equals(lastToast()));

        // Check-in moves authorisation 1 to status 2 and writes exactly one consume row for it,
        // whose photo is a URL under the server's files path.
        assertEquals("2", server.find("washAuths", "id", "1").get("authStatus").getAsString());
        List<JsonObject> done = server.select("washConsumes", c -> c.get("authRecordId").getAsLong() == 1);
        assertEquals(1, done.size());
        assertTrue(done.get(0).get("carPhoto").getAsString().startsWith(server.url() + "files/"));
        // the wash records show it
        tapText(main, "洗车记录");
        WCRecordAct records = (WCRecordAct) follow(main);
        // The list now counts three washes, the two seen in w5 plus this one, and names the
        // authoriser with the store.
        waitFor("the records", () -> "共3条洗车记录".equals(text(records, R.id.wcr_count_tv)));
        assertTrue(texts(records.findViewById(R.id.wcr_recycleview)).contains("授 权 人：admin-城东店"));
    }

    @Test
    public void w4_checkInNeedsPhotoAndAnOpenAuthorisation() {
        WCMainAct main = washCheck();
        WCEndAct end = endFor(main, LI_VIN);
        waitFor("the authorisation", () -> end.findViewById(R.id.wce_commit_btn).getVisibility() == View.VISIBLE);
        // A commit without a photo is refused locally and leaves the authorisation open at status
        // 1.
        tap(end, R.id.wce_commit_btn);
        assertEquals("请拍摄车辆照片", lastToast());
        assertEquals("1", server.find("washAuths", "id", "1").get("authStatus").getAsString());

        // 张三's car has no authorisation left to check in: the warning closes the screen
        WCEndAct none = endFor(main, "LSVAU2180N2183456");
        waitFor("the warning", () -> texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("该车辆没有可核销的洗车授权"));
        // Acknowledging the warning finishes the screen, and the commit button never became
        // visible.
        tapText(none, "知道了");
        assertTrue(none.isFinishing());
        assertEquals(View.GONE, none.findViewById(R.id.wce_commit_btn).getVisibility());
    }

    @Test
    public void w5_recordsFilteredByStoreAndDay() {
        WCMainAct main = washCheck();
        tapText(main, "洗车记录");
        WCRecordAct records = (WCRecordAct) follow(main);
        // The list opens on the last three months across every store, which gives two washes.
        waitFor("three months, every store", () -> "共2条洗车记录".equals(text(records, R.id.wcr_count_tv)));

        tapText(records, "全部经销店");
        // The store is picked from its drop-down, which narrows the list to that store's one wash.
        pickRow(records.getWindow().getDecorView(), "城西店");
        waitFor("one store", () -> "共1条洗车记录".equals(text(records, R.id.wcr_count_tv)));
        assertTrue(texts(records.findViewById(R.id.wcr_recycleview)).contains("LGBH52E05LY000003"));

        // the day of that wash, 40 days ago, on the date wheels
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -40);
        tapText(records, "近三月");
        View wheels = records.getWindow().getDecorView();
        // The year, month and day wheels are picked one by one by their shown text. Month and day
        // are zero-padded, so 5 March is picked as 03月 and then 05日.
        pickRow(wheels, day.get(Calendar.YEAR) + "年");
        pickRow(wheels, String.format("%02d月", day.get(Calendar.MONTH) + 1));
        pickRow(wheels, String.format("%02d日", day.get(Calendar.DAY_OF_MONTH)));
        tapText(records, "确定");
        // The header shows the chosen day as yyyy-MM-dd, and the count stays at the one wash of
        // that day.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        waitFor("that day", () -> texts(records.getWindow().getDecorView()).contains(date));
        assertEquals("共1条洗车记录", text(records, R.id.wcr_count_tv));
        // One day later, only the day wheel is picked again from the reopened date label, and the
        // count drops to 0.
        day.add(Calendar.DAY_OF_MONTH, 1);
        tapText(records, date);
        pickRow(wheels, String.format("%02d日", day.get(Calendar.DAY_OF_MONTH)));
        tapText(records, "确定");
        waitFor("the next day", () -> "共0条洗车记录".equals(text(records, R.id.wcr_count_tv)));
        // reopened and cancelled without touching the wheels: the next OK keeps that day
        String next = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        tapText(records, next);
        tapText(records, "取消");
        tapText(records, next);
        tapText(records, "确定");
        assertTrue(texts(records.getWindow().getDecorView()).contains(next));
    }

    @Test
    public void w5_yearWheelOffersOnlyMonthsInTheRange() {
        WCMainAct main = washCheck();
        tapText(main, "洗车记录");
        WCRecordAct records = (WCRecordAct) follow(main);
        // The test waits for the screen's own server time first, so the fixed time set next is not
        // overwritten by it.
        waitFor("the server time", () -> records.getCurTime() != 0);
        // a server time in May: the three months before it lie in the same year
        Calendar may = Calendar.getInstance();
        // A server time of 15 May 2025 puts the start of the three-month range in February of the
        // same year.
        may.set(2025, Calendar.MAY, 15);
        records.onTimeSuccess(may.getTimeInMillis());
        tapText(records, "近三月");
        View wheels = records.getWindow().getDecorView();
        pickRow(wheels, "2025年");
        ListView months = list(wheels, "05月");
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < months.getCount(); i++) {
            shown.add(((DateItem) months.getItemAtPosition(i)).getShowText());
        }
        // The month wheel must list February through May, the three months before May plus May
        // itself, and nothing later.
        assertEquals(Arrays.asList("02月", "03月", "04月", "05月"), shown);
    }
}
