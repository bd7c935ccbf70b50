package com.zenrilin.barriergate.app.washauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talralor.znlock.library.base.ActivityCollector;
import com.talralor.znlock.library.base.BaseActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.zenrilin.barriergate.app.AppTestBase;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.mealticket.MTScanAct;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

import io.reactivex.disposables.Disposable;

/**
 * Helpers for the wash and meal-ticket jobs: tiles, screen results, the popup list, photos with a printed code.
 * A tall screen, so that the lists show all their rows; real bitmaps, so that photos keep their pixels.
 */
@Config(qualifiers = "w360dp-h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class WashTestBase extends AppTestBase {

    @Before
    public void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    /** Screens of one test stay alive; their RxBus subscriptions must not hear the next test's events. */
    @After
    public void dropSubscriptions() throws Exception {
        Field field = BaseActivity.class.getDeclaredField("mSubscription");
        field.setAccessible(true);
        for (Activity activity : ActivityCollector.activities) {
            if (!(activity instanceof BaseActivity)) continue;
            Disposable subscription = (Disposable) field.get(activity);
            if (subscription != null) subscription.dispose();
        }
    }

    /** The screen that `from` starts once the stand-in has answered. */
    public static Activity started(Activity from) {
        waitFor("a screen from " + from.getClass().getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from);
    }

    /** Taps a tile of the main screen and returns the screen it opens. */
    public static Activity tile(Activity main, String name) {
        tapTile(main, name, 0);
        return started(main);
    }

    /** Hands the finished screen's result to the screen that started it, as the system does. */
    public static void answer(Activity caller, Activity finished) {
        ShadowActivity done = shadowOf(finished);
        shadowOf(caller).receiveResult(finished.getIntent(), done.getResultCode(), done.getResultIntent());
        settle();
    }

    /** The scanner screen that caller started reads the code; its result goes back to caller. */
    public static void scanCode(Activity caller, String code) {
        MTScanAct scanner = (MTScanAct) follow(caller);
        ((CaptureFragment) scanner.getSupportFragmentManager().findFragmentById(R.id.fl_rich_scan)).scanText(code);
        answer(caller, scanner);
    }

    /** Picks the row showing text in a visible list under root (a drop-down list, a date wheel). */
    public static void pickRow(View root, String text) {
        ListView list = list(root, text);
        assertNotNull("no list row " + text, list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (find(row, text) != null) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                settle();
                return;
            }
        }
    }

    protected static ListView list(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (find(list.getAdapter().getView(i, null, list), text) != null) return list;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = list(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A JPEG photo of size w x h with the text (if any) printed as a QR code whose centre is at (x, y). */
    public static byte[] photo(String text, int w, int h, int x, int y) throws Exception {
        BitMatrix code = text == null ? new BitMatrix(1) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 140, 140);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                int u = i - x + code.getWidth() / 2, v = j - y + code.getHeight() / 2;
                boolean dark = u >= 0 && v >= 0 && u < code.getWidth() && v < code.getHeight() && code.get(u, v);
                image.setRGB(i, j, dark ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** Answers the photo picker of a screen: "拍照" in its dialog, then the camera app writes the photo. */
    public static void takePhoto(Activity screen, byte[] jpeg) throws Exception {
        ListView picker = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("拍照", picker.getAdapter().getItem(0));
        picker.performItemClick(null, 0, 0);
        settle();
        ShadowActivity.IntentForResult capture = shadowOf(screen).getNextStartedActivityForResult();
        Uri target = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Intent result = new Intent();
        if (target == null) {
            // no file to write into: the camera app returns its picture in the result
            result.putExtra("data", BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
        } else {
            try (OutputStream out = new FileOutputStream(new File(target.getPath()))) {
                out.write(jpeg);
            }
        }
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, result);
        settle();
    }
}
