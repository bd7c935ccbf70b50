/*
 * Tests the camera screen used by other screens for photo recognition, and its path through the
 * outside VIN API when it is started with tag -1. Each test logs in and opens the camera from a
 * caller screen or directly. shoot then fires the preview surface's callbacks, reads the
 * viewfinder frame through reflection, taps the shutter and develops a generated JPEG through the
 * Shutter shadow, with a QR code centred in that frame. The camera's result code and intent are
 * read back, and answer passes them to the caller.
 */
package com.zenrilin.barriergate.app.washcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.talralor.znlock.library.utils.CacheUtils;
import com.zenrilin.barriergate.app.AppTestBase;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.barrier.act.AddNoteActivity;
import com.zenrilin.barriergate.app.barriercheck.BCScanAct;
import com.zenrilin.barriergate.app.barriercheck.WatchhouseDTO;
import com.zenrilin.barriergate.app.washauth.WashTestBase;
import com.zenrilin.barriergate.app.washcheck.util.scan.CameraApi;
import com.zenrilin.barriergate.app.washcheck.util.scan.CameraManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

/** The camera screen: photo recognition for other screens (W6) and the outside VIN API (W7). */
@Config(shadows = AppTestBase.Shutter.class)
public class CameraJobsTest extends WashTestBase {

    private static final String VIN = "LSVAU2180N2183456";

    @Before
    public void phone() {
        // External storage is reported as mounted, and the VIN API host key points at the test
        // server's api path, so the outside lookup in w7 reaches it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CacheUtils.getInstance().put(CameraApi.HOST_KEY, server.url() + "api/");
    }

    /** Opens the camera, holds the printed code inside the viewfinder frame and taps the shutter. */
    private static void shoot(CameraAct camera, String code) throws Exception {
        SurfaceView preview = camera.findViewById(R.id.camera_sv);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // The fake holder creates no surface by itself, so every registered callback is told the
        // surface exists before the frame is read.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        // mCameraManager is private, so reflection is used to read the framing rect the screen
        // crops from.
        Field manager = CameraAct.class.getDeclaredField("mCameraManager");
        manager.setAccessible(true);
        Rect frame = ((CameraManager) manager.get(camera)).getFramingRect();
        // the sensor's picture (800 x 600) is turned a quarter clockwise before the frame is cut out
        int w = 800, h = 600;
        // The frame is clamped into the turned 600 x 800 picture, with left kept below 600 and top
        // below 800, and (x, y) is the centre of the part of the frame that falls inside. For a
        // frame at left 40, top 100, size 520 x 300: x = min(520, 560) / 2 + 40 = 300 and y =
        // min(300, 700) / 2 + 100 = 250.
        int left = Math.max(0, Math.min(frame.left, h - 1)), top = Math.max(0, Math.min(frame.top, w - 1));
        int x = Math.min(frame.width(), h - left) / 2 + left, y = Math.min(frame.height(), w - top) / 2 + top;
        tap(camera, R.id.camera_ok);
        // Undoing the quarter turn, point (x, y) of the turned picture is column y, row h - 1 - x
        // of the 800 x 600 sensor image, so the code is printed there; in the example that is
        // (250, 299). develop returns false if the shutter was not pressed.
        assertTrue("the shutter was pressed", Shutter.develop(photo(code, w, h, y, h - 1 - x)));
        settle();
    }

    @Test
    public void w6_photoRecognitionFillsTheNotesVin() throws Exception {
        login("admin", "123456");
        AddNoteActivity note = launch(AddNoteActivity.class, new Intent());
        tapText(note, "车牌/车架号切换");
        tap(note, R.id.addnote_vin_scan);
        CameraAct camera = (CameraAct) follow(note);
        shoot(camera, VIN);
        // After recognition the camera finishes itself with result code 2, and answer passes that
        // result to the note, which writes the VIN into its code field.
        waitFor("the recognition", camera::isFinishing);
        assertEquals(2, shadowOf(camera).getResultCode());
        answer(note, camera);
        assertEquals(VIN, text(note, R.id.addnote_code));
    }

    @Test
    public void w6_photoOnlyComesBackAsAFileAndAnUnreadablePhotoStays() throws Exception {
        login("admin", "123456");
        BCScanAct gate = launch(BCScanAct.class, new Intent().putExtra(BCScanAct.Companion.getINTENT_TAG(),
                new WatchhouseDTO(1, 1, "G1", "1号岗亭")));
        tap(gate, R.id.item_acm_photo);
        // The gate screen starts the camera with request code 9. For that caller the camera
        // returns only a file path, even from a photo with no code in it.
        assertEquals(9, shadowOf(gate).peekNextStartedActivityForResult().requestCode);
        CameraAct camera = (CameraAct) follow(gate);
        shoot(camera, null);
        waitFor("the photo", camera::isFinishing);
        assertEquals(2, shadowOf(camera).getResultCode());
        // The path must lead to a readable image and not only to a file that exists.
        File file = new File(shadowOf(camera).getResultIntent().getStringExtra("vin_file_path"));
        assertTrue(ImageIO.read(file).getWidth() > 0);

        // a photo without a readable VIN: the recognition refuses and the camera stays for another try
        AddNoteActivity note = launch(AddNoteActivity.class, new Intent());
        tapText(note, "车牌/车架号切换");
        tap(note, R.id.addnote_vin_scan);
        CameraAct again = (CameraAct) follow(note);
        shoot(again, null);
        // For the note, a photo with no readable VIN ends in a toast, and the camera does not
        // finish.
        waitFor("the refusal", () -> "未识别到VIN码".equals(lastToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void w7_vinThroughTheOutsideApi() throws Exception {
        login("admin", "123456");
        // Tag -1 takes the outside API path, whose result holds both the VIN under vincode and the
        // path of the photo file it kept.
        CameraAct camera = launch(CameraAct.class, new Intent().putExtra(CameraAct.INTENT_TAG, -1));
        shoot(camera, VIN);
        waitFor("the VIN", camera::isFinishing);
        assertEquals(VIN, shadowOf(camera).getResultIntent().getStringExtra("vincode"));
        assertTrue(new File(shadowOf(camera).getResultIntent().getStringExtra("vin_file_path")).exists());
    }
}
