package com.zenrilin.barriergate.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.talralor.znlock.library.api.Api;
import com.talralor.znlock.library.base.ActivityCollector;
import com.talralor.znlock.library.utils.CacheUtils;
import com.talralor.znlock.library.utils.StateEventListener;
import com.talralor.znlock.library.utils.TabChangeListener;
import com.zenrilin.barriergate.app.base.util.BaseAppModel;
import com.zenrilin.barriergate.app.base.util.WxShareUtils;
import com.zenrilin.barriergate.app.login.LoginActivity;
import com.zenrilin.barriergate.app.main.MainTabDTO;
import com.zenrilin.barriergate.app.main.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * Runs the app under Robolectric against the backend stand-in, started in-process on a free loopback
 * port with a fresh copy of the seed, the host setting pointed at it; the user's part (tap, type, back,
 * following the screen a tap starts) is done here.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(new File("stubs/server/seed.json")).start(0);
        CacheUtils.getInstance().put(Api.HOST_KEY, server.url());
        CacheUtils.getInstance().put(WxShareUtils.MINI_QR_HOST_KEY, server.url());
        BaseAppModel.reset();
        for (Activity old : new ArrayList<>(ActivityCollector.activities)) {
            if (old instanceof StateEventListener.onStateEventListener) {
                StateEventListener.getInstance().removeListener((StateEventListener.onStateEventListener) old);
            }
            if (old instanceof TabChangeListener.onTabChListener) {
                TabChangeListener.getInstance().removeListener((TabChangeListener.onTabChListener) old);
            }
        }
        ActivityCollector.activities.clear();
    }

    /** Screens this test brought up: destroyed at its end, so their timers don't reach the next test. */
    private static final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    @After
    public void stopServer() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                ActivityController<? extends Activity> controller = controllers.get(i);
                if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen that cannot pass through its remaining lifecycle here
            }
        }
        controllers.clear();
        server.stop();
    }

    /** Runs the main looper until the condition holds (replies arrive from OkHttp's threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Lets pending replies arrive and the looper settle. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        controllers.add(controller);
        T activity = controller.get();
        settle();
        return activity;
    }

    /** The screen that the activity started last, brought up as the system would. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), next);
        return open(next);
    }

    /** Brings up the screen an intent names. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return launch(screen, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Follows started screens until one of the given class is on top. */
    public static <T extends Activity> T followTo(Activity from, Class<T> screen) {
        Activity current = from;
        while (!screen.isInstance(current)) {
            current = follow(current);
        }
        return screen.cast(current);
    }

    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        settle();
    }

    /** Taps the visible text (a tile, a row, a button, a dialog's button): its nearest clickable parent. */
    public static void tapText(Activity activity, String text) {
        Dialog dialog = StartDriver.dialogOf(activity);
        boolean inDialog = dialog != null && find(dialog.getWindow().getDecorView(), text) != null;
        tapIn(inDialog ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView(), text);
    }

    /** Taps the visible text under root (a row, a popup, a dialog): its nearest clickable parent. */
    public static void tapIn(View root, String text) {
        View view = find(root, text);
        assertNotNull("no visible text " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /** The content of the popup window shown last (a menu, a picker, a list). */
    public static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Texts of the dialog shown last, if it is showing. */
    public static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : new ArrayList<>();
    }

    /** Waits for the image view to show a QR code, and asserts what the code says. */
    public static void assertQrCode(ImageView image, String expected) {
        String[] read = {null};
        waitFor("a QR code", () -> (read[0] = qrText(image.getDrawable())) != null);
        assertEquals(expected, read[0]);
    }

    private static String qrText(Drawable drawable) {
        if (!(drawable instanceof BitmapDrawable)) return null;
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    /** The phone's camera: a picture taken waits until {@link #develop} hands it the image's bytes. */
    @Implements(Camera.class)
    public static class Shutter extends ShadowCamera {
        private static Camera.PictureCallback jpeg;
        private static Camera taken;
        @RealObject
        private Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            if (shutter != null) shutter.onShutter();
            Shutter.jpeg = jpeg;
            taken = camera;
        }

        /** The pending picture is the bytes; false when the shutter was not pressed. */
        public static boolean develop(byte[] picture) {
            Camera.PictureCallback pending = jpeg;
            jpeg = null;
            if (pending != null) pending.onPictureTaken(picture, taken);
            return pending != null;
        }
    }

    /**
     * Scrolls the home grid to the nth (0-based) tile with the name, as a user does, and taps it (two tiles
     * are both "新车定金"). With one or two tabs the home screen shows buttons, not the grid.
     */
    protected static void tapTile(Activity main, String tile, int nth) {
        RecyclerView tiles = main.findViewById(R.id.maintab_list);
        if (tiles.getAdapter() == null) {
            tapText(main, tile);
            return;
        }
        List<?> data = ((BaseQuickAdapter<?, ?>) tiles.getAdapter()).getData();
        for (int i = 0, seen = 0; i < data.size(); i++) {
            if (tile.equals(((MainTabDTO) data.get(i)).getDesignation()) && seen++ == nth) {
                tiles.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                tiles.getLayoutManager().findViewByPosition(i).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no tile " + nth + " named " + tile);
    }

    protected static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The finished screen's result goes back to the screen that started it for a result. */
    protected static void returnTo(Activity finished, Activity caller) {
        assertTrue(finished.getClass().getSimpleName() + " is still open", finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        settle();
    }

    /** Waits past the screens' fast-click guards (500 ms, about 1 s) before the next tap. */
    protected static void pause() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** All texts shown under a view (for list rows and dialogs). */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Logs in through the launcher and returns the main screen. */
    public static MainActivity login(String account, String password) {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.login_account, account);
        type(login, R.id.login_password, password);
        tap(login, R.id.login_btn);
        waitFor("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        return (MainActivity) follow(login);
    }
}
