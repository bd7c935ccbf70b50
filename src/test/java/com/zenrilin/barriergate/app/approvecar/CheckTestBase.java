package com.zenrilin.barriergate.app.approvecar;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.zenrilin.barriergate.app.AppTestBase;
import com.zenrilin.barriergate.app.login.UserUtil;
import com.zenrilin.barriergate.app.main.ui.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

/** Helpers of the check area (approvals, exit/entry recognition, booked inspection). */
public abstract class CheckTestBase extends AppTestBase {

    /** Logs in as admin on a device the stand-in knows as approved (the gate tiles check it). */
    protected MainActivity loginOnApprovedDevice() {
        MainActivity main = login("admin", "123456");
        JsonObject device = new JsonObject();
        device.addProperty("clientCode", UserUtil.getDeviceId());
        device.addProperty("status", "approved");
        device.addProperty("parkInfoId", 1);
        server.insert("devices", device);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return main;
    }

    /** Taps a home tile and brings up the screen it opens (after any check the tile makes first). */
    protected Activity openTile(Activity main, String tile) {
        tapTile(main, tile, 0);
        waitFor("the screen of " + tile, () -> shadowOf(main).peekNextStartedActivity() != null);
        return follow(main);
    }

    /** Hands the screen the answer of the screen it started for a result, as the system would. */
    protected void answer(Activity screen, int resultCode, Intent data) {
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(started, resultCode, data);
        settle();
    }

    /** The etop scanner's answer for a recognised VIN: recogCode 0, the VIN and the VIN area's image. */
    protected Intent scanned(String vin) {
        return new Intent().putExtra("recogCode", 0).putExtra("vinResult", vin)
                .putExtra("vinAreaPath", photo().getAbsolutePath());
    }

    /** A real photo file, as the camera screens leave one. */
    protected File photo() {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), System.nanoTime() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    protected JsonObject record(String table, String field, String value) {
        return server.find(table, field, value);
    }

    /** The texts a screen shows once its lists are laid out (a frame goes by first). */
    protected List<String> shown(Activity screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return texts(screen.getWindow().getDecorView());
    }
}
