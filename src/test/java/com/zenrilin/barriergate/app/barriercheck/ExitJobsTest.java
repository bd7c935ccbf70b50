/*
 * Drives the exit-recognition flow from the main screen's "识别出场" tile: a list of booths, then that
 * booth's scan screen, then the car card opened from a scan or a camera photo. After each flow the
 * test checks what the test server recorded. exitScan logs in on an approved device and returns
 * one booth's scan screen. picker waits for the VIN-choice dialog. carCard follows the scan
 * screen's next started activity and waits for one field to load. Each test starts again from
 * login. The unknown-device test uses a plain login, so the tile offers registration instead of
 * the booths.
 */
package com.zenrilin.barriergate.app.barriercheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.approvecar.CheckTestBase;
import com.zenrilin.barriergate.app.login.UserUtil;
import com.zenrilin.barriergate.app.main.ui.MainActivity;
import com.zenrilin.barriergate.app.washcheck.CameraAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** C3-C4: exit recognition at a booth (WatchhouseAct -> BCScanAct -> CarInfoAct). */
public class ExitJobsTest extends CheckTestBase {

    /**
     * The exit tile must list only exit booths, so the entry booth's absence is asserted along
     * with the chosen booth's presence. The title check proves the scan screen opened for the
     * booth that was tapped.
     */
    private Activity exitScan(String booth) {
        MainActivity main = loginOnApprovedDevice();
        Activity gates = openTile(main, "识别出场");
        waitFor("the booths", () -> shown(gates).contains(booth));
        assertFalse(shown(gates).contains("东门入口岗亭"));
        tapText(gates, booth);
        Activity scan = follow(gates);
        assertEquals(booth, text(scan, R.id.item_acs_title_tv));
        return scan;
    }

    /**
     * Waits until the newest dialog is the VIN picker, recognised by its label text, because an
     * earlier dialog could still be the latest one. Returns that dialog.
     */
    private Dialog picker() {
        waitFor("the VIN picker", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("本次识别车架号："));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The card fills in asynchronously. Waiting for one known field value means the other fields
     * the caller asserts afterwards have loaded too.
     */
    private Activity carCard(Activity scan, int id, String value) {
        Activity card = follow(scan);
        waitFor("the car card", () -> value.equals(text(card, id)));
        return card;
    }

    @Test
    public void c3_exitRecognition() {
        Activity scan = exitScan("东门出口岗亭");
        tap(scan, R.id.item_acs_iv);
        answer(scan, Activity.RESULT_OK, scanned("LSVAM4187C2184701"));
        // a look-alike VIN is in the yard: the picker offers both
        Dialog picker = picker();
        // The second entry is the look-alike VIN, which differs only in its last digit. The
        // bracketed marker flags a car that already has an exit note.
        assertTrue(texts(picker.getWindow().getDecorView()).contains("LSVAM4187C2184707"));
        assertTrue(texts(picker.getWindow().getDecorView()).contains("(已开出门条)"));
        tapText(scan, "LSVAM4187C2184701");

        // The sheet field shows a yes together with a name, so this VIN has an exit note. Waiting
        // on that value also gives the card time to load.
        Activity card = carCard(scan, R.id.item_aci_sheet, "是（李四）");
        assertEquals("东门出口岗亭", text(card, R.id.item_aci_gate));
        assertEquals("LSVAM4187C2184701", text(card, R.id.item_aci_vin));
        assertEquals("城东店", text(card, R.id.item_aci_store));
        assertEquals("否", text(card, R.id.item_aci_car));
        tap(card, R.id.aci_btn);
        // The record is read only after the card finishes, so the release request has been sent
        // before the server is queried.
        waitFor("the release", card::isFinishing);

        // A release at an exit booth stores status 1 and code LC. The confirmation photo must be
        // an upload under the server's files path, and the car must no longer be in the yard.
        JsonObject record = record("checkDiscernRecords", "vin", "LSVAM4187C2184701");
        assertEquals("1", record.get("status").getAsString());
        assertEquals("LC", record.get("statusCode").getAsString());
        assertTrue(record.get("confirmPhotoPath").getAsString().startsWith(server.url() + "files/"));
        assertFalse(record("checkCars", "vin", "LSVAM4187C2184701").get("inYard").getAsBoolean());
    }

    @Test
    public void c4_exitFailedPhotoRecord() {
        Activity scan = exitScan("西门出口岗亭");
        tap(scan, R.id.item_acm_photo);
        // There is no scan here: the photo tile starts CameraAct for a result with request code 9.
        // Answering with result code 2 and a photo path makes the screen save a failed-recognition
        // record.
        ShadowActivity.IntentForResult camera = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(CameraAct.class.getName(), camera.intent.getComponent().getClassName());
        assertEquals(9, camera.requestCode);
        shadowOf(scan).receiveResult(camera.intent, 2,
                new Intent().putExtra("vin_file_path", photo().getAbsolutePath()));

        waitFor("the saved record", () -> "保存成功".equals(lastToast()));
        // The failure is looked up by the booth's id, which is 2 for the west exit booth chosen
        // above.
        JsonObject fail = record("checkDiscernFails", "watchHouseId", "2");
        assertEquals("LC", fail.get("statusCode").getAsString());
        assertTrue(fail.get("photoPath").getAsString().startsWith(server.url() + "files/"));
    }

    @Test
    public void c3_scanBranches() {
        Activity scan = exitScan("东门出口岗亭");
        // a VIN like none in the yard goes straight to its car card
        tap(scan, R.id.item_acs_iv);
        answer(scan, Activity.RESULT_OK, scanned("LNBSCUAK5JR123456"));
        // This VIN matches nothing in the yard, so no picker appears. The wait confirms the card
        // was started before carCard takes it, and its sheet field shows 否.
        waitFor("the car card", () -> shadowOf(scan).peekNextStartedActivity() != null);
        Activity card = carCard(scan, R.id.item_aci_vin, "LNBSCUAK5JR123456");
        waitFor("the exit note", () -> "否".equals(text(card, R.id.item_aci_sheet)));

        // closing the picker photographs the VIN instead; the camera's VIN goes on
        tap(scan, R.id.item_acs_iv);
        answer(scan, Activity.RESULT_OK, scanned("LSVAM4187C2184701"));
        // Closing the picker starts the camera with request code 1 and INTENT_TAG 1. The VIN in
        // the camera's answer, here the look-alike ending in 707, is the one the card then shows.
        picker().findViewById(R.id.dct_close_iv).performClick();
        settle();
        ShadowActivity.IntentForResult camera = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(1, camera.requestCode);
        assertEquals(1, camera.intent.getIntExtra(CameraAct.INTENT_TAG, 0));
        shadowOf(scan).receiveResult(camera.intent, 2, new Intent().putExtra("intent_camera_code", "LSVAM4187C2184707")
                .putExtra("vin_file_path", photo().getAbsolutePath()));
        carCard(scan, R.id.item_aci_vin, "LSVAM4187C2184707");
    }

    @Test
    public void c3_unknownDeviceRegisters() {
        // This is a plain login rather than loginOnApprovedDevice, so the device is unknown to the
        // server.
        MainActivity main = login("admin", "123456");
        tapTile(main, "识别出场", 0);
        waitFor("the register dialog", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("注册"));
        tapText(main, "注册");
        waitFor("the registration", () -> "注册成功，等待管理员审核！".equals(lastToast()));
        // Registering leaves the device pending approval, and no screen is started while it waits.
        assertEquals("pending", record("devices", "clientCode", UserUtil.getDeviceId()).get("status").getAsString());
        assertEquals(null, shadowOf(main).peekNextStartedActivity());
    }
}
