package com.zenrilin.barriergate.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talralor.znlock.library.api.Api;
import com.talralor.znlock.library.utils.CacheUtils;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.zenrilin.barriergate.app.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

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
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The start: the app under Robolectric (the phone here) from the launcher that the manifest names,
 * against the stand-in at -Dstandin.url, driven by the steps in -Dsteps (one a line):
 *   tap ID_NAME|TEXT   type ID_NAME TEXT   back   wait
 *   push JSON          (a tapped notification: JSON of the push's extras)
 *   camera FILE        (answers the pending camera or gallery request with an image file)
 *   scan TEXT|FILE     (hands a scanned code, or an image of one, to the open scanner)
 *   post PATH JSON     (posts to the stand-in as an outside party would, e.g. a payment provider)
 * After each step it prints the foreground screen and its visible views, with a screenshot in target/start.
 * The phone is a tall one, so that long screens (the home grid) show whole without scrolling.
 * Not a test: surefire runs it only when named (scripts/start.sh).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1800dp")
public class StartDriver {
    private final Deque<Activity> screens = new ArrayDeque<>();
    private final Deque<Integer> requests = new ArrayDeque<>();
    private final Deque<Intent> starts = new ArrayDeque<>();
    private int step;

    @Test
    public void run() throws Exception {
        String url = System.getProperty("standin.url", "http://127.0.0.1:8080/");
        CacheUtils.getInstance().put(Api.HOST_KEY, url);
        CacheUtils.getInstance().put(com.zenrilin.barriergate.app.base.util.WxShareUtils.MINI_QR_HOST_KEY, url);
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
                View view = view(top, line.substring(4));
                if (view == null) throw new IllegalArgumentException("nothing to tap: " + line.substring(4));
                while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
                view.performClick();
                break;
            }
            case "type":
                ((EditText) view(top, words[1])).setText(words.length > 2 ? words[2] : "");
                break;
            case "back": {
                Dialog dialog = dialogOf(top);
                if (dialog != null) dialog.dismiss();
                else {
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                break;
            }
            case "push": {
                Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
                push.setPackage(RuntimeEnvironment.getApplication().getPackageName());
                push.putExtra("cn.jpush.android.EXTRA", line.substring(5));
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
            case "wait":
                break;
            default:
                throw new IllegalArgumentException("unknown step " + words[0]);
        }
        settle();
    }

    /** The pending camera or gallery request gets the image, as the system's camera would answer. */
    private void answerCamera(Activity top, File image) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(top).getNextStartedActivityForResult();
        if (request == null) throw new IllegalStateException("no camera or gallery request is pending");
        Intent data = new Intent();
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            try (OutputStream out = new FileOutputStream(output.getPath())) {
                out.write(Files.readAllBytes(image.toPath()));
            }
        } else {
            data.setData(Uri.fromFile(image));
        }
        shadowOf(top).receiveResult(request.intent, Activity.RESULT_OK, data);
    }

    /** Runs replies in, brings up started screens, hands finished screens' results back. */
    private void settle() throws InterruptedException {
        for (int round = 0; round < 60; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            // every start, from a screen or from the push receiver, lands in the one list the shadows share
            ShadowActivity started = shadowOf(screens.getLast());
            ShadowActivity.IntentForResult next = started.peekNextStartedActivityForResult();
            if (next != null && isScreen(next.intent)) {
                started.getNextStartedActivityForResult();
                show(next.intent, next.requestCode);
                continue;
            }
            // (a camera or gallery request stays pending until a "camera" step answers it)
            while (screens.peek() != null && screens.peek().isFinishing()) {
                Activity done = screens.pop();
                int code = requests.pop();
                Intent intent = starts.pop();
                Activity below = screens.peek();
                if (below != null && code >= 0) {
                    shadowOf(below).receiveResult(intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
            }
        }
    }

    private static boolean isScreen(Intent intent) {
        return intent.getComponent() != null
                && intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName());
    }

    @SuppressWarnings("unchecked")
    private void show(Intent intent, int request) {
        try {
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // a screen above another one is not its task's root: back finishes it
            shadowOf(activity).setIsTaskRoot(screens.isEmpty());
            screens.push(activity);
            requests.push(request);
            starts.push(intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The showing dialog of the foreground screen, if any. */
    static Dialog dialogOf(Activity top) {
        Dialog shown = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            android.content.Context context = dialog.getContext();
            while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
                context = ((android.content.ContextWrapper) context).getBaseContext();
            }
            if (dialog.isShowing() && context == top) shown = dialog;
        }
        return shown;
    }

    private static View view(Activity top, String name) {
        Dialog dialog = dialogOf(top);
        View[] roots = dialog != null
                ? new View[]{dialog.getWindow().getDecorView(), top.getWindow().getDecorView()}
                : new View[]{top.getWindow().getDecorView()};
        int id = top.getResources().getIdentifier(name, "id", top.getPackageName());
        for (View root : roots) {
            View found = id != 0 ? root.findViewById(id) : null;
            if (found == null) found = byText(root, name);
            if (found != null) return found;
        }
        return null;
    }

    private static View byText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = byText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void print(String what) throws Exception {
        Activity top = screens.peek();
        System.out.println("=== [" + step + "] " + what + " -> " + (top == null ? "(no screen)" : top.getClass().getSimpleName()));
        if (top == null) return;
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
            File png = new File(dir, "step-" + step + ".png");
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  screenshot: " + png.getPath());
        }
        step++;
    }

    private static void list(View view, Activity top) {
        if (!view.isShown()) return;
        String id = "";
        if (view.getId() > 0) {
            try {
                id = top.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = "";
            }
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (view instanceof EditText && text.isEmpty() && ((EditText) view).getHint() != null) {
            text = "(" + ((EditText) view).getHint() + ")";
        }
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
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
