/*
 * Tests the exit-voucher screens: the voucher list and its search, confirming one voucher from its
 * detail screen, and the same detail screen opened from message-centre entries. vouchers logs in
 * as admin, opens the list tile and waits for a known plate, so each list test starts from a
 * loaded list. Confirmation is checked in three ways: the voucher's voucherStatus on the server,
 * the row text after returning to the list, and the confirm button's visibility when the detail is
 * opened again.
 */
package com.zenrilin.barriergate.app.confirmentrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.businesscollection.CollectTestBase;
import com.zenrilin.barriergate.app.confirmentrance.act.ConfirmEntranceCarDetailActivity;
import com.zenrilin.barriergate.app.confirmentrance.act.ConfirmEntranceListActivity;
import com.zenrilin.barriergate.app.confirmentrance.act.ConfirmEntranceSuccessActivity;
import com.zenrilin.barriergate.app.main.ui.MainActivity;

import org.junit.Test;

import java.util.List;

/** Exit-voucher confirmation jobs D12-D14. */
public class ConfirmEntranceJobsTest extends CollectTestBase {
    /**
     * The voucher list on the list screen, the log on the detail screen and the message list on
     * the main screen.
     */
    private static final int LIST = R.id.entrance_recycleview;
    private static final int LOG = R.id.car_recycleview;
    private static final int MESSAGES = R.id.list_recycleview;

    private ConfirmEntranceListActivity vouchers() {
        MainActivity main = login("admin", "123456");
        tapTile(main, "确认出门条", 0);
        ConfirmEntranceListActivity list = (ConfirmEntranceListActivity) follow(main);
        // Waiting for a known plate makes sure the first page has loaded before any test reads or
        // taps rows.
        waitForRow(list, LIST, "京B66666");
        return list;
    }

    @Test
    public void d12_voucherListAndSearch() {
        ConfirmEntranceListActivity list = vouchers();
        List<String> shown = allRows(list, LIST);
        // The list must hold this store's vouchers, including an issuer line, and no voucher from
        // another store.
        assertTrue(shown.toString(), shown.contains("京C88888") && shown.contains("沪A11111") && shown.contains("开具人：13900000011"));
        assertFalse("another store's voucher", shown.contains("京F00001"));

        // The search is tried with a lowercase fragment of a plate, which must narrow the list to
        // that plate. It is then tried with a prefix no voucher has, which must show the
        // empty-result text naming that prefix.
        type(list, R.id.base_search_et, "c888");
        tap(list, R.id.base_search_btn);
        // The test waits for the other plate to disappear, not for the match to appear, because
        // the match is already in the unfiltered list.
        waitFor("the search", () -> !allRows(list, LIST).contains("京B66666"));
        assertTrue(allRows(list, LIST).contains("京C88888"));

        type(list, R.id.base_search_et, "粤Z");
        tap(list, R.id.base_search_btn);
        waitFor("no match", () -> screen(list).contains("暂无粤Z相关确认出门条"));
    }

    @Test
    public void d13_confirmOneVoucher() {
        ConfirmEntranceListActivity list = vouchers();
        tapInRow(list, LIST, "京B66666", R.id.entrance_layout);
        ConfirmEntranceCarDetailActivity detail = (ConfirmEntranceCarDetailActivity) follow(list);
        waitFor("the voucher", () -> "京B66666".equals(text(detail, R.id.car_plate)));
        assertEquals("出门条确认", text(detail, R.id.base_header_title));
        assertEquals("维修", text(detail, R.id.car_type));
        assertTrue(rows(detail, LOG).contains("开具出门条"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.car_opennote).getVisibility());

        // Tapping confirm finishes the detail screen, and voucher 1 must then have voucherStatus
        // "4" on the server before the success screen is checked.
        tap(detail, R.id.car_opennote);
        waitFor("the success screen", detail::isFinishing);
        assertEquals("4", str(record("outVouchers", "1"), "voucherStatus"));
        ConfirmEntranceSuccessActivity success = (ConfirmEntranceSuccessActivity) follow(detail);
        assertTrue(texts(success.getWindow().getDecorView()).contains("确认成功"));

        // After returning, the row must show its new status. Reopening it must show the
        // confirmation in the log and hide the button, so a voucher is confirmed only once.
        returnTo(detail, list);
        waitFor("the list to show it " + eachRow(list, LIST), () -> rowWith(list, LIST, "京B66666").contains("已确认出门"));
        tapInRow(list, LIST, "京B66666", R.id.entrance_layout);
        ConfirmEntranceCarDetailActivity again = (ConfirmEntranceCarDetailActivity) follow(list);
        waitFor("the log", () -> rows(again, LOG).contains("确认出门"));
        assertEquals("confirmed once", View.GONE, again.findViewById(R.id.car_opennote).getVisibility());
    }

    @Test
    public void d14_warningAndEntranceDetail() {
        MainActivity main = login("yard", "123456");
        // The yard user reaches the message list through mMainBtn1. A warning entry opens the
        // detail activity with the warning title, time and state, and with the view whose id is
        // linear hidden.
        tap(main, R.id.mMainBtn1);
        waitForRow(main, MESSAGES, "预警提醒");
        tapInRow(main, MESSAGES, "预警提醒", 0);
        ConfirmEntranceCarDetailActivity warning = (ConfirmEntranceCarDetailActivity) follow(main);
        waitFor("the warning", () -> "京D12345".equals(text(warning, R.id.car_plate)));
        assertEquals("预警详情", text(warning, R.id.base_header_title));
        assertEquals("12-16 09:30", text(warning, R.id.car_time));
        assertEquals("超时未出场", text(warning, R.id.car_state));
        assertTrue(rows(warning, LOG).contains("车辆在场超过 8 小时"));
        assertEquals(View.GONE, warning.findViewById(R.id.linear).getVisibility());

        // An entrance message reuses the same detail activity, with its own title and the car's
        // type.
        tapInRow(main, MESSAGES, "车辆进场", 0);
        ConfirmEntranceCarDetailActivity entrance = (ConfirmEntranceCarDetailActivity) follow(main);
        waitFor("the entrance", () -> "京E54321".equals(text(entrance, R.id.car_plate)));
        assertEquals("车辆进场详情", text(entrance, R.id.base_header_title));
        assertEquals("购车", text(entrance, R.id.car_type));
    }

    @Test
    public void d13_voucherFromTheMessageCentre() {
        MainActivity main = login("yard", "123456");
        tap(main, R.id.mMainBtn1);
        // A voucher message opens the detail with the confirm button visible, the same as the list
        // route.
        waitForRow(main, MESSAGES, "出门条确认");
        tapInRow(main, MESSAGES, "出门条确认", 0);
        ConfirmEntranceCarDetailActivity detail = (ConfirmEntranceCarDetailActivity) follow(main);
        waitFor("the voucher", () -> "京B66666".equals(text(detail, R.id.car_plate)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.car_opennote).getVisibility());
    }
}
