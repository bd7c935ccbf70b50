package com.zenrilin.barriergate.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.talralor.znlock.library.api.Api;
import com.talralor.znlock.library.utils.CacheUtils;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import jsc.kit.wheel.base.DateItem;
import jsc.kit.wheel.base.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The start: the app under Robolectric (the phone here) from the launcher that the manifest names,
 * against the stand-in at -Dstandin.url, driven by the steps in -Dsteps (one a line):
 *   tap NAME   type NAME TEXT   back (to a showing dialog first)   wait (5 s pass)
 *     (NAME as printed: an id name, a text, or (HINT) of a field; NAME#N its n-th match, for type the n-th
 *      field; a pop-up's views first, then a dialog's; a list's row or a spinner's choice is tapped as an item click)
 *   taps N NAME        (N taps in quick succession, under a second apart)
 *   wheel TEXT         (sets the showing wheel picker that holds TEXT, e.g. 2024年, to it)
 *   push JSON          (a tapped notification: JSON of the push's extras; the app's task runs while a screen is up)
 *   camera FILE        (answers the pending camera or gallery request with an image file, or is the
 *                       picture that the camera screen's shutter took)
 *   deny               (the user refuses the next permission request; all others are allowed)
 *   notifications off|on  (the app's notification setting)
 *   scan TEXT|FILE     (hands a scanned code, or an image of one, to the open scanner)
 *   post PATH JSON     (posts to the stand-in as an outside party would, e.g. a payment provider)
 * After each step it prints the foreground screen, the toasts the step showed and the visible views (a showing
 * pop-up's and dialog's first), with a screenshot in target/start. Screens live as on a phone: a covered screen
 * is paused and stopped; a finished one is destroyed, and the one below gets its result, then resumes. The
 * phone allows each permission asked for (unless told "deny"), its storage is mounted, and a camera screen's
 * surface is created when it shows.
 * The phone is a tall one, so that long screens (the home grid) show whole without scrolling.
 * Not a test: surefire runs it only when named (scripts/start.sh).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1800dp", shadows = AppTestBase.Shutter.class)
public class StartDriver {
    private final Deque<Activity> screens = new ArrayDeque<>();
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    /** A screen started for a result: the screen that asked, and the finished screens whose results wait for it. */
    private final Map<Activity, Activity> callers = new HashMap<>();
    private final Map<Activity, List<Activity>> results = new HashMap<>();
    private boolean deny;
    private int step;
    private int toasts;

    @Test
    public void run() throws Exception {
        String url = System.getProperty("standin.url");
        CacheUtils.getInstance().put(Api.HOST_KEY, url);
        CacheUtils.getInstance().put(com.zenrilin.barriergate.app.base.util.WxShareUtils.MINI_QR_HOST_KEY, url);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        show(launch, -1);
        print("start");
        String steps = System.getProperty("steps", "");
        if (steps.isEmpty()) return;
        try (BufferedReader in = new BufferedReader(new FileReader(steps))) {
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                try {
                    perform(line, url);
                } catch (RuntimeException | AssertionError e) {
                    System.out.println("! " + line + ": " + e);
                }
                print(line);
            }
        }
    }

    private void perform(String line, String url) throws Exception {
        String[] words = line.split(" ", 3);
        Activity top = screens.peek();
        switch (words[0]) {
            case "tap": {
                View view = view(top, line.substring(4), v -> true);
                if (view == null) throw new IllegalArgumentException("nothing to tap: " + line.substring(4));
                while (!view.isClickable() && !isItem(view) && view.getParent() instanceof View) view = (View) view.getParent();
                if (!view.isClickable() && isItem(view)) {
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    int at = list.getPositionForView(view);
                    list.performItemClick(view, at, list.getItemIdAtPosition(at));
                } else view.performClick();
                break;
            }
            case "taps": {
                View view = view(top, words[2], v -> true);
                if (view == null) throw new IllegalArgumentException("nothing to tap: " + words[2]);
                while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
                for (int i = 0; i < Integer.parseInt(words[1]); i++) {
                    view.performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(100);
                }
                break;
            }
            case "type":
                ((EditText) view(top, words[1], v -> v instanceof EditText)).setText(words.length > 2 ? words[2] : "");
                break;
            case "wheel": {
                String text = line.substring(6);
                for (View root : roots(top)) {
                    for (View wheel : matches(root, v -> v instanceof WheelView && v.isShown())) {
                        for (int i = 0; i < ((WheelView) wheel).getCount(); i++) {
                            if (text.equals(((DateItem) ((WheelView) wheel).getItemAtPosition(i)).getShowText())) {
                                ((WheelView) wheel).setSelectedIndex(i, false);
                                settle();
                                return;
                            }
                        }
                    }
                }
                throw new IllegalArgumentException("no wheel holds " + text);
            }
            case "back": {
                // the key goes to the showing dialog (a non-cancelable one stays), else to the screen
                Dialog dialog = dialogOf(top);
                Window.Callback keys = dialog != null ? dialog : top;
                keys.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                keys.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            }
            case "push": {
                Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
                push.setPackage(RuntimeEnvironment.getApplication().getPackageName());
                push.putExtra("cn.jpush.android.EXTRA", line.substring(5));
                // what MyReceiver asks: the app's task, running while a screen is up (none: the receiver starts the app)
                List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
                if (!screens.isEmpty()) {
                    ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
                    task.baseActivity = screens.getLast().getComponentName();
                    tasks.add(task);
                }
                shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                        .setTasks(tasks);
                RuntimeEnvironment.getApplication().sendBroadcast(push);
                break;
            }
            case "camera":
                answerCamera(top, new File(line.substring(7)));
                break;
            case "scan": {
                String code = line.substring(5);
                for (Fragment f : ((FragmentActivity) top).getSupportFragmentManager().getFragments()) {
                    if (f instanceof CaptureFragment) {
                        if (new File(code).isFile()) ((CaptureFragment) f).scanImageFile(code);
                        else ((CaptureFragment) f).scanText(code);
                    }
                }
                break;
            }
            case "post":
                System.out.println("< " + post(url + words[1].replaceFirst("^/", ""), words.length > 2 ? words[2] : "{}"));
                break;
            case "deny":
                deny = true;
                break;
            case "notifications":
                shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                        .setNotificationsEnabled(!"off".equals(words[1]));
                break;
            case "wait":
                // 5 s pass on the phone: its main-looper clock (delayed work runs) and real time (background timers)
                for (int second = 0; second < 5; second++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                    Thread.sleep(1000);
                }
                break;
            default:
                throw new IllegalArgumentException("unknown step " + words[0]);
        }
        settle();
    }

    /**
     * The picture that the camera screen's shutter took is the image; otherwise the pending camera or gallery
     * request gets it, as the system's camera would answer.
     */
    private void answerCamera(Activity top, File image) throws Exception {
        if (AppTestBase.Shutter.develop(Files.readAllBytes(image.toPath()))) return;
        ShadowActivity.IntentForResult request = shadowOf(top).getNextStartedActivityForResult();
        if (request == null) throw new IllegalStateException("no camera or gallery request is pending");
        Intent data = new Intent();
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            try (OutputStream out = new FileOutputStream(output.getPath())) {
                out.write(Files.readAllBytes(image.toPath()));
            }
        } else if (MediaStore.ACTION_IMAGE_CAPTURE.equals(request.intent.getAction())) {
            // asked with no file to write into, the camera returns its picture in the result
            data.putExtra("data", BitmapFactory.decodeFile(image.getPath()));
        } else {
            data.setData(Uri.fromFile(image));
        }
        shadowOf(top).receiveResult(request.intent, Activity.RESULT_OK, data);
    }

    /** Runs replies in, brings up started screens, closes finished ones and resumes the one below, as Android does. */
    private void settle() throws InterruptedException {
        for (int round = 0; round < 60; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            // every start, from a screen or from the push receiver, lands in the one list the shadows share
            ShadowApplication started = shadowOf(RuntimeEnvironment.getApplication());
            ShadowActivity.IntentForResult next = started.peekNextStartedActivityForResult();
            if (next != null && isScreen(next.intent)) {
                // screens started together (the push's main screen and detail) come newest first
                Deque<ShadowActivity.IntentForResult> together = new ArrayDeque<>();
                for (; next != null && isScreen(next.intent); next = started.peekNextStartedActivityForResult()) {
                    together.push(started.getNextStartedActivityForResult());
                }
                for (ShadowActivity.IntentForResult start : together) show(start.intent, start.requestCode);
                continue;
            }
            if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
                started.getNextStartedActivityForResult();
                answerPermissions(next.intent);
                continue;
            }
            // (a camera or gallery request stays pending until a "camera" step answers it)
            // finished screens close: the top one pauses, covered ones are destroyed; results wait for their caller
            Activity old = screens.peek();
            for (Activity done : new ArrayList<>(screens)) {
                if (!done.isFinishing()) continue;
                screens.remove(done);
                Activity caller = callers.remove(done);
                if (screens.contains(caller)) results.computeIfAbsent(caller, c -> new ArrayList<>()).add(done);
                results.remove(done);
                if (done == old) controllers.get(done).pause();
                else controllers.remove(done).destroy();
            }
            Activity top = screens.peek();
            if (top != null) shadowOf(screens.getLast()).setIsTaskRoot(true);
            if (top != null && top != old) {
                controllers.get(top).restart();
                for (Activity done : results.getOrDefault(top, new ArrayList<>())) {
                    shadowOf(top).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
                results.remove(top);
                controllers.get(top).resume();
            }
            if (old != null && old.isFinishing()) controllers.remove(old).stop().destroy();
        }
    }

    /** A permission request is answered as the user would: allowed, or refused once after "deny". */
    private void answerPermissions(Intent request) {
        String[] asked = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[asked.length];
        Arrays.fill(results, deny ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED);
        if (!deny) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        deny = false;
        shadowOf(screens.peek()).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    private static boolean isScreen(Intent intent) {
        return intent.getComponent() != null
                && intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName());
    }

    @SuppressWarnings("unchecked")
    private void show(Intent intent, int request) {
        try {
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // FLAG_ACTIVITY_CLEAR_TOP (standard launch mode): the running instance and the screens above it finish
            boolean clear = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && controllers.keySet().stream().anyMatch(screen::isInstance);
            for (Activity a : screens) {
                if (!clear) break;
                a.finish();
                clear = !screen.isInstance(a);
            }
            // the screen below pauses, the new one comes up, then the one below stops
            Activity below = screens.peek();
            if (below != null) controllers.get(below).pause();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
            Activity activity = controller.get();
            if (below != null) controllers.get(below).stop();
            // a screen above another one is not its task's root: back finishes it
            shadowOf(activity).setIsTaskRoot(screens.isEmpty());
            surfaces(activity.getWindow().getDecorView());
            screens.push(activity);
            controllers.put(activity, controller);
            if (request >= 0) callers.put(activity, below);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The system creates the surfaces of a screen that shows (a camera preview opens the camera then). */
    private static void surfaces(View view) {
        if (view instanceof SurfaceView) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
                callback.surfaceCreated(holder);
                callback.surfaceChanged(holder, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) surfaces(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The showing dialog of the foreground screen, if any. */
    static Dialog dialogOf(Activity top) {
        Dialog shown = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && activityOf(dialog.getContext()) == top) shown = dialog;
        }
        return shown;
    }

    /** The showing pop-up window of the foreground screen (a menu, a spinner's drop-down), if any. */
    private static PopupWindow popupOf(Activity top) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() && activityOf(popup.getContentView().getContext()) == top ? popup : null;
    }

    private static android.content.Context activityOf(android.content.Context context) {
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /** The foreground screen's windows, top first: a showing pop-up, a showing dialog, the screen. */
    private static List<View> roots(Activity top) {
        List<View> roots = new ArrayList<>();
        if (popupOf(top) != null) roots.add(popupOf(top).getContentView());
        if (dialogOf(top) != null) roots.add(dialogOf(top).getWindow().getDecorView());
        roots.add(top.getWindow().getDecorView());
        return roots;
    }

    /** The visible view of that kind with that id name, text or (HINT) as printed, or its n-th match for NAME#N. */
    private static View view(Activity top, String name, java.util.function.Predicate<View> kind) {
        boolean nth = name.matches(".+#\\d+");
        int n = nth ? Integer.parseInt(name.substring(name.lastIndexOf('#') + 1)) : 1;
        String label = nth ? name.substring(0, name.lastIndexOf('#')) : name;
        for (View root : roots(top)) {
            List<View> found = matches(root, v -> kind.test(v) && (label.equals(idName(v)) || label.equals(text(v)) || label.equals(hint(v))));
            if (found.size() >= n) return found.get(n - 1);
            n -= found.size();
        }
        return null;
    }

    /** The visible views under view that pass the test, in the order the printout lists them. */
    private static List<View> matches(View view, java.util.function.Predicate<View> test) {
        List<View> found = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return found;
        if (test.test(view)) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(matches(((ViewGroup) view).getChildAt(i), test));
        }
        return found;
    }

    private static String idName(View view) {
        try {
            return view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static String text(View view) {
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    /** A field's hint as the printout shows it, (HINT), or () when it has none. */
    private static String hint(View view) {
        return view instanceof EditText ? "(" + (((EditText) view).getHint() == null ? "" : ((EditText) view).getHint()) + ")" : null;
    }

    /** A row of a list (not a spinner's shown choice): a tap on it is an item click. */
    private static boolean isItem(View view) {
        return view.getParent() instanceof AdapterView && !(view.getParent() instanceof Spinner);
    }

    private void print(String what) throws Exception {
        Activity top = screens.peek();
        int number = step++;
        System.out.println("=== [" + number + "] " + what + " -> " + (top == null ? "(no screen)" : top.getClass().getSimpleName()));
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            System.out.println("  (toast) " + ReflectionHelpers.getField(Shadow.extract(shown.get(toasts)), "text"));
        }
        if (top == null) return;
        PopupWindow popup = popupOf(top);
        if (popup != null) {
            System.out.println("  (pop-up)");
            list(popup.getContentView(), top);
        }
        Dialog dialog = dialogOf(top);
        if (dialog != null) {
            System.out.println("  (dialog)");
            list(dialog.getWindow().getDecorView(), top);
        }
        list(top.getWindow().getDecorView(), top);
        View root = top.getWindow().getDecorView();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/start");
            dir.mkdirs();
            File png = new File(dir, "step-" + number + ".png");
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  screenshot: " + png.getPath());
        }
    }

    private static void list(View view, Activity top) {
        if (!view.isShown()) return;
        String id = idName(view);
        String text = view instanceof EditText && text(view).isEmpty() ? hint(view) : text(view);
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println("  " + (id.isEmpty() ? "-" : id) + ": " + text.replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) list(((ViewGroup) view).getChildAt(i), top);
        }
    }

    private static String post(String address, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
