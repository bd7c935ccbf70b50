/*
 * Checks booked-inspection recognition at the entry and exit tiles. typeVin opens a tile's input
 * screen and searches for a VIN. check follows to the result screen and waits for its booked
 * state. The tests then read that state, the description and the report button, and finally the
 * order status stored by the test server. Reporting a booked car in moves order 5 to status 2, and
 * reporting it out moves it to 3. A malformed or empty VIN never opens a result screen.
 */
package com.zenrilin.barriergate.app.bookidentify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.approvecar.CheckTestBase;
import com.zenrilin.barriergate.app.main.ui.MainActivity;

import org.junit.Test;

/** C7-C8: booked-inspection check at the entry or exit (BIMainAct -> BIInputAct -> BIEndAct). */
public class BookJobsTest extends CheckTestBase {

    /**
     * Returns the input screen itself rather than the result, so callers can check for a refusal
     * as well as follow to the result.
     */
    private Activity typeVin(MainActivity main, String tile, String vin) {
        Activity start = openTile(main, tile);
        tap(start, R.id.bim_intput_tv);
        Activity input = follow(start);
        type(input, R.id.bii_search_et, vin);
        tap(input, R.id.bii_search_btn);
        return input;
    }

    /**
     * The VIN is shown at once, but the booked state arrives later. Waiting for the expected state
     * before returning keeps the caller's asserts from racing the server.
     */
    private Activity check(MainActivity main, String tile, String vin, String booked) {
        Activity end = follow(typeVin(main, tile, vin));
        assertEquals(vin, text(end, R.id.bem_vin_tv));
        waitFor("the booking", () -> booked.equals(text(end, R.id.bem_state_tv)));
        return end;
    }

    @Test
    public void c7_bookedInspectionCheck() {
        MainActivity main = login("admin", "123456");
        Activity booked = check(main, "入场预约验车识别", "LVSHCAMB1CE012345", "是");
        assertEquals(View.VISIBLE, booked.findViewById(R.id.bem_btn).getVisibility());
        // Every check starts a new result screen from the same main screen, so each finished check
        // screen is closed before the next one.
        booked.finish();

        // booked for tomorrow: not today's booking
        Activity notToday = check(main, "入场预约验车识别", "LVSHCAMB1CE012347", "否");
        // A car not booked for today has its report button hidden as INVISIBLE, which keeps its
        // space, and gets an explanation instead.
        assertEquals(View.INVISIBLE, notToday.findViewById(R.id.bem_btn).getVisibility());
        assertEquals("说明：该车今日未预约验车，不允许入场", text(notToday, R.id.bem_des_tv));
        notToday.finish();

        Activity exit = check(main, "出场预约验车识别", "LFV2A21K8G3099999", "否");
        assertEquals("说明：\n该车辆为非预约验车车辆，\n可能为店内新车，不允许出场", text(exit, R.id.bem_des_tv));
    }

    @Test
    public void c8_reportBookedCarInAndOut() {
        MainActivity main = login("admin", "123456");
        Activity in = check(main, "入场预约验车识别", "LVSHCAMB1CE012345", "是");
        tap(in, R.id.bem_btn);
        waitFor("the entry report", in::isFinishing);
        // Reporting the booked car at entry moves its order, id 5, to status 2.
        assertEquals("2", record("checkUpkeepOrders", "id", "5").get("orderStatus").getAsString());

        // a second entry check shows it came in; the exit check now finds the booking
        check(main, "入场预约验车识别", "LVSHCAMB1CE012345", "否").finish();
        Activity out = check(main, "出场预约验车识别", "LVSHCAMB1CE012345", "是");
        tap(out, R.id.bem_btn);
        waitFor("the exit report", out::isFinishing);
        // Reporting it at the exit then moves the same order on to status 3.
        assertEquals("3", record("checkUpkeepOrders", "id", "5").get("orderStatus").getAsString());
    }

    @Test
    public void c7_malformedVinIsRefused() {
        MainActivity main = login("admin", "123456");
        // This VIN has 15 characters, two fewer than the 17 of a VIN, so it is refused with a
        // toast. Clearing the field and searching again is also refused, and neither search starts
        // a screen.
        Activity input = typeVin(main, "出场预约验车识别", "LVSHCAMB1CE0123");
        assertEquals("VIN码格式错误!", lastToast());
        assertNull(shadowOf(input).peekNextStartedActivity());
        type(input, R.id.bii_search_et, "");
        tap(input, R.id.bii_search_btn);
        assertNull(shadowOf(input).peekNextStartedActivity());
    }
}
