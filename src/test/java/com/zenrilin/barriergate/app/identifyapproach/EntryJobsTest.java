/*
 * Walks a booth through entry recognition: choosing an entry booth, scanning a VIN, confirming the
 * car card with a store and service type, and saving a failed recognition with a photo. entryScan
 * logs in on an approved device, checks that the booth list offers the entry booth and not the
 * exit one, and opens the scan screen for it. carCard then feeds a scan result to that screen and
 * waits for the card that shows the VIN. Results are read from the checkDiscernRecords, checkCars
 * and checkDiscernFails tables.
 */
package com.zenrilin.barriergate.app.identifyapproach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.approvecar.CheckTestBase;
import com.zenrilin.barriergate.app.main.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** C5-C6: entry recognition at a booth (WatchhouseInAct -> BCScanInAct -> CarInfoInAct). */
public class EntryJobsTest extends CheckTestBase {

    private Activity entryScan() {
        MainActivity main = loginOnApprovedDevice();
        Activity gates = openTile(main, "识别进场");
        waitFor("the booths", () -> shown(gates).contains("东门入口岗亭"));
        assertFalse(shown(gates).contains("东门出口岗亭"));
        tapText(gates, "东门入口岗亭");
        Activity scan = follow(gates);
        assertEquals("东门入口岗亭", text(scan, R.id.item_acs_title_tv));
        return scan;
    }

    private Activity carCard(String vin) {
        Activity scan = entryScan();
        tap(scan, R.id.item_acs_iv);
        // The scan screen is handed an OK result carrying the VIN, as the scanner would return it.
        // The card it starts is awaited until it shows that VIN.
        answer(scan, Activity.RESULT_OK, scanned(vin));
        Activity card = follow(scan);
        waitFor("the car card", () -> vin.equals(text(card, R.id.item_aci_vin)));
        return card;
    }

    @Test
    public void c5_entryRecognition() {
        Activity card = carCard("LNBSCUAK5JR654321");
        assertEquals("东门入口岗亭", text(card, R.id.item_aci_gate));
        tapText(card, "城西店");
        tapText(card, "钣喷");
        tap(card, R.id.aci_btn_sure);
        // The release sets the record to status 1 with statusCode RC. It stores network id 6 and
        // the chosen service type, and puts the car in the yard at the chosen store.
        waitFor("the release", () -> "车辆放行成功".equals(lastToast()));
        assertTrue(card.isFinishing());

        JsonObject record = record("checkDiscernRecords", "vin", "LNBSCUAK5JR654321");
        assertEquals("1", record.get("status").getAsString());
        assertEquals("RC", record.get("statusCode").getAsString());
        assertEquals("6", record.get("serviceNetworkId").getAsString());
        assertEquals("钣喷", record.get("entranceTypeName").getAsString());
        JsonObject car = record("checkCars", "vin", "LNBSCUAK5JR654321");
        assertTrue(car.get("inYard").getAsBoolean());
        assertEquals("城西店", car.get("serviceNetworkName").getAsString());
    }

    @Test
    public void c6_entryFailedPhotoRecord() {
        Activity scan = entryScan();
        tap(scan, R.id.item_acm_photo);
        // The photo button starts an activity for result with request code 9. Answering with
        // result code 2 and a vin_file_path extra makes the screen save a failure record whose
        // photoPath lies under the server's files/ URL.
        ShadowActivity.IntentForResult camera = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(9, camera.requestCode);
        shadowOf(scan).receiveResult(camera.intent, 2,
                new Intent().putExtra("vin_file_path", photo().getAbsolutePath()));

        waitFor("the saved record", () -> "保存成功".equals(lastToast()));
        JsonObject fail = record("checkDiscernFails", "watchHouseId", "3");
        assertEquals("RC", fail.get("statusCode").getAsString());
        assertTrue(fail.get("photoPath").getAsString().startsWith(server.url() + "files/"));
    }

    @Test
    public void c5_serviceTypeRequiredAndCommercialCarRescanned() {
        Activity card = carCard("LNBSCUAK5JR654321");
        // With no service type chosen, the release is refused with a toast and the record stays at
        // status 0.
        tap(card, R.id.aci_btn_sure);
        assertEquals("请选择服务类型", lastToast());
        assertEquals("0", record("checkDiscernRecords", "vin", "LNBSCUAK5JR654321").get("status").getAsString());

        // a rescan on the card: a commercial car keeps its own store, no choice needed
        tap(card, R.id.aci_btn_again);
        // The rescan result is handed to the card itself. For the commercial car the card shows
        // the commercial flag and the car's own store, and the release goes through with no
        // service type.
        answer(card, Activity.RESULT_OK, scanned("LGBH52E09HY123456"));
        waitFor("the commercial car", () -> "是".equals(text(card, R.id.item_aci_car)));
        assertEquals("城西店", text(card, R.id.item_aci_store));
        tap(card, R.id.aci_btn_sure);
        waitFor("the release", () -> "车辆放行成功".equals(lastToast()));
        JsonObject record = record("checkDiscernRecords", "vin", "LGBH52E09HY123456");
        assertEquals("1", record.get("status").getAsString());
        assertTrue(record("checkCars", "vin", "LGBH52E09HY123456").get("inYard").getAsBoolean());
    }
}
