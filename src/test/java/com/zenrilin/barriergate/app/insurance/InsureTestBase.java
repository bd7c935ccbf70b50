package com.zenrilin.barriergate.app.insurance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrilin.barriergate.app.AppTestBase;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.main.ui.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import javax.imageio.ImageIO;

/** Helpers of the insurance, work-order and mall tests (on a tall phone, so that whole lists show). */
@Config(qualifiers = "h1200dp")
public abstract class InsureTestBase extends AppTestBase {

    /** Logs in as admin and taps the main screen's tile (scrolling the tile grid to it). */
    protected static Activity openTile(String label) {
        MainActivity main = login("admin", "123456");
        RecyclerView tiles = main.findViewById(R.id.maintab_list);
        for (int i = 0; !texts(tiles).contains(label) && i < tiles.getAdapter().getItemCount(); i++) {
            tiles.scrollToPosition(i);
            settle();
        }
        tapText(main, label);
        return follow(main);
    }

    /** The texts shown in a list's rows. */
    protected static List<String> rows(Activity activity, int listId) {
        return texts(activity.findViewById(listId));
    }

    /** Waits until the list shows the text. */
    protected static void waitForRow(Activity activity, int listId, String text) {
        waitFor(text, () -> rows(activity, listId).contains(text));
    }

    /** Taps the view of a list row that holds the text (a row's button: give its id). */
    protected static void tapInRow(Activity activity, int listId, String text, int buttonId) {
        RecyclerView list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(text)) {
                row.findViewById(buttonId).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no row with " + text + " in " + rows(activity, listId));
    }

    /** Types into the content field of an included form row. */
    protected static void typeRow(Activity activity, int rowId, String text) {
        ((EditText) activity.findViewById(rowId).findViewById(R.id.content)).setText(text);
    }

    protected static String rowText(Activity activity, int rowId) {
        return ((TextView) activity.findViewById(rowId).findViewById(R.id.content)).getText().toString();
    }

    protected static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** A real JPEG picture in the phone's storage. */
    protected static File picture(String name, int rgb) {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) image.setRGB(x, y, rgb);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try {
            ImageIO.write(image, "jpg", file);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** Answers the photo chooser the screen opened: "从相册选择", then the gallery hands back the picture. */
    protected static void choosePhoto(Activity screen, File picture) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        settle();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        settle();
    }

    /** The bytes a URL serves. */
    protected static byte[] download(String url) {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

}
